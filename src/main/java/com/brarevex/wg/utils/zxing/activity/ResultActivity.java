/*
 * Acts on the text of a scanned code. init reads the result and scan_type extras and routes the
 * result to one of four handlers, for scan types 0 to 3. Each handler parses the text. It then
 * calls the backend through HttpUtil and reacts to the single reply, hands the text to a helper,
 * or opens another activity. Most paths finish this screen once done or when the input is
 * unusable. Failures appear as a toast holding the server message or a generic retry text.
 */
package com.brarevex.wg.utils.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.EnterCheckRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SafeTrainingScanBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.HospitalManagerEduActivity;
import com.brarevex.wg.ui.activity.SceneTrainingDetailActivity;
import com.brarevex.wg.ui.activity.ShowScoreActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.RiskScanListUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ResultActivity extends BaseActivity {

	public static final String TAG = "ResultActivity";


	@Override
	public void init() {
		needFinishAnim = false;
		Intent intent = getIntent();
		if(intent == null){
			finish();
			return;
		}
		String result = intent.getStringExtra("result");
		String type = intent.getStringExtra("scan_type");
		// scan_type values other than 0 to 3 match no case, and nothing happens.
		switch (type){
			case "0":
				setRisk(result);
				break;
			case "1":
				signMeeting(result);
				break;
			case "2":
				setSafeTrainingScan(result);
				break;
			case "3":
				setHospitalScan(result);
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Empty text, or text that is not a JSON object, closes the screen without sending a request.
	 */
	private void setHospitalScan(String result){
		if(TextUtils.isEmpty(result)){
			finish();
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			// optInt yields 0 for a missing or non-numeric key, so a result holding only
			// enterpriseId 5 sends eduContentId 0.
			int enterpriseId = jsonObject.optInt("enterpriseId");
			int eduContentId = jsonObject.optInt("eduContentId");
			HttpUtil.getInstance().enterCheckOutSourcing(LoginUtil.getUserInfo().id+"",enterpriseId+"",eduContentId+"")
					.compose(RxUtils::toSimpleSingle)
					.subscribe(new SingleObserver<EnterCheckRecord>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onSuccess(EnterCheckRecord value) {
							// Code 1 is success: a null object opens the education screen with
							// eduContentId, and any other object opens the score screen filled
							// from that record.
							if(value != null && value.getCode() == 1){
								if(value.getObject() == null){
									Intent intent = new Intent();
									intent.setClass(ResultActivity.this, HospitalManagerEduActivity.class);
									intent.putExtra("eduContentId",eduContentId);
									startActivity(intent);
								}else{
									Intent intent = new Intent(ResultActivity.this, ShowScoreActivity.class);
									intent.putExtra("name", value.getObject().getExamPaperName());
									intent.putExtra("titleScore",value.getObject().getItemScore());
									intent.putExtra("score", value.getObject().getScore());
									intent.putExtra("time", value.getObject().getAnswerUseTime());
									intent.putExtra("size", value.getObject().getItemCount());
									intent.putExtra("type", "4");
									intent.putExtra("passScore",value.getObject().getPassingScore());
									startActivity(intent);
								}
								finish();
							}else{
								// Any other code shows the server message when there is one, or
								// else the retry text, and then closes the screen.
								if(value != null){
									if(!TextUtils.isEmpty(value.getMessage())){
										DebugUtil.toast(value.getMessage());
									}else{
										DebugUtil.toast("请稍后重试~");
									}
									finish();
								}
							}
						}
						@Override
						public void onError(Throwable e) {
							DebugUtil.toast("请稍后重试~");
							finish();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * Parses the text with Gson into SafeTrainingScanBean, then opens the training detail screen
	 * with trainId as id and with the bean's type.
	 */
	private void setSafeTrainingScan(String result){
		if(TextUtils.isEmpty(result)){
			finish();
			return;
		}
		try {
			SafeTrainingScanBean bean = GsonUtil.getGson().fromJson(result, SafeTrainingScanBean.class);
			int trainId = bean.trainId;
			IntentUtil.startActivityWithTwoString(this, SceneTrainingDetailActivity.class,"id",trainId+"","type",bean.type);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs in every case, so the screen closes both after a successful launch and after a
			// parse error.
			finish();
		}
	}

	/**
	 * Accepts either a bare key or a key=value pair: R123 is passed on whole, and code=R123 passes
	 * on R123.
	 */
	private void setRisk(String text){
		if(!TextUtils.isEmpty(text)){
			if(!text.contains("=")){
				// No finish call is made on this path; RiskScanListUtil receives this activity as
				// its context.
				RiskScanListUtil.getInstance().getRiskList(this, text);
			}else {
				String[] split = text.split("=");
				// Exactly two parts are needed. a=b=c gives three parts, and code= gives one
				// because split drops trailing empty strings; both close the screen.
				if(split.length == 2){
					String result = split[1];
					if(!TextUtils.isEmpty(result)){
						RiskScanListUtil.getInstance().getRiskList(this, result);
					}else{
						finish();
					}
				}else{
					finish();
				}
			}
		}else{
			finish();
		}
	}

	private void signCode(String code,String type) {
		// A missing code or type shows the retry text and returns without closing the screen.
		if(TextUtils.isEmpty(code) || TextUtils.isEmpty(type)){
			DebugUtil.toast("请稍后重试~");
			return;
		}
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		HttpUtil.getInstance().meetingSign(type,code,userInfo.id + "")
				.compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<CommitsRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(CommitsRecord value) {
					  if(value!=null){
						  if (value.code == 1) {
							  // Type 1 builds the sign-in text and any other type the sign-out
							  // text; after finishing, the message is posted on the default
							  // EventBus as TYPE_SIGN_OK.
							  String signType = "1".equals(type)?"签到":"签退";
							  String msg = signType+"成功~";
							  finish();
							  EventBus.getDefault().post(new MainBus.VC(MainBus.VC.TYPE_SIGN_OK, msg));
						  }else{
						  	  if(!TextUtils.isEmpty(value.message)){
								  DebugUtil.toast(value.message);
							  }else{
								  DebugUtil.toast("请稍后重试~");
							  }
							  finish();
						  }
					  }
					}

					@Override
					public void onError(Throwable e) {
						DebugUtil.toast("请稍后重试~");
						finish();
					}
				});
	}

	/**
	 * 获取扫码的type和会议id
	 */
	private void signMeeting(String result){
		// Reads the first two query parameters after the question mark, taking the first value as
		// the code and the second as the type, whatever their keys: x?id=12&type=1 gives code 12
		// and type 1.
		try {
			if(!TextUtils.isEmpty(result) && result.contains("?") && result.contains("=")
					&& result.contains("&")){
				String[] split1 = result.split("\\?");
				String end = split1[1];
				String[] split = end.split("&");
				String id = split[0];
				String type = split[1];
				String[] split2 = id.split("=");
				String[] split3 = type.split("=");
				signCode(split2[1],split3[1]);
			}else{
				finish();
			}
		} catch (Exception e) {
			// Missing parts, such as a parameter with no equals sign, cause an index exception
			// that ends here and closes the screen.
			finish();
		}

	}

}
