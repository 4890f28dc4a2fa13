/*
 * Shows the violation records of one party. init reads idNo, name and money from the launching
 * Intent and fills the header views. It then calls getData, which fetches the records for idNo,
 * and setView hands the returned records to a LawBreakDetailAdapter. The list stays blank until a
 * response arrives with code 1 and a non-null object.
 */
package com.brarevex.wg.ui.activity.grid.inspect.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.law.LawBreakDetailRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.inspect.adapter.LawBreakDetailAdapter;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LawBreakDetailActivity extends BaseActivity{

	public static final String TAG = LawBreakDetailActivity.class.getSimpleName();
	private LawBreakDetailAdapter adapter;
	private List<AnyItem> list = new ArrayList<>();
	private String idNo;
	private String name;
	private String money;

	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;

	@ViewInject(id = R.id.title_tv)
	private TextView title_tv;

	@ViewInject(id = R.id.money_tv)
	private TextView money_tv;


	@Override
	public void init() {
		setTitleStr("违法档案详情");
		idNo = getIntent().getStringExtra("idNo");
		name = getIntent().getStringExtra("name");
		money = getIntent().getStringExtra("money");
		title_tv.setText(name);
		money_tv.setText("罚款总额：" + money + "元");

		// The header is filled before the request starts, so it still shows if the request fails.
		getData();
	}

	private void getData() {
		HttpUtil.getInstance().getLawBreakDetail(idNo).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<LawBreakDetailRecord>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onSuccess(LawBreakDetailRecord record) {
				// Only code 1 with a non-null object draws rows; any other response leaves the
				// list blank without a message, while a failed request shows a toast in onError.
				if (record != null && record.code == 1){
					List<LawBreakDetailRecord.ObjectBean> object = record.object;
					if(object != null){
						setView(object);
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				DebugUtil.toast("网络异常~");
			}
		});
	}

	private void setView(List<LawBreakDetailRecord.ObjectBean> object) {
		// The layout manager and adapter are created on each successful load, and the adapter is
		// given the fetched records directly.
		LinearLayoutManager layoutManager = new LinearLayoutManager(LawBreakDetailActivity.this);
		recycler_view.setLayoutManager(layoutManager);
		adapter = new LawBreakDetailAdapter(LawBreakDetailActivity.this, object);
		recycler_view.setAdapter(adapter);
	}

	@Override
	public void setThemeAndLayoutId() {
		// Only sets the inherited theme and layout fields; law_break_detail_activity must contain
		// the recycler_view, title_tv and money_tv ids used by the fields above.
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.law_break_detail_activity;
	}
}
