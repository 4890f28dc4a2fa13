/*
 * A menu screen with four cards, each opening a different training screen through IntentUtil. The
 * cards get their click handling from @ViewInject with needClick, so onClick receives their taps.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class SafeTrainActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = "SafeTrainActivity";

	@ViewInject(id = R.id.card1, needClick = true)
	private CardView card1;

	@ViewInject(id = R.id.card2, needClick = true)
	private CardView card2;

	@ViewInject(id = R.id.card3, needClick = true)
	private CardView card3;

	@ViewInject(id = R.id.card4, needClick = true)
	private CardView card4;


	@Override
	public void init() {
		setTitleStr("安全培训");
	}
	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.safe_training_activity;
	}

	@Override
	public void onClick(View v) {
		// card1 through card4 open SceneTrainActivity, OnLineTrainActivity, PreWorkTrainActivity
		// and SafeWorkTrainActivity, in that order. No data is passed with any of them.
		switch (v.getId()) {
			case R.id.card1:
				IntentUtil.startActivity(this,SceneTrainActivity.class);
				break;
			case R.id.card2:
				IntentUtil.startActivity(this,OnLineTrainActivity.class);
				break;
			case R.id.card3:
				IntentUtil.startActivity(this,PreWorkTrainActivity.class);
				break;
			case R.id.card4:
				IntentUtil.startActivity(this,SafeWorkTrainActivity.class);
				break;
		}
	}
}
