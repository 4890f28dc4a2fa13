/*
 * Shows one disaster point's report from a DisasterBean.ObjectBean passed in the fragment
 * arguments and lets the user phone the people named in it. newInstance stores the bean and an id,
 * and initView reads them back to fill the text fields and the photo strip. Each tappable contact
 * view goes through onClick, which stores a name and number in the shared userName and phone
 * fields. callPhone then checks the number and the CALL_PHONE permission, asking for it through
 * RxPermissions if needed. Both paths end at a confirm dialog whose confirm action places the
 * call.
 */
package com.brarevex.wg.ui.fragment.disaster;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.DisaPhotoBean;
import com.brarevex.wg.modle.bean.other.DisasterBean;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.DisasterLevelChangeUtils;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class InDisasterInfoFragment extends BaseFragment implements View.OnClickListener {


    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_report_name)
    private TextView tv_report_name;
    @ViewInject(id = R.id.tv_phone_number, needClick = true)
    private TextView tv_phone_number;
    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;
    @ViewInject(id = R.id.tv_level)
    private TextView tv_level;
    @ViewInject(id = R.id.tv_warning_level)
    private TextView tv_warning_level;
    @ViewInject(id = R.id.tv_response_level)
    private TextView tv_response_level;
    @ViewInject(id = R.id.tv_disaster_point)
    private TextView tv_disaster_point;
    @ViewInject(id = R.id.tv_disaster_address)
    private TextView tv_disaster_address;
    @ViewInject(id = R.id.tv_disaster_type)
    private TextView tv_disaster_type;
    @ViewInject(id = R.id.tv_village_person_liable, needClick = true)
    private TextView tv_village_person_liable;
    @ViewInject(id = R.id.tv_town_person_liable, needClick = true)
    private TextView tv_town_person_liable;
    @ViewInject(id = R.id.tv_testing_people, needClick = true)
    private TextView tv_testing_people;
    @ViewInject(id = R.id.tv_duty_people, needClick = true)
    private TextView tv_duty_people;
    @ViewInject(id = R.id.tv_property_loss)
    private TextView tv_property_loss;
    @ViewInject(id = R.id.tv_death_number)
    private TextView tv_death_number;
    @ViewInject(id = R.id.tv_transfer_number)
    private TextView tv_transfer_number;
    @ViewInject(id = R.id.tv_missing_number)
    private TextView tv_missing_number;
    @ViewInject(id = R.id.tv_serious_injury_number)
    private TextView tv_serious_injury_number;
    @ViewInject(id = R.id.tv_minor_wound_number)
    private TextView tv_minor_wound_number;
    @ViewInject(id = R.id.tv_poisoning_number)
    private TextView tv_poisoning_number;
    @ViewInject(id = R.id.img_video)
    ImgVideoLayout img_video;
    @ViewInject(id = R.id.tv_describe)
    private TextView tv_describe;
    /**
     * Created in initView with no title argument (-1, null).
     */
    private LoadingDialog loadingDialog;
    private DisasterBean.ObjectBean bean;
    /**
     * Read from the arguments in initView and only logged there.
     */
    private int id;
    /**
     * Shown as-is on tv_duty_people and split on "-" in onClick to get a name and a number.
     */
    private String inspectUserName;
    /**
     * Set by onClick just before callPhone, then read by callPhone, the dialog text and dialPhone.
     * A permission grant that arrives later dials whichever contact was tapped last.
     */
    private String phone;
    private String userName;

    /**
     * ACTION_CALL dials straight away rather than opening the dialer, so it needs CALL_PHONE. It
     * is only reached from the confirm dialog after that permission is held or granted. Any
     * failure, such as a refused intent, is printed and swallowed.
     */
    private void dialPhone() {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void call() {
        // The dialog asks the user to confirm calling userName. Only the confirm callback dials,
        // so cancelling does nothing.
        new CommonDialog(getActivity(), "拨打电话", "是否拨打" + userName + "的电话", "确定", "取消", () -> dialPhone()).show();
    }

    private void callPhone() {
        // An empty number stops here with a toast, before any permission request. This matters for
        // duty-people entries that have no "-phone" part.
        if(!TextUtils.isEmpty(phone)) {
            if (PermissionUtils.getCallPhonePermission(getActivity())) {
                call();
            } else {
                requestPermission();
            }
        }else{
            DebugUtil.toast("暂无电话号码");
        }

    }

    /**
     * Opens the gallery at the tapped URL, passing img_video along with it. Used as the tap
     * callback for the photos filled in by initView.
     */
    private void previewDisasterPhoto(String url){
        GalleryUtil.toGallery(getActivity(), url, img_video);
    }

    private void previewNetPhoto(String url){
        GalleryUtil.toGallery(getActivity(), url, img_video);
    }

    /**
     * The only shown way to supply the "bean" and "id" keys that initView reads. A fragment built
     * any other way has no arguments, and initView would fail on getArguments().
     */
    public static InDisasterInfoFragment newInstance(int id, DisasterBean.ObjectBean bean){
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        bundle.putInt("id", id);
        InDisasterInfoFragment fragment = new InDisasterInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Turns a JSON array of DisaPhotoBean objects into a list of their getP() values. For example,
     * a JSON array holding one object gives ["p1", "", ""]. An empty or null array leaves urls
     * empty and sends "[]". Three or more entries are sent unpadded.
     */
    private void photoChange(String paths){
        List<DisaPhotoBean> list = new ArrayList<>();
        Gson gson = new Gson();
         // The empty list created above is replaced here. The result is null when paths is null or
         // empty, and CollectionUtil.notEmpty guards the loop against that.
         list = gson.fromJson(paths, new TypeToken<List<DisaPhotoBean>>() {
        }.getType());
         DebugUtil.log("list_photo=",new Gson().toJson(list));
        List<String> urls=new ArrayList<>();
        if (CollectionUtil.notEmpty(list)) {
//增加网络图片
            for (int i = 0; i < list.size(); i++) {
             urls.add(list.get(i).getP());
            }
//空白占位图
            if (urls.size() == 1) {
                urls.add("");
                urls.add("");
            } else if (urls.size() == 2) {
                urls.add("");
            }
        }

        img_video.setNetData(getActivity(), "现场视图", new Gson().toJson(urls), url -> previewNetPhoto(url));

    }

    /**
     * 请求权限
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // On a grant the confirm dialog is shown straight away, so the user does
                        // not have to tap again. On a denial only a toast appears.
                        if (granted) {
                            call();
                        } else {
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });
    }

    @Override
    public void initView() {
        // A null bean skips all view filling below, leaving the layout's defaults.
        bean = getArguments().getParcelable("bean");
        id = getArguments().getInt("id");
        DebugUtil.log("kl= ", "id=" + id);
        loadingDialog = new LoadingDialog(getActivity(), -1, null);
        if (bean != null) {
            DisasterBean.ObjectBean.ZhDisasterPointBean zhDisasterPoint = bean.getZhDisasterPoint();
            tv_name.setText(StringUtil.empty(zhDisasterPoint.getTitle()));
            tv_disaster_point.setText(StringUtil.empty(zhDisasterPoint.getName()));
            tv_time.setText(StringUtil.empty(zhDisasterPoint.getReportTime()));
            tv_disaster_address.setText(StringUtil.empty(zhDisasterPoint.getDisaRecordAddress()));
            tv_disaster_type.setText(StringUtil.empty(zhDisasterPoint.getDtype()));
            //1特别严重2严重3较重4一般
            String level = "";
            // Any level outside 1 to 4 leaves level empty, so the view is cleared.
            if (zhDisasterPoint.getPointLevel() == 1) {
                level = "特别严重";
            } else if (zhDisasterPoint.getPointLevel() == 2) {
                level = "严重";
            } else if (zhDisasterPoint.getPointLevel() == 3) {
                level = "较重";
            } else if (zhDisasterPoint.getPointLevel() == 4) {
                level = "一般";
            }
            tv_level.setText(level);
            // A grade of 0 skips the update, so the view keeps its layout text instead of a
            // converted label.
            if(zhDisasterPoint.getWarnGrade() != 0) {
                tv_warning_level.setText(DisasterLevelChangeUtils.warningLevelSting(zhDisasterPoint.getWarnGrade()));
            }
            if(zhDisasterPoint.getRespGrade() != 0) {
                tv_response_level.setText(DisasterLevelChangeUtils.responseLevelSting(zhDisasterPoint.getRespGrade()));
            }
            // The three "name-phone" texts are for display only. onClick reads the separate name
            // and phone getters for these rows rather than parsing the text.
            tv_village_person_liable.setText(StringUtil.empty(zhDisasterPoint.getVillageRespName()) + "-" + StringUtil.empty(zhDisasterPoint.getVillageRespPhone()));
            tv_town_person_liable.setText(StringUtil.empty(zhDisasterPoint.getTownRespName()) + "-" + StringUtil.empty(zhDisasterPoint.getTownRespPhone()));
            tv_testing_people.setText(StringUtil.empty(zhDisasterPoint.getMonitorUserName()) + "-" + StringUtil.empty(zhDisasterPoint.getMonitorUserPhone()));
            // Stored without a phone getter of its own. onClick expects the number to be embedded
            // after a "-".
            inspectUserName = StringUtil.empty(zhDisasterPoint.getInspectUserName());
            tv_duty_people.setText(inspectUserName);
            // The loss value is shown with the suffix for units of ten thousand, so 3.5 is
            // displayed as "3.5万".
            tv_property_loss.setText(zhDisasterPoint.getPropertyLoss() + "万");
            tv_death_number.setText(zhDisasterPoint.getDeath() + "人");
            tv_transfer_number.setText(zhDisasterPoint.getMove() + "人");
            tv_missing_number.setText(zhDisasterPoint.getMissing() + "人");
            tv_serious_injury_number.setText(zhDisasterPoint.getSerious() + "人");
            tv_minor_wound_number.setText(zhDisasterPoint.getMinor() + "人");
            tv_poisoning_number.setText(zhDisasterPoint.getPoisoning() + "人");
            // The value is a JSON array of strings. It is padded to three entries with empty
            // strings, so ["a"] becomes ["a", "", ""], and an empty array (or null) becomes three
            // blanks.
            if(!TextUtils.isEmpty( StringUtil.empty(zhDisasterPoint.getDisaPhoto()))) {
                List<String> list = GsonUtil.getGson().fromJson(zhDisasterPoint.getDisaPhoto(), new TypeToken<List<String>>() {
                }.getType());
                if (CollectionUtil.notEmpty(list)) {
                    if (list.size() == 1) {
                        list.add("");
                        list.add("");
                    } else if (list.size() == 2) {
                        list.add("");
                    }
                }else{
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add("");
                    list.add("");
                    list.add("");
                }
                img_video.setNetData(getActivity(), "现场视图", new Gson().toJson(list), url -> previewDisasterPhoto(url));
            }
            tv_report_name.setText(StringUtil.empty(zhDisasterPoint.getReportUserName()));
            String reportPhone = StringUtil.empty(zhDisasterPoint.getReportUserphone());
            // With no reporter phone the view is hidden, which also removes its click path in
            // onClick.
            if(TextUtils.isEmpty(reportPhone)){
                tv_phone_number.setVisibility(View.GONE);
            }else{
                tv_phone_number.setText(reportPhone);
                tv_phone_number.setVisibility(View.VISIBLE);
            }
            tv_describe.setText(StringUtil.empty(zhDisasterPoint.getDescs()));
        }
    }

    @Override
    public void setLayoutId() {
        // Assigns the inherited layoutId field to this fragment's layout resource.
        layoutId = R.layout.fragment_in_disaster_info;
    }

    @Override
    protected void bindMVP() {
    }

    @Override
    public void onClick(View v) {
        // The five cases are exactly the five views declared with needClick = true. Every case
        // overwrites both userName and phone before calling callPhone, so no value carries over
        // from an earlier tap.
        switch (v.getId()){
            case R.id.tv_duty_people:
                if(!TextUtils.isEmpty(inspectUserName)) {
                    // For example, "Wang-12345" gives userName "Wang" and phone "12345". Only the
                    // first two pieces are used, so "A-1-2" dials "1".
                    String[] nameAndPhone = inspectUserName.split("-");
                    userName = nameAndPhone[0];
                    // a name without "-phone" has no number to call
                    phone = nameAndPhone.length > 1 ? nameAndPhone[1] : "";
                    callPhone();
                }
                break;
            case R.id.tv_phone_number:
                // These cases read through bean, which initView only checks for null when filling
                // the views.
                userName = StringUtil.empty(bean.getZhDisasterPoint().getReportUserName());
                phone = StringUtil.empty(bean.getZhDisasterPoint().getReportUserphone());
                callPhone();
                break;
            case R.id.tv_testing_people:
                userName = StringUtil.empty(bean.getZhDisasterPoint().getMonitorUserName());
                phone = StringUtil.empty(bean.getZhDisasterPoint().getMonitorUserPhone());
                callPhone();
                break;
            case R.id.tv_town_person_liable:
                userName = StringUtil.empty(bean.getZhDisasterPoint().getTownRespName());
                phone = StringUtil.empty(bean.getZhDisasterPoint().getTownRespPhone());
                callPhone();
                break;
            case R.id.tv_village_person_liable:
                userName = StringUtil.empty(bean.getZhDisasterPoint().getVillageRespName());
                phone = StringUtil.empty(bean.getZhDisasterPoint().getVillageRespPhone());
                callPhone();
                break;
                default:break;
        }
    }
}
