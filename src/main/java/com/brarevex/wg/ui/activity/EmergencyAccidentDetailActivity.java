/*
 * Shows one accident's details as a single scrolling list built from a server response, with
 * buttons that change the accident's state. init reads the accident id and role flags from the
 * launching Intent, and initView triggers an automatic refresh that runs getData. getData rebuilds
 * the shared list of typed AnyItem rows and sets which buttons show, and MyAdapter maps each row
 * type to one of two holder layouts. Tapping a row opens an edit or view screen with request code
 * 100, and a 101 result reloads the list; opening an unviewed row also posts a view mark through
 * look, which reloads on success. The end and recovery buttons post a new state through
 * updateAccident, which finishes this screen with result 101.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentDetailRecord;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentLookBean;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentUpdateBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:事故详情
 */
public class EmergencyAccidentDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "EmergencyAccidentDetailActivity";


    /**
     * Pull-to-refresh container. Its listener is the path for the first load and for manual
     * reloads. Both getData callbacks end its spinner.
     */
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Reads the shared list when binding. getData is the only place that fills the list, and it
     * clears it first.
     */
    private MyAdapter myAdapter;
    /**
     * Each AnyItem's type, from 0 to 6, picks the row layout and the class its object is cast to
     * in onBindViewHolder.
     */
    private List<AnyItem> list;

    /**
     * onClick handles this id. getData sets it VISIBLE when the accident state is 2 but never
     * hides it again.
     */
    @ViewInject(id = R.id.btn_end,needClick = true)
    private Button btn_end;
    /**
     * Opens the report screen. Its visibility is recomputed on every successful load from
     * enterpriseSecurityFirst.
     */
    @ViewInject(id = R.id.btn_commit,needClick = true)
    private Button btn_commit;
    /**
     * getData sets it VISIBLE when the accident state is 1 and, like btn_end, never hides it.
     */
    @ViewInject(id = R.id.btn_recovery,needClick = true)
    private Button btn_recovery;


    /**
     * Accident id from the launching Intent, -1 if absent. It is sent when fetching and updating,
     * and it is used as aid for new entries and for the plan view mark.
     */
    private int id;
    /**
     * Only the value 1 shows btn_commit. The -1 default hides it.
     */
    private int enterpriseSecurityFirst;
    // 安全监管部门
    private int safetySupervisionDepartment;
    /**
     * Forwarded only to the report screen opened by btn_commit.
     */
    private String time;

    /**
     * Shown only for the duration of updateAccident's request.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency_accident_detail_activity;
    }

    @Override
    public void init() {
        id = getIntent().getIntExtra("id",-1);
        time = getIntent().getStringExtra("time");
        enterpriseSecurityFirst = getIntent().getIntExtra("enterpriseSecurityFirst",-1);
        safetySupervisionDepartment = getIntent().getIntExtra("safetySupervisionDepartment",-1);
        setTitleStr("事故详情");

        list = new ArrayList<>();
        myAdapter = new MyAdapter();

        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        // The layout argument is ignored; every refresh simply reloads through getData.
        refreshLayout.setOnRefreshListener((layout) -> onRefresh(layout));

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);

        // Starts a refresh programmatically after a short delay. The final false lets the refresh
        // listener run as well as the animation, which performs the first load; without this call
        // the list stays empty until the user pulls down.
        refreshLayout.autoRefresh(200,100,1f,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == 101){
            getData();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Fetches the accident with the logged-in user's id and the department flag, all sent as
     * strings, so a missing extra is sent as "-1". On success it rebuilds list and notifies the
     * adapter.
     */
    private void getData() {
        LoginRecord.object record = LoginUtil.getUserInfo();
        HttpUtil.getInstance().selectByIdAccident(id+"",record.id+"",safetySupervisionDepartment+"").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<EmergencyAccidentDetailRecord>() {
            @Override
            public void onError(Throwable e) {
                // Ends the spinner on failure too, so it does not stay stuck after a network
                // error.
                refreshLayout.finishRefresh(200);
                DebugUtil.toast("网络异常~");
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(EmergencyAccidentDetailRecord record) {
                refreshLayout.finishRefresh(200);
                // A non-1 code shows the server message and keeps the previous rows unchanged.
                if (record == null || record.getCode()!= 1){
                    DebugUtil.toast(record.getMessage());
                    return;
                }
                // A success code with no object also keeps the previous rows and buttons.
                if (record.getObject() == null){
                    return;
                }
                EmergencyAccidentDetailRecord.ObjectBean bean = record.getObject();
                btn_commit.setVisibility(enterpriseSecurityFirst == 1?View.VISIBLE:View.GONE);
                // Example: state 1 shows btn_recovery and state 2 shows btn_end. Any other state
                // leaves both as they were, so a button shown by an earlier load stays visible
                // after the state changes.
                if (safetySupervisionDepartment == 1){
                    if (bean.getState()==1){
                        btn_recovery.setVisibility(View.VISIBLE);
                    }else if (bean.getState() == 2){
                        btn_end.setVisibility(View.VISIBLE);
                    }
                }
                // Rows are added in a fixed order: plan (0), report card (1), messages (2), help
                // card (3), helps (4), letter card (5), letters (6). The cards are skipped when
                // the state is 3 or 4. Example: state 1 with a plan, two messages, no helps and
                // one letter gives types 0,1,2,2,3,5,6, which is seven rows.
                list.clear();
                if (bean.getContingencyPlans()!=null){
                    list.add(new AnyItem(0,bean.getContingencyPlans()));
                }
                if (bean.getState() != 3 && bean.getState() !=4){
                    list.add(new AnyItem(1,new Object()));
                }
                if (bean.getAccidentMessageList() !=null && bean.getAccidentMessageList().size()>0){
                    for (EmergencyAccidentDetailRecord.ObjectBean.AccidentMessageListBean accidentMessageListBean : bean.getAccidentMessageList()) {
                        list.add(new AnyItem(2,accidentMessageListBean));
                    }
                }
                if (bean.getState() != 3 && bean.getState() !=4){
                    list.add(new AnyItem(3,new Object()));
                }
                if (bean.getAccidentHelpList() !=null && bean.getAccidentHelpList().size()>0){
                    for (EmergencyAccidentDetailRecord.ObjectBean.AccidentHelpListBean accidentHelpListBean : bean.getAccidentHelpList()) {
                        list.add(new AnyItem(4,accidentHelpListBean));
                    }
                }
                if (bean.getState() != 3 && bean.getState() !=4){
                    list.add(new AnyItem(5,new Object()));
                }
                if (bean.getOfficialLetterList() !=null && bean.getOfficialLetterList().size()>0){
                    for (EmergencyAccidentDetailRecord.ObjectBean.OfficialLetterListBean officialLetterListBean : bean.getOfficialLetterList()) {
                        list.add(new AnyItem(6,officialLetterListBean));
                    }
                }

                // A full notify is needed because the rebuild can shift every position.
                myAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * An inner (non-static) class, so it reads the activity's list, id and
     * safetySupervisionDepartment directly and starts activities on the outer instance.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Returns the row's stored type unchanged, so the view types are exactly 0 to 6.
            AnyItem item = list.get(position);
            return item.type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The card types 1, 3 and 5 use the camera item layout as VH1, and every other type
            // uses the detail layout as VH2. Both layouts are inflated with no parent, which is
            // why each holder sets its own layout params.
            if (viewType == 1 || viewType == 3 || viewType == 5){
                return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.emergency_accident_camera_item,null));
            }else {
                return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.emergency_accident_detail_item,null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            AnyItem item  = list.get(i);
            switch (getItemViewType(i)){
                case 0:
                    EmergencyAccidentDetailRecord.ObjectBean.ContingencyPlansBean contingencyPlansBean = (EmergencyAccidentDetailRecord.ObjectBean.ContingencyPlansBean) item.object;
                    VH2 vh2 = (VH2) holder;
                    vh2.tv_name.setText("应急预案");
                    vh2.tv_time_label.setText("事故发生时间：");
                    vh2.tv_time.setText(contingencyPlansBean.getCreateTime());

                    vh2.tv_people_label.setText("应急预案：");
                    vh2.tv_people.setText(contingencyPlansBean.getPlanFile());

                    // Tapping the plan opens its attached files rather than the update screen.
                    vh2.card.setOnClickListener((view -> openPlanFiles(contingencyPlansBean,view)));

                    vh2.tv_view.setVisibility(View.VISIBLE);
                    // An isLook of 0 gives a red "not viewed" badge; any other value gives a green
                    // "viewed" badge.
                    if (contingencyPlansBean.getIsLook() == 0){
                        vh2.tv_view.setText("未查看");
                        vh2.tv_view.setBackgroundResource(R.drawable.bg_drawable_red);
                    }else{
                        vh2.tv_view.setText("已查看");
                        vh2.tv_view.setBackgroundResource(R.drawable.bg_drawable_green);
                    }
                    // Plans have no review state, so the state badge is hidden.
                    vh2.tv_state.setVisibility(View.GONE);
                    break;
                case 1:
                    VH1 vh1 = (VH1) holder;
                    // Set explicitly because a recycled VH1 may have been hidden by case 5.
                    vh1.card.setVisibility(View.VISIBLE);
                    vh1.tv_name.setText("上报信息");
                    vh1.card.setOnClickListener((view -> addMessage(view)));
                    break;
                case 2:
                    EmergencyAccidentDetailRecord.ObjectBean.AccidentMessageListBean messageListBean = (EmergencyAccidentDetailRecord.ObjectBean.AccidentMessageListBean) item.object;
                    VH2 vh2_2 = (VH2) holder;
                    vh2_2.tv_name.setText("事故信息");
                    vh2_2.tv_time_label.setText("发送时间：");
                    vh2_2.tv_time.setText(messageListBean.getCreateTime());

                    vh2_2.tv_people_label.setText("发送人员：");
                    vh2_2.tv_people.setText(messageListBean.getFindUserName());

                    vh2_2.tv_view.setVisibility(View.VISIBLE);
                    vh2_2.tv_state.setVisibility(View.VISIBLE);
                    if (messageListBean.getIsLook() == 0){
                        vh2_2.tv_view.setText("未查看");
                        vh2_2.tv_view.setBackgroundResource(R.drawable.bg_drawable_red);
                    }else{
                        vh2_2.tv_view.setText("已查看");
                        vh2_2.tv_view.setBackgroundResource(R.drawable.bg_drawable_green);
                    }
                    // State 1 shows a green "reported", state 2 a blue "false alarm cancelled",
                    // and any other value a red "pending review".
                    if (messageListBean.getState() == 1){
                        vh2_2.tv_state.setText("已通报");
                        vh2_2.tv_state.setBackgroundResource(R.drawable.bg_drawable_green);
                    }else if (messageListBean.getState() == 2){
                        vh2_2.tv_state.setText("误报取消");
                        vh2_2.tv_state.setBackgroundResource(R.drawable.bg_drawable_blue);
                    }else {
                        vh2_2.tv_state.setText("待审核");
                        vh2_2.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                    }
                    vh2_2.card.setOnClickListener((view -> openMessage(messageListBean,view)));
                    break;
                case 3:
                    VH1 vh3 = (VH1) holder;
                    vh3.card.setVisibility(View.VISIBLE);
                    vh3.tv_name.setText("请求救助");
                    vh3.card.setOnClickListener((view -> addHelp(view)));
                    break;
                case 4:
                    EmergencyAccidentDetailRecord.ObjectBean.AccidentHelpListBean helpListBean = (EmergencyAccidentDetailRecord.ObjectBean.AccidentHelpListBean) item.object;
                    VH2 vh2_4 = (VH2) holder;
                    vh2_4.tv_name.setText("求救信息");
                    vh2_4.tv_time_label.setText("发送时间：");
                    vh2_4.tv_time.setText(helpListBean.getCreateTime());

                    vh2_4.tv_people_label.setText("发送人员：");
                    vh2_4.tv_people.setText(helpListBean.getHelpUserName());

                    vh2_4.tv_view.setVisibility(View.VISIBLE);
                    vh2_4.tv_state.setVisibility(View.VISIBLE);
                    if (helpListBean.getIsLook() == 0){
                        vh2_4.tv_view.setText("未查看");
                        vh2_4.tv_view.setBackgroundResource(R.drawable.bg_drawable_red);
                    }else{
                        vh2_4.tv_view.setText("已查看");
                        vh2_4.tv_view.setBackgroundResource(R.drawable.bg_drawable_green);
                    }
                    // Same mapping as for messages, except state 2 reads "ignored".
                    if (helpListBean.getState() == 1){
                        vh2_4.tv_state.setText("已通报");
                        vh2_4.tv_state.setBackgroundResource(R.drawable.bg_drawable_green);
                    }else if (helpListBean.getState() == 2){
                        vh2_4.tv_state.setText("忽略");
                        vh2_4.tv_state.setBackgroundResource(R.drawable.bg_drawable_blue);
                    }else {
                        vh2_4.tv_state.setText("待审核");
                        vh2_4.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                    }
                    vh2_4.card.setOnClickListener((view -> openHelp(helpListBean,view)));
                    break;
                case 5:
                    VH1 vh5 = (VH1) holder;
                    // The letter card row stays in the list for every role but is hidden unless
                    // the department flag is 1, so only that role can add letters.
                    if (safetySupervisionDepartment == 1){
                        vh5.card.setVisibility(View.VISIBLE);
                    }else {
                        vh5.card.setVisibility(View.GONE);
                    }
                    vh5.tv_name.setText("官方通报");
                    vh5.card.setOnClickListener((view -> addLetter(view)));
                    break;
                case 6:
                    EmergencyAccidentDetailRecord.ObjectBean.OfficialLetterListBean letterListBean = (EmergencyAccidentDetailRecord.ObjectBean.OfficialLetterListBean) item.object;
                    VH2 vh2_6 = (VH2) holder;
                    // The letter text goes into the title line, and both badges are hidden below
                    // because letters carry no view or review status here.
                    vh2_6.tv_name.setText("官方通报："+letterListBean.getLetterMessage());
                    vh2_6.tv_time_label.setText("发送时间：");
                    vh2_6.tv_time.setText(letterListBean.getCreateTime());

                    vh2_6.tv_people_label.setText("发送人员：");
                    vh2_6.tv_people.setText(letterListBean.getLetterUserName());

                    vh2_6.tv_view.setVisibility(View.GONE);
                    vh2_6.tv_state.setVisibility(View.GONE);
                    vh2_6.card.setOnClickListener((view -> openLetter(letterListBean,view)));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Treats a null list as empty.
            return list!=null?list.size():0;
        }

        /**
         * Parses the plan's file address as a JSON array of strings. A parse failure, null or
         * empty result shows a "refresh and retry" toast and returns before navigating or marking
         * the plan viewed. The file viewer is not started for a result, so its badge updates only
         * through look's reload.
         */
        private void openPlanFiles(EmergencyAccidentDetailRecord.ObjectBean.ContingencyPlansBean planFileAddress,View view){
            ArrayList<String> strings;
            try {
                 strings = GsonUtil.getGson().fromJson(planFileAddress.getPlanFileAddress(),new TypeToken<ArrayList<String>>(){}.getType());
                if (strings == null || strings.size() == 0){
                    DebugUtil.toast("请刷新后重试~");
                    return;
                }
            }catch (Exception e){
                e.printStackTrace();
                DebugUtil.toast("请刷新后重试~");
                return;
            }
            Intent intent = new Intent(EmergencyAccidentDetailActivity.this,AttaReadActivity.class);
            intent.putStringArrayListExtra("list",strings);
            startActivity(intent);
            IntentUtil.startAnim(EmergencyAccidentDetailActivity.this);

            // 标记预案为已查看
            if (planFileAddress.getIsLook() == 0){
                EmergencyAccidentLookBean accidentLookBean = new EmergencyAccidentLookBean();
                accidentLookBean.aid = id;
                accidentLookBean.type = 3;
                accidentLookBean.userId = LoginUtil.getUserInfo().id;
                accidentLookBean.userName = LoginUtil.getUserInfo().userName;
                look(accidentLookBean);
            }
        }

        /**
         * Opens the update screen in "message" mode with no existing entry, so it acts as a new
         * report. The 100 request code makes a 101 result reload this list.
         */
        private void addMessage(View v){
            Intent intent = new Intent();
            intent.setClass(EmergencyAccidentDetailActivity.this,EmergencyAccidentDetailUpdateActivity.class);
            intent.putExtra("aid",id);
            intent.putExtra("safetySupervisionDepartment",safetySupervisionDepartment);
            intent.putExtra("type","message");
            startActivityForResult(intent,100);
            IntentUtil.startAnim(EmergencyAccidentDetailActivity.this);
        }

        /**
         * Same screen and mode as addMessage but passes the tapped message under "message". If it
         * was unviewed it posts a type 0 mark with the message's own id.
         */
        private void openMessage(EmergencyAccidentDetailRecord.ObjectBean.AccidentMessageListBean bean,View view){
            Intent intent = new Intent();
            intent.setClass(EmergencyAccidentDetailActivity.this,EmergencyAccidentDetailUpdateActivity.class);
            intent.putExtra("aid",id);
            intent.putExtra("safetySupervisionDepartment",safetySupervisionDepartment);
            intent.putExtra("type","message");
            intent.putExtra("message",bean);
            startActivityForResult(intent,100);
            IntentUtil.startAnim(EmergencyAccidentDetailActivity.this);
            if (bean.getIsLook() == 0){
                EmergencyAccidentLookBean accidentLookBean = new EmergencyAccidentLookBean();
                accidentLookBean.aid = bean.getId();
                accidentLookBean.type = 0;
                accidentLookBean.userId = LoginUtil.getUserInfo().id;
                accidentLookBean.userName = LoginUtil.getUserInfo().userName;
                look(accidentLookBean);
            }
        }

        /**
         * Opens the update screen in "help" mode with no existing entry, to request a new rescue.
         */
        private void addHelp(View v){
            Intent intent = new Intent();
            intent.setClass(EmergencyAccidentDetailActivity.this,EmergencyAccidentDetailUpdateActivity.class);
            intent.putExtra("aid",id);
            intent.putExtra("safetySupervisionDepartment",safetySupervisionDepartment);
            intent.putExtra("type","help");
            startActivityForResult(intent,100);
            IntentUtil.startAnim(EmergencyAccidentDetailActivity.this);
        }

        /**
         * Passes the tapped help entry under "help". If it was unviewed it posts a type 1 mark
         * with the entry's id.
         */
        private void openHelp(EmergencyAccidentDetailRecord.ObjectBean.AccidentHelpListBean bean,View view){
            Intent intent = new Intent();
            intent.setClass(EmergencyAccidentDetailActivity.this,EmergencyAccidentDetailUpdateActivity.class);
            intent.putExtra("aid",id);
            intent.putExtra("safetySupervisionDepartment",safetySupervisionDepartment);
            intent.putExtra("type","help");
            intent.putExtra("help",bean);
            startActivityForResult(intent,100);
            IntentUtil.startAnim(EmergencyAccidentDetailActivity.this);
            if (bean.getIsLook() == 0){
                EmergencyAccidentLookBean accidentLookBean = new EmergencyAccidentLookBean();
                accidentLookBean.aid = bean.getId();
                accidentLookBean.type = 1;
                accidentLookBean.userId = LoginUtil.getUserInfo().id;
                accidentLookBean.userName = LoginUtil.getUserInfo().userName;
                look(accidentLookBean);
            }
        }

        /**
         * Opens the update screen in "letter" mode with no existing entry. It is reachable only
         * when the letter card is visible.
         */
        private void addLetter(View v){
            Intent intent = new Intent();
            intent.setClass(EmergencyAccidentDetailActivity.this,EmergencyAccidentDetailUpdateActivity.class);
            intent.putExtra("aid",id);
            intent.putExtra("safetySupervisionDepartment",safetySupervisionDepartment);
            intent.putExtra("type","letter");
            startActivityForResult(intent,100);
            IntentUtil.startAnim(EmergencyAccidentDetailActivity.this);
        }

        /**
         * Passes the tapped letter under "letter". If it was unviewed it posts a type 2 mark with
         * the letter's id.
         */
        private void openLetter(EmergencyAccidentDetailRecord.ObjectBean.OfficialLetterListBean bean,View view){
            Intent intent = new Intent();
            intent.setClass(EmergencyAccidentDetailActivity.this,EmergencyAccidentDetailUpdateActivity.class);
            intent.putExtra("aid",id);
            intent.putExtra("safetySupervisionDepartment",safetySupervisionDepartment);
            intent.putExtra("type","letter");
            intent.putExtra("letter",bean);
            startActivityForResult(intent,100);
            IntentUtil.startAnim(EmergencyAccidentDetailActivity.this);
            if (bean.getIsLook() == 0){
                EmergencyAccidentLookBean accidentLookBean = new EmergencyAccidentLookBean();
                accidentLookBean.aid = bean.getId();
                accidentLookBean.type = 2;
                accidentLookBean.userId = LoginUtil.getUserInfo().id;
                accidentLookBean.userName = LoginUtil.getUserInfo().userName;
                look(accidentLookBean);
            }
        }

        /**
         * Holder for the three action cards. It adds a 10dp top margin to separate them from the
         * entries above.
         */
        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.card)
            CardView card;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;

            public VH1(View itemView) {
                super(itemView);
                // RecyclerView.LayoutParams are needed because the view was inflated with no
                // parent. dip2px converts the margin to pixels for the screen density.
                ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = UIUtil.dip2px(10);
                itemView.setLayoutParams(params);
                // Binds the annotated fields from itemView, which only works after super has
                // stored the view.
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        /**
         * Holder for the plan, message, help and letter rows. onBindViewHolder fills all of its
         * labels per type.
         */
        class VH2 extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.card)
            CardView card;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_time)
            TextView tv_time;
            @ViewInject(id = R.id.tv_time_label)
            TextView tv_time_label;
            @ViewInject(id = R.id.tv_people)
            TextView tv_people;
            @ViewInject(id = R.id.tv_people_label)
            TextView tv_people_label;
            @ViewInject(id = R.id.tv_view)
            TextView tv_view;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;

            public VH2(View itemView) {
                super(itemView);
                // Full width and wrap content, with no margin, unlike VH1.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                Intent intent = new Intent();
                intent.setClass(EmergencyAccidentDetailActivity.this,EmergencyAccidentReportActivity.class);
                intent.putExtra("aid",id);
                intent.putExtra("time",time);
                startActivity(intent);
                IntentUtil.startAnim(EmergencyAccidentDetailActivity.this);
                break;
            case R.id.btn_end:
                EmergencyAccidentUpdateBean accidentUpdateBean = new EmergencyAccidentUpdateBean();
                accidentUpdateBean.id = id;
                accidentUpdateBean.state = 3;
                updateAccident(accidentUpdateBean);
                break;
            case R.id.btn_recovery:
                EmergencyAccidentUpdateBean accidentUpdateBean2 = new EmergencyAccidentUpdateBean();
                accidentUpdateBean2.id = id;
                accidentUpdateBean2.state = 2;
                updateAccident(accidentUpdateBean2);
                break;
        }
    }

    /**
     * Posts a view mark. On code 1 it reloads so the badge turns green; failures and other codes
     * are ignored without any message.
     */
    private void look(EmergencyAccidentLookBean bean){
        HttpUtil.getInstance().insertAccidentLook(bean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CommitsRecord record) {
                if (record!=null && record.code == 1){
                    getData();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * The loading dialog covers the request and is dismissed in both callbacks. On code 1 it sets
     * result 101 and finishes, the same code this screen itself treats as a reason to reload;
     * otherwise it shows the server message and stays open.
     */
    private void updateAccident(EmergencyAccidentUpdateBean bean){
        loadingDialog.show();
        HttpUtil.getInstance().updateAccident(bean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CommitsRecord record) {
                loadingDialog.dismiss();
                if (record != null && record.code == 1){
                    DebugUtil.toast("修改成功");
                    setResult(101);
                    finish();
                }else {
                    DebugUtil.toast(record.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
    }
}
