/*
 * An attendance entry form that keeps two growing lists of student rows for the class chosen in a
 * spinner: the first list records leave (with a leave type picked from a wheel and a reason), and
 * the second records truancy (with the student's guardian name and phone shown). Tapping a row's
 * time opens a date picker and then an hour-minute-second wheel, and the result is written back to
 * that row's text. Tapping a row's name starts ChooseStudentActivity with the row's tag, and
 * onActivityResult uses that tag to find the row again. commit reads every row back out of the
 * views into AttendanceAddBean objects and posts them in one request. Changing the class clears
 * both lists.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AttendanceAddBean;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.DirectorListRecord;
import com.brarevex.wg.modle.bean.other.DirectorStudentRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.dialog.WheelViewHMSBottomDialog;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能：考勤录入
 */

public class AttendanceAddActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "AttendanceAddActivity";

    /**
     * Marked needClick; onClick adds a leave row for this id.
     */
    @ViewInject(id=R.id.card_add, needClick = true)
    private CardView card_add;

    /**
     * Marked needClick; onClick adds a truancy row for this id.
     */
    @ViewInject(id=R.id.card_add2, needClick = true)
    private CardView card_add2;

    /**
     * Hidden again by onClick once the leave list is empty.
     */
    @ViewInject(id=R.id.card_del, needClick = true)
    private CardView card_del;

    @ViewInject(id=R.id.card_del2, needClick = true)
    private CardView card_del2;

    /**
     * Marked needClick; onClick runs commit for this id.
     */
    @ViewInject(id=R.id.card_commit, needClick = true)
    private CardView card_commit;

    /**
     * Holds the leave rows; each child is tagged "ll_content1_" plus its index, and commit reads
     * the rows back in order.
     */
    @ViewInject(id=R.id.ll_content)
    private LinearLayout ll_content;

    /**
     * Holds the truancy rows, tagged "ll_content2_" plus index; the different prefix keeps
     * findViewWithTag lookups apart from the leave rows.
     */
    @ViewInject(id=R.id.ll_content2)
    private LinearLayout ll_content2;

    /**
     * Created at the end of init, so it exists before any commit can show it.
     */
    private LoadingDialog loadingDialog;

    @ViewInject(id=R.id.rl_company)
    private RelativeLayout rl_company;

    /**
     * Classes passed in the starting intent under "classList"; it backs the spinner, and its first
     * entry is the default class.
     */
    private ArrayList<DirectorListRecord.ObjectBean> classList;

    /**
     * Id of the selected class as a string; it is sent to ChooseStudentActivity so students come
     * from this class.
     */
    private String classId;

    @ViewInject(id=R.id.spinner)
    private Spinner spinner;

    /**
     * Leave type options filled in init; a row's tv_type tag holds the index into this list.
     */
    private List<String> typeList;

    /**
     * Completes a truancy row's start time: the picked date is joined to the time chosen next on
     * the wheel. DatePicker months are 0-based, so month index 2 with day 5 becomes "03" and "05".
     */
    private void onStartDateTimeSelected2(TextView startTimeView, DatePicker datePicker, int year, int month, int day) {
        String mon = String.valueOf(month+1);
        String time = year+"-"+ (mon.length()==1?"0"+mon:mon)
                +"-"+(String.valueOf(day).length()==1?"0"+day:day);
        // Takes the part after the space, such as "00:00:00", so the wheel opens on the row's
        // current time; the text must have the "date time" form that addView2 writes.
        String [] startTime = startTimeView.getText().toString().split(" ")[1].split(":");
        int h = Integer.parseInt(startTime[0]);
        int m = Integer.parseInt(startTime[1]);
        int s = Integer.parseInt(startTime[2]);
        // The text is only rewritten inside this callback, so the date and time change together
        // once the wheel reports a choice.
        new WheelViewHMSBottomDialog(this, h, m, s, (hIndex, mIndex, sIndex, hStr, mStr, sStr) -> {
            String time2 = hStr+":"+mStr+":"+sStr;
            startTimeView.setText(time+" "+time2);
        }).show();
    }

    /**
     * Opens the calendar at the row's current date, taken from the text before the space and split
     * on "-". The try only covers this parse and the call, not the later callback.
     */
    private void showStartDatePicker2(TextView startTimeView, View view){
        try{
            String [] startTime = startTimeView.getText().toString().split(" ")[0].split("-");
            showCalendarDialogNoLimit(startTime, (datePicker, year, month, dayOfMonth) -> {
                onStartDateTimeSelected2(startTimeView, datePicker, year, month, dayOfMonth);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same flow as onStartDateTimeSelected2, but it reads the wheel's starting time from the
     * end-time view and writes the result back to that view.
     */
    private void onEndDateTimeSelected2(TextView endTimeView, DatePicker datePicker, int year, int month, int day) {
        String mon = String.valueOf(month+1);
        String time = year+"-"+ (mon.length()==1?"0"+mon:mon)
                +"-"+(String.valueOf(day).length()==1?"0"+day:day);
        String [] endTime = endTimeView.getText().toString().split(" ")[1].split(":");
        int h = Integer.parseInt(endTime[0]);
        int m = Integer.parseInt(endTime[1]);
        int s = Integer.parseInt(endTime[2]);
        new WheelViewHMSBottomDialog(this, h, m, s, (hIndex, mIndex, sIndex, hStr, mStr, sStr) -> {
            String time2 = hStr+":"+mStr+":"+sStr;
            endTimeView.setText(time+" "+time2);
        }).show();
    }

    /**
     * Despite the parameter name, addView2 passes the end-time view here.
     */
    private void showEndDatePicker2(TextView startTimeView, View view){
        try{
            String [] startTime = startTimeView.getText().toString().split(" ")[0].split("-");
            showCalendarDialogNoLimit(startTime, (datePicker, year, month, dayOfMonth) -> {
                onEndDateTimeSelected2(startTimeView, datePicker, year, month, dayOfMonth);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts student selection for a truancy row; the row tag travels as the "tag" extra so the
     * result can be routed back to this row.
     */
    private void chooseStudent2(View itemView, View view) {
        Intent intent = new Intent();
        intent.setClass(this, ChooseStudentActivity.class);
        intent.putExtra("tag", (String) itemView.getTag());
        intent.putExtra("classId", classId);
        // Request code 110 tells onActivityResult that the result belongs to a truancy row in
        // ll_content2.
        startActivityForResult(intent,110);
    }

    /**
     * Inflates a truancy row, defaults its start to today 00:00:00 and its end to tomorrow
     * 00:00:00, wires the tap handlers and appends it with a 10dp top margin.
     */
    private void addView2(){
        final View itemView = LayoutInflater.from(this).inflate(R.layout.attendance_add2_item, null);
        // Because deletion only removes the last row, the child count used here never repeats a
        // tag among the rows still shown.
        itemView.setTag("ll_content2_"+ ll_content2.getChildCount());
        TextView tv_startTime = (TextView) itemView.findViewById(R.id.tv_start_time);
        TextView tv_endTime = (TextView) itemView.findViewById(R.id.tv_end_time);
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);

        Calendar calendar = Calendar.getInstance();
        String year = calendar.get(Calendar.YEAR)+"";
        String month = (calendar.get(Calendar.MONTH)+1)+"";
        String day = calendar.get(Calendar.DAY_OF_MONTH)+"";
        // Single digit months and days are zero padded, so month 3 day 7 is written as "03-07".
        tv_startTime.setText(year + "-" + (month.length()==1?"0"+month:month) + "-" + (day.length()==1?"0"+day:day)+" 00:00:00");
        tv_startTime.setOnClickListener(view -> showStartDatePicker2(tv_startTime,view));

        // Calendar.add rolls over month and year, so on the last day of a month the end date moves
        // to the first of the next month.
        calendar.add(Calendar.DAY_OF_MONTH,1);
        year = calendar.get(Calendar.YEAR)+"";
        month = (calendar.get(Calendar.MONTH)+1)+"";
        day = calendar.get(Calendar.DAY_OF_MONTH)+"";
        tv_endTime.setText(year + "-" + (month.length()==1?"0"+month:month) + "-" + (day.length()==1?"0"+day:day)+" 00:00:00");
        tv_endTime.setOnClickListener(view -> showEndDatePicker2(tv_endTime, view));

        tv_name.setOnClickListener(view -> {
            chooseStudent2(itemView, view);
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = UIUtil.dip2px(10);
        ll_content2.addView(itemView, layoutParams);
    }

    /**
     * Turns both lists into AttendanceAddBean objects, leave rows first and truancy rows second,
     * and posts them in one request. The first row that fails a check shows a toast and returns,
     * so nothing is sent.
     */
    private void commit(){
        ArrayList<AttendanceAddBean> postList = new ArrayList<>();
        try{
            for(int i=0,size=ll_content.getChildCount();i<size;++i){
                AttendanceAddBean attendanceAddBean = new AttendanceAddBean();
                // Every bean from this loop gets the leave type string, the logged-in user's
                // enterpriseId and status 1.
                attendanceAddBean.type = "请假";
                attendanceAddBean.enterpriseId = LoginUtil.getUserInfo().enterpriseId;
                attendanceAddBean.status = 1;
                View childView = ll_content.getChildAt(i);
                TextView tv_startTime = childView.findViewById(R.id.tv_start_time);
                TextView tv_endTime = childView.findViewById(R.id.tv_end_time);
                TextView tv_name = childView.findViewById(R.id.tv_name);
                TextView tv_type = childView.findViewById(R.id.tv_type);
                EditText et_reason = childView.findViewById(R.id.et_reason);
                // Checks run in a fixed order: start time, student, leave type, reason. The end
                // time is not checked.
                if(TextUtils.isEmpty(tv_startTime.getText())){
                    DebugUtil.toast("请选择开始时间");
                    return;
                }
                if(TextUtils.isEmpty(tv_name.getText())){
                    DebugUtil.toast("请选择请假学生");
                    return;
                }
                if(TextUtils.isEmpty(tv_type.getText())){
                    DebugUtil.toast("请选择请假类型");
                    return;
                }
                if(TextUtils.isEmpty(et_reason.getText())){
                    DebugUtil.toast("请输入请假原因");
                    return;
                }
                // The student bean was stored as tv_name's tag by onActivityResult when it was
                // chosen.
                DirectorStudentRecord.ObjectBean student = (DirectorStudentRecord.ObjectBean)tv_name.getTag();
                attendanceAddBean.stuId = student.id;
                attendanceAddBean.name = student.name;
                attendanceAddBean.leaveType = tv_type.getText().toString();
                attendanceAddBean.leaveReason = et_reason.getText().toString();
                attendanceAddBean.startTime = tv_startTime.getText().toString();
                attendanceAddBean.endTime = tv_endTime.getText().toString();
                postList.add(attendanceAddBean);
            }

            // Truancy rows need only a start time and a student; their free text goes into
            // callback instead of leaveReason.
            for(int i=0,size=ll_content2.getChildCount();i<size;++i){
                AttendanceAddBean attendanceAddBean = new AttendanceAddBean();
                attendanceAddBean.type = "旷课";
                attendanceAddBean.enterpriseId = LoginUtil.getUserInfo().enterpriseId;
                attendanceAddBean.status = 1;
                View childView = ll_content2.getChildAt(i);
                TextView tv_startTime = childView.findViewById(R.id.tv_start_time);
                TextView tv_endTime = childView.findViewById(R.id.tv_end_time);
                TextView tv_name = childView.findViewById(R.id.tv_name);
                EditText et_reason = childView.findViewById(R.id.et_reason);
                if(TextUtils.isEmpty(tv_startTime.getText())){
                    DebugUtil.toast("请选择开始时间");
                    return;
                }
                if(TextUtils.isEmpty(tv_name.getText())){
                    DebugUtil.toast("请选择旷课学生");
                    return;
                }

                DirectorStudentRecord.ObjectBean student = (DirectorStudentRecord.ObjectBean)tv_name.getTag();
                attendanceAddBean.stuId = student.id;
                attendanceAddBean.name = student.name;
                attendanceAddBean.callback = et_reason.getText().toString();
                attendanceAddBean.startTime = tv_startTime.getText().toString();
                attendanceAddBean.endTime = tv_endTime.getText().toString();
                postList.add(attendanceAddBean);
            }

            // With both lists empty, a toast asks the user to fill in information and no request
            // is made.
            if(postList.size()==0){
                DebugUtil.toast("请填写信息后再提交");
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The dialog is dismissed in both onSuccess and onError.
        loadingDialog.show();
        HttpUtil.getInstance().insertSchAttendanceList(postList)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord commitsRecord) {
                        loadingDialog.dismiss();
                        // Only code 1 counts as success; any other code shows the server's message
                        // and leaves the form open.
                        if (commitsRecord != null && commitsRecord.code == 1) {
                            DebugUtil.toast("保存成功～");
                            // Result code 101 lets the calling screen know records were saved.
                            setResult(101);
                            finish();
                        } else {
                            DebugUtil.toast(commitsRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Completes a leave row's start time in the same way as the truancy version: the picked date
     * plus the wheel's hour, minute and second.
     */
    private void onStartDateTimeSelected(TextView startTimeView, DatePicker datePicker, int year, int month, int day) {
        String mon = String.valueOf(month+1);
        String time = year+"-"+ (mon.length()==1?"0"+mon:mon)
                +"-"+(String.valueOf(day).length()==1?"0"+day:day);
        String [] startTime = startTimeView.getText().toString().split(" ")[1].split(":");
        int h = Integer.parseInt(startTime[0]);
        int m = Integer.parseInt(startTime[1]);
        int s = Integer.parseInt(startTime[2]);
        new WheelViewHMSBottomDialog(this, h, m, s, (hIndex, mIndex, sIndex, hStr, mStr, sStr) -> {
            String time2 = hStr+":"+mStr+":"+sStr;
            startTimeView.setText(time+" "+time2);
        }).show();
    }

    /**
     * Opens the calendar for a leave row's start time, starting from the date already shown.
     */
    private void showStartDatePicker(TextView startTimeView, View view){
        try{
            String [] startTime = startTimeView.getText().toString().split(" ")[0].split("-");
            showCalendarDialogNoLimit(startTime, (datePicker, year, month, dayOfMonth) -> {
                onStartDateTimeSelected(startTimeView, datePicker, year, month, dayOfMonth);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the wheel's starting time from the end-time view and writes the combined date and time
     * back to it.
     */
    private void onEndDateTimeSelected(TextView endTimeView, DatePicker datePicker, int year, int month, int day) {
        String mon = String.valueOf(month+1);
        String time = year+"-"+ (mon.length()==1?"0"+mon:mon)
                +"-"+(String.valueOf(day).length()==1?"0"+day:day);
        String [] startTime = endTimeView.getText().toString().split(" ")[1].split(":");
        int h = Integer.parseInt(startTime[0]);
        int m = Integer.parseInt(startTime[1]);
        int s = Integer.parseInt(startTime[2]);
        new WheelViewHMSBottomDialog(this, h, m, s, (hIndex, mIndex, sIndex, hStr, mStr, sStr) -> {
            String time2 = hStr+":"+mStr+":"+sStr;
            endTimeView.setText(time+" "+time2);
        }).show();
    }

    /**
     * addView passes the end-time view here, whatever the parameter name says.
     */
    private void showEndDatePicker(TextView startTimeView, View view){
        try{
            String [] startTime = startTimeView.getText().toString().split(" ")[0].split("-");
            showCalendarDialogNoLimit(startTime, (datePicker, year, month, dayOfMonth) -> {
                onEndDateTimeSelected(startTimeView, datePicker, year, month, dayOfMonth);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Request code 100 routes the chosen student back to a leave row in ll_content.
     */
    private void chooseStudent(View itemView, View view) {
        Intent intent = new Intent();
        intent.setClass(this, ChooseStudentActivity.class);
        intent.putExtra("tag", (String) itemView.getTag());
        intent.putExtra("classId", classId);
        startActivityForResult(intent,100);
    }

    /**
     * Opens the type wheel at the index stored in the view's tag, then stores the new index and
     * shows its title.
     */
    private void showTypePicker(TextView typeView,View itemView){
        new WheelViewBottomDialog(this, typeList, (Integer) typeView.getTag(), (selectedPosition, selectedTitle) -> {
            typeView.setTag(selectedPosition);
            typeView.setText(selectedTitle);
        }).show();
    }

    /**
     * Builds a leave row like addView2 does, and also sets up the leave type picker.
     */
    private void addView(){
        final View itemView = LayoutInflater.from(this).inflate(R.layout.attendance_add1_item, null);
        itemView.setTag("ll_content1_"+ll_content.getChildCount());
        TextView tv_startTime = (TextView) itemView.findViewById(R.id.tv_start_time);
        TextView tv_endTime = (TextView) itemView.findViewById(R.id.tv_end_time);
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        TextView tv_type = (TextView)itemView.findViewById(R.id.tv_type);


        Calendar calendar = Calendar.getInstance();
        String year = calendar.get(Calendar.YEAR)+"";
        String month = (calendar.get(Calendar.MONTH)+1)+"";
        String day = calendar.get(Calendar.DAY_OF_MONTH)+"";
        tv_startTime.setText(year + "-" + (month.length()==1?"0"+month:month) + "-" + (day.length()==1?"0"+day:day)+" 00:00:00");
        tv_startTime.setOnClickListener(view -> showStartDatePicker(tv_startTime,view));

        calendar.add(Calendar.DAY_OF_MONTH,1);
        year = calendar.get(Calendar.YEAR)+"";
        month = (calendar.get(Calendar.MONTH)+1)+"";
        day = calendar.get(Calendar.DAY_OF_MONTH)+"";
        tv_endTime.setText(year + "-" + (month.length()==1?"0"+month:month) + "-" + (day.length()==1?"0"+day:day)+" 00:00:00");
        tv_endTime.setOnClickListener(view -> showEndDatePicker(tv_endTime,view));

        tv_name.setOnClickListener(view -> {
            chooseStudent(itemView, view);
        });

        // The picker casts this tag to Integer as its starting position, so it must be set before
        // the first tap.
        tv_type.setTag(0);
        tv_type.setOnClickListener(view -> {
            showTypePicker(tv_type,view);
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = UIUtil.dip2px(10);
        ll_content.addView(itemView, layoutParams);
    }

    /**
     * Puts a chosen student into the row named by the returned "tag". The request code decides
     * which list is searched, and only result code 101 is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if(requestCode == 100&&resultCode == 101) {
                if(data==null){
                    return;
                }
                String tag = data.getStringExtra("tag");
                DirectorStudentRecord.ObjectBean bean = data.getParcelableExtra("bean");
                // The returned tag finds the row, and the student bean is stored as tv_name's tag
                // for commit to read.
                TextView tv_name = ll_content.findViewWithTag(tag).findViewById(R.id.tv_name);
                tv_name.setText(bean.name);
                tv_name.setTag(bean);
            }
            else if(requestCode == 110&&resultCode == 101){
                if(data==null){
                    return;
                }
                String tag = data.getStringExtra("tag");
                DirectorStudentRecord.ObjectBean bean = data.getParcelableExtra("bean");
                // Truancy rows also show the student's guardian and guardian phone.
                View itemView = ll_content2.findViewWithTag(tag);
                TextView tv_name = itemView.findViewById(R.id.tv_name);
                TextView tv_jianhu = itemView.findViewById(R.id.tv_jianhu);
                TextView tv_jianhu_phone = itemView.findViewById(R.id.tv_jianhu_phone);
                tv_name.setText(bean.name);
                tv_name.setTag(bean);
                tv_jianhu.setText(bean.guardian);
                tv_jianhu_phone.setText(bean.guardianPhone);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the class list, fills the leave types, picks the first class by default and sets up
     * the spinner and the loading dialog.
     */
    @Override
    public void init() {
        classList = getIntent().getParcelableArrayListExtra("classList");

        typeList = new ArrayList<>();
        typeList.add("病假");
        typeList.add("事假");
        typeList.add("丧假");
        typeList.add("其它");

        // If no classes were passed, classId stays null and the spinner shows nothing.
        if(classList!=null&&classList.size()>0){
            classId =classList.get(0).id+"";
        }
        SpinnerAdapter adapter = new SpinnerAdapter(classList);
        // The drop-down is pushed down 60dp on tablets and 40dp on other devices.
        spinner.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(this) ? 60 : 40));
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String newClassId =classList.get(i).id+"";
                // Rows are cleared only when the class really changes. The first callback after
                // setAdapter selects position 0, which matches the default classId, so it clears
                // nothing.
                if(!TextUtils.equals(classId,newClassId)){
                    classId = newClassId;
                    // The chosen students belong to the old class, so rows from it are removed.
                    ll_content.removeAllViews();
                    ll_content2.removeAllViews();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        setTitleStr("考勤信息登记");
    }

    /**
     * The add buttons append a row and show the matching delete button. The delete buttons remove
     * only the last row and hide themselves when their list becomes empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.card_add:
                addView();
                card_del.setVisibility(View.VISIBLE);
                break;
            case R.id.card_add2:
                addView2();
                card_del2.setVisibility(View.VISIBLE);
                break;
            case R.id.card_commit:
                commit();
                break;
            case R.id.card_del:
                if(ll_content.getChildCount()>0){
                    ll_content.removeViewAt(ll_content.getChildCount()-1);
                    if(ll_content.getChildCount()==0){
                        card_del.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.card_del2:
                if(ll_content2.getChildCount()>0){
                    ll_content2.removeViewAt(ll_content2.getChildCount()-1);
                    if(ll_content2.getChildCount()==0){
                        card_del2.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * View holder for a spinner row; the injection fills tv_name from the given view.
     */
    class SVH{
        @ViewInject(id=R.id.tv_name)
        TextView tv_name;

        public SVH(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Spinner adapter over the class list; each entry shows the class's no field, centered.
     */
    class SpinnerAdapter extends BaseAdapter{

        List<DirectorListRecord.ObjectBean> beanList;

        SpinnerAdapter(List<DirectorListRecord.ObjectBean> beanList){
            this.beanList = beanList;
        }

        @Override
        public int getCount() {
            // A null list gives zero entries, so the spinner stays empty instead of failing.
            return beanList!=null?beanList.size():0;
        }

        @Override
        public DirectorListRecord.ObjectBean getItem(int i) {
            return beanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every id is 0; the listener looks classes up by position, not by id.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            SVH viewHolder;
            // A new view is inflated only when no recycled view is offered, and its holder is kept
            // in the tag for reuse.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spinner_item, viewGroup, false);
                viewHolder = new SVH(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (SVH) view.getTag();
            }

            DirectorListRecord.ObjectBean bean = getItem(i);
            viewHolder.tv_name.setText(bean.no);
            viewHolder.tv_name.setGravity(Gravity.CENTER);

            return view;
        }
    }

    /**
     * Sets the white theme and the attendance_add_activity layout in the fields inherited from
     * BaseActivity.
     */
    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.attendance_add_activity;
    }
}
