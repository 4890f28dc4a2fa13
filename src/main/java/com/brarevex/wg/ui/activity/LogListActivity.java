/*
 * Loads the process log of one hidden danger and lists it. BaseActivity runs initView before
 * initData, so the adapter already wraps itemList when the request's result arrives. onSuccess
 * then refills that same list and notifies the adapter. The request's Disposable is kept in a
 * field so onDestroy can cancel a request still in flight.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.adapter.LogAdapter;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LogsRecord;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The process log of one hidden danger, oldest event first. The danger is named by the "id" extra
 * (the grid safety screens pass it as "dangerNo").
 */
public class LogListActivity extends BaseActivity {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * This list is final and given to the adapter at construction. Results are cleared and added
     * into it in place, then the adapter is notified.
     */
    private final List<AnyItem> itemList = new ArrayList<>();
    private LogAdapter logAdapter;
    private Disposable disposable;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.log_list_activity;
    }

    @Override
    public void init() {
        setTitleStr("隐患日志");
    }

    @Override
    public void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        logAdapter = new LogAdapter(itemList);
        recycler_view.setAdapter(logAdapter);
    }

    @Override
    public void initData() {
        // "id" is tried first and "dangerNo" second. If both are empty, an error toast is shown
        // and no request is made.
        String id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            id = getIntent().getStringExtra("dangerNo");
        }
        if (TextUtils.isEmpty(id)) {
            DebugUtil.toast("数据异常~");
            return;
        }
        loadingDialog.show();
        HttpUtil.getInstance().getRiskLogs(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<LogsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the request.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(LogsRecord record) {
                        loadingDialog.dismiss();
                        if (record != null && record.code == 1) {
                            // Cleared before refilling so a repeated load does not duplicate rows.
                            // Each entry is wrapped as item type 0, and a null object leaves the
                            // list empty and shows the "no logs" toast.
                            itemList.clear();
                            if (record.object != null) {
                                for (LogsRecord.ObjectBean bean : record.object) {
                                    itemList.add(new AnyItem(0, bean));
                                }
                            }
                            logAdapter.notifyDataSetChanged();
                            if (itemList.isEmpty()) {
                                DebugUtil.toast("暂无日志~");
                            }
                        } else {
                            // A non-1 code shows the server's message, and a null record shows the
                            // network error.
                            DebugUtil.toast(record != null ? record.message : "网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending result from being delivered after the screen is gone; it is
        // done before super.onDestroy.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
