/*
 * Lets the user either view an existing litigation record read-only or fill in and submit a new
 * one. A "bean" parcelable in the launching intent selects view mode: initView fills and locks the
 * fields, and tapping the document link downloads the attachment into Constants.dir and opens it
 * in WebActivity. Without it, dates are picked through a calendar and then an hour-minute-second
 * wheel. A .doc, .docx or .pdf file is picked and uploaded with QiNiuUploadUtil, and the form is
 * posted with HttpUtil. The fields key and loacalPath carry the uploaded or downloaded document
 * between these steps, and the delete icon clears both.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Constants;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.FindDisputesDetailRecord;
import com.brarevex.wg.modle.bean.other.HospitalDisputeLitigationBean;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.VerifyDialog;
import com.brarevex.wg.ui.dialog.WheelViewHMSBottomDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.PathUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.SingleObserver;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 文件：医院纠纷诉讼记录
 *
 */
public class HospitalDisputeLitigationAddActivity extends BaseActivity implements View.OnClickListener {

	public static final String TAG = "HospitalDisputeLitigationAddActivity";
	/**
	 * The four date TextViews are never typed into; they are filled only by the setXxxDateTime
	 * methods as "date time" strings, which the click handlers later parse back.
	 */
	@ViewInject(id = R.id.tv2,needClick = true)private TextView tv2;//申诉日期
	@ViewInject(id = R.id.tv3,needClick = true)private TextView tv3;//受理日期
	@ViewInject(id = R.id.tv4,needClick = true)private TextView tv4;//开庭日期
	@ViewInject(id = R.id.et5)private EditText et5;//审判机关
	@ViewInject(id = R.id.tv6,needClick = true)private TextView tv6;//审判日期
	@ViewInject(id = R.id.tv7,needClick = true)private TextView tv7;//选择上传或查看文书
	@ViewInject(id = R.id.tv8,needClick = true)private TextView tv8;//文书名称
	@ViewInject(id = R.id.iv9,needClick = true)private ImageView iv9;//文书名称删除
	@ViewInject(id = R.id.rl9)private RelativeLayout rl9;//文书名称布局
	@ViewInject(id = R.id.et1,needClick = true)private TextView et1;//申诉人
	@ViewInject(id = R.id.card_commit,needClick = true)private CardView card_commit;//提交

	/**
	 * Dispute id from the "id" extra, parsed to int as disId on submit; a null or non-numeric
	 * value makes parseInt throw, which the submit catch turns into the data-format toast.
	 */
	private String id;
	/**
	 * Non-null means view mode; it also supplies the attachment path that showPdf downloads.
	 */
	private FindDisputesDetailRecord.ObjectBean.HslLitigationListBean litigationBean;
	private LoadingDialog loadingDialog;
	/**
	 * Upload key returned on a successful upload, sent as atta on submit; stays null until an
	 * upload succeeds and is reset by the delete icon, so a record without a document is posted
	 * with a null atta.
	 */
	private String key;
	/**
	 * Local path of the document last uploaded or downloaded; showPdf opens it directly when set,
	 * so a second tap does not download again.
	 */
	private String loacalPath;

	@Override
	public void setThemeAndLayoutId() {
		this.activity_theme = APP_THEME.WHITE_THEME;
		this.activity_layoutId = R.layout.hospital_dispute_litigation_add_activity;
	}

	@Override
	public void init() {
		// One loading dialog is shared by the upload, the submit request and the download, each
		// showing it before its async call and dismissing it in its callbacks.
		loadingDialog = new LoadingDialog(this,-1,null);
	}

	@Override
	public void initView() {
		litigationBean = getIntent().getParcelableExtra("bean");
		id = getIntent().getStringExtra("id");
		// View mode: the submit button is hidden and every input disabled. tv7 stays clickable so
		// the attachment can still be opened.
		if(litigationBean != null){
			setTitleStr("诉讼记录");
			card_commit.setVisibility(View.GONE);
			et1.setEnabled(false);
			tv2.setEnabled(false);
			tv3.setEnabled(false);
			tv4.setEnabled(false);
			et5.setEnabled(false);
			tv6.setEnabled(false);
			et1.setText(litigationBean.applyName);
			tv2.setText(litigationBean.applyDate);
			tv3.setText(litigationBean.acceptDate);
			tv4.setText(litigationBean.holdCourtDate);
			et5.setText(litigationBean.trialOrgan);
			tv6.setText(litigationBean.trialDate);
			// The view link appears only when the record has an attachment; otherwise it is hidden
			// and nothing can be opened.
			if(!TextUtils.isEmpty(litigationBean.atta)){
				tv7.setText("点击查看");
			}else{
				tv7.setVisibility(View.GONE);
			}
		}else{
			// Add mode leaves the fields editable and tv7 in its layout state, where tapping it
			// opens the file picker.
			setTitleStr("新增诉讼记录");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// 110 is the request code given to startActivityForResult in the tv7 add-mode branch;
		// other results are ignored.
		if(requestCode == 110 && resultCode == RESULT_OK && data != null){
			try{
				// Resolves the picked content URI to a file path; any exception here or below ends
				// in the catch and the data-error toast.
				String path = PathUtil.getPath(this, data.getData());
				File file = new File(path);
				// Missing or zero-length files are rejected before any extension check or upload.
				if(file.exists() && file.length() > 0){
					// The suffix test is case-sensitive, so a file named report.PDF is refused
					// with the word/pdf dialog while report.pdf passes.
					if(!file.getName().endsWith(".docx") &&
							!file.getName().endsWith(".doc") &&
							!file.getName().endsWith(".pdf")){
						new VerifyDialog(this, "只支持上传word和pdf文件！",
								"确认",
								() -> {

								}).show();
						return;
					}
					loadingDialog.show();
					// The lambda captures file so onUploadResult can record its path and show its
					// name once the upload finishes.
					QiNiuUploadUtil.upLoadFile(file.getPath(), "hycg/", (key, info, response) -> onUploadResult(file,key,info,response),null);
				}else{
					DebugUtil.toast("数据错误");
				}
			}catch (Exception e){
				e.printStackTrace();
				DebugUtil.toast("数据错误");
			}
		}
	}

	/**
	 * The dialog is dismissed whatever the outcome; success needs a non-empty key and an OK
	 * ResponseInfo, and only then is the picker link swapped for the file-name row with its delete
	 * icon.
	 */
	private void onUploadResult(File file, String key, ResponseInfo info, JSONObject response){
		loadingDialog.dismiss();
		if(TextUtils.isEmpty(key) || info==null || !info.isOK()){
			DebugUtil.toast("网络异常~");
		}else{
			loacalPath = file.getPath();
			this.key = key;
			tv7.setVisibility(View.GONE);
			rl9.setVisibility(View.VISIBLE);
			tv8.setText(file.getName());
			tv8.setSelected(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Fields are checked in screen order and the first empty one toasts and returns, so
			// only one message shows per tap; the document is optional.
			case R.id.card_commit://提交
				if(TextUtils.isEmpty(et1.getText())){
					DebugUtil.toast("请输入申诉人");
					return;
				}
				if(TextUtils.isEmpty(tv2.getText())){
					DebugUtil.toast("请选择申诉日期");
					return;
				}
				if(TextUtils.isEmpty(tv3.getText())){
					DebugUtil.toast("请选择受理日期");
					return;
				}
				if(TextUtils.isEmpty(tv4.getText())){
					DebugUtil.toast("请选择开庭日期");
					return;
				}
				if(TextUtils.isEmpty(et5.getText())){
					DebugUtil.toast("请输入审判机关");
					return;
				}
				if(TextUtils.isEmpty(tv6.getText())){
					DebugUtil.toast("请选择审判日期");
					return;
				}
				// The try covers parsing id and reading the login info, so a failure there shows
				// the data-format toast and no request is sent.
				try{
					HospitalDisputeLitigationBean bean = new HospitalDisputeLitigationBean();
					bean.enterpriseId = LoginUtil.getUserInfo().enterpriseId;//企业id
					bean.disId = Integer.parseInt(id);//申诉id
					bean.applyName = et1.getText().toString();//申诉人
					bean.applyDate = tv2.getText().toString();//申诉日期
					bean.acceptDate = tv3.getText().toString();
					bean.holdCourtDate = tv4.getText().toString();
					bean.trialOrgan = et5.getText().toString();
					bean.trialDate = tv6.getText().toString();
					bean.atta = key;
					loadingDialog.show();
					// The response arrives through a SingleObserver; onSubscribe ignores the
					// Disposable, so the request is not cancelled if the screen closes.
					HttpUtil.getInstance().addMedicalDisputesLitigation(bean)
						.compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onError(Throwable e) {
							loadingDialog.dismiss();
							DebugUtil.toast("网络异常~");
						}

						@Override
						public void onSuccess(CommitsRecord bean) {
							loadingDialog.dismiss();
							// Only code 1 counts as success: result code 101 is set for the caller
							// and the screen closes; any other code shows the server message and
							// keeps the form.
							if(bean != null && bean.code == 1){
								DebugUtil.toast("提交成功");
								setResult(101);
								finish();
							}else{
								DebugUtil.toast(bean.message);
							}
						}
					});
				}catch (Exception e){
					e.printStackTrace();
					DebugUtil.toast("数据格式错误~");
				}
				break;
			// Clearing both key and loacalPath means a later submit sends no attachment, and the
			// picker link returns in place of the file row.
			case R.id.iv9://文书名称删除
				loacalPath = null;
				key = null;
				tv7.setVisibility(View.VISIBLE);
				rl9.setVisibility(View.GONE);
				tv8.setText("");
				break;
			case R.id.tv2://申诉日期
				try{
					// An empty field starts from DateUtil.getNowTime(). The text is split on the
					// space, then on "-" and ":", so it must have the form year-month-day
					// hour:minute:second. A value without a space makes dateTime[1] throw; that is
					// caught and logged, and no dialog opens.
					String date = TextUtils.isEmpty(tv2.getText()) ? DateUtil.getNowTime() : tv2.getText().toString();
					String[] dateTime = date.split(" ");
					String[] partDate = dateTime[0].split("-");
					String[] partTime = dateTime[1].split(":");
					// The calendar opens at partDate; picking a day chains into the time wheel,
					// which is seeded with partTime so the previous time is kept.
					showCalendarDialogNoLimit(partDate, (view1, year, month, dayOfMonth) -> showApplyTimePicker(partTime, view1, year, month, dayOfMonth));
				}catch (Exception e){
					e.printStackTrace();
				}
				break;

			case R.id.tv3://受理日期
				try{
					// Same parse and calendar-then-wheel chain as the appeal date, writing the
					// result to the acceptance date field.
					String date = TextUtils.isEmpty(tv3.getText()) ? DateUtil.getNowTime() : tv3.getText().toString();
					String[] dateTime = date.split(" ");
					String[] partDate = dateTime[0].split("-");
					String[] partTime = dateTime[1].split(":");
					showCalendarDialogNoLimit(partDate, (view1, year, month, dayOfMonth) -> showAcceptTimePicker(partTime, view1, year, month, dayOfMonth));
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			case R.id.tv4://开庭日期
				try{
					// Same chain for the court-hearing date field.
					String date = TextUtils.isEmpty(tv4.getText()) ? DateUtil.getNowTime() : tv4.getText().toString();
					String[] dateTime = date.split(" ");
					String[] partDate = dateTime[0].split("-");
					String[] partTime = dateTime[1].split(":");
					showCalendarDialogNoLimit(partDate, (view1, year, month, dayOfMonth) -> showHoldCourtTimePicker(partTime, view1, year, month, dayOfMonth));
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			case R.id.tv6://审判日期
				try{
					// Same chain for the trial date field.
					String date = TextUtils.isEmpty(tv6.getText()) ? DateUtil.getNowTime() : tv6.getText().toString();
					String[] dateTime = date.split(" ");
					String[] partDate = dateTime[0].split("-");
					String[] partTime = dateTime[1].split(":");
					showCalendarDialogNoLimit(partDate, (view1, year, month, dayOfMonth) -> showTrialTimePicker(partTime, view1, year, month, dayOfMonth));
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			case R.id.tv7://查看或选择文书
				// View mode reads the stored document, so storage permission is checked first and
				// requested if missing.
				if(litigationBean != null){
					if(PermissionUtils.getReadPermission(this)){
						showPdf();
					}else{
						requestPermission();
					}
				}else{
					// Add mode opens the system picker for any openable type; the word/pdf filter
					// is applied afterwards in onActivityResult.
					Intent intent;
					intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("*/*");//设置类型，任意类型，任意后缀的可以这样写。
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					startActivityForResult(intent, 110);
				}
				break;
            case R.id.tv8://查看
                // Opens the uploaded local file; the row holding tv8 is hidden once the delete
                // icon clears the path.
                IntentUtil.startActivityWithString(this, WebActivity.class, "weburl", loacalPath);
                break;
			default:
				break;
		}
	}

	/**
	 * DatePicker months are zero-based, so month is incremented and month and day are zero-padded:
	 * month index 2 with day 5 become "-03-05". The wheel then opens at the parsed hour, minute
	 * and second.
	 */
	private void showApplyTimePicker(String[] dateTimeParts, DatePicker view1, int year, int month, int dayOfMonth) {
		String strTmp = String.valueOf(month + 1);
		if (strTmp.length() == 1) {
			strTmp = "0" + strTmp;
		}
		String strDayTmp = String.valueOf(dayOfMonth);
		if (strDayTmp.length() == 1) {
			strDayTmp = "0" + strDayTmp;
		}
		String mDateTmp = year + "-" + strTmp + "-" + strDayTmp;

		//时间选择器的初始时分秒
		int mhour = Integer.parseInt(dateTimeParts[0]);
		int mminute = Integer.parseInt(dateTimeParts[1]);
		int second = Integer.parseInt(dateTimeParts[2]);
		new WheelViewHMSBottomDialog(this, mhour, mminute, second,
				(hour, minute, s,
				 hourString, minuteString, secondString
				) -> setApplyDateTime(mDateTmp, hour, minute, s, hourString, minuteString, secondString)).show();
	}

	/**
	 * Builds the time from the wheel's string values, not its ints, so the hh:mm:ss form depends
	 * on the padding those strings carry.
	 */
	private void setApplyDateTime(String mDateTmp, int hour, int minute, int s,
								  String hourString, String minuteString, String secondString) {
		String mTimeTmp = hourString + ":" + minuteString + ":" + secondString;
		tv2.setText(mDateTmp + " " + mTimeTmp);
	}

	/**
	 * Same date padding and wheel seeding as showApplyTimePicker, for the acceptance date.
	 */
	private void showAcceptTimePicker(String[] dateTimeParts, DatePicker view1, int year, int month, int dayOfMonth) {
		String strTmp = String.valueOf(month + 1);
		if (strTmp.length() == 1) {
			strTmp = "0" + strTmp;
		}
		String strDayTmp = String.valueOf(dayOfMonth);
		if (strDayTmp.length() == 1) {
			strDayTmp = "0" + strDayTmp;
		}
		String mDateTmp = year + "-" + strTmp + "-" + strDayTmp;

		//时间选择器的初始时分秒
		int mhour = Integer.parseInt(dateTimeParts[0]);
		int mminute = Integer.parseInt(dateTimeParts[1]);
		int second = Integer.parseInt(dateTimeParts[2]);
		new WheelViewHMSBottomDialog(this, mhour, mminute, second,
				(hour, minute, s,
				 hourString, minuteString, secondString
				) -> setAcceptDateTime(mDateTmp, hour, minute, s, hourString, minuteString, secondString)).show();
	}

	/**
	 * Writes the combined value to the acceptance date field.
	 */
	private void setAcceptDateTime(String mDateTmp, int hour, int minute, int s,
								   String hourString, String minuteString, String secondString) {
		String mTimeTmp = hourString + ":" + minuteString + ":" + secondString;
		tv3.setText(mDateTmp + " " + mTimeTmp);
	}

	/**
	 * Same padding and wheel seeding, for the court-hearing date.
	 */
	private void showHoldCourtTimePicker(String[] dateTimeParts, DatePicker view1, int year, int month, int dayOfMonth) {
		String strTmp = String.valueOf(month + 1);
		if (strTmp.length() == 1) {
			strTmp = "0" + strTmp;
		}
		String strDayTmp = String.valueOf(dayOfMonth);
		if (strDayTmp.length() == 1) {
			strDayTmp = "0" + strDayTmp;
		}
		String mDateTmp = year + "-" + strTmp + "-" + strDayTmp;

		//时间选择器的初始时分秒
		int mhour = Integer.parseInt(dateTimeParts[0]);
		int mminute = Integer.parseInt(dateTimeParts[1]);
		int second = Integer.parseInt(dateTimeParts[2]);
		new WheelViewHMSBottomDialog(this, mhour, mminute, second,
				(hour, minute, s,
				 hourString, minuteString, secondString
				) -> setHoldCourtDateTime(mDateTmp, hour, minute, s, hourString, minuteString, secondString)).show();
	}

	/**
	 * Writes the combined value to the court-hearing date field.
	 */
	private void setHoldCourtDateTime(String mDateTmp, int hour, int minute, int s,
								  String hourString, String minuteString, String secondString) {
		String mTimeTmp = hourString + ":" + minuteString + ":" + secondString;
		tv4.setText(mDateTmp + " " + mTimeTmp);
	}

	/**
	 * Same padding and wheel seeding, for the trial date.
	 */
	private void showTrialTimePicker(String[] dateTimeParts, DatePicker view1, int year, int month, int dayOfMonth) {
		String strTmp = String.valueOf(month + 1);
		if (strTmp.length() == 1) {
			strTmp = "0" + strTmp;
		}
		String strDayTmp = String.valueOf(dayOfMonth);
		if (strDayTmp.length() == 1) {
			strDayTmp = "0" + strDayTmp;
		}
		String mDateTmp = year + "-" + strTmp + "-" + strDayTmp;

		//时间选择器的初始时分秒
		int mhour = Integer.parseInt(dateTimeParts[0]);
		int mminute = Integer.parseInt(dateTimeParts[1]);
		int second = Integer.parseInt(dateTimeParts[2]);
		new WheelViewHMSBottomDialog(this, mhour, mminute, second,
				(hour, minute, s,
				 hourString, minuteString, secondString
				) -> setTrialDateTime(mDateTmp, hour, minute, s, hourString, minuteString, secondString)).show();
	}

	/**
	 * Writes the combined value to the trial date field.
	 */
	private void setTrialDateTime(String mDateTmp, int hour, int minute, int s,
								  String hourString, String minuteString, String secondString) {
		String mTimeTmp = hourString + ":" + minuteString + ":" + secondString;
		tv6.setText(mDateTmp + " " + mTimeTmp);
	}

	@SuppressLint("CheckResult")
	private void requestPermission(){
		new RxPermissions(this)
				.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE
						,Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(new Consumer<Permission>() {
					@Override
					public void accept(Permission per) throws Exception {
						if(per.granted){
							showPdf();
						}else if(!per.shouldShowRequestPermissionRationale){
							DebugUtil.toast("如需使用权限，请在设置中手动打开！");
						}

					}
				});

	}

	/**
	 * A cached loacalPath is opened straight away. Otherwise the target directory is created if
	 * needed, and the file name is taken from atta. The file is downloaded with xUtils from the
	 * backend address plus atta, and on success the path is cached and opened in WebActivity.
	 */
	private void showPdf(){
		try{
			if(!TextUtils.isEmpty(loacalPath)){
				IntentUtil.startActivityWithString(this, WebActivity.class, "weburl", loacalPath);
				return;
			}
			String dir = Constants.dir;
			File file = new File(dir);
			if(!file.exists()){
				file.mkdirs();
			}
			String atta = litigationBean.atta;
			// Keeps the text after the last separator: "docs/a/report.pdf" gives "report.pdf";
			// with no separator lastIndexOf is -1 and the whole string is kept.
			String fileName = atta.substring(atta.lastIndexOf(File.separator)+1);
			String url = BackendAddress.of("https://files.example/") + litigationBean.atta;
			RequestParams params = new RequestParams(url);
			// dir and fileName are joined directly, so Constants.dir must end with a separator for
			// the file to land inside that directory.
			params.setSaveFilePath(dir + fileName);
			loadingDialog.show();
			x.http().get(params, new Callback.CommonCallback<File>() {
				@Override
				public void onSuccess(File result) {
					loadingDialog.dismiss();
					loacalPath = Constants.dir + fileName;
					IntentUtil.startActivityWithString(HospitalDisputeLitigationAddActivity.this, WebActivity.class,"weburl",loacalPath);
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					loadingDialog.dismiss();
					DebugUtil.toast("网络异常~");
				}

				// The dialog is dismissed in every callback, including cancellation and
				// onFinished, so it never stays up however the request ends.
				@Override
				public void onCancelled(CancelledException cex) {
					loadingDialog.dismiss();
				}

				@Override
				public void onFinished() {
					loadingDialog.dismiss();
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}

	}

}
