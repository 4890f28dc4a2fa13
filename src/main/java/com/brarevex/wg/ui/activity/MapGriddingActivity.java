/*
 * Shows a dispatch map for one enterprise at a time. It fetches that enterprise's boundary lines
 * and then its point data, draws the boundaries as red outlines and drops markers onto the map one
 * by one, and opens a detail dialog or screen when a marker is tapped. Every load starts in
 * setMapLine; its response chains to getData or getFxData (chosen by the three exclusive mode
 * flags), which rebuild the shared points list and start a district search whose callback,
 * onGetDistrictResult, does all the drawing. The counters loadSeq and drawSeq let only the newest
 * load and the newest draw act, so overlapping taps, refreshes and the two-minute handler timer do
 * not mix results. Above the map, a pull-down statistics panel with four pager tabs is moved by
 * drag or tap through its top margin.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.FindCoordinateRecord;
import com.brarevex.wg.modle.bean.other.FindSmsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MapLineBean;
import com.brarevex.wg.modle.bean.other.MapReturnRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.activity.grid.MapFxInfoActivity;
import com.brarevex.wg.ui.dialog.CompanyInfoBottomDialog;
import com.brarevex.wg.ui.dialog.HiddenInfoBottomDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.fragment.MapGridding1Fragment;
import com.brarevex.wg.ui.fragment.MapGridding2Fragment;
import com.brarevex.wg.ui.fragment.MapGridding3Fragment;
import com.brarevex.wg.ui.fragment.MapGridding4Fragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.nineoldandroids.view.ViewHelper;

/**
 * 调度窗口
 */
public class MapGriddingActivity extends BaseActivity implements OnGetDistricSearchResultListener, BaiduMap.OnMarkerClickListener, View.OnClickListener {

    public static final String TAG = "MapGriddingActivity";


    @ViewInject(id = R.id.card_back)
    private CardView card_back;

    @ViewInject(id = R.id.card_fresh)
    private CardView card_fresh;

    @ViewInject(id = R.id.ll_top_layout)
    private LinearLayout ll_top_layout;

    @ViewInject(id = R.id.rl_static)
    private RelativeLayout rl_static;

    /**
     * The three mode toggles are the only injected views marked needClick, and their clicks arrive
     * in onClick.
     */
    @ViewInject(id = R.id.tv_show_fx,needClick = true)
    private TextView tv_show_fx;

    @ViewInject(id = R.id.tv_show_gs,needClick = true)
    private TextView tv_show_gs;

    @ViewInject(id = R.id.tv_show_yh,needClick = true)
    private TextView tv_show_yh;

    @ViewInject(id = R.id.tv_notice)
    private TextView tv_notice;

    @ViewInject(id = R.id.iv_down)
    private ImageView iv_down;

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;

    @ViewInject(id = R.id.mMapView)
    private MapView mMapView;

    /**
     * Four pager pages, filled once in initView; the adapter, the page listener and onFreshClick
     * all index into this list.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    /**
     * Width of one tab and of the sliding indicator: a quarter of the screen width.
     */
    private int itemWid;

    // 用户信息
    private LoginRecord.object mUserInfo;
    /**
     * Last marker dialog opened for a HdExtendVOListBean item, kept so onEventFresh can push a
     * people list into it; null until such a marker is tapped.
     */
    private HiddenInfoBottomDialog mHiddenInfoBottomDialog;

    /**
     * Set once the panel finishes opening or closing, which ends the first-visit arrow pulse; also
     * set at start when the pulse has already been shown on an earlier visit.
     */
    private boolean stopAnim = false;   // 是否停止动画
    /**
     * Direction of the arrow pulse: true grows toward 1.3, false shrinks toward 1.0.
     */
    private boolean animUp = false;

    /**
     * Finger Y at the current reference point; it is reset once the drag passes the touch slop, so
     * the panel does not jump by the slop distance.
     */
    private float touchY;
    /**
     * True once the current gesture has moved beyond the touch slop; the touch handler returns it,
     * so drags are consumed while short taps still reach the click listeners.
     */
    private boolean touchBegin;
    /**
     * Fully closed top margin, which is minus 275 dp in pixels; the panel's margin always stays
     * within [originalTopMargin, 0], where 0 is fully open.
     */
    private int originalTopMargin;
    /**
     * Mixed list of HdExtendVOListBean, EnterpriseMapDetailVOListBean, DangerPoint and FXPoint
     * items from the latest accepted load; the marker runnable draws them in order and
     * onMarkerClick searches them in the same order.
     */
    private List<Object> points;
    /**
     * Index of the next point the marker runnable will draw.
     */
    private int pointPos = 0;
    /**
     * Bumped at each redraw start; a marker runnable whose captured value no longer matches stops,
     * so two drip loops never add markers at once.
     */
    private int drawSeq = 0;
    /**
     * Bumped by every setMapLine; responses from getMapLine, getData and getFxData compare their
     * captured value and drop themselves when a newer load has begun.
     */
    private int loadSeq = 0;
    /**
     * Holds every request subscription so onDestroy can cancel the ones still running.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Boundary records from the last successful getMapLine; a failed or empty response leaves the
     * previous list in place.
     */
    private List<MapLineBean.ObjectBean> mapBean = new ArrayList<>();

    /**
     * Created in initView with this activity as listener; its result callback is what triggers the
     * map redraw.
     */
    private DistrictSearch mDistrictSearch;

    /**
     * Entry of the enterprise being shown, picked out of the coordinate response by id; its area
     * fields drive the district search, and when it is absent no redraw happens.
     */
    private FindCoordinateRecord.ObjectBean.EnterpriseMapDetailVOListBean myVOListBean;

    /**
     * Enterprise the map currently shows; it starts as the user's own and changes through
     * subEnter, getBackId and onFreshClick.
     */
    private int enterpriseId;

    /**
     * Display mode flags. Every assignment keeps exactly one of the three true, and the flags
     * decide which endpoint is called and which point types are kept and drawn.
     */
    private boolean isShowYh = true;
    private boolean isShowGs = false;
    private boolean isShowFx = false;

    /**
     * Periodic refresh: each message reloads the current enterprise and schedules the next message
     * 120000 ms (two minutes) later. The marker drip runnable is also posted on this handler, so
     * removing its callbacks stops both.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setMapLine(enterpriseId);
            //记得每次再次重复调用
            mHandler.sendEmptyMessageDelayed(0, 120000);//延迟时间和上次消息执行之间的间隔
        }
    };


    @Override
    public void onClick(View v) {
        // Clicks from the three mode toggles; each one switches mode only when it is not already
        // the active mode.
        switch (v.getId()) {
            case R.id.tv_show_fx:
                setShowRisk();
                break;
            case R.id.tv_show_gs:
                setShowGs();
                break;
            case R.id.tv_show_yh:
                setShowYh();
                break;
        }
    }

    /**
     * Switches to the HdExtendVOListBean mode: it clears the other two flags, highlights this
     * toggle in yellow at full opacity, dims the others to 0.6 in blue and reloads the current
     * enterprise. Tapping the already active toggle does nothing, so it never starts a redundant
     * load.
     */
    private void setShowYh(){
        if(!isShowYh){
            isShowGs = false;
            isShowYh = true;
            isShowFx = false;
            tv_show_fx.setAlpha(0.6f);
            tv_show_fx.setBackgroundColor(Color.parseColor("#02a2fd"));
            tv_show_yh.setAlpha(1.0f);
            tv_show_yh.setBackgroundColor(Color.parseColor("#ffdd00"));
            tv_show_gs.setBackgroundColor(Color.parseColor("#02a2fd"));
            tv_show_gs.setAlpha(0.6f);
            setMapLine(enterpriseId);
        }

    }


    /**
     * Same pattern for the isShowGs mode; getData then keeps DangerPoint items and drops
     * HdExtendVOListBean items.
     */
    private void setShowGs(){
        if(!isShowGs){
            isShowGs = true;
            isShowFx = false;
            isShowYh = false;
            tv_show_fx.setAlpha(0.6f);
            tv_show_fx.setBackgroundColor(Color.parseColor("#02a2fd"));
            tv_show_yh.setAlpha(0.6f);
            tv_show_yh.setBackgroundColor(Color.parseColor("#02a2fd"));
            tv_show_gs.setAlpha(1.0f);
            tv_show_gs.setBackgroundColor(Color.parseColor("#ffdd00"));
            setMapLine(enterpriseId);
        }
    }

    /**
     * Same pattern for the isShowFx mode; setMapLine then routes to getFxData instead of getData.
     */
    private void setShowRisk(){
        if(!isShowFx){
            isShowFx = true;
            isShowGs = false;
            isShowYh = false;
            tv_show_gs.setAlpha(0.6f);
            tv_show_gs.setBackgroundColor(Color.parseColor("#02a2fd"));
            tv_show_fx.setAlpha(1.0f);
            tv_show_fx.setBackgroundColor(Color.parseColor("#ffdd00"));
            tv_show_yh.setAlpha(0.6f);
            tv_show_yh.setBackgroundColor(Color.parseColor("#02a2fd"));
            setMapLine(enterpriseId);
        }

    }




    /**
     * Receives a people list on the main thread and hands it to the marker dialog opened last; the
     * list is ignored when no such dialog has been created yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserListLog log) {
        if (log != null) {
            ArrayList<SubEnterpriseRecord.People> list = log.list;
            if (mHiddenInfoBottomDialog != null) {
                mHiddenInfoBottomDialog.setPeople(list);
            }
        }
    }

    /**
     * 获取区域内展示值
     */
    private void getAreaCode() {
        // Always queries with the logged-in user's enterprise id and name, not the enterprise the
        // map currently shows. Only the first record's recipientDetail is displayed, and an empty
        // or failed response leaves the old text.
        HttpUtil.getInstance().findSMSListByAreaCode(LoginUtil.getUserInfo().enterpriseId+"",LoginUtil.getUserInfo().enterpriseName+"","1","1")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindSmsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(FindSmsRecord s) {
                        if(s != null && s.code == 1 && s.object != null && s.object.list != null && s.object.list.size() > 0){
                            // Selected state lets the notice scroll if it uses marquee
                            // ellipsizing; showStatics clears it while the panel is open and sets
                            // it again when the panel closes.
                            tv_notice.setSelected(true);
                            tv_notice.setText(s.object.list.get(0).recipientDetail);
                        }

                    }

                    // Errors are ignored; the notice keeps whatever it showed before.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 获取上级企业id
     */
    private void getBackId(int companyId) {
        // Asks the server for the parent of the shown enterprise and moves the map up one level.
        // Arriving at the user's own enterprise restores the toggle visibility rule and hides the
        // back card. An empty parent id means there is no higher level, so the card is hidden and
        // nothing reloads.
        HttpUtil.getInstance().getMapReturnId(companyId + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MapReturnRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(MapReturnRecord s) {
                        if (s != null && s.code == 1 && s.object != null) {
                            if(!TextUtils.isEmpty(s.object.parentEnterId)){
                                MapGriddingActivity.this.enterpriseId = Integer.valueOf(s.object.parentEnterId);
                                if(enterpriseId == LoginUtil.getUserInfo().enterpriseId){
                                    setButtonVisible();
                                    card_back.setVisibility(View.GONE);
                                }else{
                                    card_back.setVisibility(View.VISIBLE);
                                }
                                setMapLine(enterpriseId);
                            }else{
                                card_back.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup hides the back card; the map stays on the current
                        // enterprise.
                        card_back.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Loads enterprise, HdExtendVOListBean and DangerPoint data for one enterprise. It does not
     * bump loadSeq but reuses the value setMapLine just set, so a response is dropped if another
     * setMapLine started in between. The points list is rebuilt in a fixed order:
     * HdExtendVOListBean items (only in that mode), then enterprise items, then DangerPoint items
     * (only in that mode). That order is also the drawing order and the order onMarkerClick
     * searches.
     */
    private void getData(int companyId) {
        final int seq = loadSeq;
        HttpUtil.getInstance().findCoordinate(companyId + "","1")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindCoordinateRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(FindCoordinateRecord s) {
                        // Stale response from an older load; its data must not replace the newer
                        // points list.
                        if (seq != loadSeq) return;
                        // Cleared first so a response without the shown enterprise cannot reuse
                        // the entry from an earlier load.
                        myVOListBean = null;
                        points.clear();
                        if (s != null && s.code == 1 && s.object != null) {
                            if(isShowYh){
                                if (s.object.hdExtendVOList != null && s.object.hdExtendVOList.size() > 0) {
                                    for (FindCoordinateRecord.ObjectBean.HdExtendVOListBean hdExtendVOListBean :
                                            s.object.hdExtendVOList) {
                                        points.add(hdExtendVOListBean);
                                    }
                                }
                            }
                            if(s.object.enterpriseMapDetailVOList != null && s.object.enterpriseMapDetailVOList.size() > 0){
                                for (FindCoordinateRecord.ObjectBean.EnterpriseMapDetailVOListBean enterpriseMapDetailVOListBean:
                                     s.object.enterpriseMapDetailVOList) {
                                    points.add(enterpriseMapDetailVOListBean);
                                    // Enterprise items are kept in every mode; the one whose id
                                    // equals the requested id becomes the anchor for the district
                                    // search.
                                    if(enterpriseMapDetailVOListBean.id == companyId){
                                        myVOListBean = enterpriseMapDetailVOListBean;
                                    }
                                }
                            }
                            // DangerPoint items from noticeBoards are kept only while isShowGs is
                            // set.
                            if(isShowGs){
                                if(s.object.noticeBoards != null && s.object.noticeBoards.size() > 0){
                                    for (FindCoordinateRecord.ObjectBean.DangerPoint dangerPoint:
                                            s.object.noticeBoards) {
                                        points.add(dangerPoint);
                                    }
                                }
                            }
                            if(myVOListBean != null){
                                // Area codes of four characters or fewer are searched by city
                                // alone; longer codes add the district name, so a 4-character code
                                // searches just the city and a 6-character code searches city plus
                                // district. Empty names become the literal 无 placeholder and the
                                // search is still made.
                                if(myVOListBean.areaCode.length() <= 4){
                                    mDistrictSearch.searchDistrict(new DistrictSearchOption()
                                            .cityName(TextUtils.isEmpty(myVOListBean.cityName) ? "无" : myVOListBean.cityName));
                                }else{
                                    mDistrictSearch.searchDistrict(new DistrictSearchOption()
                                            .cityName(TextUtils.isEmpty(myVOListBean.cityName) ? "无" : myVOListBean.cityName)
                                            .districtName(TextUtils.isEmpty(myVOListBean.areaName) ? "无" : myVOListBean.areaName));
                                }
                            }else{
                                // Without the shown enterprise in the response no district search
                                // is made, so onGetDistrictResult does not run and the overlays
                                // already on the map stay; only the loading dialog is closed.
                                loadingDialog.dismiss();
                            }
                        }else{
                            // Non-success code or missing payload: closes the dialog and shows the
                            // server message.
                            loadingDialog.dismiss();
                            DebugUtil.toast(s.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stale failures are ignored so they cannot close the dialog that belongs
                        // to a newer load.
                        if (seq != loadSeq) return;
                        loadingDialog.dismiss();
                    }
                });
        // The notice text is fetched alongside each coordinate load, independently of that load's
        // outcome.
        getAreaCode();
    }

    /**
     * FXPoint variant of getData. It keeps riskPoint items and enterprise items only, in that
     * order, and follows the same stale-response check and district-search step.
     */
    private void getFxData(int companyId) {
        final int seq = loadSeq;
        HttpUtil.getInstance().getFxMapData(companyId + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindCoordinateRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(FindCoordinateRecord s) {
                        if (seq != loadSeq) return;
                        myVOListBean = null;
                        points.clear();
                        if (s != null && s.code == 1 && s.object != null) {
                            // riskPoint items come first, so they are drawn and matched before the
                            // enterprises.
                            if(s.object.riskPoint != null && s.object.riskPoint.size() > 0){
                                for (FindCoordinateRecord.ObjectBean.FXPoint hdExtendVOListBean :
                                        s.object.riskPoint) {
                                    points.add(hdExtendVOListBean);
                                }
                            }
                            if(s.object.enterpriseMapDetailVOList != null &&
                                    s.object.enterpriseMapDetailVOList.size() > 0){
                                for (FindCoordinateRecord.ObjectBean.EnterpriseMapDetailVOListBean enterpriseMapDetailVOListBean:
                                        s.object.enterpriseMapDetailVOList) {
                                    points.add(enterpriseMapDetailVOListBean);
                                    if(enterpriseMapDetailVOListBean.id == companyId){
                                        myVOListBean = enterpriseMapDetailVOListBean;
                                    }
                                }
                            }

                            if(myVOListBean != null){
                                if(myVOListBean.areaCode.length() <= 4){
                                    mDistrictSearch.searchDistrict(new DistrictSearchOption()
                                            .cityName(TextUtils.isEmpty(myVOListBean.cityName) ? "无" : myVOListBean.cityName));
                                }else{
                                    mDistrictSearch.searchDistrict(new DistrictSearchOption()
                                            .cityName(TextUtils.isEmpty(myVOListBean.cityName) ? "无" : myVOListBean.cityName)
                                            .districtName(TextUtils.isEmpty(myVOListBean.areaName) ? "无" : myVOListBean.areaName));
                                }
                            }else{
                                loadingDialog.dismiss();
                            }
                        }else{
                            loadingDialog.dismiss();
                            DebugUtil.toast(s.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (seq != loadSeq) return;
                        loadingDialog.dismiss();
                    }
                });
        getAreaCode();
    }

    /**
     * Drag handler shared by the panel, the notice and the arrow. A move only counts once it
     * exceeds the system touch slop; after that, each move adds the finger's offset from touchY to
     * the top margin, clamped to [originalTopMargin, 0]. Releasing the finger animates the panel
     * to whichever end is nearer.
     */
    private boolean handleStaticTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchY = event.getY();
                touchBegin = false;
                break;
            case MotionEvent.ACTION_MOVE:
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rl_static.getLayoutParams();
                float deltaY = event.getY() - touchY;
                // Once the slop is crossed, the reference point resets to the current position, so
                // the panel starts from zero offset instead of jumping by the slop distance.
                if (!touchBegin && Math.abs(deltaY) > ViewConfiguration.get(this).getScaledTouchSlop()) {
                    touchY = event.getY();
                    touchBegin = true;
                }
                if (touchBegin) {
                    // Example with originalTopMargin at minus 825 px: a margin of minus 600 with
                    // delta +40 gives minus 560, which is kept; delta minus 300 gives minus 900,
                    // clamped to minus 825; any result above 0 clamps to 0.
                    int estimateMargin = (int) (layoutParams.topMargin + deltaY + 0.5);
                    if (estimateMargin < originalTopMargin) {
                        layoutParams.topMargin = originalTopMargin;
                    } else if (estimateMargin > 0) {
                        layoutParams.topMargin = 0;
                    } else {
                        layoutParams.topMargin = estimateMargin;
                    }
                    rl_static.requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
                ViewGroup.MarginLayoutParams lLayoutParams = (ViewGroup.MarginLayoutParams) rl_static.getLayoutParams();
                // Release: the panel opens fully when the margin is above half the closed margin
                // and closes otherwise. With minus 825 px closed the cut-off is minus 412 (integer
                // division), so a release at minus 300 opens and one at minus 500 closes; false
                // picks the slower 5 dp step.
                showStatics(lLayoutParams.topMargin > originalTopMargin / 2, false);
                break;
            default:
                break;
        }
        // Returning true only once dragging has begun consumes drag gestures while a plain tap
        // falls through to the views' click listeners.
        return touchBegin;
    }

    @Override
    public void initData() {
        setMapLine(LoginUtil.getUserInfo().enterpriseId);
        mHandler.sendEmptyMessageDelayed(0,120000);
    }

    @Override
    public void initView() {
        setTitleStr("调度地图");
        // Registered here and unregistered in onDestroy; onEventFresh receives events only between
        // the two.
        EventBus.getDefault().register(this);
        points = new ArrayList<>();
        // Four tabs share the width equally; for example, 1080 px gives 270 px per tab and for the
        // indicator.
        itemWid = ScreenUtil.getScreenWid() / 4;

        // Shared loading dialog: every setMapLine shows it, and it is dismissed by the load
        // callbacks or when the marker drip finishes.
        loadingDialog = new LoadingDialog(this, -1, null);

        mDistrictSearch = DistrictSearch.newInstance();
        mDistrictSearch.setOnDistrictSearchListener(this);

        // Closed position of the panel's top margin, 275 dp upward; 0 means fully open.
        originalTopMargin = -UIUtil.dip2px(275);

        mUserInfo = LoginUtil.getUserInfo();
        // Loading and toggle visibility start from the user's own enterprise.
        enterpriseId = mUserInfo.enterpriseId;
        setButtonVisible();
        // The stored flag is true after the first visit, so only the first visit gets the pulsing
        // arrow hint; the flag is written at once so later visits skip it.
        boolean isFirstView = SPUtil.getBoolean("map_gridding_view");
        if (isFirstView) {
            iv_down.setImageResource(R.drawable.icon_down);
            ViewHelper.setScaleX(iv_down, 1f);
            ViewHelper.setScaleY(iv_down, 1f);
            stopAnim = true;
        } else {
            SPUtil.put("map_gridding_view", true);
            stopAnim = false;
            // 首次进入时让箭头循环缩放提示
            iv_down.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!stopAnim) {
                        float scaleX = ViewHelper.getScaleX(iv_down);
                        if (animUp) {
                            // Clamping to the exact bound keeps float drift from carrying the
                            // scale past 1.3 or below 1.0.
                            if (scaleX + 0.02 > 1.3f) {
                                animUp = false;
                                ViewHelper.setScaleX(iv_down, 1.3f);
                                ViewHelper.setScaleY(iv_down, 1.3f);
                            } else {
                                ViewHelper.setScaleX(iv_down, scaleX + 0.02f);
                                ViewHelper.setScaleY(iv_down, scaleX + 0.02f);
                            }
                        } else {
                            if (scaleX - 0.02 < 1f) {
                                animUp = true;
                                ViewHelper.setScaleX(iv_down, 1f);
                                ViewHelper.setScaleY(iv_down, 1f);
                            } else {
                                ViewHelper.setScaleX(iv_down, scaleX - 0.02f);
                                ViewHelper.setScaleY(iv_down, scaleX - 0.02f);
                            }
                        }
                        iv_down.postDelayed(this, 16);
                    }
                }
            }, 3000);
        }

        // One listener is shared, so a drag that starts on the panel, the notice or the arrow
        // moves the panel.
        View.OnTouchListener onTouchListener = (view, event) -> handleStaticTouch(view, event);
        rl_static.setOnTouchListener(onTouchListener);
        tv_notice.setOnTouchListener(onTouchListener);
        iv_down.setOnTouchListener(onTouchListener);

        // Taps on the arrow or the notice toggle the panel; the refresh card returns to the user's
        // own enterprise and the back card climbs one level from the shown one.
        iv_down.setOnClickListener(v -> onDownArrowClick(v));
        tv_notice.setOnClickListener(v -> onNoticeClick(v));
        card_fresh.setOnClickListener(v -> onFreshClick(v));
        card_back.setOnClickListener(v -> onBackClick(v));

        // The order added here fixes the tab order: page i corresponds to child i of
        // ll_top_layout.
        fragmentList.add(MapGridding1Fragment.getFragment());
        fragmentList.add(MapGridding2Fragment.getFragment());
        fragmentList.add(MapGridding3Fragment.getFragment());
        fragmentList.add(MapGridding4Fragment.getFragment());

        view_pager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // With a limit of 3, all four pages are retained once created.
        view_pager.setOffscreenPageLimit(3);

        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // The indicator follows the swipe: position 1 at offset 0.5 with 270 px tabs gives
                // 135 + 270 = 405 px.
                lp.leftMargin = (int) (positionOffset * itemWid) + position * itemWid;
                view_indicator.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                selTab(position);
                // Each page reloads its own data whenever it becomes selected.
                fragmentList.get(position).loadData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Marks the first tab at start, since onPageSelected does not fire for the initial page.
        selTab(0);
        // Tab taps jump without smooth scrolling; onPageSelected then updates the tab state and
        // reloads that page.
        for (int i = 0; i < ll_top_layout.getChildCount(); i++) {
            int finalI = i;
            ll_top_layout.getChildAt(i).setOnClickListener(v -> onTabClick(finalI, v));
        }
    }


    /**
     * Toggles the panel: a margin below half the closed value means it is mostly closed, so it
     * opens; otherwise it closes, using the faster 15 dp step.
     */
    private void onDownArrowClick(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rl_static.getLayoutParams();
        showStatics(layoutParams.topMargin < originalTopMargin / 2, true);
    }

    /**
     * Same toggle as the arrow, so tapping the notice also opens or closes the panel.
     */
    private void onNoticeClick(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rl_static.getLayoutParams();
        showStatics(layoutParams.topMargin < originalTopMargin / 2, true);
    }

    /**
     * Returns to the user's own enterprise: restores toggle visibility, hides the back card and
     * reloads the map and every page. The mode flags stay as they were unless setButtonVisible
     * forces the first mode.
     */
    private void onFreshClick(View view) {
        enterpriseId = LoginUtil.getUserInfo().enterpriseId;
        setButtonVisible();
        card_back.setVisibility(View.GONE);
        setMapLine(LoginUtil.getUserInfo().enterpriseId);
        for (int i = 0; i < fragmentList.size(); i++) {
            fragmentList.get(i).loadData();
        }
    }

    /**
     * Steps up one level from the shown enterprise; getBackId does the reload.
     */
    private void onBackClick(View view) {
        getBackId(enterpriseId);
    }

    private void onTabClick(int i, View v) {
        view_pager.setCurrentItem(i, false);
    }

    /**
     * Animates the panel open or closed by moving its top margin one step every 16 ms: 15 dp per
     * frame after a tap, 5 dp after a drag. From fully closed, a tap needs 275/15, rounded up to
     * 19 frames, or about 300 ms. At the end the margin is clamped, the arrow pulse stops, the
     * arrow icon flips and the notice is hidden or shown.
     */
    private void showStatics(boolean show, boolean useTick) {
        rl_static.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams lLayoutParams = (ViewGroup.MarginLayoutParams) rl_static.getLayoutParams();
                if (show) {
                    int estimateMargin = lLayoutParams.topMargin + (useTick ? UIUtil.dip2px(15) : UIUtil.dip2px(5));
                    if (estimateMargin > 0) {
                        lLayoutParams.topMargin = 0;
                        rl_static.requestLayout();
                        stopAnim = true;
                        ViewHelper.setScaleX(iv_down, 1f);
                        ViewHelper.setScaleY(iv_down, 1f);
                        iv_down.setImageResource(R.drawable.icon_up);
                        tv_notice.setSelected(false);
                        // The notice is hidden while the panel is open and shown again when it
                        // closes; INVISIBLE keeps its space in the layout.
                        tv_notice.setVisibility(View.INVISIBLE);
                        touchBegin = false;
                    } else {
                        lLayoutParams.topMargin = estimateMargin;
                        rl_static.requestLayout();
                        rl_static.postDelayed(this, 16);
                    }
                } else {
                    int estimateMargin = lLayoutParams.topMargin - (useTick ? UIUtil.dip2px(15) : UIUtil.dip2px(5));
                    if (estimateMargin < originalTopMargin) {
                        lLayoutParams.topMargin = originalTopMargin;
                        rl_static.requestLayout();
                        stopAnim = true;
                        ViewHelper.setScaleX(iv_down, 1f);
                        ViewHelper.setScaleY(iv_down, 1f);
                        iv_down.setImageResource(R.drawable.icon_down);
                        tv_notice.setSelected(true);
                        tv_notice.setVisibility(View.VISIBLE);
                        touchBegin = false;
                    } else {
                        lLayoutParams.topMargin = estimateMargin;
                        rl_static.requestLayout();
                        rl_static.postDelayed(this, 16);
                    }
                }
            }
        }, 16);
    }

    /**
     * Exactly one of the four tab views ends up selected; this needs ll_top_layout to have at
     * least four children.
     */
    private void selTab(int i) {
        ll_top_layout.getChildAt(0).setSelected(i == 0);
        ll_top_layout.getChildAt(1).setSelected(1 == i);
        ll_top_layout.getChildAt(2).setSelected(2 == i);
        ll_top_layout.getChildAt(3).setSelected(3 == i);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.map_gridding_activity;
    }

    /**
     * Serves the fixed fragment list; getItem returns the instances already in fragmentList.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView is driven through the activity's onResume, onPause and onDestroy.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are cancelled and the district search destroyed before the map view is
        // destroyed. Removing all handler messages and callbacks stops both the refresh timer and
        // any marker drip still running.
        mDisposables.dispose();
        if (mDistrictSearch != null) {
            mDistrictSearch.destroy();
        }
        mHandler.removeCallbacksAndMessages(null);
        mMapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Two animation frames for a HdExtendVOListBean marker, chosen by rectifyState and rectReaded.
     * States 1, 4 or 6 give red when rectReaded is 0, orange when it is 1 and blue otherwise;
     * state 2 gives blue; any other state, including null, gives green. The marker alternates the
     * pair through period(20).
     */
    private ArrayList<BitmapDescriptor> getBitmapDescriptors(FindCoordinateRecord.ObjectBean.HdExtendVOListBean hdExtendVOListBean) {
        BitmapDescriptor fromResource, fromResource2;
        if (TextUtils.equals(hdExtendVOListBean.rectifyState, "1") || TextUtils.equals(hdExtendVOListBean.rectifyState, "4") || TextUtils.equals(hdExtendVOListBean.rectifyState, "6")) {
            if (hdExtendVOListBean.rectReaded == 0) {
                fromResource = BitmapDescriptorFactory.fromResource(R.drawable.icon_hidden_red_1);
                fromResource2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_hidden_red_2);
            } else if (hdExtendVOListBean.rectReaded == 1) {
                fromResource = BitmapDescriptorFactory.fromResource(R.drawable.icon_hidden_orange_1);
                fromResource2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_hidden_orange_2);
            } else {
                fromResource = BitmapDescriptorFactory.fromResource(R.drawable.icon_hidden_blue_1);
                fromResource2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_hidden_blue_2);
            }
        } else if (TextUtils.equals(hdExtendVOListBean.rectifyState, "2")) {
            fromResource = BitmapDescriptorFactory.fromResource(R.drawable.icon_hidden_blue_1);
            fromResource2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_hidden_blue_2);
        } else {
            fromResource = BitmapDescriptorFactory.fromResource(R.drawable.icon_hidden_green_1);
            fromResource2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_hidden_green_2);
        }
        ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
        bitmapDescriptors.add(fromResource);
        bitmapDescriptors.add(fromResource2);
        return bitmapDescriptors;
    }


    /**
     * Icon for an enterprise marker by gridLevel 1 to 4; any other value returns 0, and the
     * drawing code then skips both the marker and its label.
     */
    private int getResId(FindCoordinateRecord.ObjectBean.EnterpriseMapDetailVOListBean
                                     enterpriseMapDetailVOListBean){
        if(TextUtils.equals(enterpriseMapDetailVOListBean.gridLevel,"1")){//1级，省级
            return R.drawable.ic_grid_map_province;
        }else if(TextUtils.equals(enterpriseMapDetailVOListBean.gridLevel,"2")){//市级
            return R.drawable.ic_grid_map_city;
        }else if(TextUtils.equals(enterpriseMapDetailVOListBean.gridLevel,"3")){//区县级
            return R.drawable.ic_grid_map_town;
        }else if(TextUtils.equals(enterpriseMapDetailVOListBean.gridLevel,"4")){//乡镇为乡镇
            return R.drawable.ic_grid_map_country;
        }else{
            return 0;
        }
    }

    /**
     * Icon for an FXPoint by its riskLevel label, mapped in reverse: Ⅰ级 gives type4 and Ⅳ级 gives
     * type1. An unknown label returns 0, and then no marker is drawn.
     */
    private int getResFxId(FindCoordinateRecord.ObjectBean.FXPoint fxPoint){
        if (TextUtils.equals(fxPoint.getRiskLevel(), "Ⅰ级")) {
            return R.drawable.ic_map_risk_type4;
        } else if (TextUtils.equals(fxPoint.getRiskLevel(), "Ⅱ级")) {
            return R.drawable.ic_map_risk_type2;
        }else if (TextUtils.equals(fxPoint.getRiskLevel(), "Ⅲ级")) {
            return R.drawable.ic_map_risk_type3;
        } else if (TextUtils.equals(fxPoint.getRiskLevel(), "Ⅳ级")) {
            return R.drawable.ic_map_risk_type1;
        }
        return 0;
    }


    /**
     * 设置某个企业的行政区域
     * @param companyId 企业id
     */
    private void setMapLine(int companyId){
        // Entry point for every map load. It shows the loading dialog, bumps loadSeq so older
        // loads ignore their responses, fetches the enterprise's boundary records and then chains
        // to getFxData or getData by mode. A failed boundary request still continues to the point
        // data, which is then drawn with the previous boundaries.
        loadingDialog.show();
        final int seq = ++loadSeq;
        HttpUtil.getInstance().getMapLine(companyId + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MapLineBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(MapLineBean s) {
                        // A mode switch during this request calls setMapLine again and bumps
                        // loadSeq, so this older response stops here instead of loading the wrong
                        // data.
                        if (seq != loadSeq) return;
                        if (s != null && s.code == 1 && s.object != null) {
                            mapBean = s.object;
                        }
                        if(isShowFx){
                            getFxData(companyId);
                        }else{
                            getData(companyId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (seq != loadSeq) return;
                        if(isShowFx){
                            getFxData(companyId);
                        }else{
                            getData(companyId);
                        }
                    }
                });
    }

    /**
     * 设置按钮展示与隐藏方式
     */
    private void setButtonVisible(){
        // Users at gridLevel 1 get no toggles and are fixed to the HdExtendVOListBean mode with
        // the matching highlights; all other users see the three toggles. The check uses the
        // logged-in user's level, not the level of the enterprise being shown.
        if("1".equals(mUserInfo.gridLevel)){
            isShowYh = true;
            isShowFx = false;
            isShowGs = false;
            tv_show_yh.setVisibility(View.GONE);
            tv_show_gs.setVisibility(View.GONE);
            tv_show_fx.setVisibility(View.GONE);
            tv_show_fx.setAlpha(0.6f);
            tv_show_fx.setBackgroundColor(Color.parseColor("#02a2fd"));
            tv_show_yh.setAlpha(1.0f);
            tv_show_yh.setBackgroundColor(Color.parseColor("#ffdd00"));
            tv_show_gs.setBackgroundColor(Color.parseColor("#02a2fd"));
            tv_show_gs.setAlpha(0.6f);
        }else{
            tv_show_yh.setVisibility(View.VISIBLE);
            tv_show_gs.setVisibility(View.VISIBLE);
            tv_show_fx.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onGetDistrictResult(DistrictResult districtResult) {
        // Redraws everything once the district search returns; the result itself is not read, and
        // the callback only serves as the trigger. It clears all overlays, draws each boundary
        // record as a red 10 px polyline plus a transparent polygon and frames the camera on the
        // first record if that record has points. It then adds the point markers one by one.
        mMapView.getMap().clear();
        if (mapBean != null && mapBean.size() > 0) {
            int t = 0;
            for (MapLineBean.ObjectBean objectBean :mapBean) {
                t++;
                String ab = objectBean.position;
                List<LatLng> pts=new ArrayList<LatLng>();
                // Each record's position is a JSON array of lat/lng objects; the coordinates pass
                // through Float, the same parsing the markers use.
                List<MapLineBean.PositionBean> lineLis = GsonUtil.getGson()
                        .fromJson(ab,new TypeToken<List<MapLineBean.PositionBean>>(){}.getType());
                if(lineLis != null && lineLis.size() > 0){
                    for (MapLineBean.PositionBean positionBean : lineLis){
                        LatLng latLng = new LatLng(Float.valueOf(positionBean.getLat()),Float.valueOf(positionBean.getLng()));
                        pts.add(latLng);
                    }
                    OverlayOptions ooPolyline=new PolylineOptions()
                            .width(10)
                            .points(pts)
                            .dottedLine(false)
                            .color(Color.RED);
                    mMapView.getMap().addOverlay(ooPolyline);
                    OverlayOptions ooPolygon=new PolygonOptions()
                            .points(pts)
                            .fillColor(Color.TRANSPARENT);
                    mMapView.getMap().addOverlay(ooPolygon);

                    if(t == 1){//展示第一个点集合，默认地图第一次定位在第一个多边形，
                        //如果包含多个多边形展示所有多边形展示在地图上可自行根据所有点集合取经纬度最大最小值来进行设置
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        for (LatLng latLng : pts) {
                            builder.include(latLng);
                        }
                        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
                    }
                }
            }
        }
        // Restarts the drip from the first point and claims a new draw number, which stops any
        // earlier drip at its next tick.
        pointPos = 0;
        final int seq = ++drawSeq;
        // 逐个添加标记点
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    // An older drip exits here without drawing anything or closing the dialog.
                    if (seq != drawSeq) return;
                    // One point per tick every 32 ms; for example, 50 points take about 1.6 s
                    // before the loading dialog closes.
                    if (pointPos < points.size()) {
                        Object o = points.get(pointPos);
                        if(o instanceof FindCoordinateRecord.ObjectBean.HdExtendVOListBean){
                            // The mode flag is checked again at draw time, so an item kept under
                            // one mode is skipped if the mode has changed since.
                            if(isShowYh){
                                FindCoordinateRecord.ObjectBean.HdExtendVOListBean hdExtendVOListBean =
                                        (FindCoordinateRecord.ObjectBean.HdExtendVOListBean) o;
                                // Points with an empty latitude or longitude are skipped but still
                                // advance pointPos.
                                if (!TextUtils.isEmpty(hdExtendVOListBean.latitude) &&
                                        !TextUtils.isEmpty(hdExtendVOListBean.longitude)) {
                                    LatLng latLng = new LatLng(Float.valueOf(hdExtendVOListBean.latitude),
                                            Float.valueOf(hdExtendVOListBean.longitude));
                                    ArrayList<BitmapDescriptor> list = getBitmapDescriptors(hdExtendVOListBean);
                                    // Passing two icons with a period makes the marker alternate
                                    // between the frames from getBitmapDescriptors.
                                    OverlayOptions ooMarker = new MarkerOptions().position(latLng)
                                            .icons(list)
                                            .draggable(false)
                                            .perspective(true)
                                            .scaleX(0.7f)
                                            .scaleY(0.7f)
                                            .zIndex(1)
                                            .period(20);
                                    mMapView.getMap().addOverlay(ooMarker);
                                }
                            }
                        }else if(o instanceof FindCoordinateRecord.ObjectBean.EnterpriseMapDetailVOListBean){
                            FindCoordinateRecord.ObjectBean.EnterpriseMapDetailVOListBean enterpriseMapDetailVOListBean =
                                    (FindCoordinateRecord.ObjectBean.EnterpriseMapDetailVOListBean) o;
                            if (!TextUtils.isEmpty(enterpriseMapDetailVOListBean.latitude) &&
                                    !TextUtils.isEmpty(enterpriseMapDetailVOListBean.longitude)) {
                                LatLng latLng = new LatLng(Float.valueOf(enterpriseMapDetailVOListBean.latitude),
                                        Float.valueOf(enterpriseMapDetailVOListBean.longitude));
                                BitmapDescriptor fromResource = null;
                                int resId = getResId(enterpriseMapDetailVOListBean);
                                // A resId of 0, from an unknown gridLevel, draws neither marker
                                // nor label.
                                if(resId > 0){
                                    fromResource = BitmapDescriptorFactory.fromResource(resId);
                                    OverlayOptions ooMarker = new MarkerOptions()
                                            .position(latLng)
                                            .icon(fromResource)
                                            .scaleX(0.7f)
                                            .scaleY(0.7f)
                                            .draggable(false)
                                            .perspective(true)
                                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                                    // Label at the same point showing shortName in
                                    // semi-transparent black, with alpha AA.
                                    OverlayOptions ooText = new TextOptions()
                                            .text(enterpriseMapDetailVOListBean.shortName) //文字内容
                                            .fontSize(30) //字号
                                            .fontColor(0xAA000000)  //文字颜色
                                            .rotate(0)
                                            .position(latLng);
                                    mMapView.getMap().addOverlay(ooMarker);
                                    mMapView.getMap().addOverlay(ooText);
                                }

                            }
                        }else if(o instanceof FindCoordinateRecord.ObjectBean.DangerPoint){
                            // DangerPoint markers all use one icon at half scale.
                            if(isShowGs){
                                FindCoordinateRecord.ObjectBean.DangerPoint dangerPoint =
                                        (FindCoordinateRecord.ObjectBean.DangerPoint) o;
                                if (!TextUtils.isEmpty(dangerPoint.getLat()) &&
                                        !TextUtils.isEmpty(dangerPoint.getLng())) {
                                    LatLng latLng = new LatLng(Float.valueOf(dangerPoint.getLat()),
                                            Float.valueOf(dangerPoint.getLng()));
                                    int resId = R.drawable.ic_danger_map;
                                    BitmapDescriptor fromResource = null;
                                    fromResource = BitmapDescriptorFactory.fromResource(resId);
                                    OverlayOptions ooMarker = new MarkerOptions()
                                            .position(latLng)
                                            .icon(fromResource)
                                            .scaleX(0.5f)
                                            .scaleY(0.5f)
                                            .draggable(false)
                                            .perspective(true)
                                            .animateType(MarkerOptions.MarkerAnimateType.grow);
                                    mMapView.getMap().addOverlay(ooMarker);
                                }
                            }
                        }else if(o instanceof FindCoordinateRecord.ObjectBean.FXPoint){
                            // FXPoint markers are drawn only in the isShowFx mode and only when
                            // getResFxId knows the risk level.
                            if(isShowFx){
                                FindCoordinateRecord.ObjectBean.FXPoint enterpriseMapDetailVOListBean =
                                        (FindCoordinateRecord.ObjectBean.FXPoint) o;
                                if (!TextUtils.isEmpty(enterpriseMapDetailVOListBean.getLatitude()) &&
                                        !TextUtils.isEmpty(enterpriseMapDetailVOListBean.getLongitude())) {
                                    LatLng latLng = new LatLng(Float.valueOf(enterpriseMapDetailVOListBean.getLatitude()),
                                            Float.valueOf(enterpriseMapDetailVOListBean.getLongitude()));
                                    BitmapDescriptor fromResource = null;
                                    int resId = getResFxId(enterpriseMapDetailVOListBean);
                                    if(resId > 0){
                                        fromResource = BitmapDescriptorFactory.fromResource(resId);
                                        OverlayOptions ooMarker = new MarkerOptions()
                                                .position(latLng)
                                                .icon(fromResource)
                                                .scaleX(0.5f)
                                                .scaleY(0.5f)
                                                .draggable(false)
                                                .perspective(true)
                                                .animateType(MarkerOptions.MarkerAnimateType.grow);
                                        mMapView.getMap().addOverlay(ooMarker);
                                    }
                                }
                            }
                        }
                        pointPos++;
                        mHandler.postDelayed(this, 32);
                    }else{
                        // At the end the position resets and the loading dialog shown by
                        // setMapLine is closed.
                        pointPos = 0;
                        loadingDialog.dismiss();
                    }

            }
        }, 32);
        // Marker taps are handled by onMarkerClick.
        mMapView.getMap().setOnMarkerClickListener(this);
    }

    /**
     * Switches the map to another enterprise by id, shows all three toggles and the back card so
     * the user can step up again, and reloads.
     */
    public void subEnter(int enterpriseId){
        this.enterpriseId = enterpriseId;
        tv_show_yh.setVisibility(View.VISIBLE);
        tv_show_gs.setVisibility(View.VISIBLE);
        tv_show_fx.setVisibility(View.VISIBLE);
        card_back.setVisibility(View.VISIBLE);
        setMapLine(enterpriseId);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Finds the tapped item by comparing the marker position with each point's coordinates
        // parsed through Float, the same conversion used when the marker was placed, and stops at
        // the first match. HdExtendVOListBean items open HiddenInfoBottomDialog, enterprises open
        // CompanyInfoBottomDialog, a DangerPoint with an image opens PlayerActivity with its url,
        // and an FXPoint with an id opens MapFxInfoActivity. Returns true in every case, marking
        // the tap as handled.
        LatLng position = marker.getPosition();
        // Because points holds all types in draw order, when two items share coordinates the
        // earlier one wins.
        for (Object o : points) {
            if(o instanceof FindCoordinateRecord.ObjectBean.HdExtendVOListBean){
                FindCoordinateRecord.ObjectBean.HdExtendVOListBean hdExtendVOListBean =
                        (FindCoordinateRecord.ObjectBean.HdExtendVOListBean) o;
                // Items without coordinates never got a marker, so they are skipped.
                if (TextUtils.isEmpty(hdExtendVOListBean.latitude) || TextUtils.isEmpty(hdExtendVOListBean.longitude)) {
                    continue;
                }
                if (position.latitude == Float.valueOf(hdExtendVOListBean.latitude) &&
                        position.longitude == Float.valueOf(hdExtendVOListBean.longitude)) {
                    // Kept in a field so onEventFresh can later pass a people list to this dialog.
                    mHiddenInfoBottomDialog = new HiddenInfoBottomDialog(this, this,
                            hdExtendVOListBean.hdId, hdExtendVOListBean.rectifyState,
                            hdExtendVOListBean.disUserId);
                    mHiddenInfoBottomDialog.show();
                    break;
                }
            }else if(o instanceof FindCoordinateRecord.ObjectBean.EnterpriseMapDetailVOListBean){
                FindCoordinateRecord.ObjectBean.EnterpriseMapDetailVOListBean enterpriseMapDetailVOListBean =
                        (FindCoordinateRecord.ObjectBean.EnterpriseMapDetailVOListBean) o;
                if (TextUtils.isEmpty(enterpriseMapDetailVOListBean.latitude) ||
                        TextUtils.isEmpty(enterpriseMapDetailVOListBean.longitude)) {
                    continue;
                }else if (position.latitude == Float.valueOf(enterpriseMapDetailVOListBean.latitude) &&
                        position.longitude == Float.valueOf(enterpriseMapDetailVOListBean.longitude)) {
                    CompanyInfoBottomDialog mCompanyInfoBottomDialog = new CompanyInfoBottomDialog(this, this,
                            enterpriseMapDetailVOListBean.enterpriseName, enterpriseMapDetailVOListBean.id);
                    mCompanyInfoBottomDialog.show();
                    break;
                }
            }else if(o instanceof FindCoordinateRecord.ObjectBean.DangerPoint){
                FindCoordinateRecord.ObjectBean.DangerPoint dangerPoint =
                        (FindCoordinateRecord.ObjectBean.DangerPoint) o;
                if (TextUtils.isEmpty(dangerPoint.getLat()) ||
                        TextUtils.isEmpty(dangerPoint.getLng())) {
                    continue;
                }else if (position.latitude == Float.valueOf(dangerPoint.getLat()) &&
                        position.longitude == Float.valueOf(dangerPoint.getLng()) &&
                        !TextUtils.isEmpty(dangerPoint.getNoticeBoardImg())) {
                    // A DangerPoint without a notice image is not a match, so the loop keeps
                    // looking at later items at the same position.
                    IntentUtil.startActivityWithString(this,PlayerActivity.class,
                            "url",dangerPoint.getNoticeBoardImg());
                    break;
                }
            }else if(o instanceof FindCoordinateRecord.ObjectBean.FXPoint){
                FindCoordinateRecord.ObjectBean.FXPoint dangerPoint =
                        (FindCoordinateRecord.ObjectBean.FXPoint) o;
                if (TextUtils.isEmpty(dangerPoint.getLatitude()) ||
                        TextUtils.isEmpty(dangerPoint.getLongitude())) {
                    continue;
                }else if (position.latitude == Float.valueOf(dangerPoint.getLatitude()) &&
                        position.longitude == Float.valueOf(dangerPoint.getLongitude()) &&
                        !TextUtils.isEmpty(dangerPoint.getId())) {
                    // Started for a result; onActivityResult only forwards to the superclass.
                    IntentUtil.startActivityForsultWithTwoString(this,MapFxInfoActivity.class,
                            "id",dangerPoint.getId(), "name",dangerPoint.getRiskPointName());
                    break;
                }
            }

        }
        return true;
    }
}
