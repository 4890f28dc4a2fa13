/*
 * Binds CompanyIssueTaskListBean entries to item_xf_deal_list rows in a RecyclerView.
 * onBindViewHolder fills organ name, create time and task content, then reads only the first task
 * item for reply time, photos and remark, hiding the operate area and divider when there are no
 * task items. Photos are padded to three entries by getPics, and a tap on one opens GalleryUtil
 * for that URL. When issueTaskType is 2 and a video URL is present, a thumbnail is loaded and a
 * tap starts VideoPlayActivity. setList swaps the backing list and redraws every row.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.xf.XfUnitDetailBean;
import com.brarevex.wg.ui.activity.VideoPlayActivity;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class XfDealListAdapter extends RecyclerView.Adapter {

	XfUnitChildListAdapter adapter;
	/**
	 * Used to start the video activity, load the thumbnail and open the photo gallery.
	 */
	private Activity activity;
	private List<XfUnitDetailBean.ObjectBean.CompanyIssueTaskListBean> list = new ArrayList<>();


	public XfDealListAdapter(Activity activity, List<XfUnitDetailBean.ObjectBean.CompanyIssueTaskListBean> list){
		super();
		this.activity = activity;
		this.list = list;
	}

	class DealItemHolder extends RecyclerView.ViewHolder {
		@ViewInject(id = R.id.fbdw_tv)
		TextView fbdw_tv;

		@ViewInject(id = R.id.fbsj_tv)
		TextView fbsj_tv;

		@ViewInject(id = R.id.fbrwms_tv)
		TextView fbrwms_tv;

		@ViewInject(id = R.id.xysj_tv)
		TextView xysj_tv;

		@ViewInject(id = R.id.rwbz_tv)
		TextView rwbz_tv;

		@ViewInject(id = R.id.operate_ll)
		LinearLayout operate_ll;
		@ViewInject(id = R.id.line)
		View line;
		@ViewInject(id = R.id.img_video)
		ImgVideoLayout img_video;

		@ViewInject(id = R.id.video_ll)
		LinearLayout video_ll;
		@ViewInject(id = R.id.video_iv)
		CustomShapeImageView video_iv;

		public DealItemHolder(View view) {
			super(view);
			// onCreateViewHolder inflates with a null parent, so the root gets no layout params
			// from the list; setting full width and wrap-content height here makes each row span
			// the list.
			view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
			ViewInjectUtil.initNotInActivity(this, view);
		}
	}

	class DealSecondHolder extends RecyclerView.ViewHolder {

		public DealSecondHolder(View view) {
			super(view);
			view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
			ViewInjectUtil.initNotInActivity(this, view);
		}
	}

	class DealThirdHolder extends RecyclerView.ViewHolder {

		public DealThirdHolder(View view) {
			super(view);
			view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
			ViewInjectUtil.initNotInActivity(this, view);
		}
	}

	public interface ItemClick {
		void toDetail(int pos, Object obj);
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
		// TextUtils.isEmpty treats both null and "" as empty, so either shows emptyHint; every
		// call in this adapter passes "" as the hint.
		if(TextUtils.isEmpty(value)) {
			editText.setText(emptyHint);
		} else {
			editText.setText(value);
		}
	}


	/**
	 * Parses a JSON array of strings, pads it with empty strings up to three entries, and returns
	 * it as JSON again. For example ["a.jpg"] becomes ["a.jpg","",""], and a null input, which
	 * Gson parses to null, becomes ["","",""]; arrays of three or more come back with the same
	 * entries.
	 */
	public String getPics(String images){
		ArrayList<String> pics = GsonUtil.getGson().fromJson(images, new TypeToken<ArrayList<String>>() {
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
		images = gson.toJson(pics);
		return images;
	}

	//播放视频
	private void playVideo(XfUnitDetailBean.ObjectBean.CompanyIssueTaskListBean bean, View view){
		Intent intent = new Intent(activity, VideoPlayActivity.class);
		// The video URL reaches VideoPlayActivity as the "url" extra.
		intent.putExtra("url", bean.getVideoUrl());
		activity.startActivity(intent);
	}

	//预览图片
	private void openGallery(DealItemHolder vh, String url) {
		// The tapped URL and this row's ImgVideoLayout are both passed to the gallery.
		GalleryUtil.toGallery(activity, url, vh.img_video);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final XfUnitDetailBean.ObjectBean.CompanyIssueTaskListBean bean = list.get(position);
		DealItemHolder vh = (DealItemHolder) holder;
		setText(vh.fbdw_tv,bean.getOrganName(),"");
		setText(vh.fbsj_tv,bean.getCreateTime()+"","");
		setText(vh.fbrwms_tv,bean.getTaskContent()+"","");
		// Only the first task item is shown; both branches set visibility explicitly because a
		// reused holder may keep the state of the row it showed before.
		if(bean.getCompanyIssueTaskItemList()!=null && bean.getCompanyIssueTaskItemList().size()>0){
			List<XfUnitDetailBean.ObjectBean.CompanyIssueTaskListBean.CompanyIssueTaskItemBean> taskItemList = bean.getCompanyIssueTaskItemList();
			setText(vh.xysj_tv,taskItemList.get(0).getCreateTime()+"","");
			String uploadItemPhoto = taskItemList.get(0).getUploadItemPhoto();
			// getPics guarantees at least three entries for the layout; a tap on any photo
			// forwards its URL to openGallery.
			vh.img_video.setNetData(activity, getPics(uploadItemPhoto), nextUrl -> openGallery(vh,nextUrl));
			// A null upload content is turned into "" before display.
			setText(vh.rwbz_tv,taskItemList.get(0).getUploadItemContent()==null ? "" : taskItemList.get(0).getUploadItemContent()+"","");
			vh.operate_ll.setVisibility(View.VISIBLE);
			vh.line.setVisibility(View.VISIBLE);
		} else {
			vh.operate_ll.setVisibility(View.GONE);
			vh.line.setVisibility(View.GONE);
		}

		// The video block shows only for type 2 with a non-empty URL; each other case sets it GONE
		// so a reused row does not keep an earlier video.
		if(bean.getIssueTaskType() == 2){
			String url = bean.getVideoUrl();
			if(StringUtils.isNotEmpty(url)){
				vh.video_ll.setVisibility(View.VISIBLE);
				// The thumbnail is loaded from the video URL itself.
				GlideUtil.loadPic(activity, url, 0, vh.video_iv);
				// The listener is replaced on each bind so it captures the bean of the current
				// position.
				vh.video_iv.setOnClickListener(view -> {
					playVideo(bean, view);
				});
			} else {
				vh.video_ll.setVisibility(View.GONE);
			}
		} else {
			vh.video_ll.setVisibility(View.GONE);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Every row uses DealItemHolder whatever the viewType, which the cast in onBindViewHolder
		// relies on.
		return new XfDealListAdapter.DealItemHolder(inflater.inflate(R.layout.item_xf_deal_list, null));
	}

	/**
	 * Replaces the list reference and redraws all rows; null gives an empty list.
	 */
	public void setList(List<XfUnitDetailBean.ObjectBean.CompanyIssueTaskListBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
