/*
 * Shows one training item fetched by its id, lists its attachments as tappable rows, and lets the
 * user choose a trainee, answer the item's quiz in another screen, sign, and submit a scored
 * record. Results from the pick-a-trainee and quiz screens come back through onActivityResult, and
 * the signature upload callback fills in its own field. These fill userBean, traiItemQuizList and
 * urlXj, which the commit click reads together with the loaded bean. The creator of the item also
 * gets a delete action that confirms and then sends a deletion flag for the item.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.Constants;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.FindTrainAppItemRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.modle.bean.other.TraiQuizBean;
import com.brarevex.wg.modle.bean.other.TrainAppRecord;
import com.brarevex.wg.modle.bean.other.TrainBean;
import com.brarevex.wg.modle.bean.other.TrainItemBean;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SafeTrainDetailActivity extends BaseActivity implements View.OnClickListener {

	public static final String TAG = SafeTrainDetailActivity.class.getSimpleName();

	@ViewInject(id=R.id.et5)private EditText et5;
	@ViewInject(id=R.id.et6)private EditText et6;
	@ViewInject(id=R.id.iv5,needClick=true)private ImageView iv5;
	@ViewInject(id=R.id.card_commit,needClick=true)private CardView card_commit;
	@ViewInject(id=R.id.card_signature_xj,needClick=true)private CardView card_signature_xj;
	@ViewInject(id=R.id.iv_signature_xj)private CustomShapeImageView iv_signature_xj;
	@ViewInject(id=R.id.tv1)private TextView tv1;
	@ViewInject(id=R.id.tv2)private TextView tv2;
	@ViewInject(id=R.id.tv3)private TextView tv3;
	@ViewInject(id=R.id.ll_train)private LinearLayout ll_train;
	@ViewInject(id=R.id.tv4_result)private TextView tv4_result;
	@ViewInject(id=R.id.tv4,needClick=true)private TextView tv4;

	/**
	 * Training item id from the launching intent; it is used both for the detail request and,
	 * parsed as an int, for deletion.
	 */
	private String id;
	/**
	 * Detail record loaded in initData; it stays null until that request succeeds, and commit
	 * reads its id and passScore.
	 */
	private FindTrainAppItemRecord.ObjectBean bean;

	private LoadingDialog loadingDialog;
	/**
	 * Answered questions returned by the exam screen; a non-empty list is required before commit
	 * is allowed.
	 */
	private ArrayList<TraiQuizBean> traiItemQuizList;
	/**
	 * Trainee whose id is sent on commit; it starts as the logged-in user and becomes null once
	 * the name field is typed in.
	 */
	private SearchUserBarbarismRecord.ListBean userBean;
	/**
	 * Address of the uploaded signature image; commit is refused while it is empty.
	 */
	private String urlXj;
	/**
	 * Companies offered when picking a trainee; it stays null if neither the cache nor the request
	 * supplies any.
	 */
	private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
	private String createId;

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.safe_train_detail_activity;
	}

	@Override
	public void init() {
		// One loading dialog is shared by every request on this screen.
		loadingDialog = new LoadingDialog(this, -1, null);
    }
	@Override
	public void initView() {
		String title=getIntent().getStringExtra("title");
		id=getIntent().getStringExtra("id");
		createId = getIntent().getStringExtra("createId");
		setTitleStr(title+"（主题）");
		// Only the creator of the training may delete it
		if (TextUtils.equals(createId, "" + LoginUtil.getUserInfo().id)) {
			setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Arrays.asList("删除"), (i, v) -> {
				showDeleteConfirm(i, v);
			});
			setRightTextSize(15);
		}
		userBean = new SearchUserBarbarismRecord.ListBean();
		userBean.id = LoginUtil.getUserInfo().id;
		userBean.userName = LoginUtil.getUserInfo().userName;
		// The defaults are filled in before the text watcher is attached below, so setting them
		// does not clear userBean.
		et5.setText(userBean.userName);
		et6.setText(LoginUtil.getUserInfo().phone);
		// A manually edited name no longer refers to the selected user
		et5.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				userBean = null;
			}
		});
    }

	@Override
	public void initData() {
		loadingDialog.show();
		HttpUtil.getInstance().selectByIdTraiItem(id)
				.compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<FindTrainAppItemRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(FindTrainAppItemRecord taskRecord) {
						loadingDialog.dismiss();
						if(taskRecord != null && taskRecord.code==1 && taskRecord.object!=null){
							bean=taskRecord.object;
							 try {
								tv1.setText(bean.title);
								tv2.setText(bean.teacher);
								tv3.setText(bean.content);
								// bean.mate holds a JSON array of attachment records, and each
								// parsed entry becomes one bordered row in ll_train.
								Gson gson=GsonUtil.getGson();
								Type type = new TypeToken<List<TrainAppRecord.ObjectBean>>() {
								}.getType();
								List<TrainAppRecord.ObjectBean> objectBeanList = gson.fromJson(bean.mate, type);
								// Clearing first keeps rows from piling up if the detail is loaded
								// again.
								ll_train.removeAllViews();
								if(objectBeanList!=null && objectBeanList.size()>0) {
									for (int i = 0; i < objectBeanList.size(); i++) {
										TrainAppRecord.ObjectBean objectBean=objectBeanList.get(i);
										TextView textView=new TextView(SafeTrainDetailActivity.this);
										LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
										params.topMargin= UIUtil.dip2px(5);
										textView.setLayoutParams(params);
										textView.setBackgroundResource(R.drawable.broke_line_ddd);
										textView.setPadding(UIUtil.dip2px(10),UIUtil.dip2px(10),UIUtil.dip2px(10),UIUtil.dip2px(10));
										textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
										textView.setTextColor(getResources().getColor(R.color.common_main_black));
										textView.setText(objectBean.name);
										// The lambda captures this row's bean and view, so each
										// row opens its own attachment and keeps its own download
										// cache in the view tag.
										textView.setOnClickListener(v-> openAttachment(objectBean, textView, v));
										ll_train.addView(textView);
									}
								}
							}catch (Exception e){
								e.printStackTrace();
							}
						}else {
							DebugUtil.toast(taskRecord.message);
						}
					}
					@Override
					public void onError(Throwable e) {
						loadingDialog.dismiss();
						DebugUtil.toast("网络异常~");
					}
				} );

		// Cached enterprises from the login data are used first, and the request is made only when
		// that cache is empty.
		ArrayList<SubEnterpriseRecord.ObjectBean> enterprises = LoginUtil.getEnterprises();
		if(enterprises != null && enterprises.size() > 0){
			companyList = enterprises;
		}else {
			// With no network, companyList stays null and tapping iv5 does nothing.
			if(!JudgeNetUtil.hasNetWithWiFiOr4G(this)) return;
			HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId + "", "1")
					.compose(RxUtils::toSimpleSingle)
					.subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onSuccess(SubEnterpriseAllRecord record) {
							if(record != null && record.code == 1){
								if(record.object != null && record.object.size() > 0){
									ArrayList<SubEnterpriseRecord.ObjectBean> companyList1 = new ArrayList<>();
									// Converts the fetched entries into the bean type that
									// getSubCompany and toOrgList read, copying id into subEnterId
									// and name into subEnterName.
									for (SubEnterpriseAllRecord.ObjectBean objectBean : record.object) {
										SubEnterpriseRecord.ObjectBean bean = new SubEnterpriseRecord.ObjectBean();
										bean.subEnterId = objectBean.id;
										bean.subEnterName = objectBean.name;
										companyList1.add(bean);
									}
									companyList = companyList1;
								}
							}
						}

						@Override
						public void onError(Throwable e) {

						}
					});
		}
	}

	/**
	 * Attachments ending in .mp4 or .MP4 go to the gallery viewer by their stored path, and other
	 * types are downloaded once and opened in WebActivity; an empty attr does nothing.
	 */
	private void openAttachment(TrainAppRecord.ObjectBean objectBean, TextView textView, View v) {
		if(!TextUtils.isEmpty(objectBean.attr)) {
			if (objectBean.attr.endsWith(".MP4") || objectBean.attr.endsWith(".mp4")) {
				GalleryUtil.toOnePic(SafeTrainDetailActivity.this,objectBean.attr);
			}else {
				try {
					// The view's tag holds the local path once the file has been downloaded
					String filePath = (String) textView.getTag();
					if (!TextUtils.isEmpty(filePath)) {
						IntentUtil.startActivityWithString(SafeTrainDetailActivity.this, WebActivity.class, "weburl", filePath);
					} else {
						String url = objectBean.attr;
						// Keeps only the file name, so "files/a/report.pdf" is saved as
						// Constants.dir + "report.pdf".
						String fileUrl = url.substring(url.lastIndexOf(File.separator) + 1);
						File file = new File(Constants.dir);
						if (!file.exists()) {
							file.mkdirs();
						}
						String rootUrl = BackendAddress.of("http://storage.example/");
						// attr is a path relative to the storage root, so the root is prefixed to
						// build the download address.
						url = rootUrl + url;
						RequestParams params = new RequestParams(url);
						final String finalUrl = fileUrl;
						params.setSaveFilePath(Constants.dir + finalUrl);
						loadingDialog.show();
						x.http().get(params, new Callback.CommonCallback<File>() {

							@Override
							public void onSuccess(File result) {
								loadingDialog.dismiss();
								// Caching the saved path on the row means a second tap opens the
								// local file without downloading again.
								textView.setTag(Constants.dir + finalUrl);
								IntentUtil.startActivityWithString(SafeTrainDetailActivity.this, WebActivity.class, "weburl", Constants.dir + finalUrl);
							}

							@Override
							public void onError(Throwable ex, boolean isOnCallback) {
								loadingDialog.dismiss();
							}

							@Override
							public void onCancelled(Callback.CancelledException cex) {
								loadingDialog.dismiss();
							}

							@Override
							public void onFinished() {
								loadingDialog.dismiss();
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 is trainee selection and 110 is the quiz, and both screens report success
		// with 101.
		if (requestCode == 100 && resultCode == 101) {
			if (data != null) {
				SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
				et5.setText(bean.userName);
				// userBean is assigned after setText because the text watcher sets userBean to
				// null on every text change.
				userBean = bean;
			}
		}else if (requestCode == 110 && resultCode == 101) {
			if (data != null) {
				// Holds the answered questions; the "已答题" label tells the user the quiz is done.
				traiItemQuizList = data.getParcelableArrayListExtra("traiItemQuizList");
				tv4_result.setVisibility(View.VISIBLE);
				tv4_result.setText("已答题");
			}
		}
	}

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		    case R.id.iv5:
				getSubCompany();
				break;
		    case R.id.card_signature_xj:
				// The signature dialog hands back an image file, which is uploaded before it
				// counts as signed.
				new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
					@Override
					public void signOk(File file) {
						loadingDialog.show();
						QiNiuUploadUtil.upLoadImg(file.getPath(), "hycg/", true,
								(s, responseInfo, jsonObject) -> {
									loadingDialog.dismiss();
									// An empty returned string or a response that is not OK counts
									// as failure, and in that case urlXj stays unset.
									if (TextUtils.isEmpty(s) || responseInfo == null || !responseInfo.isOK()) {
										DebugUtil.toast("网络异常~");
										return;
									}
									// The signature card is swapped for a preview of the uploaded
									// image.
									card_signature_xj.setVisibility(View.GONE);
									iv_signature_xj.setVisibility(View.VISIBLE);
									urlXj = s;
									GlideUtil.loadPic(SafeTrainDetailActivity.this,s,-1, iv_signature_xj);
								}, null);
					}

					@Override
					public void refue() {

					}

				}).show();
				break;
			case R.id.tv4:
				// Reuse previously given answers if the quiz was already answered
				if ((traiItemQuizList == null || traiItemQuizList.size() == 0) && bean == null) {
					break;
				}
				// The exam screen gets the user's earlier answers when present, otherwise the
				// item's own questions, so the quiz can be reopened without losing answers.
				Intent intent=new Intent();
				intent.setClass(this, SafeExaminationActivity.class);
				intent.putParcelableArrayListExtra("traiItemQuizList",traiItemQuizList!=null&&traiItemQuizList.size()!=0?traiItemQuizList:bean.traiItemQuizList);
				startActivityForResult(intent,110);
				break;
		    case R.id.card_commit:
				try {
					// Checks run in the order quiz, trainee name, phone, signature, and the first
					// one missing shows its toast and stops the commit.
					if(traiItemQuizList==null || traiItemQuizList.size()==0) {
						DebugUtil.toast("请答题后提交！");
						return;
					}
					if(TextUtils.isEmpty(et5.getText())){
						DebugUtil.toast("请输入或者选择学员！");
						return;
					}
					if(TextUtils.isEmpty(et6.getText())){
						DebugUtil.toast("请输入联系方式！");
						return;
					}
					if(TextUtils.isEmpty(urlXj)){
						DebugUtil.toast("请签字！");
						return;
					}

					// Adds the score of each question whose answer matches exactly; with three
					// 10-point questions and two correct, score is 20.
					int score=0;
					if(traiItemQuizList!=null && traiItemQuizList.size()>0) {
						for (int i = 0; i < traiItemQuizList.size(); i++) {
							TraiQuizBean quizBean = traiItemQuizList.get(i);
							if(TextUtils.equals(quizBean.myAnswer,quizBean.standardAnswer)){
								score+=quizBean.score;
							}
						}
					}

					TrainBean trainBean = new TrainBean();
					trainBean.traiId = bean.id;
					trainBean.enterId = LoginUtil.getUserInfo().enterpriseId;
					trainBean.score = score;
					// The item passes when score reaches passScore, so 20 against a passScore of
					// 20 gives isPass 1, and 19 gives 0.
					trainBean.isPass = score >= bean.passScore ? 1 : 0;
					// A trainee picked from the list sends its id, while a name typed by hand
					// sends only the name and phone.
					if(userBean != null){
						trainBean.userId = userBean.id;
					}
					trainBean.userName = et5.getText().toString();
					trainBean.userPhone = et6.getText().toString();
					trainBean.recordPhoto = urlXj;
					// The full answered list, including myAnswer for each question, is sent as a
					// JSON string.
					trainBean.quizRecord = GsonUtil.getGson().toJson(traiItemQuizList);

					loadingDialog.show();
					HttpUtil.getInstance().insertTraiRecord(trainBean)
							.compose(RxUtils::toSimpleSingle)
							.subscribe(new SingleObserver<CommitsRecord>() {
								@Override
								public void onSubscribe(Disposable d) {

								}

								@Override
								public void onSuccess(CommitsRecord taskRecord) {
									loadingDialog.dismiss();
									if (taskRecord != null && taskRecord.code == 1) {
										DebugUtil.toast("提交成功");
										// Returns 101 to the launching screen, the same success
										// code this screen expects from its own child screens.
										setResult(101);
										finish();
									} else {
										DebugUtil.toast(taskRecord.message);
									}
								}

								@Override
								public void onError(Throwable e) {
									loadingDialog.dismiss();
									DebugUtil.toast("网络异常~");
								}
							});
				}catch (Exception e){
					e.printStackTrace();
					DebugUtil.toast("数据格式错误~");
				}
				break;
		}
    }

    /**
     * Does nothing until companyList has entries, skips the company picker when there is exactly
     * one company, and otherwise lets the user pick one first; both paths use request code 100.
     */
    private void getSubCompany() {
        if(companyList != null && companyList.size() > 0) {
            if(companyList.size() == 1){
                toOrgList(companyList.get(0));
				return;
            }
			Intent intent = new Intent(this, CompanyListUserActivity.class);
			intent.putParcelableArrayListExtra("companyList", companyList);
			startActivityForResult(intent, 100);
			IntentUtil.startAnim(this);
        }
    }

    /**
     * Runs deleteTrain only when the confirm button of the dialog is pressed.
     */
    private void showDeleteConfirm(int i, View v) {
		CommonDialog dialog = new CommonDialog(SafeTrainDetailActivity.this, "提示", "是否删除？",
				"确认", "取消", () -> {
			deleteTrain();
		});
		dialog.show();
	}

	/**
	 * Deletion sends the item with isDeleted set to 1 through insertSchGrade, and on success the
	 * screen returns 101 and closes.
	 */
	private void deleteTrain() {
		try {
			TrainItemBean bean = new TrainItemBean();
			// A non-numeric id throws here, and the catch below swallows it before any request is
			// made.
			bean.id = Integer.parseInt(id);
			bean.isDeleted = 1;
			loadingDialog.show();
			HttpUtil.getInstance().insertSchGrade(bean)
					.compose(RxUtils::toSimpleSingle)
					.subscribe(new SingleObserver<CommitsRecord>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onSuccess(CommitsRecord taskRecord) {
							loadingDialog.dismiss();
							if (taskRecord != null && taskRecord.code == 1) {
								DebugUtil.toast("删除成功");
								setResult(101);
								finish();
							} else {
								DebugUtil.toast(taskRecord.message);
							}
						}

						@Override
						public void onError(Throwable e) {
							loadingDialog.dismiss();
							DebugUtil.toast("网络异常~");
						}
					} );
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Opens the user list for one company, passing its id as a string and its name; the chosen
	 * user comes back under request code 100.
	 */
	private void toOrgList(SubEnterpriseRecord.ObjectBean objectBean) {
        Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", objectBean.subEnterId + "");
        intent.putExtra("enterpriseName", objectBean.subEnterName);
        startActivityForResult(intent, 100);
        IntentUtil.startAnim(this);
    }




}
