/*
 * Collects a new training entry (topic, teacher, content, attachments, a quiz, a pass mark and who
 * may see it) and submits it through insertSchGrade. onClick opens picker screens with request
 * codes 110 for attachments, 100 for the quiz and 120 for people. onActivityResult reads each
 * picker's result list back into a field that the commit branch later validates and serialises.
 * initData fills companyList from the login data or from getSubEnterprisesAll, and that list
 * decides which people picker tv10 opens. loadingDialog is created in init and shown by initData,
 * so init has to have run first.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Constants;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.modle.bean.other.TraiQuizBean;
import com.brarevex.wg.modle.bean.other.TrainAppRecord;
import com.brarevex.wg.modle.bean.other.TrainItemBean;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SafeTrainAddActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "SafeTrainAddActivity";
    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    @ViewInject(id = R.id.et1)
    private EditText et1;

    @ViewInject(id = R.id.et2)
    private EditText et2;

    @ViewInject(id = R.id.ll_train)
    private LinearLayout ll_train;

    @ViewInject(id = R.id.tv5, needClick = true)
    private TextView tv5;

    @ViewInject(id = R.id.tv6, needClick = true)
    private TextView tv6;

    @ViewInject(id = R.id.tv6_result_label, needClick = true)
    private TextView tv6_result_label;

    @ViewInject(id = R.id.tv6_result)
    private TextView tv6_result;

    @ViewInject(id = R.id.ll6_result)
    private LinearLayout ll6_result;

    @ViewInject(id = R.id.et4)
    private EditText et4;

    @ViewInject(id = R.id.et7)
    private EditText et7;

    @ViewInject(id = R.id.tv8, needClick = true)
    private TextView tv8;

    @ViewInject(id = R.id.tv9, needClick = true)
    private TextView tv9;

    @ViewInject(id = R.id.ll10)
    private LinearLayout ll10;

    @ViewInject(id = R.id.tv10, needClick = true)
    private TextView tv10;

    /**
     * Sum of the returned quiz items' scores; the commit branch uses it as the upper limit for the
     * pass mark and sends it with the entry.
     */
    private int totalScore = 0;
    private LoadingDialog loadingDialog;
    /**
     * Stays null until the attachment screen returns a list; it is passed back to that screen when
     * it is reopened.
     */
    private ArrayList<TrainAppRecord.ObjectBean> trainAppList;
    private ArrayList<TraiQuizBean> traiItemQuizList;
    /**
     * Comes either from LoginUtil as is, or from the server and then filtered by
     * filterCompanyList; while null or empty, tapping tv10 does nothing.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
    /**
     * Set by the people picker and cleared when tv8 is chosen; it is sent only when tv9 is
     * selected.
     */
    private ArrayList<SubEnterpriseRecord.People> peopleList;

    @Override
    public void initData() {
        ArrayList<SubEnterpriseRecord.ObjectBean> enterprises = LoginUtil.getEnterprises();
        // Enterprises stored at login are used directly; the server is asked only when there are
        // none.
        if(null != enterprises && enterprises.size() > 0){
            companyList = enterprises;
        }else{
            // The dialog is dismissed in both onSuccess and onError, so it does not stay on screen
            // whichever way the request ends.
            loadingDialog.show();
            HttpUtil.getInstance().getSubEnterprisesAll(""+ LoginUtil.getUserInfo().enterpriseId, "1")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                        @Override
                        public void onSuccess(SubEnterpriseAllRecord recordAll) {
                            loadingDialog.dismiss();
                            // Unless code is 1 and the object list is non-empty, companyList stays
                            // as it was and tv10 remains inactive.
                            if(null != recordAll && recordAll.code == 1){
                                if(null != recordAll.object && recordAll.object.size() > 0){
                                    // Copies id and name into SubEnterpriseRecord.ObjectBean so
                                    // both sources give companyList the same element type.
                                    ArrayList<SubEnterpriseRecord.ObjectBean> enterprises1 = new ArrayList<>();
                                    for (SubEnterpriseAllRecord.ObjectBean objectBean : recordAll.object) {
                                        SubEnterpriseRecord.ObjectBean bean = new SubEnterpriseRecord.ObjectBean();
                                        bean.subEnterId = objectBean.id;
                                        bean.subEnterName = objectBean.name;
                                        enterprises1.add(bean);
                                    }
                                    companyList = enterprises1;
                                    filterCompanyList();
                                }

                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                        }
                    });
        }
    }
    /**
     * Removes, in place, entries that are null, have an empty name or have subEnterId 0; going
     * through the Iterator keeps removal during the loop legal. For example [{0,"A"}, {5,""},
     * {7,"B"}] becomes [{7,"B"}]. It runs only on the server list, not on the list from login.
     */
    private void filterCompanyList(){
        for(Iterator iterator = companyList.iterator(); iterator.hasNext();) {
            SubEnterpriseRecord.ObjectBean object = (SubEnterpriseRecord.ObjectBean)iterator.next();
            if(null == object || TextUtils.isEmpty(object.subEnterName) || object.subEnterId == 0){
                iterator.remove();
            }
        }
    }

    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.safe_train_add_activity;
    }

    @Override
    public void initView() {
        setTitleStr("新增教育培训");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs both its request code and result 101; any other result, or a null
        // Intent, leaves the current state untouched.
        if(requestCode == 100 && resultCode == 101){
            if (data != null) {
                traiItemQuizList = data.getParcelableArrayListExtra("traiItemQuizList");
                // Reset before summing so a second return from the quiz screen does not add onto
                // the previous total. For scores 10, 20 and 30 the total is 60, and the label
                // reports 3 questions and 60 points.
                totalScore = 0;
                if(traiItemQuizList != null && traiItemQuizList.size() > 0){
                    for (int i = 0; i < traiItemQuizList.size(); i++) {
                        TraiQuizBean child = traiItemQuizList.get(i);
                        totalScore += child.score;
                    }
                    ll6_result.setVisibility(View.VISIBLE);
                    tv6_result.setText("已添加" + traiItemQuizList.size() + "题，总共" + totalScore + "分");
                }else{
                    // An empty result only hides the summary row; traiItemQuizList is then empty
                    // and the commit branch rejects it.
                    ll6_result.setVisibility(View.GONE);
                }
            }
        }else if (requestCode == 110 && resultCode == 101) {
            if (data != null) {
                trainAppList = data.getParcelableArrayListExtra("trainAppList");
                //先清除
                ll_train.removeAllViews();
                // Each returned attachment becomes one bordered grey TextView showing its name, so
                // ll_train always mirrors the latest list.
                if(trainAppList != null && trainAppList.size() > 0){
                    for (int i = 0; i < trainAppList.size(); i++) {
                        TrainAppRecord.ObjectBean child = trainAppList.get(i);
                        TextView textView = new TextView(this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.topMargin = UIUtil.dip2px(5);
                        textView.setLayoutParams(layoutParams);
                        textView.setBackgroundResource(R.drawable.broke_line_ddd);
                        textView.setPadding(UIUtil.dip2px(10), UIUtil.dip2px(5), UIUtil.dip2px(10), UIUtil.dip2px(5));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        textView.setTextColor(getResources().getColor(R.color.cl_999999));
                        textView.setText(child.name);

                        // The lambda captures this row's bean and TextView, so each row opens its
                        // own attachment and keeps its own downloaded path in the tag.
                        textView.setOnClickListener(v -> openAttachment(child, textView, v));
                        ll_train.addView(textView);
                    }
                }
            }
        }else if(requestCode == 120 && resultCode == 101){
            if (data != null) {
                peopleList = data.getParcelableArrayListExtra("people");
                if(peopleList != null && peopleList.size() > 0){
                    // The label shows the first person's name and the total count; with three
                    // people it names the first entry and says 3 people.
                    tv10.setText("已选择"+ peopleList.get(0).peopleName+"等" + peopleList.size() + "人");
                }else{
                    tv10.setText("");
                }
            }
        }
    }

    /**
     * An empty attr does nothing. Paths ending in .MP4 or .mp4 go to GalleryUtil with the remote
     * path as is. Any other file is downloaded into Constants.dir once and then opened in
     * WebActivity from its local path.
     */
    private void openAttachment(TrainAppRecord.ObjectBean bean, TextView textView, View v){
        if(!TextUtils.isEmpty(bean.attr)){
            if(bean.attr.endsWith(".MP4") || bean.attr.endsWith(".mp4")){
                GalleryUtil.toOnePic(this, bean.attr);
            }else{
                try {
                    // the tag holds the local path once the file has been downloaded
                    String filePath = (String) textView.getTag();
                    if(!TextUtils.isEmpty(filePath)){
                        IntentUtil.startActivityWithString(SafeTrainAddActivity.this, WebActivity.class, "weburl", filePath);
                        return;
                    }
                    // The file name is the text after the last separator, so "a/b/doc.pdf" is
                    // saved as Constants.dir + "doc.pdf".
                    String fileName = bean.attr.substring(bean.attr.lastIndexOf(File.separator) + 1);
                    File file = new File(Constants.dir);
                    // The target directory is created if needed before xUtils writes the file to
                    // setSaveFilePath.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The download address is the backend base joined directly with the
                    // attachment's relative path.
                    String url = BackendAddress.of("http://cdn.example/")+bean.attr;
                    RequestParams requestParams1 = new RequestParams(url);
                    requestParams1.setSaveFilePath(Constants.dir+fileName);
                    loadingDialog.show();
                    x.http().get(requestParams1, new Callback.CommonCallback<File>() {
                        @Override
                        public void onSuccess(File file) {
                            loadingDialog.dismiss();
                            // Storing the local path in the tag lets the next tap open it straight
                            // away through the branch above instead of downloading again.
                            textView.setTag(Constants.dir+fileName);
                            IntentUtil.startActivityWithString(SafeTrainAddActivity.this, WebActivity.class, "weburl", Constants.dir+fileName);
                        }
                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            // On error or cancel no tag is set, so the next tap tries the download
                            // again.
                            loadingDialog.dismiss();
                        }
                        @Override
                        public void onCancelled(CancelledException e) {
                            loadingDialog.dismiss();
                        }
                        @Override
                        public void onFinished() {
                            loadingDialog.dismiss();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv10:
                // A null or empty companyList means the enterprise load has not succeeded, so the
                // tap is ignored.
                if(null != companyList && companyList.size() > 0) {
                    // With one company the user picker opens directly for its id and name; with
                    // several, the company list opens first. Both get the current peopleList and
                    // reply with request code 120.
                    if(companyList.size() == 1){
                        Intent intent = new Intent(this, GetDynamicUpLoadUserChooseActivity.class);
                        intent.putExtra("enterpriseId", "" + companyList.get(0).subEnterId);
                        intent.putExtra("enterpriseName", companyList.get(0).subEnterName);
                        intent.putParcelableArrayListExtra("people", peopleList);
                        startActivityForResult(intent, 120);
                        IntentUtil.startAnim(this);
                    }else{
                        Intent intent = new Intent(this, CompanyListUserChooseActivity.class);
                        intent.putParcelableArrayListExtra("companyList", companyList);
                        intent.putParcelableArrayListExtra("people", peopleList);
                        startActivityForResult(intent, 120);
                        IntentUtil.startAnim(this);
                    }
                }
                break;

            case R.id.tv5:
                Intent intent = new Intent();
                intent.setClass(this, TrainAppActivity.class);
                // The current selection is passed in, and the result comes back through the 110
                // branch, which rebuilds ll_train.
                intent.putExtra("trainAppList", trainAppList);
                startActivityForResult(intent, 110);
                break;

            case R.id.tv6:
                intent = new Intent();
                intent.setClass(this, SafeTrainQuestionAddActivity.class);
                intent.putExtra("traiItemQuizList", traiItemQuizList);
                startActivityForResult(intent, 100);
                break;

            // Opens the quiz in a mode that allows deleting items; it reuses request code 100 so
            // the returned list goes through the quiz branch and totalScore is recomputed.
            case R.id.tv6_result_label:
                intent = new Intent();
                intent.setClass(this, SafeExaminationActivity.class);
                intent.putExtra("isOnline", true);
                intent.putExtra("canDelete", true);
                intent.putParcelableArrayListExtra("traiItemQuizList", traiItemQuizList);
                startActivityForResult(intent, 100);
                break;

            case R.id.card_commit:
                // Checks run in a fixed order and stop at the first failure with a toast, so at
                // most one message appears per tap.
                if (TextUtils.isEmpty(et1.getText())) {
                    DebugUtil.toast("请输入培训主题");
                    return;
                }
                if (TextUtils.isEmpty(et2.getText())) {
                    DebugUtil.toast("请输入培训老师");
                    return;
                }
                if (TextUtils.isEmpty(et4.getText())) {
                    DebugUtil.toast("请输入培训内容");
                    return;
                }
                if (trainAppList == null || trainAppList.size() == 0) {
                    DebugUtil.toast("请选择视频或者附件");
                    return;
                }
                if (traiItemQuizList == null || traiItemQuizList.size() == 0) {
                    DebugUtil.toast("请设置题目");
                    return;
                }
                if (TextUtils.isEmpty(et7.getText())) {
                    DebugUtil.toast("请输入及格分数");
                    return;
                }
                try {
                    // The pass mark must be an integer no greater than totalScore; with a total of
                    // 60, entering 70 is rejected, and non-numeric text falls into the
                    // format-error toast.
                    if (Integer.parseInt(et7.getText().toString()) > totalScore) {
                        DebugUtil.toast("及格分数不能大于总分数");
                        return;
                    }
                } catch (NumberFormatException e) {
                    DebugUtil.toast("数据格式错误~");
                    return;
                }

                // One of tv8 or tv9 must be selected, and tv9 also needs at least one chosen
                // person.
                if(!tv8.isSelected() && !tv9.isSelected()){
                    DebugUtil.toast("请选择谁可以看");
                    return;
                }
                if(tv9.isSelected() && (peopleList == null || peopleList.size() == 0)){
                    DebugUtil.toast("请选择人员");
                    return;
                }
                try{
                    // User id, name and enterprise come from LoginUtil; the form values are copied
                    // as typed.
                    TrainItemBean trainItemBean = new TrainItemBean();
                    trainItemBean.createId = LoginUtil.getUserInfo().id;
                    trainItemBean.createName = LoginUtil.getUserInfo().userName;
                    trainItemBean.enterId = LoginUtil.getUserInfo().enterpriseId;
                    trainItemBean.title = et1.getText().toString();
                    trainItemBean.teacher = et2.getText().toString();
                    trainItemBean.content = et4.getText().toString();
                    // Attachments are sent as a JSON string, while the quiz items are attached as
                    // the list itself.
                    trainItemBean.mate = GsonUtil.getGson().toJson(trainAppList);
                    trainItemBean.traiItemQuizList = traiItemQuizList;
                    trainItemBean.totalScore = totalScore;
                    trainItemBean.passScore = Integer.parseInt(et7.getText().toString());
                    // Validation has already made sure one option is selected, so "2" here means
                    // tv9.
                    trainItemBean.category = tv8.isSelected() ? "1" : "2";
                    if(tv9.isSelected()){
                        // Without tv9 the users field is left unset.
                        trainItemBean.users = GsonUtil.getGson().toJson(peopleList);
                    }
                    loadingDialog.show();
                    HttpUtil.getInstance().insertSchGrade(trainItemBean).compose(RxUtils::toSimpleSingle)
                            .subscribe(new SingleObserver<CommitsRecord>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }
                                @Override
                                public void onSuccess(CommitsRecord commitsRecord) {
                                    loadingDialog.dismiss();
                                    // Only code 1 counts as success; it returns result 101 to
                                    // whoever started this screen and closes it, and any other
                                    // code shows the server's message.
                                    if(null != commitsRecord && commitsRecord.code == 1){
                                        DebugUtil.toast("提交成功");
                                        setResult(101);
                                        finish();
                                    }else{
                                        DebugUtil.toast(commitsRecord.message);
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {
                                    // A failed request only shows a network toast; the form keeps
                                    // its values so the user can submit again.
                                    loadingDialog.dismiss();
                                    DebugUtil.toast("网络异常~");
                                }
                            });
                }catch (Exception e){
                    e.printStackTrace();
                    DebugUtil.toast("数据格式错误~");
                }


                break;

            case R.id.tv8:
                // Choosing tv8 hides the people row and drops any chosen people, so a later switch
                // back to tv9 needs a new selection.
                tv8.setSelected(true);
                tv9.setSelected(false);
                ll10.setVisibility(View.GONE);
                tv10.setText("");
                peopleList = null;
                break;
            case R.id.tv9:
                tv8.setSelected(false);
                // Choosing tv9 only shows the people row; peopleList stays empty until the picker
                // returns through request code 120.
                tv9.setSelected(true);
                ll10.setVisibility(View.VISIBLE);
                break;
        }
    }
}
