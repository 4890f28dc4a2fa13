/*
 * Shows one pre-job training record, lets the user draw and upload a signature, and then submits
 * that signature to close the training as trainee or as trainer. init reads the record id and type
 * from the intent, and initData fetches the detail, which showData uses to set the commit button
 * label, the signature area and two filtered lists. Tapping the signature card opens a bottom
 * dialog, and the signed file is uploaded to Qiniu; the returned key is kept in userSign. Tapping
 * the commit button then picks back, trainee finish or trainer finish from the button's current
 * label. A successful finish posts MainBus.SafeTrainEvent on EventBus and closes the screen.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.FindPreJobTrainDetailRecord;
import com.brarevex.wg.modle.bean.other.FindPreJobTrainTemplateRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.qiniu.android.http.ResponseInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Handles clicks for the two views whose ViewInject entries set needClick, which are tv_commit and
 * card_signature.
 */
public class PreWorkDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.recycler_view1)
    private RecyclerView recycler_view1;
    @ViewInject(id = R.id.recycler_view2)
    private RecyclerView recycler_view2;
    @ViewInject(id = R.id.tv_titles)
    private TextView tv_title;
    @ViewInject(id = R.id.tv_teacher)
    private TextView tv_teacher;
    @ViewInject(id = R.id.tv_content)
    private TextView tv_content;
    /**
     * The button's text doubles as state: showData writes it, and onClick reads it back to decide
     * what a tap does.
     */
    @ViewInject(id = R.id.tv_commit,needClick = true)
    private TextView tv_commit;
    @ViewInject(id = R.id.iv_sign)
    private CustomShapeImageView iv_sign;
    @ViewInject(id = R.id.iv_star)
    private ImageView iv_star;
    @ViewInject(id = R.id.card_signature,needClick = true)
    private CardView card_signature;
    @ViewInject(id = R.id.ll_learn_content)
    private LinearLayout ll_learn_content;
    @ViewInject(id = R.id.ll_learn_users)
    private LinearLayout ll_learn_users;
    @ViewInject(id = R.id.ll_sign_layout)
    private LinearLayout ll_sign_layout;

    public static final String TAG = "PreWorkDetailActivity";
    /**
     * Record id from the "id" intent extra; it is sent with the detail request and with both
     * finish requests.
     */
    private String id;
    /**
     * Only the exact string "0" selects trainee mode in showData; any other value, null included,
     * selects trainer mode. It is also passed as the first argument of the detail request.
     */
    private String type;
    private LoadingDialog loadingDialog;
    /**
     * Upload key of the signature drawn on this screen; it stays null until handleUploadResult
     * succeeds, and onClick refuses to submit while it is empty.
     */
    private String userSign;
    /**
     * Assigned only when the detail request returns code 1 with a non-null object; both finish
     * methods stop with a refresh prompt while it is null.
     */
    private FindPreJobTrainTemplateRecord.ListBean bean;

    /**
     * Trainer finish: sends the uploaded signature key and the record id, in that order, and
     * closes the screen only on code 1.
     */
    private void endTeacherLearn(){
        if(bean == null){
            DebugUtil.toast("请刷新后重试！");
            return;
        }
        loadingDialog.show();
        HttpUtil.getInstance().teacherFinishProTrain(userSign,id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord respOrderForCheckRecord) {
                        loadingDialog.dismiss();
                        // A null response and any code other than 1 show the same toast as a
                        // transport error, and the screen stays open so the user can retry.
                        if(respOrderForCheckRecord!=null && respOrderForCheckRecord.code == 1){
                            DebugUtil.toast("结束成功！");
                            // The event is posted before finish(), so subscribers hear about the
                            // finished training even though this screen is closing.
                            EventBus.getDefault().post(new MainBus.SafeTrainEvent());
                            finish();
                        }else{
                            DebugUtil.toast("网络异常！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常！");
                    }
                });
    }

    /**
     * Trainee finish: the logged-in user's id goes first, then the record id, then the signature
     * key. This is a different argument order from the trainer call, so keep it when editing
     * either method.
     */
    private void endUserLearn(){
        if(bean == null){
            DebugUtil.toast("请刷新后重试！");
            return;
        }
        loadingDialog.show();
        HttpUtil.getInstance().stuFinishProTrain(LoginUtil.getUserInfo().id+"",id,userSign)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord respOrderForCheckRecord) {
                        loadingDialog.dismiss();
                        if(respOrderForCheckRecord!=null && respOrderForCheckRecord.code == 1){
                            DebugUtil.toast("结束成功！");
                            EventBus.getDefault().post(new MainBus.SafeTrainEvent());
                            finish();
                        }else{
                            DebugUtil.toast("网络异常！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常！");
                    }
                });
    }

    /**
     * loadingDialog is built here because initData, the finish methods and the upload path all
     * show or dismiss it.
     */
    @Override
    public void init() {
        setTitleStr("岗前教育");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        loadingDialog.show();
        // Arguments are the type extra, the logged-in user's id turned into a string, and the
        // record id.
        HttpUtil.getInstance().findPreJobTrainDetail(type,LoginUtil.getUserInfo().id+"",id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindPreJobTrainDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(FindPreJobTrainDetailRecord findPreJobTrainDetailRecord) {
                        loadingDialog.dismiss();
                        // Every failure path falls through to the single toast below: null record,
                        // code other than 1, or a null object.
                        if (findPreJobTrainDetailRecord != null && findPreJobTrainDetailRecord.code == 1) {
                            FindPreJobTrainTemplateRecord.ListBean listBean = findPreJobTrainDetailRecord.object;
                            if(listBean!=null){
                                // bean is set before showData so the finish methods see a loaded
                                // record as soon as the page is filled.
                                bean = listBean;
                                showData(findPreJobTrainDetailRecord.object);
                                return;
                            }
                        }
                        DebugUtil.toast("网络异常！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常！");
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void showData(FindPreJobTrainTemplateRecord.ListBean listBean) {
        // For example, type "0" with an empty userSign gives the label "完成学习" and an open
        // signature card. Type "1" with a non-empty teacherSign gives "返回上级", hides the card and
        // loads the stored signature into iv_sign.
        if("0".equals(type)){
            // An empty signature field on the record is what marks this side of the training as
            // not yet done.
            if(TextUtils.isEmpty(listBean.userSign)){//未完成
                tv_commit.setText("完成学习");
                ll_sign_layout.setVisibility(View.VISIBLE);
            }else{ //已完成
                tv_commit.setText("返回上级");
                ll_sign_layout.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps the star's space, so the layout of the signature
                // row does not shift.
                iv_star.setVisibility(View.INVISIBLE);
                card_signature.setVisibility(View.GONE);
                iv_sign.setVisibility(View.VISIBLE);
                GlideUtil.loadPic(PreWorkDetailActivity.this, listBean.userSign, -1, iv_sign);
            }
        }else{
            if(TextUtils.isEmpty(listBean.teacherSign)){//未完成
                tv_commit.setText("结束培训");
                ll_sign_layout.setVisibility(View.VISIBLE);
            }else{ //已完成
                tv_commit.setText("返回上级");
                ll_sign_layout.setVisibility(View.VISIBLE);
                iv_star.setVisibility(View.INVISIBLE);
                card_signature.setVisibility(View.GONE);
                iv_sign.setVisibility(View.VISIBLE);
                GlideUtil.loadPic(PreWorkDetailActivity.this, listBean.teacherSign, -1, iv_sign);
            }
        }
        // A null title is concatenated as the text "null"; teacher name and content are hidden
        // when empty instead.
        tv_title.setText("培训主题："+listBean.title);
        if(!TextUtils.isEmpty(listBean.teacherName)){
            tv_teacher.setVisibility(View.VISIBLE);
            tv_teacher.setText("培训讲师："+listBean.teacherName);
        }else{
            tv_teacher.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(listBean.content)){
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText("培训内容："+listBean.content);
        }else{
            tv_content.setVisibility(View.GONE);
        }
        List<FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean> contentList = listBean.preJobTrainContentDtoList;
        // Drops null entries and entries with empty content from the record's own list, in place.
        // For example, three entries with one blank show two rows numbered 1 and 2. The section is
        // made visible only if something is left.
        if(contentList!=null && contentList.size()>0){
            Iterator<FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean> iterator = contentList.iterator();
            while (iterator.hasNext()){
                FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean bean = iterator.next();
                if(bean==null || TextUtils.isEmpty(bean.content)){
                    iterator.remove();
                }
            }
            if(contentList.size()>0){
                ll_learn_content.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                recycler_view1.setLayoutManager(layoutManager);
                ContentAdapter adapter = new ContentAdapter(contentList);
                recycler_view1.setAdapter(adapter);
            }
        }
        List<FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean> userList = listBean.preJobTrainStuDtoList;
        // Same in-place filtering for trainees, keyed on an empty userName; the section shows only
        // if at least one named trainee remains.
        if(userList!=null && userList.size()>0){
            Iterator<FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean> iterator = userList.iterator();
            while (iterator.hasNext()){
                FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean bean = iterator.next();
                if(bean==null || TextUtils.isEmpty(bean.userName)){
                    iterator.remove();
                }
            }
            if(userList.size()>0){
                ll_learn_users.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                recycler_view2.setLayoutManager(layoutManager);
                UserAdapter adapter = new UserAdapter(userList);
                recycler_view2.setAdapter(adapter);
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.pre_work_detail_activity;
    }

    @Override
    public void initView() {

    }

    /**
     * Lists trainee names, numbered from 1 in list order.
     */
    class UserAdapter extends RecyclerView.Adapter {
        List<FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean> userList;

        UserAdapter(List<FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean> userList) {
            this.userList = userList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PreWorkDetailActivity.UserHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.train_user_item, viewGroup, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            if (viewHolder instanceof PreWorkDetailActivity.UserHolder) {
                FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean dataBean = userList.get(position);
                PreWorkDetailActivity.UserHolder holder = (PreWorkDetailActivity.UserHolder) viewHolder;
                // Position 0 renders as "1、姓名：" followed by the name; the nulls were already
                // removed by showData.
                holder.tv_name.setText(position+1+"、姓名："+dataBean.userName);
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows rather than a crash.
            return userList != null ? userList.size() : 0;
        }
    }

    /**
     * Static, so it holds no reference to the activity; initNotInActivity fills the annotated
     * field from the inflated row.
     */
    static class UserHolder extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        public UserHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Lists the training content items, numbered from 1, and flips an item's isSel flag when its
     * row is tapped.
     */
    class ContentAdapter extends RecyclerView.Adapter {
        List<FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean> contentList;

        ContentAdapter(List<FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean> contentList) {
            this.contentList = contentList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PreWorkDetailActivity.ContentHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.train_content_item, viewGroup, false));
        }

        /**
         * isSel 0 becomes 1, and any other value becomes 0. The whole list is then re-bound so
         * each row's selected state is redrawn.
         */
        private void toggleSelected(FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean bean, View view){
            if(bean.isSel == 0){
                bean.isSel = 1;
            }else{
                bean.isSel = 0;
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            if (viewHolder instanceof PreWorkDetailActivity.ContentHolder) {
                FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean dataBean = contentList.get(position);
                PreWorkDetailActivity.ContentHolder holder = (PreWorkDetailActivity.ContentHolder) viewHolder;
                holder.tv_num.setText(String.valueOf(position + 1));
                holder.tv_content.setText(dataBean.content);
                holder.iv_sel.setVisibility(View.GONE);
                holder.iv_sel.setSelected(dataBean.isSel == 1);
                // The listener is replaced on every bind, so a recycled row always toggles the
                // item it currently shows.
                holder.fl_root.setOnClickListener(v -> toggleSelected(dataBean,v));
            }
        }

        @Override
        public int getItemCount() {
            return contentList != null ? contentList.size() : 0;
        }
    }

    /**
     * Holds the number, text, selection icon and clickable root of one content row, filled by
     * initNotInActivity.
     */
    static class ContentHolder extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.tv_num)
        TextView tv_num;

        @ViewInject(id = R.id.tv_content)
        TextView tv_content;

        @ViewInject(id = R.id.iv_sel)
        ImageView iv_sel;

        @ViewInject(id = R.id.fl_root)
        View fl_root;

        ContentHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Dispatches on view id; only the commit button and the signature card reach here.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_commit:
                String text = tv_commit.getText().toString();
                // The label set by showData decides the action. "返回上级" contains "返回", so it simply
                // closes. "完成学习" contains "完成", so it ends the trainee's learning. "结束培训" contains
                // neither, so it ends the trainer's training.
                if(text.contains("返回")){
                    finish();
                    return;
                }
                // Only the back case skips the signature check; both finish paths need a
                // successfully uploaded signature from this session.
                if(TextUtils.isEmpty(userSign)){
                    DebugUtil.toast("请签名！");
                }else{
                    if(text.contains("完成")){
                        endUserLearn();
                    }else{
                        endTeacherLearn();
                    }
                }
                break;
            case R.id.card_signature:
                getSign();
                break;
        }
    }

    /**
     * Opens the bottom signature dialog; confirming hands back the drawn image as a file, and
     * refusing does nothing.
     */
    private void getSign() {
        new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File file) {
                DebugUtil.logTest(TAG, "file size=" + file.length());
                // Shown here and dismissed in handleUploadResult, so the spinner covers the whole
                // upload.
                loadingDialog.show();
                upLoadImg(file.getPath());
            }

            @Override
            public void refue() {

            }
        }).show();
    }

    private void upLoadImg(String path) {
        // Uploads the file under the "hycg/" key prefix; the callback's key, response info and
        // JSON body go to handleUploadResult.
        QiNiuUploadUtil.upLoadImg(path, "hycg/", true, (key, info, res) -> {
            handleUploadResult(key, info, res);
        }, null);
    }

    /**
     * Dismisses the spinner first on every outcome. An empty key, a null info or a non-OK response
     * keeps the previous userSign and shows an error. On success the key becomes userSign, and the
     * signature card is swapped for the uploaded image.
     */
    private void handleUploadResult(String key, ResponseInfo info, JSONObject res) {
        loadingDialog.dismiss();
        if(TextUtils.isEmpty(key) || info ==null || !info.isOK()){
            DebugUtil.toast("网络异常~");
            return;
        }
        userSign = key;
        card_signature.setVisibility(View.GONE);
        iv_sign.setVisibility(View.VISIBLE);
        GlideUtil.loadPic(PreWorkDetailActivity.this,key,-1,iv_sign);
    }
}
