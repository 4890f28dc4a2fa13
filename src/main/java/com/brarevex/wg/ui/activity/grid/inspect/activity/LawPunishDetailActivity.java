/*
 * Fetches one punishment decision by the integer id taken from the launching intent, and fills the
 * screen's text views, evidence media strip and two basis lists. init reads the id and calls
 * getData. getData passes the record to setView only when the response code is 1 and the object is
 * present; every other outcome only shows a toast. setView maps the party type code to a label. It
 * then parses three JSON strings carried in the record: evidence becomes image paths, and the law
 * basis and punishment basis each become a list shown in its own RecyclerView.
 */
package com.brarevex.wg.ui.activity.grid.inspect.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.law.LawPunishAccordRecord;
import com.brarevex.wg.modle.bean.law.LawPunishDetailRecord;
import com.brarevex.wg.modle.bean.monitor.EvidenceRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.inspect.adapter.LawPunishAccordAdapter;
import com.brarevex.wg.ui.activity.grid.inspect.adapter.LawPunishListAdapter;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处罚决定详情
 * */
public class LawPunishDetailActivity extends BaseActivity {

    public static final String TAG = LawPunishDetailActivity.class.getSimpleName();
    @ViewInject(id=R.id.tv_01)
    private TextView tv_01;
    @ViewInject(id=R.id.tv_02)
    private TextView tv_02;
    @ViewInject(id=R.id.tv_03)
    private TextView tv_03;
    @ViewInject(id=R.id.tv_04)
    private TextView tv_04;
    @ViewInject(id=R.id.tv_05)
    private TextView tv_05;
    @ViewInject(id=R.id.tv_06)
    private TextView tv_06;
    @ViewInject(id=R.id.tv_07)
    private TextView tv_07;
    @ViewInject(id=R.id.img_video02)
    private ImgVideoLayout img_video02;
    @ViewInject(id=R.id.tv_08)
    private TextView tv_08;
    @ViewInject(id=R.id.tv_09)
    private TextView tv_09;
    @ViewInject(id=R.id.tv_10)
    private TextView tv_10;
    @ViewInject(id=R.id.tv_11)
    private TextView tv_11;
    @ViewInject(id=R.id.recycler_view01)
    private RecyclerView recycler_view01;
    @ViewInject(id=R.id.recycler_view02)
    private RecyclerView recycler_view02;

    private LawPunishListAdapter adapter;
    private int id;


    @ViewInject(id=R.id.img_video01)
    private ImgVideoLayout img_video01;


    /**
     * 查看图片
     */
    private void openGallery(String url) {
        // Called from the evidence strip's click callback with the tapped url.
        GalleryUtil.toGallery(this, url, img_video02);
    }

    private List<AnyItem> list = new ArrayList<>();

    private int page = 1;
    private int pageSize = 20;

    private void getData() {
        HttpUtil.getInstance()
                .getLawPunishDetail(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<LawPunishDetailRecord>() {
                    @Override
                    public void onSuccess(LawPunishDetailRecord response) {
                        // A bad code, a missing object and a network error all produce the same
                        // toast, and the views keep their empty state.
                        if (response==null || response.code!=1 ){
                            DebugUtil.toast("网络异常~");
                            return;
                        }
                        if (response.object == null){
                            DebugUtil.toast("网络异常~");
                            return;
                        }
                        setView(response.object);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    private void setView(LawPunishDetailRecord.ObjectBean objectBean) {
        // Only "E" and "P" are mapped. Any other non-empty code, or an empty one, leaves tv_01
        // untouched.
        if (StringUtils.isNotEmpty(objectBean.getPartyType())){
            if (objectBean.getPartyType().equals("E")){
                setText(tv_01, "企业", "");
            } else if (objectBean.getPartyType().equals("P")){
                setText(tv_01, "个人", "");
            }
        }
        setText(tv_02, objectBean.getName(),"");
        setText(tv_03, objectBean.getApplyUserName(),"");
        setText(tv_04, objectBean.getIdNo(),"");
        setText(tv_05, objectBean.getCrimeTime(), "");
        setText(tv_06, objectBean.getCrimeAddr(), "");
        setText(tv_07, objectBean.getItemDesc(), "");
        if (StringUtils.isNotEmpty(objectBean.getEvidence())){
            // evidence holds a JSON array of EvidenceRecord objects. Only each element's path is
            // kept.
            List<EvidenceRecord> evidenceList = GsonUtil.getGson().fromJson(objectBean.getEvidence(),
                    new TypeToken<ArrayList<EvidenceRecord>>(){}.getType());
            List<String> urlList = new ArrayList<>();
            if (evidenceList !=null && evidenceList.size() > 0){
                for (int i = 0; i < evidenceList.size(); i++){
                    urlList.add(evidenceList.get(i).getPath());
                }
                // The collected paths are re-serialised as a JSON array and passed through getPics
                // before reaching the strip. An empty or null evidence list leaves the strip
                // unpopulated.
                img_video02.setNetData(this, getPics(new Gson().toJson(urlList)), url -> openGallery(url));
            }
        }

        setText(tv_08, objectBean.getRectType(), "");
        setText(tv_09, objectBean.getRectTerm(), "");
        setText(tv_10, objectBean.getPunishType(), "");
        // The amount is shown in yuan. When the StringUtils.isNotEmpty check fails, the text reads "0元" instead of
        // staying blank.
        if (StringUtils.isNotEmpty(objectBean.getPunishAmount())){
            // For example, a punishAmount of "200" displays as "200元".
            setText(tv_11, objectBean.getPunishAmount() + "元", "");
        } else {
            setText(tv_11, "0元", "");
        }

        // lawBasis and punishBasis are JSON arrays of the same basis bean type, so one adapter
        // class serves both lists. A null result from parsing is handled by the checks below.
        ArrayList<LawPunishAccordRecord.ObjectBean.LawPunishmentBasisListBean> lawBasisList = GsonUtil.getGson().fromJson(objectBean.getLawBasis(),
                new TypeToken<ArrayList<LawPunishAccordRecord.ObjectBean.LawPunishmentBasisListBean>>(){}.getType());
        ArrayList<LawPunishAccordRecord.ObjectBean.LawPunishmentBasisListBean> punishBasisList = GsonUtil.getGson().fromJson(objectBean.getPunishBasis(),
                new TypeToken<ArrayList<LawPunishAccordRecord.ObjectBean.LawPunishmentBasisListBean>>(){}.getType());

        // Each RecyclerView gets its own layout manager and adapter. When a basis list is null or
        // empty, no adapter is set and that list shows nothing.
        if (lawBasisList != null && lawBasisList.size() > 0){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recycler_view01.setLayoutManager(linearLayoutManager);
            LawPunishAccordAdapter adapter = new LawPunishAccordAdapter(this, lawBasisList);
            recycler_view01.setAdapter(adapter);
        }

        if (punishBasisList != null && punishBasisList.size() > 0){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recycler_view02.setLayoutManager(linearLayoutManager);
            LawPunishAccordAdapter adapter = new LawPunishAccordAdapter(this, punishBasisList);
            recycler_view02.setAdapter(adapter);
        }

    }



    @Override
    public void init() {
        setTitleStr("处罚决定详情");
        // When the extra is absent the id defaults to 0, and 0 is what gets requested.
        id = getIntent().getIntExtra("id", 0);
        getData();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.law_punish_detail_activity;
    }

}
