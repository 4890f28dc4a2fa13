/*
 * Shows the inspection checklist for one job ticket, lets the user record each item, and submits
 * the whole inspection in one update request. initData loads the checklist items for the ticket's
 * type and check type, and showData fills the adapter with them. A MainBus.Risks event from the
 * bus then writes one item's result, photos, description and danger into five parallel lists and
 * into that item's adapter bean. On commit, checkInfo validates the lists and the site media in
 * img_video, serialises them to JSON and sends them; on success it posts a MainBus.JobTicket event
 * and closes.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.adapter.JobTicketInspectAdapter;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.JobTicketInspectBean;
import com.brarevex.wg.modle.bean.other.SelectByTypeAndIdRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.VerifyDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.WorkUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class JobTicketInspectActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "JobTicketInspectActivity";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    private JobTicketInspectAdapter adapter;

    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    private LoadingDialog loadingDialog;
    /**
     * Collects the subscriptions of both requests so onDestroy can cancel any request still
     * pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * These values come from the launching intent; count is parsed to an int only at commit time.
     */
    private String id;
    private String taskId;
    private String type;
    private String checkType;
    private String count;

    /**
     * These five lists are parallel: index i in each one belongs to checklist item i. They stay
     * null until showData creates them.
     */
    private List<String> xjContentList;//巡查内容List<>
    private List<String> xjResultList;//结果
    private List<List<String>> xjContentPhotoList;//照片
    private List<String> xjDescList;//补充情况
    private List<HiddenDangers> dangerList;//隐患

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.job_inspect_activity;
    }

    @Override
    public void init() {
        setTitleStr("作业巡检");
        id = getIntent().getStringExtra("id");
        taskId = getIntent().getStringExtra("taskId");
        type = getIntent().getStringExtra("type");
        checkType = getIntent().getStringExtra("checkType");
        count = getIntent().getStringExtra("count");
        loadingDialog = new LoadingDialog(this, -1, null);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Concatenating with "" turns the numeric enterprise id into the String the request takes.
        HttpUtil.getInstance().selectByTypeAndId("" + LoginUtil.getUserInfo().enterpriseId, type, checkType)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                    @Override
                    public void onSuccess(SelectByTypeAndIdRecord result) {
                        // Only code 1 counts as success. A success with a null or empty item list
                        // shows the no-data dialog, and every other outcome shows the
                        // network-error dialog.
                        if (result != null && result.code == 1) {
                            ArrayList<SelectByTypeAndIdRecord.ObjectBean> data = result.object;
                            if(data != null && data.size()>0){
                                showData(result.object);
                            }else{
                                showError("没有数据！");
                            }
                        }else{
                            showError("网络异常！");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        showError("网络异常！");
                    }
                });

    }

    /**
     * The dialog's only action finishes the activity, so the screen is never left open without a
     * checklist.
     */
    private void showError(String msg){
        new VerifyDialog(this, msg, "返回上级", ()-> finish())
                .show();
    }

    /**
     * Depends on adapter already existing from initView. It resets all five lists to one slot per
     * item: an empty result and description, and null photos and danger. For example, 3 items give
     * 3 slots in each list, and checkInfo treats any slot still holding an empty result as
     * unfinished.
     */
    public void showData(ArrayList<SelectByTypeAndIdRecord.ObjectBean> list){
        adapter.setList(list);

        xjContentList = new ArrayList<>();
        xjResultList = new ArrayList<>();
        xjContentPhotoList = new ArrayList<>();
        xjDescList = new ArrayList<>();
        dangerList = new ArrayList<>();
        for (SelectByTypeAndIdRecord.ObjectBean bean : list) {
            xjContentList.add(bean.content);
            xjResultList.add("");//结果
            xjContentPhotoList.add(null);//照片
            xjDescList.add("");//补充情况
            dangerList.add(null);//隐患
        }
    }

    @Override
    public void initView() {
        // The camera callback receives the img_video slot to fill, and the gallery callback
        // receives the path of an existing file to preview.
        img_video.setLocalPick(this, "作业巡检", position -> openCamera(position), path -> openGallery(path));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JobTicketInspectAdapter(this);
        recycler_view.setAdapter(adapter);
    }

    private void openGallery(String path) {
        GalleryUtil.toGallery(this, path, img_video);
    }

    /**
     * Remembers which img_video slot opened the camera, because onActivityResult has to know where
     * to place the returned file.
     */
    private int icPos;

    private void openCamera(int pos) {
        icPos = pos;
        SmartMediaPicker.Builder pickerCameraBuilder = SmartMediaPicker.builder(this);
        pickerCameraBuilder.withMediaPickerType(MediaPickerEnum.CAMERA);
        pickerCameraBuilder
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is used. With no Wi-Fi or 4G and img_video not in offline
        // mode, the captured file is dropped and a toast is shown instead.
        List<String> medias = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (medias != null && medias.size() > 0) {
            String filePath = medias.get(0);
            if (!JudgeNetUtil.hasNetWithWiFiOr4G(this) && !img_video.isOffLineModel()) {
                DebugUtil.toast("请检查网络~");
            } else {
                img_video.setLocalImgByIndex(icPos, filePath, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_commit){
            checkInfo();
        }
    }

    /**
     * Expects showData to have run and position to be a valid index into the lists. The same slot
     * is overwritten in all five lists, so sending the event again for a position replaces the
     * earlier entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheckData(MainBus.Risks risksBus) {
        int position = risksBus.position;
        String riskContent = risksBus.riskContent;
        List<String> urlPath = risksBus.urlPath;
        String strQk = risksBus.strQk;
        HiddenDangers dan = risksBus.dan;
        // type must be a numeric string here. A job name of exactly two characters gets 作业
        // appended; longer or empty names are used as they are.
        if(dan != null){
            String jobName = WorkUtil.getNameByKind(Integer.parseInt(type));
            if(!TextUtils.isEmpty(jobName) && jobName.length()==2){
                jobName += "作业";
            }
            dan.source = jobName;
        }

        xjResultList.set(position, riskContent);//结果
        xjContentPhotoList.set(position, urlPath);//照片
        xjDescList.set(position, strQk);//补充情况
        dangerList.set(position, dan);//隐患

        // The adapter's bean is updated as well and the whole list is redrawn, so the row shows
        // the new result, photos and description.
        SelectByTypeAndIdRecord.ObjectBean objectBean = adapter.getList().get(position);
        objectBean.inspectResult = riskContent;
        objectBean.inspectUrl = urlPath;
        objectBean.inspectDesc = strQk;
        objectBean.localList = risksBus.resultLocal;
        objectBean.netList = risksBus.resultNet;
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the detail check screen with request code 200, passing the item and any danger already
     * stored for that position. Any exception, for example when dangerList is still null or
     * position is out of range, shows a toast and closes the screen.
     */
    public void toDetail(int position, int size, SelectByTypeAndIdRecord.ObjectBean bean){
        try {
            Intent intent = new Intent(this, JobTicketDetailCheckActivity.class);
            intent.putExtra("model", 0);
            intent.putExtra("position", position);
            intent.putExtra("size", size);
            intent.putExtra("bean", bean);

            HiddenDangers dan = dangerList.get(position);
            intent.putExtra("danger", dan);

            startActivityForResult(intent, 200);
            IntentUtil.startAnim(this);
        }catch (Exception e){
            DebugUtil.toast("请重新录入~");
            finish();
        }

    }

    /**
     * Returns without feedback if no checklist has loaded yet. Otherwise every item needs a
     * non-empty result. The site-media check only applies when img_video reports exactly three
     * slots, and then at least one slot must be filled.
     */
    private void checkInfo() {

        if (xjResultList == null) {
            return;
        }
        for (String risk : xjResultList) {
            if (TextUtils.isEmpty(risk)) {
                DebugUtil.toast("请完成所有巡检信息巡检项！");
                return;
            }
        }

        ArrayList<String> list = img_video.getLocalUpList();
        if(list!=null && list.size()==3){
            if(TextUtils.isEmpty(list.get(0)) && TextUtils.isEmpty(list.get(1)) && TextUtils.isEmpty(list.get(2))){
                DebugUtil.toast("请选择现场视图！");
                return;
            }
        }

        // Filter a copy so dangerList keeps one slot per item if the commit fails
        List<HiddenDangers> dangers = new ArrayList<>(dangerList);
        // The list sent holds only the items that have a danger, so its indexes no longer match
        // checklist positions.
        Iterator<HiddenDangers> iterator = dangers.iterator();
        while (iterator.hasNext()) {
            HiddenDangers p = iterator.next();
            if (p == null) {
                iterator.remove();
            }
        }

        // The item lists and the site media are each sent as a JSON string, while dangers is
        // passed as a list object.
        JobTicketInspectBean saveBean = new JobTicketInspectBean(
                        taskId,
                        id,
                        checkType,
                        GsonUtil.getGson().toJson(xjContentList),
                        GsonUtil.getGson().toJson(xjResultList),
                        GsonUtil.getGson().toJson(list),
                        GsonUtil.getGson().toJson(xjDescList),
                        getTxt(et_desc),
                        GsonUtil.getGson().toJson(xjContentPhotoList),
                        DateUtil.getNowTime(),
                        dangers
        );
        saveBean.inspectUserName = LoginUtil.getUserInfo().userName;
        // A missing count only shows a toast; the request is still sent, without count being set.
        if(!TextUtils.isEmpty(count)){
            saveBean.count = Integer.parseInt(count);
        }else{
            DebugUtil.toast("巡查次数参数异常");
        }

        // The loading dialog is dismissed on both success and failure. On failure the activity
        // stays open with its lists intact, so the user can commit again.
        loadingDialog.show();
        HttpUtil.getInstance().updateByPrimaryKey(saveBean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                    @Override
                    public void onSuccess(CommitsRecord result) {
                        loadingDialog.dismiss();
                        if(result!=null && result.code==1){
                            DebugUtil.toast("提交成功！");
                            EventBus.getDefault().post(new MainBus.JobTicket());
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
     * Returns the trimmed text of the field, which is "" for blank input.
     */
    private String getTxt(EditText editText) {
        String txt = editText.getText().toString().trim();
        if (TextUtils.isEmpty(txt)) {
            txt = "";
        }
        return txt;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus and cancels pending requests so that no callback reaches a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        disposables.dispose();
    }
}
