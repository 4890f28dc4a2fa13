/*
 * Shows an exam result built from the launching intent's extras. The score is drawn on a ring
 * whose maximum is the total possible marks, judged against the pass mark, and shown with the
 * elapsed time as mm:ss and counts of fully and partly correct answers parsed from a semicolon
 * list. init copies the extras into fields that initView then reads, so it must run first. The
 * back card closes the page; the record card opens the exam record list for the same type and
 * closes this page, and is hidden for types 3 and 4.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.littlejie.circleprogress.CircleProgress;

import java.math.BigDecimal;

public class ShowScoreActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "ShowScoreActivity";

    @ViewInject(id = R.id.circle_progress_bar)
    private CircleProgress circle_progress_bar;

    /**状态*/
    @ViewInject(id = R.id.iv_state)
    private ImageView iv_state;

    /**标题*/
    @ViewInject(id = R.id.tv_title_sub)
    private TextView tv_title;

    /**结果*/
    @ViewInject(id = R.id.tv_result)
    private TextView tv_result;

    /**内容*/
    @ViewInject(id = R.id.tv_content)
    private TextView tv_content;

    /**时间*/
    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;

    /**返回*/
    @ViewInject(id = R.id.card_view,needClick = true)
    private CardView card_view;

    /**查看记录*/
    @ViewInject(id = R.id.card_record,needClick = true)
    private CardView card_record;

    private String name;

    /**
     * Points per question; full marks on a question mean it is counted as correct.
     */
    private int titleScore;

    private float scoreNum;

    private int time;

    private int size;

    private String type;

    private int passScore;

    /**
     * Semicolon-separated per-question scores. For example, "5;2.5;0" with titleScore 5 counts one
     * correct, one partly correct, and skips the zero.
     */
    private String selectScores;

    @Override
    public void init() {
        setTitleStr("考试结果");
        Intent intent=getIntent();
        name=intent.getStringExtra("name");
        titleScore=intent.getIntExtra("titleScore",0);
        scoreNum=intent.getFloatExtra("score",0f);
        time=intent.getIntExtra("time",0);
        size=intent.getIntExtra("size",0);
        type=intent.getStringExtra("type");
        passScore=intent.getIntExtra("passScore",0);
        selectScores=intent.getStringExtra("selectScores");
    }

    @Override
    public void initView() {
        tv_title.setText(name);
        // The maximum is points per question times question count, so 5 points across 20 questions
        // gives 100.
        circle_progress_bar.setMaxValue(titleScore*size);
        // Building the BigDecimal from the float's string picks how many decimals the ring shows.
        // 80.0 gives 0; 80.5 gives 1, because cutting to one place with rounding mode 1
        // (ROUND_DOWN) leaves it unchanged; 80.25 gives 2.
        BigDecimal scoreNum_=new BigDecimal(String.valueOf(scoreNum));
        if(scoreNum_.floatValue()==scoreNum_.intValue()){
            circle_progress_bar.setPrecision(0);
        }else if(scoreNum_.floatValue()==scoreNum_.setScale(1, 1).floatValue()){
            circle_progress_bar.setPrecision(1);
        }else{
            circle_progress_bar.setPrecision(2);
        }
        circle_progress_bar.setValue(scoreNum);
        // The comparison is >=, so a score exactly at the pass mark passes.
        if(scoreNum>=passScore){
            tv_result.setText("考试通过！（"+passScore+"分及格)");
            iv_state.setImageResource(R.drawable.ic_mission_ok);
        }else{
            tv_result.setText("考试不合格！("+passScore+"分及格)");
            iv_state.setImageResource(R.drawable.ic_mission_error);
        }
        // For example, 125 seconds becomes 02:05. Minutes are padded to two digits only when they
        // have a single digit.
        int m=time/60;
        int s=time%60;
        String stringm=String.valueOf(m);
        if(stringm.length()==1){
            stringm="0"+stringm;
        }
        String strings=String.valueOf(s);
        if(strings.length()==1){
            strings="0"+strings;
        }
        tv_time.setText(stringm+":"+strings);
        String[] strings_=selectScores.split(";");
        try{
            int zq=0;
            int cw=0;
            for(int i=0;i<strings_.length;i++){
                if(!TextUtils.isEmpty(strings_[i])){
                    // Blank and non-positive entries count neither way. A non-numeric entry
                    // throws, and the catch below blanks the summary.
                    if(Float.parseFloat(strings_[i])>0){
                        if(Float.parseFloat(strings_[i])==titleScore){
                            zq++;
                        }else{
                            cw++;
                        }
                    }
                }
            }
            if(cw>0){
                tv_content.setText("共"+size+"道题，答对"+zq+"道，不全对"+cw+"道，"+titleScore+"分/题");
            }else{
                tv_content.setText("共"+size+"道题，答对"+zq+"道，"+titleScore+"分/题");
            }
        }catch (Exception e){
            e.printStackTrace();
            tv_content.setText("");
        }
        // Types are compared as strings; a null type keeps the record card visible.
        if(TextUtils.equals("3",type)||TextUtils.equals("4",type)){
            card_record.setVisibility(View.GONE);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.show_score_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.card_view:
                finish();
                break;
                // Closes after launching the record list, so the list takes this result page's
                // place.
                case R.id.card_record:
                    IntentUtil.startActivityWithString(this,ExamRecordListActivity.class,"type",type);
                    needFinishAnim = false;
                    this.finish();
                    break;
        }
    }
}
