/*
 * Wraps a Retrofit-generated DatasApi proxy in a lazily created, process-wide singleton and
 * exposes one method per server call. Callers get the instance from getInstance, which builds the
 * proxy once from RetrofitHelper's Retrofit; every method then calls exactly one DatasApi method
 * and returns its RxJava Single without adding operators. Most methods pass their arguments
 * straight through in declared order with no validation, so argument order, nulls and formats are
 * the caller's job. A few add logic: awardSummary and employeeScoreSummary choose an endpoint
 * variant by whether orgId is empty, queryVideowithPage branches on type, putDocument reorders its
 * arguments, some methods add fixed literals, and two board methods log their ids first. The only
 * shared state is the singleton reference and the proxy it holds.
 */
package com.brarevex.wg.http;

import android.text.TextUtils;
import android.util.Log;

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

/**
 * Has no public constructor, and every method except getInstance is an instance method, so all
 * calls go through the one object getInstance returns. No scheduler, retry or error mapping is
 * applied here; any threading or error handling comes from the caller or from how the Retrofit
 * instance was configured.
 */
public class HttpUtil {

    /**
     * Declared volatile so that a thread passing the unlocked null check in getInstance also sees
     * the fields the constructor wrote; without it, double-checked locking could hand out an
     * object whose mDatasApi is not yet visible.
     */
    private static volatile HttpUtil sInstance = null;

    /**
     * Assigned once in the constructor and never reassigned, so every method uses the proxy
     * created at first use; if RetrofitHelper later held a different Retrofit, this instance would
     * keep calling through the old proxy.
     */
    private DatasApi mDatasApi;

    /**
     * Private so getInstance is the only way in. It asks RetrofitHelper's Retrofit to create the
     * DatasApi proxy, which binds the base URL, converters and call adapter of that Retrofit to
     * every call this class makes.
     */
    private HttpUtil() {
        mDatasApi = RetrofitHelper.getInstance().getRetrofit().create(DatasApi.class);
    }

    /**
     * Double-checked locking: the outer check avoids taking the class lock once the instance
     * exists, and the inner check under the lock stops two threads that both saw null from each
     * building one. Example: threads A and B both pass the outer check; A locks and constructs; B
     * then locks, sees non-null and returns A's object.
     */
    public static HttpUtil getInstance() {
        if (sInstance == null) {
            synchronized (HttpUtil.class) {
                if (sInstance == null) {
                    sInstance = new HttpUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * enterpriseId comes before pid, the same order used by gainPaper.
     */
    public Single<NotLearnNameRecord> IsNotExam(String enterpriseId, String pid) {
        // Neither String is checked, so an empty or null pid reaches DatasApi as given; the Single
        // is returned untouched for the caller to subscribe to.
        return mDatasApi.IsNotExam(enterpriseId, pid);
    }

    /**
     * Twenty Strings forwarded strictly by position, answerTimeTerm through passScore.
     * The compiler cannot catch a swap, and the wrapper adds no defaults, so callers must fill
     * every slot in the order DatasApi.SubmitPaper declares.
     */
    public Single<InserRecord> SubmitPaper(String answerTimeTerm, String answerUseTime, String createTime, String enterpriseId, String examPaperId,
                                      String examPaperName, String examType, String falseQuizIds, String quizIds, String quizAnswers,
                                      String score, String trueQuizIds, String userId, String userName, String selectScore,
                                      String isPass, String titleScore, String multiSelectScore, String titleCount, String passScore) {
        // createTime is a String like everything else here, so whatever format the caller builds
        // is sent unchanged. The first fourteen values match insertAnswerRecord's parameters in
        // the same order; this call appends selectScore, isPass, titleScore, multiSelectScore,
        // titleCount and passScore after userName.
        return mDatasApi.SubmitPaper(answerTimeTerm, answerUseTime, createTime, enterpriseId, examPaperId, examPaperName, examType, falseQuizIds, quizIds, quizAnswers,
                score, trueQuizIds, userId, userName, selectScore, isPass, titleScore, multiSelectScore, titleCount, passScore);
    }

    /**
     * The id is a primitive int, so null cannot be passed, but a default-initialised int field
     * would be sent as 0 without any check here.
     */
    public Single<XfRescueDetailBean> XfRescueDetail(int id) {
        return mDatasApi.XfRescueDetail(id);
    }

    /**
     * Forwards taskId, userId and userName in that order. refuseTransform takes the same taskId
     * and userId without userName, and cancelTransform takes only taskId, so the three transfer
     * actions do not share one signature.
     */
    public Single<AcceptTaskRecord> acceptTransform(String taskId, String userId, String userName) {
        return mDatasApi.acceptTransform(taskId, userId, userName);
    }

    /**
     * isForAll and isLoop are Strings rather than booleans, so whatever text the caller supplies
     * is sent unchanged; soundUrl comes last, after the two flags, and enterpriseId and sendUserId
     * lead.
     */
    public Single<CommitsRecord> addBroadcast(String enterpriseId, String sendUserId, String isForAll, String isLoop,
                                         String soundUrl) {
        return mDatasApi.addBroadcast(enterpriseId, sendUserId, isForAll, isLoop, soundUrl);
    }

    /**
     * Takes an AddPeopleNameBean and returns BaseRecord, while addTransfer and modTransfer take a
     * DisasterTransferPeopleBean, so the three transfer-related writes are not interchangeable
     * despite their similar names.
     */
    public Single<BaseRecord> addDisasterRecordTransfer(AddPeopleNameBean addPeopleNameBean) {
        return mDatasApi.addDisasterRecordTransfer(addPeopleNameBean);
    }

    /**
     * Takes the same DisasterReportBean type as confirmDisasterRecord and postDisasterRecord;
     * which DatasApi endpoint receives the bean depends only on which of the three methods is
     * called, not on anything inside the bean.
     */
    public Single<BaseRecord> addDisasterRecordWarn(DisasterReportBean disasterReportBean) {
        return mDatasApi.addDisasterRecordWarn(disasterReportBean);
    }

    //增加日志
    public Single<CommitsRecord> addErrorLog(String type, String client, String model, String appVersion,
                                        String enterId, String enterName, String userId, String userName,
                                        String content, String respMsg) {
        // Ten Strings forwarded in order: type, client, model, appVersion, enterId, enterName,
        // userId, userName, content, respMsg. All are Strings, so a swap compiles.
        return mDatasApi.addErrorLog(type, client, model, appVersion, enterId, enterName, userId,
                userName, content, respMsg);
    }

    /**
     * Returns BaseRecord2 rather than BaseRecord, as do create and getTestTotalNum, so callers
     * must read the response through that type.
     */
    public Single<BaseRecord2> addExam(AddExamBean bean) {
        return mDatasApi.addExam(bean);
    }

    /**
     * Creates a record from a FireParamBean; the later edit path, updateByPrimaryKeySelective,
     * takes a FireParamBeanCopy instead, a different declared type.
     */
    public Single<CommitsRecord> addFireWork(FireParamBean fireParamBean) {
        return mDatasApi.addFireWork(fireParamBean);
    }

    /**
     * Adds one photo described by a LawCasePhotoBean and returns BaseRecord; deleteLawPic is the
     * counterpart and identifies a photo only by an int picId.
     */
    public Single<BaseRecord> addLawPic(LawCasePhotoBean bean) {
        return mDatasApi.addLawPic(bean);
    }

    /**
     * One of four addMedicalDisputes* wrappers (Consult, Litigation, Mediate, Register), each
     * taking its own bean type and returning CommitsRecord; medicalDisputesFinish takes a
     * HospitalDisputeCloseBean and goes to its own endpoint.
     */
    public Single<CommitsRecord> addMedicalDisputesConsult(HospitalDisputeConsultBean bean) {
        return mDatasApi.addMedicalDisputesConsult(bean);
    }

    public Single<CommitsRecord> addMedicalDisputesLitigation(HospitalDisputeLitigationBean bean) {
        return mDatasApi.addMedicalDisputesLitigation(bean);
    }

    public Single<CommitsRecord> addMedicalDisputesMediate(HospitalDisputeMediateBean bean) {
        return mDatasApi.addMedicalDisputesMediate(bean);
    }

    /**
     * Register takes the plain HospitalDisputeBean, while Consult, Litigation and Mediate each
     * take their own bean types, so a register bean cannot be passed to those three.
     */
    public Single<CommitsRecord> addMedicalDisputesRegister(HospitalDisputeBean bean) {
        return mDatasApi.addMedicalDisputesRegister(bean);
    }

    /**
     * Sends an AddMonitorDataBean; postDisasterMonitorData posts a PostTestingDataBean to a
     * different DatasApi method, so the bean type in hand decides which of the two compiles.
     */
    public Single<BaseRecord> addMonitorDataApp(AddMonitorDataBean addMonitorDataBean) {
        return mDatasApi.addMonitorDataApp(addMonitorDataBean);
    }

    /**
     * The record comes from the monitor bean package even though the method serves the law-punish
     * flow; it is forwarded as given and the result is the generic BaseRecord.
     */
    public Single<BaseRecord> addNewLawPunish(AddNewLawPunishRecord record) {
        return mDatasApi.addNewLawPunish(record);
    }

    /**
     * Returns InserRecord, the same result type as SubmitPaper and insertAnswerRecord, so all
     * three answer submissions are read through one response class.
     */
    public Single<InserRecord> addOutSourcingAnswerRecord(OutSourcingAnsweBean bean) {
        return mDatasApi.addOutSourcingAnswerRecord(bean);
    }

    /**
     * Delivery and storage registration use different beans, RubbishDeliverBean here and
     * HospitalRubishBean for addRubbishStorageRegister; their records are read back through
     * findRubbishDeliverRecord and findRubbishStorageRecord respectively.
     */
    public Single<CommitsRecord> addRubbishDeliverRegister(RubbishDeliverBean bean) {
        return mDatasApi.addRubbishDeliverRegister(bean);
    }

    public Single<CommitsRecord> addRubbishStorageRegister(HospitalRubishBean bean) {
        return mDatasApi.addRubbishStorageRegister(bean);
    }

    /**
     * Six Strings with stuHour sent as text, so its number format is the caller's choice.
     * addSiteTrainBody sends a bean to a separate DatasApi method rather than building these six
     * values into one.
     */
    public Single<CommitsRecord> addSiteTrain(String enterpriseId, String title, String content, String stuHour,
                                         String teacherId, String teacherName) {
        return mDatasApi.addSiteTrain(enterpriseId, title, content, stuHour, teacherId, teacherName);
    }

    /**
     * Bean form that goes to its own DatasApi method; the six-String addSiteTrain above is not
     * called from here.
     */
    public Single<CommitsRecord> addSiteTrainBody(AddSiteTrainBodyBean bean) {
        return mDatasApi.addSiteTrainBody(bean);
    }

    //增加反馈
    public Single<AddSuggestionRecord> addSuggestion(String hiddenDangerId, String meddledDate, String meddledMatter, String meddledUser,
                                                String meddledUserId, String contact) {
        // Forwards hiddenDangerId, meddledDate, meddledMatter, meddledUser and meddledUserId in that order.
        return mDatasApi.addSuggestion(hiddenDangerId, meddledDate, meddledMatter, meddledUser, meddledUserId);
    }

    /**
     * addTransfer and modTransfer take the same DisasterTransferPeopleBean; only the method called
     * decides which DatasApi endpoint receives it, and deleteTransfer instead takes a free-form
     * Map.
     */
    public Single<BaseRecord> addTransfer(DisasterTransferPeopleBean disasterTransferPeopleBean) {
        return mDatasApi.addTransfer(disasterTransferPeopleBean);
    }

    /**
     * Unlike most add methods in this class, which return CommitsRecord or BaseRecord, this one
     * returns its own AddVideoLogRecord type.
     */
    public Single<AddVideoLogRecord> addVideoLog(AddVideoLogBean addVideoLogBean) {
        return mDatasApi.addVideoLog(addVideoLogBean);
    }

    /**
     * Creates a work application from a WorkApplyBean; checkWork, dealWork and finishWork later
     * act on such an application through a String workApplyId.
     */
    public Single<CommitsRecord> addWorkApply(WorkApplyBean bean) {
        return mDatasApi.addWorkApply(bean);
    }

    /**
     * addXfRescue and updateXfRescue share XfRescueAddBean, so the method chosen, not the bean
     * contents, selects the create or update endpoint.
     */
    public Single<BaseRecord> addXfRescue(XfRescueAddBean bean) {
        return mDatasApi.addXfRescue(bean);
    }

    /**
     * Example: orgId "12" calls awardSummary1 with all six values; orgId null or "" calls
     * awardSummary2 with the other five, since TextUtils.isEmpty is true for both. A blank " " has
     * length one, is not empty and still takes the awardSummary1 branch.
     */
    public Single<AwardSummaryRecord> awardSummary(String orgId, String enterpriseId, String year, String month,
                                              String pageNum, String pageSize) {
        // without an org id the variant of the API without that parameter is used
        if (!TextUtils.isEmpty(orgId)) {
            return mDatasApi.awardSummary1(orgId, enterpriseId, year, month, pageNum, pageSize);
        }
        return mDatasApi.awardSummary2(enterpriseId, year, month, pageNum, pageSize);
    }

    /**
     * Takes an int recordId, while cancleDisasterRecord just below takes a free-form Map; the two
     * forward to different DatasApi methods and are not overloads of one call.
     */
    public Single<BaseRecord> cancelDisaRecord(int recordId) {
        return mDatasApi.cancelDisaRecord(recordId);
    }

    /**
     * cancelReason comes before meetId; both are Strings, so passing them the other way round
     * compiles and sends the id as the reason.
     */
    public Single<CommitsRecord> cancelMeeting(String cancelReason, String meetId) {
        return mDatasApi.cancelMeeting(cancelReason, meetId);
    }

    /**
     * Keyed by hiddenDangerId, not a task id; cancelTransform is the call that takes a taskId. The
     * reason, userId and userName follow in that order.
     */
    public Single<CancelTaskRecord> cancelTask(String hiddenDangerId, String cancelReson, String userId, String userName) {
        return mDatasApi.cancelTask(hiddenDangerId, cancelReson, userId, userName);
    }

    /**
     * Takes only taskId and returns CancelTaskTransRecord, whereas cancelTask returns
     * CancelTaskRecord, so the two cancel results are read through different types.
     */
    public Single<CancelTaskTransRecord> cancelTransform(String taskId) {
        return mDatasApi.cancelTransform(taskId);
    }

    /**
     * The Map's keys and values are chosen entirely by the caller and passed as-is; nothing here
     * adds required keys, checks for an empty map or converts value types.
     */
    public Single<BaseRecord> cancleDisasterRecord(Map<String, Object> map) {
        return mDatasApi.cancleDisasterRecord(map);
    }

    /**
     * The public name differs from the DatasApi method it calls, editInfo, so a search for one
     * name will not find the other; the LogoutParamsBean is forwarded as given.
     */
    public Single<ChangeInfoRecord> changeInfo(LogoutParamsBean bean) {
        return mDatasApi.editInfo(bean);
    }

    /**
     * aid, id, type and userId are all ints in that order. A swap of any two
     * compiles.
     */
    public Single<BaseRecord> channelOperation(int aid, int id, int type, int userId) {
        // Forwards the four ints exactly in declared order; likeOrUnLike has the same argument
        // shape but goes to a different endpoint.
        return mDatasApi.channelOperation(aid, id, type, userId);
    }

    /**
     * Returns DisasterReportButtonBean built from whatever keys the caller puts in the map;
     * checkRecordAuth below takes the same Map<String, Object> shape but returns BaseRecord.
     */
    public Single<DisasterReportButtonBean> checkButtonAuth(Map<String, Object> map) {
        return mDatasApi.checkButtonAuth(map);
    }

    /**
     * userId is a primitive int here, while many methods in this class take userId as a String, so
     * a String id must be parsed before calling.
     */
    public Single<BaseRecord> checkDispatcher(int userId) {
        return mDatasApi.checkDispatcher(userId);
    }

    /**
     * name, type and id in that order, all Strings; a null id is forwarded rather than dropped, so
     * callers checking a new name pass whatever they have for id.
     */
    public Single<BaseRecord> checkName(String name, String type, String id) {
        return mDatasApi.checkName(name, type, id);
    }

    /**
     * userId and loginUserId are both Strings with hiddenDangerId between them, so swapping the
     * two user ids, or passing the logged-in user twice, compiles without complaint.
     */
    public Single<CheckPermissionRecord> checkPermission(String userId, String hiddenDangerId, String loginUserId) {
        return mDatasApi.checkPermission(userId, hiddenDangerId, loginUserId);
    }

    /**
     * loginId then phone, both Strings; the answer comes back as the generic BaseRecord, like
     * isLegalPerson, which also takes a phone.
     */
    public Single<BaseRecord> checkQuanxianNotice(String loginId, String phone) {
        return mDatasApi.checkQuanxianNotice(loginId, phone);
    }

    public Single<BaseRecord> checkRecordAuth(Map<String, Object> map) {
        return mDatasApi.checkRecordAuth(map);
    }

    /**
     * Three Strings: workApplyId, loginId, opinion. dealWork keeps the same first two and inserts
     * loginName, operateResult and operateType before opinion, so opinion moves from third to
     * sixth place.
     */
    public Single<CommitsRecord> checkWork(String workApplyId, String loginId, String opinion) {
        return mDatasApi.checkWork(workApplyId, loginId, opinion);
    }

    //关闭考试
    public Single<BaseRecord> closeExam(int recordId) {
        // recordId is an int here, while the paper-related lookups above take their ids as Strings.
        return mDatasApi.closeExam(recordId);
    }

    /**
     * Eight Strings. remindTime is a String, and reminderId is last after reminder and remindPersonId.
     */
    public Single<SetZgUserNewRecord> commentScore(String enterpriseId, String remindContent, String remindPerson, String remindTime,
                                              String remindType, String reminder, String remindPersonId, String reminderId) {
        // Returns SetZgUserNewRecord, the same type as setZgUserNew and transNotXj, so three
        // different calls share one response class.
        return mDatasApi.commentScore(enterpriseId, remindContent, remindPerson, remindTime, remindType, reminder, remindPersonId, reminderId);
    }

    public Single<BaseRecord> commitYearAdvice(YearAdviceBean bean) {
        return mDatasApi.commitYearAdvice(bean);
    }

    /**
     * Single-record lookup by a String id; confirmCaseHandle takes the same kind of id plus descs
     * and status, and confirmCaseList returns pages of records.
     */
    public Single<ConfirmCaseRecord> confirmCaseById(String id) {
        return mDatasApi.confirmCaseById(id);
    }

    public Single<CommitsRecord> confirmCaseHandle(String id, String descs, String status) {
        return mDatasApi.confirmCaseHandle(id, descs, status);
    }

    /**
     * Takes an EpidmicStiuationQzBean, while contactPersionApply takes an EpidmicStiuationBean and
     * epidemicApply an EpidmicBean; the three submit calls each need their own bean type.
     */
    public Single<CommitsRecord> confirmCaseInput(EpidmicStiuationQzBean epidmicBean) {
        return mDatasApi.confirmCaseInput(epidmicBean);
    }

    /**
     * Has page and pageSize among its seven arguments, the same pattern as getOrgUserList.
     */
    public Single<ConfirmCaseListRecord> confirmCaseList(String enterpriseId, String status, String startTime, String endTime,
                                                    String pname, String page, String pageSize) {
        // contactPersionList has the identical seven-String signature in the same order, so the
        // two differ only in the DatasApi endpoint and result type.
        return mDatasApi.confirmCaseList(enterpriseId, status, startTime, endTime, pname, page, pageSize);
    }

    /**
     * Both userId and respGrade are ints, as are enterId, recordId and type. Order is the
     * only thing keeping them apart.
     */
    public Single<BaseRecord> confirmDisaRecord(int userId, int enterId, int recordId, int type, int respGrade,
                                           String descs) {
        // descs is the only String and comes last, after the five ints.
        return mDatasApi.confirmDisaRecord(userId, enterId, recordId, type, respGrade, descs);
    }

    /**
     * Bean-based counterpart to confirmDisaRecord; each forwards to its own DatasApi method, so
     * filling the bean does not route through the int form.
     */
    public Single<BaseRecord> confirmDisasterRecord(DisasterReportBean bean) {
        return mDatasApi.confirmDisasterRecord(bean);
    }

    public Single<CommitsRecord> contactPersionApply(EpidmicStiuationBean epidmicStiuationBean) {
        return mDatasApi.contactPersionApply(epidmicStiuationBean);
    }

    /**
     * stackUnitId first, then handleDesc, handleTime, handleHospital and status; handleTime is a
     * String, so its date format is whatever the caller builds.
     */
    public Single<CommitsRecord> contactPersionHandle(String stackUnitId, String handleDesc, String handleTime, String handleHospital,
                                                 String status) {
        return mDatasApi.contactPersionHandle(stackUnitId, handleDesc, handleTime, handleHospital, status);
    }

    public Single<ContactPersionListRecord> contactPersionList(String enterpriseId, String status, String startTime, String endTime,
                                                          String pname, String page, String pageSize) {
        return mDatasApi.contactPersionList(enterpriseId, status, startTime, endTime, pname, page, pageSize);
    }

    /**
     * Fetches one record by recordId; contactPersionList returns pages filtered by status, time
     * range and pname.
     */
    public Single<ContactPersionRecord> contactPersionQryById(String recordId) {
        return mDatasApi.contactPersionQryById(recordId);
    }

    /**
     * Keyed by areaCode alone, not by enterpriseId as the list and apply calls are.
     */
    public Single<ContactPersionStaticsRecord> contactPersionTongJi(String areaCode) {
        return mDatasApi.contactPersionTongJi(areaCode);
    }

    /**
     * time is a String forwarded unchanged, so the caller decides its format; userId leads, ahead
     * of enterpriseId.
     */
    public Single<CountNumberRecord> countNumber(String userId, String enterpriseId, String time) {
        return mDatasApi.countNumber(userId, enterpriseId, time);
    }

    /**
     * Sends an XfUnitAddBean and returns BaseRecord2; modify sends the same bean type but returns
     * BaseRecord, so the result must be read differently after create and after edit.
     */
    public Single<BaseRecord2> create(XfUnitAddBean bean) {
        return mDatasApi.create(bean);
    }

    /**
     * Seven Strings starting with cusEntId; outEntName precedes outEntId, so the name and id of
     * the same party sit next to each other and can be swapped without a compile error.
     */
    public Single<FindExamRecord> cusFindExamRecord(String cusEntId, String outEntName, String outEntId, String startDate, String endDate,
                                               String pageNum, String pageSize) {
        return mDatasApi.cusFindExamRecord(cusEntId, outEntName, outEntId, startDate, endDate, pageNum, pageSize);
    }

    /**
     * Takes a NoticeBean and returns CommitsRecord; findAPPNotice and findAPPNewestNotice read
     * notices back by enterpriseId.
     */
    public Single<CommitsRecord> dealAPPNotice(NoticeBean bean) {
        return mDatasApi.dealAPPNotice(bean);
    }

    /**
     * Takes the nested HandoverRecord.ObjectBean, the inner type of findHandover's HandoverRecord
     * result, so an object read from that result fits this parameter without conversion.
     */
    public Single<CommitsRecord> dealHandover(HandoverRecord.ObjectBean bean) {
        return mDatasApi.dealHandover(bean);
    }

    /**
     * Six Strings. loginName is third, and operateType and opinion come after operateResult.
     */
    public Single<CommitsRecord> dealWork(String workApplyId, String loginId, String loginName, String operateResult, String operateType,
                                     String opinion) {
        return mDatasApi.dealWork(workApplyId, loginId, loginName, operateResult, operateType, opinion);
    }

    /**
     * Takes the same int recordId type as closeExam, while most paper lookups here use String ids.
     */
    public Single<BaseRecord> deleteExam(int recordId) {
        return mDatasApi.deleteExam(recordId);
    }

    /**
     * Only an int picId is sent, with no case id, so the photo is identified by that id alone.
     */
    public Single<BaseRecord> deleteLawPic(int picId) {
        return mDatasApi.deleteLawPic(picId);
    }

    /**
     * The id is a String here, while deleteExam and deleteLawPic take ints, so numeric ids must be
     * converted to text first.
     */
    public Single<CommitsRecord> deleteMeetingTemplateById(String id) {
        return mDatasApi.deleteMeetingTemplateById(id);
    }

    /**
     * Same free-form Map<String, Object> contract as cancleDisasterRecord: keys and values come
     * wholly from the caller.
     */
    public Single<BaseRecord> deleteTransfer(Map<String, Object> map) {
        return mDatasApi.deleteTransfer(map);
    }

    /**
     * Counterpart to insertUserGroupById and selectUserGroupById, all keyed by a String id.
     */
    public Single<CommitsRecord> deleteUserGroupById(String id) {
        return mDatasApi.deleteUserGroupById(id);
    }

    /**
     * Removes via a caller-built Map<String, Object>; optionZhSiteUser, by contrast, takes an
     * AddResettlementPeopleBean.
     */
    public Single<BaseRecord> deleteZhSiteUser(Map<String, Object> map) {
        return mDatasApi.deleteZhSiteUser(map);
    }

    /**
     * loginUserId leads, then hiddenDangerId, state and msg, all Strings; state is text, so its
     * allowed values are whatever the caller sends.
     */
    public Single<DeptapproveRecord> deptApprove(String loginUserId, String hiddenDangerId, String state, String msg) {
        return mDatasApi.deptApprove(loginUserId, hiddenDangerId, state, msg);
    }

    /**
     * Same orgId branching as awardSummary: "5" calls employeeScoreSummary1 with six arguments,
     * while null or "" calls employeeScoreSummary2 with five, and orgId is then dropped entirely.
     */
    public Single<EmployeeScoreSummaryRecord> employeeScoreSummary(String orgId, String enterpriseId, String year,
                                                              String month, String pageNum, String pageSize) {
        // without an org id the variant of the API without that parameter is used
        if (!TextUtils.isEmpty(orgId)) {
            return mDatasApi.employeeScoreSummary1(orgId, enterpriseId, year, month, pageNum, pageSize);
        }
        return mDatasApi.employeeScoreSummary2(enterpriseId, year, month, pageNum, pageSize);
    }

    /**
     * Five Strings; factEndTime first and meetId third, whereas startMeet puts meetId second,
     * right after factStartTime, so copying a call between the two needs reordering.
     */
    public Single<CommitsRecord> endMeet(String factEndTime, String info, String meetId, String photoEnd, String photoFile) {
        return mDatasApi.endMeet(factEndTime, info, meetId, photoEnd, photoFile);
    }

    /**
     * loginId, cusEntId, eduContentId in that order; getEduContentOutSourcing and
     * findOutSourcingQuiz take that same eduContentId on its own.
     */
    public Single<EnterCheckRecord> enterCheckOutSourcing(String loginId, String cusEntId, String eduContentId) {
        return mDatasApi.enterCheckOutSourcing(loginId, cusEntId, eduContentId);
    }

    /**
     * Takes an EpidmicBean; epidemicQryCurrentData reads current data back by enterpriseId alone.
     */
    public Single<CommitsRecord> epidemicApply(EpidmicBean bean) {
        return mDatasApi.epidemicApply(bean);
    }

    public Single<EpidemicQryCurrentRecord> epidemicQryCurrentData(String enterpriseId) {
        return mDatasApi.epidemicQryCurrentData(enterpriseId);
    }

    /**
     * Keyed by an int scoreId, not by the recordId that findRecordDetail and findRecordMsg take.
     */
    public Single<SafePaperDetail> examDetail(int scoreId) {
        return mDatasApi.examDetail(scoreId);
    }

    /**
     * One riskPointId String in, a RiskNotificationCardRecord out; no enterprise or user id is
     * sent with it.
     */
    public Single<RiskNotificationCardRecord> exportRiskForApp(String riskPointId) {
        return mDatasApi.exportRiskForApp(riskPointId);
    }

    /**
     * familyEducationInsert and updatePersonnel both take an EducationFamily, so the method
     * chosen, not the object, decides between the two DatasApi calls.
     */
    public Single<CommitsRecord> familyEducationInsert(EducationFamily family) {
        return mDatasApi.familyEducationInsert(family);
    }

    public Single<AppResourceRecord> findAPPMenuByUserId(String userId) {
        return mDatasApi.findAPPMenuByUserId(userId);
    }

    public Single<NewestNoticeRecord> findAPPNewestNotice(String enterpriseId) {
        return mDatasApi.findAPPNewestNotice(enterpriseId);
    }

    /**
     * page and pageSize are Strings here, as in many list calls of this class, so numeric page
     * values must be converted to text by the caller.
     */
    public Single<AppNoticeRecord> findAPPNotice(String enterpriseId, String page, String pageSize) {
        return mDatasApi.findAPPNotice(enterpriseId, page, pageSize);
    }

    /**
     * Same four-String signature as findAllOperation below: enterpriseId, orgId, startDate,
     * endDate; the two differ only in endpoint and result type.
     */
    public Single<FindAllAntimicrobialRecord> findAllAntimicrobial(String enterpriseId, String orgId, String startDate,
                                                              String endDate) {
        return mDatasApi.findAllAntimicrobial(enterpriseId, orgId, startDate, endDate);
    }

    public Single<FindAllOperationRecord> findAllOperation(String enterpriseId, String orgId, String startDate,
                                                      String endDate) {
        return mDatasApi.findAllOperation(enterpriseId, orgId, startDate, endDate);
    }

    /**
     * examType leads and enterpriseId is last, with the paging Strings and userId in between,
     * unlike the enterpriseId-first order of most queries in this class.
     */
    public Single<FindAnswerRecord> findAnswerRecord(String examType, String page, String pageSize, String userId,
                                                String enterpriseId) {
        return mDatasApi.findAnswerRecord(examType, page, pageSize, userId, enterpriseId);
    }

    /**
     * isDelete and isToday are String filters placed before the paging Strings; whatever text the
     * caller passes for them is sent unchanged.
     */
    public Single<FindBroadcastRecord> findBroadcast(String enterpriseId, String isDelete, String isToday, String pageNum,
                                                String pageSize) {
        return mDatasApi.findBroadcast(enterpriseId, isDelete, isToday, pageNum, pageSize);
    }

    /**
     * Date and version lookups, this and findBufferEnterpriseVersion, take the same enterpriseId
     * and differ only in endpoint and result type.
     */
    public Single<BufferEnterDateRecord> findBufferEnterpriseDate(String enterpriseId) {
        return mDatasApi.findBufferEnterpriseDate(enterpriseId);
    }

    public Single<BufferEnterVersionRecord> findBufferEnterpriseVersion(String enterpriseId) {
        return mDatasApi.findBufferEnterpriseVersion(enterpriseId);
    }

    public Single<FindByUserIdRecord> findByUserId(String userId, String type) {
        return mDatasApi.findByUserId(userId, type);
    }

    /**
     * Returns FindCoordinateRecord, the same type getFxMapData returns from enterpriseId alone;
     * this form adds a type String.
     */
    public Single<FindCoordinateRecord> findCoordinate(String enterpriseId, String type) {
        return mDatasApi.findCoordinate(enterpriseId, type);
    }

    /**
     * Keyed by outEntId; findOutForDropDown goes the other way and is keyed by cusEntId.
     */
    public Single<CusNamesDropdownRecord> findCusNamesForDropdown(String outEntId) {
        return mDatasApi.findCusNamesForDropdown(outEntId);
    }

    public Single<FindDailyLabelRecord> findDailyLabel(String enterpriseId, String userId) {
        return mDatasApi.findDailyLabel(enterpriseId, userId);
    }

    /**
     * Returns HospitalScanRecord, a type not named after this call, so the fields to read are
     * those of that class.
     */
    public Single<HospitalScanRecord> findEduContent(String enterpriseId, String pageNum, String pageSize) {
        return mDatasApi.findEduContent(enterpriseId, pageNum, pageSize);
    }

    /**
     * Two-argument form. It returns FindExamQuizRecord, while the one-argument overload returns
     * FindMockExamRecord. Dropping enterpriseId at a call site switches to the other endpoint and result
     * type.
     */
    public Single<FindExamQuizRecord> findExamQuiz(String userId, String enterpriseId) {
        return mDatasApi.findExamQuiz(userId, enterpriseId);
    }

    /**
     * serviceProvince and serviceCity precede the paging Strings; no enterprise or user id is
     * sent.
     */
    public Single<ExpertRecord> findExpert(String serviceProvince, String serviceCity, String pageNum, String pageSize) {
        return mDatasApi.findExpert(serviceProvince, serviceCity, pageNum, pageSize);
    }

    public Single<FindGridEnterDetailRecord> findGridEnterDetail(String enterpriseId, String type) {
        return mDatasApi.findGridEnterDetail(enterpriseId, type);
    }

    public Single<HandoverRecord> findHandover(String enterpriseId, String userId, String deptId) {
        return mDatasApi.findHandover(enterpriseId, userId, deptId);
    }

    /**
     * Takes the same enterpriseId and deptId pair that findRubbishStorageCheck takes, in the same
     * order.
     */
    public Single<HandoverInspectRecord> findHandoverInspectContent(String enterpriseId, String deptId) {
        return mDatasApi.findHandoverInspectContent(enterpriseId, deptId);
    }

    /**
     * deptId comes before loginId here, and the paging Strings follow.
     */
    public Single<FindHandoverRecord> findHandoverRecord(String enterpriseId, String deptId, String loginId, String pageNum,
                                                    String pageSize) {
        return mDatasApi.findHandoverRecord(enterpriseId, deptId, loginId, pageNum, pageSize);
    }

    public Single<FindHiddenRecord> findHiddenById(String id) {
        return mDatasApi.findHiddenById(id);
    }

    /**
     * year is a String forwarded unchanged, so its format is whatever the caller passes;
     * findHiddenRectify below takes the same pair.
     */
    public Single<FindHiddenYearRecord> findHiddenDataByYear(String enterpriseId, String year) {
        return mDatasApi.findHiddenDataByYear(enterpriseId, year);
    }

    public Single<FindHiddenRectifyRecord> findHiddenRectify(String enterpriseId, String year) {
        return mDatasApi.findHiddenRectify(enterpriseId, year);
    }

    public Single<FindManagerDetailRecord> findManagerDetail(String id) {
        return mDatasApi.findManagerDetail(id);
    }

    /**
     * List query: enterpriseId, organId, userId, startTime, endTime, pageNum, pageSize, all
     * Strings, so order is only enforced by position. The one-argument overload further down
     * fetches a single record instead.
     */
    public Single<FindDisputesRecord> findMedicalDisputesRecord(String enterpriseId, String organId, String userId,
                                                           String startTime, String endTime, String pageNum,
                                                           String pageSize) {
        return mDatasApi.findMedicalDisputesRecord(enterpriseId, organId, userId, startTime, endTime, pageNum,
                pageSize);
    }

    /**
     * Returns MeetingPeopleRecord, the same type as selectByMeetingId; meetingPeople takes the
     * same meetingId argument but returns NotLearnNameRecord.
     */
    public Single<MeetingPeopleRecord> findMeetingPeople(String meetingId) {
        return mDatasApi.findMeetingPeople(meetingId);
    }

    /**
     * Nine Strings. The three filters type, cycle and title are all Strings and are kept
     * apart only by order.
     */
    public Single<FindMeetsTemplateRecord> findMeetsTemplate(String enterpriseId, String userId, String type,
                                                        String cycle, String startTime, String endTime,
                                                        String title, String pageNum, String pageSize) {
        return mDatasApi.findMeetsTemplate(enterpriseId, userId, type, cycle, startTime, endTime, title, pageNum,
                pageSize);
    }

    /**
     * Takes the same userId and enterpriseId pair as the two-argument findExamQuiz but returns
     * FindMockExamRecord, the type that the one-argument findExamQuiz(paperId) also returns.
     */
    public Single<FindMockExamRecord> findMockExam(String userId, String enterpriseId) {
        return mDatasApi.findMockExam(userId, enterpriseId);
    }

    /**
     * findMyJoinMeet, findMyMeeting and findMyOrganMeet share one four-String signature and the
     * MeetingsRecord result; only the DatasApi method differs, so calling the wrong one compiles
     * and returns the other endpoint's list.
     */
    public Single<MeetingsRecord> findMyJoinMeet(String enterpriseId, String userId, String pageNum, String pageSize) {
        return mDatasApi.findMyJoinMeet(enterpriseId, userId, pageNum, pageSize);
    }

    public Single<MeetingsRecord> findMyMeeting(String enterpriseId, String userId, String pageNum, String pageSize) {
        return mDatasApi.findMyMeeting(enterpriseId, userId, pageNum, pageSize);
    }

    public Single<MeetingsRecord> findMyOrganMeet(String enterpriseId, String userId, String pageNum, String pageSize) {
        return mDatasApi.findMyOrganMeet(enterpriseId, userId, pageNum, pageSize);
    }

    /**
     * type sits between userId and the paging Strings; no enterpriseId is sent.
     */
    public Single<UrgeShareRecord> findMySendUrge(String userId, String type, String pageNum, String pageSize) {
        return mDatasApi.findMySendUrge(userId, type, pageNum, pageSize);
    }

    /**
     * Two Strings, enterpriseId then type; the result type FindNowHiddenRecord is distinct from
     * findHiddenById's FindHiddenRecord.
     */
    public Single<FindNowHiddenRecord> findNowHiddenData(String enterpriseId, String type) {
        return mDatasApi.findNowHiddenData(enterpriseId, type);
    }

    /**
     * Returns FindSiteTrainByUserIdRecord with the same four-String signature as
     * findSiteTrainByUserId, so online and site training lists differ only by endpoint.
     */
    public Single<FindSiteTrainByUserIdRecord> findOnlineTrainByUserId(String userId, String enterpriseId,
                                                                  String pageNum, String pageSize) {
        return mDatasApi.findOnlineTrainByUserId(userId, enterpriseId, pageNum, pageSize);
    }

    /**
     * Three Strings with enterpriseId first; findTrainDetail returns the same
     * FindTrainDetailRecord from just loginUserId and trainId.
     */
    public Single<FindTrainDetailRecord> findOnlineTrainDetail(String enterpriseId, String loginId, String trainId) {
        return mDatasApi.findOnlineTrainDetail(enterpriseId, loginId, trainId);
    }

    public Single<OutDropdownRecord> findOutForDropDown(String cusEntId) {
        return mDatasApi.findOutForDropDown(cusEntId);
    }

    /**
     * Returns FindExamQuizRecord, the same type as the two-argument findExamQuiz, keyed only by
     * eduContentId.
     */
    public Single<FindExamQuizRecord> findOutSourcingQuiz(String eduContentId) {
        return mDatasApi.findOutSourcingQuiz(eduContentId);
    }

    /**
     * organId comes last, after enterpriseId and userId; getPlanDetail then takes reviewId,
     * userId, orgId and pid for a single plan.
     */
    public Single<EmergencyContingencyRecord> findPlans(String enterpriseId, String userId, String organId) {
        return mDatasApi.findPlans(enterpriseId, userId, organId);
    }

    /**
     * userId leads here, ahead of enterpriseId, the reverse of queries such as findMyMeeting.
     */
    public Single<FindPreJobTrainRecord> findPreJobTrain(String userId, String enterpriseId, String pageNum,
                                                    String pageSize) {
        return mDatasApi.findPreJobTrain(userId, enterpriseId, pageNum, pageSize);
    }

    /**
     * type comes first, then userId and trainId, all Strings.
     */
    public Single<FindPreJobTrainDetailRecord> findPreJobTrainDetail(String type, String userId, String trainId) {
        return mDatasApi.findPreJobTrainDetail(type, userId, trainId);
    }

    /**
     * The paging Strings come before teacherId, while findPreTrainByTeacherId puts teacherId
     * first; both take the same three kinds of value.
     */
    public Single<FindPreJobTrainTemplateRecord> findPreJobTrainTemplate(String page, String pageSize,
                                                                    String teacherId) {
        return mDatasApi.findPreJobTrainTemplate(page, pageSize, teacherId);
    }

    public Single<FindPreJobTrainTemplateDetailRecord> findPreJobTrainTemplateDetail(String templateId) {
        return mDatasApi.findPreJobTrainTemplateDetail(templateId);
    }

    public Single<FindPreTrainByTeacherIdRecord> findPreTrainByTeacherId(String teacherId, String pageNum,
                                                                    String pageSize) {
        return mDatasApi.findPreTrainByTeacherId(teacherId, pageNum, pageSize);
    }

    /**
     * findRecordDetail and findRecordMsg take the same int recordId but return SafeStudentBean and
     * SafeTestDetailBean respectively.
     */
    public Single<SafeStudentBean> findRecordDetail(int recordId) {
        return mDatasApi.findRecordDetail(recordId);
    }

    public Single<SafeTestDetailBean> findRecordMsg(int recordId) {
        return mDatasApi.findRecordMsg(recordId);
    }

    /**
     * Eight Strings. year and month precede quarter.
     */
    public Single<RiskAnalyseRecord> findRiskAnalyse(String enterpriseId, String year, String month, String quarter,
                                                String deptId, String userId, String pageNum, String pageSize) {
        return mDatasApi.findRiskAnalyse(enterpriseId, year, month, quarter, deptId, userId, pageNum,
                pageSize);
    }

    /**
     * takeUserId leads and acceptUserName follows the dates; findRubbishStorageRecord mirrors this
     * with acceptUserId first and takeUserId, an id rather than a name, after the dates.
     */
    public Single<RubishCompleteRecord> findRubbishDeliverRecord(String takeUserId, String startDate, String endDate,
                                                            String acceptUserName, String pageNum, String pageSize) {
        return mDatasApi.findRubbishDeliverRecord(takeUserId, startDate, endDate, acceptUserName, pageNum, pageSize);
    }

    public Single<RubishCompleteDetailRecord> findRubbishDeliverRecordDetails(String id) {
        return mDatasApi.findRubbishDeliverRecordDetails(id);
    }

    /**
     * The only argument is acceptUserId; no type value is passed through this wrapper.
     */
    public Single<HospitalRubishStorageRecord> findRubbishStorageByType(String acceptUserId) {
        return mDatasApi.findRubbishStorageByType(acceptUserId);
    }

    public Single<HospitalRubishInspectRecord> findRubbishStorageCheck(String enterpriseId, String deptId) {
        return mDatasApi.findRubbishStorageCheck(enterpriseId, deptId);
    }

    public Single<RubbishStorageRecord> findRubbishStorageRecord(String acceptUserId, String startDate, String endDate,
                                                            String takeUserId, String pageNum, String pageSize) {
        return mDatasApi.findRubbishStorageRecord(acceptUserId, startDate, endDate, takeUserId, pageNum, pageSize);
    }

    public Single<RubishStorageDetailRecord> findRubbishStorageRecordDetails(String id) {
        return mDatasApi.findRubbishStorageRecordDetails(id);
    }

    /**
     * The first DatasApi argument is fixed to "1"; callers choose only the enterpriseId. Changing the
     * constant affects every caller of this method.
     */
    public Single<FindRuleByCategoryRecord> findRuleByCategory(String enterpriseId) {
        return mDatasApi.findRuleByCategory("1", enterpriseId);
    }

    /**
     * Takes enterpriseId and enterpriseName before the paging Strings; no areaCode parameter
     * exists here.
     */
    public Single<FindSmsRecord> findSMSListByAreaCode(String enterpriseId, String enterpriseName, String pageNum, String pageSize) {
        return mDatasApi.findSMSListByAreaCode(enterpriseId, enterpriseName, pageNum, pageSize);
    }

    public Single<FindSiteTrainByUserIdRecord> findSiteTrainByUserId(String userId, String enterpriseId, String pageNum,
                                                                String pageSize) {
        return mDatasApi.findSiteTrainByUserId(userId, enterpriseId, pageNum, pageSize);
    }

    /**
     * findSpecialEqu, findSpecialManager and findSpecialOpe share the enterpriseId, pageNum,
     * pageSize signature; the Equ and Ope lists have detail calls keyed by a String id.
     */
    public Single<SpecialEquRecord> findSpecialEqu(String enterpriseId, String pageNum, String pageSize) {
        return mDatasApi.findSpecialEqu(enterpriseId, pageNum, pageSize);
    }

    public Single<FindSpecialEquDetailRecord> findSpecialEquDetail(String id) {
        return mDatasApi.findSpecialEquDetail(id);
    }

    public Single<SpecialManagerRecord> findSpecialManager(String enterpriseId, String pageNum, String pageSize) {
        return mDatasApi.findSpecialManager(enterpriseId, pageNum, pageSize);
    }

    public Single<SpecialOpeRecord> findSpecialOpe(String enterpriseId, String pageNum, String pageSize) {
        return mDatasApi.findSpecialOpe(enterpriseId, pageNum, pageSize);
    }

    public Single<FindSpecialOpeDetailRecord> findSpecialOpeDetail(String id) {
        return mDatasApi.findSpecialOpeDetail(id);
    }

    public Single<SysMenuRecord> findSysMenuNameList(String enterpriseId) {
        return mDatasApi.findSysMenuNameList(enterpriseId);
    }

    public Single<FindTitleRecord> findTitle(String answerId) {
        return mDatasApi.findTitle(answerId);
    }

    /**
     * Same enterpriseId, pageNum, pageSize shape as selectAllwithPage, but a different endpoint
     * and MyDocRecord result.
     */
    public Single<MyDocRecord> findToMyDoc(String enterpriseId, String pageNum, String pageSize) {
        return mDatasApi.findToMyDoc(enterpriseId, pageNum, pageSize);
    }

    /**
     * Forwards to DatasApi.findTrainDetail1; no DatasApi method named findTrainDetail is called
     * from here.
     */
    public Single<FindTrainDetailRecord> findTrainDetail(String loginUserId, String trainId) {
        return mDatasApi.findTrainDetail1(loginUserId, trainId);
    }

    /**
     * yearMonth is one String, so year and month are combined by the caller in whatever format it
     * chooses.
     */
    public Single<FindUpHiddenRecord> findUpHiddenData(String enterpriseId, String yearMonth) {
        return mDatasApi.findUpHiddenData(enterpriseId, yearMonth);
    }

    /**
     * organCode, not an org id, sits second; userName and phone follow as search fields.
     */
    public Single<FindUserInfoRecord> findUserInfo(String enterpriseId, String organCode, String userName, String phone) {
        return mDatasApi.findUserInfo(enterpriseId, organCode, userName, phone);
    }

    public Single<FindVideosRecord> findVideos(String enterpriseId) {
        return mDatasApi.findVideos(enterpriseId);
    }

    /**
     * Reads by enterpriseId; saveVoiceRecord and stopUserVoiceRecord write with the same
     * enterpriseId first.
     */
    public Single<VoiceRecord> findVoiceRecord(String enterpriseId) {
        return mDatasApi.findVoiceRecord(enterpriseId);
    }

    /**
     * loginId rather than userId identifies the user here, between enterpriseId and the paging
     * Strings.
     */
    public Single<WaitDealRecord> findWaitDeal(String enterpriseId, String loginId, String pageNum, String pageSize) {
        return mDatasApi.findWaitDeal(enterpriseId, loginId, pageNum, pageSize);
    }

    /**
     * acceptorId, auditorId, cusEntId, isCheck with no paging, returning FindWorkOutRecord;
     * findWorkList pages and returns FindWorkRecord instead.
     */
    public Single<FindWorkOutRecord> findWork(String acceptorId, String auditorId, String cusEntId, String isCheck) {
        return mDatasApi.findWork(acceptorId, auditorId, cusEntId, isCheck);
    }

    public Single<WorkCountRecord> findWorkCont(String loginId) {
        return mDatasApi.findWorkCont(loginId);
    }

    public Single<WorkDetailRecord> findWorkDetail(String workId) {
        return mDatasApi.findWorkDetail(workId);
    }

    /**
     * Eight Strings; workName comes second and workUserId fourth.
     */
    public Single<FindWorkRecord> findWorkList(String outEntId, String workName, String workStatus, String workUserId,
                                          String startDate, String endDate, String pageNum, String pageSize) {
        return mDatasApi.findWorkList(outEntId, workName, workStatus, workUserId, startDate, endDate, pageNum, pageSize);
    }

    public Single<WorkTypeDropdownRecord> findWorkTypeForDropdown(String cusEntId) {
        return mDatasApi.findWorkTypeForDropdown(cusEntId);
    }

    /**
     * enterpriseId, trainId and loginUserId are ints here, while other train calls in this class take
     * trainId as a String.
     */
    public Single<CommitsRecord> finishOnlineTrain(int enterpriseId, String endTime, String startTime, int trainId, int loginUserId,
                                              String userName) {
        // endTime precedes startTime and the two Strings are only separated from each other by
        // position, so a swap compiles and sends the interval reversed.
        return mDatasApi.finishOnlineTrain(enterpriseId, endTime, startTime, trainId, loginUserId, userName);
    }

    /**
     * Takes only workApplyId, with no loginId or opinion, unlike checkWork and dealWork.
     */
    public Single<CommitsRecord> finishWork(String workApplyId) {
        return mDatasApi.finishWork(workApplyId);
    }

    /**
     * gainPaper and gainPaperList take the same enterpriseId, userId pair and differ only in
     * endpoint and result type.
     */
    public Single<GainPaperRecord> gainPaper(String enterpriseId, String userId) {
        return mDatasApi.gainPaper(enterpriseId, userId);
    }

    public Single<GainPaperListRecord> gainPaperList(String enterpriseId, String userId) {
        return mDatasApi.gainPaperList(enterpriseId, userId);
    }

    /**
     * Both ids are ints, sgId then userId; getAccidentTips puts enterId first with userId second.
     */
    public Single<AccidentBtLimitRecord> getAccidentBtLimit(int sgId, int userId) {
        return mDatasApi.getAccidentBtLimit(sgId, userId);
    }

    public Single<AccidentHasRecord> getAccidentTips(int enterId, int userId) {
        return mDatasApi.getAccidentTips(enterId, userId);
    }

    //事故类型
    public Single<AccidentUploadBean> getAccidentType() {
        // Passes a fixed String literal as the only DatasApi argument, so callers cannot request a
        // different list through this method; editing the literal changes the request for every
        // caller.
        return mDatasApi.getAccidentType("事故类型");
    }

    public Single<BaseRecord> getAdvicePer(String userId) {
        return mDatasApi.getAdvicePer(userId);
    }

    public Single<AccidentDetailRecord> getAllAccidentDetail(int sgId) {
        return mDatasApi.getAllAccidentDetail(sgId);
    }

    /**
     * All three are ints, so enterId, userId and isFinish can be swapped without a compile error;
     * isFinish is an int, not a boolean.
     */
    public Single<AccidentListRecord> getAllAccidentList(int enterId, int userId, int isFinish) {
        return mDatasApi.getAllAccidentList(enterId, userId, isFinish);
    }

    /**
     * getAllChannelTile and getMyChannelTile both return ChannelBean; the "my" form adds userId
     * after enterId.
     */
    public Single<ChannelBean> getAllChannelTile(int enterId) {
        return mDatasApi.getAllChannelTile(enterId);
    }

    /**
     * getAppMonitorData and getDisasterMonitorData both take a Map<String, Object> and return
     * EarlyWarningTestingBean, going to different endpoints.
     */
    public Single<EarlyWarningTestingBean> getAppMonitorData(Map<String, Object> map) {
        return mDatasApi.getAppMonitorData(map);
    }

    public Single<AreaRecord> getArea(String areaCode) {
        return mDatasApi.getArea(areaCode);
    }

    public Single<VoiceBroadcastListBean> getBroadcastList(Map<String, Object> map) {
        return mDatasApi.getBroadcastList(map);
    }

    /**
     * getChannelDatas and getCollects both return ChannelDataBean with int paging; the first is
     * keyed by cid, the second by userId.
     */
    public Single<ChannelDataBean> getChannelDatas(int cid, int pageNum, int pageSize) {
        return mDatasApi.getChannelDatas(cid, pageNum, pageSize);
    }

    public Single<ChannelDetailBean> getChannelDetail(int id) {
        return mDatasApi.getChannelDetail(id);
    }

    public Single<ChannelDataBean> getCollects(int userId, int pageNum, int pageSize) {
        return mDatasApi.getCollects(userId, pageNum, pageSize);
    }

    /**
     * Takes no arguments, so nothing from the caller shapes this request.
     */
    public Single<CustomerRecord> getCustomer() {
        return mDatasApi.getCustomer();
    }

    /**
     * enterpriseId comes first and state second, both Strings.
     */
    public Single<DCSRecord> getDCSBean(String enterpriseId, String state) {
        return mDatasApi.getDCSBean(enterpriseId, state);
    }

    public Single<DCSNumRecord> getDCSNumBean(String enterpriseId) {
        return mDatasApi.getDCSNumBean(enterpriseId);
    }

    /**
     * getDateType and getDisasterType both take no arguments and return DisasterTypeListBean from
     * different endpoints.
     */
    public Single<DisasterTypeListBean> getDateType() {
        return mDatasApi.getDateType();
    }

    public Single<RescueContractRecord> getDepartContract(String enterId) {
        return mDatasApi.getDepartContract(enterId);
    }

    public Single<DisasterStateNumberBean> getDisaRecordDstate(Map<String, Object> map) {
        return mDatasApi.getDisaRecordDstate(map);
    }

    public Single<DisasterManageBean> getDisaRecordHistList(Map<String, Object> map) {
        return mDatasApi.getDisaRecordHistList(map);
    }

    /**
     * Uses a Map<String, Object>, while getDisasterData below takes a Map<String, String>, so
     * numeric values must be put in as text there but not here.
     */
    public Single<DisasterChatBean> getDisasterChatData(Map<String, Object> map) {
        return mDatasApi.getDisasterChatData(map);
    }

    /**
     * Map<String, String>: every value is text, so callers convert numbers before putting them in.
     */
    public Single<DisasterBean> getDisasterData(Map<String, String> map) {
        return mDatasApi.getDisasterData(map);
    }

    /**
     * Keyed by an int disasterId, the same id type getDisasterSiteList takes.
     */
    public Single<DisasterInfoBean> getDisasterDetail(int disasterId) {
        return mDatasApi.getDisasterDetail(disasterId);
    }

    /**
     * All four are ints, state first; getDisasterInspectTaskTotalList swaps state for a String
     * time range and moves userId first.
     */
    public Single<OnDutyInspectionBean> getDisasterInspectTaskList(int state, int userId, int pageNum, int pageSize) {
        return mDatasApi.getDisasterInspectTaskList(state, userId, pageNum, pageSize);
    }

    public Single<OnDutyInspectionBean> getDisasterInspectTaskTotalList(int userId, String startTime, String endTime,
                                                                   int pageNum, int pageSize) {
        return mDatasApi.getDisasterInspectTaskTotalList(userId, startTime, endTime, pageNum, pageSize);
    }

    public Single<DisasterPointListBean> getDisasterListByAreaCode(String areaCode) {
        return mDatasApi.getDisasterListByAreaCode(areaCode);
    }

    public Single<EarlyWarningTestingBean> getDisasterMonitorData(Map<String, Object> map) {
        return mDatasApi.getDisasterMonitorData(map);
    }

    /**
     * Map<String, Object> params, whereas getDisasterRecordResp below expects Map<String, String>.
     */
    public Single<DisasterOverFlagBean> getDisasterOverFlag(Map<String, Object> params) {
        return mDatasApi.getDisasterOverFlag(params);
    }

    public Single<TaskExecutionBean> getDisasterRecordResp(Map<String, String> params) {
        return mDatasApi.getDisasterRecordResp(params);
    }

    public Single<PeoplePlaceBean> getDisasterSiteList(int disasterId) {
        return mDatasApi.getDisasterSiteList(disasterId);
    }

    /**
     * Returns PeopleMoveBean, the same type as getTransfer4rcd, both built from a Map<String,
     * String>.
     */
    public Single<PeopleMoveBean> getDisasterTransferByTransHead(Map<String, String> map) {
        return mDatasApi.getDisasterTransferByTransHead(map);
    }

    public Single<DisasterTypeListBean> getDisasterType() {
        return mDatasApi.getDisasterType();
    }

    /**
     * One-argument form. The overload with an added isSafetyOfficer filter forwards to a separate DatasApi
     * method but yields the same DispatchUserRecord.
     */
    public Single<DispatchUserRecord> getDispatchUser(String enterpriseId) {
        return mDatasApi.getDispatchUser(enterpriseId);
    }

    /**
     * state leads, ahead of enterpriseId, and docName is the text filter before paging.
     */
    public Single<DocumentListRecord> getDocumentList(String state, String enterpriseId, String docName, String pageNum,
                                                 String pageSize) {
        return mDatasApi.getDocumentList(state, enterpriseId, docName, pageNum, pageSize);
    }

    /**
     * Sends both organCode and organId, after enterpriseId and userId, all Strings.
     */
    public Single<ZrDutyRecord> getDutyApp(String enterpriseId, String userId, String organCode, String organId) {
        return mDatasApi.getDutyApp(enterpriseId, userId, organCode, organId);
    }

    public Single<EduContentRecord> getEduContentOutSourcing(String eduContentId) {
        return mDatasApi.getEduContentOutSourcing(eduContentId);
    }

    /**
     * Order is enterpriseId, status, meterAddr.
     */
    public Single<ElectricaRecord> getElectricalBean(String enterpriseId, String status, String meterAddr) {
        return mDatasApi.getElectricalBean(enterpriseId, status, meterAddr);
    }

    /**
     * enterName before areaCode; returns SafeEnterInfoBean2, not a BaseRecord type.
     */
    public Single<SafeEnterInfoBean2> getEnterInfo(String enterName, String areaCode) {
        return mDatasApi.getEnterInfo(enterName, areaCode);
    }

    public Single<EnterpriseHiddenCountRecord> getEnterpriseHiddenCount(String enterpriseId) {
        return mDatasApi.getEnterpriseHiddenCount(enterpriseId);
    }

    /**
     * page, pageSize and userId are all ints with userId last, so swapping it with pageSize
     * compiles silently.
     */
    public Single<FeedBackListBean> getFeedBackListAndDetail(int page, int pageSize, int userId) {
        return mDatasApi.getFeedBackListAndDetail(page, pageSize, userId);
    }

    /**
     * Sends only the phone; verifyAndResetPwd takes the same phone and adds verify.
     */
    public Single<BaseRecord> getForgetPwdCode(String phone) {
        return mDatasApi.getForgetPwdCode(phone);
    }

    public Single<FindCoordinateRecord> getFxMapData(String enterpriseId) {
        return mDatasApi.getFxMapData(enterpriseId);
    }

    /**
     * devName leads, before enterpriseId and status; getGasInfoBean then takes a devId rather than
     * a name.
     */
    public Single<GasRecord> getGasBean(String devName, String enterpriseId, String status) {
        return mDatasApi.getGasBean(devName, enterpriseId, status);
    }

    public Single<GasInfoBean> getGasInfoBean(String devId) {
        return mDatasApi.getGasInfoBean(devId);
    }

    /**
     * Keyed only by userId, like getHomeBoard; both return their own board record type.
     */
    public Single<GridBoardRecord> getGridBoard(String userId) {
        return mDatasApi.getGridBoard(userId);
    }

    /**
     * Returns SubEnterpriseAllRecord, the same type as getSubEnterprisesAll, which adds an isUp
     * String.
     */
    public Single<SubEnterpriseAllRecord> getGridEnterprisesAll(String enterpriseId) {
        return mDatasApi.getGridEnterprisesAll(enterpriseId);
    }

    /**
     * userName comes before userId, the reverse of the id-then-name order in calls like
     * acceptTransform; type is last.
     */
    public Single<GridOrganizationBean> getGridOrganzitionUser(String enterpriseId, String userName, String userId,
                                                          String type) {
        return mDatasApi.getGridOrganzitionUser(enterpriseId, userName, userId, type);
    }

    /**
     * pname comes last here, while enterpriseName is second in getGridPlanLists. Callers moving between the two must
     * reorder it.
     */
    public Single<GridPlanDetail> getGridPlanDetailLists(Integer enterpriseId, Integer pageNum, Integer pageSize, String pname) {
        return mDatasApi.getGridPlanDetailLists(enterpriseId, pageNum, pageSize, pname);
    }

    public Single<GridPlanDetailed> getGridPlanDetailedLists(Integer planId) {
        return mDatasApi.getGridPlanDetailedLists(planId);
    }

    /**
     * enterpriseName sits between enterpriseId and the paging Integers, unlike getGridPlanDetailLists where pname
     * is last.
     */
    public Single<GridPlan> getGridPlanLists(Integer enterpriseId, String enterpriseName, Integer pageNum, Integer pageSize) {
        return mDatasApi.getGridPlanLists(enterpriseId, enterpriseName, pageNum, pageSize);
    }

    /**
     * date, level and riskType are Strings after enterpriseId, forwarded unchanged.
     */
    public Single<RiskGridTotalBean> getGridRiskFirstData(String enterpriseId, String date, String level, String riskType) {
        return mDatasApi.getGridRiskFirstData(enterpriseId, date, level, riskType);
    }

    /**
     * Returns SubEnterUserRecord like getSubEnterUser; this grid form ends with organName and
     * organId where that one ends with a single name.
     */
    public Single<SubEnterUserRecord> getGridSubEnterUser(String enterpriseId, String userId, String time,
                                                     String organName, String organId) {
        return mDatasApi.getGridSubEnterUser(enterpriseId, userId, time, organName, organId);
    }

    public Single<HdDispatchRecord> getHdDispatchHis(String hdId) {
        return mDatasApi.getHdDispatchHis(hdId);
    }

    public Single<GetHiddenByPersonalRecord> getHiddenByPersonal(String userId) {
        return mDatasApi.getHiddenByPersonal(userId);
    }

    /**
     * state is last, after the paging Strings; getUrgeRemind uses the same order and appends
     * userId after state.
     */
    public Single<WarmingDangersRecord> getHiddenRemind(String enterpriseId, String page, String pageSize,
                                                   String state) {
        return mDatasApi.getHiddenRemind(enterpriseId, page, pageSize, state);
    }

    public Single<HomeBoardRecord> getHomeBoard(String userId) {
        return mDatasApi.getHomeBoard(userId);
    }

    /**
     * int enterpriseId and paging; returns DisasterManageBean, the same type as the Map-based
     * getDisaRecordHistList.
     */
    public Single<DisasterManageBean> getIndexDisaRecordList(int enterpriseId, int pageNum, int pageSize) {
        return mDatasApi.getIndexDisaRecordList(enterpriseId, pageNum, pageSize);
    }

    /**
     * int enterpriseId only; returns the DisasterCountBean counts rather than a page of records.
     */
    public Single<DisasterCountBean> getIndexDisaRecordListNum(int enterpriseId) {
        return mDatasApi.getIndexDisaRecordListNum(enterpriseId);
    }

    public Single<SafeIndustryBean> getIndustryMsg(String name) {
        return mDatasApi.getIndustryMsg(name);
    }

    public Single<JsMissionsRecord> getJsMissions(String enterpriseId, String userId) {
        return mDatasApi.getJsMissions(enterpriseId, userId);
    }

    //版本更新
    public Single<LatestVersionRecord> getLatestVersion() {
        // No arguments are passed to DatasApi; any comparison with the installed version is left
        // to the caller.
        return mDatasApi.getLatestVersion();
    }

    /**
     * Takes a String id, whereas getLawCaseDetail and getLawPunishDetail take int ids.
     */
    public Single<LawBreakDetailRecord> getLawBreakDetail(String id) {
        return mDatasApi.getLawBreakDetail(id);
    }

    public Single<LawBreakDictionaryRecord> getLawBreakDictionary(String enterId) {
        return mDatasApi.getLawBreakDictionary(enterId);
    }

    /**
     * Paging ints lead, followed by partyType, name, enterId and month.
     */
    public Single<LawBreakListRecord> getLawBreakList(int pageNum, int pageSize, String partyType, String name,
                                                 String enterId, String month) {
        return mDatasApi.getLawBreakList(pageNum, pageSize, partyType, name, enterId, month);
    }

    /**
     * An int id in, a LawPunishAccordRecord out, despite the break-related name.
     */
    public Single<LawPunishAccordRecord> getLawBreakOthers(int id) {
        return mDatasApi.getLawBreakOthers(id);
    }

    public Single<LawCaseDetailRecord> getLawCaseDetail(int id) {
        return mDatasApi.getLawCaseDetail(id);
    }

    /**
     * Follows getLawBreakList's layout (paging ints, partyType, name, enterId) and inserts
     * chargeUerId and caseNode before month.
     */
    public Single<LawCaseListRecord> getLawCaseList(int pageNum, int pageSize, String partyType, String name, String enterId,
                                               String chargeUerId, String caseNode, String month) {
        return mDatasApi.getLawCaseList(pageNum, pageSize, partyType, name, enterId, chargeUerId, caseNode, month);
    }

    /**
     * instId then enterId, both ints, so a swap compiles.
     */
    public Single<LawProcessRecord> getLawCaseProcess(int instId, int enterId) {
        return mDatasApi.getLawCaseProcess(instId, enterId);
    }

    /**
     * fName is a String here, while caseId, enterId and insId are ints.
     */
    public Single<LawDealDetailRecord> getLawDealDetail(int caseId, int enterId, String fName, int insId) {
        return mDatasApi.getLawDealDetail(caseId, enterId, fName, insId);
    }

    /**
     * All five are ints: enterId, page, pageSize, userId, state. A swap of any two compiles.
     */
    public Single<LawDealListRecord> getLawDealList(int enterId, int page, int pageSize, int userId, int state) {
        return mDatasApi.getLawDealList(enterId, page, pageSize, userId, state);
    }

    public Single<LawPunishDetailRecord> getLawPunishDetail(int id) {
        return mDatasApi.getLawPunishDetail(id);
    }

    /**
     * Same argument types as getLawBreakList, but month comes before name and enterId here.
     */
    public Single<LawPunishListRecord> getLawPunishList(int pageNum, int pageSize, String partyType, String month,
                                                   String name, String enterId) {
        return mDatasApi.getLawPunishList(pageNum, pageSize, partyType, month, name, enterId);
    }

    public Single<LevelCountRecord> getLevelCount(String enterpriseId, String riskType) {
        return mDatasApi.getLevelCount(enterpriseId, riskType);
    }

    /**
     * level sits between enterpriseId and the paging Strings, with riskType last; getLevelCount
     * takes only enterpriseId and riskType.
     */
    public Single<LevelListCountRecord> getLevelListCount(String enterpriseId, String level, String page, String pageSize,
                                                     String riskType) {
        return mDatasApi.getLevelListCount(enterpriseId, level, page, pageSize, riskType);
    }

    public Single<LevelListDetailRecord> getLevelListDetailCount(String enterpriseId, String riskPointId) {
        return mDatasApi.getLevelListDetailCount(enterpriseId, riskPointId);
    }

    /**
     * Same two arguments as getLevelListDetailCount but returns DangerContentListRecord from a
     * separate endpoint.
     */
    public Single<DangerContentListRecord> getLevelListDetailCountNew(String enterpriseId, String riskPointId) {
        return mDatasApi.getLevelListDetailCountNew(enterpriseId, riskPointId);
    }

    /**
     * Returns ChannelDetailBean, the same type as getChannelDetail, but keyed by channelId and
     * userId.
     */
    public Single<ChannelDetailBean> getLikeAndColl(int channelId, int userId) {
        return mDatasApi.getLikeAndColl(channelId, userId);
    }

    /**
     * getListXj, getListXjNot and getListXjNotOrOver share one three-String signature and the
     * UserXjRecord result; only the endpoint differs.
     */
    public Single<UserXjRecord> getListXj(String enterpriseId, String state, String userId) {
        return mDatasApi.getListXj(enterpriseId, state, userId);
    }

    public Single<XjBoardListRecord> getListXjBoard(String orgId) {
        return mDatasApi.getListXjBoard(orgId);
    }

    public Single<UserXjRecord> getListXjNot(String enterpriseId, String state, String userId) {
        return mDatasApi.getListXjNot(enterpriseId, state, userId);
    }

    public Single<UserXjRecord> getListXjNotOrOver(String enterpriseId, String state, String userId) {
        return mDatasApi.getListXjNotOrOver(enterpriseId, state, userId);
    }

    /**
     * getListYsBoard and getListZgBoard both take orgId and return ZgBoardListRecord, while
     * getListXjBoard returns XjBoardListRecord.
     */
    public Single<ZgBoardListRecord> getListYsBoard(String orgId) {
        return mDatasApi.getListYsBoard(orgId);
    }

    public Single<ZgBoardListRecord> getListZgBoard(String orgId) {
        return mDatasApi.getListZgBoard(orgId);
    }

    /**
     * Two ints, disaRecordId then optionType; a swap compiles.
     */
    public Single<LoadOptionDataBean> getLoadOptionData(int disaRecordId, int optionType) {
        return mDatasApi.getLoadOptionData(disaRecordId, optionType);
    }

    public Single<GetLrUsersRecord> getLrUsers(String enterpriseId) {
        return mDatasApi.getLrUsers(enterpriseId);
    }

    public Single<MapLineBean> getMapLine(String enterpriseId) {
        return mDatasApi.getMapLine(enterpriseId);
    }

    public Single<MapReturnRecord> getMapReturnId(String enterpriseId) {
        return mDatasApi.getMapReturnId(enterpriseId);
    }

    public Single<MapRiskRecord> getMapRiskInfo(String riskId) {
        return mDatasApi.getMapRiskInfo(riskId);
    }

    /**
     * id is a boxed Integer, so null can be passed and is forwarded unchanged, unlike the int ids
     * used elsewhere.
     */
    public Single<MaterialDetailGrid> getMaterialDetailGridLists(Integer id, String gname) {
        return mDatasApi.getMaterialDetailGridLists(id, gname);
    }

    public Single<MaterGrid> getMaterialGridLists(Integer id, String areaName) {
        return mDatasApi.getMaterialGridLists(id, areaName);
    }

    /**
     * planEndTime comes before planStartTime, both Strings side by side, so reversing them
     * compiles; title and userId come last.
     */
    public Single<SearchMeetingsRecord> getMeetByCondition(String enterpriseId, String page, String pageSize, String planEndTime,
                                                      String planStartTime, String title, String userId) {
        return mDatasApi.getMeetByCondition(enterpriseId, page, pageSize, planEndTime, planStartTime, title, userId);
    }

    public Single<MemberXjDataRecord> getMemberXjData(String enterpriseId, String userId) {
        return mDatasApi.getMemberXjData(enterpriseId, userId);
    }

    public Single<MembersRecord> getMembers(String enterpriseId, String userId) {
        return mDatasApi.getMembers(enterpriseId, userId);
    }

    public Single<MonitorPointBean> getMonitorByDisaId(Map<String, Object> map) {
        return mDatasApi.getMonitorByDisaId(map);
    }

    /**
     * Map<String, Object> in, TestingDataBean out; getDisasterMonitorData and getAppMonitorData
     * use the same map type but return EarlyWarningTestingBean.
     */
    public Single<TestingDataBean> getMonitorData(Map<String, Object> map) {
        return mDatasApi.getMonitorData(map);
    }

    /**
     * fno then recordId, both Strings.
     */
    public Single<MonitorListDetail> getMonitorDetail(String fno, String recordId) {
        return mDatasApi.getMonitorDetail(fno, recordId);
    }

    public Single<MonitorItemListBean> getMonitorItemList() {
        return mDatasApi.getMonitorItemList();
    }

    /**
     * Three String filters, areaCode, name and state, then int paging.
     */
    public Single<MonitorListRecord> getMonitorList(String areaCode, String name, String state, int pageNum, int pageSize) {
        return mDatasApi.getMonitorList(areaCode, name, state, pageNum, pageSize);
    }

    public Single<TestingPointListBean> getMonitorPointList(Map<String, Object> map) {
        return mDatasApi.getMonitorPointList(map);
    }

    public Single<MonitorStatisticsRecord> getMonitorStatistics(String areaCode) {
        return mDatasApi.getMonitorStatistics(areaCode);
    }

    /**
     * Returns VideoListBean; getVideoList takes the same Map type but returns DisasterVideoBean.
     */
    public Single<VideoListBean> getMonitorVideoGbList(Map<String, Object> map) {
        return mDatasApi.getMonitorVideoGbList(map);
    }

    public Single<ChannelBean> getMyChannelTile(int enterId, int userId) {
        return mDatasApi.getMyChannelTile(enterId, userId);
    }

    /**
     * enterpriseId is a boxed Integer in all three NewGridPlan calls, so null is accepted and
     * forwarded.
     */
    public Single<NewGridPlan> getNewGridPlanListsData(Integer enterpriseId, String type) {
        return mDatasApi.getNewGridPlanListsData(enterpriseId, type);
    }

    public Single<NewGridPlanSearch> getNewGridPlanSearchListsData(Integer enterpriseId, String pname) {
        return mDatasApi.getNewGridPlanSearchListsData(enterpriseId, pname);
    }

    public Single<NewGridPlanCountAndName> getNewGridPlanTabCountAndName(Integer enterpriseId) {
        return mDatasApi.getNewGridPlanTabCountAndName(enterpriseId);
    }

    /**
     * Takes the same hiddenId, userId pair as getYsDetailData, with a different endpoint and
     * NotZgRiskDetailRecord result.
     */
    public Single<NotZgRiskDetailRecord> getNotZgRiskData(String hiddenId, String userId) {
        return mDatasApi.getNotZgRiskData(hiddenId, userId);
    }

    public Single<NumByExamTypeBean> getNumByExamType(Map<String, Object> map) {
        return mDatasApi.getNumByExamType(map);
    }

    public Single<OrgListRecord> getOrgList(String enterpriseId) {
        return mDatasApi.getOrgList(enterpriseId);
    }

    /**
     * Accepts page and pageSize after organId, so callers choose the page.
     */
    public Single<OrgUserListRecord> getOrgUserList(String organId, String page, String pageSize) {
        return mDatasApi.getOrgUserList(organId, page, pageSize);
    }

    /**
     * enterId and userId are Integer and come before userName. Null is forwarded as-is.
     */
    public Single<OutsourcingManagementCode> getOutsourcingManagementCode(Integer enterId, Integer userId,
                                                                     String userName) {
        return mDatasApi.getOutsourcingManagementCode(enterId, userId, userName);
    }

    /**
     * Takes the nested OutsourcingManagement.ObjectBean.ListBean, the element type inside
     * getOutsourcingManagementLists' result, so a row from that list fits this parameter directly.
     */
    public Single<OutsourcingManagementDetail> getOutsourcingManagementDetail(OutsourcingManagement.ObjectBean.ListBean bean) {
        return mDatasApi.getOutsourcingManagementDetail(bean);
    }

    /**
     * All five are boxed Integers, so any may be null and any two can be swapped without a compile
     * error.
     */
    public Single<OutsourcingManagement> getOutsourcingManagementLists(Integer enterpriseId, Integer page, Integer pageSize,
                                                                  Integer type, Integer userId) {
        return mDatasApi.getOutsourcingManagementLists(enterpriseId, page, pageSize, type, userId);
    }

    public Single<SafetyBean> getPeopleOkList(Map<String, Object> map) {
        return mDatasApi.getPeopleOkList(map);
    }

    /**
     * Boxed Integer userId; updatePersonalSignData takes the photo first and the same Integer
     * userId second.
     */
    public Single<PersonalSign> getPersonalSignData(Integer userId) {
        return mDatasApi.getPersonalSignData(userId);
    }

    /**
     * Four Strings with pid last; insertContingencyPlanViews takes pid first.
     */
    public Single<EmergencyContingencyDetailRecord> getPlanDetail(String reviewId, String userId, String orgId,
                                                             String pid) {
        return mDatasApi.getPlanDetail(reviewId, userId, orgId, pid);
    }

    //获取七牛云token
    public Single<QnTokenRecord> getQnToken() {
        // Each call asks DatasApi again; this class keeps no copy of the token.
        return mDatasApi.getQnToken();
    }

    public Single<MeetingComeRecord> getRecentlyMeet(String enterpriseId, String userId) {
        return mDatasApi.getRecentlyMeet(enterpriseId, userId);
    }

    /**
     * Takes neither a page number nor a page size.
     */
    public Single<GetZgUsersRecord> getRectifyUsers(String enterpriseId, String orgId, String userName) {
        return mDatasApi.getRectifyUsers(enterpriseId, orgId, userName);
    }

    /**
     * Map<String, String>, the same map type getRescueTeams takes.
     */
    public Single<RescueMaterialBean> getRescueGoodsAreaList(Map<String, String> map) {
        return mDatasApi.getRescueGoodsAreaList(map);
    }

    /**
     * Integer enterpriseId and a pname filter, the same shape as getRescueTeamGridLists below.
     */
    public Single<RescueTeamChildGrid> getRescueTeamChildGridLists(Integer enterpriseId, String pname) {
        return mDatasApi.getRescueTeamChildGridLists(enterpriseId, pname);
    }

    public Single<RescueTeamGrid> getRescueTeamGridLists(Integer enterpriseId, String pname) {
        return mDatasApi.getRescueTeamGridLists(enterpriseId, pname);
    }

    public Single<RescueTeamBean> getRescueTeams(Map<String, String> map) {
        return mDatasApi.getRescueTeams(map);
    }

    /**
     * int id for one team; the list comes from the Map-based getRescueTeams.
     */
    public Single<RescueTeamDetailBean> getRescueTeamsDetail(int id) {
        return mDatasApi.getRescueTeamsDetail(id);
    }

    public Single<ResidenceStatisticsBean> getResidenceStatic(Map<String, Object> map) {
        return mDatasApi.getResidenceStatic(map);
    }

    /**
     * int disaId, the same id type getTransferList takes.
     */
    public Single<ReservePlanBean> getRespTemp(int disaId) {
        return mDatasApi.getRespTemp(disaId);
    }

    public Single<ResponseRecordBean> getResponseRecord(Map<String, String> params) {
        return mDatasApi.getResponseRecord(params);
    }

    public Single<RiskAllCountRecord> getRiskAllCount(String riskPointId) {
        return mDatasApi.getRiskAllCount(riskPointId);
    }

    /**
     * classify is last; selectByRiskPointId takes riskPointId and classify without enterprise or
     * user.
     */
    public Single<RiskConditionListRecord> getRiskConditionList(String enterpriseId, String userId, String riskPointId, String classify) {
        return mDatasApi.getRiskConditionList(enterpriseId, userId, riskPointId, classify);
    }

    /**
     * getRiskContentMyself and getRisks both take a Map<String, String> and return RisksRecord
     * from different endpoints.
     */
    public Single<RisksRecord> getRiskContentMyself(Map<String, String> map) {
        return mDatasApi.getRiskContentMyself(map);
    }

    /**
     * getRiskLogs and getRiskLogsNew take the same hiddenId and return LogsRecord and
     * LogsNewRecord respectively.
     */
    public Single<LogsRecord> getRiskLogs(String hiddenId) {
        return mDatasApi.getRiskLogs(hiddenId);
    }

    public Single<LogsNewRecord> getRiskLogsNew(String hiddenId) {
        return mDatasApi.getRiskLogsNew(hiddenId);
    }

    public Single<GetRiskOfflineRecord> getRiskOffline(String enterpriseId) {
        return mDatasApi.getRiskOffline(enterpriseId);
    }

    public Single<RiskPatrolStatisticsRecord> getRiskPatrolStatistics(String enterpriseId, String date, String name,
                                                                 String page, String pageSize, String level,
                                                                 String riskType) {
        // date and name precede the paging Strings, while level and riskType follow them.
        return mDatasApi.getRiskPatrolStatistics(enterpriseId, date, name, page, pageSize, level, riskType);
    }

    public Single<RiskPatrolStatisticsDetailRecord> getRiskPatrolStatisticsDetail(String riskPointId, String date,
                                                                             String inspectName, String state,
                                                                             String pageNum, String pageSize) {
        // riskPointId leads, and state sits just before the paging Strings.
        return mDatasApi.getRiskPatrolStatisticsDetail(riskPointId, date, inspectName, state, pageNum, pageSize);
    }

    public Single<RiskPatrolStatisticsDetailHeadRecord> getRiskPatrolStatisticsDetailHead(String riskPointId) {
        return mDatasApi.getRiskPatrolStatisticsDetailHead(riskPointId);
    }

    /**
     * date comes before riskPointId, the reverse of getRiskPatrolStatisticsDetail, where
     * riskPointId leads and date follows.
     */
    public Single<RiskPatrolStatisticsNumRecord> getRiskPatrolStatisticsNum(String date, String riskPointId) {
        return mDatasApi.getRiskPatrolStatisticsNum(date, riskPointId);
    }

    /**
     * startTime before endTime, both Strings after the enterprise id and name.
     */
    public Single<RiskSummaryRecord> getRiskSummary(String enterpriseId, String enterpriseName, String startTime, String endTime) {
        return mDatasApi.getRiskSummary(enterpriseId, enterpriseName, startTime, endTime);
    }

    public Single<RiskWarmingRecord> getRiskWarning(String userId) {
        return mDatasApi.getRiskWarning(userId);
    }

    /**
     * Returns RiskWithMultipleConditionRecord, the same type as hiddenByRiskPointIdwithPage and
     * selectByRiskPointIdwithPage, here built from a Map<String, String>.
     */
    public Single<RiskWithMultipleConditionRecord> getRiskWithMultipleCondition(Map<String, String> map) {
        return mDatasApi.getRiskWithMultipleCondition(map);
    }

    public Single<RisksRecord> getRisks(Map<String, String> map) {
        return mDatasApi.getRisks(map);
    }

    /**
     * Each call asks DatasApi for a fresh token; nothing is cached in this class.
     */
    public Single<RongCloudUserTokenRecord> getRongCloudUserToken(String userId, String name) {
        return mDatasApi.getRongCloudUserToken(userId, name);
    }

    /**
     * enterId, name and yearMonth precede the paging Strings.
     */
    public Single<RulesRecord> getRuleList(String enterId, String name, String yearMonth, String pageNum, String pageSize) {
        return mDatasApi.getRuleList(enterId, name, yearMonth, pageNum, pageSize);
    }

    /**
     * enterId and userId are ints here, while areaCode is a String as in most other methods in this
     * class.
     */
    public Single<SGMarkerBean> getSGMarker(int enterId, int userId, String areaCode) {
        return mDatasApi.getSGMarker(enterId, userId, areaCode);
    }

    /**
     * Returns XjOkRecord, the same type as getXjOkData, but keyed by recordId rather than taskId.
     */
    public Single<XjOkRecord> getSeasonXjOkData(String recordId) {
        return mDatasApi.getSeasonXjOkData(recordId);
    }

    /**
     * int areaId for one area's detail; the area list comes from getRescueGoodsAreaList.
     */
    public Single<RescueMaterialDetailBean> getSelectByAreaId(int areaId) {
        return mDatasApi.getSelectByAreaId(areaId);
    }

    public Single<DisasterResidenceBean> getSelectZhSiteList(Map<String, String> map) {
        return mDatasApi.getSelectZhSiteList(map);
    }

    /**
     * getStSysDicByType and getSysDicByType both take a Map<String, Object> and return
     * SysDicByTypeBean and ResettlementReasonBean respectively.
     */
    public Single<SysDicByTypeBean> getStSysDicByType(Map<String, Object> map) {
        return mDatasApi.getStSysDicByType(map);
    }

    public Single<DisasterManageStatisticsBean> getStaticZhPointData(Map<String, Object> map) {
        return mDatasApi.getStaticZhPointData(map);
    }

    public Single<SubEnterUserRecord> getSubEnterUser(String enterpriseId, String userId, String time, String name) {
        return mDatasApi.getSubEnterUser(enterpriseId, userId, time, name);
    }

    public Single<SubEnterpriseRecord> getSubEnterprise(String enterpriseId) {
        return mDatasApi.getSubEnterprise(enterpriseId);
    }

    /**
     * enterpriseId comes before isUp.
     */
    public Single<SubEnterpriseAllRecord> getSubEnterprisesAll(String enterpriseId, String isUp) {
        return mDatasApi.getSubEnterprisesAll(enterpriseId, isUp);
    }

    public Single<ResettlementReasonBean> getSysDicByType(Map<String, Object> map) {
        return mDatasApi.getSysDicByType(map);
    }

    /**
     * Both ids are forwarded in order, unchecked.
     */
    public Single<TaskByPersonalRecord> getTaskByPersonal(String userId, String enterpriseId) {
        // userId comes first here but second in getTaskCount, so copying arguments between the two
        // swaps the ids.
        return mDatasApi.getTaskByPersonal(userId, enterpriseId);
    }

    /**
     * Both ids go through in the given order, unchecked.
     */
    public Single<TaskCountRecord> getTaskCount(String enterpriseId, String userId) {
        return mDatasApi.getTaskCount(enterpriseId, userId);
    }

    public Single<TasksRecord> getTasks(Map<String, String> map) {
        return mDatasApi.getTasks(map);
    }

    /**
     * industry and industrySub are Strings, followed by an int wgEnterId.
     */
    public Single<BaseRecord2> getTestTotalNum(String industry, String industrySub, int wgEnterId) {
        return mDatasApi.getTestTotalNum(industry, industrySub, wgEnterId);
    }

    public Single<PeopleMoveBean> getTransfer4rcd(Map<String, String> map) {
        return mDatasApi.getTransfer4rcd(map);
    }

    /**
     * Returns TransferPeopleNewBean, the same type as refreshTransferData.
     */
    public Single<TransferPeopleNewBean> getTransferHeadList(Map<String, Object> map) {
        return mDatasApi.getTransferHeadList(map);
    }

    /**
     * int disaId for a TransferPeopleBean list; getTransferHeadList takes a Map instead.
     */
    public Single<TransferPeopleBean> getTransferList(int disaId) {
        return mDatasApi.getTransferList(disaId);
    }

    public Single<PeopleMoveStatisticsBean> getTransferStatic(Map<String, Object> map) {
        return mDatasApi.getTransferStatic(map);
    }

    public Single<UrgeWarmingRecord> getUrgeRemind(String enterpriseId, String page, String pageSize, String state,
                                              String userId) {
        return mDatasApi.getUrgeRemind(enterpriseId, page, pageSize, state, userId);
    }

    /**
     * orgId is an int here, while the board and plan calls take orgId as a String.
     */
    public Single<VideoDeviceRecord> getVideoDevice(int orgId) {
        return mDatasApi.getVideoDevice(orgId);
    }

    public Single<DisasterVideoBean> getVideoList(Map<String, Object> map) {
        return mDatasApi.getVideoList(map);
    }

    /**
     * Order is enterpriseId, loginId, name, state. loginId and state are split by name, and both
     * are Integer, so null is forwarded.
     */
    public Single<VisitRecord> getVisitRecordLists(String enterpriseId, Integer loginId, String name, Integer state) {
        return mDatasApi.getVisitRecordLists(enterpriseId, loginId, name, state);
    }

    /**
     * getXjBoardChild, getYsBoardChild and getZgBoardChild share the orgCode, enterpriseId
     * signature and all return XjBoardRecord.
     */
    public Single<XjBoardRecord> getXjBoardChild(String orgCode, String enterpriseId) {
        return mDatasApi.getXjBoardChild(orgCode, enterpriseId);
    }

    public Single<XjBoardRecord> getXjBoardNew(String enterpriseId, String myOrgId, String orgId) {
        // Writes the three ids to logcat at debug level under a fixed tag, each set off by
        // delimiter characters, before the call; the logged order is orgId, enterpriseId, myOrgId
        // rather than the argument order.
        Log.d("Kestrel", "orgId \u3010" + orgId + "\u3011enterpriseId\u3010" + enterpriseId + "\u3011myOrgId \u3010" + myOrgId + "\u3011");
        // Forwards in declared order enterpriseId, myOrgId, orgId; the log line above does not
        // change the values.
        return mDatasApi.getXjBoardNew(enterpriseId, myOrgId, orgId);
    }

    public Single<XjMissionsRecord> getXjMissions(Map<String, String> map) {
        return mDatasApi.getXjMissions(map);
    }

    /**
     * Takes only an int enterId alongside userId.
     */
    public Single<XjMissionsNotRecord> getXjNotMissions(String userId, int enterId) {
        return mDatasApi.getXjNotMissions(userId, enterId);
    }

    public Single<XjOkRecord> getXjOkData(String taskId) {
        return mDatasApi.getXjOkData(taskId);
    }

    /**
     * riskpointId comes first, then enterpriseId.
     */
    public Single<XjOkListRecord> getXjOkDataList(String riskpointId, String enterpriseId) {
        return mDatasApi.getXjOkDataList(riskpointId, enterpriseId);
    }

    /**
     * int id in, DangerousCheckBean out.
     */
    public Single<DangerousCheckBean> getXqpc(int id) {
        return mDatasApi.getXqpc(id);
    }

    public Single<XjBoardRecord> getYsBoardChild(String orgCode, String enterpriseId) {
        return mDatasApi.getYsBoardChild(orgCode, enterpriseId);
    }

    public Single<YsDetailRecord> getYsDetailData(String hiddenId, String userId) {
        return mDatasApi.getYsDetailData(hiddenId, userId);
    }

    /**
     * userId is last, after the paging Strings; getZgMissions takes only enterpriseId and userId.
     */
    public Single<YsMissionsRecord> getYsMissions(String enterpriseId, String page, String pageSize, String userId) {
        return mDatasApi.getYsMissions(enterpriseId, page, pageSize, userId);
    }

    /**
     * Reads advice history by hiddenId; sumbitZgAdvice writes with a LawSubmitAdvice bean.
     */
    public Single<LawSubmitAdviceRecord> getZgAdviceHistory(String hiddenId) {
        return mDatasApi.getZgAdviceHistory(hiddenId);
    }

    /**
     * Takes orgId and enterpriseId only; the New variant adds myOrgId in the middle.
     */
    public Single<ZgBoardRecord> getZgBoard(String orgId, String enterpriseId) {
        return mDatasApi.getZgBoard(orgId, enterpriseId);
    }

    public Single<XjBoardRecord> getZgBoardChild(String orgCode, String enterpriseId) {
        return mDatasApi.getZgBoardChild(orgCode, enterpriseId);
    }

    public Single<ZgBoardRecord> getZgBoardNew(String enterpriseId, String myOrgId, String orgId) {
        // Same logging as getXjBoardNew: the ids are written to logcat in the order orgId,
        // enterpriseId, myOrgId before the call.
        Log.d("Kestrel", "orgId \u3010" + orgId + "\u3011enterpriseId\u3010" + enterpriseId + "\u3011myOrgId \u3010" + myOrgId + "\u3011");
        return mDatasApi.getZgBoardNew(enterpriseId, myOrgId, orgId);
    }

    public Single<ZgMissionsRecord> getZgMissions(String enterpriseId, String userId) {
        return mDatasApi.getZgMissions(enterpriseId, userId);
    }

    /**
     * longitude comes before latitude here, while judgeCanUpload and queryArea put latitude first;
     * all are Strings, so the mismatch compiles.
     */
    public Single<DispatchUserBean> getZgUser(String areaCode, String longitude, String latitude) {
        return mDatasApi.getZgUser(areaCode, longitude, latitude);
    }

    public Single<DisasterSurveyBean> getZhDisasterList(Map<String, String> map) {
        return mDatasApi.getZhDisasterList(map);
    }

    public Single<ResidenceDetailBean> getZhSite(Map<String, String> map) {
        return mDatasApi.getZhSite(map);
    }

    public Single<ResettlementDetailBean> getZhSiteUser(Map<String, Object> map) {
        return mDatasApi.getZhSiteUser(map);
    }

    public Single<ResettlementPeopleBean> getZhSiteUserList(Map<String, Object> map) {
        return mDatasApi.getZhSiteUserList(map);
    }

    /**
     * getZpUsersChoose, getZpUsersTrans and getZpUsersTranss share one signature and return
     * GetZpUsersRecord; only the endpoint differs.
     */
    public Single<GetZpUsersRecord> getZpUsersChoose(String enterpriseId, String userId) {
        return mDatasApi.getZpUsersChoose(enterpriseId, userId);
    }

    public Single<GetZpUsersRecord> getZpUsersTrans(String enterpriseId, String userId) {
        return mDatasApi.getZpUsersTrans(enterpriseId, userId);
    }

    public Single<GetZpUsersRecord> getZpUsersTranss(String enterpriseId, String userId) {
        return mDatasApi.getZpUsersTranss(enterpriseId, userId);
    }

    public Single<DisasterPointStatisticsBean> getzhPointDataStatic(Map<String, Object> map) {
        return mDatasApi.getzhPointDataStatic(map);
    }

    public Single<RiskWithMultipleConditionRecord> hiddenByRiskPointIdwithPage(String riskPointId, String pageNum,
                                                                          String pageSize) {
        // Three Strings, riskPointId then paging, unlike selectByRiskPointIdwithPage, which takes
        // ten.
        return mDatasApi.hiddenByRiskPointIdwithPage(riskPointId, pageNum, pageSize);
    }

    /**
     * isUp is a String, so whatever text is passed is sent unchanged.
     */
    public Single<CommitsRecord> hiddenDangerIsUp(String hiddenId, String isUp) {
        return mDatasApi.hiddenDangerIsUp(hiddenId, isUp);
    }

    /**
     * hdId is an int and deviceNo a String.
     */
    public Single<BaseRecord> hiddenSpDevice(int hdId, String deviceNo) {
        return mDatasApi.hiddenSpDevice(hdId, deviceNo);
    }

    /**
     * Takes a userId and returns UserInfoRecord.
     */
    public Single<UserInfoRecord> idByName(String userId) {
        return mDatasApi.idByName(userId);
    }

    /**
     * Ten positional values of mixed types. accidentId and userId are ints, lgt and lat are
     * Strings, and personCount is an int. The type mix catches some swaps,
     * but not String-to-String ones such as lgt/lat or phone/userName.
     */
    public Single<BaseRecord> immediatelyGo(int accidentId, int userId, String lgt, String lat, int personCount,
                                       String goods, String organName, String phone, String userName,
                                       String deviceNo) {
        return mDatasApi.immediatelyGo(accidentId, userId, lgt, lat, personCount, goods, organName,
                phone, userName, deviceNo);
    }

    /**
     * trainId is last; outTrain also ends with trainId, after userSign.
     */
    public Single<CommitsRecord> inTrain(String enterpriseId, String userId, String userName, String trainId) {
        return mDatasApi.inTrain(enterpriseId, userId, userName, trainId);
    }

    /**
     * The accident writes come in insert/update pairs (Accident, AccidentHelp, AccidentMessage),
     * each pair using separate insert and update bean types.
     */
    public Single<CommitsRecord> insertAccident(EmergencyAccidentBean bean) {
        return mDatasApi.insertAccident(bean);
    }

    public Single<CommitsRecord> insertAccidentAccidentHelp(EmergencyAccidentHelpBean bean) {
        return mDatasApi.insertAccidentAccidentHelp(bean);
    }

    public Single<CommitsRecord> insertAccidentLook(EmergencyAccidentLookBean bean) {
        return mDatasApi.insertAccidentLook(bean);
    }

    public Single<CommitsRecord> insertAccidentMessage(EmergencyAccidentMessageBean bean) {
        return mDatasApi.insertAccidentMessage(bean);
    }

    public Single<CommitsRecord> insertAccidentReport(EmergencyAccidentReportBean bean) {
        return mDatasApi.insertAccidentReport(bean);
    }

    /**
     * answerTimeTerm and answerUseTime come first, then createTime through userName in order. All
     * fourteen slots are always sent, and nothing here drops or defaults unused ones.
     */
    public Single<InserRecord> insertAnswerRecord(
            String answerTimeTerm, String answerUseTime, String createTime, String enterpriseId,
            String examPaperId, String examPaperName, String examType, String falseQuizIds,
            String quizIds, String quizAnswers, String score, String trueQuizIds,
            String userId, String userName) {
        return mDatasApi.insertAnswerRecord(answerTimeTerm, answerUseTime, createTime, enterpriseId, examPaperId, examPaperName, examType,
                falseQuizIds, quizIds, quizAnswers, score, trueQuizIds, userId, userName);
    }

    /**
     * pid leads here, whereas getPlanDetail has it last; time is a String the caller formats.
     */
    public Single<CommitsRecord> insertContingencyPlanViews(String pid, String opinion, String userId,
                                                       String userName, String time) {
        return mDatasApi.insertContingencyPlanViews(pid, opinion, userId, userName, time);
    }

    /**
     * Seventeen Strings forwarded strictly by position, classify through subClassify; the discover
     * and rectify id/name pairs sit side by side, so swaps compile. riskPointLevel is a String
     * here, while setZgUserNew takes riskPointLevel as an int.
     */
    public Single<CommitsRecord> insertExtraContent(String classify, String dangerDesc, String dangerLevel, String dangerName,
                                               String dangerPhoto, String discoverTime, String discoverUserId, String discoverUserName,
                                               String enterpriseId, String isMonitorInspect, String isReport, String mid,
                                               String rectifyTerm, String rectifyUserId, String rectifyUserName, String riskPointLevel,
                                               String subClassify) {
        return mDatasApi.insertExtraContent(classify, dangerDesc, dangerLevel, dangerName, dangerPhoto, discoverTime, discoverUserId, discoverUserName, enterpriseId,
                isMonitorInspect, isReport, mid, rectifyTerm, rectifyUserId, rectifyUserName, riskPointLevel, subClassify);
    }

    /**
     * Takes a VideoChatCreateBean and returns MeetingCreateRecord.
     */
    public Single<MeetingCreateRecord> insertMeetingTemp(VideoChatCreateBean bean) {
        return mDatasApi.insertMeetingTemp(bean);
    }

    public Single<CommitsRecord> insertOfficialLetter(EmergencyAccidentLetterBean bean) {
        return mDatasApi.insertOfficialLetter(bean);
    }

    public Single<CommitsRecord> insertRiskTrace(RiskTraceBean bean) {
        return mDatasApi.insertRiskTrace(bean);
    }

    /**
     * The whole list goes in one call, and an empty list is forwarded as-is; the parameter is
     * ArrayList, not List, so other List implementations must be copied into one first.
     */
    public Single<CommitsRecord> insertSchAttendanceList(ArrayList<AttendanceAddBean> list) {
        return mDatasApi.insertSchAttendanceList(list);
    }

    public Single<CommitsRecord> insertSchGrade(TrainItemBean bean) {
        return mDatasApi.insertSchGrade(bean);
    }

    public Single<CommitsRecord> insertTraiRecord(TrainBean bean) {
        return mDatasApi.insertTraiRecord(bean);
    }

    /**
     * dealType is second and users is a single String, so any member list reaches DatasApi in
     * whatever text form the caller builds.
     */
    public Single<CommitsRecord> insertUserGroupById(String id, String dealType, String createTime,
                                                String enterpriseId, String groupName, String users) {
        return mDatasApi.insertUserGroupById(id, dealType, createTime, enterpriseId, groupName, users);
    }

    /**
     * inspectStatByDay and inspectStatByMonth take the same userId and differ only in endpoint and
     * result type.
     */
    public Single<InspectStatByDayRecord> inspectStatByDay(String userId) {
        return mDatasApi.inspectStatByDay(userId);
    }

    public Single<InspectStatByMonthRecord> inspectStatByMonth(String userId) {
        return mDatasApi.inspectStatByMonth(userId);
    }

    /**
     * enterpriseId then phone; selectByPhone takes the same pair in the same order.
     */
    public Single<BaseRecord> isLegalPerson(String enterpriseId, String phone) {
        return mDatasApi.isLegalPerson(enterpriseId, phone);
    }

    /**
     * Nine values like publish, in a different order. issue takes areaCode, companyTypeId, state,
     * taskContent, type, while publish takes ids, taskContent, companyTypeCode, taskType, companyTypeId.
     * Both end with userId, userName, studyTime, videoUrl. Copying a call between the two without reordering
     * mixes fields, though the int/Integer/String mix catches some swaps.
     */
    public Single<BaseRecord> issue(String areaCode, Integer companyTypeId, Integer state, String taskContent, int type, int userId,
                               String userName, String studyTime, String videoUrl) {
        return mDatasApi.issue(areaCode, companyTypeId, state, taskContent, type, userId, userName, studyTime, videoUrl);
    }

    /**
     * latitude, longitude, areaCode with areaCode last, whereas queryArea and getZgUser put
     * areaCode first.
     */
    public Single<AccidentCanUploadBean> judgeCanUpload(String latitude, String longitude, String areaCode) {
        return mDatasApi.judgeCanUpload(latitude, longitude, areaCode);
    }

    /**
     * commentId is a boxed Integer while commentType, loginUserId and registerInstId are ints. This is the same argument
     * shape as channelOperation, but a different endpoint.
     */
    public Single<XfOperateBean> likeOrUnLike(Integer commentId, int commentType, int loginUserId, int registerInstId) {
        return mDatasApi.likeOrUnLike(commentId, commentType, loginUserId, registerInstId);
    }

    //登陆
    public Single<LoginRecord> login(String account, String password) {
        // account and password are forwarded as plain String arguments; nothing here trims, hashes
        // or stores them.
        return mDatasApi.login(account, password);
    }

    public Single<CommitsRecord> meddleHidden(String enterpriseId, String hiddenId, String meddledDesc, String userId,
                                         String userName) {
        // Five Strings: enterpriseId, hiddenId, meddledDesc, userId, userName.
        return mDatasApi.meddleHidden(enterpriseId, hiddenId, meddledDesc, userId, userName);
    }

    public Single<CommitsRecord> medicalDisputesFinish(HospitalDisputeCloseBean bean) {
        return mDatasApi.medicalDisputesFinish(bean);
    }

    public Single<NotLearnNameRecord> meetingPeople(String meetingId) {
        return mDatasApi.meetingPeople(meetingId);
    }

    /**
     * meetingId in, VideoChatInfoRecord out; meetingPeople takes the same id.
     */
    public Single<VideoChatInfoRecord> meetingRecord(String meetingId) {
        return mDatasApi.meetingRecord(meetingId);
    }

    /**
     * flag comes first, then meetId and peopleId, all Strings.
     */
    public Single<CommitsRecord> meetingSign(String flag, String meetId, String peopleId) {
        return mDatasApi.meetingSign(flag, meetId, peopleId);
    }

    public Single<BaseRecord> modTransfer(DisasterTransferPeopleBean disasterTransferPeopleBean) {
        return mDatasApi.modTransfer(disasterTransferPeopleBean);
    }

    public Single<BaseRecord> modify(XfUnitAddBean bean) {
        return mDatasApi.modify(bean);
    }

    /**
     * Eight Strings in order hiddenDangerId, meddledDesc, rectDate, rectUserId, rectName, userId,
     * userName, disposer.
     */
    public Single<CommitsRecord> modifyRectPerson(String hiddenDangerId, String meddledDesc, String rectDate, String rectUserId,
                                             String rectName, String userId, String userName,
                                             String disposer) {
        return mDatasApi.modifyRectPerson(hiddenDangerId, meddledDesc, rectDate, rectUserId, rectName, userId, userName,
                disposer);
    }

    /**
     * int sgId only.
     */
    public Single<BaseRecord> modifySg2Hidden(int sgId) {
        return mDatasApi.modifySg2Hidden(sgId);
    }

    /**
     * Same result type as meetingPeople and IsNotExam, keyed by tid.
     */
    public Single<NotLearnNameRecord> notLearnName(String tid) {
        return mDatasApi.notLearnName(tid);
    }

    /**
     * The caller must build the MultipartBody.Part (form name, file and media type) before
     * calling; type is an int sent alongside it.
     */
    public Single<BaseRecord> ocr(MultipartBody.Part part, int type) {
        return mDatasApi.ocr(part, type);
    }

    /**
     * Sends an AddResettlementPeopleBean; deleteZhSiteUser removes with a Map instead.
     */
    public Single<BaseRecord> optionZhSiteUser(AddResettlementPeopleBean addResettlementPeopleBean) {
        return mDatasApi.optionZhSiteUser(addResettlementPeopleBean);
    }

    /**
     * userSign is second and trainId third; stuFinishProTrain has the same three values with
     * trainId second and userSign third.
     */
    public Single<CommitsRecord> outTrain(String loginUserId, String userSign, String trainId) {
        return mDatasApi.outTrain(loginUserId, userSign, trainId);
    }

    /**
     * flag comes first, then userId, enterpriseId and time.
     */
    public Single<PersionGridDetailRecord> persionGridDetail(String flag, String userId, String enterpriseId, String time) {
        return mDatasApi.persionGridDetail(flag, userId, enterpriseId, time);
    }

    /**
     * postChangeResponse and postChangeWarning each take their own bean and both return
     * BaseRecord.
     */
    public Single<BaseRecord> postChangeResponse(ChangeResponseBean changeResponseBean) {
        return mDatasApi.postChangeResponse(changeResponseBean);
    }

    public Single<BaseRecord> postChangeWarning(ChangeWarningBean changeWarningBean) {
        return mDatasApi.postChangeWarning(changeWarningBean);
    }

    public Single<BaseRecord> postDisasterMonitorData(PostTestingDataBean bean) {
        return mDatasApi.postDisasterMonitorData(bean);
    }

    public Single<BaseRecord> postDisasterRecord(DisasterReportBean disasterReportBean) {
        return mDatasApi.postDisasterRecord(disasterReportBean);
    }

    public Single<BaseRecord> postDisasterReportAgain(DisasterReportAgainBean disasterReportAgainBean) {
        return mDatasApi.postDisasterReportAgain(disasterReportAgainBean);
    }

    /**
     * postDispatchDisaster, postOverDisaster and postXExecuteTask take Map<String, String>, while
     * postVoiceSpeak takes Map<String, Object>.
     */
    public Single<BaseRecord> postDispatchDisaster(Map<String, String> map) {
        return mDatasApi.postDispatchDisaster(map);
    }

    public Single<BaseRecord> postOverDisaster(Map<String, String> map) {
        return mDatasApi.postOverDisaster(map);
    }

    public Single<BaseRecord> postVoiceSpeak(Map<String, Object> map) {
        return mDatasApi.postVoiceSpeak(map);
    }

    public Single<BaseRecord> postXExecuteTask(Map<String, String> map) {
        return mDatasApi.postXExecuteTask(map);
    }

    /**
     * organId is sent separately from the bean, ahead of it.
     */
    public Single<PressTaskRecord> pressTask(String organId, PressParamterBean bean) {
        return mDatasApi.pressTask(organId, bean);
    }

    /**
     * See issue above. Here taskContent comes second and companyTypeId comes after taskType, and each method
     * forwards in its own order.
     */
    public Single<BaseRecord> publish(String ids, String taskContent, Integer companyTypeCode, int taskType, Integer companyTypeId, int userId,
                                 String userName, String studyTime, String videoUrl) {
        return mDatasApi.publish(ids, taskContent, companyTypeCode, taskType, companyTypeId, userId, userName, studyTime, videoUrl);
    }

    /**
     * Paging ints come before the Integer companyTypeId and taskState, which may be null.
     */
    public Single<XfTaskDetailBean> publishTaskDeatil(String areaCode, int page, int pageSize, int taskType, Integer companyTypeId,
                                                 String companyName, Integer taskState, String yearMonth) {
        return mDatasApi.publishTaskDeatil(areaCode, page, pageSize, taskType, companyTypeId, companyName, taskState, yearMonth);
    }

    /**
     * type is the only int and there is no paging. yearMonth comes last.
     */
    public Single<XfTaskListBean> publishTaskList(String areaCode, String areaLevel3, String areaLevel4, String areaLevel5,
                                             int type, String yearMonth) {
        return mDatasApi.publishTaskList(areaCode, areaLevel3, areaLevel4, areaLevel5, type, yearMonth);
    }

    /**
     * Parameter order differs from the DatasApi call. id, enterpriseId and feedbackAtta move ahead of
     * feedbackMsg, while feedbackUserId and feedbackUserName stay last. Example: putDocument("m", "i", "e", "a",
     * "u", "n") sends ("i", "e", "a", "m", "u", "n"). Reordering either side without the other
     * silently swaps fields, because all six are Strings.
     */
    public Single<BaseRecord> putDocument(String feedbackMsg, String id, String enterpriseId, String feedbackAtta, String feedbackUserId,
                                     String feedbackUserName) {
        // the API takes the first argument of this method in fourth place
        return mDatasApi.putDocument(id, enterpriseId, feedbackAtta, feedbackMsg, feedbackUserId, feedbackUserName);
    }

    /**
     * String id in, HdAppraiseRecord out.
     */
    public Single<HdAppraiseRecord> qryHdAppraiseById(String id) {
        return mDatasApi.qryHdAppraiseById(id);
    }

    /**
     * userId then enterId, both ints, whereas getAccidentTips takes enterId first.
     */
    public Single<RewardPermissionRecord> qryRewardPermission(int userId, int enterId) {
        return mDatasApi.qryRewardPermission(userId, enterId);
    }

    /**
     * Caller-built Map<String, Object> in, TransferFzrRecord out.
     */
    public Single<TransferFzrRecord> qryUserByDisaId(Map<String, Object> map) {
        return mDatasApi.qryUserByDisaId(map);
    }

    public Single<XfUnitAreaBean> queryArea(String areaCode, String latitude, String longitude) {
        return mDatasApi.queryArea(areaCode, latitude, longitude);
    }

    /**
     * areaCode only, unlike queryArea, which also sends coordinates.
     */
    public Single<XfUnitNextAreaBean> queryNextArea(String areaCode) {
        return mDatasApi.queryNextArea(areaCode);
    }

    /**
     * Map<String, String> drives the whole query.
     */
    public Single<QueryRecordwithPageRecord> queryRecordwithPage(Map<String, String> map) {
        return mDatasApi.queryRecordwithPage(map);
    }

    /**
     * Mixed order: areaCode, companyName, int companyTypeCode, the three area codes, then two int paging values,
     * and yearMonth last.
     */
    public Single<XfResumePowerListBean> queryResumeList(String areaCode, String companyName, int companyTypeCode, String areaCode3,
                                                    String areaCode4, String areaCode5, int page, int pageSize,
                                                    String yearMonth) {
        return mDatasApi.queryResumeList(areaCode, companyName, companyTypeCode, areaCode3, areaCode4, areaCode5, page, pageSize,
                yearMonth);
    }

    /**
     * The paging Strings come first and userId last.
     */
    public Single<QueryTaskwithPageRecord> queryTaskwithPage(String page, String pageSize, String userId) {
        return mDatasApi.queryTaskwithPage(page, pageSize, userId);
    }

    /**
     * typeId is an int after the String areaCode.
     */
    public Single<XfUnitTempleBean> queryTempleData(String areaCode, int typeId) {
        return mDatasApi.queryTempleData(areaCode, typeId);
    }

    public Single<XfTypeBean> queryTypeData(String areaCode) {
        return mDatasApi.queryTypeData(areaCode);
    }

    /**
     * Ten values. companyTypeId and loginUserId are ints, and areaLevel5 comes before the int paging values.
     */
    public Single<XfUnitDetailListBean> queryUnitList(String areaCode, String companyName, int companyTypeId, String yearMonth,
                                                 int loginUserId, String areaLevel3, String areaLevel4, String areaLevel5,
                                                 int page, int pageSize) {
        return mDatasApi.queryUnitList(areaCode, companyName, companyTypeId, yearMonth, loginUserId, areaLevel3, areaLevel4, areaLevel5,
                page, pageSize);
    }

    /**
     * type only picks the endpoint and is never sent: 2 calls queryVideowithPage1, while 0, 1, 3
     * or any other value calls queryVideowithPage2; both receive the same five Strings.
     */
    public Single<QueryVideowithPageRecord> queryVideowithPage(int type, String userId, String keyword, String startTime,
                                                          String pageNum, String pageSize) {
        // type 2 uses the first variant of the API
        if (type == 2) {
            return mDatasApi.queryVideowithPage1(userId, keyword, startTime, pageNum, pageSize);
        }
        return mDatasApi.queryVideowithPage2(userId, keyword, startTime, pageNum, pageSize);
    }

    /**
     * id then registerInstId, both ints.
     */
    public Single<XfUnitDetailBean> queryXfDetail(int id, int registerInstId) {
        return mDatasApi.queryXfDetail(id, registerInstId);
    }

    /**
     * companyTypeId is a boxed Integer between areaCode and createTime, so null is forwarded.
     */
    public Single<XfUnitManagerListBean> queryXfList(String areaCode, Integer companyTypeId, String createTime) {
        return mDatasApi.queryXfList(areaCode, companyTypeId, createTime);
    }

    /**
     * companyTypeCode is a boxed Integer, so null is forwarded.
     */
    public Single<XfRescueListBean1> queryXfRescueList(String areaCode, Integer companyTypeCode, String yearMonth) {
        return mDatasApi.queryXfRescueList(areaCode, companyTypeCode, yearMonth);
    }

    /**
     * Same Map<String, Object> in and TransferPeopleNewBean out as getTransferHeadList.
     */
    public Single<TransferPeopleNewBean> refreshTransferData(Map<String, Object> map) {
        return mDatasApi.refreshTransferData(map);
    }

    public Single<RefuseTaskRecord> refuseTransform(String taskId, String userId) {
        return mDatasApi.refuseTransform(taskId, userId);
    }

    /**
     * Seven Strings: enterpriseId, loginId, loginName, userId, userName, remindEnterpriseId, content.
     */
    public Single<CommitsRecord> reminderDuty(String enterpriseId, String loginId, String loginName, String userId,
                                         String userName, String remindEnterpriseId, String content) {
        return mDatasApi.reminderDuty(enterpriseId, loginId, loginName, userId, userName, remindEnterpriseId, content);
    }

    /**
     * int id and a reason String; rescueOver instead adds accidentId and a report.
     */
    public Single<BaseRecord> rescueCancel(int id, String reason) {
        return mDatasApi.rescueCancel(id, reason);
    }

    public Single<BaseRecord> rescueOver(int id, int accidentId, String report) {
        return mDatasApi.rescueOver(id, accidentId, report);
    }

    /**
     * state is an int with no range check here, so zero or negative values are forwarded
     * unchanged.
     */
    public Single<BaseRecord> rewardMoney(int hdId, int userId, String userName, int state) {
        return mDatasApi.rewardMoney(hdId, userId, userName, state);
    }

    /**
     * Same shape as rewardMoney with sgId in place of hdId; state is again an unchecked int.
     */
    public Single<BaseRecord> rewardMoneySG(int sgId, int userId, String userName, int state) {
        return mDatasApi.rewardMoneySG(sgId, userId, userName, state);
    }

    /**
     * A ZgCommitBean in, a RiskZgRecord out.
     */
    public Single<RiskZgRecord> riskZg(ZgCommitBean zgCommitBean) {
        return mDatasApi.riskZg(zgCommitBean);
    }

    public Single<RubishCateRecord> rubbishCate(String enterpriseId) {
        return mDatasApi.rubbishCate(enterpriseId);
    }

    /**
     * voiceTip is sent as given after enterpriseId.
     */
    public Single<CommitsRecord> saveVoiceRecord(String enterpriseId, String voiceTip) {
        return mDatasApi.saveVoiceRecord(enterpriseId, voiceTip);
    }

    public Single<SearchByZyApplywithPageRecord> searchByZyApplywithPage(Map<String, String> map) {
        return mDatasApi.searchByZyApplywithPage(map);
    }

    /**
     * Sends only the two Strings; searchUserByOrgId2 adds a fixed third argument.
     */
    public Single<SearchUserBarbarismRecord> searchUserByOrgId(String enterpriseId, String organName) {
        return mDatasApi.searchUserByOrgId(enterpriseId, organName);
    }

    public Single<SearchUserBarbarismRecord> searchUserByOrgId2(String enterpriseId, String organName) {
        // Appends the fixed "1" as a third DatasApi argument; callers cannot change it, and
        // editing it changes every caller.
        return mDatasApi.searchUserByOrgId2(enterpriseId, organName, "1");
    }

    /**
     * Same enterpriseId, search signature as specialOperatingVos.
     */
    public Single<SearchUserRecord> searchUserJobTicket(String enterpriseId, String search) {
        return mDatasApi.searchUserJobTicket(enterpriseId, search);
    }

    public Single<CommitsRecord> seccommitAdd(SeccommitBean bean) {
        return mDatasApi.seccommitAdd(bean);
    }

    /**
     * enterpriseId then userId; seccommitAdd writes with a SeccommitBean.
     */
    public Single<SeccommitLimitOneRecord> seccommitLimitOne(String enterpriseId, String userId) {
        return mDatasApi.seccommitLimitOne(enterpriseId, userId);
    }

    public Single<EmergencyAccidentRecord> selectAccidentByAllwithPage(String enterpriseId, String userId,
                                                                  String phone, String type, String pageNum,
                                                                  String pageSize) {
        // phone and type sit between userId and the paging Strings.
        return mDatasApi.selectAccidentByAllwithPage(enterpriseId, userId, phone, type, pageNum, pageSize);
    }

    public Single<MissionThemeRecord> selectAllByMissionThemewithPage(String state, String userId, String pageNum,
                                                                 String pageSize) {
        // state leads, then userId and paging.
        return mDatasApi.selectAllByMissionThemewithPage(state, userId, pageNum, pageSize);
    }

    public Single<SelectAllwithPageRecord> selectAllwithPage(String enterpriseId, String pageNum, String pageSize) {
        return mDatasApi.selectAllwithPage(enterpriseId, pageNum, pageSize);
    }

    public Single<DutyCardRecord> selectByAllCardwithPage(String enterpriseId, String userId, String appoName, String deptId,
                                                     String pageNum, String pageSize) {
        // appoName and deptId come before paging; updateDutySign also takes an appoName.
        return mDatasApi.selectByAllCardwithPage(enterpriseId, userId, appoName, deptId, pageNum, pageSize);
    }

    public Single<DutyRiskPointRecord> selectByAllRiskPointwithPage(String enterpriseId, String userId, String riskLevel,
                                                               String riskPointName, String pageNum, String pageSize) {
        // riskLevel and riskPointName are String filters before paging.
        return mDatasApi.selectByAllRiskPointwithPage(enterpriseId, userId, riskLevel, riskPointName, pageNum, pageSize);
    }

    /**
     * Nine Strings in the order enterpriseId, userId, type, leaveType, studentName, startTime,
     * classId, pageNum, pageSize.
     */
    public Single<SchAttendanceRecord> selectByAllSchAttendancewithPage(String enterpriseId, String userId,
                                                                   String type, String leaveType, String studentName,
                                                                   String startTime, String classId, String pageNum,
                                                                   String pageSize) {
        return mDatasApi.selectByAllSchAttendancewithPage(enterpriseId, userId, type, leaveType, studentName, startTime,
                classId, pageNum, pageSize);
    }

    /**
     * Eight Strings. teacher sits between title and the time range.
     */
    public Single<SafeTrainRecord> selectByAllTraiItemwithPage(String enterpriseId, String userId, String title,
                                                          String teacher, String startTime, String endTime,
                                                          String pageNum, String pageSize) {
        return mDatasApi.selectByAllTraiItemwithPage(enterpriseId, userId, title, teacher, startTime, endTime,
                pageNum, pageSize);
    }

    public Single<DirectorStudentRecord> selectByDirectorId(String classId, String userId) {
        return mDatasApi.selectByDirectorId(classId, userId);
    }

    public Single<DirectorListRecord> selectByDirectorIdClass(String userId) {
        return mDatasApi.selectByDirectorIdClass(userId);
    }

    /**
     * educationId then type.
     */
    public Single<MissionThemeDetailRecord> selectByEducationId(String educationId, String type) {
        return mDatasApi.selectByEducationId(educationId, type);
    }

    public Single<ExamStaticsRecord> selectByEnterIdAndDayOrFormal(String enterpriseId, String type, String examPaperId,
                                                              String examPaperName) {
        // type, examPaperId and examPaperName follow enterpriseId.
        return mDatasApi.selectByEnterIdAndDayOrFormal(enterpriseId, type, examPaperId, examPaperName);
    }

    public Single<EmergencyMaterialRecord> selectByEnterpriseIdwithPage(String enterpriseId, String pageNum,
                                                                   String pageSize) {
        // Paged list by enterpriseId; selectbyeid reads one entry by id.
        return mDatasApi.selectByEnterpriseIdwithPage(enterpriseId, pageNum, pageSize);
    }

    /**
     * Besides id, sends userId and type, while the help, message and letter lookups take only id.
     */
    public Single<EmergencyAccidentDetailRecord> selectByIdAccident(String id, String userId, String type) {
        return mDatasApi.selectByIdAccident(id, userId, type);
    }

    public Single<EmergencyAccidentHelpRecord> selectByIdAccidentHelp(String id) {
        return mDatasApi.selectByIdAccidentHelp(id);
    }

    public Single<EmergencyAccidentMessageRecord> selectByIdAccidentMessage(String id) {
        return mDatasApi.selectByIdAccidentMessage(id);
    }

    public Single<EmergencyAccidentLetterRecord> selectByIdOfficialLetter(String id) {
        return mDatasApi.selectByIdOfficialLetter(id);
    }

    /**
     * id and userId, both Strings.
     */
    public Single<DutyRiskPointDetailRecord> selectByIdRiskPoint(String id, String userId) {
        return mDatasApi.selectByIdRiskPoint(id, userId);
    }

    public Single<FindTrainAppItemRecord> selectByIdTraiItem(String id) {
        return mDatasApi.selectByIdTraiItem(id);
    }

    /**
     * Returns SpecialSeason for a user's paged list.
     */
    public Single<SpecialSeason> selectByInspectUserIdwithPage(String userId, String pageNum, String pageSize) {
        return mDatasApi.selectByInspectUserIdwithPage(userId, pageNum, pageSize);
    }

    /**
     * selectByMeetingId and selectMeetingByMid both take a meetingTemplateId but return
     * MeetingPeopleRecord and MeetingMidRecord.
     */
    public Single<MeetingPeopleRecord> selectByMeetingId(String meetingTemplateId) {
        return mDatasApi.selectByMeetingId(meetingTemplateId);
    }

    /**
     * organId then paging.
     */
    public Single<EmergencyDrillRecord> selectByOrganIdwithPage(String organId, String pageNum, String pageSize) {
        return mDatasApi.selectByOrganIdwithPage(organId, pageNum, pageSize);
    }

    public Single<SelectPhoneRecord> selectByPhone(String enterpriseId, String phone) {
        return mDatasApi.selectByPhone(enterpriseId, phone);
    }

    public Single<TasksRecord> selectByRiskPointId(String riskPointId, String classify) {
        return mDatasApi.selectByRiskPointId(riskPointId, classify);
    }

    /**
     * Ten Strings in the order enterpriseId, riskPointId, rectifyState, deptId, userId, year, month,
     * quarter, pageNum, pageSize. Only position keeps them apart.
     */
    public Single<RiskWithMultipleConditionRecord> selectByRiskPointIdwithPage(String enterpriseId, String riskPointId,
                                                                          String rectifyState, String deptId, String userId,
                                                                          String year, String month,
                                                                          String quarter, String pageNum,
                                                                          String pageSize) {
        return mDatasApi.selectByRiskPointIdwithPage(enterpriseId, riskPointId, rectifyState, deptId, userId, year,
                month, quarter, pageNum, pageSize);
    }

    public Single<SelectByTypeAndIdRecord> selectByTypeAndId(String enterpriseId, String type, String checkType) {
        return mDatasApi.selectByTypeAndId(enterpriseId, type, checkType);
    }

    /**
     * userId comes before enterpriseId; types and process precede paging.
     */
    public Single<ZyAndEnterpriseRecord> selectByZyAndEnterpriseId(String userId, String enterpriseId, String types,
                                                              String process, String pageNum, String pageSize) {
        return mDatasApi.selectByZyAndEnterpriseId(userId, enterpriseId, types, process, pageNum, pageSize);
    }

    /**
     * selectByaId, selectProcess and selectProcessAll each take a single String id and return
     * different result types.
     */
    public Single<JobTicketDetailRecord> selectByaId(String id) {
        return mDatasApi.selectByaId(id);
    }

    public Single<CardRiskPointRecord> selectCardRiskPoint(String enterpriseId, String userId) {
        return mDatasApi.selectCardRiskPoint(enterpriseId, userId);
    }

    /**
     * selectHiddenCompared, selectMoneyCompared, selectRectifyHiddenCompared and
     * selectRiskPointCompared share the enterpriseId, organId, year signature and the
     * HiddenComparedRecord result.
     */
    public Single<HiddenComparedRecord> selectHiddenCompared(String enterpriseId, String organId, String year) {
        return mDatasApi.selectHiddenCompared(enterpriseId, organId, year);
    }

    /**
     * selectHiddenRate and selectHiddenStatistics take Map<String, String> and return different
     * types.
     */
    public Single<SelectHiddenRateRecord> selectHiddenRate(Map<String, String> map) {
        return mDatasApi.selectHiddenRate(map);
    }

    public Single<HiddenDangerNumRecord> selectHiddenStatistics(Map<String, String> map) {
        return mDatasApi.selectHiddenStatistics(map);
    }

    public Single<SelectLogRecord> selectLog(String id) {
        return mDatasApi.selectLog(id);
    }

    public Single<LoginOtherRecord> selectLoginById(String userId) {
        return mDatasApi.selectLoginById(userId);
    }

    public Single<MeetingMidRecord> selectMeetingByMid(String meetingTemplateId) {
        return mDatasApi.selectMeetingByMid(meetingTemplateId);
    }

    public Single<HiddenComparedRecord> selectMoneyCompared(String enterpriseId, String organId, String year) {
        return mDatasApi.selectMoneyCompared(enterpriseId, organId, year);
    }

    public Single<JobTicketProcessRecord> selectProcess(String id) {
        return mDatasApi.selectProcess(id);
    }

    public Single<SelectProcessRecord> selectProcessAll(String id) {
        return mDatasApi.selectProcessAll(id);
    }

    /**
     * Same four-String signature and TZyApplyPageInfoRecord result as tZyApplyPageInfo; only the
     * endpoint differs.
     */
    public Single<TZyApplyPageInfoRecord> selectProcesswithPage(String page, String pageSize, String types,
                                                           String userId) {
        return mDatasApi.selectProcesswithPage(page, pageSize, types, userId);
    }

    /**
     * int traiId in, TrainAppRecordBean out.
     */
    public Single<TrainAppRecordBean> selectRecordByTraiId(int traiId) {
        return mDatasApi.selectRecordByTraiId(traiId);
    }

    /**
     * Same order as selectByAllTraiItemwithPage without userId, returning the same
     * SafeTrainRecord.
     */
    public Single<SafeTrainRecord> selectRecordwithPage(String enterpriseId, String title, String teacher,
                                                   String startTime, String endTime, String pageNum,
                                                   String pageSize) {
        return mDatasApi.selectRecordwithPage(enterpriseId, title, teacher, startTime, endTime, pageNum, pageSize);
    }

    public Single<HiddenComparedRecord> selectRectifyHiddenCompared(String enterpriseId, String organId,
                                                               String year) {
        return mDatasApi.selectRectifyHiddenCompared(enterpriseId, organId, year);
    }

    public Single<HiddenComparedRecord> selectRiskPointCompared(String enterpriseId, String organId, String year) {
        return mDatasApi.selectRiskPointCompared(enterpriseId, organId, year);
    }

    /**
     * types comes first, then userId and paging.
     */
    public Single<FireWorkInspectRecord> selectTask(String types, String userId, String pageNum, String pageSize) {
        return mDatasApi.selectTask(types, userId, pageNum, pageSize);
    }

    public Single<ToDayAccidentRecord> selectToDayAccident(String enterpriseId) {
        return mDatasApi.selectToDayAccident(enterpriseId);
    }

    /**
     * enterId for the list; selectTraiAppRecord then takes a trainId.
     */
    public Single<TrainAppRecord> selectTraiApp(String enterId) {
        return mDatasApi.selectTraiApp(enterId);
    }

    public Single<FindTrainAppRecord> selectTraiAppRecord(String trainId) {
        return mDatasApi.selectTraiAppRecord(trainId);
    }

    /**
     * selectUserGroup reads by enterpriseId, selectUserGroupById by group id; both return
     * UserGroupRecord.
     */
    public Single<UserGroupRecord> selectUserGroup(String enterpriseId) {
        return mDatasApi.selectUserGroup(enterpriseId);
    }

    public Single<UserGroupRecord> selectUserGroupById(String id) {
        return mDatasApi.selectUserGroupById(id);
    }

    /**
     * All years by enterpriseId; selectYearByRiskPointId narrows to a riskPointId and userId.
     */
    public Single<RiskPointAllYearRecord> selectYearByEnterpriseId(String enterpriseId) {
        return mDatasApi.selectYearByEnterpriseId(enterpriseId);
    }

    public Single<RiskPointYearRecord> selectYearByRiskPointId(String riskPointId, String userId) {
        return mDatasApi.selectYearByRiskPointId(riskPointId, userId);
    }

    /**
     * Keyed by zyType despite the ById name.
     */
    public Single<ZyPoliciesRecord> selectZyPoliciesById(String zyType) {
        return mDatasApi.selectZyPoliciesById(zyType);
    }

    public Single<EmergencyMaterialDetailRecord> selectbyeid(String id) {
        return mDatasApi.selectbyeid(id);
    }

    /**
     * isPass is a primitive boolean and is sent as given. entryId and loginId are Integer, so either may
     * arrive at DatasApi as null.
     */
    public Single<VisitDetail> setPastApply(Integer entryId, boolean isPass, Integer loginId, String mobile, String opinion,
                                       String validTime) {
        return mDatasApi.setPastApply(entryId, isPass, loginId, mobile, opinion, validTime);
    }

    public Single<TerribleRiskRecord> setRerribleRisk(String dangerLevel, String hiddenId, String userName, String userId) {
        // Forwards to DatasApi.setTerribleRisk; userName precedes userId here, the reverse of
        // calls such as acceptTransform and cancelTask.
        return mDatasApi.setTerribleRisk(dangerLevel, hiddenId, userName, userId);
    }

    /**
     * Nine Strings then an int riskPointLevel. rectDate travels as a String, unchanged by this wrapper.
     */
    public Single<SetZgUserNewRecord> setZgUserNew(String hiddenDangerId, String rectDate, String rectName, String rectUserId,
                                              String meddledDesc, String userId, String userName, String method,
                                              String disposer, int riskPointLevel) {
        return mDatasApi.setZgUserNew(hiddenDangerId, rectDate, rectName, rectUserId, meddledDesc, userId, userName,
                method, disposer, riskPointLevel);
    }

    public Single<SpecialOperatingVosRecord> specialOperatingVos(String enterpriseId, String search) {
        return mDatasApi.specialOperatingVos(enterpriseId, search);
    }

    public Single<CommitsRecord> startMeet(String factStartTime, String meetId, String photoStart) {
        return mDatasApi.startMeet(factStartTime, meetId, photoStart);
    }

    /**
     * Takes FindPreJobTrainTemplateRecord.ListBean, the row type inside findPreJobTrainTemplate's
     * result, so a template row fits directly.
     */
    public Single<CommitsRecord> startPreJobTrain(FindPreJobTrainTemplateRecord.ListBean bean) {
        return mDatasApi.startPreJobTrain(bean);
    }

    /**
     * isValid is a String sent as given.
     */
    public Single<CommitsRecord> stopUserVoiceRecord(String enterpriseId, String isValid) {
        return mDatasApi.stopUserVoiceRecord(enterpriseId, isValid);
    }

    /**
     * trainId second and userSign third; teacherFinishProTrain takes teacherSign first and trainId
     * second.
     */
    public Single<CommitsRecord> stuFinishProTrain(String loginUserId, String trainId, String userSign) {
        return mDatasApi.stuFinishProTrain(loginUserId, trainId, userSign);
    }

    /**
     * Sends a SubmitComplaintBean; result is BaseRecord.
     */
    public Single<BaseRecord> submitComplaintsReport(SubmitComplaintBean bean) {
        return mDatasApi.submitComplaintsReport(bean);
    }

    /**
     * enterId, sgId and status are ints, userId and disMsg are Strings, and loginId is last.
     */
    public Single<BaseRecord> submitDispatch(int enterId, int sgId, int status, String userId, String disMsg,
                                        int loginId) {
        return mDatasApi.submitDispatch(enterId, sgId, status, userId, disMsg, loginId);
    }

    /**
     * A SubmitDynamicRecord in, BaseRecord out.
     */
    public Single<BaseRecord> submitDynamicData(SubmitDynamicRecord submitDynamicRecord) {
        return mDatasApi.submitDynamicData(submitDynamicRecord);
    }

    /**
     * taskId is an int and comes last, after sign.
     */
    public Single<BaseRecord> submitInspectTask(String address, String descs, String photo, String sign, int taskId) {
        return mDatasApi.submitInspectTask(address, descs, photo, sign, taskId);
    }

    /**
     * Nine values mixing int and String. The three trailing ints (instanceId is fifth of them overall,
     * then nodeId, state) are split by the String message, so a swap between instanceId, nodeId and
     * state compiles.
     */
    public Single<BaseRecord> submitLawNode(int agendaId, int caseId, String caseNode, int dealUserId, String dealUserName, int instanceId,
                                       String message, int nodeId, int state) {
        return mDatasApi.submitLawNode(agendaId, caseId, caseNode, dealUserId, dealUserName, instanceId, message, nodeId, state);
    }

    /**
     * submitLogData and submitYsDetailData each forward one record object unchanged.
     */
    public Single<BaseRecord> submitLogData(SubmitLogRecord record) {
        return mDatasApi.submitLogData(record);
    }

    public Single<BaseRecord> submitYsDetailData(HdAcceptSupplement supplement) {
        return mDatasApi.submitYsDetailData(supplement);
    }

    /**
     * Order is attr, cate, content, enterId, userId, userName. The ints and Strings alternate.
     */
    public Single<BaseRecord> sumbitFeedBack(String attr, int cate, String content, int enterId, int userId,
                                        String userName) {
        return mDatasApi.sumbitFeedBack(attr, cate, content, enterId, userId, userName);
    }

    /**
     * sumbitMonitor and sumbitZgAdvice each forward one bean to their own endpoint.
     */
    public Single<BaseRecord> sumbitMonitor(SubmitMonitorRecord record) {
        return mDatasApi.sumbitMonitor(record);
    }

    public Single<BaseRecord> sumbitZgAdvice(LawSubmitAdvice advice) {
        return mDatasApi.sumbitZgAdvice(advice);
    }

    public Single<TZyApplyPageInfoRecord> tZyApplyPageInfo(String page, String pageSize, String types,
                                                      String userId) {
        return mDatasApi.tZyApplyPageInfo(page, pageSize, types, userId);
    }

    /**
     * enterpriseId only, returning the TzApplyStaticsticsRecord counts.
     */
    public Single<TzApplyStaticsticsRecord> tZyApplyStatistics(String enterpriseId) {
        return mDatasApi.tZyApplyStatistics(enterpriseId);
    }

    /**
     * Three ints, sgId, teamUserId, id, so any swap compiles.
     */
    public Single<BaseRecord> taskAssignment(int sgId, int teamUserId, int id) {
        return mDatasApi.taskAssignment(sgId, teamUserId, id);
    }

    public Single<CommitsRecord> teacherFinishProTrain(String teacherSign, String trainId) {
        return mDatasApi.teacherFinishProTrain(teacherSign, trainId);
    }

    /**
     * page, pageSize and wgEnterId are ints, but enterName, examiner and the two dates are Strings. They are
     * forwarded in the declared order.
     */
    public Single<SafeTestListBean> testRecord(int page, int pageSize, String enterName, int wgEnterId, String examiner,
                                          String startDate, String endDate) {
        return mDatasApi.testRecord(page, pageSize, enterName, wgEnterId, examiner, startDate, endDate);
    }

    /**
     * Seven Strings: the applicant pair, enterpriseId, the recipient pair, then taskEndDate and taskId.
     */
    public Single<SetZgUserNewRecord> transNotXj(String applicantId, String applicantName, String enterpriseId, String recipientId,
                                            String recipientName, String taskEndDate, String taskId) {
        return mDatasApi.transNotXj(applicantId, applicantName, enterpriseId, recipientId, recipientName, taskEndDate, taskId);
    }

    /**
     * Sends a DynamicUploadParamBean and returns UpLoadRiskRecord.
     */
    public Single<UpLoadRiskRecord> upLoadRisk(DynamicUploadParamBean dynamicUploadParamBean) {
        return mDatasApi.upLoadRisk(dynamicUploadParamBean);
    }

    /**
     * Forwards to DatasApi.upLoadData; upLoadXjDataOffline and updateTask also return
     * XjUploadRecord.
     */
    public Single<XjUploadRecord> upLoadXjData(UpLoadParamBean bean) {
        return mDatasApi.upLoadData(bean);
    }

    public Single<XjUploadRecord> upLoadXjDataOffline(UpLoadParamBean bean) {
        return mDatasApi.upLoadXjDataOffline(bean);
    }

    public Single<CommitsRecord> updateAccident(EmergencyAccidentUpdateBean bean) {
        return mDatasApi.updateAccident(bean);
    }

    public Single<CommitsRecord> updateAccidentHelp(EmergencyAccidentHelpUpdateBean bean) {
        return mDatasApi.updateAccidentHelp(bean);
    }

    public Single<CommitsRecord> updateAccidentMessage(EmergencyAccidentMessageUpdateBean bean) {
        return mDatasApi.updateAccidentMessage(bean);
    }

    /**
     * Takes an UpdateJobTicketBean and returns CommitsRecord.
     */
    public Single<CommitsRecord> updateApprove(UpdateJobTicketBean bean) {
        return mDatasApi.updateApprove(bean);
    }

    /**
     * Three near-identical names take different beans: updateByPrimaryKey (JobTicketInspectBean),
     * updateByPrimaryKeySelective (FireParamBeanCopy) and updateByPrimaryKeysSelective
     * (JobTicketStartBean); the bean type decides which one compiles.
     */
    public Single<CommitsRecord> updateByPrimaryKey(JobTicketInspectBean bean) {
        return mDatasApi.updateByPrimaryKey(bean);
    }

    public Single<CommitsRecord> updateByPrimaryKeySelective(FireParamBeanCopy copy) {
        return mDatasApi.updateByPrimaryKeySelective(copy);
    }

    public Single<CommitsRecord> updateByPrimaryKeysSelective(JobTicketStartBean bean) {
        return mDatasApi.updateByPrimaryKeysSelective(bean);
    }

    /**
     * feedbackMsg is last here; putDocument also carries a feedbackMsg.
     */
    public Single<CommitsRecord> updateDoc(String docId, String status, String feedbackMsg) {
        return mDatasApi.updateDoc(docId, status, feedbackMsg);
    }

    /**
     * sign is fourth and userName last, after appoName.
     */
    public Single<CommitsRecord> updateDutySign(String userId, String organId, String appoName, String sign, String userName) {
        return mDatasApi.updateDutySign(userId, organId, appoName, sign, userName);
    }

    /**
     * experience then uId, both Strings.
     */
    public Single<UpdateExperienceRecord> updateExperience(String experience, String uId) {
        return mDatasApi.updateExperience(experience, uId);
    }

    /**
     * userId, hiddenId, bigCateType and cateShortId are all ints, followed by a String dangerDesc.
     */
    public Single<BaseRecord> updateHiddenType(int userId, int hiddenId, int bigCateType, int cateShortId, String dangerDesc) {
        return mDatasApi.updateHiddenType(userId, hiddenId, bigCateType, cateShortId, dangerDesc);
    }

    /**
     * int userId and a single myChannel String.
     */
    public Single<BaseRecord> updateMyChannel(int userId, String myChannel) {
        return mDatasApi.updateMyChannel(userId, myChannel);
    }

    public Single<PersonalUpdateSign> updatePersonalSignData(String photo, Integer userId) {
        return mDatasApi.updatePersonalSignData(photo, userId);
    }

    public Single<CommitsRecord> updatePersonnel(EducationFamily family) {
        return mDatasApi.updatePersonnel(family);
    }

    /**
     * Map<String, String> in, BaseRecord out.
     */
    public Single<BaseRecord> updatePlacement(Map<String, String> map) {
        return mDatasApi.updatePlacement(map);
    }

    public Single<XjUploadRecord> updateTask(UpLoadParamSeasonBean bean) {
        return mDatasApi.updateTask(bean);
    }

    public Single<BaseRecord> updateXfRescue(XfRescueAddBean bean) {
        return mDatasApi.updateXfRescue(bean);
    }

    /**
     * A PostPeopleMoveBean in, BaseRecord out.
     */
    public Single<BaseRecord> updatetransferState(PostPeopleMoveBean postPeopleMoveBean) {
        return mDatasApi.updatetransferState(postPeopleMoveBean);
    }

    //上传事故信息
    public Single<BaseRecord> uploadAccident(UploadAccidentBean makeBean) {
        // Forwards the bean unchanged; reads go through getAllAccidentList and
        // getAllAccidentDetail.
        return mDatasApi.uploadAccident(makeBean);
    }

    /**
     * lat comes before lng, both as Strings. Swapping them compiles and sends the
     * coordinates reversed.
     */
    public Single<BaseRecord> uploadLocation(String lat, String lng, int accidentId, int userId, int type) {
        return mDatasApi.uploadLocation(lat, lng, accidentId, userId, type);
    }

    /**
     * Map<String, Object> in, BaseRecord out.
     */
    public Single<BaseRecord> uploadTransferSP(Map<String, Object> map) {
        return mDatasApi.uploadTransferSP(map);
    }

    /**
     * loginName and message are both Strings, separated by loginUserId.
     */
    public Single<CommitsRecord> urgeHiddenDanger(String enterpriseId, String loginName, String loginUserId, String message,
                                             String orgId) {
        return mDatasApi.urgeHiddenDanger(enterpriseId, loginName, loginUserId, message, orgId);
    }

    /**
     * inChargerId comes second, before loginName and riskPointName.
     */
    public Single<CommitsRecord> urgeInCharger(String enterpriseId, String inChargerId, String loginName, String riskPointName) {
        return mDatasApi.urgeInCharger(enterpriseId, inChargerId, loginName, riskPointName);
    }

    /**
     * Same first four arguments as urgeHiddenDanger, without its trailing orgId.
     */
    public Single<CommitsRecord> urgeRiskInCharger(String enterpriseId, String loginName, String loginUserId, String message) {
        return mDatasApi.urgeRiskInCharger(enterpriseId, loginName, loginUserId, message);
    }

    //重置密码
    public Single<BaseRecord> verifyAndResetPwd(String phone, String verify) {
        // phone then verify; no new password is passed through this wrapper.
        return mDatasApi.verifyAndResetPwd(phone, verify);
    }

    /**
     * Six Strings, with orgName and waringType after riskPointName.
     */
    public Single<CommitsRecord> waringInspect(String enterpriseId, String inspectUserId, String loginName, String riskPointName,
                                          String orgName, String waringType) {
        return mDatasApi.waringInspect(enterpriseId, inspectUserId, loginName, riskPointName, orgName, waringType);
    }

    /**
     * Takes a YSOkBean and returns RiskYsRecord; ysRefuse uses four Strings instead.
     */
    public Single<RiskYsRecord> ysOk(YSOkBean bean) {
        return mDatasApi.ysOk(bean);
    }

    /**
     * The four Strings end with stateChangedReason after acceptUserName.
     */
    public Single<RiskYsRefuseRecord> ysRefuse(String hiddenDangerId, String userId, String acceptUserName, String stateChangedReason) {
        return mDatasApi.ysRefuse(hiddenDangerId, userId, acceptUserName, stateChangedReason);
    }

    public Single<FindMockExamRecord> findExamQuiz(String paperId) {
        // Keyed by paperId alone; its FindMockExamRecord result matches findMockExam.
        return mDatasApi.findExamQuiz(paperId);
    }

    public Single<FindDisputesDetailRecord> findMedicalDisputesRecord(String id) {
        // Forwards to DatasApi.findMedicalDisputesRecordDetails and returns
        // FindDisputesDetailRecord.
        return mDatasApi.findMedicalDisputesRecordDetails(id);
    }

    /**
     * Overload taking only enterpriseId. Its result type is FindMapUserRecord, unlike the four-argument
     * search above.
     */
    public Single<FindMapUserRecord> findUserInfo(String enterpriseId) {
        return mDatasApi.findUserInfo(enterpriseId);
    }

    /**
     * Same result type as getDispatchUser(String) above, with isSafetyOfficer passed as a second argument.
     */
    public Single<DispatchUserRecord> getDispatchUser(String enterpriseId, String isSafetyOfficer) {
        return mDatasApi.getDispatchUser(enterpriseId, isSafetyOfficer);
    }
}
