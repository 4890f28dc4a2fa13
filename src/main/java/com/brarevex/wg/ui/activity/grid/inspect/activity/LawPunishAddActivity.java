/*
 * Collects an on-the-spot penalty decision and posts it as one record: the party (person or
 * enterprise), the violation time and place, the chosen violation, photo evidence, the
 * rectification and penalty choices, and at least two officers. init loads the violation
 * dictionary, starts location updates that fill the place field, and registers for the
 * officer-selection event. initView wires the two photo pickers and the three radio groups.
 * Choosing a violation fetches its legal bases into list01/list02, which fill two RecyclerViews
 * and are serialized later in submit. A photo taken for the first picker is sent for recognition
 * to fill the name and number fields. Fields such as xwPos, typeNum, choosePeoples and the
 * radio-derived strings carry state between these callbacks and submit.
 */
package com.brarevex.wg.ui.activity.grid.inspect.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.law.LawBreakDictionaryRecord;
import com.brarevex.wg.modle.bean.law.LawChoosePeopleRecord;
import com.brarevex.wg.modle.bean.law.LawOcrCompanyRecord;
import com.brarevex.wg.modle.bean.law.LawOcrPeopleRecord;
import com.brarevex.wg.modle.bean.law.LawPunishAccordRecord;
import com.brarevex.wg.modle.bean.monitor.AddNewLawPunishRecord;
import com.brarevex.wg.modle.bean.monitor.BasisRecord;
import com.brarevex.wg.modle.bean.monitor.EvidenceRecord;
import com.brarevex.wg.modle.bean.monitor.LawPunishRecord;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.DispatchUserChooseActivity;
import com.brarevex.wg.ui.activity.grid.inspect.adapter.LawPunishAccordAdapter;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.TimePickerUtil2;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.zxing.IDUtils;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.apache.commons.lang3.StringUtils;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * 类说明  当场处罚
 */
public class LawPunishAddActivity extends BaseActivity implements View.OnClickListener {

	public static final String TAG = LawPunishAddActivity.class.getSimpleName();

	@ViewInject(id = R.id.peopele_rg)
	private RadioGroup peopele_rg;
	@ViewInject(id = R.id.peopele_rb01)
	private RadioButton peopele_rb01;
	@ViewInject(id = R.id.peopele_rb02)
	private RadioButton peopele_rb02;

	@ViewInject(id = R.id.type_tv)
	private TextView type_tv;

	@ViewInject(id = R.id.num_edt)
	private EditText num_edt;

	@ViewInject(id = R.id.name_edt)
	private EditText name_edt;

	@ViewInject(id = R.id.wf_time_tv,needClick = true)
	private TextView wf_time_tv;

	@ViewInject(id = R.id.place_edt)
	private EditText place_edt;

	@ViewInject(id = R.id.action_cv,needClick = true)
	private CardView action_cv;

	@ViewInject(id = R.id.action_tv)
	private TextView action_tv;

	@ViewInject(id = R.id.break_law_rv)
	private RecyclerView break_law_rv;

	@ViewInject(id = R.id.img_video02)
	private ImgVideoLayout img_video02;

	@ViewInject(id = R.id.zl_rg)
	private RadioGroup zl_rg;
	@ViewInject(id = R.id.zl_rb01)
	private RadioButton zl_rb01;
	@ViewInject(id = R.id.zl_rb02)
	private RadioButton zl_rb02;
	@ViewInject(id = R.id.zl_rb03)
	private RadioButton zl_rb03;

	@ViewInject(id = R.id.zg_time_tv,needClick = true)
	private TextView zg_time_tv;

	@ViewInject(id = R.id.punish_rg)
	private RadioGroup punish_rg;
	@ViewInject(id = R.id.punish_rb01)
	private RadioButton punish_rb01;
	@ViewInject(id = R.id.punish_rb02)
	private RadioButton punish_rb02;
	@ViewInject(id = R.id.punish_rb03)
	private RadioButton punish_rb03;

	@ViewInject(id = R.id.punish_rv)
	private RecyclerView punish_rv;

	@ViewInject(id = R.id.zg_time_ll)
	private LinearLayout zg_time_ll;

	@ViewInject(id = R.id.money_ll)
	private LinearLayout money_ll;

	@ViewInject(id = R.id.money_edt)
	private EditText money_edt;


	@ViewInject(id = R.id.choose_people_tv,needClick = true)
	private TextView choose_people_tv;

	@ViewInject(id = R.id.card_commit,needClick = true)
	private CardView card_commit;


	@ViewInject(id = R.id.img_video01)
	private ImgVideoLayout img_video01;


	/**
	 * Slot index in img_video01 that the next camera result fills. It is recorded when the camera
	 * opens and read back in onActivityResult.
	 */
	private int icPos01 = 0;
	/**
	 * Slot index in img_video02 (the evidence photos) that the next camera result fills.
	 */
	private int icPos02 = 0;

	/**
	 * Index into xwDatas of the chosen violation, and the starting selection of the wheel dialog.
	 * It stays 0 until the user picks one, so submit then takes the first dictionary entry.
	 */
	private int xwPos = 0;

	/**
	 * Set to 1 or 2 by the method that opened the camera, because both pickers share the single
	 * onActivityResult callback.
	 */
	private int choosePicType = 0;
	/**
	 * 1 for a person, 2 for an enterprise. It is sent with the recognition upload and selects
	 * which response shape ocr parses. It starts at 0 but becomes 1 when changeRgStatus checks the
	 * first party button.
	 */
	private int typeNum = 0;
	/**
	 * These defaults match the buttons checked in changeRgStatus. The strings are sent as they are
	 * in submit and compared literally during validation in onClick.
	 */
	private String partyType = "P";
	private String rectType = "立即改正";
	private String punishType = "警告";

	/**
	 * xwDatas and xws run in parallel: xws.get(i) is the description of xwDatas.get(i), so one
	 * dialog position indexes both.
	 */
	private List<LawBreakDictionaryRecord.ObjectBean> xwDatas = new ArrayList<>();
	private ArrayList<String> xws = new ArrayList<>();

	/**
	 * The listeners are attached before setChecked so that checking the first buttons runs the
	 * handlers. That sets typeNum, the number label and hint, and hides the deadline and amount
	 * rows for the initial state.
	 */
	private void changeRgStatus(){
		peopele_rg.setOnCheckedChangeListener((RadioGroup group, int checkedId)->changePartyType(group,checkedId));
		zl_rg.setOnCheckedChangeListener((RadioGroup group, int checkedId)->changeRectType(group,checkedId));
		punish_rg.setOnCheckedChangeListener((RadioGroup group, int checkedId)->changePunishType(group,checkedId));
		peopele_rb01.setChecked(true);
		zl_rb01.setChecked(true);
		punish_rb01.setChecked(true);
	}

	/**
	 * list01 holds bases whose accord type is exactly "违法依据", and list02 holds all the others.
	 * Both are rebuilt on each violation choice and stay null until the first successful fetch, in
	 * which case submit leaves the basis fields unset.
	 */
	List<LawPunishAccordRecord.ObjectBean.LawPunishmentBasisListBean> list01;
	List<LawPunishAccordRecord.ObjectBean.LawPunishmentBasisListBean> list02;

	/**
	 * The party type decides how onClick checks the number: "P" checks it as an ID card number,
	 * "E" as a unified social credit code.
	 */
	private void changePartyType(RadioGroup group, @IdRes int checkedId) {
		if(checkedId==peopele_rb01.getId()){
			typeNum = 1;
			partyType = "P";
			type_tv.setText("证件号码");
			num_edt.setHint("请输入证件号码");
		}else{
			typeNum = 2;
			partyType = "E";
			type_tv.setText("营业执照");
			num_edt.setHint("请输入营业执照");
		}
	}

	/**
	 * Appends to xws without clearing it, so it relies on being called once, from init.
	 */
	private void getDictionary() {
		HttpUtil.getInstance().getLawBreakDictionary(LoginUtil.getUserInfo().enterpriseId+"").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<LawBreakDictionaryRecord>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onSuccess(LawBreakDictionaryRecord record) {
				// Code 1 means success. An empty or failed response leaves xwDatas empty, so
				// tapping the violation card shows a toast instead of the dialog.
				if(record!=null&&record.code==1){
					if(record.object!=null&&record.object.size()>0){
						xwDatas = record.object;
						for(int i=0;i<xwDatas.size();i++){
							xws.add(xwDatas.get(i).getItemDesc());
						}
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				DebugUtil.toast("获取违法行为列表失败~");
			}
		});
	}

	/**
	 * Fetches the legal bases for one violation id. The loading dialog shown here is dismissed on
	 * both the success path and the error path.
	 */
	private void getOthers(int id){
		loadingDialog.show();
		HttpUtil.getInstance().getLawBreakOthers(id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<LawPunishAccordRecord>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onSuccess(LawPunishAccordRecord record) {
				loadingDialog.dismiss();
				if(record!=null&&record.code==1){
					if(record.object!=null){
						List<LawPunishAccordRecord.ObjectBean.LawPunishmentBasisListBean> list = record.object.getLawPunishmentBasisList();
						// Fresh lists and fresh adapters on every call, so bases from an earlier
						// choice do not remain. Example: three bases, two tagged "违法依据", give
						// list01 two entries and list02 one.
						list01 = new ArrayList<>();
						list02 = new ArrayList<>();
						if(list!=null&&list.size()>0){
							for(int i=0;i<list.size();i++){
								LawPunishAccordRecord.ObjectBean.LawPunishmentBasisListBean bean = list.get(i);
								// Any accord type other than this exact text lands in list02 and
								// is submitted as a punishment basis.
								if(bean.getAccordType().equals("违法依据")){
									list01.add(bean);
								}else{
									list02.add(bean);
								}
							}
						}

						LinearLayoutManager llm_01 = new LinearLayoutManager(LawPunishAddActivity.this);
						break_law_rv.setLayoutManager(llm_01);
						LawPunishAccordAdapter indicatorAdapter_01 = new LawPunishAccordAdapter(LawPunishAddActivity.this, list01);
						break_law_rv.setAdapter(indicatorAdapter_01);

						LinearLayoutManager llm_02 = new LinearLayoutManager(LawPunishAddActivity.this);
						punish_rv.setLayoutManager(llm_02);
						LawPunishAccordAdapter indicatorAdapter_02 = new LawPunishAccordAdapter(LawPunishAddActivity.this, list02);
						punish_rv.setAdapter(indicatorAdapter_02);

					}
				}
			}

			@Override
			public void onError(Throwable e) {
				loadingDialog.dismiss();
				DebugUtil.toast("获取违法依据和处罚依据失败~");
			}
		});
	}

	/**
	 * Only deadline rectification shows the deadline row, and onClick requires a deadline only in
	 * that case. The hidden row's text is still sent as rectTerm in submit.
	 */
	private void changeRectType(RadioGroup group, @IdRes int checkedId) {
		if(checkedId==zl_rb01.getId()){
			rectType = "立即改正";
			zg_time_ll.setVisibility(View.GONE);
		}else if(checkedId==zl_rb02.getId()){
			rectType = "限期改正";
			zg_time_ll.setVisibility(View.VISIBLE);
		}else{
			rectType = "无需改正";
			zg_time_ll.setVisibility(View.GONE);
		}
	}


	public LocationClient mLocationClient = null;
	/**
	 * Asks for high accuracy, bd09ll coordinates, and both the address and the location
	 * description, because the listener builds the place text from those two values.
	 */
	private void initBd(){
		LocationClient.setAgreePrivacy(true);
		try {
			mLocationClient = new LocationClient(getApplicationContext());
			//声明LocationClient类
		} catch (Exception e) {
		}

		LocationClientOption option = new LocationClientOption();

		//设置定位模式为高精度
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

		//返回百度经纬度坐标
		option.setCoorType("bd09ll");

		//需要地址信息
		option.setIsNeedAddress(true);

		//需要地址描述
		option.setIsNeedLocationDescribe(true);

		mLocationClient.setLocOption(option);
		// Every fix with an address or description overwrites the place field with them and moves
		// the cursor to the end. Updates keep arriving until onDestroy stops the client.
		mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				String addr = location.getAddrStr();
				String desc = location.getLocationDescribe();
				if (addr == null && desc == null) {
					return;
				}
				//用定位到的地址填写违法地点
				place_edt.setText((addr == null ? "" : addr) + (desc == null ? "" : desc));
				place_edt.setSelection(place_edt.getText().toString().length());
			}
		});
		mLocationClient.start();
	}

	/**
	 * The amount row shows for a fine and for a fine with warning. onClick requires an amount
	 * whenever the type is not a plain warning.
	 */
	private void changePunishType(RadioGroup group, @IdRes int checkedId) {
		if(checkedId==punish_rb01.getId()){
			punishType = "警告";
			money_ll.setVisibility(View.GONE);
		}else if(checkedId==punish_rb02.getId()){
			punishType = "罚款人民币";
			money_ll.setVisibility(View.VISIBLE);
		}else{
			punishType = "处罚并警告";
			money_ll.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Starts the dictionary request, begins location updates and registers with EventBus.
	 * onDestroy undoes the last two.
	 */
	@Override
	public void init() {
		setTitleStr("当场处罚决定");
		getDictionary();
		initBd();
		EventBus.getDefault().register(this);
	}

	TimePickerUtil2 wfPickerUtil;
	TimePickerUtil2 zgPickerUtil;

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// Passes the current peopleList so the chooser can show the earlier selection. The
			// result comes back through the EventBus event handled in onEventFresh, not through
			// onActivityResult.
			case R.id.choose_people_tv:
				Intent intent = new Intent(this, DispatchUserChooseActivity.class);
				intent.putParcelableArrayListExtra("people", peopleList);
				intent.putExtra("chooseType","2");
				startActivity(intent);

				break;
			case R.id.wf_time_tv:
				// Each tap creates a new picker. The chosen time string goes into the text view
				// that is later validated and submitted.
				wfPickerUtil = new TimePickerUtil2(this, (String time)->{
					setWfTime(time);
				});
				break;
			case R.id.zg_time_tv:
				zgPickerUtil = new TimePickerUtil2(this, (String time)->{
					setZgTime(time);
				});
				break;
			// Checks run in form order. The first failure shows a toast and returns, so submit
			// runs only when every check passes.
			case R.id.card_commit:
				if(StringUtils.isEmpty(name_edt.getText().toString())){
					DebugUtil.toast("请输入名称"); return;
				}
				if(StringUtils.isEmpty(num_edt.getText().toString())){
					DebugUtil.toast("请输入证件号码"); return;
				}
				// The number is trimmed for the format check, but submit sends the untrimmed text.
				if(partyType.equals("P")){
					if(!IDUtils.isIDNumber(num_edt.getText().toString().trim())){
						DebugUtil.toast("请输入正确的身份证号码"); return;
					}
				}else{
					if(!IDUtils.isValidSocialCreditCode(num_edt.getText().toString().trim())){
						DebugUtil.toast("请输入正确的统一社会信用代码"); return;
					}
				}
				if(StringUtils.isEmpty(wf_time_tv.getText().toString())){
					DebugUtil.toast("请选择违法时间"); return;
				}
				if(StringUtils.isEmpty(place_edt.getText().toString())){
					DebugUtil.toast("请输入违法地点"); return;
				}
				if(StringUtils.isEmpty(action_tv.getText().toString())){
					DebugUtil.toast("请选择违法行为"); return;
				}
				// The first evidence slot must hold a local path before the form can be submitted.
				if(StringUtils.isEmpty(img_video02.getLocalUploadList().get(0))){
					DebugUtil.toast("请拍摄违法证据"); return;
				}
				if(rectType.equals("限期改正")){
					if(StringUtils.isEmpty(zg_time_tv.getText().toString())){
						DebugUtil.toast("请选择整改时间"); return;
					}
				}

				if(!punishType.equals("警告")){
					if(StringUtils.isEmpty(money_edt.getText().toString())){
						DebugUtil.toast("请输入罚款金额"); return;
					}
				}

				// onEventFresh fills choosePeoples only when at least two officers are chosen, so
				// this check also enforces the two-person minimum.
				if(choosePeoples==null||choosePeoples.size()<=0){
					DebugUtil.toast("请选择执法人员"); return;
				}

				submit();

				//保存信息

				break;
			case R.id.action_cv:
				// The dialog position returned to onXwSelected indexes both xws and xwDatas.
				if(xwDatas!=null&&xwDatas.size()>0){
					WheelViewBottomDialog dialog = new WheelViewBottomDialog(this, xws, xwPos, (int position, String code)->{
						onXwSelected(position, code);
					});
					dialog.show();
				}else{
					DebugUtil.toast("当前无违法行为数据");
				}
				break;
		}
	}

	/**
	 * Stopping the client ends the updates that write into place_edt. Unregistering matches the
	 * register call in init.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//退出时销毁定位
		if(mLocationClient!=null){
			mLocationClient.stop();
			mLocationClient = null;
		}
		EventBus.getDefault().unregister(this);
	}

	/**
	 * With fewer than two people, both lists are cleared and a toast is shown, and
	 * choose_people_tv keeps its old text. Example: choosing A, B and C sets the text to "A,B,C"
	 * and puts three id/name entries in choosePeoples.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFresh(MainBus.DiapatchUserListLog event){
		if(event!=null){
			ArrayList<SubEnterpriseRecord.People> list = event.list;
			peopleList.clear();
			choosePeoples.clear();
			if(list.size()<2){
				DebugUtil.toast("执法人员最少选择两人");
				list.clear();
			}else{
				peopleList.addAll(list);
			}

			// Joins the names with commas and adds no comma after the last one.
			StringBuffer sb = new StringBuffer();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					LawChoosePeopleRecord bean = new LawChoosePeopleRecord();
					bean.setId(list.get(i).peopleId);
					bean.setName(list.get(i).peopleName);
					choosePeoples.add(bean);
					if(i==list.size()-1){
						sb.append(list.get(i).peopleName);
					}else{
						sb.append(list.get(i).peopleName + ",");
					}
				}

				choose_people_tv.setText(sb.toString());
			}
		}
	}

private ArrayList<SubEnterpriseRecord.People> peopleList = new ArrayList<>();
	private ArrayList<LawChoosePeopleRecord> choosePeoples = new ArrayList<>();

	/**
	 * Builds the record from the form fields and the login info. The case number is the current
	 * epoch time in milliseconds, as text.
	 */
	private void submit(){
		AddNewLawPunishRecord record = new AddNewLawPunishRecord();
		record.setApplyUserId(LoginUtil.getUserInfo().id);
		record.setApplyUserName(LoginUtil.getUserInfo().userName);
		record.setCaseNo(System.currentTimeMillis()+"");
		record.setCrimeAddr(place_edt.getText().toString());
		record.setCrimeTime(wf_time_tv.getText().toString());
		record.setEnterId(LoginUtil.getUserInfo().enterpriseId);

		List<String> localUploadList=img_video02.getLocalUploadList();
		List<EvidenceRecord> evidenceRecords=new ArrayList<>();
		// Empty slots are skipped, so only filled paths become evidence entries, each with an
		// empty name and its local path, serialized as a JSON array.
		for(int i=0;i<localUploadList.size();i++){
			if(StringUtils.isNotEmpty(localUploadList.get(i))){
				EvidenceRecord evidenceRecord=new EvidenceRecord();
				evidenceRecord.setName("");
				evidenceRecord.setPath(localUploadList.get(i));
				evidenceRecords.add(evidenceRecord);
			}
		}

		record.setEvidence(new Gson().toJson(evidenceRecords));
		record.setIdNo(num_edt.getText().toString());

		LawPunishRecord lawPunishRecord = new LawPunishRecord();
		// The violation part is attached only when the dictionary has loaded. It uses the entry at
		// xwPos.
		if(xwDatas!=null&&xwDatas.size()>0){
			LawBreakDictionaryRecord.ObjectBean xwItem=xwDatas.get(xwPos);
			lawPunishRecord.setEnterId(xwItem.getEnterId());
			lawPunishRecord.setItemDesc(xwItem.getItemDesc());
			lawPunishRecord.setPunishId(xwItem.getId());

			// Each basis list is sent as a JSON array that holds only the content of each entry.
			if(list01!=null&&list01.size()>0){
				List<BasisRecord> basisRecords=new ArrayList<>();
				for(int i=0;i<list01.size();i++){
					BasisRecord basisRecord=new BasisRecord();
					basisRecord.setContent(list01.get(i).getContent());
					basisRecords.add(basisRecord);
				}

				lawPunishRecord.setLawBasis(new Gson().toJson(basisRecords));
			}

			if(list02!=null&&list02.size()>0){
				List<BasisRecord> basisRecords=new ArrayList<>();
				for(int i=0;i<list02.size();i++){
					BasisRecord basisRecord=new BasisRecord();
					basisRecord.setContent(list02.get(i).getContent());
					basisRecords.add(basisRecord);
				}
				lawPunishRecord.setPunishBasis(new Gson().toJson(basisRecords));
			}

			record.setLawCasePunishment(lawPunishRecord);
		}

		record.setName(name_edt.getText().toString());
		record.setPartyType(partyType);
		// The amount and the rectification term are sent even when their rows are hidden.
		record.setPunishAmount(money_edt.getText().toString());
		record.setPunishType(punishType);
		record.setRectTerm(zg_time_tv.getText().toString());
		record.setRectType(rectType);

		// The officers go as a JSON array of id and name pairs built in onEventFresh.
		String peopleData=new Gson().toJson(choosePeoples);
		record.setLawPerson(peopleData);

		Log.e("data",new Gson().toJson(record));

		loadingDialog.show();
		HttpUtil.getInstance().addNewLawPunish(record).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			// Shows the server message first. Code 1 returns RESULT_OK and closes the screen; any
			// other code leaves the form open for another try.
			@Override
			public void onSuccess(BaseRecord baseRecord) {
				DebugUtil.toast(baseRecord.message);
				loadingDialog.dismiss();
				if(baseRecord!=null&&baseRecord.code==1){
					setResult(RESULT_OK);
					finish();
				}
			}

			@Override
			public void onError(Throwable e) {
				loadingDialog.dismiss();
				DebugUtil.toast("提交失败~");
			}
		});
	}

	/**
	 * code is the display text chosen in the wheel. The position is stored for submit and used to
	 * fetch that violation's legal bases.
	 */
	private void onXwSelected(int position, String code){
		action_tv.setText(code);
		xwPos = position;
		getOthers(xwDatas.get(position).getId());
	}

	private void setZgTime(String time){
		zg_time_tv.setText(time);
	}
	private void setWfTime(String time){
		wf_time_tv.setText(time);
	}

	/**
	 * The first layout is limited to one image. In both layouts, adding opens the camera and
	 * tapping an image opens the gallery view.
	 */
	@Override
	public void initView() {

		img_video01.setOnlyOne(1);
		img_video01.setLocalPick(this, "证件视图", (int id)->openCameraForImg01(id), (String url)->showGalleryImg01(url));
		img_video02.setLocalPick(this, "证件视图", (int id)->openCameraForImg02(id), (String url)->showGalleryImg02(url));

		changeRgStatus();
	}

	/**
	 * Records which picker and which slot launched the camera, because the result arrives later in
	 * onActivityResult.
	 */
	private void openCameraForImg01(int id) {
		choosePicType = 1;
		icPos01 = id;
		SmartMediaPicker.Builder builder = SmartMediaPicker.builder(LawPunishAddActivity.this);
		builder.withMediaPickerType(MediaPickerEnum.CAMERA);
		builder.withMaxVideoSelectable(0);
		builder.build().show();
	}

	private void showGalleryImg01(String url){
		GalleryUtil.toGallery(LawPunishAddActivity.this,url,img_video01);
	}

	/**
	 * Only the first returned path is used. Without Wi-Fi or 4G the photo is dropped with a toast.
	 * A photo for the first picker also starts recognition.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		List<String> pathList = SmartMediaPicker.getResultData(LawPunishAddActivity.this, requestCode, resultCode,data);
		if(pathList!=null&&pathList.size()>0){
			String path = pathList.get(0);
			if(JudgeNetUtil.hasNetWithWiFiOr4G(this)){  //有网络的情况
				if(choosePicType==1){
					img_video01.setLocalImgByIndex(icPos01,path,true);
					ocr(path);
				}else{
					img_video02.setLocalImgByIndex(icPos02,path,true);
				}
			}else{  //无网络情况
				DebugUtil.toast("请检查网络~");
			}
		}
	}

	/**
	 * Uploads the image as a multipart part named "multipartFile", together with typeNum, so the
	 * server knows whether to read an ID card or a business licence.
	 */
	private void ocr(String path) {
		File file = new File(path);
		RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		MultipartBody.Part body = MultipartBody.Part.createFormData("multipartFile", file.getName(), requestFile);
		loadingDialog.show();
		HttpUtil.getInstance().ocr(body,typeNum).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onSuccess(BaseRecord record) {
				loadingDialog.dismiss();
				if(record!=null&&record.code==1){
					// The recognition result arrives as escaped JSON text in message. Backslashes
					// are removed before it is parsed.
					String message = record.message.replaceAll("\\\\","");
					// For a person, the front-side ID number and name fill the fields; otherwise
					// the company name and register number do. Only non-empty values overwrite a
					// field, and the cursor moves to the end.
					if(typeNum==1){
						LawOcrPeopleRecord peopleRecord = GsonUtil.getGson().fromJson(message, new TypeToken<LawOcrPeopleRecord>() {}.getType());
						if(peopleRecord.getFrontResult()!=null){
							if(StringUtils.isNotEmpty(peopleRecord.getFrontResult().getIDNumber())){
								num_edt.setText(peopleRecord.getFrontResult().getIDNumber());
								num_edt.setSelection(num_edt.getText().toString().length());
							}
						}

						if(peopleRecord.getFrontResult()!=null){
							if(StringUtils.isNotEmpty(peopleRecord.getFrontResult().getName())){
								name_edt.setText(peopleRecord.getFrontResult().getName());
								name_edt.setSelection(name_edt.getText().toString().length());
							}
						}

					}else{
						LawOcrCompanyRecord companyRecord = GsonUtil.getGson().fromJson(message, new TypeToken<LawOcrCompanyRecord>() {}.getType());
						if(companyRecord!=null){
							if(StringUtils.isNotEmpty(companyRecord.getName())){
								name_edt.setText(companyRecord.getName());
								name_edt.setSelection(name_edt.getText().toString().length());
							}
						}
						if(companyRecord!=null){
							if(StringUtils.isNotEmpty(companyRecord.getRegisterNumber())){
								num_edt.setText(companyRecord.getRegisterNumber());
								num_edt.setSelection(num_edt.getText().toString().length());
							}
						}
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				DebugUtil.toast("识别失败~");
				loadingDialog.dismiss();
			}
		});
	}

	/**
	 * Same as for the first picker, but the result goes into the evidence layout and no
	 * recognition runs.
	 */
	private void openCameraForImg02(int id) {
		choosePicType = 2;
		icPos02 = id;
		SmartMediaPicker.Builder builder = SmartMediaPicker.builder(LawPunishAddActivity.this);
		builder.withMediaPickerType(MediaPickerEnum.CAMERA);
		builder.withMaxVideoSelectable(0);
		builder.build().show();
	}

	private void showGalleryImg02(String url){
		GalleryUtil.toGallery(LawPunishAddActivity.this,url,img_video02);
	}


	/**
	 * Sets the white theme and the layout used for the injected views.
	 */
	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.law_punish_add_activity;
	}
}
