/*
 * Shows eight job-ticket types, each with a total count and an in-progress count, for the
 * logged-in user's enterprise. init pairs the cards and labels with originalTitles through
 * UIUtil.updateMenu, then requests the statistics and fills count and in-progress views by list
 * position. Tapping a count or in-progress number opens JobTicketStaticsActivity. The job type
 * goes in the "types" extra, numbered 1 to 8 in card order. The "isAll" extra is 1 for the total
 * view and 0 for the in-progress view.
 */
package com.brarevex.wg.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.TzApplyStaticsticsRecord;
import com.brarevex.wg.ui.activity.JobTicketStaticsActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class JobTicketStaticsFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "JobTicketStaticsFragment";

    /**
     * card1 to card8 have no needClick and onClick has no case for them; they are only passed to
     * UIUtil.updateMenu with their labels.
     */
    @ViewInject(id = R.id.card1)
    private CardView card1;

    @ViewInject(id = R.id.card2)
    private CardView card2;

    @ViewInject(id = R.id.card3)
    private CardView card3;

    @ViewInject(id = R.id.card4)
    private CardView card4;

    @ViewInject(id = R.id.card5)
    private CardView card5;

    @ViewInject(id = R.id.card6)
    private CardView card6;

    @ViewInject(id = R.id.card7)
    private CardView card7;

    @ViewInject(id = R.id.card8)
    private CardView card8;

    /**
     * Title labels paired by position with card1 to card8.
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

    /**
     * tv_count1 to tv_count8 show each type's countNum. A tap sends isAll = 1 with the matching
     * type number.
     */
    @ViewInject(id = R.id.tv_count1, needClick = true)
    private TextView tv_count1;

    @ViewInject(id = R.id.tv_count2, needClick = true)
    private TextView tv_count2;

    @ViewInject(id = R.id.tv_count3, needClick = true)
    private TextView tv_count3;

    @ViewInject(id = R.id.tv_count4, needClick = true)
    private TextView tv_count4;

    @ViewInject(id = R.id.tv_count5, needClick = true)
    private TextView tv_count5;

    @ViewInject(id = R.id.tv_count6, needClick = true)
    private TextView tv_count6;

    @ViewInject(id = R.id.tv_count7, needClick = true)
    private TextView tv_count7;

    @ViewInject(id = R.id.tv_count8, needClick = true)
    private TextView tv_count8;

    /**
     * tv_underway1 to tv_underway8 show each type's underwayNum. A tap sends only the type number,
     * leaving isAll at 0.
     */
    @ViewInject(id = R.id.tv_underway1, needClick = true)
    private TextView tv_underway1;

    @ViewInject(id = R.id.tv_underway2, needClick = true)
    private TextView tv_underway2;

    @ViewInject(id = R.id.tv_underway3, needClick = true)
    private TextView tv_underway3;

    @ViewInject(id = R.id.tv_underway4, needClick = true)
    private TextView tv_underway4;

    @ViewInject(id = R.id.tv_underway5, needClick = true)
    private TextView tv_underway5;

    @ViewInject(id = R.id.tv_underway6, needClick = true)
    private TextView tv_underway6;

    @ViewInject(id = R.id.tv_underway7, needClick = true)
    private TextView tv_underway7;

    @ViewInject(id = R.id.tv_underway8, needClick = true)
    private TextView tv_underway8;

    /**
     * Eight titles in the same order as the cards, with no ninth entry, so index k matches card
     * k+1 and type number k+1 in onClick.
     */
    private String[] originalTitles = {"动火作业", "空间作业", "高处作业", "吊装作业", "断路作业", "动土作业",
            "临时用电", "盲板抽堵" };

    /**
     * Creates the fragment with an empty argument Bundle; nothing here reads any argument.
     */
    public static JobTicketStaticsFragment getInstance() {
        JobTicketStaticsFragment fragment = new JobTicketStaticsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setLayoutId() {
        // Layout holding the card, label, count and in-progress ids used by the annotations above.
        layoutId = R.layout.job_ticket_statics_fragment;
    }

    @Override
    public void init() {
        // Lists are filled in order 1 to 8 so position k lines up with originalTitles[k];
        // reordering an add would mislabel a card.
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

        txcardList.add(tv_card1);
        txcardList.add(tv_card2);
        txcardList.add(tv_card3);
        txcardList.add(tv_card4);
        txcardList.add(tv_card5);
        txcardList.add(tv_card6);
        txcardList.add(tv_card7);
        txcardList.add(tv_card8);

        UIUtil.updateMenu(cardList, txcardList, originalTitles);

        // Unlike the pending counts elsewhere, this request is keyed by the user's enterpriseId,
        // turned into a string, and is started from init itself.
        HttpUtil.getInstance().tZyApplyStatistics(LoginUtil.getUserInfo().enterpriseId + "").compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<TzApplyStaticsticsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(TzApplyStaticsticsRecord record) {
                        // A null record, a code other than 1 or a null list stops here. An empty
                        // list passes but changes nothing.
                        if (record == null || record.code != 1 || record.object == null) {
                            return;
                        }
                        // Entry i fills the pair of views for type i+1. Entries past index 7 match
                        // no branch and are ignored, and views beyond the list's size are left
                        // untouched.
                        for (int i = 0; i < record.object.size(); i++) {
                            if (i == 0) {
                                tv_count1.setVisibility(View.VISIBLE);
                                // Appending an empty string turns the number into text; passing a
                                // bare int to setText would be read as a string resource id
                                // instead.
                                tv_count1.setText(record.object.get(i).countNum + "");
                                tv_underway1.setVisibility(View.VISIBLE);
                                // Each view is made VISIBLE here, so a type's numbers appear only
                                // once a successful response has reached its position.
                                tv_underway1.setText(record.object.get(i).underwayNum + "");
                            } else if (i == 1) {
                                tv_count2.setVisibility(View.VISIBLE);
                                tv_count2.setText(record.object.get(i).countNum + "");
                                tv_underway2.setVisibility(View.VISIBLE);
                                tv_underway2.setText(record.object.get(i).underwayNum + "");
                            } else if (i == 2) {
                                tv_count3.setVisibility(View.VISIBLE);
                                tv_count3.setText(record.object.get(i).countNum + "");
                                tv_underway3.setVisibility(View.VISIBLE);
                                tv_underway3.setText(record.object.get(i).underwayNum + "");
                            } else if (i == 3) {
                                tv_count4.setVisibility(View.VISIBLE);
                                tv_count4.setText(record.object.get(i).countNum + "");
                                tv_underway4.setVisibility(View.VISIBLE);
                                tv_underway4.setText(record.object.get(i).underwayNum + "");
                            } else if (i == 4) {
                                tv_count5.setVisibility(View.VISIBLE);
                                tv_count5.setText(record.object.get(i).countNum + "");
                                tv_underway5.setVisibility(View.VISIBLE);
                                tv_underway5.setText(record.object.get(i).underwayNum + "");
                            } else if (i == 5) {
                                tv_count6.setVisibility(View.VISIBLE);
                                tv_count6.setText(record.object.get(i).countNum + "");
                                tv_underway6.setVisibility(View.VISIBLE);
                                tv_underway6.setText(record.object.get(i).underwayNum + "");
                            } else if (i == 6) {
                                tv_count7.setVisibility(View.VISIBLE);
                                tv_count7.setText(record.object.get(i).countNum + "");
                                tv_underway7.setVisibility(View.VISIBLE);
                                tv_underway7.setText(record.object.get(i).underwayNum + "");
                            } else if (i == 7) {
                                tv_count8.setVisibility(View.VISIBLE);
                                tv_count8.setText(record.object.get(i).countNum + "");
                                tv_underway8.setVisibility(View.VISIBLE);
                                tv_underway8.setText(record.object.get(i).underwayNum + "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The answer can arrive after the fragment has left its activity, so the
                        // toast is shown only while getActivity() is not null; no views are
                        // changed on error.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "统计数据加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Defaults used when the tapped id matches none of the cases: type 0 with isAll 0.
        int types = 0;
        int isAll = 0;
        switch (view.getId()) {
            // Count views carry the type number 1 to 8 and isAll = 1, so tapping tv_count3 sends
            // types 3, isAll 1.
            case R.id.tv_count1:
                types = 1;
                isAll = 1;
                break;
            case R.id.tv_count2:
                types = 2;
                isAll = 1;
                break;
            case R.id.tv_count3:
                types = 3;
                isAll = 1;
                break;
            case R.id.tv_count4:
                types = 4;
                isAll = 1;
                break;
            case R.id.tv_count5:
                types = 5;
                isAll = 1;
                break;
            case R.id.tv_count6:
                types = 6;
                isAll = 1;
                break;
            case R.id.tv_count7:
                types = 7;
                isAll = 1;
                break;
            case R.id.tv_count8:
                types = 8;
                isAll = 1;
                break;
            // In-progress views set only the type, so tapping tv_underway3 sends types 3 with
            // isAll still 0.
            case R.id.tv_underway1:
                types = 1;
                break;
            case R.id.tv_underway2:
                types = 2;
                break;
            case R.id.tv_underway3:
                types = 3;
                break;
            case R.id.tv_underway4:
                types = 4;
                break;
            case R.id.tv_underway5:
                types = 5;
                break;
            case R.id.tv_underway6:
                types = 6;
                break;
            case R.id.tv_underway7:
                types = 7;
                break;
            case R.id.tv_underway8:
                types = 8;
                break;
        }
        // JobTicketStaticsActivity receives both values as int extras under the keys "types" and
        // "isAll".
        Intent intent = new Intent(getActivity(), JobTicketStaticsActivity.class);
        intent.putExtra("types", types);
        intent.putExtra("isAll", isAll);
        getActivity().startActivity(intent);
        // The transition animation is applied right after startActivity, on the same hosting
        // activity.
        IntentUtil.startAnim(getActivity());
    }
}
