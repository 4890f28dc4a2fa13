/*
 * Shows the details of one plan record. The id passed in the launching intent is sent to the
 * server, and a reply with code 1 fills the page's text views. The attachment text view also acts
 * as a link: it opens a PDF viewer when its text has a pdf extension. setThemeAndLayoutId supplies
 * the white theme and layout to the base activity.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.GridPlanDetailed;
import com.brarevex.wg.utils.FileUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class GridPlanDetailedActivity extends BaseActivity{

    @ViewInject(id = R.id.tvPlanName)
    private TextView mTvPlanName;
    @ViewInject(id = R.id.tvPlanType)
    private TextView mTvPlanType;
    @ViewInject(id = R.id.tvPlanState)
    private TextView mTvPlanState;
    @ViewInject(id = R.id.tvPlanDocumentNum)
    private TextView mTvPlanDocumentNum;
    @ViewInject(id = R.id.tvPlanDepartment)
    private TextView mTvPlanDepartment;
    @ViewInject(id = R.id.tvPlanPDepartment)
    private TextView mTvPlanPDepartment;
    @ViewInject(id = R.id.tvPlanReleaseDate)
    private TextView mTvPlanReleaseDate;
    @ViewInject(id = R.id.tvPlanCreateDate)
    private TextView mTvPlanCreateDate;
    @ViewInject(id = R.id.tvPlanEnclosure)
    private TextView mTvPlanEnclosure;
    /**
     * Id of the record to load, read from the "gpii" intent extra; it is 0 when the extra is
     * absent.
     */
    private int mItemID;

    @Override
    public void init() {
        setTitleStr("预案详情");
    }

    @Override
    public void initView() {
        mItemID = getIntent().getIntExtra("gpii",0);
        // Loading is asynchronous, so the text views, including the attachment text the listener
        // below reads, are filled later by setPageDetailedData.
        getListsData();

        mTvPlanEnclosure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The attachment view's own displayed text is the file reference, and its
                // extension decides whether it can be previewed.
                String dataStr = FileUtil.getFileExtensionName(mTvPlanEnclosure.getText().toString().trim());
                // This is an exact, case-sensitive match against "pdf"; any other extension only
                // shows a toast.
                if("pdf".equals(dataStr)){
                    Intent intent = new Intent(GridPlanDetailedActivity.this, PdfViewerActivity.class); // PdfViewerActivity为查看显示pdf的Activity
                    // The same trimmed text is handed to the viewer under the "gpsf" key.
                    intent.putExtra("gpsf", mTvPlanEnclosure.getText().toString().trim());
                    IntentUtil.startActivityWithIntent(GridPlanDetailedActivity.this, intent);
                }else{
                    DebugUtil.toast("此文件类型不支持预览");
                }

            }
        });
    }

    private void getListsData(){
        HttpUtil.getInstance()
                .getGridPlanDetailedLists(mItemID)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<GridPlanDetailed>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GridPlanDetailed result) {
                        // Only a reply with code 1 is shown; any other code shows the server
                        // message as a toast and leaves the views unchanged.
                        if (null!=result && result.getCode() == 1 ){
                            setPageDetailedData(result.getObject());
                        }else {
                            DebugUtil.toast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows the error message, and the page keeps
                        // whatever it displayed before.
                        DebugUtil.toast(e.getMessage());
                    }
                });
    }

    private void setPageDetailedData(GridPlanDetailed.ObjectBean planDetailed){
        mTvPlanName.setText(planDetailed.getPname());
        mTvPlanType.setText(planDetailed.getPtype());
        // States 1 and 2 map to two fixed labels; any other value leaves the state view as it was.
        switch (planDetailed.getState()){
            case 1:
                mTvPlanState.setText("正在修订");
                break;
            case 2:
                mTvPlanState.setText("已发布");
                break;
        }
        mTvPlanDocumentNum.setText(planDetailed.getRefNum());
        mTvPlanDepartment.setText(planDetailed.getUnit());
        mTvPlanPDepartment.setText(planDetailed.getDept());
        mTvPlanReleaseDate.setText(planDetailed.getReleaseDate());
        mTvPlanCreateDate.setText(planDetailed.getCreateTime());
        // The click listener in initView later reads this text to decide which viewer to open.
        mTvPlanEnclosure.setText(planDetailed.getAtta());
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_grid_plan_detailed;
    }
}
