/*
 * Loads a pre-job training template by the "id" extra, shows its topic, teacher, content, content
 * items and trainees, and submits it to start a training. initData fetches the detail, stores the
 * object in bean, and showData renders it. While rendering, showData prunes blank entries from the
 * bean's own lists in place, so commit later sends the pruned lists. commit stamps the logged-in
 * user's ids onto bean and its entries and posts it to startPreJobTrain. On code 1 it posts a
 * SafeTrainEvent with add set, returns RESULT_OK and finishes. Two adapters render the lists, and
 * their holders get their views through ViewInjectUtil.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.FindPreJobTrainTemplateDetailRecord;
import com.brarevex.wg.modle.bean.other.FindPreJobTrainTemplateRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PreWorkAddActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "PreWorkAddActivity";

    @ViewInject(id = R.id.tv_titles)
    private TextView tv_title;
    @ViewInject(id = R.id.tv_teacher)
    private TextView tv_teacher;
    @ViewInject(id = R.id.tv_content)
    private TextView tv_content;
    @ViewInject(id = R.id.ll_learn_content)
    private LinearLayout ll_learn_content;
    @ViewInject(id = R.id.recycler_view1)
    private RecyclerView recycler_view1;
    @ViewInject(id = R.id.ll_learn_users)
    private LinearLayout ll_learn_users;
    @ViewInject(id = R.id.recycler_view2)
    private RecyclerView recycler_view2;
    /**
     * needClick is set only on tv_commit, which is also the only view that onClick handles.
     */
    @ViewInject(id = R.id.tv_commit,needClick = true)
    private TextView tv_commit;

    private LoadingDialog loadingDialog;
    /**
     * The template id from the intent, sent to findPreJobTrainTemplateDetail in initData.
     */
    private String id;
    /**
     * The fetched template; it stays null until a successful load, and commit refuses to run while
     * it is null. showData prunes its lists, and commit writes the user ids into it before
     * sending.
     */
    private FindPreJobTrainTemplateRecord.ListBean bean;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.pre_work_add_activity;
    }

    @Override
    public void init() {
        setTitleStr("创建岗前教育");
        id = getIntent().getStringExtra("id");
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Shown before the request and dismissed in both onError and onSuccess, so it never stays
        // up after the call ends.
        loadingDialog.show();
        HttpUtil.getInstance().findPreJobTrainTemplateDetail(id).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindPreJobTrainTemplateDetailRecord>() {
                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常！");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(FindPreJobTrainTemplateDetailRecord record) {
                        loadingDialog.dismiss();
                        // Needs a non-null record, code 1 and a non-null object. Every other case
                        // falls through to the same network toast and leaves bean null.
                        if(record != null && record.code == 1){
                            if(record.object != null){
                                // Assigned before showData in the same callback, so by the time
                                // commit can run, showData has already removed null and blank
                                // entries from this object's lists.
                                bean = record.object;
                                showData(record.object);
                                return;
                            }
                        }
                        DebugUtil.toast("网络异常！");
                    }
                });
    }

    /**
     * The teacher and content lines are hidden when their text is empty. Each list section is made
     * visible only if entries survive pruning; otherwise it keeps whatever visibility the layout
     * gives it.
     */
    @SuppressLint("SetTextI18n")
    private void showData(FindPreJobTrainTemplateRecord.ListBean bean) {
        tv_title.setText("培训主题：" + bean.title);
        if(!TextUtils.isEmpty(bean.teacherName)){
            tv_teacher.setVisibility(View.VISIBLE);
            tv_teacher.setText("培训讲师：" + bean.teacherName);
        }else {
            tv_teacher.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bean.content)){
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText("培训内容：" + bean.content);
        }else {
            tv_content.setVisibility(View.GONE);
        }
        List<FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean> preJobTrainContentDtoList = bean.preJobTrainContentDtoList;
        // Pruning works on the bean's own list, so the request sent by commit also lacks these
        // entries. For example, [A, null, blank, B] becomes [A, B], shown as rows 1 and 2.
        if(preJobTrainContentDtoList != null && preJobTrainContentDtoList.size()>0){
            // Drop entries without content
            Iterator<FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean> iterator = preJobTrainContentDtoList.iterator();
            // Removing through the iterator avoids the ConcurrentModificationException that
            // list.remove inside a for-each loop would raise.
            while (iterator.hasNext()){
                FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean pre = iterator.next();
                if(pre == null || TextUtils.isEmpty(pre.content)){
                    iterator.remove();
                }
            }
            if(preJobTrainContentDtoList.size()>0){
                ll_learn_content.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                recycler_view1.setLayoutManager(linearLayoutManager);
                recycler_view1.setAdapter(new ContentAdapter(preJobTrainContentDtoList));
            }
        }
        List<FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean> preJobTrainStuDtoList = bean.preJobTrainStuDtoList;
        // Same pruning for trainees, keyed on userName instead of content.
        if(preJobTrainStuDtoList != null && preJobTrainStuDtoList.size() > 0){
            // Drop entries without a user name
            Iterator<FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean> iterator = preJobTrainStuDtoList.iterator();
            while (iterator.hasNext()){
                FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean pre = iterator.next();
                if(pre == null || TextUtils.isEmpty(pre.userName)){
                    iterator.remove();
                }
            }
            if(preJobTrainStuDtoList.size()>0){
                ll_learn_users.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                recycler_view2.setLayoutManager(linearLayoutManager);
                recycler_view2.setAdapter(new UserAdapter(preJobTrainStuDtoList));
            }
        }
    }

    /**
     * Binds content items into train_content_item rows numbered from 1. It uses the raw Adapter
     * type, so binding checks for ContentHolder before casting.
     */
    class ContentAdapter extends RecyclerView.Adapter {

        List<FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean> contentList;
        ContentAdapter(List<FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean> contentList) {
            this.contentList = contentList;
        }

        @Override
        public int getItemCount() {
            return contentList == null ? 0 : contentList.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
            if (viewHolder instanceof ContentHolder) {
                FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean content_bean = contentList.get(i);
                ContentHolder holder = (ContentHolder) viewHolder;
                // Position is zero-based, so i + 1 makes the first row read "1".
                holder.tv_num.setText(String.valueOf(i + 1));
                holder.tv_content.setText(content_bean.content);
                // The selection icon is always hidden because this screen only lists the items.
                holder.iv_sel.setVisibility(View.GONE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ContentHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.train_content_item, viewGroup, false));
        }
    }

    /**
     * Binds trainee names into train_user_item rows; like ContentAdapter, it uses the raw type and
     * checks the holder class before casting.
     */
    class UserAdapter extends RecyclerView.Adapter {

        List<FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean> userList;
        UserAdapter(List<FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean> userList) {
            this.userList = userList;
        }

        @Override
        public int getItemCount() {
            return userList == null ? 0 : userList.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
            if (viewHolder instanceof UserHolder) {
                FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean user_bean = userList.get(i);
                UserHolder holder = (UserHolder) viewHolder;
                // For position 0 the text is "1、姓名：" followed by the userName.
                holder.tv_name.setText((i + 1) + "、姓名：" + user_bean.userName);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new UserHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.train_user_item, viewGroup, false));
        }
    }

    /**
     * Its annotated field is filled from the item view by ViewInjectUtil.initNotInActivity. Being
     * a static nested class, it holds no reference to the activity.
     */
    static class UserHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        public UserHolder(View convertView) {
            super(convertView);
            ViewInjectUtil.initNotInActivity(this, convertView);
        }
    }

    /**
     * The four annotated fields are looked up in the train_content_item view by ViewInjectUtil in
     * the constructor.
     */
    static class ContentHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.fl_root)
        View fl_root;
        @ViewInject(id = R.id.tv_num)
        TextView tv_num;
        @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        @ViewInject(id = R.id.iv_sel)
        ImageView iv_sel;
        ContentHolder(View convertView) {
            super(convertView);
            ViewInjectUtil.initNotInActivity(this, convertView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            commit();
        }
    }

    /**
     * A null bean means the detail never loaded, so the user is asked to refresh. Otherwise the
     * current user becomes the teacher, and the user's enterpriseId is written onto the template
     * and onto every remaining content and trainee entry before sending.
     */
    private void commit() {
        if(bean == null) {
            DebugUtil.toast("请刷新后重试！");
            return;
        }
        bean.teacherId = LoginUtil.getUserInfo().id;
        bean.enterpriseId = LoginUtil.getUserInfo().enterpriseId;
        List<FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean> list1 = bean.preJobTrainContentDtoList;
        if(list1 != null && list1.size()>0){
            Iterator<FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean> iterator1 = list1.iterator();
            while (iterator1.hasNext()){
                FindPreJobTrainTemplateRecord.PreJobTrainContentDtoListBean object = iterator1.next();
                // object is non-null here, because showData removed null entries from this same
                // list right after bean was assigned.
                object.enterpriseId = LoginUtil.getUserInfo().enterpriseId;
            }
        }
        List<FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean> list2 = bean.preJobTrainStuDtoList;
        if(list2 != null && list2.size()>0){
            Iterator<FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean> iterator2 = list2.iterator();
            while (iterator2.hasNext()){
                FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean object = iterator2.next();
                object.enterpriseId = LoginUtil.getUserInfo().enterpriseId;
            }
        }
        // Dismissed in both callbacks; the activity finishes only on code 1.
        loadingDialog.show();
        HttpUtil.getInstance().startPreJobTrain(bean).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常！");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord record) {
                        loadingDialog.dismiss();
                        if(record != null && record.code == 1){
                            DebugUtil.toast("创建成功！");
                            // The event carries add = true and goes out on the default EventBus
                            // before setResult and finish.
                            MainBus.SafeTrainEvent event = new MainBus.SafeTrainEvent();
                            event.add = true;
                            EventBus.getDefault().post(event);
                            setResult(RESULT_OK);
                            finish();
                        }else {
                            // On failure the activity stays open and bean keeps the stamped ids,
                            // so tapping commit again resends the same data.
                            DebugUtil.toast("网络异常！");
                        }
                    }
                });
    }
}
