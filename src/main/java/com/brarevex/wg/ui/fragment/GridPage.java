/*
 * Builds a dashboard page for the logged-in user. It shows a notice bar or an auto-rolling banner,
 * a marquee line, three task counters, and a three-column grid of module tiles with number badges,
 * all under pull-to-refresh. initView sets up the grid from the menu stored in SPUtil by an
 * earlier session. initData then sends a batch of independent network requests; each callback
 * writes either a view or a badge-count field and then calls notifyDataSetChanged on the current
 * adapter. The menu request saves the server's menu, rebuilds the grid through initAppMenu, and
 * only then calls updateRedHot to fetch the risk-control badge. MyAppAdapter reads the badge
 * fields (yhcount, fxcount, zhcount, sgTotal) on every bind. Those callbacks use adapter and
 * appTitiles, so initAppMenu must have run before any of them arrives.
 */
package com.brarevex.wg.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AccidentHasRecord;
import com.brarevex.wg.modle.bean.other.AutoRollItemObject;
import com.brarevex.wg.modle.bean.other.DisasterCountBean;
import com.brarevex.wg.modle.bean.other.GridBoardRecord;
import com.brarevex.wg.modle.bean.other.LoginOtherRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NewestNoticeRecord;
import com.brarevex.wg.modle.bean.other.PersonalSign;
import com.brarevex.wg.modle.bean.other.RiskWarmingRecord;
import com.brarevex.wg.modle.bean.other.SGMarkerBean;
import com.brarevex.wg.modle.bean.other.SysMenuRecord;
import com.brarevex.wg.modle.bean.other.TaskCountRecord;
import com.brarevex.wg.modle.bean.other.ToDayAccidentRecord;
import com.brarevex.wg.ui.activity.EmergencyAccidentActivity;
import com.brarevex.wg.ui.activity.EmergencyRescueActivity;
import com.brarevex.wg.ui.activity.GridRiskControlActivity;
import com.brarevex.wg.ui.activity.HiddenDangerActivity;
import com.brarevex.wg.ui.activity.NoticeDetailActivity;
import com.brarevex.wg.ui.activity.VideoEducationActivity;
import com.brarevex.wg.ui.activity.disaster.DisasterManageActivity;
import com.brarevex.wg.ui.activity.grid.AccidentDynamicsActivity;
import com.brarevex.wg.ui.activity.grid.GridOrganizationActivity;
import com.brarevex.wg.ui.activity.grid.inspect.activity.LawInspectActivity;
import com.brarevex.wg.ui.activity.grid.monitor.activity.MonitorAccidentActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.first.SafeProductActivity;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfManagerActivity;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.VerifyDialog;
import com.brarevex.wg.ui.widget.GridAutoRollLayout;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import org.apache.commons.lang3.StringUtils;

public class GridPage extends BaseFragment implements View.OnClickListener {

    /**
     * Used as the log tag by every DebugUtil.log call in this class.
     */
    public static final String TAG = "FirstPage";

    /**
     * onClick handles the needClick views warning_iv, num_inspect and num_rectify. card_view and
     * num_accept also set needClick but fall into onClick's default branch, which does nothing.
     */
    @ViewInject(id = R.id.auto_roll_layout)
    private GridAutoRollLayout auto_roll_layout;
    @ViewInject(id = R.id.card_view, needClick = true)
    private CardView card_view;
    @ViewInject(id = R.id.rv_app)
    private RecyclerView rv_app;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.ll_notice)
    private LinearLayout ll_notice;
    @ViewInject(id = R.id.tv_notice)
    private TextView tv_notice;

    @ViewInject(id = R.id.tv_marquee)
    private TextView tv_marquee;
    @ViewInject(id = R.id.name)
    private TextView user_name;
    @ViewInject(id = R.id.num_inspect, needClick = true)
    private TextView num_inspect;
    @ViewInject(id = R.id.num_rectify, needClick = true)
    private TextView num_rectify;
    @ViewInject(id = R.id.num_accept, needClick = true)
    private TextView num_accept;
    @ViewInject(id = R.id.warning_iv, needClick = true)
    private ImageView warning_iv;
    @ViewInject(id = R.id.iv_header)
    private CustomShapeImageView iv_header;

    /**
     * Banner items, cleared and rebuilt by getAutoRollData on every initData call.
     */
    private List<AutoRollItemObject> autoRollItems = new ArrayList<>();
    /**
     * Canonical module keys. openModule, onBindViewHolder and the count callbacks identify tiles
     * by their index here, so reordering this array changes which activity and badge each tile
     * gets. A stored server menu name must equal one of these strings exactly for its tile to
     * survive initAppMenu.
     */
    private String[] originalAppTitles = new String[]{"组织架构-网格", "风险管控", "隐患治理", "灾害管理", "教育培训", "应急管理", "事故处理","消防管理","执法检查-无锡","安全生产"};
    /**
     * Tiles currently shown. initAppMenu replaces this with a new list on every call, so it is
     * null until initView has run.
     */
    private List<AppItem> appTitiles;
    /**
     * Badge for the tile at index 2, taken from the board's unRectification count in
     * getBoardCount.
     */
    private int yhcount = 0;
    /**
     * Badge for the tile at index 1, taken from the task count's unInspect field in getXjNum.
     */
    private int fxcount = 0;
    /**
     * sgcount and notHandleCount are only stored to be summed into sgTotal, the badge for the tile
     * at index 6.
     */
    private int sgcount = 0;
    private int notHandleCount = 0;
    private int sgTotal = 0;
    /**
     * Rebuilt by each initAppMenu call. Every count callback calls notifyDataSetChanged on
     * whichever instance is current at that moment.
     */
    private MyAppAdapter adapter;
    /**
     * Badge for the tile at index 3, set from the disaster count in getZhCount.
     */
    private int zhcount = 0;
    /**
     * Holds only the today-accident request so onDestroyView can cancel it. No other request here
     * is kept.
     */
    private Disposable accidentDisposable;


    /**
     * finishRefresh(200) closes the refresh header after a 200 ms delay without waiting for the
     * reloads that initData starts.
     */
    private void refreshPage(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(200);
        initData();
    }

    /**
     * 获取最新公告信息
     */
    private void findAPPNewestNotice() {
        // The notice bar and the banner are mutually exclusive. A reply with code 1 and a non-null
        // object shows the notice bar; any other reply, or an error, hides it and shows the
        // banner. The user id comes from LoginUtil, and initData has already checked that the user
        // is present.
        HttpUtil.getInstance().findAPPNewestNotice(LoginUtil.getUserInfo().id + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<NewestNoticeRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(NewestNoticeRecord newestNoticeRecord) {
                        if (newestNoticeRecord != null && newestNoticeRecord.code == 1 && newestNoticeRecord.object != null) {
                            ll_notice.setVisibility(View.VISIBLE);
                            auto_roll_layout.setVisibility(View.GONE);
                            tv_notice.setText(newestNoticeRecord.object.title);
                            // The listener is replaced on each successful load, so a tap always
                            // opens the most recently loaded notice.
                            ll_notice.setOnClickListener(v -> openNoticeDetail(newestNoticeRecord, v));

                        } else {
                            ll_notice.setVisibility(View.GONE);
                            auto_roll_layout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.log(TAG, "error");
                        ll_notice.setVisibility(View.GONE);
                        auto_roll_layout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 打开公告Detail
     */
    private void openNoticeDetail(NewestNoticeRecord notice, View v) {
        // Passes the notice's title and content as the string extras "title" and "content".
        IntentUtil.startActivityWithTwoString(getActivity(), NoticeDetailActivity.class,
                "title", notice.object.title, "content", notice.object.content);
    }

    private void getAccidentTips() {
        // Shows a dispatch-reminder dialog when the server reports an accident message for this
        // enterprise and user. Choosing the detail button opens AccidentDynamicsActivity with the
        // record's id.
        HttpUtil.getInstance().getAccidentTips(LoginUtil.getUserInfo().enterpriseId, LoginUtil.getUserInfo().id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<AccidentHasRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(AccidentHasRecord accidentHasRecord) {
                        if (accidentHasRecord != null && accidentHasRecord.code == 1 && accidentHasRecord.object != null
                                && (!StringUtils.isBlank(String.valueOf(accidentHasRecord.object.getId())) || !StringUtils.isBlank(accidentHasRecord.object.getDisMsg())) &&
                                (!StringUtils.isNotEmpty(String.valueOf(accidentHasRecord.object.getId())) || !StringUtils.isBlank(accidentHasRecord.object.getDisMsg()))) {
                            AccidentHasRecord.ObjectBean objectBean = accidentHasRecord.object;
                            // Returns without a dialog whenever DisMsg is null or empty, so a
                            // dialog is only built around a non-empty message.
                            if (!StringUtils.isNotEmpty(String.valueOf(objectBean.getId())) || !StringUtils.isNotEmpty(objectBean.getDisMsg())) {
                                return;
                            }
                            CommonInPutDialog dialog = new CommonInPutDialog(getActivity(),
                                    "调度提醒", "", "  查看详情", "取消", v -> {
                                Intent intent2 = new Intent(getActivity(), AccidentDynamicsActivity.class);
                                // The id is read from the reply captured at callback time and sent
                                // under the extra key "id".
                                intent2.putExtra("id", accidentHasRecord.getObject().getId());
                                getActivity().startActivity(intent2);
                            });
                            // The dialog's input field is reused as a read-only display. Turning
                            // off clicks, enabled state and focus keeps the user from editing the
                            // message.
                            dialog.getEt_solution().setText(objectBean.getDisMsg());
                            dialog.getEt_solution().setClickable(false);
                            dialog.getEt_solution().setEnabled(false);
                            dialog.getEt_solution().setFocusable(false);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.log(TAG, "error");
                    }
                });
    }

    /**
     * 获取app上呈现的资源
     */
    private void getAppResource(String enterpriseId) {
        // Joins the menu's menuName values, and its displayName values (falling back to menuName
        // when null), into two comma-separated strings with matching positions. For example, [{A,
        // null}, {B, Bee}] gives "A,B" and "A,Bee". Both are saved and the grid is rebuilt. On an
        // empty list, a non-1 code or an error, the stored menu and the current grid are left as
        // they were.
        HttpUtil.getInstance().findSysMenuNameList(enterpriseId).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SysMenuRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SysMenuRecord sysMenuRecord) {
                        if (sysMenuRecord != null && sysMenuRecord.code == 1 && sysMenuRecord.object != null && sysMenuRecord.object.size() > 0) {
                            StringBuffer sb = new StringBuffer();
                            StringBuffer sbDisplay = new StringBuffer();
                            for (int i = 0; i < sysMenuRecord.object.size(); i++) {
                                // A comma goes in front of every entry except the first, so
                                // neither string gets a leading or trailing separator.
                                if (i != 0) {
                                    sb.append(",");
                                    sbDisplay.append(",");
                                }
                                sb.append(sysMenuRecord.object.get(i).menuName);
                                sbDisplay.append(sysMenuRecord.object.get(i).displayName != null ? sysMenuRecord.object.get(i).displayName : sysMenuRecord.object.get(i).menuName);
                            }
                            // Both strings are read back by initAppMenu. If a name contains a
                            // comma, the two arrays can end up with different lengths, and
                            // initAppMenu then shows menu names as labels.
                            SPUtil.put("user_app_menu", sb.toString());
                            SPUtil.put("user_app_menu_display", sbDisplay.toString());
                            initAppMenu();

                        }
                        // Called on every success path, and from onError as well, so the risk
                        // badge is refreshed only after this request finishes. The new adapter
                        // built by initAppMenu is in place before getXjNum's callback notifies it.
                        updateRedHot();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.log(TAG, "error");
                        updateRedHot();
                    }
                });
    }

    /**
     * 模拟图片轮播数据
     * 顶部轮播广告数据
     */
    private void getAutoRollData() {

        // Builds four placeholder items and then wraps them. A copy of the last item goes in front
        // and a copy of the first goes at the end, giving six entries: item 3, items 0 to 3, then
        // item 0.
        if (autoRollItems == null) {
            autoRollItems = new ArrayList<>();
        }
        // Clearing first keeps repeated refreshes from growing the list beyond six entries.
        if (autoRollItems.size() > 0) {
            autoRollItems.clear();
        }
        autoRollItems.add(new AutoRollItemObject("", "", "", ""));
        autoRollItems.add(new AutoRollItemObject("", "", "", ""));
        autoRollItems.add(new AutoRollItemObject("", "", "", ""));
        autoRollItems.add(new AutoRollItemObject("", "", "", ""));

        //判断轮播列表是不是空的
        if (autoRollItems.size() > 0) {
            //取得实例列表中最后一个，防止在头部；
            AutoRollItemObject first = autoRollItems.get(0);
            // first and last are read before either insertion, so adding at index 0 does not shift
            // which item gets appended at the end.
            AutoRollItemObject last = autoRollItems.get(autoRollItems.size() - 1);
            autoRollItems.add(0, last);
            autoRollItems.add(first);
        } else {
            DebugUtil.toastTest("轮播图数据为空");
        }

        //设置展示的数据
        auto_roll_layout.setItems(autoRollItems);

        //设置是否开启自动轮播
        auto_roll_layout.setAllowAutoRoll(true);
    }


    private void getBoardCount(String userId) {
        // Fills the header: the user name and organisation, plus three colored counters for
        // uninspected, unrectified and unaccepted items. The unrectified count also feeds the
        // badge of tile 2.
        HttpUtil.getInstance().getGridBoard(userId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<GridBoardRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GridBoardRecord gridBoardRecord) {
                        if (gridBoardRecord != null && gridBoardRecord.code == 1 && gridBoardRecord.object != null) {
                            GridBoardRecord.ObjectBean board = gridBoardRecord.object;
                            if (board != null) {
                                int unInspectCount = board.getUnInspect();
                                int unRectificationCount = board.getUnRectification();
                                int unAcceptanceCount = board.getUnAcceptance();

                                // The name is set here as well as in initView, so a refresh picks
                                // up a user name or organisation that changed in the stored login.
                                LoginRecord.object user = LoginUtil.getUserInfo();
                                if (user != null) {
                                    String userName = user.userName;

                                    String organName = "(" + user.organName + ")";
                                    user_name.setText(userName + organName);
                                }
                                // Html.fromHtml renders the font tag from getNumFont. An unInspect
                                // of 5 becomes the label followed by a 5 in the given color, then
                                // the unit.
                                num_inspect.setText(Html.fromHtml("未巡检：" + getNumFont("#D4001C", unInspectCount) + " 条"));
                                num_rectify.setText(Html.fromHtml("待整改：" + getNumFont("#F1801D", unRectificationCount) + " 条"));
                                num_accept.setText(Html.fromHtml("待验收：" + getNumFont("#F3D925", unAcceptanceCount) + " 条"));

                                // yhcount changes only when tile 2 is in the current menu;
                                // otherwise it keeps its previous value.
                                for (AppItem item : appTitiles) {
                                    if (TextUtils.equals(originalAppTitles[2], item.title)) {
                                        yhcount = unRectificationCount;
                                    }
                                }
                                // Re-binds every tile so the updated yhcount shows on the badge.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.log(TAG, "error");
                    }
                });

    }

    /**
     * Returns the count wrapped in a font tag with the given color, such as color #D4001C and 5
     * giving <font color=#D4001C>5</font>.
     */
    private String getNumFont(String color, int num) {
        return "<font color=" + color + ">" + num + "</font>";
    }

    private void getPmd(String userId) {
        // Sets the marquee from the first risk warning's recipientDetail. A missing reply, a non-1
        // code, an empty list, an empty detail or an error all fall back to a random slogan
        // through setPmdHolder.
        HttpUtil.getInstance().getRiskWarning(userId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskWarmingRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RiskWarmingRecord riskWarmingRecord) {
                        if (riskWarmingRecord != null && riskWarmingRecord.code == 1 && riskWarmingRecord.object != null && riskWarmingRecord.object.size() > 0) {
                            RiskWarmingRecord.ObjectBean object = riskWarmingRecord.object.get(0);
                            if (object != null && !TextUtils.isEmpty(object.recipientDetail)) {
                                String info = object.recipientDetail;
                                if (!TextUtils.isEmpty(info)) {
                                    tv_marquee.setText(info);
                                    // A TextView marquee only scrolls while the view is selected,
                                    // so selection is set after each text change.
                                    tv_marquee.setSelected(true);
                                } else {
                                    setPmdHolder();
                                }
                            } else {
                                setPmdHolder();
                            }

                        } else {
                            setPmdHolder();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setPmdHolder();
                    }
                });
    }


    private void getSGMarker() {
        // Sums the reply's number and notHandleCount into sgTotal for tile 6's badge. For example,
        // 60 + 45 = 105, which the adapter shows as "99+". Any other code toasts the server
        // message, and an error toasts a network message.
        HttpUtil.getInstance().getSGMarker(LoginUtil.getUserInfo().enterpriseId, LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().areaLevel3)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SGMarkerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SGMarkerBean response) {
                        if (response != null && response.code == 1) {
                            sgcount = response.object.getNumber();
                            notHandleCount = response.object.getNotHandleCount();

                            sgTotal = sgcount + notHandleCount;
                            adapter.notifyDataSetChanged();
                        }else {
                            DebugUtil.toast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * 获取个人签名数据
     */
    private void getSignatureData() {
        // Called only from initView, and only when JudgeNetUtil reports a connection, so it does
        // not repeat on pull-to-refresh.
        LoginRecord.object bean = LoginUtil.getUserInfo();
        if (bean == null) {
            return;
        }
        HttpUtil.getInstance().getPersonalSignData(bean.id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<PersonalSign>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PersonalSign personalSign) {
                        if (personalSign.code == 1) {
                            PersonalSign.ObjectBean object = personalSign.object;
                            if (object != null) {
                                String psdString = object.getPhoto();
                                // Saves the signature photo string under "psd" only when the code
                                // is 1 and the object is present. Otherwise the stored value is
                                // left unchanged.
                                SPUtil.put("psd", psdString);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast(e.getMessage());
                    }
                });
    }


    private void getXjNum(String enterpriseId, String userId) {
        // Stores the task count's unInspect value as the risk-control badge (tile 1), and only
        // when that tile is in the current menu.
        HttpUtil.getInstance().getTaskCount(enterpriseId,userId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<TaskCountRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(TaskCountRecord taskCountRecord) {
                        if (taskCountRecord != null && taskCountRecord.code == 1 && taskCountRecord.object != null) {
                            TaskCountRecord.ObjectBean task = taskCountRecord.object;
                            if (task != null) {
                                int num = task.unInspect;
                                for (AppItem item : appTitiles) {
                                    if (TextUtils.equals(originalAppTitles[1], item.title)) {
                                        fxcount = num;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.log(TAG, "error");
                    }
                });

    }


    /**
     * Binds the list it was built with. initAppMenu does not change that list; it creates a new
     * adapter instead. The badge counts come straight from the fragment's fields at bind time.
     */
    class MyAppAdapter extends RecyclerView.Adapter {

        List<AppItem> titles;

        public MyAppAdapter(List<AppItem> titles) {
            this.titles = titles;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView adds the view itself while the
            // parent still supplies layout params.
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_nine_item, parent, false));
        }

        /**
         * Routes by item.title, not titleDisplay, so a renamed label still opens the right screen.
         * Indices 0 to 5 resolve a class that IntentUtil launches below. Indices 6 to 9 build and
         * start their own intents, with index 6 passing type 0 where the warning icon in onClick
         * passes type 1. A title that matches none of them does nothing.
         */
        private void openModule(AppItem item, View v) {
            FragmentActivity activity = getActivity();
            Class targetClazz = null;

            if (TextUtils.equals(originalAppTitles[0], item.title)) {
                targetClazz = GridOrganizationActivity.class;
            } else if (TextUtils.equals(originalAppTitles[1], item.title)) {
                targetClazz = GridRiskControlActivity.class;
            } else if (TextUtils.equals(originalAppTitles[2], item.title)) {
                targetClazz = HiddenDangerActivity.class;
            } else if (TextUtils.equals(originalAppTitles[3], item.title)) {
                targetClazz = DisasterManageActivity.class;
            } else if (TextUtils.equals(originalAppTitles[4], item.title)) {
                targetClazz = VideoEducationActivity.class;
            } else if (TextUtils.equals(originalAppTitles[5], item.title)) {
                targetClazz = EmergencyRescueActivity.class;
            } else if (TextUtils.equals(originalAppTitles[6], item.title)) {
                Intent intent = new Intent(activity, MonitorAccidentActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }else if (TextUtils.equals(originalAppTitles[7], item.title)) {
                Intent intent = new Intent(activity, XfManagerActivity.class);
                startActivity(intent);
            }else if (TextUtils.equals(originalAppTitles[8], item.title)) {
                Intent intent = new Intent(activity, LawInspectActivity.class);
                startActivity(intent);
            }
            else if (TextUtils.equals(originalAppTitles[9], item.title)) {
                Intent intent = new Intent(activity, SafeProductActivity.class);
                startActivity(intent);
            }
            // The null checks apply only to the IntentUtil path; the direct startActivity branches
            // above never reach this call with a class set.
            if (activity != null && targetClazz != null) {
                IntentUtil.startActivity(activity, targetClazz);
            }
        }

        @Override
        public int getItemCount() {
            return titles != null ? titles.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Every tile uses the same layout, so a single view type is enough.
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            // The branches for indices 5, 7, 8 and 9, and for unknown titles, never set fl_pop. A
            // reused holder could therefore keep another tile's badge, and marking each holder
            // non-recyclable stops that reuse.
            holder.setIsRecyclable(false);
            AppItem item = titles.get(position);
            //通过判断标题文字来设置图片
            if (TextUtils.equals(originalAppTitles[0], item.title)) {
                vh.iv_app.setImageResource(R.drawable.ic_grid_page1);
                // Tile 0 never carries a badge. GONE removes the badge's space, whereas a badge
                // with a zero count below uses INVISIBLE and keeps its space.
                vh.fl_pop.setVisibility(View.GONE);
            } else {

                if (TextUtils.equals(originalAppTitles[1], item.title)) {
                    vh.iv_app.setImageResource(R.drawable.ic_grid_page2);

                    // Counts of 99 or more read "99+"; for example, 99 shows "99+" and 98 shows
                    // "98". A count of 0 or less hides the badge.
                    if (fxcount >= 99) {
                        vh.tv_pop.setText("99+");
                    } else {
                        vh.tv_pop.setText(fxcount + "");
                    }

                    vh.fl_pop.setVisibility(fxcount > 0 ? View.VISIBLE : View.INVISIBLE);
                } else if (TextUtils.equals(originalAppTitles[2], item.title)) {
                    vh.iv_app.setImageResource(R.drawable.ic_grid_page3);

                    if (yhcount >= 99) {
                        vh.tv_pop.setText("99+");
                    } else {
                        vh.tv_pop.setText(yhcount + "");
                    }

                    vh.fl_pop.setVisibility(yhcount > 0 ? View.VISIBLE : View.INVISIBLE);


                } else if (TextUtils.equals(originalAppTitles[3], item.title)) {
                    // Tile 3's icon comes from mipmap, unlike the drawable icons of the other
                    // tiles.
                    vh.iv_app.setImageResource(R.mipmap.disaster_manage);

                    if (zhcount >= 99) {
                        vh.tv_pop.setText("99+");
                    } else {
                        vh.tv_pop.setText(zhcount + "");
                    }

                    vh.fl_pop.setVisibility(zhcount > 0 ? View.VISIBLE : View.INVISIBLE);

                } else if (TextUtils.equals(originalAppTitles[4], item.title)) {
                    vh.iv_app.setImageResource(R.drawable.ic_grid_page5);
                    vh.fl_pop.setVisibility(View.GONE);
                } else if (TextUtils.equals(originalAppTitles[5], item.title)) {
                    vh.iv_app.setImageResource(R.drawable.ic_grid_page6);
                } else if (TextUtils.equals(originalAppTitles[6], item.title)) {
                    // Same cap and visibility rule as the other badges, applied to the sum
                    // computed in getSGMarker.
                    if (sgTotal >= 99) {
                        vh.tv_pop.setText("99+");
                    } else {
                        vh.tv_pop.setText(sgTotal + "");
                    }

                    vh.fl_pop.setVisibility(sgTotal > 0 ? View.VISIBLE : View.INVISIBLE);
                    vh.iv_app.setImageResource(R.drawable.ic_grid_page7);
                }else if (TextUtils.equals(originalAppTitles[7], item.title)) {
                    vh.iv_app.setImageResource(R.drawable.ic_grid_page8);
                }else if (TextUtils.equals(originalAppTitles[8], item.title)) {
                    vh.iv_app.setImageResource(R.drawable.ic_grid_page8);
                }
                else if (TextUtils.equals(originalAppTitles[9], item.title)) {
                    vh.iv_app.setImageResource(R.drawable.ic_grid_page9);
                }
                else {
                    // Reached only by titles outside originalAppTitles. initAppMenu creates items
                    // only from that array, so this applies only if the list is filled some other
                    // way.
                    vh.iv_app.setImageResource(R.drawable.ic_home9);
                }
            }
            // Labels are matched on titleDisplay. Two known keys are shortened by dropping the
            // part after the hyphen, "应急管理" maps to itself, and any other display name, including
            // one renamed by the server, is shown as is.
            if (TextUtils.equals("组织架构-网格", item.titleDisplay)) {
                vh.tv_app.setText("组织架构");
            } else if (TextUtils.equals("应急管理", item.titleDisplay)) {
                vh.tv_app.setText("应急管理");
            } else if (TextUtils.equals("执法检查-无锡", item.titleDisplay)) {
                vh.tv_app.setText("执法检查");
            } else {
                vh.tv_app.setText(item.titleDisplay);
            }

            // The listener is set on every bind and captures this position's item, so each tile
            // opens its own module.
            vh.itemView.setOnClickListener(v -> openModule(item, v));
        }
    }


    /**
     * Holds the four views of grid_nine_item. ViewInjectUtil fills the annotated fields from the
     * item view by id in the constructor, so the fields are ready before onBindViewHolder runs.
     */
    class VH extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_app)
        TextView tv_app;
        @ViewInject(id = R.id.tv_pop)
        TextView tv_pop;
        @ViewInject(id = R.id.iv_app)
        ImageView iv_app;
        @ViewInject(id = R.id.fl_pop)
        FrameLayout fl_pop;

        VH(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


    /**
     * 初始化app列表
     */
    private void initAppMenu() {
        // Starts with all ten tiles in array order. If a menu is stored, every tile whose title is
        // not among the stored names is removed, and each kept tile takes the display name at the
        // same index. For example, stored names [originalAppTitles[2], "other"] with displays [D1,
        // D2] keep only tile 2, labelled D1; "other" is ignored. Tile order always follows
        // originalAppTitles, never the stored order. An empty stored menu keeps all ten tiles.
        appTitiles = new ArrayList<>();
        appTitiles.add(new AppItem(originalAppTitles[0], originalAppTitles[0], 0, 0));
        appTitiles.add(new AppItem(originalAppTitles[1], originalAppTitles[1], 0, 0));
        appTitiles.add(new AppItem(originalAppTitles[2], originalAppTitles[2], 0, 0));
        appTitiles.add(new AppItem(originalAppTitles[3], originalAppTitles[3], 0, 0));
        appTitiles.add(new AppItem(originalAppTitles[4], originalAppTitles[4], 0, 0));
        appTitiles.add(new AppItem(originalAppTitles[5], originalAppTitles[5], 0, 0));
        appTitiles.add(new AppItem(originalAppTitles[6], originalAppTitles[6], 0, 0));
        appTitiles.add(new AppItem(originalAppTitles[7], originalAppTitles[7], 0, 0));
        appTitiles.add(new AppItem(originalAppTitles[8], originalAppTitles[8], 0, 0));
        appTitiles.add(new AppItem(originalAppTitles[9], originalAppTitles[9], 0, 0));

        String appMenuStr = SPUtil.getString("user_app_menu");
        if (!TextUtils.isEmpty(appMenuStr)) {
            String[] arr = appMenuStr.split(",");
            //app名称数组，带有中划线的
            String appNames[] = arr;
            String appMenuDisplayStr = SPUtil.getString("user_app_menu_display");
            //app展示的名称数组
            String appDisplayNames[];
            if (!TextUtils.isEmpty(appMenuDisplayStr)) {
                appDisplayNames = appMenuDisplayStr.split(",");
                // If the display list has a different length, it could be indexed past its end or
                // paired with the wrong name, so the menu names themselves are used as labels.
                if (appNames.length != appDisplayNames.length) {
                    appDisplayNames = appNames;
                }
            } else {
                appDisplayNames = appNames;
            }

            // Using the iterator's remove allows tiles to be dropped during the walk without a
            // ConcurrentModificationException.
            Iterator<AppItem> iterator = appTitiles.iterator();
            while (iterator.hasNext()) {
                AppItem item = iterator.next();
                boolean isRemove = true;
                for (int i = 0; i < appNames.length; i++) {
                    String s = appNames[i];
                    if (TextUtils.equals(s, item.title)) {
                        item.title = appNames[i];
                        item.titleDisplay = appDisplayNames[i];
                        isRemove = false;
                        break;
                    }
                }
                if (isRemove) {
                    iterator.remove();
                }
            }
        }

        // A fresh adapter is set on every call, so counts that were already loaded show again
        // through the fields at the next bind.
        adapter = new MyAppAdapter(appTitiles);
        rv_app.setAdapter(adapter);
    }


    /**
     * title is the canonical key that every title comparison matches against, while titleDisplay
     * is only the text shown on the tile.
     */
    class AppItem {
        public String title;
        public String titleDisplay;

        public AppItem(String title, String displayTitle, int count, int img) {
            this.title = title;
            this.titleDisplay = displayTitle;
        }

    }

    @Override
    public void setLayoutId() {
        this.layoutId = R.layout.grid_page;
    }

    @Override
    public void initView() {

        // Pull-to-refresh goes through refreshPage, which reruns initData.
        refreshLayout.setOnRefreshListener(this::refreshPage);

        rv_app.setNestedScrollingEnabled(false);
        rv_app.setFocusable(false);
        rv_app.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Three columns, so all ten tiles fill four rows, with the last row holding a single tile.
        rv_app.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        LoginRecord.object user = LoginUtil.getUserInfo();
        if (user != null) {
            String userName = user.userName;

            String organName = "(" + user.organName + ")";
            user_name.setText(userName + organName);
        }
        // Builds the grid from the menu stored by an earlier session, so tiles appear before
        // getAppResource's reply arrives.
        initAppMenu();

        boolean hasNet = JudgeNetUtil.hasNet(getActivity());
        if (hasNet) {
            getSignatureData();
        }

    }

    @Override
    public void onClick(View v) {
        // The warning icon opens MonitorAccidentActivity with type 1, the uninspected counter
        // opens risk control with the string extra type "2", and the unrectified counter opens the
        // hidden-danger screen.
        switch (v.getId()) {
            case R.id.warning_iv:
                Intent intent = new Intent(getActivity(), MonitorAccidentActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.num_inspect:
                IntentUtil.startActivityWithString(getActivity(), GridRiskControlActivity.class, "type", "2");
                break;
            case R.id.num_rectify:
                IntentUtil.startActivity(getActivity(), HiddenDangerActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Runs only with a logged-in user and an existing view, since the callbacks write into the
        // view fields. The requests run independently with no order among them, except that the
        // menu reply triggers the risk badge fetch.
        LoginRecord.object user = LoginUtil.getUserInfo();
        if (user != null && getView() != null) {
            getPmd(String.valueOf(user.id));
            // The banner is built locally with no request, so it is ready even when offline.
            getAutoRollData();
            getAccidentTips();
            getBoardCount(String.valueOf(user.id));
            getAppResource(String.valueOf(user.enterpriseId));
            selectToDayAccident(String.valueOf(user.enterpriseId));
            selectLoginById(String.valueOf(user.id));
            findAPPNewestNotice();
            getSGMarker();
            getZhCount();
        }


    }


    /**
     * 重置跑马灯情况
     */
    private void setPmdHolder() {
        // The try covers getResources throwing while the fragment is detached, and nextInt
        // throwing when the slogan array is empty. Either failure leaves the marquee as it was.
        try {
            String[] pmd = getResources().getStringArray(R.array.slogan);
            // Picks a random slogan, such as index 2 out of 5, each time a fallback is needed, so
            // repeated failures can show different lines.
            tv_marquee.setText(pmd[new Random().nextInt(pmd.length)]);
            tv_marquee.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新红点信息
     */
    private void updateRedHot() {
        // Only the risk-control count is refreshed here; the other badges are loaded directly from
        // initData.
        LoginRecord.object user = LoginUtil.getUserInfo();
        if (user != null && getView() != null) {
            //巡检项目
            getXjNum(String.valueOf(user.enterpriseId), String.valueOf(user.id));
        }
    }

    /**
     * 获取灾害总数
     */
    private void getZhCount() {
        // The reply's object is the disaster count itself and is copied straight into zhcount for
        // tile 3's badge.
        HttpUtil.getInstance().getIndexDisaRecordListNum(LoginUtil.getUserInfo().enterpriseId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DisasterCountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DisasterCountBean response) {
                        if (response != null && response.code == 1) {
                            zhcount = response.object;
                            adapter.notifyDataSetChanged();
                        }else {
                            DebugUtil.toast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    private void selectLoginById(String userId) {
        // Copies appoName, organCode and parentCode into the user object from LoginUtil, then
        // saves that whole object as JSON under "user_info". The rest of the cached user stays
        // unchanged.
        HttpUtil.getInstance().selectLoginById(userId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<LoginOtherRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(LoginOtherRecord response) {
                        if (response != null && response.getCode() == 1) {
                            LoginRecord.object user = LoginUtil.getUserInfo();
                            if (user != null && response.getObject() != null) {
                                user.appoName = response.getObject().getAppoName();
                                user.organCode = response.getObject().getOrganCode();
                                user.parentCode = response.getObject().getParentCode();
                                SPUtil.put("user_info", GsonUtil.getGson().toJson(user));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.log(TAG, "error");
                    }
                });
    }

    /**
     * 查看事故状态
     */
    private void selectToDayAccident(String enterpriseId) {
        // Skips the request when the stored "accident_time" equals today's date in yyyy-MM-dd
        // form, using the device's default time zone. The date is saved only when an accident is
        // found, so on a day with no accident every refresh asks again.
        String accidentTime = SPUtil.getString("accident_time");
        // 日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(new Date());
        if (!TextUtils.equals(format, accidentTime)) {
            HttpUtil.getInstance().selectToDayAccident(enterpriseId)
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<ToDayAccidentRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so onDestroyView can cancel this request if the view goes away
                            // before the reply.
                            accidentDisposable = d;
                        }

                        @Override
                        public void onSuccess(ToDayAccidentRecord accidentRecord) {
                            if (accidentRecord != null && accidentRecord.code == 1) {
                                if (accidentRecord.object > 0) {
                                    // The date is saved before the dialog is shown, so later
                                    // refreshes on the same day skip the request even if the
                                    // dialog was dismissed.
                                    SPUtil.put("accident_time", sdf.format(new Date()));
                                    VerifyDialog dialog = new VerifyDialog(getContext(),
                                            "正在处于事故状态", "点击查看详情", () -> openEmergencyAccident());
                                    dialog.show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            DebugUtil.log(TAG, "error");
                        }
                    });
        }

    }

    private void openEmergencyAccident() {
        // Opened from the accident dialog's action.
        IntentUtil.startActivity(getActivity(), EmergencyAccidentActivity.class);
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super.onDestroyView means a late reply does not show a dialog for a
        // view that is gone. The field is cleared so a second destroy does nothing.
        if (accidentDisposable != null) {
            accidentDisposable.dispose();
            accidentDisposable = null;
        }
        super.onDestroyView();
    }

}
