package com.brarevex.wg.http;

import com.brarevex.wg.modle.CustomerRecord;
import com.brarevex.wg.modle.DocumentListRecord;
import com.brarevex.wg.modle.LogsNewRecord;
import com.brarevex.wg.modle.bean.AddMonitorDataBean;
import com.brarevex.wg.modle.bean.DisasterManageStatisticsBean;
import com.brarevex.wg.modle.bean.DisasterPointStatisticsBean;
import com.brarevex.wg.modle.bean.MonitorPointBean;
import com.brarevex.wg.modle.bean.NumByExamTypeBean;
import com.brarevex.wg.modle.bean.PeopleMoveStatisticsBean;
import com.brarevex.wg.modle.bean.ResidenceStatisticsBean;
import com.brarevex.wg.modle.bean.SubmitComplaintBean;
import com.brarevex.wg.modle.bean.SysDicByTypeBean;
import com.brarevex.wg.modle.bean.VoiceBroadcastListBean;
import com.brarevex.wg.modle.bean.law.LawBreakDetailRecord;
import com.brarevex.wg.modle.bean.law.LawBreakDictionaryRecord;
import com.brarevex.wg.modle.bean.law.LawBreakListRecord;
import com.brarevex.wg.modle.bean.law.LawCaseDetailRecord;
import com.brarevex.wg.modle.bean.law.LawCaseListRecord;
import com.brarevex.wg.modle.bean.law.LawCasePhotoBean;
import com.brarevex.wg.modle.bean.law.LawDealDetailRecord;
import com.brarevex.wg.modle.bean.law.LawDealListRecord;
import com.brarevex.wg.modle.bean.law.LawProcessRecord;
import com.brarevex.wg.modle.bean.law.LawPunishAccordRecord;
import com.brarevex.wg.modle.bean.law.LawPunishDetailRecord;
import com.brarevex.wg.modle.bean.law.LawPunishListRecord;
import com.brarevex.wg.modle.bean.law.LawSubmitAdvice;
import com.brarevex.wg.modle.bean.law.LawSubmitAdviceRecord;
import com.brarevex.wg.modle.bean.monitor.AddNewLawPunishRecord;
import com.brarevex.wg.modle.bean.monitor.MonitorListDetail;
import com.brarevex.wg.modle.bean.monitor.MonitorListRecord;
import com.brarevex.wg.modle.bean.monitor.MonitorStatisticsRecord;
import com.brarevex.wg.modle.bean.monitor.SubmitMonitorRecord;
import com.brarevex.wg.modle.bean.other.AcceptTaskRecord;
import com.brarevex.wg.modle.bean.other.AccidentBtLimitRecord;
import com.brarevex.wg.modle.bean.other.AccidentCanUploadBean;
import com.brarevex.wg.modle.bean.other.AccidentDetailRecord;
import com.brarevex.wg.modle.bean.other.AccidentHasRecord;
import com.brarevex.wg.modle.bean.other.AccidentListRecord;
import com.brarevex.wg.modle.bean.other.AccidentUploadBean;
import com.brarevex.wg.modle.bean.other.AddPeopleNameBean;
import com.brarevex.wg.modle.bean.other.AddResettlementPeopleBean;
import com.brarevex.wg.modle.bean.other.AddSiteTrainBodyBean;
import com.brarevex.wg.modle.bean.other.AddSuggestionRecord;
import com.brarevex.wg.modle.bean.other.AddVideoLogBean;
import com.brarevex.wg.modle.bean.other.AddVideoLogRecord;
import com.brarevex.wg.modle.bean.other.AppNoticeRecord;
import com.brarevex.wg.modle.bean.other.AppResourceRecord;
import com.brarevex.wg.modle.bean.other.AreaRecord;
import com.brarevex.wg.modle.bean.other.AttendanceAddBean;
import com.brarevex.wg.modle.bean.other.AwardSummaryRecord;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.BaseRecord2;
import com.brarevex.wg.modle.bean.other.BufferEnterDateRecord;
import com.brarevex.wg.modle.bean.other.BufferEnterVersionRecord;
import com.brarevex.wg.modle.bean.other.CancelTaskRecord;
import com.brarevex.wg.modle.bean.other.CancelTaskTransRecord;
import com.brarevex.wg.modle.bean.other.CardRiskPointRecord;
import com.brarevex.wg.modle.bean.other.ChangeInfoRecord;
import com.brarevex.wg.modle.bean.other.ChangeResponseBean;
import com.brarevex.wg.modle.bean.other.ChangeWarningBean;
import com.brarevex.wg.modle.bean.other.CheckPermissionRecord;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.ConfirmCaseListRecord;
import com.brarevex.wg.modle.bean.other.ConfirmCaseRecord;
import com.brarevex.wg.modle.bean.other.ContactPersionListRecord;
import com.brarevex.wg.modle.bean.other.ContactPersionRecord;
import com.brarevex.wg.modle.bean.other.ContactPersionStaticsRecord;
import com.brarevex.wg.modle.bean.other.CountNumberRecord;
import com.brarevex.wg.modle.bean.other.CusNamesDropdownRecord;
import com.brarevex.wg.modle.bean.other.DCSNumRecord;
import com.brarevex.wg.modle.bean.other.DCSRecord;
import com.brarevex.wg.modle.bean.other.DangerContentListRecord;
import com.brarevex.wg.modle.bean.other.DangerousCheckBean;
import com.brarevex.wg.modle.bean.other.DeptapproveRecord;
import com.brarevex.wg.modle.bean.other.DirectorListRecord;
import com.brarevex.wg.modle.bean.other.DirectorStudentRecord;
import com.brarevex.wg.modle.bean.other.DisasterBean;
import com.brarevex.wg.modle.bean.other.DisasterChatBean;
import com.brarevex.wg.modle.bean.other.DisasterCountBean;
import com.brarevex.wg.modle.bean.other.DisasterInfoBean;
import com.brarevex.wg.modle.bean.other.DisasterManageBean;
import com.brarevex.wg.modle.bean.other.DisasterOverFlagBean;
import com.brarevex.wg.modle.bean.other.DisasterPointListBean;
import com.brarevex.wg.modle.bean.other.DisasterReportAgainBean;
import com.brarevex.wg.modle.bean.other.DisasterReportBean;
import com.brarevex.wg.modle.bean.other.DisasterReportButtonBean;
import com.brarevex.wg.modle.bean.other.DisasterResidenceBean;
import com.brarevex.wg.modle.bean.other.DisasterStateNumberBean;
import com.brarevex.wg.modle.bean.other.DisasterSurveyBean;
import com.brarevex.wg.modle.bean.other.DisasterTransferPeopleBean;
import com.brarevex.wg.modle.bean.other.DisasterTypeListBean;
import com.brarevex.wg.modle.bean.other.DisasterVideoBean;
import com.brarevex.wg.modle.bean.other.DispatchUserBean;
import com.brarevex.wg.modle.bean.other.DispatchUserRecord;
import com.brarevex.wg.modle.bean.other.DutyCardRecord;
import com.brarevex.wg.modle.bean.other.DutyRiskPointDetailRecord;
import com.brarevex.wg.modle.bean.other.DutyRiskPointRecord;
import com.brarevex.wg.modle.bean.other.DynamicUploadParamBean;
import com.brarevex.wg.modle.bean.other.EarlyWarningTestingBean;
import com.brarevex.wg.modle.bean.other.EduContentRecord;
import com.brarevex.wg.modle.bean.other.EducationFamily;
import com.brarevex.wg.modle.bean.other.ElectricaRecord;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentBean;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentDetailRecord;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentHelpBean;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentHelpRecord;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentHelpUpdateBean;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentLetterBean;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentLetterRecord;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentLookBean;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentMessageBean;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentMessageRecord;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentMessageUpdateBean;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentRecord;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentReportBean;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentUpdateBean;
import com.brarevex.wg.modle.bean.other.EmergencyContingencyDetailRecord;
import com.brarevex.wg.modle.bean.other.EmergencyContingencyRecord;
import com.brarevex.wg.modle.bean.other.EmergencyDrillRecord;
import com.brarevex.wg.modle.bean.other.EmergencyMaterialDetailRecord;
import com.brarevex.wg.modle.bean.other.EmergencyMaterialRecord;
import com.brarevex.wg.modle.bean.other.EmployeeScoreSummaryRecord;
import com.brarevex.wg.modle.bean.other.EnterCheckRecord;
import com.brarevex.wg.modle.bean.other.EnterpriseHiddenCountRecord;
import com.brarevex.wg.modle.bean.other.EpidemicQryCurrentRecord;
import com.brarevex.wg.modle.bean.other.EpidmicBean;
import com.brarevex.wg.modle.bean.other.EpidmicStiuationBean;
import com.brarevex.wg.modle.bean.other.EpidmicStiuationQzBean;
import com.brarevex.wg.modle.bean.other.ExamStaticsRecord;
import com.brarevex.wg.modle.bean.other.ExpertRecord;
import com.brarevex.wg.modle.bean.other.FeedBackListBean;
import com.brarevex.wg.modle.bean.other.FindAllAntimicrobialRecord;
import com.brarevex.wg.modle.bean.other.FindAllOperationRecord;
import com.brarevex.wg.modle.bean.other.FindAnswerRecord;
import com.brarevex.wg.modle.bean.other.FindBroadcastRecord;
import com.brarevex.wg.modle.bean.other.FindByUserIdRecord;
import com.brarevex.wg.modle.bean.other.FindCoordinateRecord;
import com.brarevex.wg.modle.bean.other.FindDailyLabelRecord;
import com.brarevex.wg.modle.bean.other.FindDisputesDetailRecord;
import com.brarevex.wg.modle.bean.other.FindDisputesRecord;
import com.brarevex.wg.modle.bean.other.FindExamQuizRecord;
import com.brarevex.wg.modle.bean.other.FindExamRecord;
import com.brarevex.wg.modle.bean.other.FindGridEnterDetailRecord;
import com.brarevex.wg.modle.bean.other.FindHandoverRecord;
import com.brarevex.wg.modle.bean.other.FindHiddenRecord;
import com.brarevex.wg.modle.bean.other.FindHiddenRectifyRecord;
import com.brarevex.wg.modle.bean.other.FindHiddenYearRecord;
import com.brarevex.wg.modle.bean.other.FindManagerDetailRecord;
import com.brarevex.wg.modle.bean.other.FindMapUserRecord;
import com.brarevex.wg.modle.bean.other.FindMeetsTemplateRecord;
import com.brarevex.wg.modle.bean.other.FindMockExamRecord;
import com.brarevex.wg.modle.bean.other.FindNowHiddenRecord;
import com.brarevex.wg.modle.bean.other.FindPreJobTrainDetailRecord;
import com.brarevex.wg.modle.bean.other.FindPreJobTrainRecord;
import com.brarevex.wg.modle.bean.other.FindPreJobTrainTemplateDetailRecord;
import com.brarevex.wg.modle.bean.other.FindPreJobTrainTemplateRecord;
import com.brarevex.wg.modle.bean.other.FindPreTrainByTeacherIdRecord;
import com.brarevex.wg.modle.bean.other.FindRuleByCategoryRecord;
import com.brarevex.wg.modle.bean.other.FindSiteTrainByUserIdRecord;
import com.brarevex.wg.modle.bean.other.FindSmsRecord;
import com.brarevex.wg.modle.bean.other.FindSpecialEquDetailRecord;
import com.brarevex.wg.modle.bean.other.FindSpecialOpeDetailRecord;
import com.brarevex.wg.modle.bean.other.FindTitleRecord;
import com.brarevex.wg.modle.bean.other.FindTrainAppItemRecord;
import com.brarevex.wg.modle.bean.other.FindTrainAppRecord;
import com.brarevex.wg.modle.bean.other.FindTrainDetailRecord;
import com.brarevex.wg.modle.bean.other.FindUpHiddenRecord;
import com.brarevex.wg.modle.bean.other.FindUserInfoRecord;
import com.brarevex.wg.modle.bean.other.FindVideosRecord;
import com.brarevex.wg.modle.bean.other.FindWorkOutRecord;
import com.brarevex.wg.modle.bean.other.FindWorkRecord;
import com.brarevex.wg.modle.bean.other.FireParamBean;
import com.brarevex.wg.modle.bean.other.FireParamBeanCopy;
import com.brarevex.wg.modle.bean.other.FireWorkInspectRecord;
import com.brarevex.wg.modle.bean.other.GainPaperListRecord;
import com.brarevex.wg.modle.bean.other.GainPaperRecord;
import com.brarevex.wg.modle.bean.other.GasInfoBean;
import com.brarevex.wg.modle.bean.other.GasRecord;
import com.brarevex.wg.modle.bean.other.GetHiddenByPersonalRecord;
import com.brarevex.wg.modle.bean.other.GetLrUsersRecord;
import com.brarevex.wg.modle.bean.other.GetRiskOfflineRecord;
import com.brarevex.wg.modle.bean.other.GetZgUsersRecord;
import com.brarevex.wg.modle.bean.other.GetZpUsersRecord;
import com.brarevex.wg.modle.bean.other.GridBoardRecord;
import com.brarevex.wg.modle.bean.other.GridOrganizationBean;
import com.brarevex.wg.modle.bean.other.GridPlan;
import com.brarevex.wg.modle.bean.other.GridPlanDetail;
import com.brarevex.wg.modle.bean.other.GridPlanDetailed;
import com.brarevex.wg.modle.bean.other.HandoverInspectRecord;
import com.brarevex.wg.modle.bean.other.HandoverRecord;
import com.brarevex.wg.modle.bean.other.HdAcceptSupplement;
import com.brarevex.wg.modle.bean.other.HdAppraiseRecord;
import com.brarevex.wg.modle.bean.other.HdDispatchRecord;
import com.brarevex.wg.modle.bean.other.HiddenComparedRecord;
import com.brarevex.wg.modle.bean.other.HiddenDangerNumRecord;
import com.brarevex.wg.modle.bean.other.HomeBoardRecord;
import com.brarevex.wg.modle.bean.other.HospitalDisputeBean;
import com.brarevex.wg.modle.bean.other.HospitalDisputeCloseBean;
import com.brarevex.wg.modle.bean.other.HospitalDisputeConsultBean;
import com.brarevex.wg.modle.bean.other.HospitalDisputeLitigationBean;
import com.brarevex.wg.modle.bean.other.HospitalDisputeMediateBean;
import com.brarevex.wg.modle.bean.other.HospitalRubishBean;
import com.brarevex.wg.modle.bean.other.HospitalRubishInspectRecord;
import com.brarevex.wg.modle.bean.other.HospitalRubishStorageRecord;
import com.brarevex.wg.modle.bean.other.HospitalScanRecord;
import com.brarevex.wg.modle.bean.other.InserRecord;
import com.brarevex.wg.modle.bean.other.InspectStatByDayRecord;
import com.brarevex.wg.modle.bean.other.InspectStatByMonthRecord;
import com.brarevex.wg.modle.bean.other.JobTicketDetailRecord;
import com.brarevex.wg.modle.bean.other.JobTicketInspectBean;
import com.brarevex.wg.modle.bean.other.JobTicketProcessRecord;
import com.brarevex.wg.modle.bean.other.JobTicketStartBean;
import com.brarevex.wg.modle.bean.other.JsMissionsRecord;
import com.brarevex.wg.modle.bean.other.LatestVersionRecord;
import com.brarevex.wg.modle.bean.other.LevelCountRecord;
import com.brarevex.wg.modle.bean.other.LevelListCountRecord;
import com.brarevex.wg.modle.bean.other.LevelListDetailRecord;
import com.brarevex.wg.modle.bean.other.LoadOptionDataBean;
import com.brarevex.wg.modle.bean.other.LoginOtherRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.LogoutParamsBean;
import com.brarevex.wg.modle.bean.other.LogsRecord;
import com.brarevex.wg.modle.bean.other.MapLineBean;
import com.brarevex.wg.modle.bean.other.MapReturnRecord;
import com.brarevex.wg.modle.bean.other.MapRiskRecord;
import com.brarevex.wg.modle.bean.other.MaterGrid;
import com.brarevex.wg.modle.bean.other.MaterialDetailGrid;
import com.brarevex.wg.modle.bean.other.MeetingComeRecord;
import com.brarevex.wg.modle.bean.other.MeetingCreateRecord;
import com.brarevex.wg.modle.bean.other.MeetingMidRecord;
import com.brarevex.wg.modle.bean.other.MeetingPeopleRecord;
import com.brarevex.wg.modle.bean.other.MeetingsRecord;
import com.brarevex.wg.modle.bean.other.MemberXjDataRecord;
import com.brarevex.wg.modle.bean.other.MembersRecord;
import com.brarevex.wg.modle.bean.other.MissionThemeDetailRecord;
import com.brarevex.wg.modle.bean.other.MissionThemeRecord;
import com.brarevex.wg.modle.bean.other.MonitorItemListBean;
import com.brarevex.wg.modle.bean.other.MyDocRecord;
import com.brarevex.wg.modle.bean.other.NewGridPlan;
import com.brarevex.wg.modle.bean.other.NewGridPlanCountAndName;
import com.brarevex.wg.modle.bean.other.NewGridPlanSearch;
import com.brarevex.wg.modle.bean.other.NewestNoticeRecord;
import com.brarevex.wg.modle.bean.other.NotLearnNameRecord;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.modle.bean.other.NoticeBean;
import com.brarevex.wg.modle.bean.other.OnDutyInspectionBean;
import com.brarevex.wg.modle.bean.other.OrgListRecord;
import com.brarevex.wg.modle.bean.other.OrgUserListRecord;
import com.brarevex.wg.modle.bean.other.OutDropdownRecord;
import com.brarevex.wg.modle.bean.other.OutSourcingAnsweBean;
import com.brarevex.wg.modle.bean.other.OutsourcingManagement;
import com.brarevex.wg.modle.bean.other.OutsourcingManagementCode;
import com.brarevex.wg.modle.bean.other.OutsourcingManagementDetail;
import com.brarevex.wg.modle.bean.other.PeopleMoveBean;
import com.brarevex.wg.modle.bean.other.PeoplePlaceBean;
import com.brarevex.wg.modle.bean.other.PersionGridDetailRecord;
import com.brarevex.wg.modle.bean.other.PersonalSign;
import com.brarevex.wg.modle.bean.other.PersonalUpdateSign;
import com.brarevex.wg.modle.bean.other.PostPeopleMoveBean;
import com.brarevex.wg.modle.bean.other.PostTestingDataBean;
import com.brarevex.wg.modle.bean.other.PressParamterBean;
import com.brarevex.wg.modle.bean.other.PressTaskRecord;
import com.brarevex.wg.modle.bean.other.QnTokenRecord;
import com.brarevex.wg.modle.bean.other.QueryRecordwithPageRecord;
import com.brarevex.wg.modle.bean.other.QueryTaskwithPageRecord;
import com.brarevex.wg.modle.bean.other.QueryVideowithPageRecord;
import com.brarevex.wg.modle.bean.other.RefuseTaskRecord;
import com.brarevex.wg.modle.bean.other.RescueContractRecord;
import com.brarevex.wg.modle.bean.other.RescueMaterialBean;
import com.brarevex.wg.modle.bean.other.RescueMaterialDetailBean;
import com.brarevex.wg.modle.bean.other.RescueTeamBean;
import com.brarevex.wg.modle.bean.other.RescueTeamChildGrid;
import com.brarevex.wg.modle.bean.other.RescueTeamDetailBean;
import com.brarevex.wg.modle.bean.other.RescueTeamGrid;
import com.brarevex.wg.modle.bean.other.ReservePlanBean;
import com.brarevex.wg.modle.bean.other.ResettlementDetailBean;
import com.brarevex.wg.modle.bean.other.ResettlementPeopleBean;
import com.brarevex.wg.modle.bean.other.ResettlementReasonBean;
import com.brarevex.wg.modle.bean.other.ResidenceDetailBean;
import com.brarevex.wg.modle.bean.other.ResponseRecordBean;
import com.brarevex.wg.modle.bean.other.RewardPermissionRecord;
import com.brarevex.wg.modle.bean.other.RiskAllCountRecord;
import com.brarevex.wg.modle.bean.other.RiskAnalyseRecord;
import com.brarevex.wg.modle.bean.other.RiskConditionListRecord;
import com.brarevex.wg.modle.bean.other.RiskGridTotalBean;
import com.brarevex.wg.modle.bean.other.RiskNotificationCardRecord;
import com.brarevex.wg.modle.bean.other.RiskPatrolStatisticsDetailHeadRecord;
import com.brarevex.wg.modle.bean.other.RiskPatrolStatisticsDetailRecord;
import com.brarevex.wg.modle.bean.other.RiskPatrolStatisticsNumRecord;
import com.brarevex.wg.modle.bean.other.RiskPatrolStatisticsRecord;
import com.brarevex.wg.modle.bean.other.RiskPointAllYearRecord;
import com.brarevex.wg.modle.bean.other.RiskPointYearRecord;
import com.brarevex.wg.modle.bean.other.RiskSummaryRecord;
import com.brarevex.wg.modle.bean.other.RiskTraceBean;
import com.brarevex.wg.modle.bean.other.RiskWarmingRecord;
import com.brarevex.wg.modle.bean.other.RiskWithMultipleConditionRecord;
import com.brarevex.wg.modle.bean.other.RiskYsRecord;
import com.brarevex.wg.modle.bean.other.RiskYsRefuseRecord;
import com.brarevex.wg.modle.bean.other.RiskZgRecord;
import com.brarevex.wg.modle.bean.other.RisksRecord;
import com.brarevex.wg.modle.bean.other.RongCloudUserTokenRecord;
import com.brarevex.wg.modle.bean.other.RubbishDeliverBean;
import com.brarevex.wg.modle.bean.other.RubbishStorageRecord;
import com.brarevex.wg.modle.bean.other.RubishCateRecord;
import com.brarevex.wg.modle.bean.other.RubishCompleteDetailRecord;
import com.brarevex.wg.modle.bean.other.RubishCompleteRecord;
import com.brarevex.wg.modle.bean.other.RubishStorageDetailRecord;
import com.brarevex.wg.modle.bean.other.RulesRecord;
import com.brarevex.wg.modle.bean.other.SGMarkerBean;
import com.brarevex.wg.modle.bean.other.SafeTrainRecord;
import com.brarevex.wg.modle.bean.other.SafetyBean;
import com.brarevex.wg.modle.bean.other.SchAttendanceRecord;
import com.brarevex.wg.modle.bean.other.SearchByZyApplywithPageRecord;
import com.brarevex.wg.modle.bean.other.SearchMeetingsRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SearchUserRecord;
import com.brarevex.wg.modle.bean.other.SeccommitBean;
import com.brarevex.wg.modle.bean.other.SeccommitLimitOneRecord;
import com.brarevex.wg.modle.bean.other.SelectAllwithPageRecord;
import com.brarevex.wg.modle.bean.other.SelectByTypeAndIdRecord;
import com.brarevex.wg.modle.bean.other.SelectHiddenRateRecord;
import com.brarevex.wg.modle.bean.other.SelectLogRecord;
import com.brarevex.wg.modle.bean.other.SelectPhoneRecord;
import com.brarevex.wg.modle.bean.other.SelectProcessRecord;
import com.brarevex.wg.modle.bean.other.SetZgUserNewRecord;
import com.brarevex.wg.modle.bean.other.SpecialEquRecord;
import com.brarevex.wg.modle.bean.other.SpecialManagerRecord;
import com.brarevex.wg.modle.bean.other.SpecialOpeRecord;
import com.brarevex.wg.modle.bean.other.SpecialOperatingVosRecord;
import com.brarevex.wg.modle.bean.other.SpecialSeason;
import com.brarevex.wg.modle.bean.other.SubEnterUserRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.modle.bean.other.SubmitDynamicRecord;
import com.brarevex.wg.modle.bean.other.SubmitLogRecord;
import com.brarevex.wg.modle.bean.other.SysMenuRecord;
import com.brarevex.wg.modle.bean.other.TZyApplyPageInfoRecord;
import com.brarevex.wg.modle.bean.other.TaskByPersonalRecord;
import com.brarevex.wg.modle.bean.other.TaskCountRecord;
import com.brarevex.wg.modle.bean.other.TaskExecutionBean;
import com.brarevex.wg.modle.bean.other.TasksRecord;
import com.brarevex.wg.modle.bean.other.TerribleRiskRecord;
import com.brarevex.wg.modle.bean.other.TestingDataBean;
import com.brarevex.wg.modle.bean.other.TestingPointListBean;
import com.brarevex.wg.modle.bean.other.ToDayAccidentRecord;
import com.brarevex.wg.modle.bean.other.TrainAppRecord;
import com.brarevex.wg.modle.bean.other.TrainBean;
import com.brarevex.wg.modle.bean.other.TrainItemBean;
import com.brarevex.wg.modle.bean.other.TransferFzrRecord;
import com.brarevex.wg.modle.bean.other.TransferPeopleBean;
import com.brarevex.wg.modle.bean.other.TransferPeopleNewBean;
import com.brarevex.wg.modle.bean.other.TzApplyStaticsticsRecord;
import com.brarevex.wg.modle.bean.other.UpLoadParamBean;
import com.brarevex.wg.modle.bean.other.UpLoadParamSeasonBean;
import com.brarevex.wg.modle.bean.other.UpLoadRiskRecord;
import com.brarevex.wg.modle.bean.other.UpdateExperienceRecord;
import com.brarevex.wg.modle.bean.other.UpdateJobTicketBean;
import com.brarevex.wg.modle.bean.other.UploadAccidentBean;
import com.brarevex.wg.modle.bean.other.UrgeShareRecord;
import com.brarevex.wg.modle.bean.other.UrgeWarmingRecord;
import com.brarevex.wg.modle.bean.other.UserGroupRecord;
import com.brarevex.wg.modle.bean.other.UserInfoRecord;
import com.brarevex.wg.modle.bean.other.UserXjRecord;
import com.brarevex.wg.modle.bean.other.VideoChatCreateBean;
import com.brarevex.wg.modle.bean.other.VideoChatInfoRecord;
import com.brarevex.wg.modle.bean.other.VideoDeviceRecord;
import com.brarevex.wg.modle.bean.other.VideoListBean;
import com.brarevex.wg.modle.bean.other.VisitDetail;
import com.brarevex.wg.modle.bean.other.VisitRecord;
import com.brarevex.wg.modle.bean.other.VoiceRecord;
import com.brarevex.wg.modle.bean.other.WaitDealRecord;
import com.brarevex.wg.modle.bean.other.WarmingDangersRecord;
import com.brarevex.wg.modle.bean.other.WorkApplyBean;
import com.brarevex.wg.modle.bean.other.WorkCountRecord;
import com.brarevex.wg.modle.bean.other.WorkDetailRecord;
import com.brarevex.wg.modle.bean.other.WorkTypeDropdownRecord;
import com.brarevex.wg.modle.bean.other.XjBoardListRecord;
import com.brarevex.wg.modle.bean.other.XjBoardRecord;
import com.brarevex.wg.modle.bean.other.XjMissionsNotRecord;
import com.brarevex.wg.modle.bean.other.XjMissionsRecord;
import com.brarevex.wg.modle.bean.other.XjOkListRecord;
import com.brarevex.wg.modle.bean.other.XjOkRecord;
import com.brarevex.wg.modle.bean.other.XjUploadRecord;
import com.brarevex.wg.modle.bean.other.YSOkBean;
import com.brarevex.wg.modle.bean.other.YearAdviceBean;
import com.brarevex.wg.modle.bean.other.YsDetailRecord;
import com.brarevex.wg.modle.bean.other.YsMissionsRecord;
import com.brarevex.wg.modle.bean.other.ZgBoardListRecord;
import com.brarevex.wg.modle.bean.other.ZgBoardRecord;
import com.brarevex.wg.modle.bean.other.ZgCommitBean;
import com.brarevex.wg.modle.bean.other.ZgMissionsRecord;
import com.brarevex.wg.modle.bean.other.ZrDutyRecord;
import com.brarevex.wg.modle.bean.other.ZyAndEnterpriseRecord;
import com.brarevex.wg.modle.bean.other.ZyPoliciesRecord;
import com.brarevex.wg.modle.bean.safe.AddExamBean;
import com.brarevex.wg.modle.bean.safe.SafeEnterInfoBean2;
import com.brarevex.wg.modle.bean.safe.SafeIndustryBean;
import com.brarevex.wg.modle.bean.safe.SafePaperDetail;
import com.brarevex.wg.modle.bean.safe.SafeStudentBean;
import com.brarevex.wg.modle.bean.safe.SafeTestDetailBean;
import com.brarevex.wg.modle.bean.safe.SafeTestListBean;
import com.brarevex.wg.modle.bean.trainApp.TrainAppRecordBean;
import com.brarevex.wg.modle.bean.xf.XfOperateBean;
import com.brarevex.wg.modle.bean.xf.XfRescueAddBean;
import com.brarevex.wg.modle.bean.xf.XfRescueDetailBean;
import com.brarevex.wg.modle.bean.xf.XfRescueListBean1;
import com.brarevex.wg.modle.bean.xf.XfResumePowerListBean;
import com.brarevex.wg.modle.bean.xf.XfTaskDetailBean;
import com.brarevex.wg.modle.bean.xf.XfTaskListBean;
import com.brarevex.wg.modle.bean.xf.XfTypeBean;
import com.brarevex.wg.modle.bean.xf.XfUnitAddBean;
import com.brarevex.wg.modle.bean.xf.XfUnitAreaBean;
import com.brarevex.wg.modle.bean.xf.XfUnitDetailBean;
import com.brarevex.wg.modle.bean.xf.XfUnitDetailListBean;
import com.brarevex.wg.modle.bean.xf.XfUnitManagerListBean;
import com.brarevex.wg.modle.bean.xf.XfUnitNextAreaBean;
import com.brarevex.wg.modle.bean.xf.XfUnitTempleBean;
import com.brarevex.wg.ui.safelibrary.bean.ChannelBean;
import com.brarevex.wg.ui.safelibrary.bean.ChannelDataBean;
import com.brarevex.wg.ui.safelibrary.bean.ChannelDetailBean;

import f.a.u;

import h.x;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DatasApi {
    // 登录
    @POST("/MobileLogin/logOn")
    u<LoginRecord> login(@Query("loginName") String username, @Query("password") String password);

    // 意见反馈
    @GET("/MobileLogin/findByUserIdwithPage")
    u<FeedBackListBean> getFeedBackListAndDetail(@Query("page") int index, @Query("pageSize") int size, @Query("userId") int userId);

    // 意见反馈
    @POST("/MobileLogin/insertUserFeedback")
    u<BaseRecord> sumbitFeedBack(@Query("attr") String attr, @Query("cate") int cate, @Query("content") String content, @Query("enterId") int enterId, @Query("userId") int userId, @Query("userName") String userName);

    // 更改信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/MobileLogin/updatePassword")
    u<ChangeInfoRecord> editInfo(@Body LogoutParamsBean paramsBean);

    // 注册
    @POST("/company/registerDeal/saveCompanyRegisterInst")
    u<BaseRecord2> create(@Body XfUnitAddBean bean);

    // 获取最新通知
    @GET("/notice/findAPPNewestNotice")
    u<NewestNoticeRecord> findAPPNewestNotice(@Query("enterpriseId") String enterpriseId);

    // 根据用户ID查询信息
    @POST("/Adminuser/idByName")
    u<UserInfoRecord> idByName(@Query("userId") String userId);

    // 首页待办事项
    @GET("/menuRole/findWaitDeal")
    u<WaitDealRecord> findWaitDeal(@Query("enterpriseId") String enterpriseId, @Query("loginId") String loginId, @Query("page") String page, @Query("pageSize") String pageSize);

    // APP系统菜单
    @GET("/menuRole/findAPPMenuByUserId")
    u<AppResourceRecord> findAPPMenuByUserId(@Query("loginUserId") String loginUserId);

    // 首页巡检任务待办，待接收任务
    @GET("/insTask/qryInsTaskWithnot4App")
    u<XjMissionsNotRecord> getXjNotMissions(@Query("userId") String userId, @Query("enterId") Integer enterId);

    // 根据公司类型获取固化数据
    @GET("/company/registerConfig/qryCompanyTypeDefApp")
    u<XfUnitTempleBean> queryTempleData(@Query("areaCode") String areaCode, @Query("typeId") int typeId);

    // 获取公司类型
    @GET("/company/registerConfig/qrySimpleCompanyTypeDefApp")
    u<XfTypeBean> queryTypeData(@Query("areaCode") String areaCode);

    // 根据经纬度和区域编码查询企业
    @POST("RiskInspect/qryEnterpriseByPositionAndAreaCode")
    u<AccidentCanUploadBean> judgeCanUpload(@Query("latitude") String latitude, @Query("longitude") String longitude, @Query("areaCode") String areaCode);

    // 点赞和回复
    @GET("/company/registerDeal/commentCompanyRegister")
    u<XfOperateBean> likeOrUnLike(@Query("commentId") Integer commentId, @Query("commentType") int commentType, @Query("loginUserId") int loginUserId, @Query("registerInstId") int registerInstId);

    // 获取单位列表
    @GET("/company/registerDeal/qryCompanyRegisterInstList")
    u<XfUnitDetailListBean> queryUnitList(@Query("areaCode") String areaCode, @Query("companyName") String companyName, @Query("companyTypeId") int companyTypeId, @Query("yearMonth") String yearMonth, @Query("loginUserId") int loginUserId,
                                          @Query("areaLevel3") String areaLevel3, @Query("areaLevel4") String areaLevel4, @Query("areaLevel5") String areaLevel5, @Query("page") int page, @Query("pageSize") int pageSize);

    // 获取单位详情
    @GET("/company/registerDeal/qryCompanyRegisterInstDetail")
    u<XfUnitDetailBean> queryXfDetail(@Query("loginUserId") int loginUserId, @Query("registerInstId") int registerInstId);

    // 修改企业
    @POST("/company/registerDeal/modifyCompanyRegisterInst")
    u<BaseRecord> modify(@Body XfUnitAddBean bean);

    // 获取注册统计
    @GET("/company/registerStatistics/registerStatistics")
    u<XfUnitManagerListBean> queryXfList(@Query("areaCode") String areaCode, @Query("companyTypeId") Integer companyTypeId, @Query("createTime") String createTime);

    // 查询下发任务
    @GET("/company/registerTask/qryIssueTasks")
    u<XfTaskDetailBean> publishTaskDeatil(@Query("areaCode") String areaCode, @Query("page") int page, @Query("pageSize") int pageSize, @Query("taskType") int taskType, @Query("companyTypeId") Integer companyTypeId, @Query("companyName") String companyName, @Query("taskState") Integer taskState, @Query("yearMonth") String yearMonth);

    // 发布任务统计
    @GET("/company/registerStatistics/taskStatistics")
    u<XfTaskListBean> publishTaskList(@Query("areaCode") String areaCode, @Query("areaLevel3") String areaLevel3, @Query("areaLevel4") String areaLevel4, @Query("areaLevel5") String areaLevel5, @Query("type") int type, @Query("yearMonth") String yearMonth);

    // 危险源抢险处置信息总览
    @GET("/company/registerStatistics/rescueStatistics")
    u<XfRescueListBean1> queryXfRescueList(@Query("areaCode") String areaCode, @Query("companyTypeCode") Integer companyTypeCode, @Query("yearMonth") String yearMonth);

    // 危险源抢险处置信息明细
    @GET("/companyRescue/findRescueForPage")
    u<XfResumePowerListBean> queryResumeList(@Query("areaCode") String areaCode, @Query("companyName") String companyName, @Query("companyTypeCode") int companyTypeCode,
                                          @Query("areaCode3") String areaCode3, @Query("areaCode4") String areaCode4, @Query("areaCode5") String areaCode5, @Query("page") int page, @Query("pageSize") int pageSize, @Query("yearMonth") String yearMonth);

    // 提交抢险
    @POST("/companyRescue/addRescue")
    u<BaseRecord> addXfRescue(@Body XfRescueAddBean bean);

    // 更改抢险
    @POST("/companyRescue/updateRescue")
    u<BaseRecord> updateXfRescue(@Body XfRescueAddBean bean);

    // 获取抢险
    @GET("/companyRescue/findRescueDetail")
    u<XfRescueDetailBean> XfRescueDetail(@Query("rescueId") int rescueId);

    // 通过经纬度定位，获取精确到下一级行政地址
    @POST("/company/registerConfig/qryDetailedAreaCodesByPositionAndAreaCode")
    u<XfUnitAreaBean> queryArea(@Query("areaCode") String areaCode, @Query("latitude") String latitude, @Query("longitude") String longitude);

    // 获取下一级行政区域
    @POST("/Adminuser/getArea")
    u<XfUnitNextAreaBean> queryNextArea(@Query("areaCode") String areaCode);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/JobSlip/updateByPrimaryKeysSelective")
    u<CommitsRecord> updateByPrimaryKeysSelective(@Body JobTicketStartBean bean);

    // 搜索用户
    @POST("/JobSlip/searchUser")
    u<SearchUserRecord> searchUserJobTicket(@Query("enterpriseId") String enterId, @Query("search") String search);

    // 查询特殊作业
    @POST("/JobSlip/specialOperatingVos")
    u<SpecialOperatingVosRecord> specialOperatingVos(@Query("enterpriseId") String enterId, @Query("search") String search);

    // 根据状态查询作业申请单
    @POST("/JobSlip/searchByZyApplywithPage")
    u<SearchByZyApplywithPageRecord> searchByZyApplywithPage(@QueryMap Map<String, String> map);

    // aID去查询作业申请单详情
    @POST("/JobSlip/selectByaId")
    u<JobTicketDetailRecord> selectByaId(@Query("aId") String aId);

    // 提交作业申请单验收结果
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/JobSlip/updateByPrimaryKey")
    u<CommitsRecord> updateByPrimaryKey(@Body JobTicketInspectBean bean);

    // 流程日志
    @POST("/JobSlip/selectLog")
    u<SelectLogRecord> selectLog(@Query("aId") String id);

    // 查询审核流程
    @POST("/JobSlip/selectProcess")
    u<JobTicketProcessRecord> selectProcess(@Query("userId") String id);

    // 新增作业申请
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/JobSlip/add")
    u<CommitsRecord> addFireWork(@Body FireParamBean bean);

    // 查询作业任务
    @POST("/JobSlip/selectTask")
    u<FireWorkInspectRecord> selectTask(@Query("types") String roles, @Query("userId") String userId, @Query("page") String page, @Query("pageSize") String pageSize);

    // 作业申请审批
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/JobSlip/updateApprove")
    u<CommitsRecord> updateApprove(@Body UpdateJobTicketBean bean);

    // 新增作业申请（含巡检数据）
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/JobSlip/add")
    u<CommitsRecord> addFireWorkWithXj(@Body FireParamBean fireParamBean, @Body UpLoadParamBean upLoadParamBean);

    // 验收确认
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/JobSlip/updateByPrimaryKeySelective")
    u<CommitsRecord> updateByPrimaryKeySelective(@Body FireParamBeanCopy bean);

    // 分页查询作业申请流程
    @POST("/JobSlip/selectProcesswithPage")
    u<TZyApplyPageInfoRecord> selectProcesswithPage(@Query("page") String page, @Query("pageSize") String pageSize, @Query("types") String roles, @Query("userId") String userId);

    // 分页查询作业申请
    @POST("/JobSlip/tZyApplyPageInfo")
    u<TZyApplyPageInfoRecord> tZyApplyPageInfo(@Query("page") String page, @Query("pageSize") String pageSize, @Query("types") String roles, @Query("userId") String userId);

    @POST("/JobSlip/selectByTypeAndId")
    u<SelectByTypeAndIdRecord> selectByTypeAndId(@Query("enterpriseId") String enterId, @Query("type") String type, @Query("checkType") String checkType);

    // 提交课程信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/traiApp/insertTraiRecord")
    u<CommitsRecord> insertTraiRecord(@Body TrainBean bean);

    // 查询作业申请处理结果
    @POST("/JobSlip/selectProcessAll")
    u<SelectProcessRecord> selectProcessAll(@Query("userId") String userId);

    // 查询作业申请数量
    @POST("/JobSlip/tZyApplyStatistics")
    u<TzApplyStaticsticsRecord> tZyApplyStatistics(@Query("enterpriseId") String enterpriseId);

    // 查询作业申请政府或企业table
    @POST("/JobSlip/selectByZyAndEnterpriseId")
    u<ZyAndEnterpriseRecord> selectByZyAndEnterpriseId(@Query("userId") String userId, @Query("enterpriseId") String enterpriseId, @Query("types") String types, @Query("process") String process, @Query("page") String page, @Query("pageSize") String pageSize);

    // 培训名字
    @GET("/traiApp/selectByEnterId")
    u<TrainAppRecord> selectTraiApp(@Query("enterId") String enterId);

    // 提交培训项
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/traiApp/insertSchGrade")
    u<CommitsRecord> insertSchGrade(@Body TrainItemBean bean);

    // 查询培训记录
    @GET("/traiApp/selectRecordByTraiId")
    u<TrainAppRecordBean> selectRecordByTraiId(@Query("traiId")int traiId);

    // 查询请假列表
    @GET("/schGrade/selectByAllSchAttendancewithPage")
    u<SchAttendanceRecord> selectByAllSchAttendancewithPage(@Query("enterpriseId") String enterId, @Query("userId") String userId, @Query("type") String type, @Query("leaveType") String leaveType, @Query("studentName") String studentName, @Query("time") String time, @Query("classId") String classId, @Query("page") String page, @Query("pageSize") String pageSize);

    // 保存请假信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/schGrade/insertSchAttendanceList")
    u<CommitsRecord> insertSchAttendanceList(@Body ArrayList<AttendanceAddBean> bean);

    // 查询培训项详情
    @GET("/traiApp/selectByIdTraiItem")
    u<FindTrainAppItemRecord> selectByIdTraiItem(@Query("id") String id);

    // 查询培训记录详情
    @GET("/traiApp/selectByIdRecord")
    u<FindTrainAppRecord> selectTraiAppRecord(@Query("id") String id);

    // 查询班级下拉
    @GET("/schGrade/selectByDirectorIdClass")
    u<DirectorListRecord> selectByDirectorIdClass(@Query("userId") String userId);

    // 查询学生列表
    @GET("/schGrade/selectByDirectorId")
    u<DirectorStudentRecord> selectByDirectorId(@Query("classId") String classId, @Query("userId") String userId);

    // 查询参会人员
    @POST("/safetyMeeting/findMeetingPeople")
    u<MeetingPeopleRecord> findMeetingPeople(@Query("meetId") String meetId);

    // 分页查询培训项
    @GET("/traiApp/selectByAllTraiItemwithPage")
    u<SafeTrainRecord> selectByAllTraiItemwithPage(@Query("enterId") String enterpriseId, @Query("userId") String userId, @Query("title") String title, @Query("teacher") String teacher, @Query("startTime") String startTime,
                                                         @Query("endTime") String endTime, @Query("page") String page, @Query("pageSize") String pageSize);

    // 分页查询培训记录
    @GET("/traiApp/selectRecordwithPage")
    u<SafeTrainRecord> selectRecordwithPage(@Query("enterId") String enterpriseId, @Query("title") String title, @Query("teacher") String teacher, @Query("startTime") String startTime,
                                                   @Query("endTime") String endTime, @Query("page") String page, @Query("pageSize") String pageSize);

    // 根据会议模板查询会议
    @GET("/SecurityMeet/selectMeetingByMid")
    u<MeetingMidRecord> selectMeetingByMid(@Query("meetingTemplateId") String meetingTemplateId);

    // 查询模版列表
    @POST("/SecurityMeet/findMeetsTemplate")
    u<FindMeetsTemplateRecord> findMeetsTemplate(@Query("enterpriseId") String id, @Query("userId") String user, @Query("type") String type, @Query("cycle") String cycle, @Query("startTime") String startTime, @Query("endTime")String endTime, @Query("title") String title, @Query("page") String page, @Query("pageSize")String pageSize);

    // 查询会议模板人员
    @GET("SecurityMeet/selectByMeetingId")
    u<MeetingPeopleRecord> selectByMeetingId(@Query("meetingTemplateId") String meetingTemplateId);

    // 查询会议
    @POST("/safetyMeeting/findMyMeeting")
    u<MeetingsRecord> findMyMeeting(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("page") String page, @Query("pageSize")String pageSize);

    // 查询会议
    @POST("/safetyMeeting/findMyOrganMeet")
    u<MeetingsRecord> findMyOrganMeet(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("page") String page, @Query("pageSize")String pageSize);

    // 查询会议
    @POST("/safetyMeeting/findMyJoinMeet")
    u<MeetingsRecord> findMyJoinMeet(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("page") String page, @Query("pageSize")String pageSize);

    // 会议签到
    @POST("/safetyMeeting/meetingSign")
    u<CommitsRecord> meetingSign(@Query("flag") String flag, @Query("meetId") String meetId, @Query("peopleId") String peopleId);

    // 开始会议
    @POST("/safetyMeeting/startMeet")
    u<CommitsRecord> startMeet(@Query("factStartTime") String factStartTime, @Query("meetId") String meetId, @Query("photoStart") String photoStart);

    // 结束会议
    @POST("/safetyMeeting/endMeet")
    u<CommitsRecord> endMeet(@Query("factEndTime") String factEndTime, @Query("info") String info, @Query("meetId") String meetId,  @Query("photoEnd") String photoEnd, @Query("photoFile") String photoFile);

    // 查询会议记录
    @POST("/safetyMeeting/meetingRecord")
    u<VideoChatInfoRecord> meetingRecord(@Query("meetId") String meetId);

    // 取消会议
    @POST("/safetyMeeting/cancelMeeting")
    u<CommitsRecord> cancelMeeting(@Query("cancelReason") String cancelReason, @Query("meetId") String meetId);

    // 创建会议
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/safetyMeeting/insertMeetingTemp")
    u<MeetingCreateRecord> insertMeetingTemp(@Body VideoChatCreateBean bean);

    // 添加会议附加内容
    @POST("/safetyMeeting/insertExtraContent")
    u<CommitsRecord> insertExtraContent(@Query("classify") String classify, @Query("dangerDesc") String dangerDesc, @Query("dangerLevel") String dangerLevel, @Query("dangerName") String dangerName,
                                        @Query("dangerPhoto") String dangerPhoto, @Query("discoverTime") String discoverTime, @Query("discoverUserId") String discoverUserId, @Query("discoverUserName") String discoverUserName,
                                        @Query("enterpriseId") String enterpriseId, @Query("isMonitorInspect") String isMonitorInspect, @Query("isReport") String isReport, @Query("mid") String mid, @Query("rectifyTerm") String rectifyTerm,
                                        @Query("rectifyUserId") String rectifyUserId, @Query("rectifyUserName") String rectifyUserName, @Query("riskPointLevel") String riskPointLevel, @Query("subClassify") String subClassify);

    // 删除会议模板
    @POST("/SecurityMeet/deleteMeetingTemplateById")
    u<CommitsRecord> deleteMeetingTemplateById(@Query("meetingTemplateId") String meetingTemplateId);

    // 查询未学习人员
    @POST("/VideoMission/notLearnName")
    u<NotLearnNameRecord> notLearnName(@Query("tid") String tid);

    // 组户查询
    @POST("/userGroup/selectUserGroup")
    u<UserGroupRecord> selectUserGroup(@Query("enterpriseId") String enterpriseId);

    // 组户添加
    @POST("/userGroup/insertUserGroup")
    u<CommitsRecord> insertUserGroupById(@Query("id") String id, @Query("dealType")String type, @Query("createTime") String createTime, @Query("enterpriseId") String enterpriseId, @Query("groupName") String groupName, @Query("users") String users);

    // 根据ID查询用户组
    @POST("/userGroup/selectById")
    u<UserGroupRecord> selectUserGroupById(@Query("ids") String ids);

    // 删除用户组
    @POST("/userGroup/deleteById")
    u<CommitsRecord> deleteUserGroupById(@Query("ids") String ids);

    // 提交投诉举报
    @POST("/HideDanger/submitComplaintsReport")
    u<BaseRecord> submitComplaintsReport(@Body SubmitComplaintBean complaintBean);

    @POST("/RiskManagement/findByUserId")
    u<FindByUserIdRecord> findByUserId(@Query("userId") String userId, @Query("type") String type);

    // 获取相应组的权限
    @GET("/RiskManagement/selectJurisdiction")
    u<BaseRecord> getAdvicePer(@Query("userId") String userId);

    // 新增提醒
    @POST("/RiskManagement/InsertZC")
    u<SetZgUserNewRecord> commentScore(@Query("enterpriseId") String enterpriseId, @Query("remindContent") String remindContent, @Query("remindPerson") String remindPerson, @Query("remindTime") String remindTime, @Query("remindType")String remindType, @Query("reminder") String reminder, @Query("remindPersonId") String userId, @Query("reminderId") String reminderId);

    // 提交领导意见
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/RiskManagement/insertLeaderOpinion")
    u<BaseRecord> commitYearAdvice(@Body YearAdviceBean bean);

    // 个人网格详情
    @POST("/RiskManagement/persionGridDetail")
    u<PersionGridDetailRecord> persionGridDetail(@Query("flag") String flag, @Query("userId") String userId, @Query("enterpriseId") String enterpriseId, @Query("time") String time);

    // 子组组长数据
    @POST("/RiskManagement/gridsGetSubEnterUser")
    u<SubEnterUserRecord> getGridSubEnterUser(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("time") String time, @Query("organName") String organName, @Query("organId") String organId);

    // 网格风险点统计
    @POST("/RiskManagement/findRiskPointGridsCount")
    u<RiskGridTotalBean> getGridRiskFirstData(@Query("enterpriseId") String enterpriseId, @Query("date") String date, @Query("level") String level, @Query("riskType") String riskType);

    // 巡检组考核列表
    @POST("/RiskManagement/getSubEnterUser")
    u<SubEnterUserRecord> getSubEnterUser(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("time") String time, @Query("userName") String userName);

    // 离线缓存个人任务
    @POST("/OfflineCaching/getTaskByPersonal")
    u<TaskByPersonalRecord> getTaskByPersonal(@Query("userId") String userId, @Query("enterpriseId") String enterpriseId);

    // 查询上级企业ID
    @GET("/enterpriseMapDetail/findParentEnterId")
    u<MapReturnRecord> getMapReturnId(@Query("enterpriseId") String enterpriseId);

    // 获取巡检任务内容
    @POST("/RiskInspect/getTaskContent")
    u<TasksRecord> getTasks(@QueryMap Map<String, String> params);

    // 风险管控上传
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/RiskInspect/uploadRiskData")
    u<XjUploadRecord> upLoadData(@Body UpLoadParamBean bean);

    // 离线巡检数据上传
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/RiskInspect/uploadRiskData")
    u<XjUploadRecord> upLoadXjDataOffline(@Body UpLoadParamBean bean);

    // 获取风险内容
    @POST("/RiskInspect/getRiskContent")
    u<RisksRecord> getRisks(@QueryMap Map<String, String> params);

    // 获取本人风险内容
    @POST("/RiskInspect/getRiskContentMyself")
    u<RisksRecord> getRiskContentMyself(@QueryMap Map<String, String> params);

    // 查询区域位置及下级
    @GET("areaDivision/findPositionAndChild")
    u<MapLineBean> getMapLine(@Query("enterpriseId") String enterpriseId);

    // 网格人员查询
    @POST("RiskManagement/gridsSelectUser")
    u<GridOrganizationBean> getGridOrganzitionUser(@Query("enterpriseId") String enterpriseId, @Query("userName") String userName, @Query("userId") String userId, @Query("type") String type);

    // 网格下级企业
    @GET("RiskManagement/gridsGetSubEnterprises")
    u<SubEnterpriseAllRecord> getGridEnterprisesAll(@Query("enterpriseId") String enterpriseId);

    // 查询按钮权限
    @POST("/HiddenDangerRectify/getPermissionbutton")
    u<CheckPermissionRecord> checkPermission(@Query("disUserId") String disUserId, @Query("hiddenDangerId") String hiddenDangerId, @Query("loginUserId") String loginUserId);

    // 月度隐患看板
    @POST("/TaskBoard/findMonthDangerBoard")
    u<ZgBoardRecord> getZgBoardNew(@Query("enterpriseId") String enterpriseId, @Query("myOrgId") String myOrgId, @Query("orgId") String orgId);

    // 月度巡检看板
    @POST("/TaskBoard/getMonthTaskBoard")
    u<XjBoardRecord> getXjBoardNew(@Query("enterpriseId") String enterpriseId, @Query("myOrgId") String myOrgId, @Query("orgId") String orgId);

    // 首页下拉单位隐患治理列表
    @POST("/TaskBoard/getHiddenByOrg")
    u<ZgBoardListRecord> getListZgBoard(@Query("orgId") String orgId);

    // 月度隐患看板
    @POST("/TaskBoard/monthDangerBoard")
    u<ZgBoardRecord> getZgBoard(@Query("orgId") String orgId, @Query("enterpriseId") String enterpriseId);

    // 首页下拉单位巡检列表
    @POST("/TaskBoard/getTaskByOrg")
    u<XjBoardListRecord> getListXjBoard(@Query("orgId") String orgId);

    // 网格首页默认数据
    @GET("/TaskBoard/gridshomePageDefaultData")
    u<GridBoardRecord> getGridBoard(@Query("userId") String userId);

    // 首页下拉单位验收列表
    @POST("/TaskBoard/getAcceptanceByOrg")
    u<ZgBoardListRecord> getListYsBoard(@Query("orgId") String orgId);

    // 父级部门点击查询子级下拉
    @POST("/TaskBoard/getAcceptanceBySubCode")
    u<XjBoardRecord> getYsBoardChild(@Query("orgCode") String orgCode, @Query("enterpriseId") String enterpriseId);

    // 首页看板默认数据
    @POST("/TaskBoard/defaultData")
    u<HomeBoardRecord> getHomeBoard(@Query("userId") String userId);

    // 父级部门点击查询子级下拉
    @POST("/TaskBoard/getTaskBySubCode")
    u<XjBoardRecord> getXjBoardChild(@Query("orgCode") String orgCode, @Query("enterpriseId") String enterpriseId);

    // 父级部门点击查询子级下拉
    @POST("/TaskBoard/getHiddenBySubCode")
    u<XjBoardRecord> getZgBoardChild(@Query("orgCode") String orgCode, @Query("enterpriseId") String enterpriseId);

    // 验收详情
    @POST("/riskTaskList/acceptDetailWG")
    u<YsDetailRecord> getYsDetailData(@Query("hiddenId") String hiddenId, @Query("userId") String userId);

    // 保存验收补充
    @POST("/riskTaskList/saveAcceptSupplement")
    u<BaseRecord> submitYsDetailData(@Body HdAcceptSupplement bean);

    // 待验收
    @POST("/riskTaskList/getUnAccept")
    u<YsMissionsRecord> getYsMissions(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize, @Query("userId") String userId);

    // 巡检结果详情
    @POST("/RiskInspect/getInspectById")
    u<XjOkRecord> getXjOkData(@Query("taskId") String taskId);

    // 巡检结果列表
    @POST("/RiskInspect/getInspectResult")
    u<XjOkListRecord> getXjOkDataList(@Query("riskpointId") String riskpointId, @Query("enterpriseId") String enterpriseId);

    // 修改隐患类型
    @POST("/riskTaskList/updateHiddenType")
    u<BaseRecord> updateHiddenType(@Query("userId") int userId, @Query("hiddenId") int hiddenId, @Query("bigCateType") int bigCateType, @Query("cateShortId") int cateShortId, @Query("dangerDesc") String dangerDesc);

    // 验收通过
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/HiddenDangerRectify/acceptance")
    u<RiskYsRecord> ysOk(@Body YSOkBean bean);

    // 按风险点分页查询隐患
    @GET("/TwoSingleCard/hiddenByRiskPointIdwithPage")
    u<RiskWithMultipleConditionRecord> hiddenByRiskPointIdwithPage(@Query("riskPointId") String riskPointId, @Query("page") String page, @Query("pageSize") String pageSize);

    // 设置隐患是否上报
    @POST("/HiddenDangerRectify/hiddenDangerIsUp")
    u<CommitsRecord> hiddenDangerIsUp(@Query("hiddenId") String hiddenId, @Query("isUp") String isUp);

    // 按等级统计风险
    @POST("/RiskManagement/SearchLevel")
    u<LevelCountRecord> getLevelCount(@Query("enterpriseId") String enterpriseId, @Query("riskType") String riskType);

    // 风险等级查询
    @POST("/RiskManagement/SearchRisk")
    u<LevelListCountRecord> getLevelListCount(@Query("enterpriseId") String enterpriseId, @Query("level") String level, @Query("page") String page, @Query("pageSize") String pageSize, @Query("riskType") String riskType);

    // 查询风险点隐患
    @POST("/RiskManagement/findHidden")
    u<RiskConditionListRecord> getRiskConditionList(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("riskPointId") String riskPointId, @Query("classify") String classify);

    // 风险点月度任务和隐患统计
    @POST("/RiskManagement/findMonthTaskAndHiddens")
    u<RiskAllCountRecord> getRiskAllCount(@Query("riskPointId") String riskPointId);

    // 查询风险内容
    @POST("/RiskManagement/findRiskContent")
    u<LevelListDetailRecord> getLevelListDetailCount(@Query("enterpriseId") String enterpriseId, @Query("riskPointId") String riskPointId);

    // 查询风险内容
    @POST("/RiskManagement/findRiskContent")
    u<DangerContentListRecord> getLevelListDetailCountNew(@Query("enterpriseId") String enterpriseId, @Query("riskPointId") String riskPointId);

    // 风险点巡检统计
    @GET("/RiskManagement/findRiskPoint")
    u<RiskPatrolStatisticsRecord> getRiskPatrolStatistics(@Query("enterpriseId") String enterpriseId, @Query("date") String date, @Query("name") String name, @Query("page") String page, @Query("pageSize") String pageSize, @Query("level") String level, @Query("riskType") String riskType);

    // 风险点任务数量
    @POST("/RiskManagement/findTaskCount")
    u<RiskPatrolStatisticsNumRecord> getRiskPatrolStatisticsNum(@Query("date") String date, @Query("riskPointId") String riskPointId);

    // 风险点任务列表
    @POST("/RiskManagement/findTask")
    u<RiskPatrolStatisticsDetailRecord> getRiskPatrolStatisticsDetail(@Query("riskPointId") String riskPointId, @Query("date") String date,@Query("inspectName") String inspectName,@Query("state") String state,@Query("page") String page,@Query("pageSize") String pageSize);

    // 风险点负责人
    @GET("/RiskManagement/findManager")
    u<RiskPatrolStatisticsDetailHeadRecord> getRiskPatrolStatisticsDetailHead(@Query("riskPointId") String riskPointId);

    // 公司内子公司map数据获取
    @GET("/enterpriseMapDetail/findAPPRiskPoint")
    u<FindCoordinateRecord> getFxMapData(@Query("enterpriseId") String enterpriseId);

    // 提交整改措施
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/HiddenDangerRectify/rectificationMeasures")
    u<RiskZgRecord> riskZg(@Body ZgCommitBean bean);

    // 按风险点分页查询隐患
    @GET("/TwoSingleCard/selectByRiskPointIdwithPage")
    u<RiskWithMultipleConditionRecord> selectByRiskPointIdwithPage(@Query("enterpriseId") String enterpriseId, @Query("riskPointId") String riskPointId, @Query("rectifyState") String rectifyState,
                                                                   @Query("deptId") String deptId, @Query("userId") String userId, @Query("year") String year, @Query("month") String month, @Query("quarter") String quarter,
                                                                   @Query("page") String page, @Query("pageSize") String pageSize);

    // 主页面查询风险点
    @GET("RiskManagement/selectByEnterpriseId")
    u<RiskPointAllYearRecord> selectYearByEnterpriseId(@Query("enterpriseId") String enterpriseId);

    // 查询风险点下拉
    @GET("/RiskManagement/selectByRiskPointId")
    u<RiskPointYearRecord> selectYearByRiskPointId(@Query("riskPointId") String riskPointId, @Query("userId") String userId);

    // 查询隐患比较列表
    @GET("/RiskManagement/selectHiddenComparedNew")
    u<HiddenComparedRecord> selectHiddenCompared(@Query("enterpriseId") String enterpriseId, @Query("organId") String organId, @Query("year") String year);

    // 查询隐患整改列表
    @GET("/RiskManagement/selectRectifyHiddenCompared")
    u<HiddenComparedRecord> selectRectifyHiddenCompared(@Query("enterpriseId") String enterpriseId, @Query("organId") String organId, @Query("year") String year);

    // 查询风险点比较列表
    @GET("/RiskManagement/selectRiskPointCompared")
    u<HiddenComparedRecord> selectRiskPointCompared(@Query("enterpriseId") String enterpriseId, @Query("organId") String organId, @Query("year") String year);

    // 查询隐患资金比较列表
    @GET("/RiskManagement/selectMoneyCompared")
    u<HiddenComparedRecord> selectMoneyCompared(@Query("enterpriseId") String enterpriseId, @Query("organId") String organId, @Query("year") String year);

    // 查询风险点主页面列表
    @GET("/TwoSingleCard/selectByAllRiskPointwithPage")
    u<DutyRiskPointRecord> selectByAllRiskPointwithPage(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("riskLevel") String riskLevel, @Query("riskPointName") String riskPointName,
                                                        @Query("page") String page, @Query("pageSize") String pageSize);

    // 分页查询责任卡
    @GET("/TwoSingleCard/selectByAllwithPage")
    u<DutyCardRecord> selectByAllCardwithPage(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("appoName") String appoName, @Query("deptId") String deptId,
                                              @Query("page") String page, @Query("pageSize") String pageSize);

    // 风险点详情
    @GET("/TwoSingleCard/selectById")
    u<DutyRiskPointDetailRecord> selectByIdRiskPoint(@Query("riskPointId") String riskPointId, @Query("userId") String userId);

    // 查询风险点
    @GET("/TwoSingleCard/selectRiskPoint")
    u<CardRiskPointRecord> selectCardRiskPoint(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    // 提交风险追溯
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/TwoSingleCard/insertRiskTrace")
    u<CommitsRecord> insertRiskTrace(@Body RiskTraceBean bean);

    // 分页查询特殊时期巡检任务
    @POST("/allSpecialSeasonApp/selectByInspectUserIdwithPage")
    u<SpecialSeason> selectByInspectUserIdwithPage(@Query("inspectUserId") String inspectUserId, @Query("page") String page, @Query("pageSize") String pageSize);

    // 分页查询预警记录
    @POST("/warningRecord/selectAllwithPage")
    u<SelectAllwithPageRecord> selectAllwithPage(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    // 按风险点查询任务
    @POST("/allSpecialSeasonApp/selectByRiskPointId")
    u<TasksRecord> selectByRiskPointId(@Query("riskPointId") String riskPointId, @Query("classify") String classify);

    // 更新特殊时期任务
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/allSpecialSeasonApp/updateTask")
    u<XjUploadRecord> updateTask(@Body UpLoadParamSeasonBean paramBean);

    // 上传事故信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/insertAccidentMessage")
    u<CommitsRecord> insertAccidentMessage(@Body EmergencyAccidentMessageBean emergencyAccidentMessageBean);

    // 查询事故信息
    @POST("/Accident/selectByIdAccidentMessage")
    u<EmergencyAccidentMessageRecord> selectByIdAccidentMessage(@Query("id") String id);

    // 修改事故信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/updateAccidentMessage")
    u<CommitsRecord> updateAccidentMessage(@Body EmergencyAccidentMessageUpdateBean emergencyAccidentMessageUpdateBean);

    // 上传事故
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/insertAccident")
    u<CommitsRecord> insertAccident(@Body EmergencyAccidentBean emergencyAccidentBean);

    // 分页查询事故
    @POST("/Accident/selectByAllwithPage")
    u<EmergencyAccidentRecord> selectAccidentByAllwithPage(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("phone") String phone, @Query("type") String type, @Query("page") String page, @Query("pageSize") String pageSize);

    // 修改事故
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/updateAccident")
    u<CommitsRecord> updateAccident(@Body EmergencyAccidentUpdateBean emergencyAccidentUpdateBean);

    // 查询事故详情
    @POST("/Accident/selectByIdAccident")
    u<EmergencyAccidentDetailRecord> selectByIdAccident(@Query("id") String id, @Query("userId") String userId, @Query("type") String type);

    // 上传公函
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/insertOfficialLetter")
    u<CommitsRecord> insertOfficialLetter(@Body EmergencyAccidentLetterBean emergencyAccidentLetterBean);

    // 查询公函
    @POST("/Accident/selectByIdOfficialLetter")
    u<EmergencyAccidentLetterRecord> selectByIdOfficialLetter(@Query("id") String id);

    // 上传应急救援
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/insert")
    u<CommitsRecord> insertAccidentAccidentHelp(@Body EmergencyAccidentHelpBean emergencyAccidentHelpBean);

    // 上传事故查看记录
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/insertAccidentLook")
    u<CommitsRecord> insertAccidentLook(@Body EmergencyAccidentLookBean emergencyAccidentLookBean);

    // 修改应急救援
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/update")
    u<CommitsRecord> updateAccidentHelp(@Body EmergencyAccidentHelpUpdateBean emergencyAccidentHelpUpdateBean);

    // 查询应急救援
    @POST("/Accident/selectById")
    u<EmergencyAccidentHelpRecord> selectByIdAccidentHelp(@Query("id") String id);

    // 上传事故报告
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/insertAccidentReport")
    u<CommitsRecord> insertAccidentReport(@Body EmergencyAccidentReportBean emergencyAccidentReportBean);

    // 查询应急物资
    @POST("/contingencyPlan/selectByEnterpriseIdwithPage")
    u<EmergencyMaterialRecord> selectByEnterpriseIdwithPage(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    // 查询应急演练
    @POST("/contingencyPlan/selectByOrganIdwithPage")
    u<EmergencyDrillRecord> selectByOrganIdwithPage(@Query("organId") String organId, @Query("page") String page, @Query("pageSize") String pageSize);

    // 查询应急物资详情
    @POST("/contingencyPlan/selectbyeid")
    u<EmergencyMaterialDetailRecord> selectbyeid(@Query("id") String id);

    // 查询外包培训题目
    @GET("/outSourcing/findQuiz")
    u<FindExamQuizRecord> findOutSourcingQuiz(@Query("eduContentId") String eduContentId);

    // 提交试卷
    @POST("/examPaper/SubmitPaper")
    u<InserRecord> SubmitPaper(@Query("answerTimeTerm") String answerTimeTerm, @Query("answerUseTime") String answerUseTime, @Query("createTime") String createTime,
                               @Query("enterpriseId") String enterpriseId, @Query("examPaperId") String examPaperId, @Query("examPaperName") String examPaperName,
                               @Query("examType") String examType, @Query("falseQuizIds") String falseQuizIds, @Query("quizIds") String quizIds, @Query("quizAnswers") String quizAnswers,
                               @Query("score") String score, @Query("trueQuizIds") String trueQuizIds, @Query("userId") String userId, @Query("userName") String userName,
                               @Query("selectScore") String selectScore, @Query("isPass") String isPass,@Query("titleScore") String titleScore,@Query("multiSelectScore") String multiSelectScore,@Query("titleCount") String titleCount,@Query("passScore") String passScore);

    // 提交应急预案意见
    @POST("/contingencyPlan/insertContingencyPlanViews")
    u<CommitsRecord> insertContingencyPlanViews(@Query("pid") String pid, @Query("opinion") String opinion, @Query("userId") String userId, @Query("userName") String userName, @Query("createdTime") String createdTime);

    // 查询应急预案
    @POST("/contingencyPlan/findPlans")
    u<EmergencyContingencyRecord> findPlans(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("organId") String organId);

    // 查看应急练习题目
    @POST("/contingencyPlan/findExamQuiz")
    u<FindMockExamRecord> findExamQuiz(@Query("reviewId") String id);

    // 提交应急预案答题记录
    @POST("/contingencyPlan/insertAnswerRecord")
    u<InserRecord> insertAnswerRecord(@Query("answerTimeTerm") String answerTimeTerm, @Query("answerUseTime") String answerUseTime, @Query("createTime") String createTime,
                                      @Query("enterpriseId") String enterpriseId, @Query("examPaperId") String examPaperId, @Query("examPaperName") String examPaperName,
                                      @Query("examType") String examType, @Query("falseQuizIds") String falseQuizIds, @Query("quizIds") String quizIds, @Query("quizAnswers") String quizAnswers,
                                      @Query("score") String score, @Query("trueQuizIds") String trueQuizIds, @Query("userId") String userId, @Query("userName") String userName);

    // 取消救援
    @POST("/AccidentDynamic/rescueCancel")
    u<BaseRecord> rescueCancel(@Query("accidentId") int accidentId, @Query("refuseReason") String refuseReason);

    // 救援结束
    @POST("/AccidentDynamic/rescueOver")
    u<BaseRecord> rescueOver(@Query("userId") int userId, @Query("accidentId") int accidentId, @Query("report") String report);

    // 修改是否是隐患
    @POST("/AccidentRep/modifySg2Hidden")
    u<BaseRecord> modifySg2Hidden(@Query("sgId") int sgId);

    // 隐患关联视频设备
    @POST("/RiskInspect/hiddenSp")
    u<BaseRecord> hiddenSpDevice(@Query("hdId") int hdId,@Query("deviceNo") String deviceNo);

    // 添加建议
    @POST("/HiddenDangerRectify/addIntervenerLog")
    u<AddSuggestionRecord> addSuggestion(@Query("hiddenDangerId") String hiddenDangerId, @Query("meddledDate") String meddledDate, @Query("meddledMatter") String meddledMatter, @Query("meddledUser") String meddledUser, @Query("meddledUserId") String meddledUserId);

    // 进入培训
    @POST("/safetyTrain/inTrain")
    u<CommitsRecord> inTrain(@Query("enterpriseId") String enterpriseId, @Query("loginUserId") String loginUserId, @Query("loginUserName") String loginUserName, @Query("trainId") String trainId);

    // 退出培训
    @POST("/safetyTrain/outTrain")
    u<CommitsRecord> outTrain(@Query("loginUserId") String loginUserId, @Query("userSign") String userSign, @Query("trainId") String trainId);

    //查询该课程详情
    @GET("/safetyTrain/findTrainDetail")
    u<FindTrainDetailRecord> findTrainDetail2(@Query("trainId") String trainId);

    // 完成课程
    @POST("/safetyTrain/finishOnlineTrain")
    u<CommitsRecord> finishOnlineTrain(@Query("enterpriseId") int enterpriseId, @Query("endTime") String endTime, @Query("startTime") String startTime, @Query("trainId") int trainId, @Query("loginUserId") int loginUserId, @Query("userName") String userName);

    @POST("/xxxx")
    u<MemberXjDataRecord> getMemberXjData(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    // 升级
    @POST("/AppRelease/getLatestVersion")
    u<LatestVersionRecord> getLatestVersion();

    // 上报隐患
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/RiskInspect/addHiddenDanger")
    u<UpLoadRiskRecord> upLoadRisk(@Body DynamicUploadParamBean bean);

    // 获取整改人
    @POST("/HiddenDangerRectify/getRectifyUsers")
    u<GetZgUsersRecord> getRectifyUsers(@Query("enterpriseId") String enterpriseId, @Query("orgId") String orgId, @Query("userName") String userName);

    // 选择指派人
    @POST("/HiddenDangerRectify/choosePerson")
    u<GetZpUsersRecord> getZpUsersChoose(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    // 获取移交人（离线）
    @POST("/OfflineCaching/chooseTransfer")
    u<GetZpUsersRecord> getZpUsersTranss(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    // 获取移交人
    @POST("/HiddenDangerRectify/chooseTransfer")
    u<GetZpUsersRecord> getZpUsersTrans(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    @POST("/examPaper/isNotExam")
    u<NotLearnNameRecord> IsNotExam(@Query("enterpriseId") String enterpriseId, @Query("pid") String pid);

    @POST("/InspectionTaskTransfer/acceptTask")
    u<AcceptTaskRecord> acceptTransform(@Query("inspectTaskId") String inspectTaskId, @Query("userId") String userId, @Query("userName") String userName);

    @GET("/broadcast/addBroadcast")
    u<CommitsRecord> addBroadcast(@Query("enterpriseId") String enterpriseId, @Query("sendUserId") String sendUserId, @Query("isForAll") String isForAll, @Query("isLoop") String isLoop, @Query("soundUrl") String soundUrl);

    @POST("/zhPeople/addDisasterRecordTransfer")
    u<BaseRecord> addDisasterRecordTransfer(@Body AddPeopleNameBean bean);

    @POST("/disasterRecord/addDisasterRecordWarn")
    u<BaseRecord> addDisasterRecordWarn(@Body DisasterReportBean bean);

    @POST("/OfflineCaching/addErrorLog")
    u<CommitsRecord> addErrorLog(@Query("type") String type, @Query("client") String client, @Query("model") String model, @Query("appVersion") String appVersion, @Query("enterId") String enterId,
                                 @Query("enterName") String enterName, @Query("userId") String userId, @Query("userName") String userName, @Query("content") String content, @Query("respMsg") String respMsg);

    @POST("/safetyExam/addExam")
    u<BaseRecord2> addExam(@Body AddExamBean bean);

    @POST("/lawFul/insertLawCasePhoto")
    u<BaseRecord> addLawPic(@Body LawCasePhotoBean bean);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/medicalDisputeApp/addMedicalDisputesConsult")
    u<CommitsRecord> addMedicalDisputesConsult(@Body HospitalDisputeConsultBean bean);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/medicalDisputeApp/addMedicalDisputesLitigation")
    u<CommitsRecord> addMedicalDisputesLitigation(@Body HospitalDisputeLitigationBean bean);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/medicalDisputeApp/addMedicalDisputesMediate")
    u<CommitsRecord> addMedicalDisputesMediate(@Body HospitalDisputeMediateBean bean);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/medicalDisputeApp/addMedicalDisputesRegister")
    u<CommitsRecord> addMedicalDisputesRegister(@Body HospitalDisputeBean bean);

    @POST("/zhDisasterPoint/addMonitorDataApp")
    u<BaseRecord> addMonitorDataApp(@Body AddMonitorDataBean bean);

    @POST("/lawFul/insertLawCaseSimple")
    u<BaseRecord> addNewLawPunish(@Body AddNewLawPunishRecord bean);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/outSourcing/addAnswerRecord")
    u<InserRecord> addOutSourcingAnswerRecord(@Body OutSourcingAnsweBean bean);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/medicalWasteApp/addRubbishDeliverRegister")
    u<CommitsRecord> addRubbishDeliverRegister(@Body RubbishDeliverBean bean);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/medicalWasteApp/addRubbishStorageRegister")
    u<CommitsRecord> addRubbishStorageRegister(@Body HospitalRubishBean bean);

    @POST("/safetyTrain/addSiteTrain")
    u<CommitsRecord> addSiteTrain(@Query("enterpriseId") String enterpriseId, @Query("title") String title, @Query("content") String content, @Query("stuHour") String stuHour, @Query("teacherId") String teacherId, @Query("teacherName") String teacherName);

    @POST("/safetyTrain/addSiteTrain")
    u<CommitsRecord> addSiteTrainBody(@Body AddSiteTrainBodyBean bean);

    @POST("/disasterTransfer/addTransfer")
    u<BaseRecord> addTransfer(@Body DisasterTransferPeopleBean bean);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/VideoMission/add")
    u<AddVideoLogRecord> addVideoLog(@Body AddVideoLogBean bean);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/outSourcing/addWorkApply")
    u<CommitsRecord> addWorkApply(@Body WorkApplyBean bean);

    @POST("/riskTrace/awardSummary")
    u<AwardSummaryRecord> awardSummary1(@Query("userName") String userName, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") String page, @Query("pageSize") String pageSize, @Query("enterpriseId") String enterpriseId);

    @POST("/riskTrace/awardSummary")
    u<AwardSummaryRecord> awardSummary2(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") String page, @Query("pageSize") String pageSize, @Query("enterpriseId") String enterpriseId);

    @GET("/disasterRecord/cancelDisaRecord")
    u<BaseRecord> cancelDisaRecord(@Query("recordId") int recordId);

    @POST("/HiddenDangerRectify/cancelHidden")
    u<CancelTaskRecord> cancelTask(@Query("hiddenDangerId") String hiddenDangerId, @Query("cancelReson") String cancelReson, @Query("userId") String userId, @Query("userName") String userName);

    @POST("/InspectionTaskTransfer/cancelTask")
    u<CancelTaskTransRecord> cancelTransform(@Query("taskId") String taskId);

    @POST("/disasterRecord/cancleDisasterRecord")
    u<BaseRecord> cancleDisasterRecord(@QueryMap Map<String, Object> params);

    @GET("/Library/operationArticle")
    u<BaseRecord> channelOperation(@Query("aid") int aid, @Query("id") int id, @Query("type") int type, @Query("userId") int userId);

    @GET(" /disasterRecord/checkButtonAuth")
    u<DisasterReportButtonBean> checkButtonAuth(@QueryMap Map<String, Object> params);

    @POST("/riskTaskList/checkDispatcher")
    u<BaseRecord> checkDispatcher(@Query("userId") int userId);

    @GET("/company/registerDeal/checkCompanyName")
    u<BaseRecord> checkName(@Query("companyName") String companyName, @Query("type") String type, @Query("id") String id);

    @GET("/notice/cloudSendNotice")
    u<BaseRecord> checkQuanxianNotice(@Query("loginId") String loginId, @Query("phone") String phone);

    @GET("/disasterRecord/checkRecordAuth")
    u<BaseRecord> checkRecordAuth(@QueryMap Map<String, Object> params);

    @POST("/outSourcing/checkWork")
    u<CommitsRecord> checkWork(@Query("workApplyId") String workApplyId, @Query("loginId") String loginId, @Query("opinion") String opinion);

    @POST("/safetyExam/closeExam")
    u<BaseRecord> closeExam(@Query("recordId") int recordId);

    @POST("/confirmCase/qryCaseById")
    u<ConfirmCaseRecord> confirmCaseById(@Query("id") String id);

    @POST("/confirmCase/casehandle")
    u<CommitsRecord> confirmCaseHandle(@Query("id") String id, @Query("descs") String descs, @Query("status") String status);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/confirmCase/caseInput")
    u<CommitsRecord> confirmCaseInput(@Body EpidmicStiuationQzBean bean);

    @POST("/confirmCase/caselist")
    u<ConfirmCaseListRecord> confirmCaseList(@Query("enterpriseId") String enterpriseId, @Query("status") String status, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("pname") String pname, @Query("page") String page, @Query("pageSize") String pageSize);

    @POST("/disasterRecord/confirmDisaRecord")
    u<BaseRecord> confirmDisaRecord(@Query("userId") int userId, @Query("enterId") int enterId, @Query("recordId") int recordId, @Query("type") int type, @Query("respGrade") int respGrade, @Query("descs") String descs);

    @POST("/disasterRecord/addDisasterRecordAndConfirm")
    u<BaseRecord> confirmDisasterRecord(@Body DisasterReportBean bean);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/contactPersion/apply")
    u<CommitsRecord> contactPersionApply(@Body EpidmicStiuationBean bean);

    @POST("/contactPersion/handle")
    u<CommitsRecord> contactPersionHandle(@Query("id") String id, @Query("handleDesc") String handleDesc, @Query("handleTime") String handleTime, @Query("handleHospital") String handleHospital, @Query("status") String status);

    @POST("/contactPersion/list")
    u<ContactPersionListRecord> contactPersionList(@Query("enterpriseId") String enterpriseId, @Query("status") String status, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("pname") String pname, @Query("page") String page, @Query("pageSize") String pageSize);

    @POST("/contactPersion/qryById")
    u<ContactPersionRecord> contactPersionQryById(@Query("id") String id);

    @POST("/contactPersion/tongJi")
    u<ContactPersionStaticsRecord> contactPersionTongJi(@Query("areaCode") String areaCode);

    @POST("/RiskManagement/persionGridNumber")
    u<CountNumberRecord> countNumber(@Query("userId") String userId, @Query("enterpriseId") String enterpriseId, @Query("time") String time);

    @GET("/outSourcing/cusFindExamRecord")
    u<FindExamRecord> cusFindExamRecord(@Query("cusEntId") String cusEntId, @Query("outEntName") String outEntName, @Query("outEntId") String outEntId, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") String page, @Query("pageSize") String pageSize);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/notice/dealAPPNotice")
    u<CommitsRecord> dealAPPNotice(@Body NoticeBean bean);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/handover/dealHandover")
    u<CommitsRecord> dealHandover(@Body HandoverRecord.ObjectBean bean);

    @POST("/outSourcing/dealWork")
    u<CommitsRecord> dealWork(@Query("workApplyId") String workApplyId, @Query("loginId") String loginId, @Query("loginName") String loginName, @Query("operateResult") String operateResult, @Query("operateType") String operateType, @Query("opinion") String opinion);

    @POST("/safetyExam/deleteExam")
    u<BaseRecord> deleteExam(@Query("recordId") int recordId);

    @GET("/lawFul/deleteLawCasePhoto")
    u<BaseRecord> deleteLawPic(@Query("id") int id);

    @GET("/disasterTransfer/delTransfer")
    u<BaseRecord> deleteTransfer(@QueryMap Map<String, Object> params);

    @GET("/zhSite/deleteZhSiteUser")
    u<BaseRecord> deleteZhSiteUser(@QueryMap Map<String, Object> params);

    @POST("/HiddenDangerRectify/deptApprove")
    u<DeptapproveRecord> deptApprove(@Query("loginUserId") String loginUserId, @Query("hiddenDangerId") String hiddenDangerId, @Query("state") String state, @Query("msg") String msg);

    @POST("/riskTrace/employeeScoreSummary")
    u<EmployeeScoreSummaryRecord> employeeScoreSummary1(@Query("userName") String userName, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") String page, @Query("pageSize") String pageSize, @Query("enterpriseId") String enterpriseId);

    @POST("/riskTrace/employeeScoreSummary")
    u<EmployeeScoreSummaryRecord> employeeScoreSummary2(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") String page, @Query("pageSize") String pageSize, @Query("enterpriseId") String enterpriseId);

    @GET("/outSourcing/enterCheck")
    u<EnterCheckRecord> enterCheckOutSourcing(@Query("loginId") String loginId, @Query("cusEntId") String cusEntId, @Query("eduContentId") String eduContentId);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/epidemic/apply")
    u<CommitsRecord> epidemicApply(@Body EpidmicBean bean);

    @POST("/epidemic/qryCurrentData")
    u<EpidemicQryCurrentRecord> epidemicQryCurrentData(@Query("enterpriseId") String enterpriseId);

    @GET("/safetyExam/findExam")
    u<SafePaperDetail> examDetail(@Query("scoreId") int scoreId);

    @GET("/riskpoint/exportRiskForApp")
    u<RiskNotificationCardRecord> exportRiskForApp(@Query("riskPointId") String riskPointId);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/FamilyEducation/insert")
    u<CommitsRecord> familyEducationInsert(@Body EducationFamily bean);

    @GET("/notice/findAPPNotice")
    u<AppNoticeRecord> findAPPNotice(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/medical/findAllAntimicrobial")
    u<FindAllAntimicrobialRecord> findAllAntimicrobial(@Query("enterpriseId") String enterpriseId, @Query("orgId") String orgId, @Query("startDate") String startDate, @Query("endDate") String endDate);

    @GET("/medical/findAllOperation")
    u<FindAllOperationRecord> findAllOperation(@Query("enterpriseId") String enterpriseId, @Query("orgId") String orgId, @Query("startDate") String startDate, @Query("endDate") String endDate);

    @POST("/dailyAnswer/findAnswerRecord")
    u<FindAnswerRecord> findAnswerRecord(@Query("examType") String examType, @Query("page") String page, @Query("pageSize") String pageSize, @Query("userId") String userId, @Query("enterpriseId") String enterpriseId);

    @GET("/broadcast/findBroadcast")
    u<FindBroadcastRecord> findBroadcast(@Query("enterpriseId") String enterpriseId, @Query("isDelete") String isDelete, @Query("isToday") String isToday, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/employee/findBufferEnterpriseDate")
    u<BufferEnterDateRecord> findBufferEnterpriseDate(@Query("enterpriseId") String enterpriseId);

    @GET("/employee/findBufferEnterpriseVersion")
    u<BufferEnterVersionRecord> findBufferEnterpriseVersion(@Query("enterpriseId") String enterpriseId);

    @GET("/enterpriseMapDetail/findCoordinate")
    u<FindCoordinateRecord> findCoordinate(@Query("enterpriseId") String enterpriseId, @Query("type") String type);

    @GET("/outSourcing/findCusNamesForDropdown")
    u<CusNamesDropdownRecord> findCusNamesForDropdown(@Query("outEntId") String outEntId);

    @POST("/dailyAnswer/findDailyLabel")
    u<FindDailyLabelRecord> findDailyLabel(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    @GET("/outSourcing/findEduContent")
    u<HospitalScanRecord> findEduContent(@Query("cusEntId") String cusEntId, @Query("page") String page, @Query("pageSize") String pageSize);

    @POST("/dailyAnswer/findExamQuiz")
    u<FindExamQuizRecord> findExamQuiz(@Query("userId") String userId, @Query("enterpriseId") String enterpriseId);

    @GET("/expert/findExpert")
    u<ExpertRecord> findExpert(@Query("serviceProvince") String serviceProvince, @Query("serviceCity") String serviceCity, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/enterpriseMapDetail/findGridEnterDetail")
    u<FindGridEnterDetailRecord> findGridEnterDetail(@Query("enterpriseId") String enterpriseId, @Query("type") String type);

    @GET("/handover/findHandover")
    u<HandoverRecord> findHandover(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("deptId") String deptId);

    @GET("/handover/findInspectContent")
    u<HandoverInspectRecord> findHandoverInspectContent(@Query("enterpriseId") String enterpriseId, @Query("deptId") String deptId);

    @GET("/handover/findHandoverRecord")
    u<FindHandoverRecord> findHandoverRecord(@Query("enterpriseId") String enterpriseId, @Query("deptId") String deptId, @Query("loginId") String loginId, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/enterpriseMapDetail/findHiddenById")
    u<FindHiddenRecord> findHiddenById(@Query("hiddenId") String hiddenId);

    @GET("/enterpriseMapDetail/findHiddenDataByYear")
    u<FindHiddenYearRecord> findHiddenDataByYear(@Query("enterpriseId") String enterpriseId, @Query("year") String year);

    @GET("/enterpriseMapDetail/findHiddenRectify")
    u<FindHiddenRectifyRecord> findHiddenRectify(@Query("enterpriseId") String enterpriseId, @Query("year") String year);

    @GET("/safetyManager/findManagerDetail")
    u<FindManagerDetailRecord> findManagerDetail(@Query("managerId") String managerId);

    @GET("/medicalDisputeApp/findMedicalDisputesRecord")
    u<FindDisputesRecord> findMedicalDisputesRecord(@Query("enterpriseId") String enterpriseId, @Query("organId") String organId, @Query("userId") String userId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/medicalDisputeApp/findMedicalDisputesRecordDetails")
    u<FindDisputesDetailRecord> findMedicalDisputesRecordDetails(@Query("disId") String disId);

    @POST("/dailyAnswer/findMockExam")
    u<FindMockExamRecord> findMockExam(@Query("userId") String userId, @Query("enterpriseId") String enterpriseId);

    @POST("/riskTraceApp/findMySendUrge")
    u<UrgeShareRecord> findMySendUrge(@Query("userId") String userId, @Query("type") String type, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("enterpriseMapDetail/findNowHiddenData")
    u<FindNowHiddenRecord> findNowHiddenData(@Query("enterpriseId") String enterpriseId, @Query("type") String type);

    @GET("/safetyTrain/findOnlineTrainByUserId")
    u<FindSiteTrainByUserIdRecord> findOnlineTrainByUserId(@Query("loginUserId") String loginUserId, @Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/safetyTrain/findOnlineTrainDetail")
    u<FindTrainDetailRecord> findOnlineTrainDetail(@Query("enterpriseId") String enterpriseId, @Query("loginId") String loginId, @Query("trainId") String trainId);

    @GET("/outSourcing/findOutForDropDown")
    u<OutDropdownRecord> findOutForDropDown(@Query("cusEntId") String cusEntId);

    @GET("/safetyTrain/findPreJobTrain")
    u<FindPreJobTrainRecord> findPreJobTrain(@Query("loginUserId") String loginUserId, @Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/safetyTrain/findPreJobTrainDetail")
    u<FindPreJobTrainDetailRecord> findPreJobTrainDetail(@Query("type") String type, @Query("loginUserId") String loginUserId, @Query("trainId") String trainId);

    @GET("/safetyTrain/findPreJobTrainTemplate")
    u<FindPreJobTrainTemplateRecord> findPreJobTrainTemplate(@Query("page") String page, @Query("pageSize") String pageSize, @Query("teacherId") String teacherId);

    @GET("/safetyTrain/findPreJobTrainTemplateDetail")
    u<FindPreJobTrainTemplateDetailRecord> findPreJobTrainTemplateDetail(@Query("templateId") String templateId);

    @GET("/safetyTrain/findPreTrainByTeacherId")
    u<FindPreTrainByTeacherIdRecord> findPreTrainByTeacherId(@Query("teacherId") String teacherId, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/safetyExam/findRecordDetail")
    u<SafeStudentBean> findRecordDetail(@Query("recordId") int recordId);

    @GET("/safetyExam/findRecordMsg")
    u<SafeTestDetailBean> findRecordMsg(@Query("recordId") int recordId);

    @GET("/TwoSingleCard/findRiskAnalyse")
    u<RiskAnalyseRecord> findRiskAnalyse(@Query("enterpriseId") String enterpriseId, @Query("year") String year, @Query("month") String month, @Query("quarter") String quarter, @Query("deptId") String deptId, @Query("userId") String userId, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/medicalWasteApp/findRubbishDeliverRecord")
    u<RubishCompleteRecord> findRubbishDeliverRecord(@Query("takeUserId") String takeUserId, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("acceptUserName") String acceptUserName, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/medicalWasteApp/findRubbishDeliverRecordDetails")
    u<RubishCompleteDetailRecord> findRubbishDeliverRecordDetails(@Query("deliverId") String deliverId);

    @POST("/medicalWasteApp/findRubbishStorageByType")
    u<HospitalRubishStorageRecord> findRubbishStorageByType(@Query("acceptUserId") String acceptUserId);

    @POST("/medicalWasteApp/findRubbishStorageCheck")
    u<HospitalRubishInspectRecord> findRubbishStorageCheck(@Query("enterpriseId") String enterpriseId, @Query("deptId") String deptId);

    @GET("/medicalWasteApp/findRubbishStorageRecord")
    u<RubbishStorageRecord> findRubbishStorageRecord(@Query("acceptUserId") String acceptUserId, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("takeUserId") String takeUserId, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/medicalWasteApp/findRubbishStorageRecordDetails")
    u<RubishStorageDetailRecord> findRubbishStorageRecordDetails(@Query("storageId") String storageId);

    @POST("/dailyAnswer/findRuleByCategory")
    u<FindRuleByCategoryRecord> findRuleByCategory(@Query("category") String category, @Query("enterpriseId") String enterpriseId);

    @GET("/enterpriseMapDetail/findSMSListByAreaCode")
    u<FindSmsRecord> findSMSListByAreaCode(@Query("enterpriseId") String enterpriseId, @Query("enterpriseName") String enterpriseName, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/safetyTrain/findSiteTrainByUserId")
    u<FindSiteTrainByUserIdRecord> findSiteTrainByUserId(@Query("loginUserId") String loginUserId, @Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/safetyManager/findSpecialEqu")
    u<SpecialEquRecord> findSpecialEqu(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/safetyManager/findSpecialEquDetail")
    u<FindSpecialEquDetailRecord> findSpecialEquDetail(@Query("equipmentId") String equipmentId);

    @GET("/safetyManager/findManager")
    u<SpecialManagerRecord> findSpecialManager(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/safetyManager/findSpecialOpe")
    u<SpecialOpeRecord> findSpecialOpe(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/safetyManager/findSpecialOpeDetail")
    u<FindSpecialOpeDetailRecord> findSpecialOpeDetail(@Query("operatingId") String operatingId);

    @GET("/sysMenu/findSysMenuNameList")
    u<SysMenuRecord> findSysMenuNameList(@Query("enterpriseId") String enterpriseId);

    @POST("/dailyAnswer/findTitle")
    u<FindTitleRecord> findTitle(@Query("answerId") String answerId);

    @POST("/riskTraceApp/findToMyDoc")
    u<MyDocRecord> findToMyDoc(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/safetyTrain/findTrainDetail")
    u<FindTrainDetailRecord> findTrainDetail1(@Query("loginUserId") String loginUserId, @Query("trainId") String trainId);

    @GET("/enterpriseMapDetail/findUpHiddenData")
    u<FindUpHiddenRecord> findUpHiddenData(@Query("enterpriseId") String enterpriseId, @Query("yearMonth") String yearMonth);

    @GET("/enterpriseMapDetail/findUserInfo")
    u<FindMapUserRecord> findUserInfo(@Query("enterpriseId") String enterpriseId);

    @POST("/enterpriseBook/findUserInfo")
    u<FindUserInfoRecord> findUserInfo(@Query("enterpriseId") String enterpriseId, @Query("organCode") String organCode, @Query("userName") String userName, @Query("phone") String phone);

    @GET("/VideoMonitor/findVideos")
    u<FindVideosRecord> findVideos(@Query("enterpriseId") String enterpriseId);

    @GET("/riskpoint/findVoiceRecord")
    u<VoiceRecord> findVoiceRecord(@Query("enterpriseId") String enterpriseId);

    @GET("/outSourcing/findWork")
    u<FindWorkOutRecord> findWork(@Query("acceptorId") String acceptorId, @Query("auditorId") String auditorId, @Query("cusEntId") String cusEntId, @Query("isCheck") String isCheck);

    @GET("/outSourcing/findWorkCont")
    u<WorkCountRecord> findWorkCont(@Query("loginId") String loginId);

    @GET("/outSourcing/findWorkDetail")
    u<WorkDetailRecord> findWorkDetail(@Query("workId") String workId);

    @GET("/outSourcing/findWorkList")
    u<FindWorkRecord> findWorkList(@Query("outEntId") String outEntId, @Query("workName") String workName, @Query("workStatus") String workStatus, @Query("workUserId") String workUserId, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("/outSourcing/findWorkTypeForDropdown")
    u<WorkTypeDropdownRecord> findWorkTypeForDropdown(@Query("cusEntId") String cusEntId);

    @POST("/outSourcing/finishWork")
    u<CommitsRecord> finishWork(@Query("workApplyId") String workApplyId);

    @POST("/examPaper/gainPaper")
    u<GainPaperRecord> gainPaper(@Query("enterpriseId") String enterpriseId, @Query("id") String id);

    @POST("/examPaper/gainPaperList")
    u<GainPaperListRecord> gainPaperList(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    @POST("/AccidentRep/getButton")
    u<AccidentBtLimitRecord> getAccidentBtLimit(@Query("sgId") int sgId, @Query("userId") int userId);

    @GET("/AccidentRep/findAccidentTips")
    u<AccidentHasRecord> getAccidentTips(@Query("enterId") int enterId, @Query("userId") int userId);

    @GET("/riskpoint/getDicMsgForDropDown")
    u<AccidentUploadBean> getAccidentType(@Query("dType") String dType);

    @GET("/AccidentRep/findAccidentRecordDetail")
    u<AccidentDetailRecord> getAllAccidentDetail(@Query("sgId") int sgId);

    @GET("/AccidentRep/findAccidentRecordByEnterId")
    u<AccidentListRecord> getAllAccidentList(@Query("enterId") int enterId, @Query("userId") int userId, @Query("isFinish") int isFinish);

    @GET("/Library/findByEnterIdAqwkChannel")
    u<ChannelBean> getAllChannelTile(@Query("enterId") int enterId);

    @GET("/zhDisasterPoint/getAppMonitorData")
    u<EarlyWarningTestingBean> getAppMonitorData(@QueryMap Map<String, Object> params);

    @POST("Adminuser/getArea")
    u<AreaRecord> getArea(@Query("areaCode") String areaCode);

    @POST("/zhDisasterPoint/qryBroadcastList")
    u<VoiceBroadcastListBean> getBroadcastList(@QueryMap Map<String, Object> params);

    @POST("/Library/findByCIdwithPage")
    u<ChannelDataBean> getChannelDatas(@Query("cid") int cid, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("/Library/findAqwkArticleById")
    u<ChannelDetailBean> getChannelDetail(@Query("id") int id);

    @POST("/Library/findByCollswithPage")
    u<ChannelDataBean> getCollects(@Query("userId") int userId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("/Customer/findAllCustomer")
    u<CustomerRecord> getCustomer();

    @GET("/DCS/findByEnterId")
    u<DCSRecord> getDCSBean(@Query("enterpriseId") String enterpriseId, @Query("state") String state);

    @GET("/DCS/selectCountByEnterId")
    u<DCSNumRecord> getDCSNumBean(@Query("enterpriseId") String enterpriseId);

    @GET("/zhDisasterPoint/getDateType")
    u<DisasterTypeListBean> getDateType();

    @GET("/AccidentRep/findDispatcher")
    u<RescueContractRecord> getDepartContract(@Query("enterId") String enterId);

    @GET("/disasterRecord/cntDisaRecordDstate")
    u<DisasterStateNumberBean> getDisaRecordDstate(@QueryMap Map<String, Object> params);

    @GET("/disasterRecord/qryDisaRecordHistList")
    u<DisasterManageBean> getDisaRecordHistList(@QueryMap Map<String, Object> params);

    @POST("/bigDisasterCommand/qryBigDisasterRecordDyna")
    u<DisasterChatBean> getDisasterChatData(@QueryMap Map<String, Object> params);

    @POST("/bigDisasterCommand/initData")
    u<DisasterBean> getDisasterData(@QueryMap Map<String, String> params);

    @GET("/zhDisasterPoint/getDisasterDetail")
    u<DisasterInfoBean> getDisasterDetail(@Query("id") int id);

    @POST("/disasterInspectController/qryDisasterInspectTaskList")
    u<OnDutyInspectionBean> getDisasterInspectTaskList(@Query("state") int state, @Query("userId") int userId, @Query("page") int page, @Query("pageSize") int pageSize);

    @POST("/disasterInspectController/qryDisasterInspectTaskTotalList")
    u<OnDutyInspectionBean> getDisasterInspectTaskTotalList(@Query("userId") int userId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("/zhDisasterPoint/getDisasterListByAreaCode")
    u<DisasterPointListBean> getDisasterListByAreaCode(@Query("areaCode") String areaCode);

    @POST("/disasterMonitor/qryDisasterMonitorData")
    u<EarlyWarningTestingBean> getDisasterMonitorData(@QueryMap Map<String, Object> params);

    @POST("/disasterRefresh/disasterRcdOverFlag")
    u<DisasterOverFlagBean> getDisasterOverFlag(@QueryMap Map<String, Object> params);

    @POST("/bigDisasterCommand/qryDisasterRecordResp")
    u<TaskExecutionBean> getDisasterRecordResp(@QueryMap Map<String, String> params);

    @GET("/zhDisasterPoint/getDisasterSiteList")
    u<PeoplePlaceBean> getDisasterSiteList(@Query("id") int id);

    @GET("/disasterTransfer/getDisasterTransferByTransHead")
    u<PeopleMoveBean> getDisasterTransferByTransHead(@QueryMap Map<String, String> params);

    @GET("/zhDisasterPoint/getDisasterType")
    u<DisasterTypeListBean> getDisasterType();

    @POST("/HiddenDangerRectify/selectGridsUser")
    u<DispatchUserRecord> getDispatchUser(@Query("enterpriseId") String enterpriseId);

    @POST("/HiddenDangerRectify/selectGridsUser")
    u<DispatchUserRecord> getDispatchUser(@Query("enterpriseId") String enterpriseId, @Query("isSafetyOfficer") String isSafetyOfficer);

    @POST("/docSend/findAllDoc")
    u<DocumentListRecord> getDocumentList(@Query("state") String state, @Query("enterpriseId") String enterpriseId, @Query("docName") String docName, @Query("page") String page, @Query("pageSize") String pageSize);

    @POST("/zrDutyApp/getDutyApp")
    u<ZrDutyRecord> getDutyApp(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("organCode") String organCode, @Query("organId") String organId);

    @GET("/outSourcing/getEduContent")
    u<EduContentRecord> getEduContentOutSourcing(@Query("eduContentId") String eduContentId);

    @GET("/electricalFireMonitor/findData")
    u<ElectricaRecord> getElectricalBean(@Query("enterpriseId") String enterpriseId, @Query("status") String status, @Query("meterAddr") String meterAddr);

    @GET("/safetyExam/findEnterName")
    u<SafeEnterInfoBean2> getEnterInfo(@Query("enterName") String enterName, @Query("areaCode") String areaCode);

    @POST("/HiddenDangerRectify/findUnQualified")
    u<EnterpriseHiddenCountRecord> getEnterpriseHiddenCount(@Query("enterpriseId") String enterpriseId);

    @GET("/Adminuser/sendResetPasswordCode")
    u<BaseRecord> getForgetPwdCode(@Query("phone") String phone);

    @GET("/gasMonitoring/findData")
    u<GasRecord> getGasBean(@Query("devName") String devName, @Query("enterpriseId") String enterpriseId, @Query("status") String status);

    @GET("/gasMonitoring/getDataPointByDevId")
    u<GasInfoBean> getGasInfoBean(@Query("devId") String devId);

    @POST("/GridsPlan/selectByEnterIdWithPage")
    u<GridPlanDetail> getGridPlanDetailLists(@Query("enterpriseId") Integer enterpriseId, @Query("page") Integer page, @Query("pageSize") Integer pageSize, @Query("pname") String pname);

    @GET("/GridsPlan/selectById")
    u<GridPlanDetailed> getGridPlanDetailedLists(@Query("id") Integer id);

    @POST("/GridsPlan/findByEnterIdWhereNumberWithPage")
    u<GridPlan> getGridPlanLists(@Query("enterpriseId") Integer enterpriseId, @Query("enterpriseName") String enterpriseName, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    @POST("/HiddenDangerRectify/getHdDispatchHis")
    u<HdDispatchRecord> getHdDispatchHis(@Query("hdId") String hdId);

    @POST("/OfflineCaching/getHiddenByPersonal")
    u<GetHiddenByPersonalRecord> getHiddenByPersonal(@Query("userId") String userId);

    @POST("/warningRecord/getHiddenRemind")
    u<WarmingDangersRecord> getHiddenRemind(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize, @Query("state") String state);

    @GET("/disasterRecord/getIndexDisaRecordList")
    u<DisasterManageBean> getIndexDisaRecordList(@Query("enterpriseId") int enterpriseId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("/disasterRecord/getIndexDisaRecordListNum")
    u<DisasterCountBean> getIndexDisaRecordListNum(@Query("enterpriseId") int enterpriseId);

    @GET("/safetyExam/getIndustryMsg")
    u<SafeIndustryBean> getIndustryMsg(@Query("name") String name);

    @POST("/riskTaskList/getTransferTask")
    u<JsMissionsRecord> getJsMissions(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    @GET("/lawFul/findLawStatisticsByIdNo")
    u<LawBreakDetailRecord> getLawBreakDetail(@Query("idNo") String idNo);

    @GET("/lawFul/findByAllLawPunishment")
    u<LawBreakDictionaryRecord> getLawBreakDictionary(@Query("enterId") String enterId);

    @POST("/lawFul/findLawStatisticsByEnterIdwithPage")
    u<LawBreakListRecord> getLawBreakList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("partyType") String partyType, @Query("name") String name, @Query("enterId") String enterId, @Query("month") String month);

    @GET("/lawFul/findByIdLawPunishment")
    u<LawPunishAccordRecord> getLawBreakOthers(@Query("id") int id);

    @GET("/lawFul/findLawCaseById")
    u<LawCaseDetailRecord> getLawCaseDetail(@Query("id") int id);

    @POST("/lawFul/findByAllLawCasewithPage")
    u<LawCaseListRecord> getLawCaseList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("partyType") String partyType, @Query("name") String name, @Query("enterId") String enterId,
                                        @Query("chargeUerId") String chargeUerId, @Query("caseNode") String caseNode, @Query("month") String month);

    @GET("/flow/task/qryFlowTaskByInstId4APP")
    u<LawProcessRecord> getLawCaseProcess(@Query("instId") int instId, @Query("enterId") int enterId);

    @GET("/lawFul/findLawAgendaByCaseId")
    u<LawDealDetailRecord> getLawDealDetail(@Query("caseId") int caseId, @Query("enterId") int enterId, @Query("fName") String fName, @Query("insId") int insId);

    @GET("/flow/task/qryFlowTaskByUserId")
    u<LawDealListRecord> getLawDealList(@Query("enterId") int enterId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("userId") int userId, @Query("state") int state);

    @POST("/lawFul/findLawCaseSimpleById")
    u<LawPunishDetailRecord> getLawPunishDetail(@Query("id") int id);

    @POST("/lawFul/findLawCaseSimpleByAllwithPage")
    u<LawPunishListRecord> getLawPunishList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("partyType") String partyType, @Query("month") String month, @Query("name") String name, @Query("enterId") String enterId);

    @GET("/Library/findLikeAndCollsById")
    u<ChannelDetailBean> getLikeAndColl(@Query("id") int id, @Query("userId") int userId);

    @POST("/RiskManagement/getRectify")
    u<UserXjRecord> getListXj(@Query("enterpriseId") String enterpriseId, @Query("state") String state, @Query("userId") String userId);

    @POST("/RiskManagement/getUnFinshTask")
    u<UserXjRecord> getListXjNot(@Query("enterpriseId") String enterpriseId, @Query("state") String state, @Query("userId") String userId);

    @POST("/RiskManagement/getUnRectify")
    u<UserXjRecord> getListXjNotOrOver(@Query("enterpriseId") String enterpriseId, @Query("state") String state, @Query("userId") String userId);

    @POST("/bigDisasterCommand/loadOptionData")
    u<LoadOptionDataBean> getLoadOptionData(@Query("disaRecordId") int disaRecordId, @Query("optionType") int optionType);

    @POST("/RiskPoint/FindPersonLiable")
    u<GetLrUsersRecord> getLrUsers(@Query("enterpriseId") String enterpriseId);

    @GET("/enterpriseMapDetail/getRiskDetail")
    u<MapRiskRecord> getMapRiskInfo(@Query("riskId") String riskId);

    @POST("/GridsPlan/selectByAreaId")
    u<MaterialDetailGrid> getMaterialDetailGridLists(@Query("areaId") Integer areaId, @Query("gname") String gname);

    @POST("/GridsPlan/selectByAllArea")
    u<MaterGrid> getMaterialGridLists(@Query("enterpriseId") Integer enterpriseId, @Query("areaName") String areaName);

    @POST("/safetyMeeting/getMeetByCondition")
    u<SearchMeetingsRecord> getMeetByCondition(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize, @Query("planEndTime") String planEndTime,
                                               @Query("planStartTime") String planStartTime, @Query("title") String title, @Query("userId") String userId);

    @POST("/RiskManagement/searchOrganName")
    u<MembersRecord> getMembers(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    @POST("/zhDisasterPoint/getMonitorByDisaId")
    u<MonitorPointBean> getMonitorByDisaId(@QueryMap Map<String, Object> params);

    @GET("/zhDisasterPoint/getMonitorData")
    u<TestingDataBean> getMonitorData(@QueryMap Map<String, Object> params);

    @POST("/FireSystemController/facilityWarnDetail")
    u<MonitorListDetail> getMonitorDetail(@Query("fno") String fno, @Query("recordId") String recordId);

    @GET("/zhDisasterPoint/getMonitorItemList")
    u<MonitorItemListBean> getMonitorItemList();

    @POST("/FireSystemController/findFacilityWarnListByPage")
    u<MonitorListRecord> getMonitorList(@Query("areaCode") String areaCode, @Query("companyName") String companyName, @Query("state") String state, @Query("page") int page, @Query("pageSize") int pageSize);

    @POST("/monitorPointController/qryMonitorPoinList")
    u<TestingPointListBean> getMonitorPointList(@QueryMap Map<String, Object> params);

    @POST("/FireSystemController/facilityWarnStatistics")
    u<MonitorStatisticsRecord> getMonitorStatistics(@Query("areaCode") String areaCode);

    @POST("/monitorVideoController/findMonitorVideoGbList")
    u<VideoListBean> getMonitorVideoGbList(@QueryMap Map<String, Object> params);

    @GET("/Library/findACMyByEnterId")
    u<ChannelBean> getMyChannelTile(@Query("enterId") int enterId, @Query("userId") int userId);

    @POST("/GridsPlan/selectByEnterIdAndCate")
    u<NewGridPlan> getNewGridPlanListsData(@Query("enterpriseId") Integer enterpriseId, @Query("ptype") String ptype);

    @POST("/GridsPlan/selectByEnterIdApp")
    u<NewGridPlanSearch> getNewGridPlanSearchListsData(@Query("enterpriseId") Integer enterpriseId, @Query("pname") String pname);

    @POST("/GridsPlan/findByEnterIdWhereNumberWithPage")
    u<NewGridPlanCountAndName> getNewGridPlanTabCountAndName(@Query("enterpriseId") Integer enterpriseId);

    @POST("/riskTaskList/hiddenDetail")
    u<NotZgRiskDetailRecord> getNotZgRiskData(@Query("hiddenId") String hiddenId, @Query("userId") String userId);

    @GET("/safetyExam/calcQuizNumByExamType")
    u<NumByExamTypeBean> getNumByExamType(@QueryMap Map<String, Object> params);

    @POST("/RiskPoint/FindOrgs")
    u<OrgListRecord> getOrgList(@Query("enterpriseId") String enterpriseId);

    @GET("/enterpriseOrg/getEmpByOrgId/{organId}")
    u<OrgUserListRecord> getOrgUserList(@Path("organId") String organId, @Query("page") String page, @Query("pageSize") String pageSize);

    @POST("/wbJob/createQrCodeByUserId")
    u<OutsourcingManagementCode> getOutsourcingManagementCode(@Query("enterId") Integer enterId, @Query("userId") Integer userId, @Query("userName") String userName);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/wbJob/submitWbJob")
    u<OutsourcingManagementDetail> getOutsourcingManagementDetail(@Body OutsourcingManagement.ObjectBean.ListBean bean);

    @GET("/wbJob/selectByUserIdwithPage")
    u<OutsourcingManagement> getOutsourcingManagementLists(@Query("enterpriseId") Integer enterpriseId, @Query("page") Integer page, @Query("pageSize") Integer pageSize, @Query("type") Integer type, @Query("userId") Integer userId);

    @GET("/zhPeople/getPeopleOkList")
    u<SafetyBean> getPeopleOkList(@QueryMap Map<String, Object> params);

    @POST("/MobileLogin/selectPhoto")
    u<PersonalSign> getPersonalSignData(@Query("userId") Integer userId);

    @POST("/contingencyPlan/getPlanDetail")
    u<EmergencyContingencyDetailRecord> getPlanDetail(@Query("reviewId") String reviewId, @Query("userId") String userId, @Query("orgId") String orgId, @Query("pid") String pid);

    @POST("/qnyUpToken/getToken")
    u<QnTokenRecord> getQnToken();

    @POST("/safetyMeeting/getRecentlyMeet")
    u<MeetingComeRecord> getRecentlyMeet(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    @GET("/GridsPlan/getRescueGoodsAreaList")
    u<RescueMaterialBean> getRescueGoodsAreaList(@QueryMap Map<String, String> params);

    @GET("/rescueTeam/selectSubTeamDetail")
    u<RescueTeamChildGrid> getRescueTeamChildGridLists(@Query("enterpriseId") Integer enterpriseId, @Query("pname") String pname);

    @GET("/rescueTeam/selectByCondition4App")
    u<RescueTeamGrid> getRescueTeamGridLists(@Query("enterpriseId") Integer enterpriseId, @Query("pname") String pname);

    @GET("/enterpriseOrg/getRescueTeams")
    u<RescueTeamBean> getRescueTeams(@QueryMap Map<String, String> params);

    @GET("/enterpriseOrg/getRescueTeamsDetail")
    u<RescueTeamDetailBean> getRescueTeamsDetail(@Query("id") int id);

    @GET("zhSite/siteStatic")
    u<ResidenceStatisticsBean> getResidenceStatic(@QueryMap Map<String, Object> params);

    @GET("/zhDisasterPoint/getRespTemp")
    u<ReservePlanBean> getRespTemp(@Query("disaId") int disaId);

    @POST("/bigDisasterCommand/qryBigDisasterRecordRespChange")
    u<ResponseRecordBean> getResponseRecord(@QueryMap Map<String, String> params);

    @POST("/dangerAccount/viewLog")
    u<LogsRecord> getRiskLogs(@Query("hiddenId") String hiddenId);

    @POST("/dangerAccount/viewLog")
    u<LogsNewRecord> getRiskLogsNew(@Query("hiddenId") String hiddenId);

    @POST("/OfflineCaching/getQrCode")
    u<GetRiskOfflineRecord> getRiskOffline(@Query("enterpriseId") String enterpriseId);

    @GET("/riskSummary/findRiskSummaryByEnterId")
    u<RiskSummaryRecord> getRiskSummary(@Query("enterpriseId") String enterpriseId, @Query("enterpriseName") String enterpriseName, @Query("startTime") String startTime, @Query("endTime") String endTime);

    @POST("/riskWarning/getRiskWarning")
    u<RiskWarmingRecord> getRiskWarning(@Query("userId") String userId);

    @POST("/HiddenDangerRectify/getHiddenDangersNew")
    u<RiskWithMultipleConditionRecord> getRiskWithMultipleCondition(@QueryMap Map<String, String> params);

    @POST("MobileLogin/getRongCloudUserToken")
    u<RongCloudUserTokenRecord> getRongCloudUserToken(@Query("userId") String userId, @Query("userName") String userName);

    @GET("/DutyRegulationApp/findAllRegulationByPage")
    u<RulesRecord> getRuleList(@Query("enterId") String enterId, @Query("name") String name, @Query("yearMonth") String yearMonth, @Query("page") String page, @Query("pageSize") String pageSize);

    @POST("/AccidentRep/findSGMarker")
    u<SGMarkerBean> getSGMarker(@Query("enterId") int enterId, @Query("userId") int userId, @Query("areaCode") String areaCode);

    @POST("/allSpecialSeasonApp/selectById")
    u<XjOkRecord> getSeasonXjOkData(@Query("taskId") String taskId);

    @POST("GridsPlan/selectByAreaId")
    u<RescueMaterialDetailBean> getSelectByAreaId(@Query("areaId") int areaId);

    @GET("/zhSite/selectZhSiteList")
    u<DisasterResidenceBean> getSelectZhSiteList(@QueryMap Map<String, String> params);

    @GET("/sysCommonConfig/qrySysDicByTypeNew")
    u<SysDicByTypeBean> getStSysDicByType(@QueryMap Map<String, Object> params);

    @GET("/zhDisasterPoint/staticZhPointData")
    u<DisasterManageStatisticsBean> getStaticZhPointData(@QueryMap Map<String, Object> params);

    @POST("/RiskManagement/getSubEnterprise")
    u<SubEnterpriseRecord> getSubEnterprise(@Query("enterpriseId") String enterpriseId);

    @POST("/RiskManagement/getSubEnterprisesAll")
    u<SubEnterpriseAllRecord> getSubEnterprisesAll(@Query("enterpriseId") String enterpriseId);

    @POST("/RiskManagement/getSubEnterprisesAll")
    u<SubEnterpriseAllRecord> getSubEnterprisesAll(@Query("enterpriseId") String enterpriseId, @Query("isUp") String isUp);

    @GET("/sysCommonConfig/qrySysDicByType")
    u<ResettlementReasonBean> getSysDicByType(@QueryMap Map<String, Object> params);

    @POST("/riskTaskList/getTaskCount")
    u<TaskCountRecord> getTaskCount(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    @GET("/safetyExam/findExamNum")
    u<BaseRecord2> getTestTotalNum(@Query("industry") String industry, @Query("industrySub") String industrySub, @Query("wgEnterId") int wgEnterId);

    @POST("/bigDisasterCommand/transfer4rcd")
    u<PeopleMoveBean> getTransfer4rcd(@QueryMap Map<String, String> params);

    @GET("/disasterMapPic/getTransferHeadList")
    u<TransferPeopleNewBean> getTransferHeadList(@QueryMap Map<String, Object> params);

    @GET("/zhDisasterPoint/getTransferList")
    u<TransferPeopleBean> getTransferList(@Query("disaId") int disaId);

    @GET("/zhSite/transferStatic")
    u<PeopleMoveStatisticsBean> getTransferStatic(@QueryMap Map<String, Object> params);

    @POST("/warningRecord/getUrgeRemind")
    u<UrgeWarmingRecord> getUrgeRemind(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize, @Query("state") String state, @Query("userId") String userId);

    @GET("/videoDevice/findByRgion")
    u<VideoDeviceRecord> getVideoDevice(@Query("orgId") int orgId);

    @GET("/zhDisasterPoint/getVideoList")
    u<DisasterVideoBean> getVideoList(@QueryMap Map<String, Object> params);

    @GET("/entryEdu/findEntryRecord")
    u<VisitRecord> getVisitRecordLists(@Query("enterpriseId") String enterpriseId, @Query("loginId") Integer loginId, @Query("name") String name, @Query("state") Integer state);

    @POST("/riskTaskList/getTaskByCondition")
    u<XjMissionsRecord> getXjMissions(@QueryMap Map<String, String> params);

    @GET("/zhDisasterPoint/getXqpc")
    u<DangerousCheckBean> getXqpc(@Query("disaId") int disaId);

    @POST("/dangerAccount/qryHiddenDangerAdviceRecord")
    u<LawSubmitAdviceRecord> getZgAdviceHistory(@Query("hiddenId") String hiddenId);

    @POST("/riskTaskList/getUnRectify")
    u<ZgMissionsRecord> getZgMissions(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    @POST("RiskInspect/qryEnterpriseByPositionAndAreaCode")
    u<DispatchUserBean> getZgUser(@Query("areaCode") String areaCode, @Query("longitude") String longitude, @Query("latitude") String latitude);

    @GET("/zhDisasterPoint/selectZhDisasterList")
    u<DisasterSurveyBean> getZhDisasterList(@QueryMap Map<String, String> params);

    @GET("/zhSite/getZhSite")
    u<ResidenceDetailBean> getZhSite(@QueryMap Map<String, String> params);

    @GET("/zhSite/getZhSiteUser")
    u<ResettlementDetailBean> getZhSiteUser(@QueryMap Map<String, Object> params);

    @GET("/zhSite/selectZhSiteUserList")
    u<ResettlementPeopleBean> getZhSiteUserList(@QueryMap Map<String, Object> params);

    @GET("/zhDisasterPoint/zhPointDataStatic")
    u<DisasterPointStatisticsBean> getzhPointDataStatic(@QueryMap Map<String, Object> params);

    @POST("/AccidentDynamic/withoutDelay")
    u<BaseRecord> immediatelyGo(@Query("accidentId") int accidentId, @Query("userId") int userId, @Query("lgt") String lgt, @Query("lat") String lat, @Query("personCount") int personCount,
                                @Query("goods") String goods, @Query("organName") String organName, @Query("phone") String phone, @Query("userName") String userName, @Query("deviceNo") String deviceNo);

    @POST("/dailyAnswer/addRecord")
    u<InserRecord> inserRecord(@Query("answerTimeTerm") String answerTimeTerm, @Query("answerUseTime") String answerUseTime, @Query("createTime") String createTime, @Query("enterpriseId") String enterpriseId,
                               @Query("examPaperName") String examPaperName, @Query("examType") String examType, @Query("falseQuizIds") String falseQuizIds, @Query("quizIds") String quizIds,
                               @Query("quizAnswers") String quizAnswers, @Query("score") String score, @Query("trueQuizIds") String trueQuizIds, @Query("userId") String userId, @Query("userName") String userName);

    @POST("/HiddenDangerRectify/inspectStatByDay")
    u<InspectStatByDayRecord> inspectStatByDay(@Query("userId") String userId);

    @POST("/HiddenDangerRectify/inspectStatByMonth")
    u<InspectStatByMonthRecord> inspectStatByMonth(@Query("userId") String userId);

    @POST("/docSend/isLegalPerson")
    u<BaseRecord> isLegalPerson(@Query("enterpriseId") String enterpriseId, @Query("phone") String phone);

    @POST("/company/registerTask/batchSaveIssueTask")
    u<BaseRecord> issue(@Query("areaCode") String areaCode, @Query("companyTypeId") Integer companyTypeId, @Query("state") Integer state, @Query("taskContent") String taskContent, @Query("type") int type,
                        @Query("userId") int userId, @Query("userName") String userName, @Query("studyTime") String studyTime, @Query("videoUrl") String videoUrl);

    @POST("/enterpriseMapDetail/meddleHidden")
    u<CommitsRecord> meddleHidden(@Query("enterpriseId") String enterpriseId, @Query("hiddenId") String hiddenId, @Query("meddledDesc") String meddledDesc, @Query("userId") String userId, @Query("userName") String userName);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/medicalDisputeApp/medicalDisputesFinish")
    u<CommitsRecord> medicalDisputesFinish(@Body HospitalDisputeCloseBean bean);

    @POST("/safetyMeeting/meetingPeople")
    u<NotLearnNameRecord> meetingPeople(@Query("mid") String mid);

    @POST("/disasterTransfer/modTransfer")
    u<BaseRecord> modTransfer(@Body DisasterTransferPeopleBean bean);

    @POST("/enterpriseMapDetail/modifyRectPerson")
    u<CommitsRecord> modifyRectPerson(@Query("hiddenDangerId") String hiddenDangerId, @Query("meddledDesc") String meddledDesc, @Query("rectDate") String rectDate, @Query("rectUserId") String rectUserId,
                                      @Query("rectName") String rectName, @Query("userId") String userId, @Query("userName") String userName, @Query("disposer") String disposer);

    @Multipart
    @POST("/lawFul/uploadFileALOSS")
    u<BaseRecord> ocr(@Part x.b_2 part, @Query("type") int type);

    @POST("/zhSite/optionZhSiteUser")
    u<BaseRecord> optionZhSiteUser(@Body AddResettlementPeopleBean bean);

    @POST("/bigDisasterCommand/changeResponse")
    u<BaseRecord> postChangeResponse(@Body ChangeResponseBean bean);

    @POST("/bigDisasterCommand/changeWarning")
    u<BaseRecord> postChangeWarning(@Body ChangeWarningBean bean);

    @POST("/disasterMonitor/addDisasterMonitorData")
    u<BaseRecord> postDisasterMonitorData(@Body PostTestingDataBean bean);

    @POST("/disasterRecord/addDisasterRecord")
    u<BaseRecord> postDisasterRecord(@Body DisasterReportBean bean);

    @POST("/bigDisasterCommand/resubmit")
    u<BaseRecord> postDisasterReportAgain(@Body DisasterReportAgainBean bean);

    @POST("/bigDisasterCommand/dispatchDisaster")
    u<BaseRecord> postDispatchDisaster(@QueryMap Map<String, String> params);

    @POST("/bigDisasterCommand/overDisaster")
    u<BaseRecord> postOverDisaster(@QueryMap Map<String, String> params);

    @POST("/zhDisasterPoint/voiceSpeak")
    u<BaseRecord> postVoiceSpeak(@QueryMap Map<String, Object> params);

    @POST("/bigDisasterCommand/executeTask")
    u<BaseRecord> postXExecuteTask(@QueryMap Map<String, String> params);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/HiddenDangerRectify/sendUrged")
    u<PressTaskRecord> pressTask(@Query("organId") String organId, @Body PressParamterBean bean);

    @POST("/company/registerTask/batchSaveIssueTaskByIds")
    u<BaseRecord> publish(@Query("ids") String ids, @Query("taskContent") String taskContent, @Query("companyTypeCode") Integer companyTypeCode, @Query("taskType") int taskType, @Query("companyTypeId") Integer companyTypeId,
                          @Query("userId") int userId, @Query("userName") String userName, @Query("studyTime") String studyTime, @Query("videoUrl") String videoUrl);

    @POST("/docSend/receiveDoc")
    u<BaseRecord> putDocument(@Query("id") String id, @Query("enterpriseId") String enterpriseId, @Query("feedbackAtta") String feedbackAtta, @Query("feedbackMsg") String feedbackMsg,
                              @Query("feedbackUserId") String feedbackUserId, @Query("feedbackUserName") String feedbackUserName);

    @POST("/RiskInspect/qryHdAppraiseById")
    u<HdAppraiseRecord> qryHdAppraiseById(@Query("hdId") String hdId);

    @GET("/payInfo/qryRewardPermission")
    u<RewardPermissionRecord> qryRewardPermission(@Query("userId") int userId, @Query("enterId") int enterId);

    @GET("/disasterTransfer/qryUserByDisaId")
    u<TransferFzrRecord> qryUserByDisaId(@QueryMap Map<String, Object> params);

    @POST("/VideoMission/queryRecordwithPage")
    u<QueryRecordwithPageRecord> queryRecordwithPage(@QueryMap Map<String, String> params);

    @POST("/VideoMission/queryTaskwithPage")
    u<QueryTaskwithPageRecord> queryTaskwithPage(@Query("page") String page, @Query("pageSize") String pageSize, @Query("userId") String userId);

    @POST("/VideoMission/queryVideowithPage")
    u<QueryVideowithPageRecord> queryVideowithPage1(@Query("page") String page, @Query("pageSize") String pageSize, @Query("userId") String userId, @Query("enterpriseId") String enterpriseId, @Query("type") String type);

    @POST("/VideoMission/queryIndustryWithPage")
    u<QueryVideowithPageRecord> queryVideowithPage2(@Query("page") String page, @Query("pageSize") String pageSize, @Query("userId") String userId, @Query("enterpriseId") String enterpriseId, @Query("type") String type);

    @POST("/disasterRefresh/refreshTransferData")
    u<TransferPeopleNewBean> refreshTransferData(@QueryMap Map<String, Object> params);

    @POST("/InspectionTaskTransfer/refusedTask")
    u<RefuseTaskRecord> refuseTransform(@Query("taskId") String taskId, @Query("userId") String userId);

    @POST("/zrDutyApp/reminder")
    u<CommitsRecord> reminderDuty(@Query("enterpriseId") String enterpriseId, @Query("loginId") String loginId, @Query("loginName") String loginName, @Query("userId") String userId,
                                  @Query("userName") String userName, @Query("remindEnterpriseId") String remindEnterpriseId, @Query("content") String content);

    @POST("/HideDanger/rewardMoney")
    u<BaseRecord> rewardMoney(@Query("hdId") int hdId, @Query("userId") int userId, @Query("userName") String userName, @Query("state") int state);

    @POST("/AccidentRep/rewardMoneySG")
    u<BaseRecord> rewardMoneySG(@Query("sgId") int sgId, @Query("userId") int userId, @Query("userName") String userName, @Query("state") int state);

    @GET("/hospitalWaste/rubbishCate")
    u<RubishCateRecord> rubbishCate(@Query("enterpriseId") String enterpriseId);

    @POST("/riskpoint/saveVoiceRecord")
    u<CommitsRecord> saveVoiceRecord(@Query("enterpriseId") String enterpriseId, @Query("voiceTip") String voiceTip);

    @POST("/RiskPoint/searchUserByOrgId")
    u<SearchUserBarbarismRecord> searchUserByOrgId(@Query("enterpriseId") String enterpriseId, @Query("organName") String organName);

    @POST("/RiskPoint/searchUserByOrgId")
    u<SearchUserBarbarismRecord> searchUserByOrgId2(@Query("enterpriseId") String enterpriseId, @Query("organName") String organName, @Query("isSafetyOfficer") String isSafetyOfficer);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/seccommit/add")
    u<CommitsRecord> seccommitAdd(@Body SeccommitBean bean);

    @GET("/seccommit/limitOne")
    u<SeccommitLimitOneRecord> seccommitLimitOne(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    @POST("/FamilyEducation/selectAllByMissionThemewithPage")
    u<MissionThemeRecord> selectAllByMissionThemewithPage(@Query("state") String state, @Query("userId") String userId, @Query("page") String page, @Query("pageSize") String pageSize);

    @POST("/FamilyEducation/selectByEducationId")
    u<MissionThemeDetailRecord> selectByEducationId(@Query("id") String id, @Query("type") String type);

    @GET("/examPaper/selectByEnterIdAndDayOrFormal")
    u<ExamStaticsRecord> selectByEnterIdAndDayOrFormal(@Query("enterpriseId") String enterpriseId, @Query("type") String type, @Query("examPaperId") String examPaperId, @Query("examPaperName") String examPaperName);

    @POST("/MobileLogin/selectByPhone")
    u<SelectPhoneRecord> selectByPhone(@Query("enterpriseId") String enterpriseId, @Query("phone") String phone);

    @POST("/HiddenDangerRectify/selectHiddenRate")
    u<SelectHiddenRateRecord> selectHiddenRate(@QueryMap Map<String, String> params);

    @POST("/HiddenDangerRectify/getHiddenDangerCount")
    u<HiddenDangerNumRecord> selectHiddenStatistics(@QueryMap Map<String, String> params);

    @POST("/MobileLogin/selectById")
    u<LoginOtherRecord> selectLoginById(@Query("userId") String userId);

    @POST("/Accident/selectToDay")
    u<ToDayAccidentRecord> selectToDayAccident(@Query("enterpriseId") String enterpriseId);

    @POST("/zyPolicies/selectZyPoliciesById")
    u<ZyPoliciesRecord> selectZyPoliciesById(@Query("zyType") String zyType);

    @GET("/entryEdu/entryPass")
    u<VisitDetail> setPastApply(@Query("entryId") Integer entryId, @Query("isPass") boolean isPass, @Query("loginId") Integer loginId, @Query("mobile") String mobile, @Query("opinion") String opinion, @Query("validTime") String validTime);

    @POST("/HiddenDangerRectify/updateDangerLevel")
    u<TerribleRiskRecord> setTerribleRisk(@Query("dangerLevel") String dangerLevel, @Query("hiddenId") String hiddenId, @Query("userName") String userName, @Query("userId") String userId);

    @POST("/HiddenDangerRectify/modifyRectPerson")
    u<SetZgUserNewRecord> setZgUserNew(@Query("hiddenDangerId") String hiddenDangerId, @Query("rectDate") String rectDate, @Query("rectName") String rectName, @Query("rectUserId") String rectUserId, @Query("meddledDesc") String meddledDesc,
                                       @Query("userId") String userId, @Query("userName") String userName, @Query("method") String method, @Query("disposer") String disposer, @Query("riskPointLevel") int riskPointLevel);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/safetyTrain/startPreJobTrain")
    u<CommitsRecord> startPreJobTrain(@Body FindPreJobTrainTemplateRecord.ListBean bean);

    @GET("/riskpoint/stopUserVoiceRecord")
    u<CommitsRecord> stopUserVoiceRecord(@Query("enterpriseId") String enterpriseId, @Query("isValid") String isValid);

    @POST("/safetyTrain/stuFinishProTrain")
    u<CommitsRecord> stuFinishProTrain(@Query("loginUserId") String loginUserId, @Query("trainId") String trainId, @Query("userSign") String userSign);

    @POST("/AccidentRep/submitDispatchMsg")
    u<BaseRecord> submitDispatch(@Query("enterId") int enterId, @Query("sgId") int sgId, @Query("status") int status, @Query("userId") String userId, @Query("disMsg") String disMsg, @Query("loginId") int loginId);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/AccidentDynamic/dynamicDataSubmit")
    u<BaseRecord> submitDynamicData(@Body SubmitDynamicRecord bean);

    @POST("/disasterInspectController/submitInspectTask")
    u<BaseRecord> submitInspectTask(@Query("address") String address, @Query("descs") String descs, @Query("photo") String photo, @Query("sign") String sign, @Query("taskId") int taskId);

    @POST("/lawFul/agendaSubmit")
    u<BaseRecord> submitLawNode(@Query("agendaId") int agendaId, @Query("caseId") int caseId, @Query("caseNode") String caseNode, @Query("dealUserId") int dealUserId, @Query("dealUserName") String dealUserName,
                                @Query("instanceId") int instanceId, @Query("message") String message, @Query("nodeId") int nodeId, @Query("state") int state);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/dangerAccount/submitDangerLog")
    u<BaseRecord> submitLogData(@Body SubmitLogRecord bean);

    @POST("/FireSystemController/saveHanleAlarm")
    u<BaseRecord> sumbitMonitor(@Body SubmitMonitorRecord bean);

    @POST("/dangerAccount/addHiddenDangerAdvice")
    u<BaseRecord> sumbitZgAdvice(@Body LawSubmitAdvice bean);

    @POST("/AccidentRep/rescueTaskAssignment")
    u<BaseRecord> taskAssignment(@Query("sgId") int sgId, @Query("teamUserId") int teamUserId, @Query("userId") int userId);

    @POST("/safetyTrain/teacherFinishProTrain")
    u<CommitsRecord> teacherFinishProTrain(@Query("teacherSign") String teacherSign, @Query("trainId") String trainId);

    @GET("/safetyExam/findExamRecord")
    u<SafeTestListBean> testRecord(@Query("page") int page, @Query("pageSize") int pageSize, @Query("enterName") String enterName, @Query("wgEnterId") int wgEnterId, @Query("examiner") String examiner, @Query("startDate") String startDate, @Query("endDate") String endDate);

    @POST("/InspectionTaskTransfer/taskTranfer")
    u<SetZgUserNewRecord> transNotXj(@Query("applicantId") String applicantId, @Query("applicantName") String applicantName, @Query("enterpriseId") String enterpriseId, @Query("recipientId") String recipientId,
                                     @Query("recipientName") String recipientName, @Query("taskEndDate") String taskEndDate, @Query("taskId") String taskId);

    @POST("/riskTraceApp/updateDoc")
    u<CommitsRecord> updateDoc(@Query("id") String id, @Query("status") String status, @Query("feedbackMsg") String feedbackMsg);

    @POST("/zrDutyApp/updateSign")
    u<CommitsRecord> updateDutySign(@Query("userId") String userId, @Query("organId") String organId, @Query("appoName") String appoName, @Query("sign") String sign, @Query("userName") String userName);

    @POST("/VideoMission/updateExperience")
    u<UpdateExperienceRecord> updateExperience(@Query("experience") String experience, @Query("uId") String uId);

    @GET("/Library/updateUserMyChannel")
    u<BaseRecord> updateMyChannel(@Query("userId") int userId, @Query("myChannel") String myChannel);

    @POST("/MobileLogin/updatePhoto")
    u<PersonalUpdateSign> updatePersonalSignData(@Query("photo") String photo, @Query("userId") Integer userId);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/FamilyEducation/updatePersonnel")
    u<CommitsRecord> updatePersonnel(@Body EducationFamily bean);

    @POST("/zhSite/updatePlacement")
    u<BaseRecord> updatePlacement(@QueryMap Map<String, String> params);

    @POST("/disasterTransfer/updatetransferState")
    u<BaseRecord> updatetransferState(@Body PostPeopleMoveBean bean);

    @POST("/AccidentRep/report")
    u<BaseRecord> uploadAccident(@Body UploadAccidentBean bean);

    @POST("/AccidentDynamic/sendLocation")
    u<BaseRecord> uploadLocation(@Query("lat") String lat, @Query("lng") String lng, @Query("accidentId") int accidentId, @Query("userId") int userId, @Query("type") int type);

    @POST("/disasterTransfer/uploadTransferSP")
    u<BaseRecord> uploadTransferSP(@QueryMap Map<String, Object> params);

    @POST("RiskManagement/urgeHiddenDanger")
    u<CommitsRecord> urgeHiddenDanger(@Query("enterpriseId") String enterpriseId, @Query("loginName") String loginName, @Query("loginUserId") String loginUserId, @Query("message") String message, @Query("orgId") String orgId);

    @POST("/RiskManagement/urgeInCharger")
    u<CommitsRecord> urgeInCharger(@Query("enterpriseId") String enterpriseId, @Query("inChargerId") String inChargerId, @Query("loginName") String loginName, @Query("riskPointName") String riskPointName);

    @POST("/RiskManagement/urgeRiskInCharger")
    u<CommitsRecord> urgeRiskInCharger(@Query("enterpriseId") String enterpriseId, @Query("loginName") String loginName, @Query("loginUserId") String loginUserId, @Query("message") String message);

    @POST("/Adminuser/confirmCode")
    u<BaseRecord> verifyAndResetPwd(@Query("phone") String phone, @Query("code") String code);

    @POST("/vod/videoPublish")
    u<BaseRecord> videoPublish(@Query("videoId") String videoId, @Query("coverUrl") String coverUrl, @Query("title") String title, @Query("description") String description, @Query("tags") String tags,
                               @Query("duration") int duration, @Query("size") int size, @Query("cateId") int cateId, @Query("cateName") String cateName, @Query("userId") int userId, @Query("enterId") int enterId);

    @POST("/RiskManagement/waringInspect")
    u<CommitsRecord> waringInspect(@Query("enterpriseId") String enterpriseId, @Query("inspectUserId") String inspectUserId, @Query("loginName") String loginName, @Query("riskPointName") String riskPointName,
                                   @Query("orgName") String orgName, @Query("waringType") String waringType);

    @POST("/HiddenDangerRectify/unqualified")
    u<RiskYsRefuseRecord> ysRefuse(@Query("hiddenDangerId") String hiddenDangerId, @Query("acceptUserId") String acceptUserId, @Query("acceptUserName") String acceptUserName, @Query("stateChangedReason") String stateChangedReason);
}
