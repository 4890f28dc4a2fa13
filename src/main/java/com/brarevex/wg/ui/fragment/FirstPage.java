/*
 * Builds the home screen: a header with the signed-in user's name, department and level, a
 * scrolling marquee message, either a carousel or the newest notice, a card with inspection
 * totals, and a three-column grid of feature entries, each with a count badge. initView wires the
 * views, builds the grid from menu names cached in preferences and fetches the signature photo.
 * initData, which pull-to-refresh also runs, starts several independent network requests, and each
 * callback writes straight into views or preferences. The menu request must finish before the
 * badge counts are fetched, because rebuilding the menu replaces the shared appTitiles items that
 * the count callbacks update.
 */
package com.brarevex.wg.ui.fragment;

import android.annotation.SuppressLint;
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
import com.brarevex.wg.modle.bean.other.AutoRollItemObject;
import com.brarevex.wg.modle.bean.other.EnterpriseHiddenCountRecord;
import com.brarevex.wg.modle.bean.other.HomeBoardRecord;
import com.brarevex.wg.modle.bean.other.LoginOtherRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NewestNoticeRecord;
import com.brarevex.wg.modle.bean.other.PersonalSign;
import com.brarevex.wg.modle.bean.other.RiskWarmingRecord;
import com.brarevex.wg.modle.bean.other.SelectProcessRecord;
import com.brarevex.wg.modle.bean.other.SysMenuRecord;
import com.brarevex.wg.modle.bean.other.TaskCountRecord;
import com.brarevex.wg.modle.bean.other.ToDayAccidentRecord;
import com.brarevex.wg.ui.activity.AttendanceManageActivity;
import com.brarevex.wg.ui.activity.BoardActivity;
import com.brarevex.wg.ui.activity.EarlyWarmingActivity;
import com.brarevex.wg.ui.activity.EducationalTrainingActivity;
import com.brarevex.wg.ui.activity.EmergencyAccidentActivity;
import com.brarevex.wg.ui.activity.EmergencyRescueActivity;
import com.brarevex.wg.ui.activity.EpidemicSituationActivity;
import com.brarevex.wg.ui.activity.HiddenDangerActivity;
import com.brarevex.wg.ui.activity.HospitalDisputeActivity;
import com.brarevex.wg.ui.activity.HospitalLedgerActivity;
import com.brarevex.wg.ui.activity.HospitalManagerActivity;
import com.brarevex.wg.ui.activity.HospitalRubishActivity;
import com.brarevex.wg.ui.activity.InformationSharingActivity;
import com.brarevex.wg.ui.activity.JobTicketActivity;
import com.brarevex.wg.ui.activity.MapGriddingActivity;
import com.brarevex.wg.ui.activity.NoticeDetailActivity;
import com.brarevex.wg.ui.activity.OnLineInfoActivity;
import com.brarevex.wg.ui.activity.RiskGriddingActivity;
import com.brarevex.wg.ui.activity.RiskPatrolActivity;
import com.brarevex.wg.ui.dialog.VerifyDialog;
import com.brarevex.wg.ui.widget.AutoRollLayout;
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

public class FirstPage extends BaseFragment implements View.OnClickListener{




    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;



    @ViewInject(id = R.id.iv_header)
    private CustomShapeImageView iv_header;
    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_department)
    private TextView tv_department;
    @ViewInject(id = R.id.tv_xj_level)
    private TextView tv_xj_level;




    @ViewInject(id = R.id.tv_marquee)
    private TextView tv_marquee;


    @ViewInject(id = R.id.auto_roll_layout)
    private AutoRollLayout auto_roll_layout;
    /**
     * Items handed to the carousel; getAutoRollData clears and refills this same list object each
     * time it runs.
     */
    private List<AutoRollItemObject> autoRollItems = new ArrayList<>();

    @ViewInject(id = R.id.tv_xj_cycle)
    private TextView tv_xj_cycle;
    @ViewInject(id = R.id.tv_wait_polling)
    private TextView tv_wait_polling;
    @ViewInject(id = R.id.tv_wait_change)
    private TextView tv_wait_change;
    @ViewInject(id = R.id.tv_wait_accept)
    private TextView tv_wait_accept;
    @ViewInject(id = R.id.card_view, needClick = true)
    private CardView card_view;


    @ViewInject(id = R.id.rv_app)
    private RecyclerView rv_app;
    /**
     * Replaced by each initAppMenu call; the count callbacks call notifyDataSetChanged on
     * whichever adapter is current at that moment.
     */
    private MyAppAdapter adapter;



    /**
     * Sixteen titles that are both the grid order and the matching keys: an entry's index picks
     * its icon in onBindViewHolder, its screen in openAppActivity, and whether a count request
     * fills its badge (indexes 0, 2 and 6). Stored and server menu names are compared to these
     * texts exactly, so editing one changes which stored names it matches.
     */
    private String[] originalAppTitles = new String[]{"风险管控", "疫情管控","隐患治理","网格责任","调度地图","教育培训",
            "作业票", "信息共享", "医疗台账", "外包管理", "医疗废物","医疗纠纷","考勤管理","预警提醒","在线监测","应急管理"};
    /**
     * Visible grid items, in the same list object the current adapter holds, so count callbacks
     * change items in place and then notify.
     */
    private List<AppItem> appTitiles;
    /**
     * Held only so onDestroyView can dispose the accident query.
     */
    private Disposable accidentDisposable;
    @ViewInject(id = R.id.ll_notice)
    private LinearLayout ll_notice;
    @ViewInject(id = R.id.tv_notice)
    private TextView tv_notice;

    public static final String TAG = "FirstPage";




    /**
     * Empty; every tap in this screen is handled by a lambda attached to the view instead.
     */
    @Override
    public void onClick(View v) {

    }


    @Override
    public void initView() {
        // Pull-to-refresh reruns initData through onRefreshRequested.
        refreshLayout.setOnRefreshListener(layout -> onRefreshRequested(layout));
        // Nested scrolling is turned off so the grid does not take scroll gestures for itself and
        // moves with its parent instead.
        rv_app.setNestedScrollingEnabled(false);
        rv_app.setFocusable(false);
        rv_app.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Three columns: with all sixteen entries kept this gives five full rows and one row
        // holding a single entry.
        rv_app.setLayoutManager(new GridLayoutManager(getActivity(),3));


        // Header is filled from the stored user info here; getBoardCount applies the same logic
        // again after the board response arrives.
        LoginRecord.object user = LoginUtil.getUserInfo();
        if(user != null){
            // Concatenating with an empty string turns a null name into the text "null" rather
            // than failing.
            String userName = user.userName + "";
            tv_name.setText(userName);
            // Selected state, which a marquee TextView needs in order to scroll, is set only for
            // texts longer than three characters: a four-character name is selected, a
            // three-character one is not.
            tv_name.setSelected(userName.length() > 3);
            String deptName = user.organName != null ? user.organName : "";
            tv_department.setText(deptName);
            tv_department.setSelected(deptName.length() > 3);
            int level = user.orgLevel;
            String levelShow;
            // Level 0 gets the no-level text; any other value is inserted as a number, so level 3
            // becomes "级别：部门 3 级".
            if(level==0){
                levelShow = "级别：无级别";
            } else {
                levelShow = "级别：部门 "+level+" 级";
            }
            tv_xj_level.setText(levelShow);
        }


        // Grid is built from the cached menu before any request, so it shows even without network;
        // getAppResource rebuilds it later.
        initAppMenu();

        // Signature data is fetched only here, when a network is present, and not on refresh.
        if (JudgeNetUtil.hasNet(getActivity())){
            getSignatureData();
        }
    }



    @Override
    public void setLayoutId() {
        layoutId = R.layout.first_page;
    }

    private void onRefreshRequested(final RefreshLayout refreshlayout) {
        // Ends the refresh spinner after 200 ms whatever the requests do, since none of them
        // reports completion back to the refresh layout.
        refreshlayout.finishRefresh(200);
        initData();
    }

    /**
     * Does nothing when there is no stored user or the view is not created yet; otherwise it
     * starts seven operations, and only the menu-then-badges chain imposes any order.
     */
    @Override
    public void initData() {
        LoginRecord.object personInfo = LoginUtil.getUserInfo();
        if(personInfo != null){

            // Ids are turned into strings by concatenation, so a numeric id 12 is sent as "12".
            String enterpriseId = personInfo.enterpriseId + "";

            // Every callback below writes into views, so requests are skipped when no view exists.
            if(getView() == null){
                return;
            }
            getPmd(personInfo.id+"");
            // Runs synchronously; the carousel is filled locally without a request.
            getAutoRollData();
            getBoardCount(personInfo.id+"");
            // getAppResource calls updateRedHot itself once its response or error arrives, so
            // badge counts always follow the menu rebuild.
            getAppResource(personInfo.enterpriseId+"");
            selectToDayAccident(enterpriseId);
            selectLoginById(personInfo.id+"");
            findAPPNewestNotice();
        }
    }

    /**
     * title is the key compared with originalAppTitles, titleDisplay is the label shown in the
     * grid, and count is the badge number.
     */
    class AppItem{
        public String title;
        public String titleDisplay;
        public int count;

        public AppItem(String title,String titleDisplay, int count) {
            this.title = title;
            this.titleDisplay = titleDisplay;
            this.count = count;
        }
    }

    private void initAppMenu() {
        // Fresh items start with count 0, so any badges shown before are cleared; counts only
        // reappear once updateRedHot runs again.
        appTitiles = new ArrayList<>();
        appTitiles.add(new AppItem(originalAppTitles[0],originalAppTitles[0], 0));
        appTitiles.add(new AppItem(originalAppTitles[1],originalAppTitles[1], 0));
        appTitiles.add(new AppItem(originalAppTitles[2],originalAppTitles[2], 0));
        appTitiles.add(new AppItem(originalAppTitles[3],originalAppTitles[3], 0));
        appTitiles.add(new AppItem(originalAppTitles[4],originalAppTitles[4], 0));
        appTitiles.add(new AppItem(originalAppTitles[5],originalAppTitles[5], 0));
        appTitiles.add(new AppItem(originalAppTitles[6],originalAppTitles[6], 0));
        appTitiles.add(new AppItem(originalAppTitles[7],originalAppTitles[7], 0));
        appTitiles.add(new AppItem(originalAppTitles[8],originalAppTitles[8], 0));
        appTitiles.add(new AppItem(originalAppTitles[9],originalAppTitles[9], 0));
        appTitiles.add(new AppItem(originalAppTitles[10],originalAppTitles[10], 0));
        appTitiles.add(new AppItem(originalAppTitles[11],originalAppTitles[11], 0));
        appTitiles.add(new AppItem(originalAppTitles[12],originalAppTitles[12], 0));
        appTitiles.add(new AppItem(originalAppTitles[13],originalAppTitles[13], 0));
        appTitiles.add(new AppItem(originalAppTitles[14],originalAppTitles[14], 0));
        appTitiles.add(new AppItem(originalAppTitles[15],originalAppTitles[15], 0));
        // Keep only the menus stored for this user, with their display names
        String str = SPUtil.getString("user_app_menu");
        // When nothing is stored, all sixteen entries stay in the grid.
        if(!TextUtils.isEmpty(str)){
            // String.split drops trailing empty strings, so "A,B," yields two names.
            String[] menus = str.split(",");
            String str1 = SPUtil.getString("user_app_menu_display");
            // Labels default to the menu names themselves when no display list is stored.
            String[] menusDisplay = menus;
            if(!TextUtils.isEmpty(str1)){
                menusDisplay = str1.split(",");
                // Names and labels are matched by position, so a length mismatch falls back to the
                // names; for example "A,B,C" with "X,Y" shows A, B and C. A comma inside a label
                // would also change the count and take this branch.
                if(menus.length != menusDisplay.length){
                    menusDisplay = menus;
                }
            }
            // Walks the master-ordered list, so the grid keeps originalAppTitles order rather than
            // the stored order; stored names not among the sixteen are ignored, and for a
            // duplicated name the first position supplies the label.
            Iterator<AppItem> it = appTitiles.iterator();
            while(it.hasNext()){
                AppItem item = it.next();
                boolean menuExisted = false;
                for(int i=0; i<menus.length; i++){
                    if(TextUtils.equals(menus[i],item.title)){
                        menuExisted = true;
                        item.title = menus[i];
                        item.titleDisplay = menusDisplay[i];
                        break;
                    }
                }
                if(!menuExisted){
                    // Iterator.remove is what allows deleting while iterating; removing through
                    // the list here would throw ConcurrentModificationException.
                    it.remove();
                }
            }
        }

        // A new adapter is created and set on each call, replacing the previous one on rv_app.
        adapter = new MyAppAdapter(appTitiles);
        rv_app.setAdapter(adapter);
    }


    class MyAppAdapter extends RecyclerView.Adapter<VH>{
        List<AppItem> titles;

        public MyAppAdapter(List<AppItem> titles) {
            this.titles = titles;
        }

        @Override
        public int getItemViewType(int position) {
            // Every cell uses the same layout, so there is only one view type.
            return 0;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView can attach the cell itself
            // while still using the parent's layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nine_grid_item,parent,false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            AppItem item = titles.get(position);
            // Icon is chosen by the title's index; index 15 and any unmatched title both fall
            // through to the final else icon.
            if(TextUtils.equals(originalAppTitles[0],item.title)){
                holder.iv_app.setImageResource(R.drawable.ic_home1);
            } else if(TextUtils.equals(originalAppTitles[1],item.title)){
                holder.iv_app.setImageResource(R.drawable.ic_home13);
            } else if(TextUtils.equals(originalAppTitles[2],item.title)){
                holder.iv_app.setImageResource(R.drawable.ic_home2);
            } else if(TextUtils.equals(originalAppTitles[3],item.title)){
                holder.iv_app.setImageResource(R.drawable.ic_home3);
            } else if(TextUtils.equals(originalAppTitles[4],item.title)){
                holder.iv_app.setImageResource(R.drawable.ic_home15);
            } else if(TextUtils.equals(originalAppTitles[5],item.title)){
                holder.iv_app.setImageResource(R.drawable.ic_home4);
            } else if(TextUtils.equals(originalAppTitles[6],item.title)){
                holder.iv_app.setImageResource(R.drawable.ic_home5);
            } else if(TextUtils.equals(originalAppTitles[7],item.title)){
                holder.iv_app.setImageResource(R.drawable.ic_home7);
            } else if(TextUtils.equals(originalAppTitles[8],item.title)){
                holder.iv_app.setImageResource(R.drawable.ic_home10);
            } else if(TextUtils.equals(originalAppTitles[9],item.title)){
                holder.iv_app.setImageResource(R.drawable.ic_home11);
            } else if(TextUtils.equals(originalAppTitles[10],item.title)){
                holder.iv_app.setImageResource(R.drawable.ic_home12);
            } else if(TextUtils.equals(originalAppTitles[11],item.title)){
                holder.iv_app.setImageResource(R.drawable.ic_home16);
            } else if(TextUtils.equals(originalAppTitles[12],item.title)){
                holder.iv_app.setImageResource(R.drawable.ic_home14);
            } else if(TextUtils.equals(originalAppTitles[13],item.title)){
                holder.iv_app.setImageResource(R.drawable.ic_home6);
            } else if(TextUtils.equals(originalAppTitles[14],item.title)){
                holder.iv_app.setImageResource(R.drawable.ic_home8);
            }else {
                holder.iv_app.setImageResource(R.drawable.ic_home9);
            }
            holder.tv_app.setText(item.titleDisplay);

            // Badge text caps at three digits: a count of 1500 shows "999+", a count of 42 shows
            // "42".
            if(item.count >= 999){
                holder.tv_pop.setText("999+");
            } else {
                holder.tv_pop.setText(item.count+"");
            }

            // INVISIBLE rather than GONE keeps the badge's space so cells stay aligned; a count of
            // zero or less hides it.
            holder.fl_pop.setVisibility(item.count <= 0 ? View.INVISIBLE : View.VISIBLE);

            // Captures the item object itself; later count changes mutate that object and the
            // rebind after notify shows them.
            holder.itemView.setOnClickListener(v->{
                openAppActivity(item, v);
            });
        }

        /**
         * Maps the title to a screen using the same index order as the icons; an unmatched title
         * leaves clx null and nothing opens, and nothing opens either when the fragment has no
         * activity.
         */
        private void openAppActivity(AppItem item, View v) {
            FragmentActivity activity = getActivity();
            Class clx = null;
            if(TextUtils.equals(originalAppTitles[0],item.title)){
                clx = RiskPatrolActivity.class;
            } else if(TextUtils.equals(originalAppTitles[1],item.title)){
                clx = EpidemicSituationActivity.class;
            } else if(TextUtils.equals(originalAppTitles[2],item.title)){
                clx = HiddenDangerActivity.class;
            } else if(TextUtils.equals(originalAppTitles[3],item.title)){
                clx = RiskGriddingActivity.class;
            } else if(TextUtils.equals(originalAppTitles[4],item.title)){
                clx = MapGriddingActivity.class;
            } else if(TextUtils.equals(originalAppTitles[5],item.title)){
                clx = EducationalTrainingActivity.class;
            } else if(TextUtils.equals(originalAppTitles[6],item.title)){
                clx = JobTicketActivity.class;
            } else if(TextUtils.equals(originalAppTitles[7],item.title)){
                clx = InformationSharingActivity.class;
            } else if(TextUtils.equals(originalAppTitles[8],item.title)){
                clx = HospitalLedgerActivity.class;
            } else if(TextUtils.equals(originalAppTitles[9],item.title)){
                clx = HospitalManagerActivity.class;
            } else if(TextUtils.equals(originalAppTitles[10],item.title)){
                clx = HospitalRubishActivity.class;
            } else if(TextUtils.equals(originalAppTitles[11],item.title)){
                clx = HospitalDisputeActivity.class;
            } else if(TextUtils.equals(originalAppTitles[12],item.title)){
                clx = AttendanceManageActivity.class;
            } else if(TextUtils.equals(originalAppTitles[13],item.title)){
                clx = EarlyWarmingActivity.class;
            } else if(TextUtils.equals(originalAppTitles[14],item.title)){
                clx = OnLineInfoActivity.class;
            } else if(TextUtils.equals(originalAppTitles[15],item.title)){
                clx = EmergencyRescueActivity.class;
            }
            if(activity != null && clx != null){
                IntentUtil.startActivity(activity, clx);
            }
        }

        @Override
        public int getItemCount() {
            return titles != null ? titles.size() : 0;
        }
    }
    /**
     * The constructor fills the annotated fields from itemView through ViewInjectUtil, using the
     * ids given in the annotations.
     */
    class VH extends RecyclerView.ViewHolder{
        @ViewInject(id = R.id.iv_app)
        ImageView iv_app;
        @ViewInject(id = R.id.tv_app)
        TextView tv_app;
        @ViewInject(id = R.id.fl_pop)
        FrameLayout fl_pop;
        @ViewInject(id = R.id.tv_pop)
        TextView tv_pop;
        VH(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }



    // 查询企业对应的同期事故
    private void selectToDayAccident(String enterpriseId){
        // This key holds the last date the accident dialog was shown; a matching date for today
        // skips the request entirely.
        String fixDate = "accident_time";
        String lastAccidentTime = SPUtil.getString(fixDate);
        // Dates are compared as "yyyy-MM-dd" strings formatted in the device's default time zone,
        // so the gate resets at local midnight.
        String strTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if(TextUtils.equals(strTime,lastAccidentTime)){
            return;
        }
        HttpUtil.getInstance().selectToDayAccident(enterpriseId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ToDayAccidentRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The accident subscription is the one whose disposable is kept, so
                        // onDestroyView can cancel it.
                        accidentDisposable = d;
                    }

                    @Override
                    public void onSuccess(ToDayAccidentRecord record) {
                        // object is the accident count; only a positive value records the date and
                        // shows the dialog, so days without an accident query again on every
                        // initData.
                        if(record != null && record.code == 1){
                            if(record.object > 0){
                                // Today's date is saved before the dialog is shown, so later
                                // refreshes on the same day return early and the dialog appears at
                                // most once per day.
                                SPUtil.put(fixDate,new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                                // Confirming the dialog opens EmergencyAccidentActivity.
                                VerifyDialog dialog = new VerifyDialog(getContext(), "正在处于事故状态", "点击查看详情", () -> openEmergencyAccidentActivity());
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.log("FirstPage","error");
                    }
                });
    }

    private void openEmergencyAccidentActivity() {
        IntentUtil.startActivity(getActivity(), EmergencyAccidentActivity.class);
    }


    // set running text
    private void setPmdHolder() {
        try {
            // Fragment.getResources throws when the fragment is not attached, and nextInt throws
            // for an empty slogan array; both are caught here and the marquee keeps its old text.
            String[] slogan = getResources().getStringArray(R.array.slogan);
            int index = new Random().nextInt(slogan.length);
            tv_marquee.setText(slogan[index]);
            // A marquee TextView scrolls only while selected, so selection is set after every text
            // change.
            tv_marquee.setSelected(true);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the first risk warning's recipientDetail in the marquee; a failed code, an empty list,
     * a null item, empty text or a request error all fall back to a random local slogan through
     * setPmdHolder.
     */
    private void getPmd(String userId) {
        HttpUtil.getInstance().getRiskWarning(userId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskWarmingRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RiskWarmingRecord record) {
                        boolean isNormalData = true;
                        // Only the first element of the list is used; the rest are ignored.
                        if(record != null && record.code == 1 && record.object != null && record.object.size() > 0){
                            RiskWarmingRecord.ObjectBean item = record.object.get(0);
                            if(item != null && !TextUtils.isEmpty(item.recipientDetail)){
                                String pmdText = item.recipientDetail;
                                if(TextUtils.isEmpty(pmdText)){
                                    isNormalData = false;
                                } else {
                                    tv_marquee.setText(pmdText);
                                    tv_marquee.setSelected(true);
                                }
                            } else {
                                isNormalData = false;
                            }
                        } else {
                            isNormalData = false;
                        }
                        if(!isNormalData){
                            setPmdHolder();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setPmdHolder();
                    }
                });
    }

    /**
     * Rebuilds the carousel list locally each time, then turns on auto-roll.
     */
    private void getAutoRollData() {
        if(autoRollItems == null){
            autoRollItems = new ArrayList<>();
        }
        if(autoRollItems.size() > 0){
            autoRollItems.clear();
        }
        autoRollItems.add(new AutoRollItemObject("","","",""));
        autoRollItems.add(new AutoRollItemObject("","","",""));
        if(autoRollItems.size() > 0){
            AutoRollItemObject firstItem = autoRollItems.get(0);
            AutoRollItemObject lastItem = autoRollItems.get(autoRollItems.size()-1);
            // Wraps the list for looping: [A, B] becomes [B, A] after inserting the last item at
            // the front, then [B, A, B, A] after appending the first, so the same two objects each
            // appear twice.
            autoRollItems.add(0,lastItem);
            autoRollItems.add(firstItem);
        } else {
            DebugUtil.toastTest("轮播图数据为空");
        }
        auto_roll_layout.setItems(autoRollItems);
        // Auto-roll is enabled only after the items are set, so the carousel always has the
        // wrapped list when it starts rolling.
        auto_roll_layout.setAllowAutoRoll(true);
    }

    /**
     * Fills the summary card from the first board entry and refreshes the header; the card only
     * becomes clickable after such a response.
     */
    private void getBoardCount(String userId) {
        HttpUtil.getInstance().getHomeBoard(userId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<HomeBoardRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeBoardRecord record) {
                        if(record != null && record.code == 1 && record.object != null
                                && record.object.size() > 0){
                            HomeBoardRecord.ObjectBean item = record.object.get(0);
                            if(item != null){
                                // subordinates arrives as a string; null or empty becomes "0" so
                                // the no-subordinates text is shown.
                                String subordinateCount = item.subordinates;
                                if(TextUtils.isEmpty(subordinateCount)){
                                    subordinateCount = "0";
                                }

                                int unInspect = item.unInspect;
                                int unRectification = item.unRectification;
                                int unConfirmed = item.unAcceptance;

                                // Reapplies the header from stored user info, the same logic as
                                // initView, so a refresh also picks up stored changes.
                                LoginRecord.object personInfo = LoginUtil.getUserInfo();
                                if(personInfo != null){
                                    String userName = personInfo.userName + "";
                                    tv_name.setText(userName);
                                    tv_name.setSelected(userName.length() > 3);

                                    String deptName = personInfo.organName != null ? personInfo.organName : "";
                                    tv_department.setText(deptName);
                                    tv_department.setSelected(deptName.length() > 3);

                                    int level = personInfo.orgLevel;
                                    String levelShow;
                                    if(level==0){
                                        levelShow = "级别：无级别";
                                    } else {
                                        levelShow = "级别：部门 "+level+" 级";
                                    }
                                    tv_xj_level.setText(levelShow);
                                }

                                String subordinateShow;
                                // "0" or empty gives the no-subordinates text; any other string is
                                // inserted as-is, so "5" becomes "直属 5 人".
                                if(TextUtils.equals("0",subordinateCount) || TextUtils.isEmpty(subordinateCount)){
                                    subordinateShow = "无直属人员";
                                } else {
                                    subordinateShow = "直属 "+subordinateCount+" 人";
                                }
                                // All four lines are selected so any of them that overflows can
                                // scroll as a marquee.
                                tv_xj_cycle.setSelected(true);
                                tv_wait_polling.setSelected(true);
                                tv_wait_change.setSelected(true);
                                tv_wait_accept.setSelected(true);
                                tv_xj_cycle.setText(subordinateShow);
                                // Html.fromHtml turns the font tag into a color span, so only the
                                // number is colored: 7 gives "<font color=#FA8202>7</font>" inside
                                // the sentence.
                                tv_wait_polling.setText(Html.fromHtml("未巡检：共 "+ getNumFont("#FA8202",unInspect) +" 条"));
                                tv_wait_change.setText(Html.fromHtml("待整改：共 "+ getNumFont("#FF3333",unRectification) +" 条"));
                                tv_wait_accept.setText(Html.fromHtml("待验收：共 "+ getNumFont("#33CC00",unConfirmed) +" 条"));

                                // Listener is attached only here, after a successful response with
                                // at least one item.
                                card_view.setOnClickListener(v->openBoardActivity(v));
                            }
                        }
                    }

                    private void openBoardActivity(View v) {
                        IntentUtil.startActivity(getActivity(), BoardActivity.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.log("FirstPage","error");
                    }
                });
    }


    /**
     * Copies appoName, organCode and parentCode from the server into the saved user info, leaving
     * its other fields as they were; nothing happens when no user is saved or the response has no
     * object.
     */
    private void selectLoginById(String userId){
        HttpUtil.getInstance().selectLoginById(userId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<LoginOtherRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(LoginOtherRecord record) {
                        if(record != null && record.getCode() == 1){
                            LoginRecord.object localSavedData = LoginUtil.getUserInfo();
                            if(localSavedData != null && record.getObject() != null){
                                localSavedData.appoName = record.getObject().getAppoName();
                                localSavedData.organCode = record.getObject().getOrganCode();
                                localSavedData.parentCode = record.getObject().getParentCode();
                                // The merged record is serialized with Gson and written back under
                                // "user_info", overwriting the previous JSON.
                                String finalDataJson = GsonUtil.getGson().toJson(localSavedData);
                                SPUtil.put("user_info",finalDataJson);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.log("FirstPage","error");
                    }
                });
    }

    /**
     * Wraps the number in an HTML font tag for Html.fromHtml; ("#33CC00", 4) returns "<font
     * color=#33CC00>4</font>".
     */
    private String getNumFont(String colorHex, int number) {
        return "<font color="+colorHex+">" + number + "</font>";
    }


    /**
     * Starts the three badge-count requests with the same user and view guards as initData;
     * getAppResource calls it so the counts land on the rebuilt menu items.
     */
    private void updateRedHot(){
        LoginRecord.object personInfo = LoginUtil.getUserInfo();
        if(personInfo != null){
            String enterpriseId = personInfo.enterpriseId + "";
            if(getView() == null){
                return;
            }
            getXjNum(enterpriseId,personInfo.id+"");
            getEnterpriseCount(enterpriseId);
            selectProcessAll(personInfo.id+"");
        }
    }

    private void getXjNum(String enterpriseId, String userId) {
        HttpUtil.getInstance().getTaskCount(enterpriseId,userId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<TaskCountRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(TaskCountRecord record) {
                        if(record != null && record.code == 1 && record.object != null){
                            TaskCountRecord.ObjectBean item = record.object;
                            if(item != null){
                                // Badge is the sum of five task counters; for example 2 + 1 + 0 +
                                // 3 + 4 gives 10.
                                int totalCount = item.unInspect + item.rectifyCount + item.noRectifyCount + item.acceptCount + item.needAcceptCnt;
                                // Every item is scanned because an entry's position changes once
                                // the menu is filtered; if the entry is hidden, no item matches
                                // and the count is dropped.
                                for(AppItem appItem : appTitiles){
                                    if(TextUtils.equals(originalAppTitles[0],appItem.title)){
                                        appItem.count = totalCount;
                                    }
                                }
                                // Each count callback redraws the whole grid, in whatever order
                                // the three responses arrive.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.log("FirstPage","error");
                    }
                });
    }
    private void getEnterpriseCount(String enterpriseId) {
        HttpUtil.getInstance().getEnterpriseHiddenCount(enterpriseId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<EnterpriseHiddenCountRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(EnterpriseHiddenCountRecord record) {
                        if(record != null && record.code == 1 && record.object != null){
                            EnterpriseHiddenCountRecord.ObjectBean item = record.object;
                            if(item != null){
                                // Hidden-danger badge adds unRectified and failed-acceptance
                                // counts: 3 and 2 give 5.
                                int totalCount = item.unRectification + item.acceptanceFailure;
                                for(AppItem appItem : appTitiles){
                                    if(TextUtils.equals(originalAppTitles[2],appItem.title)){
                                        appItem.count = totalCount;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.log("FirstPage","error");
                    }
                });
    }
    private void selectProcessAll(String userId) {
        HttpUtil.getInstance().selectProcessAll(userId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SelectProcessRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SelectProcessRecord selectProcessRecord) {
                        if(selectProcessRecord != null && selectProcessRecord.code == 1){
                            for(AppItem appItem : appTitiles){
                                if(TextUtils.equals(originalAppTitles[6],appItem.title)){
                                    // The response object is used directly as the badge count for
                                    // the entry at index 6.
                                    appItem.count = selectProcessRecord.object;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.log("FirstPage","error");
                    }
                });
    }

    /**
     * Persists the server's menu names and labels as two comma lists of equal length, rebuilds the
     * grid from them, then fetches badge counts.
     */
    private void getAppResource(String enterpriseId) {
        HttpUtil.getInstance().findSysMenuNameList(enterpriseId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SysMenuRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SysMenuRecord sysMenuRecord) {
                        if(sysMenuRecord != null && sysMenuRecord.code == 1){
                            List<SysMenuRecord.ObjectBean> list = sysMenuRecord.object;
                            if(list != null && list.size() > 0){
                                StringBuffer sb = new StringBuffer();
                                StringBuffer sb2 = new StringBuffer();
                                // Commas go only between entries, so three menus give "A,B,C" with
                                // no trailing comma.
                                for(int i=0; i< sysMenuRecord.object.size(); i++){
                                    if(i != 0){
                                        sb.append(",");
                                        sb2.append(",");
                                    }
                                    sb.append(sysMenuRecord.object.get(i).menuName);
                                    // A null displayName falls back to menuName, so both lists
                                    // keep the same number of entries and initAppMenu's length
                                    // check passes.
                                    sb2.append(sysMenuRecord.object.get(i).displayName != null ? sysMenuRecord.object.get(i).displayName : sysMenuRecord.object.get(i).menuName);
                                }
                                SPUtil.put("user_app_menu",sb.toString());
                                SPUtil.put("user_app_menu_display",sb2.toString());
                                // Runs only for a non-empty list; an empty or failed response
                                // keeps the previously stored menu.
                                initAppMenu();
                            }
                        }
                        /**
                         * ⚠️ 加载完菜单之后，才能加载各项数量角标
                         */
                        updateRedHot();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.log("FirstPage","error");
                        // Badges are still fetched on error, against the grid built from the
                        // cached menu.
                        updateRedHot();
                    }
                });
    }

    private void getSignatureData() {
        LoginRecord.object personInfo = LoginUtil.getUserInfo();
        // No request is made without a stored user.
        if(personInfo == null){
            return;
        }
        HttpUtil.getInstance().getPersonalSignData(personInfo.id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<PersonalSign>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PersonalSign personalSign) {
                        if(personalSign != null && personalSign.getCode() == 1){
                            // Stores the signature photo under "psd" when the response code is 1
                            // and the response carries a signature.
                            if(personalSign.getObject() != null){
                                SPUtil.put("psd",personalSign.getObject().getPhoto());
                            }
                        } else {
                            // A response whose code is not 1 shows a toast and leaves the stored
                            // photo untouched.
                            DebugUtil.toast("获取签名数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors show the exception message as a toast.
                        DebugUtil.toast(e.getMessage());
                    }
                });
    }


    /**
     * Notice row and carousel are shown exclusively: a notice hides the carousel, while no notice
     * or an error shows it again.
     */
    private void findAPPNewestNotice() {
        HttpUtil.getInstance().findAPPNewestNotice("" + LoginUtil.getUserInfo().id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<NewestNoticeRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(NewestNoticeRecord record) {
                        if(record != null && record.code == 1 && record.object != null){
                            ll_notice.setVisibility(View.VISIBLE);
                            auto_roll_layout.setVisibility(View.GONE);
                            tv_notice.setText(record.object.title);
                            // Listener captures this response, so a tap opens the detail with this
                            // notice's title and content as the "title" and "content" extras.
                            ll_notice.setOnClickListener(view -> openNoticeDetail(record,view));
                        } else {
                            ll_notice.setVisibility(View.GONE);
                            auto_roll_layout.setVisibility(View.VISIBLE);
                        }
                    }

                    private void openNoticeDetail(NewestNoticeRecord record, View view) {
                        IntentUtil.startActivityWithTwoString(getActivity(), NoticeDetailActivity.class
                        ,"title",record.object.title,"content",record.object.content);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.log(TAG,"error");
                        ll_notice.setVisibility(View.GONE);
                        auto_roll_layout.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing stops the accident callback, so a late result cannot open its dialog after the
        // view is gone; the field is cleared so this runs once per subscription.
        if (accidentDisposable != null) {
            accidentDisposable.dispose();
            accidentDisposable = null;
        }
        // super is called after disposal, so the subscription is cancelled before the base class
        // tears the view down.
        super.onDestroyView();
    }

}
