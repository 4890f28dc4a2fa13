/*
 * Builds a filter panel for video searches: the user picks a category from a wheel dialog, types
 * an optional title and expert name, and picks start and end days from date dialogs. Pressing
 * search packs these into a string map and hands it to the registered OnCommitListener. The chosen
 * category position, kept in kindPos, decides both whether the expert field is shown and the type
 * value sent. The date text views are what the date dialogs and the search both read, so they must
 * always hold dash-separated year, month and day text. The category labels depend on the logged-in
 * user's unitType, read once at construction.
 */
package com.brarevex.wg.ui.widget;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TxtWatchListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class TotalVideoLearnLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Category labels shown in the wheel dialog. The end of the constructor sets this to kind2
     * when the user's unitType is 2, and to kind1 otherwise, including when no user is logged in.
     */
    private List<String> kinds;
    private List<String> kind1 = Arrays.asList("全部",  "专家授课" , "案例教育","行业视频");
    private List<String> kind2 = Arrays.asList("全部",  "专家授课" , "案例教育","应急知识");
    /**
     * Index into kinds of the selected category. It starts at 0, the first label, and is sent in
     * the search map as position plus one, so position 2 sends type 3.
     */
    private int kindPos = 0;
    /**
     * Keeps the day part of a DateUtil timestamp, the text before the first space. That text must
     * be dash-separated year, month and day, because setTime later parses it back from the view.
     */
    private String startTime = DateUtil.getMonthBeforeTime().split(" ")[0];
    private String stopTime = DateUtil.getNowTime().split(" ")[0];

    private TextView tv_video_kind;
    private EditText et_title;
    private ImageView iv_delete1;
    private CardView card_expert_name;
    private EditText et_expert_name;
    private ImageView iv_delete2;
    private TextView tv_start_time;
    private TextView tv_end_time;

    public TotalVideoLearnLayout(@NonNull Context context) {
        this(context, null);
    }

    public TotalVideoLearnLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TotalVideoLearnLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.total_video_learn_layout, this);
        tv_video_kind = (TextView)findViewById( R.id.tv_video_kind );
        et_title = (EditText)findViewById( R.id.et_title );
        iv_delete1 = (ImageView)findViewById( R.id.iv_delete1 );
        card_expert_name = (CardView)findViewById( R.id.card_expert_name );
        et_expert_name = (EditText)findViewById( R.id.et_expert_name );
        iv_delete2 = (ImageView)findViewById( R.id.iv_delete2 );
        RelativeLayout rl_start_time = (RelativeLayout)findViewById( R.id.rl_start_time );
        tv_start_time = (TextView)findViewById( R.id.tv_start_time );
        RelativeLayout rl_end_time = (RelativeLayout)findViewById( R.id.rl_end_time );
        tv_end_time = (TextView)findViewById( R.id.tv_end_time );
        RelativeLayout rl_search = (RelativeLayout)findViewById( R.id.rl_search );

        tv_video_kind.setOnClickListener( this );
        rl_start_time.setOnClickListener( this );
        rl_end_time.setOnClickListener( this );
        rl_search.setOnClickListener( this );
        iv_delete1.setOnClickListener( this );
        iv_delete2.setOnClickListener( this );


        // The views start out matching the fields. The search and the dialogs read the views, not
        // the fields.
        tv_start_time.setText(startTime);
        tv_end_time.setText(stopTime);



        // Each clear icon is shown only while its field holds text.
        et_title.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                iv_delete1.setVisibility(TextUtils.isEmpty(s)?INVISIBLE:VISIBLE);
            }
        });

        et_expert_name.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String s) {
                iv_delete2.setVisibility(TextUtils.isEmpty(s)?INVISIBLE:VISIBLE);
            }
        });

        // kinds is read only when the category view is clicked, so it is always set by then.
        LoginRecord.object mUserInfo = LoginUtil.getUserInfo();
        if (mUserInfo != null) {
            if (mUserInfo.unitType == 2) {
                kinds = kind2;
            } else {
                kinds = kind1;
            }
        }else {
            kinds = kind1;
        }
    }

    /**
     * Called from the wheel dialog with the picked position and label. The expert-name card is
     * shown only for positions 0 and 1, which matches the search: it sends an expert only for
     * those positions.
     */
    private void updateKind(int pos, String text){
        this.kindPos = pos;
        tv_video_kind.setText(text);
        card_expert_name.setVisibility(kindPos == 0 || kindPos == 1?VISIBLE:GONE);
    }

    /**
     * Builds zero-padded year-month-day text from the picker's values. The picker's month is
     * zero-based, so month 2 and day 5 become -03-05 after the year. The result goes to both the
     * field and the view, and later searches and dialogs read the view.
     */
    private void updateDate(boolean isStartTime, DatePicker view, int year, int month, int day){
        String m = String.valueOf(month+1);
        if(m.length() == 1){
            m = "0"+m;
        }
        String d = String.valueOf(day);
        if(d.length() == 1){
            d = "0"+d;
        }
        String textTime = year +"-"+m+"-"+d;
        if(isStartTime){
            this.startTime = textTime;
            tv_start_time.setText(textTime);
        }else{
            this.stopTime = textTime;
            tv_end_time.setText(textTime);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setTime(boolean isStartTime){
        // Reads the view, so the dialog opens on the last chosen day. Passing false below caps the
        // picker at today.
        String date = isStartTime?tv_start_time.getText().toString():tv_end_time.getText().toString();
        String[] strings = date.split("-");
        showCalendarDialog(strings, false, (view, year, month, day) -> updateDate(isStartTime, view, year, month, day));
    }

    //--------------------------------------------逻辑方法-----------------------------------------------------------

    public interface OnCommitListener{
        void getMap(HashMap<String, String> map);
    }

    /**
     * May stay null; a search then builds the map and drops it.
     */
    private OnCommitListener onCommitListener;

    public void setOnCommitListener(OnCommitListener onCommitListener){
        this.onCommitListener = onCommitListener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_delete1:
                et_title.setText("");
                // Clearing the text may also change the icon through the text watcher. Setting
                // GONE afterwards fixes the final state either way.
                iv_delete1.setVisibility(GONE);
                break;
            case R.id.iv_delete2:
                et_expert_name.setText("");
                iv_delete2.setVisibility(GONE);
                break;
            case R.id.rl_search:
                // The map always holds type, startTime and endTime. Title and expert are added
                // only when they are non-blank after trimming.
                HashMap<String, String> map = new HashMap<>();
                map.put("type", String.valueOf(kindPos +1));
                String title = et_title.getText().toString().trim();
                if(!TextUtils.isEmpty(title)){
                    map.put("title", title);
                }
                if(kindPos == 0 || kindPos == 1) {
                    String expertName = et_expert_name.getText().toString().trim();
                    if(!TextUtils.isEmpty(expertName)){
                        map.put("expert", expertName);
                    }
                }
                // Padding the days out to their first and last second makes the range cover both
                // end days in full. Picking the same day in both views therefore searches one
                // whole day.
                map.put("startTime",tv_start_time.getText().toString().trim()+" 00:00:00");
                map.put("endTime",tv_end_time.getText().toString().trim()+" 23:59:59");
                if(onCommitListener!=null)onCommitListener.getMap(map);
                break;
            case R.id.rl_end_time:
                setTime(false);
                break;
            case R.id.rl_start_time:
                setTime(true);
                break;
            case R.id.tv_video_kind:
                // The dialog opens on the current kindPos and reports the pick back through
                // updateKind.
                new WheelViewBottomDialog(getContext(), kinds, kindPos, (pos, text) -> updateKind(pos, text)).show();
                break;
        }
    }

    /**
     * Expects three numeric, dash-separated parts. Other text makes Integer.parseInt throw
     * NumberFormatException or makes the array index fail.
     */
    protected void showCalendarDialog(String[] dateString, boolean isShowFutureDates, DatePickerDialog.OnDateSetListener dateSetListener) {
        int year = Integer.parseInt(dateString[0]);
        // DatePickerDialog takes a zero-based month, so a text month of 03 becomes 2.
        int month = Integer.parseInt(dateString[1]) - 1;
        int day = Integer.parseInt(dateString[2]);

        DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.date_dialog_style, dateSetListener, year, month, day);
        // Hides the picker's calendar view.
        dialog.getDatePicker().setCalendarViewShown(false);

        //限定选取的时间大于今天
        if(isShowFutureDates){
            //DatePicker.setMinDate:  是设置日历控件的最小日期
            dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        }else {
            // When isShowFutureDates is false, the latest selectable moment is now. When it is
            // true, now becomes the earliest.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        dialog.show();
    }
}
