/*
 * Shows rescue equipment entries being added as item_xf_resume_equipment rows: name, a type label
 * from the type code, water capacity only when present, number, description and photos padded to
 * three. The delete icon on a row removes that entry from the backing list and calls
 * notifyDataSetChanged. Because the list is the same object the caller passed in or set, deletions
 * change the caller's list too.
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

public class XfEquipmentAddAdapter extends RecyclerView.Adapter {
	/**
	 * Passed to the image layout and to GalleryUtil when a photo is tapped.
	 */
	private BaseActivity context;
	private List<CompanyRescueEquipmentBean> list = new ArrayList<>();
	public XfEquipmentAddAdapter(BaseActivity context, List<CompanyRescueEquipmentBean> list){
		super();
		this.context = context;
		this.list = list;
	}

	class EquipmentAddItemHolder extends RecyclerView.ViewHolder {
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
		public EquipmentAddItemHolder(View view) {
			super(view);
			// Inflation uses a null parent, so the row's width and height are set here to full
			// width and wrap content.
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
	private void openGallery(EquipmentAddItemHolder vh, String url) {
		GalleryUtil.toGallery(context, url, vh.img_video);
	}

	//删除
	private void removeItem(int position, View view) {
		// Removes from the caller's list; notifyDataSetChanged rebinds all remaining rows, giving
		// each delete listener its new position.
		list.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final CompanyRescueEquipmentBean bean = list.get(position);
		EquipmentAddItemHolder vh = (EquipmentAddItemHolder) holder;
		// getEquipmentType must not be null, since equals is called on it in each branch.
		setText(vh.name_tv,bean.getEquipmentName(),"");
		// Codes 1, 2 and 3 map to fixed labels; any other code clears type_tv.
		if(bean.getEquipmentType().equals("1")){
			setText(vh.type_tv,"消防车","");
		} else if(bean.getEquipmentType().equals("2")){
			setText(vh.type_tv,"消防器材","");
		} else if(bean.getEquipmentType().equals("3")){
			setText(vh.type_tv,"其他","");
		} else {
			setText(vh.type_tv,"","");
		}
		// The water row appears only for a non-empty capacity and is set GONE otherwise, so a
		// reused row hides it.
		if(StringUtils.isNotEmpty(bean.getWaterCarryingCapacity())){
			vh.water_ton_ll.setVisibility(View.VISIBLE);
			setText(vh.water_ton_tv,bean.getWaterCarryingCapacity(),"");
		} else {
			vh.water_ton_ll.setVisibility(View.GONE);
		}
		setText(vh.num_tv,bean.getEquipmentNumber(),"");
		setText(vh.content_tv,bean.getEquipmentDesc(),"");
		// A null photo string parses to null and yields three empty entries; ["p.jpg","q.jpg"]
		// becomes ["p.jpg","q.jpg",""]; three or more entries stay unchanged.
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

		// The listener captures the position of the current bind.
		vh.delete_iv.setOnClickListener(view -> removeItem(position, view));

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Every row is an EquipmentAddItemHolder, which the cast in onBindViewHolder relies on.
		return new XfEquipmentAddAdapter.EquipmentAddItemHolder(inflater.inflate(R.layout.item_xf_resume_equipment, null));
	}

	/**
	 * Swaps the list reference and redraws every row; null shows no rows.
	 */
	public void setList(List<CompanyRescueEquipmentBean>  list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
