/*
 * Provides a bottom action bar that shows between zero and three action buttons, chosen by four
 * flags. The constructor inflates the layout into this view and caches its cards and texts. init
 * stores the listener, counts the flags equal to 1, and configures the buttons from that count.
 * For the assign and suggestion actions, a tap swaps the bar (ll_bottom) for a confirm/cancel
 * panel (ll_front). Confirm or cancel then restores the bar before calling the listener. Every
 * click handler calls anInterface directly, so init must run before any button is tapped.
 */
package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;

public class ZgTransBottom extends FrameLayout {

    /**
     * Receives every button action; set only by init.
     */
    private OnClick anInterface;
    private View ll_bottom;
    private View ll_bottom_line1;
    private CardView card1;
    private TextView tv1;
    private CardView card2;
    private TextView tv2;
    private CardView card3;
    private TextView tv3;
    private View ll_front;
    private CardView card11;
    private TextView tv11;
    private CardView card22;
    private TextView tv22;

    public ZgTransBottom(Context context) {
        this(context, null);
    }

    public ZgTransBottom(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ZgTransBottom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.zg_trans_bottom, this);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        ll_bottom_line1 = view.findViewById(R.id.ll_bottom_line1);
        card1 = (CardView) view.findViewById(R.id.card1);
        tv1 = (TextView) view.findViewById(R.id.tv1);
        card2 = (CardView) view.findViewById(R.id.card2);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        card3 = (CardView) view.findViewById(R.id.card3);
        tv3 = (TextView) view.findViewById(R.id.tv3);
        ll_front = view.findViewById(R.id.ll_front);
        card11 = (CardView) view.findViewById(R.id.card11);
        tv11 = (TextView) view.findViewById(R.id.tv11);
        card22 = (CardView) view.findViewById(R.id.card22);
        tv22 = (TextView) view.findViewById(R.id.tv22);
    }


    /**
     * Only the exact value 1 counts as set; for example, (1, 0, 1, 2) gives 2.
     */
    private int oneCount(int isTy,int sz,int sg,int zm) {
        int c  = 0;
        if(isTy == 1){
            c++;
        }
        if(sz == 1){
            c++;
        }
        if(sg == 1){
            c++;
        }
        if(zm == 1){
            c++;
        }
        return c;
    }

    public interface OnClick{
        //整改并提交验收
        void zg();
        //显示指定责任人弹窗
        void zpView();
        //指定责任人
        void zp();
        //关闭指定责任人弹窗页面
        void zpViewCancel();
        //显示提交整改意见弹窗
        void suggView();
        //提交整改意见
        void sugg();
        //关闭提交整改意见弹窗
        void suggViewCancel();
        //问题取消
        void can();

    }

    /**
     *
     * @param listener 回调
     * @param isTy 是否显示整改并提交验收
     * @param sz 是否显示指定责任人
     * @param sg 是否显示整改意见
     * @param zm 是否显示取消
     */
    public void init(OnClick listener,int isTy,int sz,int sg,int zm){
        this.anInterface = listener;
        int num = oneCount(isTy,sz,sg,zm);
        // A count of three leaves the layout as inflated. Any other count, 0 or 4, hides the whole
        // bar.
        switch (num){
            case 1:
                // With a single action, only card3 stays in use.
                ll_bottom_line1.setVisibility(GONE);
                setOneBtn(isTy,sz,sg,zm);
                break;
            case 2:
                card3.setVisibility(GONE);
                setTwoBtn(isTy,sz,sg,zm);
                break;
            case 3:

                break;
            default:
                ll_bottom.setVisibility(GONE);
                break;
        }
    }

    /**
     * Checks the flags in a fixed priority order and gives card3 the matching colour, label and
     * handler. init calls this only when exactly one flag is 1, so only one branch runs.
     */
    private void setOneBtn(int isTy,int sz,int sg,int zm){
        if(isTy == 1){
            card3.setCardBackgroundColor(getResources().getColor(R.color.common_main_green));
            tv3.setText("整改并提交验收");
            card3.setOnClickListener(this::onRectifyClick);
        }else if(sz == 1){
            card3.setCardBackgroundColor(getResources().getColor(R.color.cl_1692DB));
            tv3.setText("指定责任人");
            card3.setOnClickListener(this::showAssignView);
        }else if(sg == 1){
            card3.setCardBackgroundColor(getResources().getColor(R.color.cl_orange));
            tv3.setText("添加整改意见");
            card3.setOnClickListener(this::showSuggestionView);
        }else if(zm == 1){
            card3.setCardBackgroundColor(getResources().getColor(R.color.common_main_red));
            tv3.setText("隐患误报/取消");
            card3.setOnClickListener(this::onFalseAlarmClick);
        }
    }

    /**
     * Sets labels on tv1 and tv2 only when isTy and sz are both 1; any other pair keeps the texts
     * from the layout.
     */
    private void setTwoBtn(int isTy,int sz,int sg,int zm){
        if(isTy == 1 && sz == 1){
            tv1.setText("整改并提交验收");
            tv2.setText("指定责任人");
            tv1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    //整改并提交验收
    private void onRectifyClick(View view) {
        anInterface.zg();
    }

    //显示指定责任人弹窗
    private void showAssignView(View view) {
        anInterface.zpView();
        ll_bottom.setVisibility(GONE);
        ll_front.setVisibility(VISIBLE);
        tv11.setText("提交指定责任人");
        card11.setOnClickListener(this::onAssignConfirmClick);
        card22.setOnClickListener(this::onAssignCancelClick);
    }

    //指定责任人
    private void onAssignConfirmClick(View view) {
        ll_bottom.setVisibility(VISIBLE);
        ll_front.setVisibility(GONE);
        anInterface.zp();
    }

    //关闭指定责任人弹窗页面
    private void onAssignCancelClick(View view) {
        ll_bottom.setVisibility(VISIBLE);
        ll_front.setVisibility(GONE);
        anInterface.zpViewCancel();
    }

    //显示提交整改意见弹窗
    private void showSuggestionView(View view) {
        // Uses the same panel swap as showAssignView, with the suggestion label and handlers bound
        // to the shared cards.
        anInterface.suggView();
        ll_bottom.setVisibility(GONE);
        ll_front.setVisibility(VISIBLE);
        tv11.setText("提交整改建议");
        card11.setOnClickListener(this::onSuggestionClick);
        card22.setOnClickListener(this::onSuggestionCancelClick);
    }

    //提交整改意见
    private void onSuggestionClick(View view) {
        ll_bottom.setVisibility(VISIBLE);
        ll_front.setVisibility(GONE);
        anInterface.sugg();
    }

    //关闭提交整改意见弹窗
    private void onSuggestionCancelClick(View view) {
        // Closes the panel and restores the bar before telling the listener.
        ll_bottom.setVisibility(VISIBLE);
        ll_front.setVisibility(GONE);
        anInterface.suggViewCancel();
    }

    //问题取消
    private void onFalseAlarmClick(View view) {
        anInterface.can();
    }

}
