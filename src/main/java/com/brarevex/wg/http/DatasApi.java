/*
 * Declares the app's HTTP endpoints as a Retrofit service: each method maps one server path to an
 * RxJava Single that carries the decoded reply. Calling a method sends nothing; the request goes
 * out when the returned Single is subscribed, and each subscription issues its own request.
 * Arguments reach the server in three ways: @Query, @QueryMap and @Path values in the URL, @Body
 * objects serialized by the Retrofit instance's converter, and one multipart upload. The record
 * and bean types are the decoded response bodies. The interface holds no state and imposes no
 * order on its calls.
 */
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

import io.reactivex.Single;

import okhttp3.MultipartBody;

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

/**
 * Retrofit builds the implementation at runtime from these annotations. Paths that start with a
 * slash resolve against the host root of the base URL, while the few without one resolve against
 * the base URL's own path; the two differ only when the base URL carries a path. Several server
 * paths are mapped by more than one method, with different parameters or response types, so
 * changing one endpoint can mean updating its twins too.
 */
public interface DatasApi {
    // 登录
    @POST("/MobileLogin/logOn")
    Single<LoginRecord> login(@Query("loginName") String username, @Query("password") String password);

    // 意见反馈
    @GET("/MobileLogin/findByUserIdwithPage")
    Single<FeedBackListBean> getFeedBackListAndDetail(@Query("page") int index, @Query("pageSize") int size, @Query("userId") int userId);

    // 意见反馈
    @POST("/MobileLogin/insertUserFeedback")
    Single<BaseRecord> sumbitFeedBack(@Query("attr") String attr, @Query("cate") int cate, @Query("content") String content, @Query("enterId") int enterId, @Query("userId") int userId, @Query("userName") String userName);

    // 更改信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/MobileLogin/updatePassword")
    Single<ChangeInfoRecord> editInfo(@Body LogoutParamsBean paramsBean);

    // 注册
    @POST("/company/registerDeal/saveCompanyRegisterInst")
    Single<BaseRecord2> create(@Body XfUnitAddBean bean);

    // 获取最新通知
    @GET("/notice/findAPPNewestNotice")
    Single<NewestNoticeRecord> findAPPNewestNotice(@Query("enterpriseId") String enterpriseId);

    // 根据用户ID查询信息
    @POST("/Adminuser/idByName")
    Single<UserInfoRecord> idByName(@Query("userId") String userId);

    // 首页待办事项
    @GET("/menuRole/findWaitDeal")
    Single<WaitDealRecord> findWaitDeal(@Query("enterpriseId") String enterpriseId, @Query("loginId") String loginId, @Query("page") String page, @Query("pageSize") String pageSize);

    // APP系统菜单
    @GET("/menuRole/findAPPMenuByUserId")
    Single<AppResourceRecord> findAPPMenuByUserId(@Query("loginUserId") String loginUserId);

    // 首页巡检任务待办，待接收任务
    @GET("/insTask/qryInsTaskWithnot4App")
    Single<XjMissionsNotRecord> getXjNotMissions(@Query("userId") String userId, @Query("enterId") Integer enterId);

    // 根据公司类型获取固化数据
    @GET("/company/registerConfig/qryCompanyTypeDefApp")
    Single<XfUnitTempleBean> queryTempleData(@Query("areaCode") String areaCode, @Query("typeId") int typeId);

    // 获取公司类型
    @GET("/company/registerConfig/qrySimpleCompanyTypeDefApp")
    Single<XfTypeBean> queryTypeData(@Query("areaCode") String areaCode);

    // 根据经纬度和区域编码查询企业
    @POST("RiskInspect/qryEnterpriseByPositionAndAreaCode")
    Single<AccidentCanUploadBean> judgeCanUpload(@Query("latitude") String latitude, @Query("longitude") String longitude, @Query("areaCode") String areaCode);

    // 点赞和回复
    @GET("/company/registerDeal/commentCompanyRegister")
    Single<XfOperateBean> likeOrUnLike(@Query("commentId") Integer commentId, @Query("commentType") int commentType, @Query("loginUserId") int loginUserId, @Query("registerInstId") int registerInstId);

    // 获取单位列表
    @GET("/company/registerDeal/qryCompanyRegisterInstList")
    Single<XfUnitDetailListBean> queryUnitList(@Query("areaCode") String areaCode, @Query("companyName") String companyName, @Query("companyTypeId") int companyTypeId, @Query("yearMonth") String yearMonth, @Query("loginUserId") int loginUserId,
                                          @Query("areaLevel3") String areaLevel3, @Query("areaLevel4") String areaLevel4, @Query("areaLevel5") String areaLevel5, @Query("page") int page, @Query("pageSize") int pageSize);

    // 获取单位详情
    @GET("/company/registerDeal/qryCompanyRegisterInstDetail")
    Single<XfUnitDetailBean> queryXfDetail(@Query("loginUserId") int loginUserId, @Query("registerInstId") int registerInstId);

    // 修改企业
    @POST("/company/registerDeal/modifyCompanyRegisterInst")
    Single<BaseRecord> modify(@Body XfUnitAddBean bean);

    // 获取注册统计
    @GET("/company/registerStatistics/registerStatistics")
    Single<XfUnitManagerListBean> queryXfList(@Query("areaCode") String areaCode, @Query("companyTypeId") Integer companyTypeId, @Query("createTime") String createTime);

    // 查询下发任务
    @GET("/company/registerTask/qryIssueTasks")
    Single<XfTaskDetailBean> publishTaskDeatil(@Query("areaCode") String areaCode, @Query("page") int page, @Query("pageSize") int pageSize, @Query("taskType") int taskType, @Query("companyTypeId") Integer companyTypeId, @Query("companyName") String companyName, @Query("taskState") Integer taskState, @Query("yearMonth") String yearMonth);

    // 发布任务统计
    @GET("/company/registerStatistics/taskStatistics")
    Single<XfTaskListBean> publishTaskList(@Query("areaCode") String areaCode, @Query("areaLevel3") String areaLevel3, @Query("areaLevel4") String areaLevel4, @Query("areaLevel5") String areaLevel5, @Query("type") int type, @Query("yearMonth") String yearMonth);

    // 危险源抢险处置信息总览
    @GET("/company/registerStatistics/rescueStatistics")
    Single<XfRescueListBean1> queryXfRescueList(@Query("areaCode") String areaCode, @Query("companyTypeCode") Integer companyTypeCode, @Query("yearMonth") String yearMonth);

    // 危险源抢险处置信息明细
    @GET("/companyRescue/findRescueForPage")
    Single<XfResumePowerListBean> queryResumeList(@Query("areaCode") String areaCode, @Query("companyName") String companyName, @Query("companyTypeCode") int companyTypeCode,
                                          @Query("areaCode3") String areaCode3, @Query("areaCode4") String areaCode4, @Query("areaCode5") String areaCode5, @Query("page") int page, @Query("pageSize") int pageSize, @Query("yearMonth") String yearMonth);

    // 提交抢险
    @POST("/companyRescue/addRescue")
    Single<BaseRecord> addXfRescue(@Body XfRescueAddBean bean);

    // 更改抢险
    @POST("/companyRescue/updateRescue")
    Single<BaseRecord> updateXfRescue(@Body XfRescueAddBean bean);

    // 获取抢险
    @GET("/companyRescue/findRescueDetail")
    Single<XfRescueDetailBean> XfRescueDetail(@Query("rescueId") int rescueId);

    // 通过经纬度定位，获取精确到下一级行政地址
    @POST("/company/registerConfig/qryDetailedAreaCodesByPositionAndAreaCode")
    Single<XfUnitAreaBean> queryArea(@Query("areaCode") String areaCode, @Query("latitude") String latitude, @Query("longitude") String longitude);

    // 获取下一级行政区域
    @POST("/Adminuser/getArea")
    Single<XfUnitNextAreaBean> queryNextArea(@Query("areaCode") String areaCode);

    /**
     * Posts the JobTicketStartBean as a JSON body. The path differs by one letter from
     * updateByPrimaryKeySelective below, which posts a FireParamBeanCopy instead, so the two are
     * easy to swap by mistake.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/JobSlip/updateByPrimaryKeysSelective")
    Single<CommitsRecord> updateByPrimaryKeysSelective(@Body JobTicketStartBean bean);

    // 搜索用户
    @POST("/JobSlip/searchUser")
    Single<SearchUserRecord> searchUserJobTicket(@Query("enterpriseId") String enterId, @Query("search") String search);

    // 查询特殊作业
    @POST("/JobSlip/specialOperatingVos")
    Single<SpecialOperatingVosRecord> specialOperatingVos(@Query("enterpriseId") String enterId, @Query("search") String search);

    // 根据状态查询作业申请单
    @POST("/JobSlip/searchByZyApplywithPage")
    Single<SearchByZyApplywithPageRecord> searchByZyApplywithPage(@QueryMap Map<String, String> map);

    // aID去查询作业申请单详情
    @POST("/JobSlip/selectByaId")
    Single<JobTicketDetailRecord> selectByaId(@Query("aId") String aId);

    // 提交作业申请单验收结果
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/JobSlip/updateByPrimaryKey")
    Single<CommitsRecord> updateByPrimaryKey(@Body JobTicketInspectBean bean);

    // 流程日志
    @POST("/JobSlip/selectLog")
    Single<SelectLogRecord> selectLog(@Query("aId") String id);

    // 查询审核流程
    @POST("/JobSlip/selectProcess")
    Single<JobTicketProcessRecord> selectProcess(@Query("userId") String id);

    // 新增作业申请
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/JobSlip/add")
    Single<CommitsRecord> addFireWork(@Body FireParamBean bean);

    // 查询作业任务
    @POST("/JobSlip/selectTask")
    Single<FireWorkInspectRecord> selectTask(@Query("types") String roles, @Query("userId") String userId, @Query("page") String page, @Query("pageSize") String pageSize);

    // 作业申请审批
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/JobSlip/updateApprove")
    Single<CommitsRecord> updateApprove(@Body UpdateJobTicketBean bean);

    // 新增作业申请（含巡检数据）: the inspection data travels in fireParamBean.tZyInspectTask, as the
    // callers of addFireWork set it, since a request has one body.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/JobSlip/add")
    Single<CommitsRecord> addFireWorkWithXj(@Body FireParamBean fireParamBean);

    // 验收确认
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/JobSlip/updateByPrimaryKeySelective")
    Single<CommitsRecord> updateByPrimaryKeySelective(@Body FireParamBeanCopy bean);

    // 分页查询作业申请流程
    @POST("/JobSlip/selectProcesswithPage")
    Single<TZyApplyPageInfoRecord> selectProcesswithPage(@Query("page") String page, @Query("pageSize") String pageSize, @Query("types") String roles, @Query("userId") String userId);

    // 分页查询作业申请
    @POST("/JobSlip/tZyApplyPageInfo")
    Single<TZyApplyPageInfoRecord> tZyApplyPageInfo(@Query("page") String page, @Query("pageSize") String pageSize, @Query("types") String roles, @Query("userId") String userId);

    /**
     * Every value travels in the query string, so the POST body is empty. The enterId argument is
     * sent under the name enterpriseId, and any null argument is left out of the URL.
     */
    @POST("/JobSlip/selectByTypeAndId")
    Single<SelectByTypeAndIdRecord> selectByTypeAndId(@Query("enterpriseId") String enterId, @Query("type") String type, @Query("checkType") String checkType);

    // 提交课程信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/traiApp/insertTraiRecord")
    Single<CommitsRecord> insertTraiRecord(@Body TrainBean bean);

    // 查询作业申请处理结果
    @POST("/JobSlip/selectProcessAll")
    Single<SelectProcessRecord> selectProcessAll(@Query("userId") String userId);

    // 查询作业申请数量
    @POST("/JobSlip/tZyApplyStatistics")
    Single<TzApplyStaticsticsRecord> tZyApplyStatistics(@Query("enterpriseId") String enterpriseId);

    // 查询作业申请政府或企业table
    @POST("/JobSlip/selectByZyAndEnterpriseId")
    Single<ZyAndEnterpriseRecord> selectByZyAndEnterpriseId(@Query("userId") String userId, @Query("enterpriseId") String enterpriseId, @Query("types") String types, @Query("process") String process, @Query("page") String page, @Query("pageSize") String pageSize);

    // 培训名字
    @GET("/traiApp/selectByEnterId")
    Single<TrainAppRecord> selectTraiApp(@Query("enterId") String enterId);

    // 提交培训项
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/traiApp/insertSchGrade")
    Single<CommitsRecord> insertSchGrade(@Body TrainItemBean bean);

    // 查询培训记录
    @GET("/traiApp/selectRecordByTraiId")
    Single<TrainAppRecordBean> selectRecordByTraiId(@Query("traiId")int traiId);

    // 查询请假列表
    @GET("/schGrade/selectByAllSchAttendancewithPage")
    Single<SchAttendanceRecord> selectByAllSchAttendancewithPage(@Query("enterpriseId") String enterId, @Query("userId") String userId, @Query("type") String type, @Query("leaveType") String leaveType, @Query("studentName") String studentName, @Query("time") String time, @Query("classId") String classId, @Query("page") String page, @Query("pageSize") String pageSize);

    // 保存请假信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/schGrade/insertSchAttendanceList")
    Single<CommitsRecord> insertSchAttendanceList(@Body ArrayList<AttendanceAddBean> bean);

    // 查询培训项详情
    @GET("/traiApp/selectByIdTraiItem")
    Single<FindTrainAppItemRecord> selectByIdTraiItem(@Query("id") String id);

    // 查询培训记录详情
    @GET("/traiApp/selectByIdRecord")
    Single<FindTrainAppRecord> selectTraiAppRecord(@Query("id") String id);

    // 查询班级下拉
    @GET("/schGrade/selectByDirectorIdClass")
    Single<DirectorListRecord> selectByDirectorIdClass(@Query("userId") String userId);

    // 查询学生列表
    @GET("/schGrade/selectByDirectorId")
    Single<DirectorStudentRecord> selectByDirectorId(@Query("classId") String classId, @Query("userId") String userId);

    // 查询参会人员
    @POST("/safetyMeeting/findMeetingPeople")
    Single<MeetingPeopleRecord> findMeetingPeople(@Query("meetId") String meetId);

    // 分页查询培训项
    @GET("/traiApp/selectByAllTraiItemwithPage")
    Single<SafeTrainRecord> selectByAllTraiItemwithPage(@Query("enterId") String enterpriseId, @Query("userId") String userId, @Query("title") String title, @Query("teacher") String teacher, @Query("startTime") String startTime,
                                                         @Query("endTime") String endTime, @Query("page") String page, @Query("pageSize") String pageSize);

    // 分页查询培训记录
    @GET("/traiApp/selectRecordwithPage")
    Single<SafeTrainRecord> selectRecordwithPage(@Query("enterId") String enterpriseId, @Query("title") String title, @Query("teacher") String teacher, @Query("startTime") String startTime,
                                                   @Query("endTime") String endTime, @Query("page") String page, @Query("pageSize") String pageSize);

    // 根据会议模板查询会议
    @GET("/SecurityMeet/selectMeetingByMid")
    Single<MeetingMidRecord> selectMeetingByMid(@Query("meetingTemplateId") String meetingTemplateId);

    // 查询模版列表
    @POST("/SecurityMeet/findMeetsTemplate")
    Single<FindMeetsTemplateRecord> findMeetsTemplate(@Query("enterpriseId") String id, @Query("userId") String user, @Query("type") String type, @Query("cycle") String cycle, @Query("startTime") String startTime, @Query("endTime")String endTime, @Query("title") String title, @Query("page") String page, @Query("pageSize")String pageSize);

    // 查询会议模板人员
    @GET("SecurityMeet/selectByMeetingId")
    Single<MeetingPeopleRecord> selectByMeetingId(@Query("meetingTemplateId") String meetingTemplateId);

    // 查询会议
    @POST("/safetyMeeting/findMyMeeting")
    Single<MeetingsRecord> findMyMeeting(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("page") String page, @Query("pageSize")String pageSize);

    // 查询会议
    @POST("/safetyMeeting/findMyOrganMeet")
    Single<MeetingsRecord> findMyOrganMeet(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("page") String page, @Query("pageSize")String pageSize);

    // 查询会议
    @POST("/safetyMeeting/findMyJoinMeet")
    Single<MeetingsRecord> findMyJoinMeet(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("page") String page, @Query("pageSize")String pageSize);

    // 会议签到
    @POST("/safetyMeeting/meetingSign")
    Single<CommitsRecord> meetingSign(@Query("flag") String flag, @Query("meetId") String meetId, @Query("peopleId") String peopleId);

    // 开始会议
    @POST("/safetyMeeting/startMeet")
    Single<CommitsRecord> startMeet(@Query("factStartTime") String factStartTime, @Query("meetId") String meetId, @Query("photoStart") String photoStart);

    // 结束会议
    @POST("/safetyMeeting/endMeet")
    Single<CommitsRecord> endMeet(@Query("factEndTime") String factEndTime, @Query("info") String info, @Query("meetId") String meetId,  @Query("photoEnd") String photoEnd, @Query("photoFile") String photoFile);

    // 查询会议记录
    @POST("/safetyMeeting/meetingRecord")
    Single<VideoChatInfoRecord> meetingRecord(@Query("meetId") String meetId);

    // 取消会议
    @POST("/safetyMeeting/cancelMeeting")
    Single<CommitsRecord> cancelMeeting(@Query("cancelReason") String cancelReason, @Query("meetId") String meetId);

    // 创建会议
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/safetyMeeting/insertMeetingTemp")
    Single<MeetingCreateRecord> insertMeetingTemp(@Body VideoChatCreateBean bean);

    // 添加会议附加内容
    @POST("/safetyMeeting/insertExtraContent")
    Single<CommitsRecord> insertExtraContent(@Query("classify") String classify, @Query("dangerDesc") String dangerDesc, @Query("dangerLevel") String dangerLevel, @Query("dangerName") String dangerName,
                                        @Query("dangerPhoto") String dangerPhoto, @Query("discoverTime") String discoverTime, @Query("discoverUserId") String discoverUserId, @Query("discoverUserName") String discoverUserName,
                                        @Query("enterpriseId") String enterpriseId, @Query("isMonitorInspect") String isMonitorInspect, @Query("isReport") String isReport, @Query("mid") String mid, @Query("rectifyTerm") String rectifyTerm,
                                        @Query("rectifyUserId") String rectifyUserId, @Query("rectifyUserName") String rectifyUserName, @Query("riskPointLevel") String riskPointLevel, @Query("subClassify") String subClassify);

    // 删除会议模板
    @POST("/SecurityMeet/deleteMeetingTemplateById")
    Single<CommitsRecord> deleteMeetingTemplateById(@Query("meetingTemplateId") String meetingTemplateId);

    // 查询未学习人员
    @POST("/VideoMission/notLearnName")
    Single<NotLearnNameRecord> notLearnName(@Query("tid") String tid);

    // 组户查询
    @POST("/userGroup/selectUserGroup")
    Single<UserGroupRecord> selectUserGroup(@Query("enterpriseId") String enterpriseId);

    // 组户添加
    @POST("/userGroup/insertUserGroup")
    Single<CommitsRecord> insertUserGroupById(@Query("id") String id, @Query("dealType")String type, @Query("createTime") String createTime, @Query("enterpriseId") String enterpriseId, @Query("groupName") String groupName, @Query("users") String users);

    // 根据ID查询用户组
    @POST("/userGroup/selectById")
    Single<UserGroupRecord> selectUserGroupById(@Query("ids") String ids);

    // 删除用户组
    @POST("/userGroup/deleteById")
    Single<CommitsRecord> deleteUserGroupById(@Query("ids") String ids);

    // 提交投诉举报
    @POST("/HideDanger/submitComplaintsReport")
    Single<BaseRecord> submitComplaintsReport(@Body SubmitComplaintBean complaintBean);

    /**
     * Sends userId and type as query parameters on an empty-bodied POST and decodes the reply as
     * FindByUserIdRecord.
     */
    @POST("/RiskManagement/findByUserId")
    Single<FindByUserIdRecord> findByUserId(@Query("userId") String userId, @Query("type") String type);

    // 获取相应组的权限
    @GET("/RiskManagement/selectJurisdiction")
    Single<BaseRecord> getAdvicePer(@Query("userId") String userId);

    // 新增提醒
    @POST("/RiskManagement/InsertZC")
    Single<SetZgUserNewRecord> commentScore(@Query("enterpriseId") String enterpriseId, @Query("remindContent") String remindContent, @Query("remindPerson") String remindPerson, @Query("remindTime") String remindTime, @Query("remindType")String remindType, @Query("reminder") String reminder, @Query("remindPersonId") String userId, @Query("reminderId") String reminderId);

    // 提交领导意见
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/RiskManagement/insertLeaderOpinion")
    Single<BaseRecord> commitYearAdvice(@Body YearAdviceBean bean);

    // 个人网格详情
    @POST("/RiskManagement/persionGridDetail")
    Single<PersionGridDetailRecord> persionGridDetail(@Query("flag") String flag, @Query("userId") String userId, @Query("enterpriseId") String enterpriseId, @Query("time") String time);

    // 子组组长数据
    @POST("/RiskManagement/gridsGetSubEnterUser")
    Single<SubEnterUserRecord> getGridSubEnterUser(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("time") String time, @Query("organName") String organName, @Query("organId") String organId);

    // 网格风险点统计
    @POST("/RiskManagement/findRiskPointGridsCount")
    Single<RiskGridTotalBean> getGridRiskFirstData(@Query("enterpriseId") String enterpriseId, @Query("date") String date, @Query("level") String level, @Query("riskType") String riskType);

    // 巡检组考核列表
    @POST("/RiskManagement/getSubEnterUser")
    Single<SubEnterUserRecord> getSubEnterUser(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("time") String time, @Query("userName") String userName);

    // 离线缓存个人任务
    @POST("/OfflineCaching/getTaskByPersonal")
    Single<TaskByPersonalRecord> getTaskByPersonal(@Query("userId") String userId, @Query("enterpriseId") String enterpriseId);

    // 查询上级企业ID
    @GET("/enterpriseMapDetail/findParentEnterId")
    Single<MapReturnRecord> getMapReturnId(@Query("enterpriseId") String enterpriseId);

    // 获取巡检任务内容
    @POST("/RiskInspect/getTaskContent")
    Single<TasksRecord> getTasks(@QueryMap Map<String, String> params);

    // 风险管控上传
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/RiskInspect/uploadRiskData")
    Single<XjUploadRecord> upLoadData(@Body UpLoadParamBean bean);

    // 离线巡检数据上传
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/RiskInspect/uploadRiskData")
    Single<XjUploadRecord> upLoadXjDataOffline(@Body UpLoadParamBean bean);

    // 获取风险内容
    @POST("/RiskInspect/getRiskContent")
    Single<RisksRecord> getRisks(@QueryMap Map<String, String> params);

    // 获取本人风险内容
    @POST("/RiskInspect/getRiskContentMyself")
    Single<RisksRecord> getRiskContentMyself(@QueryMap Map<String, String> params);

    // 查询区域位置及下级
    @GET("areaDivision/findPositionAndChild")
    Single<MapLineBean> getMapLine(@Query("enterpriseId") String enterpriseId);

    // 网格人员查询
    @POST("RiskManagement/gridsSelectUser")
    Single<GridOrganizationBean> getGridOrganzitionUser(@Query("enterpriseId") String enterpriseId, @Query("userName") String userName, @Query("userId") String userId, @Query("type") String type);

    // 网格下级企业
    @GET("RiskManagement/gridsGetSubEnterprises")
    Single<SubEnterpriseAllRecord> getGridEnterprisesAll(@Query("enterpriseId") String enterpriseId);

    // 查询按钮权限
    @POST("/HiddenDangerRectify/getPermissionbutton")
    Single<CheckPermissionRecord> checkPermission(@Query("disUserId") String disUserId, @Query("hiddenDangerId") String hiddenDangerId, @Query("loginUserId") String loginUserId);

    // 月度隐患看板
    @POST("/TaskBoard/findMonthDangerBoard")
    Single<ZgBoardRecord> getZgBoardNew(@Query("enterpriseId") String enterpriseId, @Query("myOrgId") String myOrgId, @Query("orgId") String orgId);

    // 月度巡检看板
    @POST("/TaskBoard/getMonthTaskBoard")
    Single<XjBoardRecord> getXjBoardNew(@Query("enterpriseId") String enterpriseId, @Query("myOrgId") String myOrgId, @Query("orgId") String orgId);

    // 首页下拉单位隐患治理列表
    @POST("/TaskBoard/getHiddenByOrg")
    Single<ZgBoardListRecord> getListZgBoard(@Query("orgId") String orgId);

    // 月度隐患看板
    @POST("/TaskBoard/monthDangerBoard")
    Single<ZgBoardRecord> getZgBoard(@Query("orgId") String orgId, @Query("enterpriseId") String enterpriseId);

    // 首页下拉单位巡检列表
    @POST("/TaskBoard/getTaskByOrg")
    Single<XjBoardListRecord> getListXjBoard(@Query("orgId") String orgId);

    // 网格首页默认数据
    @GET("/TaskBoard/gridshomePageDefaultData")
    Single<GridBoardRecord> getGridBoard(@Query("userId") String userId);

    // 首页下拉单位验收列表
    @POST("/TaskBoard/getAcceptanceByOrg")
    Single<ZgBoardListRecord> getListYsBoard(@Query("orgId") String orgId);

    // 父级部门点击查询子级下拉
    @POST("/TaskBoard/getAcceptanceBySubCode")
    Single<XjBoardRecord> getYsBoardChild(@Query("orgCode") String orgCode, @Query("enterpriseId") String enterpriseId);

    // 首页看板默认数据
    @POST("/TaskBoard/defaultData")
    Single<HomeBoardRecord> getHomeBoard(@Query("userId") String userId);

    // 父级部门点击查询子级下拉
    @POST("/TaskBoard/getTaskBySubCode")
    Single<XjBoardRecord> getXjBoardChild(@Query("orgCode") String orgCode, @Query("enterpriseId") String enterpriseId);

    // 父级部门点击查询子级下拉
    @POST("/TaskBoard/getHiddenBySubCode")
    Single<XjBoardRecord> getZgBoardChild(@Query("orgCode") String orgCode, @Query("enterpriseId") String enterpriseId);

    // 验收详情
    @POST("/riskTaskList/acceptDetailWG")
    Single<YsDetailRecord> getYsDetailData(@Query("hiddenId") String hiddenId, @Query("userId") String userId);

    // 保存验收补充
    @POST("/riskTaskList/saveAcceptSupplement")
    Single<BaseRecord> submitYsDetailData(@Body HdAcceptSupplement bean);

    // 待验收
    @POST("/riskTaskList/getUnAccept")
    Single<YsMissionsRecord> getYsMissions(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize, @Query("userId") String userId);

    // 巡检结果详情
    @POST("/RiskInspect/getInspectById")
    Single<XjOkRecord> getXjOkData(@Query("taskId") String taskId);

    // 巡检结果列表
    @POST("/RiskInspect/getInspectResult")
    Single<XjOkListRecord> getXjOkDataList(@Query("riskpointId") String riskpointId, @Query("enterpriseId") String enterpriseId);

    // 修改隐患类型
    @POST("/riskTaskList/updateHiddenType")
    Single<BaseRecord> updateHiddenType(@Query("userId") int userId, @Query("hiddenId") int hiddenId, @Query("bigCateType") int bigCateType, @Query("cateShortId") int cateShortId, @Query("dangerDesc") String dangerDesc);

    // 验收通过
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/HiddenDangerRectify/acceptance")
    Single<RiskYsRecord> ysOk(@Body YSOkBean bean);

    // 按风险点分页查询隐患
    @GET("/TwoSingleCard/hiddenByRiskPointIdwithPage")
    Single<RiskWithMultipleConditionRecord> hiddenByRiskPointIdwithPage(@Query("riskPointId") String riskPointId, @Query("page") String page, @Query("pageSize") String pageSize);

    // 设置隐患是否上报
    @POST("/HiddenDangerRectify/hiddenDangerIsUp")
    Single<CommitsRecord> hiddenDangerIsUp(@Query("hiddenId") String hiddenId, @Query("isUp") String isUp);

    // 按等级统计风险
    @POST("/RiskManagement/SearchLevel")
    Single<LevelCountRecord> getLevelCount(@Query("enterpriseId") String enterpriseId, @Query("riskType") String riskType);

    // 风险等级查询
    @POST("/RiskManagement/SearchRisk")
    Single<LevelListCountRecord> getLevelListCount(@Query("enterpriseId") String enterpriseId, @Query("level") String level, @Query("page") String page, @Query("pageSize") String pageSize, @Query("riskType") String riskType);

    // 查询风险点隐患
    @POST("/RiskManagement/findHidden")
    Single<RiskConditionListRecord> getRiskConditionList(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("riskPointId") String riskPointId, @Query("classify") String classify);

    // 风险点月度任务和隐患统计
    @POST("/RiskManagement/findMonthTaskAndHiddens")
    Single<RiskAllCountRecord> getRiskAllCount(@Query("riskPointId") String riskPointId);

    // 查询风险内容
    @POST("/RiskManagement/findRiskContent")
    Single<LevelListDetailRecord> getLevelListDetailCount(@Query("enterpriseId") String enterpriseId, @Query("riskPointId") String riskPointId);

    // 查询风险内容
    @POST("/RiskManagement/findRiskContent")
    Single<DangerContentListRecord> getLevelListDetailCountNew(@Query("enterpriseId") String enterpriseId, @Query("riskPointId") String riskPointId);

    // 风险点巡检统计
    @GET("/RiskManagement/findRiskPoint")
    Single<RiskPatrolStatisticsRecord> getRiskPatrolStatistics(@Query("enterpriseId") String enterpriseId, @Query("date") String date, @Query("name") String name, @Query("page") String page, @Query("pageSize") String pageSize, @Query("level") String level, @Query("riskType") String riskType);

    // 风险点任务数量
    @POST("/RiskManagement/findTaskCount")
    Single<RiskPatrolStatisticsNumRecord> getRiskPatrolStatisticsNum(@Query("date") String date, @Query("riskPointId") String riskPointId);

    // 风险点任务列表
    @POST("/RiskManagement/findTask")
    Single<RiskPatrolStatisticsDetailRecord> getRiskPatrolStatisticsDetail(@Query("riskPointId") String riskPointId, @Query("date") String date,@Query("inspectName") String inspectName,@Query("state") String state,@Query("page") String page,@Query("pageSize") String pageSize);

    // 风险点负责人
    @GET("/RiskManagement/findManager")
    Single<RiskPatrolStatisticsDetailHeadRecord> getRiskPatrolStatisticsDetailHead(@Query("riskPointId") String riskPointId);

    // 公司内子公司map数据获取
    @GET("/enterpriseMapDetail/findAPPRiskPoint")
    Single<FindCoordinateRecord> getFxMapData(@Query("enterpriseId") String enterpriseId);

    // 提交整改措施
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/HiddenDangerRectify/rectificationMeasures")
    Single<RiskZgRecord> riskZg(@Body ZgCommitBean bean);

    // 按风险点分页查询隐患
    @GET("/TwoSingleCard/selectByRiskPointIdwithPage")
    Single<RiskWithMultipleConditionRecord> selectByRiskPointIdwithPage(@Query("enterpriseId") String enterpriseId, @Query("riskPointId") String riskPointId, @Query("rectifyState") String rectifyState,
                                                                   @Query("deptId") String deptId, @Query("userId") String userId, @Query("year") String year, @Query("month") String month, @Query("quarter") String quarter,
                                                                   @Query("page") String page, @Query("pageSize") String pageSize);

    // 主页面查询风险点
    @GET("RiskManagement/selectByEnterpriseId")
    Single<RiskPointAllYearRecord> selectYearByEnterpriseId(@Query("enterpriseId") String enterpriseId);

    // 查询风险点下拉
    @GET("/RiskManagement/selectByRiskPointId")
    Single<RiskPointYearRecord> selectYearByRiskPointId(@Query("riskPointId") String riskPointId, @Query("userId") String userId);

    // 查询隐患比较列表
    @GET("/RiskManagement/selectHiddenComparedNew")
    Single<HiddenComparedRecord> selectHiddenCompared(@Query("enterpriseId") String enterpriseId, @Query("organId") String organId, @Query("year") String year);

    // 查询隐患整改列表
    @GET("/RiskManagement/selectRectifyHiddenCompared")
    Single<HiddenComparedRecord> selectRectifyHiddenCompared(@Query("enterpriseId") String enterpriseId, @Query("organId") String organId, @Query("year") String year);

    // 查询风险点比较列表
    @GET("/RiskManagement/selectRiskPointCompared")
    Single<HiddenComparedRecord> selectRiskPointCompared(@Query("enterpriseId") String enterpriseId, @Query("organId") String organId, @Query("year") String year);

    // 查询隐患资金比较列表
    @GET("/RiskManagement/selectMoneyCompared")
    Single<HiddenComparedRecord> selectMoneyCompared(@Query("enterpriseId") String enterpriseId, @Query("organId") String organId, @Query("year") String year);

    // 查询风险点主页面列表
    @GET("/TwoSingleCard/selectByAllRiskPointwithPage")
    Single<DutyRiskPointRecord> selectByAllRiskPointwithPage(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("riskLevel") String riskLevel, @Query("riskPointName") String riskPointName,
                                                        @Query("page") String page, @Query("pageSize") String pageSize);

    // 分页查询责任卡
    @GET("/TwoSingleCard/selectByAllwithPage")
    Single<DutyCardRecord> selectByAllCardwithPage(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("appoName") String appoName, @Query("deptId") String deptId,
                                              @Query("page") String page, @Query("pageSize") String pageSize);

    // 风险点详情
    @GET("/TwoSingleCard/selectById")
    Single<DutyRiskPointDetailRecord> selectByIdRiskPoint(@Query("riskPointId") String riskPointId, @Query("userId") String userId);

    // 查询风险点
    @GET("/TwoSingleCard/selectRiskPoint")
    Single<CardRiskPointRecord> selectCardRiskPoint(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    // 提交风险追溯
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/TwoSingleCard/insertRiskTrace")
    Single<CommitsRecord> insertRiskTrace(@Body RiskTraceBean bean);

    // 分页查询特殊时期巡检任务
    @POST("/allSpecialSeasonApp/selectByInspectUserIdwithPage")
    Single<SpecialSeason> selectByInspectUserIdwithPage(@Query("inspectUserId") String inspectUserId, @Query("page") String page, @Query("pageSize") String pageSize);

    // 分页查询预警记录
    @POST("/warningRecord/selectAllwithPage")
    Single<SelectAllwithPageRecord> selectAllwithPage(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    // 按风险点查询任务
    @POST("/allSpecialSeasonApp/selectByRiskPointId")
    Single<TasksRecord> selectByRiskPointId(@Query("riskPointId") String riskPointId, @Query("classify") String classify);

    // 更新特殊时期任务
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/allSpecialSeasonApp/updateTask")
    Single<XjUploadRecord> updateTask(@Body UpLoadParamSeasonBean paramBean);

    // 上传事故信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/insertAccidentMessage")
    Single<CommitsRecord> insertAccidentMessage(@Body EmergencyAccidentMessageBean emergencyAccidentMessageBean);

    // 查询事故信息
    @POST("/Accident/selectByIdAccidentMessage")
    Single<EmergencyAccidentMessageRecord> selectByIdAccidentMessage(@Query("id") String id);

    // 修改事故信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/updateAccidentMessage")
    Single<CommitsRecord> updateAccidentMessage(@Body EmergencyAccidentMessageUpdateBean emergencyAccidentMessageUpdateBean);

    // 上传事故
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/insertAccident")
    Single<CommitsRecord> insertAccident(@Body EmergencyAccidentBean emergencyAccidentBean);

    // 分页查询事故
    @POST("/Accident/selectByAllwithPage")
    Single<EmergencyAccidentRecord> selectAccidentByAllwithPage(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("phone") String phone, @Query("type") String type, @Query("page") String page, @Query("pageSize") String pageSize);

    // 修改事故
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/updateAccident")
    Single<CommitsRecord> updateAccident(@Body EmergencyAccidentUpdateBean emergencyAccidentUpdateBean);

    // 查询事故详情
    @POST("/Accident/selectByIdAccident")
    Single<EmergencyAccidentDetailRecord> selectByIdAccident(@Query("id") String id, @Query("userId") String userId, @Query("type") String type);

    // 上传公函
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/insertOfficialLetter")
    Single<CommitsRecord> insertOfficialLetter(@Body EmergencyAccidentLetterBean emergencyAccidentLetterBean);

    // 查询公函
    @POST("/Accident/selectByIdOfficialLetter")
    Single<EmergencyAccidentLetterRecord> selectByIdOfficialLetter(@Query("id") String id);

    // 上传应急救援
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/insert")
    Single<CommitsRecord> insertAccidentAccidentHelp(@Body EmergencyAccidentHelpBean emergencyAccidentHelpBean);

    // 上传事故查看记录
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/insertAccidentLook")
    Single<CommitsRecord> insertAccidentLook(@Body EmergencyAccidentLookBean emergencyAccidentLookBean);

    // 修改应急救援
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/update")
    Single<CommitsRecord> updateAccidentHelp(@Body EmergencyAccidentHelpUpdateBean emergencyAccidentHelpUpdateBean);

    // 查询应急救援
    @POST("/Accident/selectById")
    Single<EmergencyAccidentHelpRecord> selectByIdAccidentHelp(@Query("id") String id);

    // 上传事故报告
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/Accident/insertAccidentReport")
    Single<CommitsRecord> insertAccidentReport(@Body EmergencyAccidentReportBean emergencyAccidentReportBean);

    // 查询应急物资
    @POST("/contingencyPlan/selectByEnterpriseIdwithPage")
    Single<EmergencyMaterialRecord> selectByEnterpriseIdwithPage(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    // 查询应急演练
    @POST("/contingencyPlan/selectByOrganIdwithPage")
    Single<EmergencyDrillRecord> selectByOrganIdwithPage(@Query("organId") String organId, @Query("page") String page, @Query("pageSize") String pageSize);

    // 查询应急物资详情
    @POST("/contingencyPlan/selectbyeid")
    Single<EmergencyMaterialDetailRecord> selectbyeid(@Query("id") String id);

    // 查询外包培训题目
    @GET("/outSourcing/findQuiz")
    Single<FindExamQuizRecord> findOutSourcingQuiz(@Query("eduContentId") String eduContentId);

    // 提交试卷
    @POST("/examPaper/SubmitPaper")
    Single<InserRecord> SubmitPaper(@Query("answerTimeTerm") String answerTimeTerm, @Query("answerUseTime") String answerUseTime, @Query("createTime") String createTime,
                               @Query("enterpriseId") String enterpriseId, @Query("examPaperId") String examPaperId, @Query("examPaperName") String examPaperName,
                               @Query("examType") String examType, @Query("falseQuizIds") String falseQuizIds, @Query("quizIds") String quizIds, @Query("quizAnswers") String quizAnswers,
                               @Query("score") String score, @Query("trueQuizIds") String trueQuizIds, @Query("userId") String userId, @Query("userName") String userName,
                               @Query("selectScore") String selectScore, @Query("isPass") String isPass,@Query("titleScore") String titleScore,@Query("multiSelectScore") String multiSelectScore,@Query("titleCount") String titleCount,@Query("passScore") String passScore);

    // 提交应急预案意见
    @POST("/contingencyPlan/insertContingencyPlanViews")
    Single<CommitsRecord> insertContingencyPlanViews(@Query("pid") String pid, @Query("opinion") String opinion, @Query("userId") String userId, @Query("userName") String userName, @Query("createdTime") String createdTime);

    // 查询应急预案
    @POST("/contingencyPlan/findPlans")
    Single<EmergencyContingencyRecord> findPlans(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("organId") String organId);

    // 查看应急练习题目
    @POST("/contingencyPlan/findExamQuiz")
    Single<FindMockExamRecord> findExamQuiz(@Query("reviewId") String id);

    // 提交应急预案答题记录
    @POST("/contingencyPlan/insertAnswerRecord")
    Single<InserRecord> insertAnswerRecord(@Query("answerTimeTerm") String answerTimeTerm, @Query("answerUseTime") String answerUseTime, @Query("createTime") String createTime,
                                      @Query("enterpriseId") String enterpriseId, @Query("examPaperId") String examPaperId, @Query("examPaperName") String examPaperName,
                                      @Query("examType") String examType, @Query("falseQuizIds") String falseQuizIds, @Query("quizIds") String quizIds, @Query("quizAnswers") String quizAnswers,
                                      @Query("score") String score, @Query("trueQuizIds") String trueQuizIds, @Query("userId") String userId, @Query("userName") String userName);

    // 取消救援
    @POST("/AccidentDynamic/rescueCancel")
    Single<BaseRecord> rescueCancel(@Query("accidentId") int accidentId, @Query("refuseReason") String refuseReason);

    // 救援结束
    @POST("/AccidentDynamic/rescueOver")
    Single<BaseRecord> rescueOver(@Query("userId") int userId, @Query("accidentId") int accidentId, @Query("report") String report);

    // 修改是否是隐患
    @POST("/AccidentRep/modifySg2Hidden")
    Single<BaseRecord> modifySg2Hidden(@Query("sgId") int sgId);

    // 隐患关联视频设备
    @POST("/RiskInspect/hiddenSp")
    Single<BaseRecord> hiddenSpDevice(@Query("hdId") int hdId,@Query("deviceNo") String deviceNo);

    // 添加建议
    @POST("/HiddenDangerRectify/addIntervenerLog")
    Single<AddSuggestionRecord> addSuggestion(@Query("hiddenDangerId") String hiddenDangerId, @Query("meddledDate") String meddledDate, @Query("meddledMatter") String meddledMatter, @Query("meddledUser") String meddledUser, @Query("meddledUserId") String meddledUserId);

    // 进入培训
    @POST("/safetyTrain/inTrain")
    Single<CommitsRecord> inTrain(@Query("enterpriseId") String enterpriseId, @Query("loginUserId") String loginUserId, @Query("loginUserName") String loginUserName, @Query("trainId") String trainId);

    // 退出培训
    @POST("/safetyTrain/outTrain")
    Single<CommitsRecord> outTrain(@Query("loginUserId") String loginUserId, @Query("userSign") String userSign, @Query("trainId") String trainId);

    //查询该课程详情
    @GET("/safetyTrain/findTrainDetail")
    Single<FindTrainDetailRecord> findTrainDetail2(@Query("trainId") String trainId);

    // 完成课程
    @POST("/safetyTrain/finishOnlineTrain")
    Single<CommitsRecord> finishOnlineTrain(@Query("enterpriseId") int enterpriseId, @Query("endTime") String endTime, @Query("startTime") String startTime, @Query("trainId") int trainId, @Query("loginUserId") int loginUserId, @Query("userName") String userName);

    /**
     * Sends enterpriseId and userId as query parameters and decodes the reply as
     * MemberXjDataRecord.
     */
    @POST("/xxxx")
    Single<MemberXjDataRecord> getMemberXjData(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    // 升级
    @POST("/AppRelease/getLatestVersion")
    Single<LatestVersionRecord> getLatestVersion();

    // 上报隐患
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/RiskInspect/addHiddenDanger")
    Single<UpLoadRiskRecord> upLoadRisk(@Body DynamicUploadParamBean bean);

    // 获取整改人
    @POST("/HiddenDangerRectify/getRectifyUsers")
    Single<GetZgUsersRecord> getRectifyUsers(@Query("enterpriseId") String enterpriseId, @Query("orgId") String orgId, @Query("userName") String userName);

    // 选择指派人
    @POST("/HiddenDangerRectify/choosePerson")
    Single<GetZpUsersRecord> getZpUsersChoose(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    // 获取移交人（离线）
    @POST("/OfflineCaching/chooseTransfer")
    Single<GetZpUsersRecord> getZpUsersTranss(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    // 获取移交人
    @POST("/HiddenDangerRectify/chooseTransfer")
    Single<GetZpUsersRecord> getZpUsersTrans(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    /**
     * Reuses NotLearnNameRecord as its response type, the same type that notLearnName and
     * meetingPeople decode, so a change to that class affects all three calls.
     */
    @POST("/examPaper/isNotExam")
    Single<NotLearnNameRecord> IsNotExam(@Query("enterpriseId") String enterpriseId, @Query("pid") String pid);

    /**
     * One of three calls under /InspectionTaskTransfer; accepting takes the id as inspectTaskId,
     * while cancelTransform and refuseTransform send it as taskId, so the parameter names are not
     * interchangeable.
     */
    @POST("/InspectionTaskTransfer/acceptTask")
    Single<AcceptTaskRecord> acceptTransform(@Query("inspectTaskId") String inspectTaskId, @Query("userId") String userId, @Query("userName") String userName);

    /**
     * A GET that creates a broadcast, so all five values, including soundUrl, are URL-encoded into
     * the query string; a null value is dropped from the URL.
     */
    @GET("/broadcast/addBroadcast")
    Single<CommitsRecord> addBroadcast(@Query("enterpriseId") String enterpriseId, @Query("sendUserId") String sendUserId, @Query("isForAll") String isForAll, @Query("isLoop") String isLoop, @Query("soundUrl") String soundUrl);

    @POST("/zhPeople/addDisasterRecordTransfer")
    Single<BaseRecord> addDisasterRecordTransfer(@Body AddPeopleNameBean bean);

    /**
     * DisasterReportBean is also the body for confirmDisasterRecord and postDisasterRecord, which
     * target different paths, so one bean shape serves three server operations.
     */
    @POST("/disasterRecord/addDisasterRecordWarn")
    Single<BaseRecord> addDisasterRecordWarn(@Body DisasterReportBean bean);

    /**
     * All ten values, including the free text in content and respMsg, are URL-encoded into the
     * query string of a POST whose body is empty.
     */
    @POST("/OfflineCaching/addErrorLog")
    Single<CommitsRecord> addErrorLog(@Query("type") String type, @Query("client") String client, @Query("model") String model, @Query("appVersion") String appVersion, @Query("enterId") String enterId,
                                 @Query("enterName") String enterName, @Query("userId") String userId, @Query("userName") String userName, @Query("content") String content, @Query("respMsg") String respMsg);

    /**
     * Decodes into BaseRecord2, the same result type that create and getTestTotalNum use, rather
     * than the BaseRecord most write calls return.
     */
    @POST("/safetyExam/addExam")
    Single<BaseRecord2> addExam(@Body AddExamBean bean);

    /**
     * Uploads the photo record as a body; deleteLawPic removes one by its int id through a GET on
     * a sibling path.
     */
    @POST("/lawFul/insertLawCasePhoto")
    Single<BaseRecord> addLawPic(@Body LawCasePhotoBean bean);

    /**
     * The declared JSON Content-Type accompanies the consultation body; the register, mediation
     * and litigation calls below follow the same pattern with their own bean types.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/medicalDisputeApp/addMedicalDisputesConsult")
    Single<CommitsRecord> addMedicalDisputesConsult(@Body HospitalDisputeConsultBean bean);

    /**
     * Posts the litigation stage of a dispute as JSON, with the same headers as the other
     * medicalDisputeApp writes.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/medicalDisputeApp/addMedicalDisputesLitigation")
    Single<CommitsRecord> addMedicalDisputesLitigation(@Body HospitalDisputeLitigationBean bean);

    /**
     * Posts the mediation stage of a dispute as JSON and decodes the result as CommitsRecord.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/medicalDisputeApp/addMedicalDisputesMediate")
    Single<CommitsRecord> addMedicalDisputesMediate(@Body HospitalDisputeMediateBean bean);

    /**
     * Posts the initial dispute registration as JSON; findMedicalDisputesRecord and
     * findMedicalDisputesRecordDetails read these records back.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/medicalDisputeApp/addMedicalDisputesRegister")
    Single<CommitsRecord> addMedicalDisputesRegister(@Body HospitalDisputeBean bean);

    /**
     * Posts AddMonitorDataBean without explicit headers, so the converter decides the body's
     * content type.
     */
    @POST("/zhDisasterPoint/addMonitorDataApp")
    Single<BaseRecord> addMonitorDataApp(@Body AddMonitorDataBean bean);

    /**
     * The body type is named a Record although it is sent, not received; the lawFul LawCaseSimple
     * reads are getLawPunishDetail and getLawPunishList.
     */
    @POST("/lawFul/insertLawCaseSimple")
    Single<BaseRecord> addNewLawPunish(@Body AddNewLawPunishRecord bean);

    /**
     * Returns InserRecord, the result type shared with SubmitPaper, insertAnswerRecord and
     * inserRecord, which send their answers as query parameters instead of a body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/outSourcing/addAnswerRecord")
    Single<InserRecord> addOutSourcingAnswerRecord(@Body OutSourcingAnsweBean bean);

    /**
     * Posts a deliver registration as JSON; findRubbishDeliverRecord and its details call read
     * such records back.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/medicalWasteApp/addRubbishDeliverRegister")
    Single<CommitsRecord> addRubbishDeliverRegister(@Body RubbishDeliverBean bean);

    /**
     * Posts a storage registration as JSON using HospitalRubishBean, spelled as it stands.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/medicalWasteApp/addRubbishStorageRegister")
    Single<CommitsRecord> addRubbishStorageRegister(@Body HospitalRubishBean bean);

    /**
     * Shares its path with addSiteTrainBody; this form puts the six fields in the query string of
     * an empty POST, the other puts them in a body.
     */
    @POST("/safetyTrain/addSiteTrain")
    Single<CommitsRecord> addSiteTrain(@Query("enterpriseId") String enterpriseId, @Query("title") String title, @Query("content") String content, @Query("stuHour") String stuHour, @Query("teacherId") String teacherId, @Query("teacherName") String teacherName);

    /**
     * Same path as addSiteTrain but sends AddSiteTrainBodyBean as the body, with no JSON headers
     * declared.
     */
    @POST("/safetyTrain/addSiteTrain")
    Single<CommitsRecord> addSiteTrainBody(@Body AddSiteTrainBodyBean bean);

    /**
     * DisasterTransferPeopleBean is also the body for modTransfer, so both create and modify send
     * one shape.
     */
    @POST("/disasterTransfer/addTransfer")
    Single<BaseRecord> addTransfer(@Body DisasterTransferPeopleBean bean);

    /**
     * Posts the viewing log as JSON and decodes the server's answer as AddVideoLogRecord rather
     * than the shared CommitsRecord.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/VideoMission/add")
    Single<AddVideoLogRecord> addVideoLog(@Body AddVideoLogBean bean);

    /**
     * Posts a work application as JSON; checkWork, dealWork and finishWork later act on it by
     * workApplyId.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/outSourcing/addWorkApply")
    Single<CommitsRecord> addWorkApply(@Body WorkApplyBean bean);

    @POST("/riskTrace/awardSummary")
    Single<AwardSummaryRecord> awardSummary1(@Query("userName") String userName, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") String page, @Query("pageSize") String pageSize, @Query("enterpriseId") String enterpriseId);

    /**
     * The same request as awardSummary1 without the userName filter.
     */
    @POST("/riskTrace/awardSummary")
    Single<AwardSummaryRecord> awardSummary2(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") String page, @Query("pageSize") String pageSize, @Query("enterpriseId") String enterpriseId);

    /**
     * A GET keyed by an int recordId, so the id is always sent; cancleDisasterRecord below hits a
     * differently spelled path with a map of values.
     */
    @GET("/disasterRecord/cancelDisaRecord")
    Single<BaseRecord> cancelDisaRecord(@Query("recordId") int recordId);

    /**
     * The reason is sent under the query name cancelReson exactly as spelled here, so renaming it
     * would change the request.
     */
    @POST("/HiddenDangerRectify/cancelHidden")
    Single<CancelTaskRecord> cancelTask(@Query("hiddenDangerId") String hiddenDangerId, @Query("cancelReson") String cancelReson, @Query("userId") String userId, @Query("userName") String userName);

    /**
     * Cancels a transfer by taskId alone; acceptTransform and refuseTransform are the other two
     * transfer actions.
     */
    @POST("/InspectionTaskTransfer/cancelTask")
    Single<CancelTaskTransRecord> cancelTransform(@Query("taskId") String taskId);

    /**
     * Each map entry becomes a query parameter using its value's toString; Retrofit rejects a null
     * key or value with an IllegalArgumentException when the request is built.
     */
    @POST("/disasterRecord/cancleDisasterRecord")
    Single<BaseRecord> cancleDisasterRecord(@QueryMap Map<String, Object> params);

    /**
     * All four ids are primitive ints, so each is always present in the query string, and a zero
     * is sent as 0.
     */
    @GET("/Library/operationArticle")
    Single<BaseRecord> channelOperation(@Query("aid") int aid, @Query("id") int id, @Query("type") int type, @Query("userId") int userId);

    /**
     * Sends the caller-built map as query parameters and decodes which buttons apply as
     * DisasterReportButtonBean.
     */
    @GET(" /disasterRecord/checkButtonAuth")
    Single<DisasterReportButtonBean> checkButtonAuth(@QueryMap Map<String, Object> params);

    /**
     * Sends only the int userId on an empty POST; the BaseRecord reply carries the outcome.
     */
    @POST("/riskTaskList/checkDispatcher")
    Single<BaseRecord> checkDispatcher(@Query("userId") int userId);

    /**
     * A GET whose three string filters are all optional in the URL, since null values are omitted.
     */
    @GET("/company/registerDeal/checkCompanyName")
    Single<BaseRecord> checkName(@Query("companyName") String companyName, @Query("type") String type, @Query("id") String id);

    /**
     * Calls /notice/cloudSendNotice with loginId and phone and decodes a plain BaseRecord.
     */
    @GET("/notice/cloudSendNotice")
    Single<BaseRecord> checkQuanxianNotice(@Query("loginId") String loginId, @Query("phone") String phone);

    /**
     * Passes the map's entries as query parameters; a null value in the map fails request building
     * rather than being skipped.
     */
    @GET("/disasterRecord/checkRecordAuth")
    Single<BaseRecord> checkRecordAuth(@QueryMap Map<String, Object> params);

    /**
     * Sends workApplyId, loginId and opinion as query parameters; the opinion text is URL-encoded
     * into the URL.
     */
    @POST("/outSourcing/checkWork")
    Single<CommitsRecord> checkWork(@Query("workApplyId") String workApplyId, @Query("loginId") String loginId, @Query("opinion") String opinion);

    /**
     * Closes by int recordId; deleteExam takes the same id on a sibling path.
     */
    @POST("/safetyExam/closeExam")
    Single<BaseRecord> closeExam(@Query("recordId") int recordId);

    /**
     * Fetches one case by id, the same id that confirmCaseHandle takes.
     */
    @POST("/confirmCase/qryCaseById")
    Single<ConfirmCaseRecord> confirmCaseById(@Query("id") String id);

    /**
     * Sends id, descs and status in the query string of an empty POST.
     */
    @POST("/confirmCase/casehandle")
    Single<CommitsRecord> confirmCaseHandle(@Query("id") String id, @Query("descs") String descs, @Query("status") String status);

    /**
     * Posts the case input as JSON; confirmCaseList and confirmCaseById read cases back.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/confirmCase/caseInput")
    Single<CommitsRecord> confirmCaseInput(@Body EpidmicStiuationQzBean bean);

    /**
     * Seven optional filters including paging; any null filter is dropped from the URL.
     */
    @POST("/confirmCase/caselist")
    Single<ConfirmCaseListRecord> confirmCaseList(@Query("enterpriseId") String enterpriseId, @Query("status") String status, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("pname") String pname, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Five int values are always sent; only descs can be omitted by passing null.
     */
    @POST("/disasterRecord/confirmDisaRecord")
    Single<BaseRecord> confirmDisaRecord(@Query("userId") int userId, @Query("enterId") int enterId, @Query("recordId") int recordId, @Query("type") int type, @Query("respGrade") int respGrade, @Query("descs") String descs);

    /**
     * Posts the same DisasterReportBean as addDisasterRecordWarn and postDisasterRecord, here to
     * the add-and-confirm path.
     */
    @POST("/disasterRecord/addDisasterRecordAndConfirm")
    Single<BaseRecord> confirmDisasterRecord(@Body DisasterReportBean bean);

    /**
     * Posts an application as JSON; contactPersionHandle later updates the entry by id.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/contactPersion/apply")
    Single<CommitsRecord> contactPersionApply(@Body EpidmicStiuationBean bean);

    /**
     * Sends the handling result as five query parameters of an empty POST.
     */
    @POST("/contactPersion/handle")
    Single<CommitsRecord> contactPersionHandle(@Query("id") String id, @Query("handleDesc") String handleDesc, @Query("handleTime") String handleTime, @Query("handleHospital") String handleHospital, @Query("status") String status);

    /**
     * Lists applications with status, a time range, pname and paging, all as optional query
     * values.
     */
    @POST("/contactPersion/list")
    Single<ContactPersionListRecord> contactPersionList(@Query("enterpriseId") String enterpriseId, @Query("status") String status, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("pname") String pname, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Fetches one entry by id as ContactPersionRecord.
     */
    @POST("/contactPersion/qryById")
    Single<ContactPersionRecord> contactPersionQryById(@Query("id") String id);

    /**
     * Statistics keyed only by areaCode.
     */
    @POST("/contactPersion/tongJi")
    Single<ContactPersionStaticsRecord> contactPersionTongJi(@Query("areaCode") String areaCode);

    /**
     * Hits /RiskManagement/persionGridNumber, spelled as the server expects, and decodes
     * CountNumberRecord.
     */
    @POST("/RiskManagement/persionGridNumber")
    Single<CountNumberRecord> countNumber(@Query("userId") String userId, @Query("enterpriseId") String enterpriseId, @Query("time") String time);

    /**
     * A GET with seven optional filters over outsourcing exam records, decoded as FindExamRecord.
     */
    @GET("/outSourcing/cusFindExamRecord")
    Single<FindExamRecord> cusFindExamRecord(@Query("cusEntId") String cusEntId, @Query("outEntName") String outEntName, @Query("outEntId") String outEntId, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Posts a NoticeBean as JSON to the notice handling path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/notice/dealAPPNotice")
    Single<CommitsRecord> dealAPPNotice(@Body NoticeBean bean);

    /**
     * The body is HandoverRecord.ObjectBean, the nested type inside findHandover's response, so an
     * entry fetched there can be posted back here after editing.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/handover/dealHandover")
    Single<CommitsRecord> dealHandover(@Body HandoverRecord.ObjectBean bean);

    /**
     * Sends the operation type, result and opinion as query parameters alongside the work and
     * login ids.
     */
    @POST("/outSourcing/dealWork")
    Single<CommitsRecord> dealWork(@Query("workApplyId") String workApplyId, @Query("loginId") String loginId, @Query("loginName") String loginName, @Query("operateResult") String operateResult, @Query("operateType") String operateType, @Query("opinion") String opinion);

    /**
     * Deletes by int recordId, the same key closeExam uses.
     */
    @POST("/safetyExam/deleteExam")
    Single<BaseRecord> deleteExam(@Query("recordId") int recordId);

    /**
     * A GET that deletes a law case photo by its int id.
     */
    @GET("/lawFul/deleteLawCasePhoto")
    Single<BaseRecord> deleteLawPic(@Query("id") int id);

    /**
     * Sends the map as query parameters on a GET to the transfer delete path.
     */
    @GET("/disasterTransfer/delTransfer")
    Single<BaseRecord> deleteTransfer(@QueryMap Map<String, Object> params);

    /**
     * Sends the map as query parameters on a GET to the site user delete path.
     */
    @GET("/zhSite/deleteZhSiteUser")
    Single<BaseRecord> deleteZhSiteUser(@QueryMap Map<String, Object> params);

    /**
     * Approval outcome goes in state with an optional msg, all in the query string.
     */
    @POST("/HiddenDangerRectify/deptApprove")
    Single<DeptapproveRecord> deptApprove(@Query("loginUserId") String loginUserId, @Query("hiddenDangerId") String hiddenDangerId, @Query("state") String state, @Query("msg") String msg);

    /**
     * Same path as employeeScoreSummary2 plus a userName filter; a null userName makes the two
     * requests identical.
     */
    @POST("/riskTrace/employeeScoreSummary")
    Single<EmployeeScoreSummaryRecord> employeeScoreSummary1(@Query("userName") String userName, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") String page, @Query("pageSize") String pageSize, @Query("enterpriseId") String enterpriseId);

    /**
     * Score summary for a date range and enterprise without the name filter.
     */
    @POST("/riskTrace/employeeScoreSummary")
    Single<EmployeeScoreSummaryRecord> employeeScoreSummary2(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") String page, @Query("pageSize") String pageSize, @Query("enterpriseId") String enterpriseId);

    /**
     * Checks entry for one login, customer enterprise and education content id.
     */
    @GET("/outSourcing/enterCheck")
    Single<EnterCheckRecord> enterCheckOutSourcing(@Query("loginId") String loginId, @Query("cusEntId") String cusEntId, @Query("eduContentId") String eduContentId);

    /**
     * Posts an EpidmicBean as JSON; epidemicQryCurrentData reads the current state for an
     * enterprise.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/epidemic/apply")
    Single<CommitsRecord> epidemicApply(@Body EpidmicBean bean);

    /**
     * Reads the current data keyed by enterpriseId only.
     */
    @POST("/epidemic/qryCurrentData")
    Single<EpidemicQryCurrentRecord> epidemicQryCurrentData(@Query("enterpriseId") String enterpriseId);

    /**
     * Looks up an exam by int scoreId and decodes it as SafePaperDetail.
     */
    @GET("/safetyExam/findExam")
    Single<SafePaperDetail> examDetail(@Query("scoreId") int scoreId);

    /**
     * Fetches the data behind a risk point's notification card by riskPointId.
     */
    @GET("/riskpoint/exportRiskForApp")
    Single<RiskNotificationCardRecord> exportRiskForApp(@Query("riskPointId") String riskPointId);

    /**
     * Posts an EducationFamily as JSON; updatePersonnel posts the same type to another path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/FamilyEducation/insert")
    Single<CommitsRecord> familyEducationInsert(@Body EducationFamily bean);

    /**
     * Paged notice list for one enterprise; page and pageSize travel as strings.
     */
    @GET("/notice/findAPPNotice")
    Single<AppNoticeRecord> findAPPNotice(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Filters by enterprise, org and a start and end date, all optional.
     */
    @GET("/medical/findAllAntimicrobial")
    Single<FindAllAntimicrobialRecord> findAllAntimicrobial(@Query("enterpriseId") String enterpriseId, @Query("orgId") String orgId, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * Same filter set as findAllAntimicrobial on the operation path.
     */
    @GET("/medical/findAllOperation")
    Single<FindAllOperationRecord> findAllOperation(@Query("enterpriseId") String enterpriseId, @Query("orgId") String orgId, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * examType selects the kind of record; paging and ids complete the query.
     */
    @POST("/dailyAnswer/findAnswerRecord")
    Single<FindAnswerRecord> findAnswerRecord(@Query("examType") String examType, @Query("page") String page, @Query("pageSize") String pageSize, @Query("userId") String userId, @Query("enterpriseId") String enterpriseId);

    /**
     * isDelete and isToday are passed as strings, so the caller chooses their textual form.
     */
    @GET("/broadcast/findBroadcast")
    Single<FindBroadcastRecord> findBroadcast(@Query("enterpriseId") String enterpriseId, @Query("isDelete") String isDelete, @Query("isToday") String isToday, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Returns the enterprise buffer date as BufferEnterDateRecord; findBufferEnterpriseVersion is
     * its counterpart.
     */
    @GET("/employee/findBufferEnterpriseDate")
    Single<BufferEnterDateRecord> findBufferEnterpriseDate(@Query("enterpriseId") String enterpriseId);

    /**
     * Returns the enterprise buffer version record for one enterpriseId.
     */
    @GET("/employee/findBufferEnterpriseVersion")
    Single<BufferEnterVersionRecord> findBufferEnterpriseVersion(@Query("enterpriseId") String enterpriseId);

    /**
     * FindCoordinateRecord is also decoded by getFxMapData, which calls a different path without
     * the type filter.
     */
    @GET("/enterpriseMapDetail/findCoordinate")
    Single<FindCoordinateRecord> findCoordinate(@Query("enterpriseId") String enterpriseId, @Query("type") String type);

    /**
     * Dropdown data keyed by outEntId.
     */
    @GET("/outSourcing/findCusNamesForDropdown")
    Single<CusNamesDropdownRecord> findCusNamesForDropdown(@Query("outEntId") String outEntId);

    /**
     * Daily labels for one enterprise and user.
     */
    @POST("/dailyAnswer/findDailyLabel")
    Single<FindDailyLabelRecord> findDailyLabel(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    /**
     * Decodes the outsourcing education content list into HospitalScanRecord, a type whose name
     * does not match the path.
     */
    @GET("/outSourcing/findEduContent")
    Single<HospitalScanRecord> findEduContent(@Query("cusEntId") String cusEntId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Overloads the one-argument findExamQuiz above; Java picks by argument count, so two strings
     * reach /dailyAnswer while one string reaches /contingencyPlan with a different response type.
     */
    @POST("/dailyAnswer/findExamQuiz")
    Single<FindExamQuizRecord> findExamQuiz(@Query("userId") String userId, @Query("enterpriseId") String enterpriseId);

    /**
     * Paged expert search by province and city.
     */
    @GET("/expert/findExpert")
    Single<ExpertRecord> findExpert(@Query("serviceProvince") String serviceProvince, @Query("serviceCity") String serviceCity, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Grid enterprise detail filtered by type.
     */
    @GET("/enterpriseMapDetail/findGridEnterDetail")
    Single<FindGridEnterDetailRecord> findGridEnterDetail(@Query("enterpriseId") String enterpriseId, @Query("type") String type);

    /**
     * Returns HandoverRecord, whose ObjectBean entries are what dealHandover posts back.
     */
    @GET("/handover/findHandover")
    Single<HandoverRecord> findHandover(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("deptId") String deptId);

    /**
     * Inspection content for one enterprise and department.
     */
    @GET("/handover/findInspectContent")
    Single<HandoverInspectRecord> findHandoverInspectContent(@Query("enterpriseId") String enterpriseId, @Query("deptId") String deptId);

    /**
     * Paged handover history filtered by department and login.
     */
    @GET("/handover/findHandoverRecord")
    Single<FindHandoverRecord> findHandoverRecord(@Query("enterpriseId") String enterpriseId, @Query("deptId") String deptId, @Query("loginId") String loginId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Looks up one hidden danger by hiddenId.
     */
    @GET("/enterpriseMapDetail/findHiddenById")
    Single<FindHiddenRecord> findHiddenById(@Query("hiddenId") String hiddenId);

    /**
     * Yearly data keyed by enterpriseId and year.
     */
    @GET("/enterpriseMapDetail/findHiddenDataByYear")
    Single<FindHiddenYearRecord> findHiddenDataByYear(@Query("enterpriseId") String enterpriseId, @Query("year") String year);

    /**
     * Rectification data for the same enterpriseId and year pair as findHiddenDataByYear.
     */
    @GET("/enterpriseMapDetail/findHiddenRectify")
    Single<FindHiddenRectifyRecord> findHiddenRectify(@Query("enterpriseId") String enterpriseId, @Query("year") String year);

    /**
     * Details for one managerId.
     */
    @GET("/safetyManager/findManagerDetail")
    Single<FindManagerDetailRecord> findManagerDetail(@Query("managerId") String managerId);

    /**
     * Paged dispute list filtered by organ, user and a time range.
     */
    @GET("/medicalDisputeApp/findMedicalDisputesRecord")
    Single<FindDisputesRecord> findMedicalDisputesRecord(@Query("enterpriseId") String enterpriseId, @Query("organId") String organId, @Query("userId") String userId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Details for one dispute by disId.
     */
    @GET("/medicalDisputeApp/findMedicalDisputesRecordDetails")
    Single<FindDisputesDetailRecord> findMedicalDisputesRecordDetails(@Query("disId") String disId);

    /**
     * Decodes FindMockExamRecord, the same type as the one-argument findExamQuiz.
     */
    @POST("/dailyAnswer/findMockExam")
    Single<FindMockExamRecord> findMockExam(@Query("userId") String userId, @Query("enterpriseId") String enterpriseId);

    /**
     * Paged list of urges sent by a user, split by type.
     */
    @POST("/riskTraceApp/findMySendUrge")
    Single<UrgeShareRecord> findMySendUrge(@Query("userId") String userId, @Query("type") String type, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * No leading slash, so this resolves under the base URL's path rather than at the host root.
     */
    @GET("enterpriseMapDetail/findNowHiddenData")
    Single<FindNowHiddenRecord> findNowHiddenData(@Query("enterpriseId") String enterpriseId, @Query("type") String type);

    /**
     * Shares FindSiteTrainByUserIdRecord with findSiteTrainByUserId, so online and on-site lists
     * decode the same shape.
     */
    @GET("/safetyTrain/findOnlineTrainByUserId")
    Single<FindSiteTrainByUserIdRecord> findOnlineTrainByUserId(@Query("loginUserId") String loginUserId, @Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * One of three methods decoding FindTrainDetailRecord, alongside findTrainDetail1 and
     * findTrainDetail2.
     */
    @GET("/safetyTrain/findOnlineTrainDetail")
    Single<FindTrainDetailRecord> findOnlineTrainDetail(@Query("enterpriseId") String enterpriseId, @Query("loginId") String loginId, @Query("trainId") String trainId);

    /**
     * Dropdown of outsourcing enterprises for one customer enterprise.
     */
    @GET("/outSourcing/findOutForDropDown")
    Single<OutDropdownRecord> findOutForDropDown(@Query("cusEntId") String cusEntId);

    /**
     * Paged pre-job trainings for a user in an enterprise.
     */
    @GET("/safetyTrain/findPreJobTrain")
    Single<FindPreJobTrainRecord> findPreJobTrain(@Query("loginUserId") String loginUserId, @Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * type selects which detail view is returned for the trainId and user.
     */
    @GET("/safetyTrain/findPreJobTrainDetail")
    Single<FindPreJobTrainDetailRecord> findPreJobTrainDetail(@Query("type") String type, @Query("loginUserId") String loginUserId, @Query("trainId") String trainId);

    /**
     * Paged templates for one teacher; the ListBean entries are what startPreJobTrain posts.
     */
    @GET("/safetyTrain/findPreJobTrainTemplate")
    Single<FindPreJobTrainTemplateRecord> findPreJobTrainTemplate(@Query("page") String page, @Query("pageSize") String pageSize, @Query("teacherId") String teacherId);

    /**
     * Details for one templateId.
     */
    @GET("/safetyTrain/findPreJobTrainTemplateDetail")
    Single<FindPreJobTrainTemplateDetailRecord> findPreJobTrainTemplateDetail(@Query("templateId") String templateId);

    /**
     * Paged trainings owned by teacherId.
     */
    @GET("/safetyTrain/findPreTrainByTeacherId")
    Single<FindPreTrainByTeacherIdRecord> findPreTrainByTeacherId(@Query("teacherId") String teacherId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Decodes student detail as SafeStudentBean for an int recordId.
     */
    @GET("/safetyExam/findRecordDetail")
    Single<SafeStudentBean> findRecordDetail(@Query("recordId") int recordId);

    /**
     * Same recordId as findRecordDetail, decoded as SafeTestDetailBean.
     */
    @GET("/safetyExam/findRecordMsg")
    Single<SafeTestDetailBean> findRecordMsg(@Query("recordId") int recordId);

    /**
     * Year, month and quarter are separate optional filters; null ones are left out of the URL.
     */
    @GET("/TwoSingleCard/findRiskAnalyse")
    Single<RiskAnalyseRecord> findRiskAnalyse(@Query("enterpriseId") String enterpriseId, @Query("year") String year, @Query("month") String month, @Query("quarter") String quarter, @Query("deptId") String deptId, @Query("userId") String userId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Paged deliver records filtered by taker, acceptor name and date range.
     */
    @GET("/medicalWasteApp/findRubbishDeliverRecord")
    Single<RubishCompleteRecord> findRubbishDeliverRecord(@Query("takeUserId") String takeUserId, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("acceptUserName") String acceptUserName, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Details for one deliverId.
     */
    @GET("/medicalWasteApp/findRubbishDeliverRecordDetails")
    Single<RubishCompleteDetailRecord> findRubbishDeliverRecordDetails(@Query("deliverId") String deliverId);

    /**
     * Storage grouped by type for one acceptUserId.
     */
    @POST("/medicalWasteApp/findRubbishStorageByType")
    Single<HospitalRubishStorageRecord> findRubbishStorageByType(@Query("acceptUserId") String acceptUserId);

    /**
     * Storage check data for one enterprise and department.
     */
    @POST("/medicalWasteApp/findRubbishStorageCheck")
    Single<HospitalRubishInspectRecord> findRubbishStorageCheck(@Query("enterpriseId") String enterpriseId, @Query("deptId") String deptId);

    /**
     * Paged storage records filtered by acceptor, taker and date range.
     */
    @GET("/medicalWasteApp/findRubbishStorageRecord")
    Single<RubbishStorageRecord> findRubbishStorageRecord(@Query("acceptUserId") String acceptUserId, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("takeUserId") String takeUserId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Details for one storageId.
     */
    @GET("/medicalWasteApp/findRubbishStorageRecordDetails")
    Single<RubishStorageDetailRecord> findRubbishStorageRecordDetails(@Query("storageId") String storageId);

    /**
     * Rules for one category within an enterprise.
     */
    @POST("/dailyAnswer/findRuleByCategory")
    Single<FindRuleByCategoryRecord> findRuleByCategory(@Query("category") String category, @Query("enterpriseId") String enterpriseId);

    /**
     * The parameters are enterpriseId and enterpriseName plus paging; no area code is sent despite
     * the path.
     */
    @GET("/enterpriseMapDetail/findSMSListByAreaCode")
    Single<FindSmsRecord> findSMSListByAreaCode(@Query("enterpriseId") String enterpriseId, @Query("enterpriseName") String enterpriseName, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Paged on-site trainings; the response type is shared with findOnlineTrainByUserId.
     */
    @GET("/safetyTrain/findSiteTrainByUserId")
    Single<FindSiteTrainByUserIdRecord> findSiteTrainByUserId(@Query("loginUserId") String loginUserId, @Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Paged special equipment list; findSpecialEquDetail takes one equipmentId.
     */
    @GET("/safetyManager/findSpecialEqu")
    Single<SpecialEquRecord> findSpecialEqu(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Details for one equipmentId.
     */
    @GET("/safetyManager/findSpecialEquDetail")
    Single<FindSpecialEquDetailRecord> findSpecialEquDetail(@Query("equipmentId") String equipmentId);

    /**
     * Paged list from /safetyManager/findManager; findManagerDetail reads one entry by managerId.
     */
    @GET("/safetyManager/findManager")
    Single<SpecialManagerRecord> findSpecialManager(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Paged special operations list; findSpecialOpeDetail takes one operatingId.
     */
    @GET("/safetyManager/findSpecialOpe")
    Single<SpecialOpeRecord> findSpecialOpe(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Details for one operatingId.
     */
    @GET("/safetyManager/findSpecialOpeDetail")
    Single<FindSpecialOpeDetailRecord> findSpecialOpeDetail(@Query("operatingId") String operatingId);

    /**
     * Menu names for one enterprise.
     */
    @GET("/sysMenu/findSysMenuNameList")
    Single<SysMenuRecord> findSysMenuNameList(@Query("enterpriseId") String enterpriseId);

    /**
     * Titles for one answerId.
     */
    @POST("/dailyAnswer/findTitle")
    Single<FindTitleRecord> findTitle(@Query("answerId") String answerId);

    /**
     * Paged documents for an enterprise; updateDoc changes one document's status by id.
     */
    @POST("/riskTraceApp/findToMyDoc")
    Single<MyDocRecord> findToMyDoc(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Same path as findTrainDetail2 but adds loginUserId, so the server can answer per user.
     */
    @GET("/safetyTrain/findTrainDetail")
    Single<FindTrainDetailRecord> findTrainDetail1(@Query("loginUserId") String loginUserId, @Query("trainId") String trainId);

    /**
     * yearMonth is a single string filter whose format is chosen by the caller.
     */
    @GET("/enterpriseMapDetail/findUpHiddenData")
    Single<FindUpHiddenRecord> findUpHiddenData(@Query("enterpriseId") String enterpriseId, @Query("yearMonth") String yearMonth);

    /**
     * Overloaded with the four-argument findUserInfo; one string reaches /enterpriseMapDetail by
     * GET, four reach /enterpriseBook by POST, with different response types.
     */
    @GET("/enterpriseMapDetail/findUserInfo")
    Single<FindMapUserRecord> findUserInfo(@Query("enterpriseId") String enterpriseId);

    /**
     * Directory search by organCode, userName and phone; each null filter is omitted.
     */
    @POST("/enterpriseBook/findUserInfo")
    Single<FindUserInfoRecord> findUserInfo(@Query("enterpriseId") String enterpriseId, @Query("organCode") String organCode, @Query("userName") String userName, @Query("phone") String phone);

    /**
     * Video list for one enterprise.
     */
    @GET("/VideoMonitor/findVideos")
    Single<FindVideosRecord> findVideos(@Query("enterpriseId") String enterpriseId);

    /**
     * Reads the voice record that saveVoiceRecord writes and stopUserVoiceRecord toggles.
     */
    @GET("/riskpoint/findVoiceRecord")
    Single<VoiceRecord> findVoiceRecord(@Query("enterpriseId") String enterpriseId);

    /**
     * isCheck is passed as a string alongside acceptor, auditor and customer ids.
     */
    @GET("/outSourcing/findWork")
    Single<FindWorkOutRecord> findWork(@Query("acceptorId") String acceptorId, @Query("auditorId") String auditorId, @Query("cusEntId") String cusEntId, @Query("isCheck") String isCheck);

    /**
     * Counts for one loginId.
     */
    @GET("/outSourcing/findWorkCont")
    Single<WorkCountRecord> findWorkCont(@Query("loginId") String loginId);

    /**
     * Details for one workId.
     */
    @GET("/outSourcing/findWorkDetail")
    Single<WorkDetailRecord> findWorkDetail(@Query("workId") String workId);

    /**
     * Paged work list with name, status, user and date filters.
     */
    @GET("/outSourcing/findWorkList")
    Single<FindWorkRecord> findWorkList(@Query("outEntId") String outEntId, @Query("workName") String workName, @Query("workStatus") String workStatus, @Query("workUserId") String workUserId, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Work type dropdown for one customer enterprise.
     */
    @GET("/outSourcing/findWorkTypeForDropdown")
    Single<WorkTypeDropdownRecord> findWorkTypeForDropdown(@Query("cusEntId") String cusEntId);

    /**
     * Finishes by workApplyId alone on an empty POST.
     */
    @POST("/outSourcing/finishWork")
    Single<CommitsRecord> finishWork(@Query("workApplyId") String workApplyId);

    /**
     * Fetches one paper by id within an enterprise.
     */
    @POST("/examPaper/gainPaper")
    Single<GainPaperRecord> gainPaper(@Query("enterpriseId") String enterpriseId, @Query("id") String id);

    /**
     * Papers available to a user in an enterprise.
     */
    @POST("/examPaper/gainPaperList")
    Single<GainPaperListRecord> gainPaperList(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    /**
     * Both ids are ints and always sent; decodes the button limits for one sgId.
     */
    @POST("/AccidentRep/getButton")
    Single<AccidentBtLimitRecord> getAccidentBtLimit(@Query("sgId") int sgId, @Query("userId") int userId);

    /**
     * Tips for one enterprise and user, both sent as ints.
     */
    @GET("/AccidentRep/findAccidentTips")
    Single<AccidentHasRecord> getAccidentTips(@Query("enterId") int enterId, @Query("userId") int userId);

    /**
     * Dropdown dictionary values for the given dType.
     */
    @GET("/riskpoint/getDicMsgForDropDown")
    Single<AccidentUploadBean> getAccidentType(@Query("dType") String dType);

    /**
     * Detail for one sgId.
     */
    @GET("/AccidentRep/findAccidentRecordDetail")
    Single<AccidentDetailRecord> getAllAccidentDetail(@Query("sgId") int sgId);

    /**
     * isFinish is an int filter and always present, so the caller must pick a value for it.
     */
    @GET("/AccidentRep/findAccidentRecordByEnterId")
    Single<AccidentListRecord> getAllAccidentList(@Query("enterId") int enterId, @Query("userId") int userId, @Query("isFinish") int isFinish);

    /**
     * All channels for one enterprise; getMyChannelTile returns the user's selection with the same
     * ChannelBean type.
     */
    @GET("/Library/findByEnterIdAqwkChannel")
    Single<ChannelBean> getAllChannelTile(@Query("enterId") int enterId);

    /**
     * A GET with a map; getDisasterMonitorData returns the same EarlyWarningTestingBean through a
     * POST to another path.
     */
    @GET("/zhDisasterPoint/getAppMonitorData")
    Single<EarlyWarningTestingBean> getAppMonitorData(@QueryMap Map<String, Object> params);

    /**
     * No leading slash; queryNextArea maps /Adminuser/getArea with the same areaCode but decodes
     * XfUnitNextAreaBean, so the two differ in resolution and response type.
     */
    @POST("Adminuser/getArea")
    Single<AreaRecord> getArea(@Query("areaCode") String areaCode);

    /**
     * Sends the map as query parameters on a POST and decodes the broadcast list.
     */
    @POST("/zhDisasterPoint/qryBroadcastList")
    Single<VoiceBroadcastListBean> getBroadcastList(@QueryMap Map<String, Object> params);

    /**
     * Paged article list for channel cid; all three ints are always sent.
     */
    @POST("/Library/findByCIdwithPage")
    Single<ChannelDataBean> getChannelDatas(@Query("cid") int cid, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Article detail by id; getLikeAndColl decodes the same type with a userId added.
     */
    @GET("/Library/findAqwkArticleById")
    Single<ChannelDetailBean> getChannelDetail(@Query("id") int id);

    /**
     * Paged collections for one user, decoded into the same ChannelDataBean as getChannelDatas.
     */
    @POST("/Library/findByCollswithPage")
    Single<ChannelDataBean> getCollects(@Query("userId") int userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * No parameters; every call requests the full customer list.
     */
    @GET("/Customer/findAllCustomer")
    Single<CustomerRecord> getCustomer();

    /**
     * state filters the records; getDCSNumBean gives the counts.
     */
    @GET("/DCS/findByEnterId")
    Single<DCSRecord> getDCSBean(@Query("enterpriseId") String enterpriseId, @Query("state") String state);

    /**
     * Counts for one enterprise.
     */
    @GET("/DCS/selectCountByEnterId")
    Single<DCSNumRecord> getDCSNumBean(@Query("enterpriseId") String enterpriseId);

    /**
     * No parameters; decodes into DisasterTypeListBean, the same type getDisasterType returns from
     * another path.
     */
    @GET("/zhDisasterPoint/getDateType")
    Single<DisasterTypeListBean> getDateType();

    /**
     * Decodes dispatcher contacts as RescueContractRecord.
     */
    @GET("/AccidentRep/findDispatcher")
    Single<RescueContractRecord> getDepartContract(@Query("enterId") String enterId);

    /**
     * Counts by state for the caller's map of filters.
     */
    @GET("/disasterRecord/cntDisaRecordDstate")
    Single<DisasterStateNumberBean> getDisaRecordDstate(@QueryMap Map<String, Object> params);

    /**
     * History list from the map's filters; getIndexDisaRecordList decodes the same
     * DisasterManageBean.
     */
    @GET("/disasterRecord/qryDisaRecordHistList")
    Single<DisasterManageBean> getDisaRecordHistList(@QueryMap Map<String, Object> params);

    /**
     * POST with a map of Object values, each sent as its toString in the query string.
     */
    @POST("/bigDisasterCommand/qryBigDisasterRecordDyna")
    Single<DisasterChatBean> getDisasterChatData(@QueryMap Map<String, Object> params);

    /**
     * Takes a map of strings, unlike the Object map on getDisasterChatData, so callers convert
     * values before the call.
     */
    @POST("/bigDisasterCommand/initData")
    Single<DisasterBean> getDisasterData(@QueryMap Map<String, String> params);

    /**
     * Detail for one int id.
     */
    @GET("/zhDisasterPoint/getDisasterDetail")
    Single<DisasterInfoBean> getDisasterDetail(@Query("id") int id);

    /**
     * State, user and paging are ints and always sent.
     */
    @POST("/disasterInspectController/qryDisasterInspectTaskList")
    Single<OnDutyInspectionBean> getDisasterInspectTaskList(@Query("state") int state, @Query("userId") int userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Totals for a user over a time range; shares OnDutyInspectionBean with
     * getDisasterInspectTaskList.
     */
    @POST("/disasterInspectController/qryDisasterInspectTaskTotalList")
    Single<OnDutyInspectionBean> getDisasterInspectTaskTotalList(@Query("userId") int userId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Points for one areaCode.
     */
    @GET("/zhDisasterPoint/getDisasterListByAreaCode")
    Single<DisasterPointListBean> getDisasterListByAreaCode(@Query("areaCode") String areaCode);

    /**
     * POST with a map; decodes the same type as getAppMonitorData.
     */
    @POST("/disasterMonitor/qryDisasterMonitorData")
    Single<EarlyWarningTestingBean> getDisasterMonitorData(@QueryMap Map<String, Object> params);

    /**
     * Flag query from the map's values.
     */
    @POST("/disasterRefresh/disasterRcdOverFlag")
    Single<DisasterOverFlagBean> getDisasterOverFlag(@QueryMap Map<String, Object> params);

    /**
     * String map parameters; decodes TaskExecutionBean.
     */
    @POST("/bigDisasterCommand/qryDisasterRecordResp")
    Single<TaskExecutionBean> getDisasterRecordResp(@QueryMap Map<String, String> params);

    /**
     * Sites for one int disaster id.
     */
    @GET("/zhDisasterPoint/getDisasterSiteList")
    Single<PeoplePlaceBean> getDisasterSiteList(@Query("id") int id);

    /**
     * Decodes PeopleMoveBean, the same type as getTransfer4rcd from another path.
     */
    @GET("/disasterTransfer/getDisasterTransferByTransHead")
    Single<PeopleMoveBean> getDisasterTransferByTransHead(@QueryMap Map<String, String> params);

    /**
     * No parameters, same response type as getDateType.
     */
    @GET("/zhDisasterPoint/getDisasterType")
    Single<DisasterTypeListBean> getDisasterType();

    /**
     * Overloaded with the two-argument form on the same path; that form with a null
     * isSafetyOfficer sends the identical request.
     */
    @POST("/HiddenDangerRectify/selectGridsUser")
    Single<DispatchUserRecord> getDispatchUser(@Query("enterpriseId") String enterpriseId);

    /**
     * Adds the isSafetyOfficer filter to the same grid user query.
     */
    @POST("/HiddenDangerRectify/selectGridsUser")
    Single<DispatchUserRecord> getDispatchUser(@Query("enterpriseId") String enterpriseId, @Query("isSafetyOfficer") String isSafetyOfficer);

    /**
     * Paged documents filtered by state and docName; putDocument sends feedback on one by id.
     */
    @POST("/docSend/findAllDoc")
    Single<DocumentListRecord> getDocumentList(@Query("state") String state, @Query("enterpriseId") String enterpriseId, @Query("docName") String docName, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Duty data filtered by user and organ code and id.
     */
    @POST("/zrDutyApp/getDutyApp")
    Single<ZrDutyRecord> getDutyApp(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId, @Query("organCode") String organCode, @Query("organId") String organId);

    /**
     * Education content for one eduContentId.
     */
    @GET("/outSourcing/getEduContent")
    Single<EduContentRecord> getEduContentOutSourcing(@Query("eduContentId") String eduContentId);

    /**
     * Optional status and meterAddr filters.
     */
    @GET("/electricalFireMonitor/findData")
    Single<ElectricaRecord> getElectricalBean(@Query("enterpriseId") String enterpriseId, @Query("status") String status, @Query("meterAddr") String meterAddr);

    /**
     * Enterprise search by name and areaCode, decoded as SafeEnterInfoBean2.
     */
    @GET("/safetyExam/findEnterName")
    Single<SafeEnterInfoBean2> getEnterInfo(@Query("enterName") String enterName, @Query("areaCode") String areaCode);

    /**
     * Calls the findUnQualified path and decodes counts as EnterpriseHiddenCountRecord.
     */
    @POST("/HiddenDangerRectify/findUnQualified")
    Single<EnterpriseHiddenCountRecord> getEnterpriseHiddenCount(@Query("enterpriseId") String enterpriseId);

    /**
     * Requests a reset code for a phone; verifyAndResetPwd sends that phone with the received
     * code.
     */
    @GET("/Adminuser/sendResetPasswordCode")
    Single<BaseRecord> getForgetPwdCode(@Query("phone") String phone);

    /**
     * Optional device name and status filters.
     */
    @GET("/gasMonitoring/findData")
    Single<GasRecord> getGasBean(@Query("devName") String devName, @Query("enterpriseId") String enterpriseId, @Query("status") String status);

    /**
     * Data points for one devId.
     */
    @GET("/gasMonitoring/getDataPointByDevId")
    Single<GasInfoBean> getGasInfoBean(@Query("devId") String devId);

    /**
     * Boxed Integer parameters, so a null page or enterpriseId is left out of the URL instead of
     * being sent.
     */
    @POST("/GridsPlan/selectByEnterIdWithPage")
    Single<GridPlanDetail> getGridPlanDetailLists(@Query("enterpriseId") Integer enterpriseId, @Query("page") Integer page, @Query("pageSize") Integer pageSize, @Query("pname") String pname);

    /**
     * A null Integer id would be omitted from the query.
     */
    @GET("/GridsPlan/selectById")
    Single<GridPlanDetailed> getGridPlanDetailedLists(@Query("id") Integer id);

    /**
     * Shares its path with getNewGridPlanTabCountAndName, which sends only enterpriseId and
     * decodes NewGridPlanCountAndName.
     */
    @POST("/GridsPlan/findByEnterIdWhereNumberWithPage")
    Single<GridPlan> getGridPlanLists(@Query("enterpriseId") Integer enterpriseId, @Query("enterpriseName") String enterpriseName, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * Dispatch history for one hdId.
     */
    @POST("/HiddenDangerRectify/getHdDispatchHis")
    Single<HdDispatchRecord> getHdDispatchHis(@Query("hdId") String hdId);

    /**
     * Hidden data cached for one user, under the OfflineCaching path.
     */
    @POST("/OfflineCaching/getHiddenByPersonal")
    Single<GetHiddenByPersonalRecord> getHiddenByPersonal(@Query("userId") String userId);

    /**
     * Paged reminders filtered by state; getUrgeRemind adds userId on another path.
     */
    @POST("/warningRecord/getHiddenRemind")
    Single<WarmingDangersRecord> getHiddenRemind(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize, @Query("state") String state);

    /**
     * Ints only, so enterprise and paging are always sent.
     */
    @GET("/disasterRecord/getIndexDisaRecordList")
    Single<DisasterManageBean> getIndexDisaRecordList(@Query("enterpriseId") int enterpriseId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Count for the same enterpriseId as getIndexDisaRecordList.
     */
    @GET("/disasterRecord/getIndexDisaRecordListNum")
    Single<DisasterCountBean> getIndexDisaRecordListNum(@Query("enterpriseId") int enterpriseId);

    /**
     * Industry data by name.
     */
    @GET("/safetyExam/getIndustryMsg")
    Single<SafeIndustryBean> getIndustryMsg(@Query("name") String name);

    /**
     * Transfer tasks for a user in an enterprise.
     */
    @POST("/riskTaskList/getTransferTask")
    Single<JsMissionsRecord> getJsMissions(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    /**
     * Statistics for one idNo.
     */
    @GET("/lawFul/findLawStatisticsByIdNo")
    Single<LawBreakDetailRecord> getLawBreakDetail(@Query("idNo") String idNo);

    /**
     * Punishment dictionary for one enterprise.
     */
    @GET("/lawFul/findByAllLawPunishment")
    Single<LawBreakDictionaryRecord> getLawBreakDictionary(@Query("enterId") String enterId);

    /**
     * Page and pageSize are ints and always sent; the string filters are optional.
     */
    @POST("/lawFul/findLawStatisticsByEnterIdwithPage")
    Single<LawBreakListRecord> getLawBreakList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("partyType") String partyType, @Query("name") String name, @Query("enterId") String enterId, @Query("month") String month);

    /**
     * Punishment basis by int id.
     */
    @GET("/lawFul/findByIdLawPunishment")
    Single<LawPunishAccordRecord> getLawBreakOthers(@Query("id") int id);

    /**
     * Case detail by int id.
     */
    @GET("/lawFul/findLawCaseById")
    Single<LawCaseDetailRecord> getLawCaseDetail(@Query("id") int id);

    /**
     * Note the parameter name chargeUerId, sent exactly as spelled.
     */
    @POST("/lawFul/findByAllLawCasewithPage")
    Single<LawCaseListRecord> getLawCaseList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("partyType") String partyType, @Query("name") String name, @Query("enterId") String enterId,
                                        @Query("chargeUerId") String chargeUerId, @Query("caseNode") String caseNode, @Query("month") String month);

    /**
     * Flow tasks for an instance within an enterprise, both ints.
     */
    @GET("/flow/task/qryFlowTaskByInstId4APP")
    Single<LawProcessRecord> getLawCaseProcess(@Query("instId") int instId, @Query("enterId") int enterId);

    /**
     * fName is the only optional value; the three ints are always sent.
     */
    @GET("/lawFul/findLawAgendaByCaseId")
    Single<LawDealDetailRecord> getLawDealDetail(@Query("caseId") int caseId, @Query("enterId") int enterId, @Query("fName") String fName, @Query("insId") int insId);

    /**
     * All five values are ints, so state must be chosen explicitly.
     */
    @GET("/flow/task/qryFlowTaskByUserId")
    Single<LawDealListRecord> getLawDealList(@Query("enterId") int enterId, @Query("page") int page, @Query("pageSize") int pageSize, @Query("userId") int userId, @Query("state") int state);

    /**
     * Detail for one int id from the LawCaseSimple family.
     */
    @POST("/lawFul/findLawCaseSimpleById")
    Single<LawPunishDetailRecord> getLawPunishDetail(@Query("id") int id);

    /**
     * Paged list with optional partyType, month, name and enterId filters.
     */
    @POST("/lawFul/findLawCaseSimpleByAllwithPage")
    Single<LawPunishListRecord> getLawPunishList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("partyType") String partyType, @Query("month") String month, @Query("name") String name, @Query("enterId") String enterId);

    /**
     * Same response type as getChannelDetail, with userId added.
     */
    @GET("/Library/findLikeAndCollsById")
    Single<ChannelDetailBean> getLikeAndColl(@Query("id") int id, @Query("userId") int userId);

    /**
     * One of three paths, with getListXjNot and getListXjNotOrOver, taking identical parameters
     * and decoding UserXjRecord.
     */
    @POST("/RiskManagement/getRectify")
    Single<UserXjRecord> getListXj(@Query("enterpriseId") String enterpriseId, @Query("state") String state, @Query("userId") String userId);

    /**
     * Same parameters and response type as getListXj on the getUnFinshTask path.
     */
    @POST("/RiskManagement/getUnFinshTask")
    Single<UserXjRecord> getListXjNot(@Query("enterpriseId") String enterpriseId, @Query("state") String state, @Query("userId") String userId);

    /**
     * Same parameters and response type as getListXj on the getUnRectify path.
     */
    @POST("/RiskManagement/getUnRectify")
    Single<UserXjRecord> getListXjNotOrOver(@Query("enterpriseId") String enterpriseId, @Query("state") String state, @Query("userId") String userId);

    /**
     * Both selectors are ints and always sent.
     */
    @POST("/bigDisasterCommand/loadOptionData")
    Single<LoadOptionDataBean> getLoadOptionData(@Query("disaRecordId") int disaRecordId, @Query("optionType") int optionType);

    /**
     * Liable person list for one enterprise.
     */
    @POST("/RiskPoint/FindPersonLiable")
    Single<GetLrUsersRecord> getLrUsers(@Query("enterpriseId") String enterpriseId);

    /**
     * Risk detail for one riskId.
     */
    @GET("/enterpriseMapDetail/getRiskDetail")
    Single<MapRiskRecord> getMapRiskInfo(@Query("riskId") String riskId);

    /**
     * Integer areaId is omitted if null; getSelectByAreaId maps a similar path with only an int
     * areaId.
     */
    @POST("/GridsPlan/selectByAreaId")
    Single<MaterialDetailGrid> getMaterialDetailGridLists(@Query("areaId") Integer areaId, @Query("gname") String gname);

    /**
     * Optional areaName filter.
     */
    @POST("/GridsPlan/selectByAllArea")
    Single<MaterGrid> getMaterialGridLists(@Query("enterpriseId") Integer enterpriseId, @Query("areaName") String areaName);

    /**
     * Seven optional filters including a planned time range.
     */
    @POST("/safetyMeeting/getMeetByCondition")
    Single<SearchMeetingsRecord> getMeetByCondition(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize, @Query("planEndTime") String planEndTime,
                                               @Query("planStartTime") String planStartTime, @Query("title") String title, @Query("userId") String userId);

    /**
     * Calls /RiskManagement/searchOrganName and decodes the result as MembersRecord.
     */
    @POST("/RiskManagement/searchOrganName")
    Single<MembersRecord> getMembers(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    /**
     * POST with a map of Object values.
     */
    @POST("/zhDisasterPoint/getMonitorByDisaId")
    Single<MonitorPointBean> getMonitorByDisaId(@QueryMap Map<String, Object> params);

    /**
     * GET with a map; decodes TestingDataBean.
     */
    @GET("/zhDisasterPoint/getMonitorData")
    Single<TestingDataBean> getMonitorData(@QueryMap Map<String, Object> params);

    /**
     * Warning detail for a facility number and record.
     */
    @POST("/FireSystemController/facilityWarnDetail")
    Single<MonitorListDetail> getMonitorDetail(@Query("fno") String fno, @Query("recordId") String recordId);

    /**
     * No parameters; returns the monitor item list.
     */
    @GET("/zhDisasterPoint/getMonitorItemList")
    Single<MonitorItemListBean> getMonitorItemList();

    /**
     * page and pageSize are ints; the filters are optional strings.
     */
    @POST("/FireSystemController/findFacilityWarnListByPage")
    Single<MonitorListRecord> getMonitorList(@Query("areaCode") String areaCode, @Query("companyName") String companyName, @Query("state") String state, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * POST with a map to the monitor point list.
     */
    @POST("/monitorPointController/qryMonitorPoinList")
    Single<TestingPointListBean> getMonitorPointList(@QueryMap Map<String, Object> params);

    /**
     * Statistics for one areaCode.
     */
    @POST("/FireSystemController/facilityWarnStatistics")
    Single<MonitorStatisticsRecord> getMonitorStatistics(@Query("areaCode") String areaCode);

    /**
     * POST with a map to the video list.
     */
    @POST("/monitorVideoController/findMonitorVideoGbList")
    Single<VideoListBean> getMonitorVideoGbList(@QueryMap Map<String, Object> params);

    /**
     * Channels selected by a user; updateMyChannel changes that selection.
     */
    @GET("/Library/findACMyByEnterId")
    Single<ChannelBean> getMyChannelTile(@Query("enterId") int enterId, @Query("userId") int userId);

    /**
     * ptype selects the category for the enterprise.
     */
    @POST("/GridsPlan/selectByEnterIdAndCate")
    Single<NewGridPlan> getNewGridPlanListsData(@Query("enterpriseId") Integer enterpriseId, @Query("ptype") String ptype);

    /**
     * Search by pname for one enterprise.
     */
    @POST("/GridsPlan/selectByEnterIdApp")
    Single<NewGridPlanSearch> getNewGridPlanSearchListsData(@Query("enterpriseId") Integer enterpriseId, @Query("pname") String pname);

    /**
     * Same path as getGridPlanLists with only enterpriseId sent and a different response type.
     */
    @POST("/GridsPlan/findByEnterIdWhereNumberWithPage")
    Single<NewGridPlanCountAndName> getNewGridPlanTabCountAndName(@Query("enterpriseId") Integer enterpriseId);

    /**
     * Detail for one hiddenId and user.
     */
    @POST("/riskTaskList/hiddenDetail")
    Single<NotZgRiskDetailRecord> getNotZgRiskData(@Query("hiddenId") String hiddenId, @Query("userId") String userId);

    /**
     * GET with a map to compute quiz numbers per exam type.
     */
    @GET("/safetyExam/calcQuizNumByExamType")
    Single<NumByExamTypeBean> getNumByExamType(@QueryMap Map<String, Object> params);

    /**
     * Org list for one enterprise.
     */
    @POST("/RiskPoint/FindOrgs")
    Single<OrgListRecord> getOrgList(@Query("enterpriseId") String enterpriseId);

    /**
     * organId is substituted into the URL path and URL-encoded by Retrofit; a null organId fails
     * request building instead of being omitted.
     */
    @GET("/enterpriseOrg/getEmpByOrgId/{organId}")
    Single<OrgUserListRecord> getOrgUserList(@Path("organId") String organId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Boxed ids, so null values drop out of the query.
     */
    @POST("/wbJob/createQrCodeByUserId")
    Single<OutsourcingManagementCode> getOutsourcingManagementCode(@Query("enterId") Integer enterId, @Query("userId") Integer userId, @Query("userName") String userName);

    /**
     * Posts the ListBean from getOutsourcingManagementLists' response as JSON, despite the get
     * prefix.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/wbJob/submitWbJob")
    Single<OutsourcingManagementDetail> getOutsourcingManagementDetail(@Body OutsourcingManagement.ObjectBean.ListBean bean);

    /**
     * Boxed Integer filters; null ones are left out of the URL.
     */
    @GET("/wbJob/selectByUserIdwithPage")
    Single<OutsourcingManagement> getOutsourcingManagementLists(@Query("enterpriseId") Integer enterpriseId, @Query("page") Integer page, @Query("pageSize") Integer pageSize, @Query("type") Integer type, @Query("userId") Integer userId);

    /**
     * GET with a map of Object values.
     */
    @GET("/zhPeople/getPeopleOkList")
    Single<SafetyBean> getPeopleOkList(@QueryMap Map<String, Object> params);

    /**
     * Reads by a boxed userId; updatePersonalSignData writes the photo.
     */
    @POST("/MobileLogin/selectPhoto")
    Single<PersonalSign> getPersonalSignData(@Query("userId") Integer userId);

    /**
     * Plan detail keyed by four ids.
     */
    @POST("/contingencyPlan/getPlanDetail")
    Single<EmergencyContingencyDetailRecord> getPlanDetail(@Query("reviewId") String reviewId, @Query("userId") String userId, @Query("orgId") String orgId, @Query("pid") String pid);

    /**
     * No parameters; an empty POST that returns a token record.
     */
    @POST("/qnyUpToken/getToken")
    Single<QnTokenRecord> getQnToken();

    /**
     * Upcoming meeting for a user in an enterprise.
     */
    @POST("/safetyMeeting/getRecentlyMeet")
    Single<MeetingComeRecord> getRecentlyMeet(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    /**
     * GET with a map of strings.
     */
    @GET("/GridsPlan/getRescueGoodsAreaList")
    Single<RescueMaterialBean> getRescueGoodsAreaList(@QueryMap Map<String, String> params);

    /**
     * Sub-team detail with optional pname.
     */
    @GET("/rescueTeam/selectSubTeamDetail")
    Single<RescueTeamChildGrid> getRescueTeamChildGridLists(@Query("enterpriseId") Integer enterpriseId, @Query("pname") String pname);

    /**
     * Team list with optional pname.
     */
    @GET("/rescueTeam/selectByCondition4App")
    Single<RescueTeamGrid> getRescueTeamGridLists(@Query("enterpriseId") Integer enterpriseId, @Query("pname") String pname);

    /**
     * GET with a map of strings.
     */
    @GET("/enterpriseOrg/getRescueTeams")
    Single<RescueTeamBean> getRescueTeams(@QueryMap Map<String, String> params);

    /**
     * Detail for one int id.
     */
    @GET("/enterpriseOrg/getRescueTeamsDetail")
    Single<RescueTeamDetailBean> getRescueTeamsDetail(@Query("id") int id);

    /**
     * No leading slash, so it resolves against the base URL's path.
     */
    @GET("zhSite/siteStatic")
    Single<ResidenceStatisticsBean> getResidenceStatic(@QueryMap Map<String, Object> params);

    /**
     * Template for one int disaId.
     */
    @GET("/zhDisasterPoint/getRespTemp")
    Single<ReservePlanBean> getRespTemp(@Query("disaId") int disaId);

    /**
     * POST with a string map.
     */
    @POST("/bigDisasterCommand/qryBigDisasterRecordRespChange")
    Single<ResponseRecordBean> getResponseRecord(@QueryMap Map<String, String> params);

    /**
     * Same path as getRiskLogsNew; the same reply is decoded here as LogsRecord.
     */
    @POST("/dangerAccount/viewLog")
    Single<LogsRecord> getRiskLogs(@Query("hiddenId") String hiddenId);

    /**
     * Same path as getRiskLogs, decoded as LogsNewRecord.
     */
    @POST("/dangerAccount/viewLog")
    Single<LogsNewRecord> getRiskLogsNew(@Query("hiddenId") String hiddenId);

    /**
     * Calls the getQrCode path under OfflineCaching.
     */
    @POST("/OfflineCaching/getQrCode")
    Single<GetRiskOfflineRecord> getRiskOffline(@Query("enterpriseId") String enterpriseId);

    /**
     * Summary for an enterprise over a start and end time.
     */
    @GET("/riskSummary/findRiskSummaryByEnterId")
    Single<RiskSummaryRecord> getRiskSummary(@Query("enterpriseId") String enterpriseId, @Query("enterpriseName") String enterpriseName, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * Warnings for one userId.
     */
    @POST("/riskWarning/getRiskWarning")
    Single<RiskWarmingRecord> getRiskWarning(@Query("userId") String userId);

    /**
     * Shares RiskWithMultipleConditionRecord with hiddenByRiskPointIdwithPage and
     * selectByRiskPointIdwithPage, so all three decode one shape.
     */
    @POST("/HiddenDangerRectify/getHiddenDangersNew")
    Single<RiskWithMultipleConditionRecord> getRiskWithMultipleCondition(@QueryMap Map<String, String> params);

    /**
     * No leading slash; sends userId and userName on an empty POST.
     */
    @POST("MobileLogin/getRongCloudUserToken")
    Single<RongCloudUserTokenRecord> getRongCloudUserToken(@Query("userId") String userId, @Query("userName") String userName);

    /**
     * Paged rules with name and yearMonth filters.
     */
    @GET("/DutyRegulationApp/findAllRegulationByPage")
    Single<RulesRecord> getRuleList(@Query("enterId") String enterId, @Query("name") String name, @Query("yearMonth") String yearMonth, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Two ints always sent plus an optional areaCode.
     */
    @POST("/AccidentRep/findSGMarker")
    Single<SGMarkerBean> getSGMarker(@Query("enterId") int enterId, @Query("userId") int userId, @Query("areaCode") String areaCode);

    /**
     * Decodes XjOkRecord by taskId like getXjOkData, but from a different path.
     */
    @POST("/allSpecialSeasonApp/selectById")
    Single<XjOkRecord> getSeasonXjOkData(@Query("taskId") String taskId);

    /**
     * No leading slash and an int areaId; getMaterialDetailGridLists maps a similar path with an
     * Integer areaId and gname.
     */
    @POST("GridsPlan/selectByAreaId")
    Single<RescueMaterialDetailBean> getSelectByAreaId(@Query("areaId") int areaId);

    /**
     * GET with a string map.
     */
    @GET("/zhSite/selectZhSiteList")
    Single<DisasterResidenceBean> getSelectZhSiteList(@QueryMap Map<String, String> params);

    /**
     * Calls qrySysDicByTypeNew; getSysDicByType calls the older path with a different response
     * type.
     */
    @GET("/sysCommonConfig/qrySysDicByTypeNew")
    Single<SysDicByTypeBean> getStSysDicByType(@QueryMap Map<String, Object> params);

    /**
     * GET with a map to the statistics path.
     */
    @GET("/zhDisasterPoint/staticZhPointData")
    Single<DisasterManageStatisticsBean> getStaticZhPointData(@QueryMap Map<String, Object> params);

    /**
     * Single enterpriseId query.
     */
    @POST("/RiskManagement/getSubEnterprise")
    Single<SubEnterpriseRecord> getSubEnterprise(@Query("enterpriseId") String enterpriseId);

    /**
     * Overloaded with the isUp form on the same path; that form with a null isUp sends the same
     * request.
     */
    @POST("/RiskManagement/getSubEnterprisesAll")
    Single<SubEnterpriseAllRecord> getSubEnterprisesAll(@Query("enterpriseId") String enterpriseId);

    /**
     * Adds the isUp filter to the same sub-enterprise query.
     */
    @POST("/RiskManagement/getSubEnterprisesAll")
    Single<SubEnterpriseAllRecord> getSubEnterprisesAll(@Query("enterpriseId") String enterpriseId, @Query("isUp") String isUp);

    /**
     * Calls qrySysDicByType and decodes ResettlementReasonBean.
     */
    @GET("/sysCommonConfig/qrySysDicByType")
    Single<ResettlementReasonBean> getSysDicByType(@QueryMap Map<String, Object> params);

    /**
     * Task counts for a user in an enterprise.
     */
    @POST("/riskTaskList/getTaskCount")
    Single<TaskCountRecord> getTaskCount(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    /**
     * wgEnterId is an int and always sent.
     */
    @GET("/safetyExam/findExamNum")
    Single<BaseRecord2> getTestTotalNum(@Query("industry") String industry, @Query("industrySub") String industrySub, @Query("wgEnterId") int wgEnterId);

    /**
     * String map; decodes the same PeopleMoveBean as getDisasterTransferByTransHead.
     */
    @POST("/bigDisasterCommand/transfer4rcd")
    Single<PeopleMoveBean> getTransfer4rcd(@QueryMap Map<String, String> params);

    /**
     * Decodes TransferPeopleNewBean, also returned by refreshTransferData.
     */
    @GET("/disasterMapPic/getTransferHeadList")
    Single<TransferPeopleNewBean> getTransferHeadList(@QueryMap Map<String, Object> params);

    /**
     * Transfers for one int disaId.
     */
    @GET("/zhDisasterPoint/getTransferList")
    Single<TransferPeopleBean> getTransferList(@Query("disaId") int disaId);

    /**
     * GET with a map to transfer statistics.
     */
    @GET("/zhSite/transferStatic")
    Single<PeopleMoveStatisticsBean> getTransferStatic(@QueryMap Map<String, Object> params);

    /**
     * Like getHiddenRemind with an added userId filter.
     */
    @POST("/warningRecord/getUrgeRemind")
    Single<UrgeWarmingRecord> getUrgeRemind(@Query("enterpriseId") String enterpriseId, @Query("page") String page, @Query("pageSize") String pageSize, @Query("state") String state, @Query("userId") String userId);

    /**
     * Devices for an int orgId.
     */
    @GET("/videoDevice/findByRgion")
    Single<VideoDeviceRecord> getVideoDevice(@Query("orgId") int orgId);

    /**
     * GET with a map to the video list.
     */
    @GET("/zhDisasterPoint/getVideoList")
    Single<DisasterVideoBean> getVideoList(@QueryMap Map<String, Object> params);

    /**
     * Boxed loginId and state, so null values drop out of the query.
     */
    @GET("/entryEdu/findEntryRecord")
    Single<VisitRecord> getVisitRecordLists(@Query("enterpriseId") String enterpriseId, @Query("loginId") Integer loginId, @Query("name") String name, @Query("state") Integer state);

    /**
     * String map sent as query parameters.
     */
    @POST("/riskTaskList/getTaskByCondition")
    Single<XjMissionsRecord> getXjMissions(@QueryMap Map<String, String> params);

    /**
     * Data for one int disaId.
     */
    @GET("/zhDisasterPoint/getXqpc")
    Single<DangerousCheckBean> getXqpc(@Query("disaId") int disaId);

    /**
     * History for one hiddenId; sumbitZgAdvice adds an entry.
     */
    @POST("/dangerAccount/qryHiddenDangerAdviceRecord")
    Single<LawSubmitAdviceRecord> getZgAdviceHistory(@Query("hiddenId") String hiddenId);

    /**
     * Tasks for a user in an enterprise.
     */
    @POST("/riskTaskList/getUnRectify")
    Single<ZgMissionsRecord> getZgMissions(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    /**
     * Same path as judgeCanUpload with the same three parameters in another order; Retrofit writes
     * them in parameter order, and this call decodes DispatchUserBean instead.
     */
    @POST("RiskInspect/qryEnterpriseByPositionAndAreaCode")
    Single<DispatchUserBean> getZgUser(@Query("areaCode") String areaCode, @Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * GET with a string map.
     */
    @GET("/zhDisasterPoint/selectZhDisasterList")
    Single<DisasterSurveyBean> getZhDisasterList(@QueryMap Map<String, String> params);

    /**
     * GET with a string map for one site.
     */
    @GET("/zhSite/getZhSite")
    Single<ResidenceDetailBean> getZhSite(@QueryMap Map<String, String> params);

    /**
     * GET with an Object map for one site user.
     */
    @GET("/zhSite/getZhSiteUser")
    Single<ResettlementDetailBean> getZhSiteUser(@QueryMap Map<String, Object> params);

    /**
     * GET with an Object map for the site user list.
     */
    @GET("/zhSite/selectZhSiteUserList")
    Single<ResettlementPeopleBean> getZhSiteUserList(@QueryMap Map<String, Object> params);

    /**
     * GET with a map for point statistics.
     */
    @GET("/zhDisasterPoint/zhPointDataStatic")
    Single<DisasterPointStatisticsBean> getzhPointDataStatic(@QueryMap Map<String, Object> params);

    /**
     * Four ints always sent; location, goods and contact strings are optional.
     */
    @POST("/AccidentDynamic/withoutDelay")
    Single<BaseRecord> immediatelyGo(@Query("accidentId") int accidentId, @Query("userId") int userId, @Query("lgt") String lgt, @Query("lat") String lat, @Query("personCount") int personCount,
                                @Query("goods") String goods, @Query("organName") String organName, @Query("phone") String phone, @Query("userName") String userName, @Query("deviceNo") String deviceNo);

    /**
     * Like SubmitPaper without examPaperId and the score breakdown fields; returns InserRecord.
     */
    @POST("/dailyAnswer/addRecord")
    Single<InserRecord> inserRecord(@Query("answerTimeTerm") String answerTimeTerm, @Query("answerUseTime") String answerUseTime, @Query("createTime") String createTime, @Query("enterpriseId") String enterpriseId,
                               @Query("examPaperName") String examPaperName, @Query("examType") String examType, @Query("falseQuizIds") String falseQuizIds, @Query("quizIds") String quizIds,
                               @Query("quizAnswers") String quizAnswers, @Query("score") String score, @Query("trueQuizIds") String trueQuizIds, @Query("userId") String userId, @Query("userName") String userName);

    /**
     * Daily statistics for one userId.
     */
    @POST("/HiddenDangerRectify/inspectStatByDay")
    Single<InspectStatByDayRecord> inspectStatByDay(@Query("userId") String userId);

    /**
     * Monthly statistics for one userId.
     */
    @POST("/HiddenDangerRectify/inspectStatByMonth")
    Single<InspectStatByMonthRecord> inspectStatByMonth(@Query("userId") String userId);

    /**
     * Checks an enterprise and phone pair.
     */
    @POST("/docSend/isLegalPerson")
    Single<BaseRecord> isLegalPerson(@Query("enterpriseId") String enterpriseId, @Query("phone") String phone);

    /**
     * type and userId are ints and always sent; the boxed companyTypeId and state drop out when
     * null.
     */
    @POST("/company/registerTask/batchSaveIssueTask")
    Single<BaseRecord> issue(@Query("areaCode") String areaCode, @Query("companyTypeId") Integer companyTypeId, @Query("state") Integer state, @Query("taskContent") String taskContent, @Query("type") int type,
                        @Query("userId") int userId, @Query("userName") String userName, @Query("studyTime") String studyTime, @Query("videoUrl") String videoUrl);

    /**
     * Intervention text goes in the URL as meddledDesc.
     */
    @POST("/enterpriseMapDetail/meddleHidden")
    Single<CommitsRecord> meddleHidden(@Query("enterpriseId") String enterpriseId, @Query("hiddenId") String hiddenId, @Query("meddledDesc") String meddledDesc, @Query("userId") String userId, @Query("userName") String userName);

    /**
     * Posts the closing bean as JSON.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/medicalDisputeApp/medicalDisputesFinish")
    Single<CommitsRecord> medicalDisputesFinish(@Body HospitalDisputeCloseBean bean);

    /**
     * People for a meeting mid, decoded into NotLearnNameRecord like IsNotExam.
     */
    @POST("/safetyMeeting/meetingPeople")
    Single<NotLearnNameRecord> meetingPeople(@Query("mid") String mid);

    /**
     * Same bean as addTransfer, posted to the modify path.
     */
    @POST("/disasterTransfer/modTransfer")
    Single<BaseRecord> modTransfer(@Body DisasterTransferPeopleBean bean);

    /**
     * Differs from setZgUserNew, which calls /HiddenDangerRectify/modifyRectPerson with method and
     * riskPointLevel.
     */
    @POST("/enterpriseMapDetail/modifyRectPerson")
    Single<CommitsRecord> modifyRectPerson(@Query("hiddenDangerId") String hiddenDangerId, @Query("meddledDesc") String meddledDesc, @Query("rectDate") String rectDate, @Query("rectUserId") String rectUserId,
                                      @Query("rectName") String rectName, @Query("userId") String userId, @Query("userName") String userName, @Query("disposer") String disposer);

    @Multipart
    @POST("/lawFul/uploadFileALOSS")
    Single<BaseRecord> ocr(@Part MultipartBody.Part part, @Query("type") int type);

    /**
     * Posts AddResettlementPeopleBean without declared headers.
     */
    @POST("/zhSite/optionZhSiteUser")
    Single<BaseRecord> optionZhSiteUser(@Body AddResettlementPeopleBean bean);

    /**
     * Posts ChangeResponseBean without declared headers.
     */
    @POST("/bigDisasterCommand/changeResponse")
    Single<BaseRecord> postChangeResponse(@Body ChangeResponseBean bean);

    /**
     * Posts ChangeWarningBean without declared headers.
     */
    @POST("/bigDisasterCommand/changeWarning")
    Single<BaseRecord> postChangeWarning(@Body ChangeWarningBean bean);

    /**
     * Posts PostTestingDataBean to the monitor data path.
     */
    @POST("/disasterMonitor/addDisasterMonitorData")
    Single<BaseRecord> postDisasterMonitorData(@Body PostTestingDataBean bean);

    /**
     * Same bean as addDisasterRecordWarn and confirmDisasterRecord.
     */
    @POST("/disasterRecord/addDisasterRecord")
    Single<BaseRecord> postDisasterRecord(@Body DisasterReportBean bean);

    /**
     * Posts DisasterReportAgainBean to resubmit.
     */
    @POST("/bigDisasterCommand/resubmit")
    Single<BaseRecord> postDisasterReportAgain(@Body DisasterReportAgainBean bean);

    /**
     * String map sent as query parameters.
     */
    @POST("/bigDisasterCommand/dispatchDisaster")
    Single<BaseRecord> postDispatchDisaster(@QueryMap Map<String, String> params);

    /**
     * String map sent as query parameters.
     */
    @POST("/bigDisasterCommand/overDisaster")
    Single<BaseRecord> postOverDisaster(@QueryMap Map<String, String> params);

    /**
     * Object map sent as query parameters.
     */
    @POST("/zhDisasterPoint/voiceSpeak")
    Single<BaseRecord> postVoiceSpeak(@QueryMap Map<String, Object> params);

    /**
     * String map sent as query parameters.
     */
    @POST("/bigDisasterCommand/executeTask")
    Single<BaseRecord> postXExecuteTask(@QueryMap Map<String, String> params);

    /**
     * Mixes a query value and a JSON body: organId goes in the URL while the PressParamterBean is
     * serialized as the body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/HiddenDangerRectify/sendUrged")
    Single<PressTaskRecord> pressTask(@Query("organId") String organId, @Body PressParamterBean bean);

    /**
     * Boxed companyTypeCode and companyTypeId drop out when null; taskType and userId are always
     * sent.
     */
    @POST("/company/registerTask/batchSaveIssueTaskByIds")
    Single<BaseRecord> publish(@Query("ids") String ids, @Query("taskContent") String taskContent, @Query("companyTypeCode") Integer companyTypeCode, @Query("taskType") int taskType, @Query("companyTypeId") Integer companyTypeId,
                          @Query("userId") int userId, @Query("userName") String userName, @Query("studyTime") String studyTime, @Query("videoUrl") String videoUrl);

    /**
     * Feedback text and attachment value go in the URL.
     */
    @POST("/docSend/receiveDoc")
    Single<BaseRecord> putDocument(@Query("id") String id, @Query("enterpriseId") String enterpriseId, @Query("feedbackAtta") String feedbackAtta, @Query("feedbackMsg") String feedbackMsg,
                              @Query("feedbackUserId") String feedbackUserId, @Query("feedbackUserName") String feedbackUserName);

    /**
     * Appraisal for one hdId.
     */
    @POST("/RiskInspect/qryHdAppraiseById")
    Single<HdAppraiseRecord> qryHdAppraiseById(@Query("hdId") String hdId);

    /**
     * Ints for user and enterprise, always sent.
     */
    @GET("/payInfo/qryRewardPermission")
    Single<RewardPermissionRecord> qryRewardPermission(@Query("userId") int userId, @Query("enterId") int enterId);

    /**
     * GET with a map keyed by disaster.
     */
    @GET("/disasterTransfer/qryUserByDisaId")
    Single<TransferFzrRecord> qryUserByDisaId(@QueryMap Map<String, Object> params);

    /**
     * String map sent as query parameters.
     */
    @POST("/VideoMission/queryRecordwithPage")
    Single<QueryRecordwithPageRecord> queryRecordwithPage(@QueryMap Map<String, String> params);

    /**
     * Paged tasks for one user.
     */
    @POST("/VideoMission/queryTaskwithPage")
    Single<QueryTaskwithPageRecord> queryTaskwithPage(@Query("page") String page, @Query("pageSize") String pageSize, @Query("userId") String userId);

    /**
     * Shares QueryVideowithPageRecord with queryVideowithPage2, which calls queryIndustryWithPage
     * with the same parameters.
     */
    @POST("/VideoMission/queryVideowithPage")
    Single<QueryVideowithPageRecord> queryVideowithPage1(@Query("page") String page, @Query("pageSize") String pageSize, @Query("userId") String userId, @Query("enterpriseId") String enterpriseId, @Query("type") String type);

    /**
     * Same parameters and response type as queryVideowithPage1 on the industry path.
     */
    @POST("/VideoMission/queryIndustryWithPage")
    Single<QueryVideowithPageRecord> queryVideowithPage2(@Query("page") String page, @Query("pageSize") String pageSize, @Query("userId") String userId, @Query("enterpriseId") String enterpriseId, @Query("type") String type);

    /**
     * POST with an Object map; decodes the same type as getTransferHeadList.
     */
    @POST("/disasterRefresh/refreshTransferData")
    Single<TransferPeopleNewBean> refreshTransferData(@QueryMap Map<String, Object> params);

    /**
     * Refuses by taskId and userId; acceptTransform uses inspectTaskId instead.
     */
    @POST("/InspectionTaskTransfer/refusedTask")
    Single<RefuseTaskRecord> refuseTransform(@Query("taskId") String taskId, @Query("userId") String userId);

    /**
     * Seven query strings including the reminder content.
     */
    @POST("/zrDutyApp/reminder")
    Single<CommitsRecord> reminderDuty(@Query("enterpriseId") String enterpriseId, @Query("loginId") String loginId, @Query("loginName") String loginName, @Query("userId") String userId,
                                  @Query("userName") String userName, @Query("remindEnterpriseId") String remindEnterpriseId, @Query("content") String content);

    /**
     * hdId, userId and state are ints and always sent.
     */
    @POST("/HideDanger/rewardMoney")
    Single<BaseRecord> rewardMoney(@Query("hdId") int hdId, @Query("userId") int userId, @Query("userName") String userName, @Query("state") int state);

    /**
     * Same shape as rewardMoney, keyed by sgId.
     */
    @POST("/AccidentRep/rewardMoneySG")
    Single<BaseRecord> rewardMoneySG(@Query("sgId") int sgId, @Query("userId") int userId, @Query("userName") String userName, @Query("state") int state);

    /**
     * Categories for one enterprise.
     */
    @GET("/hospitalWaste/rubbishCate")
    Single<RubishCateRecord> rubbishCate(@Query("enterpriseId") String enterpriseId);

    /**
     * Stores voiceTip for an enterprise; findVoiceRecord reads it back.
     */
    @POST("/riskpoint/saveVoiceRecord")
    Single<CommitsRecord> saveVoiceRecord(@Query("enterpriseId") String enterpriseId, @Query("voiceTip") String voiceTip);

    /**
     * Overloaded in effect by searchUserByOrgId2, which adds isSafetyOfficer on the same path.
     */
    @POST("/RiskPoint/searchUserByOrgId")
    Single<SearchUserBarbarismRecord> searchUserByOrgId(@Query("enterpriseId") String enterpriseId, @Query("organName") String organName);

    /**
     * Same path with the isSafetyOfficer filter; a null value sends the same request as
     * searchUserByOrgId.
     */
    @POST("/RiskPoint/searchUserByOrgId")
    Single<SearchUserBarbarismRecord> searchUserByOrgId2(@Query("enterpriseId") String enterpriseId, @Query("organName") String organName, @Query("isSafetyOfficer") String isSafetyOfficer);

    /**
     * Posts SeccommitBean as JSON.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/seccommit/add")
    Single<CommitsRecord> seccommitAdd(@Body SeccommitBean bean);

    /**
     * Reads for an enterprise and user.
     */
    @GET("/seccommit/limitOne")
    Single<SeccommitLimitOneRecord> seccommitLimitOne(@Query("enterpriseId") String enterpriseId, @Query("userId") String userId);

    /**
     * Paged themes filtered by state for one user.
     */
    @POST("/FamilyEducation/selectAllByMissionThemewithPage")
    Single<MissionThemeRecord> selectAllByMissionThemewithPage(@Query("state") String state, @Query("userId") String userId, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Detail by id with a type selector.
     */
    @POST("/FamilyEducation/selectByEducationId")
    Single<MissionThemeDetailRecord> selectByEducationId(@Query("id") String id, @Query("type") String type);

    /**
     * type selects the exam kind; paper id and name are optional filters.
     */
    @GET("/examPaper/selectByEnterIdAndDayOrFormal")
    Single<ExamStaticsRecord> selectByEnterIdAndDayOrFormal(@Query("enterpriseId") String enterpriseId, @Query("type") String type, @Query("examPaperId") String examPaperId, @Query("examPaperName") String examPaperName);

    /**
     * Looks up a user by phone within an enterprise.
     */
    @POST("/MobileLogin/selectByPhone")
    Single<SelectPhoneRecord> selectByPhone(@Query("enterpriseId") String enterpriseId, @Query("phone") String phone);

    /**
     * String map sent as query parameters.
     */
    @POST("/HiddenDangerRectify/selectHiddenRate")
    Single<SelectHiddenRateRecord> selectHiddenRate(@QueryMap Map<String, String> params);

    /**
     * String map sent to getHiddenDangerCount.
     */
    @POST("/HiddenDangerRectify/getHiddenDangerCount")
    Single<HiddenDangerNumRecord> selectHiddenStatistics(@QueryMap Map<String, String> params);

    /**
     * User record by userId, decoded as LoginOtherRecord.
     */
    @POST("/MobileLogin/selectById")
    Single<LoginOtherRecord> selectLoginById(@Query("userId") String userId);

    /**
     * Accidents of the current day for an enterprise, as determined by the server.
     */
    @POST("/Accident/selectToDay")
    Single<ToDayAccidentRecord> selectToDayAccident(@Query("enterpriseId") String enterpriseId);

    /**
     * Policies for one zyType.
     */
    @POST("/zyPolicies/selectZyPoliciesById")
    Single<ZyPoliciesRecord> selectZyPoliciesById(@Query("zyType") String zyType);

    /**
     * isPass is a boolean and is sent as the text true or false; the boxed ids drop out when null.
     */
    @GET("/entryEdu/entryPass")
    Single<VisitDetail> setPastApply(@Query("entryId") Integer entryId, @Query("isPass") boolean isPass, @Query("loginId") Integer loginId, @Query("mobile") String mobile, @Query("opinion") String opinion, @Query("validTime") String validTime);

    /**
     * Sets dangerLevel for one hiddenId.
     */
    @POST("/HiddenDangerRectify/updateDangerLevel")
    Single<TerribleRiskRecord> setTerribleRisk(@Query("dangerLevel") String dangerLevel, @Query("hiddenId") String hiddenId, @Query("userName") String userName, @Query("userId") String userId);

    /**
     * riskPointLevel is an int and always sent; the other nine strings are optional.
     */
    @POST("/HiddenDangerRectify/modifyRectPerson")
    Single<SetZgUserNewRecord> setZgUserNew(@Query("hiddenDangerId") String hiddenDangerId, @Query("rectDate") String rectDate, @Query("rectName") String rectName, @Query("rectUserId") String rectUserId, @Query("meddledDesc") String meddledDesc,
                                       @Query("userId") String userId, @Query("userName") String userName, @Query("method") String method, @Query("disposer") String disposer, @Query("riskPointLevel") int riskPointLevel);

    /**
     * Posts a ListBean from findPreJobTrainTemplate's response as JSON.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/safetyTrain/startPreJobTrain")
    Single<CommitsRecord> startPreJobTrain(@Body FindPreJobTrainTemplateRecord.ListBean bean);

    /**
     * isValid is sent as the caller's string.
     */
    @GET("/riskpoint/stopUserVoiceRecord")
    Single<CommitsRecord> stopUserVoiceRecord(@Query("enterpriseId") String enterpriseId, @Query("isValid") String isValid);

    /**
     * Student finish with a signature value in the URL.
     */
    @POST("/safetyTrain/stuFinishProTrain")
    Single<CommitsRecord> stuFinishProTrain(@Query("loginUserId") String loginUserId, @Query("trainId") String trainId, @Query("userSign") String userSign);

    /**
     * userId is a String while enterId, sgId and loginId are ints, so only userId and disMsg can
     * be omitted.
     */
    @POST("/AccidentRep/submitDispatchMsg")
    Single<BaseRecord> submitDispatch(@Query("enterId") int enterId, @Query("sgId") int sgId, @Query("status") int status, @Query("userId") String userId, @Query("disMsg") String disMsg, @Query("loginId") int loginId);

    /**
     * Posts SubmitDynamicRecord as JSON.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/AccidentDynamic/dynamicDataSubmit")
    Single<BaseRecord> submitDynamicData(@Body SubmitDynamicRecord bean);

    /**
     * taskId is an int; address, descs, photo and sign are optional strings.
     */
    @POST("/disasterInspectController/submitInspectTask")
    Single<BaseRecord> submitInspectTask(@Query("address") String address, @Query("descs") String descs, @Query("photo") String photo, @Query("sign") String sign, @Query("taskId") int taskId);

    /**
     * Six ints always sent; caseNode, dealUserName and message are optional.
     */
    @POST("/lawFul/agendaSubmit")
    Single<BaseRecord> submitLawNode(@Query("agendaId") int agendaId, @Query("caseId") int caseId, @Query("caseNode") String caseNode, @Query("dealUserId") int dealUserId, @Query("dealUserName") String dealUserName,
                                @Query("instanceId") int instanceId, @Query("message") String message, @Query("nodeId") int nodeId, @Query("state") int state);

    /**
     * Posts SubmitLogRecord as JSON.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/dangerAccount/submitDangerLog")
    Single<BaseRecord> submitLogData(@Body SubmitLogRecord bean);

    /**
     * Posts SubmitMonitorRecord without declared headers.
     */
    @POST("/FireSystemController/saveHanleAlarm")
    Single<BaseRecord> sumbitMonitor(@Body SubmitMonitorRecord bean);

    /**
     * Adds an entry that getZgAdviceHistory lists.
     */
    @POST("/dangerAccount/addHiddenDangerAdvice")
    Single<BaseRecord> sumbitZgAdvice(@Body LawSubmitAdvice bean);

    /**
     * Three ints always sent.
     */
    @POST("/AccidentRep/rescueTaskAssignment")
    Single<BaseRecord> taskAssignment(@Query("sgId") int sgId, @Query("teamUserId") int teamUserId, @Query("userId") int userId);

    /**
     * Teacher finish with a signature value.
     */
    @POST("/safetyTrain/teacherFinishProTrain")
    Single<CommitsRecord> teacherFinishProTrain(@Query("teacherSign") String teacherSign, @Query("trainId") String trainId);

    /**
     * page, pageSize and wgEnterId are ints; the other filters are optional.
     */
    @GET("/safetyExam/findExamRecord")
    Single<SafeTestListBean> testRecord(@Query("page") int page, @Query("pageSize") int pageSize, @Query("enterName") String enterName, @Query("wgEnterId") int wgEnterId, @Query("examiner") String examiner, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * Seven strings describing a transfer between applicant and recipient.
     */
    @POST("/InspectionTaskTransfer/taskTranfer")
    Single<SetZgUserNewRecord> transNotXj(@Query("applicantId") String applicantId, @Query("applicantName") String applicantName, @Query("enterpriseId") String enterpriseId, @Query("recipientId") String recipientId,
                                     @Query("recipientName") String recipientName, @Query("taskEndDate") String taskEndDate, @Query("taskId") String taskId);

    /**
     * Status and feedback for one document id.
     */
    @POST("/riskTraceApp/updateDoc")
    Single<CommitsRecord> updateDoc(@Query("id") String id, @Query("status") String status, @Query("feedbackMsg") String feedbackMsg);

    /**
     * Five strings including a signature value.
     */
    @POST("/zrDutyApp/updateSign")
    Single<CommitsRecord> updateDutySign(@Query("userId") String userId, @Query("organId") String organId, @Query("appoName") String appoName, @Query("sign") String sign, @Query("userName") String userName);

    /**
     * Experience text and uId.
     */
    @POST("/VideoMission/updateExperience")
    Single<UpdateExperienceRecord> updateExperience(@Query("experience") String experience, @Query("uId") String uId);

    /**
     * myChannel is a single string; its format is chosen by the caller.
     */
    @GET("/Library/updateUserMyChannel")
    Single<BaseRecord> updateMyChannel(@Query("userId") int userId, @Query("myChannel") String myChannel);

    /**
     * Photo value in the URL with a boxed userId.
     */
    @POST("/MobileLogin/updatePhoto")
    Single<PersonalUpdateSign> updatePersonalSignData(@Query("photo") String photo, @Query("userId") Integer userId);

    /**
     * Same bean as familyEducationInsert.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/FamilyEducation/updatePersonnel")
    Single<CommitsRecord> updatePersonnel(@Body EducationFamily bean);

    /**
     * String map sent as query parameters.
     */
    @POST("/zhSite/updatePlacement")
    Single<BaseRecord> updatePlacement(@QueryMap Map<String, String> params);

    /**
     * Posts PostPeopleMoveBean without declared headers.
     */
    @POST("/disasterTransfer/updatetransferState")
    Single<BaseRecord> updatetransferState(@Body PostPeopleMoveBean bean);

    /**
     * Posts UploadAccidentBean without declared headers.
     */
    @POST("/AccidentRep/report")
    Single<BaseRecord> uploadAccident(@Body UploadAccidentBean bean);

    /**
     * lat and lng are strings; accidentId, userId and type are ints.
     */
    @POST("/AccidentDynamic/sendLocation")
    Single<BaseRecord> uploadLocation(@Query("lat") String lat, @Query("lng") String lng, @Query("accidentId") int accidentId, @Query("userId") int userId, @Query("type") int type);

    /**
     * Object map sent as query parameters.
     */
    @POST("/disasterTransfer/uploadTransferSP")
    Single<BaseRecord> uploadTransferSP(@QueryMap Map<String, Object> params);

    /**
     * No leading slash, so it resolves against the base URL's path.
     */
    @POST("RiskManagement/urgeHiddenDanger")
    Single<CommitsRecord> urgeHiddenDanger(@Query("enterpriseId") String enterpriseId, @Query("loginName") String loginName, @Query("loginUserId") String loginUserId, @Query("message") String message, @Query("orgId") String orgId);

    /**
     * Sends the inCharger id and riskPointName for an enterprise.
     */
    @POST("/RiskManagement/urgeInCharger")
    Single<CommitsRecord> urgeInCharger(@Query("enterpriseId") String enterpriseId, @Query("inChargerId") String inChargerId, @Query("loginName") String loginName, @Query("riskPointName") String riskPointName);

    /**
     * Sends the message text in the URL.
     */
    @POST("/RiskManagement/urgeRiskInCharger")
    Single<CommitsRecord> urgeRiskInCharger(@Query("enterpriseId") String enterpriseId, @Query("loginName") String loginName, @Query("loginUserId") String loginUserId, @Query("message") String message);

    /**
     * Sends the phone and code in the query string of an empty POST; the code is the one requested
     * through getForgetPwdCode.
     */
    @POST("/Adminuser/confirmCode")
    Single<BaseRecord> verifyAndResetPwd(@Query("phone") String phone, @Query("code") String code);

    /**
     * duration, size, cateId, userId and enterId are ints and always sent.
     */
    @POST("/vod/videoPublish")
    Single<BaseRecord> videoPublish(@Query("videoId") String videoId, @Query("coverUrl") String coverUrl, @Query("title") String title, @Query("description") String description, @Query("tags") String tags,
                               @Query("duration") int duration, @Query("size") int size, @Query("cateId") int cateId, @Query("cateName") String cateName, @Query("userId") int userId, @Query("enterId") int enterId);

    /**
     * Sends waringType as spelled here, alongside the inspect user and names.
     */
    @POST("/RiskManagement/waringInspect")
    Single<CommitsRecord> waringInspect(@Query("enterpriseId") String enterpriseId, @Query("inspectUserId") String inspectUserId, @Query("loginName") String loginName, @Query("riskPointName") String riskPointName,
                                   @Query("orgName") String orgName, @Query("waringType") String waringType);

    /**
     * Refusal sends all values as query parameters, while ysOk posts a JSON body.
     */
    @POST("/HiddenDangerRectify/unqualified")
    Single<RiskYsRefuseRecord> ysRefuse(@Query("hiddenDangerId") String hiddenDangerId, @Query("acceptUserId") String acceptUserId, @Query("acceptUserName") String acceptUserName, @Query("stateChangedReason") String stateChangedReason);
}
