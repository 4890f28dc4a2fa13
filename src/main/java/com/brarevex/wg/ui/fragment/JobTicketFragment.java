/*
 * Shows a grid of nine job-ticket tiles, each with a title label and a pending-count badge, and
 * opens a job-type activity when a tile is tapped. init pairs the cards, labels and originalTitles
 * by position and hands them to UIUtil.updateMenu. initData asks the server for the logged-in
 * user's pending counts. It writes each count into the badge at the same position. onClick maps
 * the tapped card id to its activity class, so card k, label k, title k-1, badge k and the k-th
 * count all describe the same job type.
 */
package com.brarevex.wg.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.JobTicketProcessRecord;
import com.brarevex.wg.ui.activity.BlindPlateBlockageActivity;
import com.brarevex.wg.ui.activity.EarthMovingOperationActivity;
import com.brarevex.wg.ui.activity.ElevatedWorkActivity;
import com.brarevex.wg.ui.activity.FireWorkActivity;
import com.brarevex.wg.ui.activity.HoistingOperationActivity;
import com.brarevex.wg.ui.activity.OpenCircuitOperationActivity;
import com.brarevex.wg.ui.activity.OtherWorkActivity;
import com.brarevex.wg.ui.activity.SpaceOperationActivity;
import com.brarevex.wg.ui.activity.TemporaryElectricityConsumptionActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业票
 */
public class JobTicketFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tag passed to DebugUtil.log when the pending-count request fails.
     */
    public static final String TAG = "JobTicketFragment";

    /**
     * card1 to card9 are the tappable tiles, the only fields here with needClick = true. Their ids
     * are exactly the ones onClick switches on, each opening one activity in originalTitles order.
     */
    @ViewInject(id = R.id.card1, needClick = true)
    private CardView card1;

    @ViewInject(id = R.id.card2, needClick = true)
    private CardView card2;

    @ViewInject(id = R.id.card3, needClick = true)
    private CardView card3;

    @ViewInject(id = R.id.card4, needClick = true)
    private CardView card4;

    @ViewInject(id = R.id.card5, needClick = true)
    private CardView card5;

    @ViewInject(id = R.id.card6, needClick = true)
    private CardView card6;

    @ViewInject(id = R.id.card7, needClick = true)
    private CardView card7;

    @ViewInject(id = R.id.card8, needClick = true)
    private CardView card8;

    @ViewInject(id = R.id.card9, needClick = true)
    private CardView card9;

    /**
     * tv_card1 to tv_card9 are the title labels, paired by position with card1 to card9 when init
     * builds its two lists.
     */
    @ViewInject(id = R.id.tv_card1)
    private TextView tv_card1;

    @ViewInject(id = R.id.tv_card2)
    private TextView tv_card2;

    @ViewInject(id = R.id.tv_card3)
    private TextView tv_card3;

    @ViewInject(id = R.id.tv_card4)
    private TextView tv_card4;

    @ViewInject(id = R.id.tv_card5)
    private TextView tv_card5;

    @ViewInject(id = R.id.tv_card6)
    private TextView tv_card6;

    @ViewInject(id = R.id.tv_card7)
    private TextView tv_card7;

    @ViewInject(id = R.id.tv_card8)
    private TextView tv_card8;

    @ViewInject(id = R.id.tv_card9)
    private TextView tv_card9;

    /**
     * tv_tip1 to tv_tip9 are count badges. initData writes element i of the server list into
     * tv_tip(i+1).
     */
    @ViewInject(id = R.id.tv_tip1)
    private TextView tv_tip1;

    @ViewInject(id = R.id.tv_tip2)
    private TextView tv_tip2;

    @ViewInject(id = R.id.tv_tip3)
    private TextView tv_tip3;

    @ViewInject(id = R.id.tv_tip4)
    private TextView tv_tip4;

    @ViewInject(id = R.id.tv_tip5)
    private TextView tv_tip5;

    @ViewInject(id = R.id.tv_tip6)
    private TextView tv_tip6;

    @ViewInject(id = R.id.tv_tip7)
    private TextView tv_tip7;

    @ViewInject(id = R.id.tv_tip8)
    private TextView tv_tip8;

    @ViewInject(id = R.id.tv_tip9)
    private TextView tv_tip9;

    /**
     * Nine titles in card order: index k belongs to card k+1, to tv_card(k+1) and to the activity
     * onClick opens for that card, so inserting or reordering an entry shifts every pairing after
     * it.
     */
    private String[] originalTitles = {"动火作业", "空间作业", "高处作业", "吊装作业", "断路作业", "动土作业",
            "临时用电", "盲板抽堵", "其他作业"};

    /**
     * Creates the fragment with an empty argument Bundle; nothing in this class reads any argument
     * back.
     */
    public static JobTicketFragment getInstance() {
        JobTicketFragment fragment = new JobTicketFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setLayoutId() {
        // Stores the layout resource in the inherited layoutId field, which holds the card, label
        // and badge ids used by the annotations below.
        layoutId = R.layout.job_ticket_fragment;
    }

    @Override
    public void init() {
        // Both lists are filled strictly in the order 1 to 9 so their positions line up with
        // originalTitles; moving one add call would give a card another card's title.
        List<CardView> cardList = new ArrayList<>();
        List<TextView> txcardList = new ArrayList<>();

        cardList.add(card1);
        cardList.add(card2);
        cardList.add(card3);
        cardList.add(card4);
        cardList.add(card5);
        cardList.add(card6);
        cardList.add(card7);
        cardList.add(card8);
        cardList.add(card9);

        txcardList.add(tv_card1);
        txcardList.add(tv_card2);
        txcardList.add(tv_card3);
        txcardList.add(tv_card4);
        txcardList.add(tv_card5);
        txcardList.add(tv_card6);
        txcardList.add(tv_card7);
        txcardList.add(tv_card8);
        txcardList.add(tv_card9);

        // Receives three parallel sequences of nine: cards, their labels and the default titles.
        UIUtil.updateMenu(cardList, txcardList, originalTitles);
    }

    @Override
    public void initData() {
        // The request is keyed by the logged-in user's id turned into a string, and the result
        // goes through RxUtils::toSimpleSingle before the observer sees it.
        HttpUtil.getInstance().selectProcess(LoginUtil.getUserInfo().id + "").compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<JobTicketProcessRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(JobTicketProcessRecord jobTicketProcessRecord) {
                        // A null record or any code other than 1 stops here and leaves every badge
                        // as it was.
                        if (jobTicketProcessRecord == null || jobTicketProcessRecord.code != 1) {
                            return;
                        }
                        if (jobTicketProcessRecord.object == null || jobTicketProcessRecord.object.size()<=0){
                            return;
                        }
                        // Position i in the list drives badge tv_tip(i+1). With more than nine
                        // entries, the extra ones hit no switch case, textView stays null and they
                        // are skipped. With fewer, the remaining badges are not touched.
                        for (int i=0 ; i<jobTicketProcessRecord.object.size(); i++){
                            // 待办数量
                            int drafts = jobTicketProcessRecord.object.get(i);
                            TextView textView = null;
                            switch (i + 1) {
                                case 1:
                                    textView = tv_tip1;
                                    break;
                                case 2:
                                    textView = tv_tip2;
                                    break;
                                case 3:
                                    textView = tv_tip3;
                                    break;
                                case 4:
                                    textView = tv_tip4;
                                    break;
                                case 5:
                                    textView = tv_tip5;
                                    break;
                                case 6:
                                    textView = tv_tip6;
                                    break;
                                case 7:
                                    textView = tv_tip7;
                                    break;
                                case 8:
                                    textView = tv_tip8;
                                    break;
                                case 9:
                                    textView = tv_tip9;
                                    break;
                            }
                            if (textView!=null){
                                // Counts are capped for display: [0, 5, 150] hides tv_tip1, shows
                                // "5" on tv_tip2 and "99+" on tv_tip3.
                                if (drafts > 0 ){
                                    textView.setVisibility(View.VISIBLE);
                                    if (drafts>99){
                                        textView.setText("99+");
                                    } else {
                                        textView.setText(drafts + "");
                                    }
                                } else {
                                    // Zero or negative counts use INVISIBLE rather than GONE, so
                                    // the badge keeps its space and the tile layout does not
                                    // shift.
                                    textView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is only logged; badges keep whatever they showed
                        // before.
                        DebugUtil.log(TAG, "error");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only card1 to card9 lead anywhere; the order of cases matches originalTitles.
        int id = view.getId();
        Class c = null;
        switch (id) {
            case R.id.card1:
                c = FireWorkActivity.class;
                break;
            case R.id.card2:
                c = SpaceOperationActivity.class;
                break;
            case R.id.card3:
                c = ElevatedWorkActivity.class;
                break;
            case R.id.card4:
                c = HoistingOperationActivity.class;
                break;
            case R.id.card5:
                c = OpenCircuitOperationActivity.class;
                break;
            case R.id.card6:
                c = EarthMovingOperationActivity.class;
                break;
            case R.id.card7:
                c = TemporaryElectricityConsumptionActivity.class;
                break;
            case R.id.card8:
                c = BlindPlateBlockageActivity.class;
                break;
            case R.id.card9:
                c = OtherWorkActivity.class;
                break;
        }
        // Any other id leaves c null and no activity is started.
        if (c == null) {
            return;
        }
        // Opens the chosen job-type activity from the hosting activity.
        IntentUtil.startActivity(getActivity(), c);
    }
}
