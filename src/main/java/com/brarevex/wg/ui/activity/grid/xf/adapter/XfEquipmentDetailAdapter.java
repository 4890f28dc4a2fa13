/*
 * Shows saved rescue equipment read-only, as item_xf_resume_equipment rows with name, a type label
 * from the type code, water capacity when present, number, description and photos padded to three.
 * The row layout is the one the add screen uses, so the delete icon is hidden on every bind.
 * Tapping a photo opens GalleryUtil for that URL, and setList swaps the list and redraws all rows.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.xf.CompanyRescueEquipmentBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class XfEquipmentDetailAdapter extends RecyclerView.Adapter {
	private List<CompanyRescueEquipmentBean> list = new ArrayList<>();
	/**
	 * Passed to the image layout and to GalleryUtil when a photo is tapped.
	 */
	private BaseActivity context;
	public XfEquipmentDetailAdapter(BaseActivity context,List<CompanyRescueEquipmentBean> list){
		super();
		this.context = context;
		this.list = list;
	}

	class EquipmentDetailItemHolder extends RecyclerView.ViewHolder {
		@ViewInject(id = R.id.name_tv)
		TextView name_tv;
		@ViewInject(id = R.id.type_tv)
		TextView type_tv;
		@ViewInject(id = R.id.water_ton_ll)
		LinearLayout water_ton_ll;
		@ViewInject(id = R.id.water_ton_tv)
		TextView water_ton_tv;
		@ViewInject(id = R.id.num_tv)
		TextView num_tv;
		@ViewInject(id = R.id.content_tv)
		TextView content_tv;
		@ViewInject(id = R.id.img_video)
		ImgVideoLayout img_video;
		@ViewInject(id = R.id.delete_iv)
		ImageView delete_iv;
		public EquipmentDetailItemHolder(View view) {
			super(view);
			// With a null inflation parent the root has no layout params, so full width and
			// wrap-content height are set here.
			view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
			ViewInjectUtil.initNotInActivity(this, view);
		}
	}

	public interface RootClick{
		void click(int position);
	}

	@Override
	public int getItemCount() {
		return list!=null ? list.size() : 0 ;
	}

	/**
	 * 设置值 [文字，值为空的提示文字]
	 * @param editText 控件
	 * @param value 值
	 * @param emptyHint 空提示文字
	 */
	protected void setText(TextView editText, String value, String emptyHint) {
		// TextUtils.isEmpty counts null and "" alike, and every call here passes "" as the hint.
		if(TextUtils.isEmpty(value)) {
			editText.setText(emptyHint);
		} else {
			editText.setText(value);
		}
	}

	//预览图片
	private void openGallery(EquipmentDetailItemHolder vh, String url) {
		GalleryUtil.toGallery(context, url, vh.img_video);
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final CompanyRescueEquipmentBean bean = list.get(position);
		EquipmentDetailItemHolder vh = (EquipmentDetailItemHolder) holder;
		// getEquipmentType must not be null, since equals is called on it in each branch.
		setText(vh.name_tv,bean.getEquipmentName(),"");
		// Codes 1, 2 and 3 get fixed labels; other codes clear the text.
		if(bean.getEquipmentType().equals("1")){
			setText(vh.type_tv,"消防车","");
		} else if(bean.getEquipmentType().equals("2")){
			setText(vh.type_tv,"消防器材","");
		} else if(bean.getEquipmentType().equals("3")){
			setText(vh.type_tv,"其他","");
		} else {
			setText(vh.type_tv,"","");
		}

		// The water row is shown only for a non-empty capacity and set GONE otherwise, so a reused
		// row hides it.
		if(StringUtils.isNotEmpty(bean.getWaterCarryingCapacity())){
			vh.water_ton_ll.setVisibility(View.VISIBLE);
			setText(vh.water_ton_tv,bean.getWaterCarryingCapacity(),"");
		} else {
			vh.water_ton_ll.setVisibility(View.GONE);
		}
		setText(vh.num_tv,bean.getEquipmentNumber(),"");
		setText(vh.content_tv,bean.getEquipmentDesc(),"");
		// A null photo string parses to null and yields three empty entries; ["p.jpg"] becomes
		// ["p.jpg","",""]; three or more entries are kept as they are.
		ArrayList<String> pics = GsonUtil.getGson().fromJson(bean.getEquipmentPhoto(), new TypeToken<ArrayList<String>>() {
		}.getType());
		//不足三张时用空串补齐
		if(pics==null){
			pics = new ArrayList<>();
			for(int i=0;i<3;i++){
				pics.add("");
			}
		} else if(pics!=null && pics.size()==0){
			pics.add("");
			pics.add("");
			pics.add("");
		} else if(pics!=null && pics.size()==1){
			pics.add("");
			pics.add("");
		} else if(pics!=null && pics.size()==2){
			pics.add("");
		}
		Gson gson = new Gson();
		String images = gson.toJson(pics);

		// A tap on a photo passes its URL to openGallery together with this row's layout.
		vh.img_video.setNetData(context, "", images, nextUrl -> openGallery(vh,nextUrl));

		// The shared layout has a delete icon, which stays hidden in this read-only list.
		vh.delete_iv.setVisibility(View.GONE);

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Every row is an EquipmentDetailItemHolder, which the cast in onBindViewHolder relies on.
		return new XfEquipmentDetailAdapter.EquipmentDetailItemHolder(inflater.inflate(R.layout.item_xf_resume_equipment, null));
	}

	/**
	 * Swaps the list reference and redraws every row; null shows no rows.
	 */
	public void setList(List<CompanyRescueEquipmentBean>  list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
