/*
 * Shows one resettlement site's details, loaded once by id, and offers map navigation, QR-code
 * sharing and a jump to the site's resettled people. initView reads the id extra and asks the
 * presenter for data behind a loading dialog. The presenter answers through onSuccess or onError,
 * and both dismiss that dialog. onSuccess stores the coordinates and QR-code URL in fields that
 * the click handlers read later, so navigation and sharing use whatever the last successful load
 * supplied. Tapping the position builds a bottom dialog whose rows are wired in viewClick to
 * navigateToGaode, navigateToBaidu and dismissNaviDialog.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.DisasterResidenceDetailView;
import com.brarevex.wg.modle.bean.other.ResidenceDetailBean;
import com.brarevex.wg.presenter.DisasterResidenceDetailPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.ResidenceDetailAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.ShareDialog;
import com.brarevex.wg.ui.widget.BottomDialog;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.NaviUtil;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DisasterResidenceDetailActivity extends BaseActivity implements
        View.OnClickListener,DisasterResidenceDetailView, BottomDialog.ViewClick {

    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_area)
    private TextView tv_area;
    @ViewInject(id = R.id.tv_address)
    private TextView tv_address;
    @ViewInject(id = R.id.tv_position,needClick = true)
    private TextView tv_position;
    @ViewInject(id = R.id.tv_people)
    private TextView tv_people;
    @ViewInject(id = R.id.tv_phone)
    private TextView tv_phone;
    @ViewInject(id = R.id.tv_total_number)
    private TextView tv_total_number;
    @ViewInject(id = R.id.tv_now_number)
    private TextView tv_now_number;
    @ViewInject(id = R.id.iv_code,needClick = true)
    private ImageView iv_code;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private LoadingDialog loadingDialog;
    private ResidenceDetailAdapter mAdapter;

    private DisasterResidenceDetailPresenter mPresenter;
    /**
     * Site id from the launching intent, 0 when the extra is absent; sent to the presenter and
     * forwarded to the resettled-people screen.
     */
    private int id;

    /**
     * Filled by the last successful load and handed to the map helpers latitude first; null until
     * a load succeeds.
     */
    private String longitude;
    private String latitude;

    /**
     * QR-code URL from the last load; the share dialog is built with it when the code image is
     * tapped.
     */
    private String code_url;
    /**
     * Created on a position tap; all three dialog handlers dismiss it, so they rely on it having
     * been created first.
     */
    private BottomDialog bottomDialog;

    @Override
    protected void bindMVP() {
        super.bindMVP();
        // The presenter gets this activity as its view and reports back through onSuccess and
        // onError.
        mPresenter = new DisasterResidenceDetailPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("安置点详情");
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        id = getIntent().getIntExtra("id",0);
        DebugUtil.log("kl= id=",""+id);

        // A single text button in the title bar; the position argument is ignored because there is
        // only one entry, and it opens the resettled-people list for the same site id.
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING,
                Arrays.asList("安置人员"), (position, view) -> openResettlementPeople(position,view));
        setRightTextColor(getResources().getColor(R.color.cl_02A2FD));
        setRightTextSize(14);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        mAdapter = new ResidenceDetailAdapter();
        recycler_view.setAdapter(mAdapter);

        // The dialog shown here stays up until onSuccess or onError dismisses it; the id is sent
        // as a decimal string, so a missing extra sends "0".
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("id",""+id);
        mPresenter.getData(map);
    }

    private void openResettlementPeople(int position, View view) {
        Intent intent = new Intent(this, ResettlementPeopleActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_position:
                // The chooser is built only when at least one of the two map apps is installed,
                // checked by package name; otherwise a long toast is shown instead.
                if(NaviUtil.isAvilible(this,"com.baidu.BaiduMap")||NaviUtil.isAvilible(this,"com.autonavi.minimap")){
                    bottomDialog = new BottomDialog(this,R.layout.navi_pop,false,this);
                }else{
                    Toast.makeText(this,"请安装高德地图、百度地图中的最少一个",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_code:
                // The share dialog receives the stored QR-code URL, which is still null if no load
                // has succeeded yet.
                new ShareDialog(this, "二维码", code_url,new ShareDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick(LinearLayout ll_share) {
                        try {
                            // Renders the dialog's share layout into a bitmap of its current
                            // on-screen size; Bitmap.createBitmap throws for a zero width or
                            // height, which lands in the catch and shows a failure toast.
                            Bitmap bitmap = Bitmap.createBitmap(ll_share.getWidth(),
                                    ll_share.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            ll_share.draw(canvas);
                            UMImage image = new UMImage(DisasterResidenceDetailActivity.this, bitmap);
                            // The same bitmap is also scaled to a 200 by 200 thumbnail, attached
                            // to the image, and the result is shared to the WEIXIN platform.
                            UMImage thumb = new UMImage(DisasterResidenceDetailActivity.this, ThumbnailUtils.extractThumbnail(bitmap,200,200));
                            image.setThumb(thumb);
                            new ShareAction(DisasterResidenceDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                        } catch (Exception e) {
                            e.printStackTrace();
                            DebugUtil.toast("分享失败");
                        }
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onError(String error) {
        loadingDialog.dismiss();
        DebugUtil.toast(error);
    }

    @Override
    public void onSuccess(ResidenceDetailBean.ObjectBean data) {
        loadingDialog.dismiss();
        tv_name.setText(StringUtil.empty(data.getName()));
        // The five region levels, province down to village, are joined with no separator into one
        // line.
        tv_area.setText(StringUtil.empty(data.getRegProvinceName()) + StringUtil.empty(data.getRegCityName())
                + StringUtil.empty(data.getRegAreaName()) + StringUtil.empty(data.getRegStreetName())
                + StringUtil.empty(data.getRegVillageName()));
        tv_address.setText(StringUtil.empty(data.getAddress()));

        longitude = StringUtil.empty(data.getLongitude());
        latitude = StringUtil.empty(data.getLatitude());
        // The label changes only when both coordinates are non-empty; otherwise the layout's own
        // text stays.
        if(!TextUtils.isEmpty(longitude)&&!TextUtils.isEmpty(latitude)){
            tv_position.setText("已设置");
        }

        tv_people.setText(StringUtil.empty(data.getPrincipal()));
        tv_phone.setText(StringUtil.empty(data.getPhone()));
        // Capacity and current placement count become text by concatenation with an empty string.
        tv_total_number.setText(""+data.getCapacity());
        tv_now_number.setText(""+data.getPlacement());

        //二维码
        code_url = StringUtil.empty(data.getQrCode());
        // The QR image is shown and loaded through Glide only for a non-empty URL, and set to GONE
        // otherwise so it takes no space.
        if(!TextUtils.isEmpty(code_url)){
            iv_code.setVisibility(View.VISIBLE);
            GlideUtil.loadPic(this,code_url,-1,iv_code);
        }else{
            iv_code.setVisibility(View.GONE);
        }

        //人员信息
        List<ResidenceDetailBean.ObjectBean.ListBean> list = data.getList();
        // A null or empty list leaves the adapter's current contents untouched rather than
        // clearing them.
        if(list!=null&&list.size()>0){
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_disaster_residence_detail;
    }

    @Override
    public void viewClick(View view) {
        // Looks up the two map rows and the cancel row in the given view, which must contain all
        // three ids, and binds each to its handler.
        RelativeLayout gaode_rl = view.findViewById(R.id.gaode_rl);
        RelativeLayout baidu_rl = view.findViewById(R.id.baidu_rl);
        RelativeLayout cancel = view.findViewById(R.id.cancel);
        gaode_rl.setOnClickListener(view1 -> navigateToGaode(view1));
        baidu_rl.setOnClickListener(view1 -> navigateToBaidu(view1));
        cancel.setOnClickListener(view1 -> dismissNaviDialog(view1));
    }

    /**
     * Needs the app installed and both coordinates to pass StringUtils.isNotEmpty. The dialog is dismissed whatever
     * the outcome.
     */
    private void navigateToGaode(View view){
        if(NaviUtil.isAvilible(this,"com.autonavi.minimap")){
            if(StringUtils.isNotEmpty(latitude)&&StringUtils.isNotEmpty(longitude)){
                NaviUtil.goGaodeMap(this,latitude,longitude,"");
            }else{
                Toast.makeText(this,"当前位置返回异常",Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(this,"请安装高德地图",Toast.LENGTH_LONG).show();
        }
        bottomDialog.dismiss();
    }

    /**
     * Same steps as navigateToGaode for the Baidu app: check the app, then both coordinates, then
     * dismiss the dialog in every case.
     */
    private void navigateToBaidu(View view){
        if(NaviUtil.isAvilible(this,"com.baidu.BaiduMap")){
            if(StringUtils.isNotEmpty(latitude)&&StringUtils.isNotEmpty(longitude)){
                NaviUtil.goBaiduMap(this,latitude,longitude,"");
            }else{
                Toast.makeText(this,"当前位置返回异常",Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(this,"请安装百度地图",Toast.LENGTH_LONG).show();
        }
        bottomDialog.dismiss();
    }
    /**
     * Cancel row: closes the dialog without navigating.
     */
    private void dismissNaviDialog(View view){
        bottomDialog.dismiss();
    }
}
