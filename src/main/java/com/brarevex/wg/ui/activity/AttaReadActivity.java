/*
 * Shows a vertical list of images whose paths arrive in the launching intent, loading each with
 * Glide and stretching it to the full screen width. init reads the intent extras and records the
 * entry time, and initView then uses that list to set up the adapter, the tap toggle for the title
 * and footer bars, and the "n / total" counter that updates when scrolling stops. When type is 1
 * and time is nonzero, the back button and the back key both go through backCommit. It submits a
 * finish-training request only if the stay lasted at least time minutes, and then closes the
 * screen.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.VerifyDialog;
import com.brarevex.wg.ui.widget.ZoomAdvancedListView;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.MyScrollListener;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AttaReadActivity extends BaseActivity implements View.OnClickListener{
	
	public static final String TAG = "AttaReadActivity";

	@ViewInject(id = R.id.title_view)
	private View title_layout;
	@ViewInject(id = R.id.tv_title_back, needClick = true)
	private TextView tv_title_back;
	@ViewInject(id = R.id.tv_title_title)
	private TextView tv_title_title;
	@ViewInject(id = R.id.iv_change, needClick = true)
	private ImageView iv_change;
	@ViewInject(id = R.id.listview)
	private ZoomAdvancedListView listview;
	@ViewInject(id = R.id.ll_footer)
	private View footer_layout;

	/**
	 * Tracks whether the bars are on screen; each caller flips it before calling hideOrShow, so
	 * the animations alternate direction.
	 */
	private boolean isShow = true;

	/**
	 * Entry time in epoch milliseconds, compared in backCommit against the required minutes;
	 * inTimeStr is sent as the start time of the record.
	 */
	private long inTime;
	private String inTimeStr;

	/** 图片地址列表 **/
	private ArrayList<String> list;
	/**
	 * Read from intent extras, each defaulting to 0; type 1 marks a study session and time is the
	 * required minutes.
	 */
	private int id;
	private int type;
	private int time;

	@Override
	public void setThemeAndLayoutId() {
		this.activity_theme = APP_THEME.NONE_THEME;
		this.activity_layoutId = R.layout.atta_read_activity;
	}

	@Override
	public void init() {
		inTime = System.currentTimeMillis();
		inTimeStr = DateUtil.getNowTime();
		list = getIntent().getStringArrayListExtra("list");
		id = getIntent().getIntExtra("id", 0);
		type = getIntent().getIntExtra("type", 0);
		time = getIntent().getIntExtra("time", 0);
		loadingDialog = new LoadingDialog(AttaReadActivity.this, -1, null);
		// For study sessions, a one-button dialog states the required minutes; its confirm
		// callback is empty.
		if(type == 1){//学习
			new VerifyDialog(this, "需要学习" + time + "分钟满一学时!", "确定", () -> {
			}).show();
		}
	}

	@Override
	public void initView() {
		MyAdapter adapter=new MyAdapter();
		listview.setAdapter(adapter);
		listview.setOnItemClickListener((parent, view, position, id)
				-> toggleBars(parent, view, position, id));
		listview.setOnScrollListener(new MyScrollListener() {
			@Override
			protected void scroll(int scrollState) {
				// Only the idle and touch-scroll states are handled; fling falls through with no
				// action.
				switch (scrollState){
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if(list != null && list.size() > 0){
						// The first visible position is zero-based, so one is added; position 2 of
						// 10 images shows "3 / 10".
						int index=listview.getFirstVisiblePosition();
						setTitles(index+1);
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					// Only hides bars that are visible, so a second drag while they are hidden
					// does not move them again.
					if(isShow){
						isShow = false;
						hideOrShow(0);
					}
					break;
				}
			}
		});
		// Sets the initial counter; setTitles does nothing when the list is null or empty.
		setTitles(1);
	}
	
	/**
	 * 写入展示当前图片编号
	 */
	@SuppressLint("SetTextI18n")
    private void setTitles(int index){
		if(list != null && list.size() > 0){
			tv_title_title.setText(index+" / "+ list.size());
		}
	}
	
	/** Listview的ITEM的单击事件 **/
	private void toggleBars(AdapterView<?> parent, View view, int position, long id){
		if(isShow){
			isShow=false;
			hideOrShow(0);
		}else{
			isShow=true;
			hideOrShow(1);
		}
	}
	
	/**顶部和底部条动画(type:0隐藏  ， 1显示)**/
	private synchronized void hideOrShow(int type){
		// Animates relative to the current translation: hiding moves the title up 75dp and the
		// footer down 75dp, and showing reverses it. So hiding and then showing returns both to
		// their starting offsets.
		float y=title_layout.getTranslationY();
		ObjectAnimator anim=ObjectAnimator.ofFloat(title_layout, "translationY", new float[]{y,
				(type==0)?(y-UIUtil.dip2px(75.0)):(y+UIUtil.dip2px(75.0))});
		anim.setDuration(50);
		anim.start();
		
		float y2=footer_layout.getTranslationY();
		ObjectAnimator anim2=ObjectAnimator.ofFloat(footer_layout, "translationY", new float[]{y2,
				(type==0)?(y2+UIUtil.dip2px(75.0)):(y2-UIUtil.dip2px(75.0))});
		anim2.setDuration(50);
		anim2.start();
	}

	@Override
	public void onClick(View view){
		switch(view.getId()){
		case R.id.tv_title_back:
			backCommit();
			break;
		case R.id.iv_change://横竖屏切换
			// Any orientation other than landscape, including the initial unspecified one,
			// switches to landscape; the icon then shows the orientation the next tap leads to.
			if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				iv_change.setImageResource(R.drawable.ic_change_land);
			}else{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				iv_change.setImageResource(R.drawable.ic_change_portrait);
			}
			break;
		default:break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Routes the back key through backCommit so study time can be submitted; returning true
		// consumes the event.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			backCommit();
			return true;
		}else{
			 return super.onKeyDown(keyCode, event);
		}
	}
	private void backCommit(){
		// Submits only for a study session with a required time; otherwise the screen closes at
		// once.
		if(type == 1 && time != 0){
			// For example, time 5 needs 300000 ms since init; leaving earlier finishes without
			// submitting.
			if (System.currentTimeMillis() - inTime >= time * 60 * 1000){
				loadingDialog.show();
				LoginRecord.object userInfo = LoginUtil.getUserInfo();
				if(userInfo == null){
					loadingDialog.dismiss();
					DebugUtil.toast("提交学习异常！");
					finish();
					return;
				}
				// Sends the current time as the end and inTimeStr as the start, along with the
				// record id and the logged-in user's enterprise id, id and name.
				HttpUtil.getInstance().finishOnlineTrain(userInfo.enterpriseId, DateUtil.getNowTime(),
						inTimeStr, id, userInfo.id, userInfo.userName)
						.compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(CommitsRecord t) {
						loadingDialog.dismiss();
						// Only code 1 counts as success and posts SafeTrainEvent for subscribers;
						// every outcome, including onError, dismisses the dialog and finishes.
						if(t != null && t.code == 1){
							DebugUtil.toast("已学习！");
							EventBus.getDefault().post(new MainBus.SafeTrainEvent());
						}else{
							DebugUtil.toast("提交学习异常！");
						}
						finish();
					}

					@Override
					public void onError(Throwable e) {
						loadingDialog.dismiss();
						DebugUtil.toast("提交学习异常！");
						finish();
					}
				});
			}else {
				finish();
			}
		}else{
			finish();
		}
	}
	
	/**列表项视图**/
	static class ViewHolder{
		/** 图片 **/
		@ViewInject(id = R.id.iv_cartoon)
		ImageView iv_cartoon;
		/** 文字 **/
		@ViewInject(id = R.id.tv_title)
		TextView tv_title;
		/** 当前图片加载目标 **/
		SimpleTarget<Drawable> target;
		/**
		 * Fills the annotated fields from the inflated item view.
		 */
		ViewHolder(View view){
			ViewInjectUtil.initNotInActivity(this,view);
		}
	}
	private LoadingDialog loadingDialog;

	/**自定义ListView适配器**/
	private class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// A null list gives zero rows, so getItem is not reached with a null list.
			return list != null ? list.size() : 0;
		}

		@Override
		public String getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			if(convertView==null){
				convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.pic_item, null);
				viewHolder=new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(ViewHolder) convertView.getTag();
			}

			String img = getItem(position);

			// Clearing the recycled row's previous target cancels its pending load, so an image
			// from an earlier position cannot land in this row.
			if(viewHolder.target != null){
				Glide.with(AttaReadActivity.this).clear(viewHolder.target);
			}
			// Shows the placeholder until the new image is ready.
			viewHolder.iv_cartoon.setImageResource(R.drawable.holder_540);
			// The stored path is appended to the backend base address.
			viewHolder.target = Glide.with(AttaReadActivity.this).load(BackendAddress.of("http://qiniu.files.example/") + img).into(new SimpleTarget<Drawable>() {
				@Override
				public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
					int intrinsicWidth = resource.getIntrinsicWidth();
					int intrinsicHeight = resource.getIntrinsicHeight();
					// Keeps the aspect ratio at full screen width: on a 1080-wide screen, an
					// 800x1200 image gets height 1080*1200/800 = 1620.
					int height = ScreenUtil.getScreenWid() * intrinsicHeight / intrinsicWidth;
					ViewGroup.LayoutParams layoutParams = viewHolder.iv_cartoon.getLayoutParams();
					layoutParams.height = height;
					layoutParams.width = ScreenUtil.getScreenWid();
					viewHolder.iv_cartoon.setLayoutParams(layoutParams);
					viewHolder.iv_cartoon.setImageDrawable(resource);
				}
			});
			return convertView;
		}
		
	}
}
