/*
 * Collects a meeting's topic, type, repeat cycle, date, start and end times, participants, speaker
 * and address, checks them, and sends them to the server through HttpUtil.insertMeetingTemp. init,
 * initData and initView set up the defaults: a company list (cached from LoginUtil or fetched from
 * the server), start and end hours one and two hours from now, and today's date. Clicks open
 * wheel, calendar or time dialogs whose callbacks write into the shared fields typePos, cyclePos,
 * date and the TextViews, and checkInfo reads those same fields back on submit. Participants come
 * from GroupUserChooseActivity through onActivityResult. Both the title back button and the
 * hardware back key ask for confirmation before finishing.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MeetingCreateRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.modle.bean.other.VideoChatCreateBean;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.dialog.WheelViewHMSBottomDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class VideoChatCreateActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "VideoChatCreateActivity";

    @ViewInject(id = R.id.et_content)
    private EditText et_content;
    @ViewInject(id = R.id.tv_vc_type, needClick = true)
    private TextView tv_vc_type;
    @ViewInject(id = R.id.tv_cycle, needClick = true)
    private TextView tv_cycle;

    @ViewInject(id = R.id.tv_date, needClick = true)
    private TextView tv_date;

    @ViewInject(id = R.id.ll_date)
    private LinearLayout ll_date;

    @ViewInject(id = R.id.tv_start_time, needClick = true)
    private TextView tv_start_time;
    @ViewInject(id = R.id.tv_end_time, needClick = true)
    private TextView tv_end_time;
    @ViewInject(id = R.id.tv_users, needClick = true)
    private TextView tv_users;
    @ViewInject(id = R.id.tv_speaker, needClick = true)
    private TextView tv_speaker;
    @ViewInject(id = R.id.tv_address, needClick = true)
    private TextView tv_address;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;
    @ViewInject(id = R.id.tv_charge_user)
    private TextView tv_charge_user;

    /**
     * Position in Config.VC_TYPE_LIST chosen in the type dialog. checkInfo sends typePos+1, so
     * position 0 is submitted as "1".
     */
    private int typePos = 0;
    /**
     * Position in Config.VC_CYCLE_LIST. It decides which dialog setDate opens, which default
     * resetDate writes, and which cycle letter checkInfo sends.
     */
    private int cyclePos = 0;

    /**
     * Meaning depends on cyclePos. For a single meeting it is a year-month-day string. For the
     * repeat cycles it is a short code set by the dialogs: "1" or "2" for daily and monthly, and
     * the Config.getWeekNum result for weekly.
     */
    private String date;

    /**
     * Handed to the participant chooser. It stays null if the cache is empty and the server fetch
     * fails or returns nothing usable.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

    /**
     * One dialog shared by the company fetch and the create request; each success and error path
     * dismisses it.
     */
    private LoadingDialog loadingDialog;


    @Override
    public void init() {
        setTitleStr("创建会议");
        loadingDialog = new LoadingDialog(this, -1, null);
        clickBackFinish = false;
        // Created here so that onActivityResult can clear and refill it, and getSubCompany can
        // pass it, without a null check.
        peopleList = new ArrayList<>();
    }


    @Override
    public void initData() {
        // This local shadows the field. The field is assigned only when the cached list is
        // non-empty; otherwise the list is fetched from the server.
        ArrayList<SubEnterpriseRecord.ObjectBean> companyList = LoginUtil.getEnterprises();
        if (companyList != null && companyList.size() > 0) {
            this.companyList = companyList;
        } else{
            // 重新获取公司
            loadingDialog.show();
            String enterpriseId = LoginUtil.getUserInfo().enterpriseId+"";
            HttpUtil.getInstance().getSubEnterprisesAll(enterpriseId, "1")
                    .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SubEnterpriseAllRecord>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(SubEnterpriseAllRecord subEnterpriseRecord) {
                            loadingDialog.dismiss();
                            if(subEnterpriseRecord != null){
                                if(subEnterpriseRecord.code == 1){
                                    if(subEnterpriseRecord.object != null && subEnterpriseRecord.object.size()>0){
                                        // Copies each id/name pair into
                                        // SubEnterpriseRecord.ObjectBean, so the fetched list has
                                        // the same type as the cached one. A code other than 1, or
                                        // an empty object, leaves companyList unchanged and shows
                                        // no message.
                                        ArrayList<SubEnterpriseRecord.ObjectBean> temp = new ArrayList<>();
                                        for (SubEnterpriseAllRecord.ObjectBean object : subEnterpriseRecord.object) {
                                            SubEnterpriseRecord.ObjectBean objectBean = new SubEnterpriseRecord.ObjectBean();
                                            objectBean.subEnterId = object.id;
                                            objectBean.subEnterName = object.name;
                                            temp.add(objectBean);
                                        }
                                        VideoChatCreateActivity.this.companyList = temp;
                                        filterCompanyList();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            DebugUtil.toast("获取公司列表失败~");
                        }
                    });
        }

    }

    /**
     * Drops entries that are null, have no name, or have id 0. Removal goes through the iterator
     * so the loop does not throw ConcurrentModificationException.
     */
    private void filterCompanyList(){
        for (Iterator<SubEnterpriseRecord.ObjectBean> it = companyList.iterator(); it.hasNext(); ) {
            SubEnterpriseRecord.ObjectBean objectBean = it.next();
            if (objectBean == null || TextUtils.isEmpty(objectBean.subEnterName) || objectBean.subEnterId == 0) {
                it.remove();
            }
        }
    }

    @Override
    public void initView() {
        // Default slot is the next whole hour plus one hour, e.g. at 14:20 it is
        // 15:00:00–16:00:00. At 22:xx endHour would be 24, and at 23:xx startHour would be 24, so
        // both cases clamp to 22–23.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        int startHour = hour + 1;
        int endHour = hour + 2;

        if(startHour > 23 || endHour >23){
            startHour = 22;
            endHour = 23;
        }

        String startHourStr = String.valueOf(startHour);
        String endHourStr = String.valueOf(endHour);

        // Pads to two digits so the label is HH:mm:ss, the three-part form that setTime and
        // checkInfo split on ":".
        startHourStr = startHourStr.length()==1? "0"+startHourStr : startHourStr;
        endHourStr = endHourStr.length()==1? "0"+endHourStr : endHourStr;

        tv_start_time.setText(startHourStr + ":" + "00:00");
        tv_end_time.setText(endHourStr + ":" + "00:00");

        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        tv_charge_user.setText(userInfo.userName);

        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, hence the +1. Unlike setDate and resetToCurrentDate, month
        // and day are not zero-padded here.
        String month = String.valueOf((calendar.get(Calendar.MONTH) + 1));
        String dayOfMonth = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        date = year + "-" + month + "-" + dayOfMonth;
        tv_date.setText(date);
    }

    @Override
    protected void titleBackClick() {
        back();
    }

    /**
     * Used by both titleBackClick and onKeyDown. Only the confirm action finishes the activity;
     * cancel just closes the dialog.
     */
    private void back() {
        CommonDialog commonDialog = new CommonDialog(this, "是否取消创建会议？",
                "确认即取消会议", "确认", "取消", ()->{
            finish();
        });
        commonDialog.show();
    }

    /**
     * Checks run in a fixed order: topic, then end hour after start hour, then participants, then
     * speaker, then address. The first failure shows a toast and stops without sending anything.
     */
    private void checkInfo(){
        String name = et_content.getText().toString();
        if(TextUtils.isEmpty(name)){
            DebugUtil.toast("请输入主题内容~");
            return;
        }

        String type = String.valueOf(typePos+1);

        String meetingDate = date;
        // Maps cyclePos to the cycle letter sent to the server; any position of 3 or above falls
        // to "m".
        String cycle = "n"; // n:单次 d:每日重复 w:每周重复 m:每月重复
        switch (cyclePos) {
            case 0:
                cycle = "n";
                break;
            case 1:
                cycle = "d";
                break;
            case 2:
                cycle = "w";
                break;
            default:
                cycle = "m";
                break;
        }
        String startTime = tv_start_time.getText().toString();
        // Only the hour parts are compared, so minutes and seconds are ignored. For example,
        // 10:00:00 to 10:59:00 is rejected because both hours are 10, while 10:59:00 to 11:00:00
        // passes.
        int startHour = Integer.parseInt(startTime.split(":")[0]);

        String endTime = tv_end_time.getText().toString();
        int endHour = Integer.parseInt(endTime.split(":")[0]);

        if(endHour<=startHour){
            DebugUtil.toast("会议结束时间应大于起始时间(会议时间至少1小时)~");
            return;
        }

        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        String userId = userInfo.id+"";
        String userName = userInfo.userName;
        // The speaker and address checks are reached only when at least one participant is chosen.
        if(peopleList!=null && peopleList.size()!=0){

            String speaker = tv_speaker.getText().toString().trim();
            if (TextUtils.isEmpty(speaker)) {
                DebugUtil.toast("请输入演讲人名称~");
                return;
            }

            String address = tv_address.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                DebugUtil.toast("请输入会议地点~");
                return;
            }

            String enterpriseId = userInfo.enterpriseId+"";
            VideoChatCreateBean bean = new VideoChatCreateBean(name,type,cycle,meetingDate,startTime, endTime,
                    userId,userName,peopleList, speaker, address, enterpriseId);
            createVC(bean);
        } else{
            DebugUtil.toast("请选择会议参与人员~");
        }
    }

    /**
     * On code 1 it posts MainBus.VC with TYPE_FRESH on the default EventBus, so subscribers can
     * refresh, and then finishes. Otherwise it shows the server message if there is one, or a
     * generic failure toast, and the form stays open for another try.
     */
    private void createVC(VideoChatCreateBean bean){
        loadingDialog.show();
        HttpUtil.getInstance().insertMeetingTemp(bean)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<MeetingCreateRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(MeetingCreateRecord meetingCreateRecord) {
                        loadingDialog.dismiss();

                        if (meetingCreateRecord != null && meetingCreateRecord.code == 1) {
                            DebugUtil.toast("创建成功~");
                            EventBus.getDefault().post(new MainBus.VC(MainBus.VC.TYPE_FRESH));
                            finish();
                        } else {
                            if(meetingCreateRecord != null && !TextUtils.isEmpty(meetingCreateRecord.message)){
                                DebugUtil.toast(meetingCreateRecord.message);
                            } else{
                                DebugUtil.toast("创建失败~");
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("创建失败~");
                        loadingDialog.dismiss();
                    }
                });
    }



    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_vc_type) {
            // Each wheel dialog opens at the current position. Its callback stores the new
            // position first and then shows the label.
            new WheelViewBottomDialog(this, Config.VC_TYPE_LIST, typePos, (pos, text) -> {
                typePos = pos;
                selectVcType(text);
            }).show();

        } else if (i == R.id.tv_cycle) {
            new WheelViewBottomDialog(this, Config.VC_CYCLE_LIST, cyclePos, (pos, text) -> {
                cyclePos = pos;
                selectCycle(text);
            }).show();

        } else if(i == R.id.tv_date){
            setDate();

        } else if (i == R.id.tv_start_time) {
            setTime(true);

        } else if (i == R.id.tv_end_time) {
            setTime(false);

        } else if (i == R.id.tv_users) {
            getSubCompany();

        } else if (i == R.id.tv_commit) {
            checkInfo();

        }
    }

    private void selectVcType(String typeName){
        tv_vc_type.setText(typeName);
    }

    private void selectCycle(String cycleName){
        tv_cycle.setText(cycleName);
        // Resets the date so that the date field and label match the new cycle's meaning rather
        // than the old one.
        resetDate();
    }

    private ArrayList<SubEnterpriseRecord.People> peopleList;
    /**
     * Sends the current company list and current selection so the chooser can start from them.
     * Request code 100 is the one onActivityResult checks.
     */
    private void getSubCompany() {
        Intent intent = new Intent(this, GroupUserChooseActivity.class);
        intent.putParcelableArrayListExtra("companyList",companyList);
        intent.putParcelableArrayListExtra("people", peopleList);
        startActivityForResult(intent, 100);
        IntentUtil.startAnim(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 with data replaces the selection; any other result keeps the
        // previous participants. An empty or missing "people" list clears the selection and blanks
        // the label.
        if (requestCode == 100 && resultCode == 101 && data != null) {
            peopleList.clear();
            ArrayList<SubEnterpriseRecord.People> people = data.getParcelableArrayListExtra("people");
            if (people != null && people.size() > 0) {
                peopleList.addAll(people);
            }

            int size = 0;
            if (peopleList != null) {
                size = peopleList.size();
            }
            String userName = "";
            if (peopleList != null && peopleList.size() > 0) {
                userName = peopleList.get(0).peopleName;
            }

            // The label shows the first person's name, plus the total when there are several. For
            // example, three people give "已选取" + first name + "等3人".
            if (size > 1) {
                tv_users.setText("已选取" + userName + "等" + size + "人");
            } else if (size > 0) {
                tv_users.setText("已选取" + userName);
            } else {
                tv_users.setText("");
            }
        }
    }

    /**
     * Reads the current HH:mm:ss label to set the dialog's starting hour, minute and second. The
     * label must have three numeric parts, which initView and this dialog's callback both produce.
     */
    private void setTime(boolean isStartTime){
        String time;
        if(isStartTime){
            time = tv_start_time.getText().toString();
        } else{
            time = tv_end_time.getText().toString();
        }
        String[] split = time.split(":");
        int hour = Integer.parseInt(split[0]);
        int minute = Integer.parseInt(split[1]);
        int second = Integer.parseInt(split[2]);
        WheelViewHMSBottomDialog dialog = new WheelViewHMSBottomDialog(this, hour, minute, second,
                (h, m, s, hourStr, minuteStr, secondStr)->{
                    String time1 = hourStr + ":" + minuteStr + ":" + secondStr;
                    if(isStartTime){
                        tv_start_time.setText(time1);
                    } else{
                        tv_end_time.setText(time1);
                    }
                });
        dialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void setDate() {
        switch (cyclePos){
            // 单次
            case 0:
                // Splits the current label on "-" to preset the calendar dialog. The picker's
                // month is zero-based, so the callback adds 1 and pads month and day to two
                // digits.
                String currentDate = tv_date.getText().toString();
                String[] split = currentDate.split("-");
                showCalendarDialog(split, true, (datePicker, year, month, dayOfMonth)->{
                    String sMonth = String.valueOf(month+1);
                    sMonth = sMonth.length() == 1 ? "0" + sMonth : sMonth;
                    String sDay = String.valueOf(dayOfMonth);
                    sDay = sDay.length() == 1 ? "0" + sDay : sDay;
                    date = year + "-" + sMonth + "-" + sDay;
                    tv_date.setText(date);
                });
                break;

            // 每日重复
            case 1:
                String day = tv_date.getText().toString();
                // Preselects index 0 only when the label is exactly "工作日". The chosen index 0 or 1
                // is stored as "1" or "2".
                int index2 = day.equals("工作日") ? 0 : 1;
                new WheelViewBottomDialog(this, Config.VC_CYCLE_DAY, index2, (index, name)->{
                    date = index == 0 ? "1" : "2";
                    tv_date.setText(name);
                }).show();
                break;

            // 每周重复
            case 2:
                String week = tv_date.getText().toString();
                // The starting position comes from the label through Config.getWeekIndex. The
                // stored date is the number Config.getWeekNum gives for the chosen name.
                int pos = Config.getWeekIndex(week);
                new WheelViewBottomDialog(this, Config.VC_CYCLE_WEEK, pos, (index, name)->{
                    int tempDate = Config.getWeekNum(name);
                    date = tempDate+"";
                    tv_date.setText(name);
                }).show();
                break;

            // 每月重复
            case 3:
                String month = tv_date.getText().toString();
                // Any label containing "第" preselects index 0. As with daily, the index is stored
                // as "1" or "2".
                int index1 = month.contains("第") ? 0 : 1;
                new WheelViewBottomDialog(this, Config.VC_CYCLE_MONTH, index1, (index, name)->{
                    date = index == 0 ? "1" : "2";
                    tv_date.setText(name);
                }).show();
                break;

        }
    }

    @SuppressLint("SetTextI18n")
    private void resetDate(){
        switch (cyclePos){

            // 单次
            case 0:
                resetToCurrentDate();
                break;

            // 每日重复
            case 1:
                date = "1";
                tv_date.setText(Config.VC_CYCLE_DAY.get(0));
                break;

            // 每周重复
            case 2:
                date = "2";
                tv_date.setText(Config.VC_CYCLE_WEEK.get(0));
                break;

            // 每月重复
            case 3:
                date = "1";
                tv_date.setText(Config.VC_CYCLE_MONTH.get(0));
                break;

        }
    }

    private void resetToCurrentDate(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String sMonth = String.valueOf(month);
        sMonth = sMonth.length() == 1 ? "0" + sMonth : sMonth;
        String sDay = String.valueOf(day);
        sDay = sDay.length() == 1 ? "0" + sDay : sDay;
        date = year + "-" + sMonth + "-" + sDay;
        tv_date.setText(date);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to the same confirmation as the title button. Returning true
        // consumes the key, so the default handling does not close the screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.video_chat_create_activity;
    }
}
