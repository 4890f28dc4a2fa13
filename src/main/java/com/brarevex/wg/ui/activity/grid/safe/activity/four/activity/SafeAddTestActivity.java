/*
 * Builds the form for creating an exam. Typing a unit name searches enterprises into a suggestion
 * list, and picking one fills industry, sub-industry, officer and phone, then refreshes the
 * available question total. Top-level industries load once at init into bigIndustry.
 * Sub-industries are fetched on demand through the same getIndustryMsg, and the isBig flag decides
 * whether a response replaces the industry list or opens a picker. Exam types arrive from the
 * dictionary presenter through onGetTypeSuccess. Total score is recomputed whenever the question
 * count or per-question score changes, and checkContent validates everything, posts an AddExamBean
 * and, on success, opens the detail screen for the returned id.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.four.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.SysDicByTypeView;
import com.brarevex.wg.modle.bean.NumByExamTypeBean;
import com.brarevex.wg.modle.bean.SysDicByTypeBean;
import com.brarevex.wg.modle.bean.other.BaseRecord2;
import com.brarevex.wg.modle.bean.safe.AddExamBean;
import com.brarevex.wg.modle.bean.safe.SafeEnterInfoBean2;
import com.brarevex.wg.modle.bean.safe.SafeIndustryBean;
import com.brarevex.wg.presenter.SysDicByTypePresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.four.adapter.SafeSearchPopAdapter;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

/**
 * 安全生产---新增考试
 */
public class SafeAddTestActivity extends BaseActivity implements View.OnClickListener, SafeSearchPopAdapter.ItemClick, SysDicByTypeView {

    @ViewInject(id = R.id.unit_choose_cv, needClick = true)
    CardView unit_choose_cv;
    @ViewInject(id = R.id.unit_edt)
    EditText unit_edt;
    @ViewInject(id = R.id.hy_choose_ll, needClick = true)
    LinearLayout hy_choose_ll;
    @ViewInject(id = R.id.zhy_choose_ll, needClick = true)
    LinearLayout zhy_choose_ll;
    @ViewInject(id = R.id.fzr_edt)
    EditText fzr_edt;
    @ViewInject(id = R.id.lxfs_edt)
    EditText lxfs_edt;
    @ViewInject(id = R.id.cqts_edt)
    EditText cqts_edt;
    @ViewInject(id = R.id.mtfs_edt)
    EditText mtfs_edt;
    @ViewInject(id = R.id.jgf_edt)
    EditText jgf_edt;
    @ViewInject(id = R.id.submit_cv, needClick = true)
    CardView submit_cv;
    /**
     * Number of questions available for the chosen industry, sub-industry and exam type, filled
     * only from server responses; checkContent requires it to be numeric and non-zero.
     */
    @ViewInject(id = R.id.stzs_tv)
    TextView stzs_tv;
    @ViewInject(id = R.id.hy_tv)
    TextView hy_tv;
    @ViewInject(id = R.id.zhy_tv)
    TextView zhy_tv;
    /**
     * Total score, never typed by the user: it is derived as question count times per-question
     * score by the two watchers in initView.
     */
    @ViewInject(id = R.id.zf_tv)
    TextView zf_tv;
    @ViewInject(id = R.id.ll_exam_type, needClick = true)
    LinearLayout ll_exam_type;
    @ViewInject(id = R.id.tv_exam_type)
    TextView tv_exam_type;
    private SysDicByTypePresenter sysDicByTypePresenter;

    @ViewInject(id = R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Top-level industry names, filled by the getIndustryMsg("") call in init; onClick refuses the
     * sub-industry picker while this is empty.
     */
    private List<String> bigIndustry = new ArrayList<>();
    private List<String> smallIndustry = new ArrayList<>();
    private boolean isBig = true;    //是否是大的行业选择
    /**
     * Last picked wheel positions, passed back as the initial selection the next time the matching
     * picker opens.
     */
    private int bigPostion = 0;
    private int smallPostion = 0;

    /**
     * Enterprise search results shown in recyclerView; getEnterInfo swaps in each response's list
     * and hands it to the adapter.
     */
    List<SafeEnterInfoBean2.ObjectBean> list = new ArrayList<>();
    SafeSearchPopAdapter adapter;

    /**
     * Set only in toDetail; if the user types a unit name without picking a suggestion, enterNo
     * stays empty while the submitted enterName is read from unit_edt.
     */
    String enterNo = "";
    String enterName = "";

    /**
     * 0 means no exam type chosen; getNumByExamType then omits examType, and selectSmallIndustry
     * uses queryNum instead.
     */
    private int examTypeId;//考试类别id
    /**
     * Names parallel to list_examType, in the same order, so a wheel position maps straight back
     * to the matching bean in selectExamType.
     */
    private List<String> list_examTypeName = new ArrayList<>();
    private List<SysDicByTypeBean.ObjectBean> list_examType = new ArrayList<>();
    private int examTypePosition = 0;

    @Override
    protected void bindMVP() {
        // The presenter reports back through onGetTypeSuccess and onGetTypeError.
        sysDicByTypePresenter = new SysDicByTypePresenter(this);
    }

    @Override
    public void init() {
        super.init();
        setTitleStr("新增考试");
        // An empty industry name requests the top-level list; isBig starts true, so the response
        // is stored in bigIndustry.
        getIndustryMsg("");  //获取所有行业类型

        // Requests the examClass dictionary, scoped to the logged-in user's enterpriseId sent as
        // govId.
        Map<String,Object> map=new HashMap<>();
        map.put("dtype","examClass");
        map.put("govId",LoginUtil.getUserInfo().enterpriseId);
        sysDicByTypePresenter.getData(map);
    }

    @Override
    public void initView() {
        unit_edt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Hides the suggestions once the unit field loses focus.
                if (hasFocus == false) {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
        unit_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including the setText done in toDetail, shows the list and starts a
                // search; toDetail hides the list again afterwards for that reason.
                recyclerView.setVisibility(View.VISIBLE);
                getEnterInfo(editable.toString(), LoginUtil.getUserInfo().areaCode);
            }
        });
        mtfs_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 20 questions at 5 points each give 100. If either field is empty
                // the total is cleared; the cqts watcher below does the same, so either field can
                // be edited first.
                if (StringUtils.isNotEmpty(cqts_edt.getText().toString()) && StringUtils.isNotEmpty(mtfs_edt.getText().toString())) {
                    int i = Integer.parseInt(cqts_edt.getText().toString()) * Integer.parseInt(mtfs_edt.getText().toString());
                    zf_tv.setText("" + i);
                } else {
                    zf_tv.setText("");
                }

            }
        });
        cqts_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the mtfs watcher, so the total also follows changes to the question
                // count.
                if (StringUtils.isNotEmpty(mtfs_edt.getText().toString()) && StringUtils.isNotEmpty(cqts_edt.getText().toString())) {
                    int i = Integer.parseInt(cqts_edt.getText().toString()) * Integer.parseInt(mtfs_edt.getText().toString());
                    zf_tv.setText("" + i);
                } else {
                    zf_tv.setText("");
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter reports a tapped suggestion back through toDetail.
        adapter = new SafeSearchPopAdapter(list, SafeAddTestActivity.this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_cv:
                checkContent();
                break;
            case R.id.ll_exam_type:
                // An exam type can only be picked after a unit name is present.
                if (TextUtils.isEmpty(unit_edt.getText().toString())){
                    DebugUtil.toast("请先输入考试单位");
                    return;
                }
                // The wheel dialog returns the picked position and label and opens at
                // examTypePosition.
                new WheelViewBottomDialog(this, list_examTypeName, examTypePosition, (position, s) -> selectExamType(position, s)).show();
                break;
            case R.id.hy_choose_ll:
                isBig = true;
                // The industry picker uses the list loaded at init and needs no request.
                new WheelViewBottomDialog(this, bigIndustry, bigPostion, (position, s) -> selectBigIndustry(position, s)).show();
                break;
            case R.id.zhy_choose_ll:
                // Must be false before the request so that the response opens the sub-industry
                // picker instead of overwriting bigIndustry.
                isBig = false;
                if (bigIndustry != null && bigIndustry.size() > 0) {
                    if (StringUtils.isBlank(hy_tv.getText().toString())) {
                        DebugUtil.toast("请选择行业");
                        return;
                    }
                    // Sub-industries are fetched again on each tap, keyed by the industry name
                    // currently shown.
                    getIndustryMsg(hy_tv.getText().toString());
                } else {
                    DebugUtil.toast("无行业类型数据，暂无法选择子行业");
                }
                break;
        }
    }

    private void selectExamType(int position, String s) {
        examTypePosition = position;
        // Position indexes list_examType directly, which holds because names were appended in the
        // same order.
        examTypeId =list_examType.get(examTypePosition).getId();
        tv_exam_type.setText(s);
        // The question total depends on exam type, so it is refetched with the new id.
        getNumByExamType();
    }

    /**
     * 点击上方的对应enterInfo
     *
     * @param enterInfo
     */
    @Override
    public void toDetail(SafeEnterInfoBean2.ObjectBean enterInfo) {
        // Copies the picked enterprise's industry, sub-industry, officer and phone into the form.
        setText(hy_tv, enterInfo.getIndustry(), "");
        setText(zhy_tv, enterInfo.getIndustrySub(), "");
        setText(fzr_edt, enterInfo.getSafetyOfficer(), "");
        setText(lxfs_edt, enterInfo.getSafetyPhone(), "");
        setText(unit_edt, "" + enterInfo.getEnterName(), "");
        //光标定位到结尾
        unit_edt.setSelection(unit_edt.getText().toString().length());

        // Kept for submission; the name actually sent is read back from unit_edt.
        enterNo = enterInfo.getEnterNo();
        enterName = enterInfo.getEnterName();

        recyclerView.setVisibility(View.GONE);

        // Recounts questions for the enterprise's industry pair and any exam type already chosen.
        getNumByExamType();
    }


    private void checkContent() {
        // Each check toasts and stops at the first failure, in the order the fields appear.
        if (StringUtils.isBlank(unit_edt.getText().toString())) {
            DebugUtil.toast("请输入或选择考试单位！");
            return;
        }
        if (StringUtils.isBlank(hy_tv.getText().toString())) {
            DebugUtil.toast("请选择行业！");
            return;
        }
        if (StringUtils.isBlank(zhy_tv.getText().toString())) {
            DebugUtil.toast("请选择子行业！");
            return;
        }
        if (StringUtils.isBlank(fzr_edt.getText().toString())) {
            DebugUtil.toast("请输入负责人！");
            return;
        }
        if (StringUtils.isBlank(lxfs_edt.getText().toString())) {
            DebugUtil.toast("请输入联系方式！");
            return;
        }
        if (StringUtils.isBlank(cqts_edt.getText().toString())) {
            DebugUtil.toast("请输入抽取题数！");
            return;
        }
        if (StringUtils.isBlank(mtfs_edt.getText().toString())) {
            DebugUtil.toast("请输入每题分数！");
            return;
        }
        if (StringUtils.isBlank(jgf_edt.getText().toString())) {
            DebugUtil.toast("请输入及格分！");
            return;
        }
        // isNumeric is false for an empty string, so submission is blocked until a total has been
        // fetched.
        if (!StringUtils.isNumeric(stzs_tv.getText().toString()) || stzs_tv.getText().toString().equals("0")) {
            DebugUtil.toast("试题总数为0，请先维护该行业下的试题！");
            return;
        }
        if (cqts_edt.getText().toString().equals("0")) {
            DebugUtil.toast("抽取题数不能为0！");
            return;
        }
        // For example, a total of 50 with a draw of 60 is rejected.
        if (Integer.parseInt(cqts_edt.getText().toString()) > Integer.parseInt(stzs_tv.getText().toString())) {
            DebugUtil.toast("抽取题数不能大于试题总数！");
            return;
        }
        // Compares against the derived total: 20 questions at 5 points give 100, so a pass score
        // of 120 is rejected.
        if (Integer.parseInt(jgf_edt.getText().toString()) > Integer.parseInt(zf_tv.getText().toString())) {
            DebugUtil.toast("及格分不能大于总分！");
            return;
        }

        //上传传递的参数
        AddExamBean addExamBean = new AddExamBean();
        // Values are sent as the strings shown in the views; examType is 0 when no type was
        // chosen.
        addExamBean.totalCount = stzs_tv.getText().toString();
        addExamBean.wgEnterId = LoginUtil.getUserInfo().enterpriseId;
        addExamBean.enterNo = enterNo;
        addExamBean.enterName = unit_edt.getText().toString();
        addExamBean.industry = hy_tv.getText().toString();
        addExamBean.industrySub = zhy_tv.getText().toString();
        addExamBean.officer = fzr_edt.getText().toString();
        addExamBean.officerPhone = lxfs_edt.getText().toString();
        addExamBean.quesCount = cqts_edt.getText().toString();
        addExamBean.eachScore = mtfs_edt.getText().toString();
        addExamBean.passScore = jgf_edt.getText().toString();
        addExamBean.totalScore = zf_tv.getText().toString();
        addExamBean.examinerId = LoginUtil.getUserInfo().id;
        addExamBean.examiner = LoginUtil.getUserInfo().userName;
        addExamBean.examType =examTypeId;
        //gson 转json
        Gson gson = new Gson();
        String json = gson.toJson(addExamBean);
        // The JSON is only logged; the request itself is given the bean.
        DebugUtil.log("data=", json);
        HttpUtil.getInstance().addExam(addExamBean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord2>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseRecord2 bean) {
                DebugUtil.toast(bean.message);
                // Code 1 means success, and object is the new exam's id, passed on as the "id"
                // extra; RESULT_OK tells the calling screen an exam was added.
                if (bean != null && bean.code == 1) {
                    int id = bean.object;
                    Intent intent = new Intent(SafeAddTestActivity.this, SafeTestDetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });

    }

    private void getEnterInfo(String keyword, String areaCode) {
        HttpUtil.getInstance().getEnterInfo(keyword, areaCode).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SafeEnterInfoBean2>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SafeEnterInfoBean2 bean) {
                        // The new response list replaces the previous results shown in the
                        // adapter.
                        if (bean != null && bean.code == 1 && bean.object != null) {
                            list.clear();
                            list = bean.object;
                            adapter.setList(list);
                        } else {
                            DebugUtil.toast(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    private void getIndustryMsg(String industry) {
        HttpUtil.getInstance().getIndustryMsg(industry).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SafeIndustryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SafeIndustryBean bean) {
                        if (bean != null && bean.code == 1 && bean.object != null) {
                            // isBig, read when the response arrives, decides whether this fills
                            // the industry list or shows the sub-industry picker.
                            if (isBig) {
                                bigIndustry = bean.object;
                            } else {
                                showChildIndustry(bean.object);
                            }
                        } else {
                            DebugUtil.toast(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }
    private void getNumByExamType() {
        Map<String,Object> map = new HashMap<>();
        map.put("govId", LoginUtil.getUserInfo().enterpriseId);
        map.put("industry", hy_tv.getText().toString());
        map.put("industrySub", zhy_tv.getText().toString());
        // examType is only sent once a type has been chosen; otherwise the count covers the
        // industry pair alone.
        if (examTypeId!=0){
            map.put("examType", examTypeId);
        }

        DebugUtil.gsonString(map);
        HttpUtil.getInstance().getNumByExamType(map).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<NumByExamTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(NumByExamTypeBean baseRecord2) {
                if (baseRecord2!=null&&baseRecord2.code==1){
                    // The total shown here is also set by queryNum, after a sub-industry is
                    // picked while no exam type is chosen. The last response to arrive wins.
                    stzs_tv.setText(baseRecord2.object+"");
                }else {
                    DebugUtil.toast(baseRecord2.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });
    }


    /**
     * Changing the industry clears the sub-industry so that a sub-industry from another industry
     * is not kept.
     */
    private void selectBigIndustry(int position, String s) {
        bigPostion = position;
        hy_tv.setText(s);
        zhy_tv.setText("");
    }

    private void selectSmallIndustry(int position, String s) {
        smallPostion = position;
        zhy_tv.setText(s);
        // Picks the count request by whether an exam type is set.
        if (examTypeId != 0) {
            getNumByExamType();
        } else {
            queryNum();
        }
    }

    private void queryNum() {
        // Counts questions by industry, sub-industry and the user's enterpriseId, without an exam
        // type.
        HttpUtil.getInstance().getTestTotalNum(hy_tv.getText().toString(), zhy_tv.getText().toString(), LoginUtil.getUserInfo().enterpriseId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord2>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseRecord2 baseRecord2) {
                if (baseRecord2 != null && baseRecord2.code == 1) {
                    setText(stzs_tv, baseRecord2.object + "", "");
                } else {
                    DebugUtil.toast(baseRecord2.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });
    }

    private void showChildIndustry(List<String> industry) {
        // Stores the fetched list and opens the picker at the last sub-industry position.
        smallIndustry = industry;
        new WheelViewBottomDialog(this, smallIndustry, smallPostion, (position, s) -> selectSmallIndustry(position, s)).show();
    }

    @Override
    public void onGetTypeSuccess(List<SysDicByTypeBean.ObjectBean> objectBeans) {
        // Type names are appended only when the result is non-empty; otherwise the exam type
        // picker keeps an empty list.
        if (CollectionUtil.notEmpty(objectBeans)) {
            list_examType = objectBeans;
            for (int i = 0; i < list_examType.size(); i++) {
                list_examTypeName.add(list_examType.get(i).getDname());
            }
        }
    }

    @Override
    public void onGetTypeError(String msg) {
        DebugUtil.toast(msg);
    }

    @Override
    public void setThemeAndLayoutId() {
        // Blue theme and the safe_add_layout layout for this screen.
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.safe_add_layout;
    }
}
