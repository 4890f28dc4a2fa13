/*
 * Binds a list of AnyItem rows to a RecyclerView, where each item's own type value picks one of
 * three layouts: an accident card (0), an empty-state row (1) or a footer (2). For a card, the
 * item's object is read as an AccidentListRecord.ObjectBean. Its state sets the status label and
 * colour, and its pic JSON decides whether the media view shows and is padded to three entries by
 * getPics. Its isApprove value and the adapter-wide isReward flag decide whether the two action
 * buttons appear. Tapping the card opens one of two detail screens depending on state, while the
 * buttons report to the listener set through setAdapterItemClickListener, which may stay null.
 */
package com.brarevex.wg.ui.adapter.grid;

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
import com.brarevex.wg.modle.bean.other.AccidentListRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.grid.AccidentDetailActivity;
import com.brarevex.wg.ui.activity.grid.AccidentDynamicsActivity;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AccidentListAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor argument and by setList; getItemCount treats a null list as zero
     * rows.
     */
    private List<AnyItem> list = new ArrayList<>();
    private Activity activity;
    private OnAdapterItemClickListener mOnAdapterItemClickListener;
    /**
     * When 1, every card shows the reward button; the value is also passed as the isReward extra
     * to both detail screens.
     */
    private int isReward;

    public AccidentListAdapter(Activity activity, List<AnyItem> list, int isReward) {
        this.activity = activity;
        this.list = list;
        this.isReward = isReward;
    }

    /**
     * Hands the tapped picture URL and the card's media view to GalleryUtil.
     */
    private void showGallery(AccidentListItemHolder vh, String str) {
        GalleryUtil.toGallery(activity, str, vh.img_video);
    }

    /**
     * States 1, 2 and 3 open AccidentDynamicsActivity with startActivityForResult and request code
     * 10000, so the host activity's onActivityResult gets its result. Any other state, such as 4
     * or 5, opens AccidentDetailActivity with no result. Both intents carry the same extras: id,
     * isReward and rewardState.
     */
    private void openDetail(AccidentListRecord.ObjectBean bean, View view) {
        if (bean.getState() == 1 || bean.getState() == 2 || bean.getState() == 3) {
            Intent intent = new Intent(activity, AccidentDynamicsActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("isReward", isReward);
            intent.putExtra("rewardState", bean.getRewardState());
            activity.startActivityForResult(intent, 10000);
        } else {
            Intent intent = new Intent(activity, AccidentDetailActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("isReward", isReward);
            intent.putExtra("rewardState", bean.getRewardState());
            activity.startActivity(intent);
        }
    }

    /**
     * The listener field is read at tap time, not bind time, so a listener set after binding still
     * receives taps; with none set the tap does nothing.
     */
    private void onHiddenDangerClick(AccidentListRecord.ObjectBean bean, View view) {
        if (mOnAdapterItemClickListener!=null){
            mOnAdapterItemClickListener.clickItem(bean.getId());
        }
    }

    private void onRewardClick(AccidentListRecord.ObjectBean bean, View view) {
        if (mOnAdapterItemClickListener!=null){
            mOnAdapterItemClickListener.rewardItem(bean.getId(), bean.getRewardState());
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the AnyItem itself and must be 0, 1 or 2, the only values
        // onCreateViewHolder builds holders for.
        return list.get(position).type;
    }

    /**
     * Parses a JSON string array and pads it with empty strings up to three entries before
     * serialising it again. Example: ["a.jpg"] becomes ["a.jpg","",""], and a null parse result
     * becomes ["","",""]. Arrays of three or more entries come back unchanged.
     */
    public String getPics(String json) {
        ArrayList<String> pics = GsonUtil.getGson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (pics == null) {
            pics = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                pics.add("");
            }
        }
        // Adds only as many blanks as needed to reach three; sizes of three or more skip all
        // branches.
        if (pics.size() == 0) {
            pics.add("");
            pics.add("");
            pics.add("");
        } else if (pics.size() == 1) {
            pics.add("");
            pics.add("");
        } else if (pics.size() == 2) {
            pics.add("");
        }
        return new Gson().toJson(pics);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnyItem item = list.get(position);
        // Only type 0 rows receive data; no-data and footer rows keep their layouts as inflated.
        if (getItemViewType(position) == 0) {
            AccidentListItemHolder vh = (AccidentListItemHolder) holder;
            Object object = item.object;
            if (object != null) {
                // Assumes every type 0 item carries an ObjectBean; any other object type makes
                // this cast throw.
                AccidentListRecord.ObjectBean bean = (AccidentListRecord.ObjectBean) object;
                setText(vh.accident_type_tv, bean.getStype(), "");
                setText(vh.create_time_tv, bean.getCreateTime(), "");
                // State 1 is red, 2 and 3 are yellow, 4 is green and 5 is gray. Any other state
                // sets neither text nor colour, so a recycled view keeps the previous row's
                // status.
                if (bean.getState() == 1) {
                    setText(vh.accident_status_tv, "接警中", "");
                    vh.accident_status_tv.setTextColor(activity.getResources().getColor(R.color.common_main_red));
                } else if (bean.getState() == 2) {
                    setText(vh.accident_status_tv, "已出警", "");
                    vh.accident_status_tv.setTextColor(activity.getResources().getColor(R.color.common_main_yellow));
                } else if (bean.getState() == 3) {
                    setText(vh.accident_status_tv, "救援中", "");
                    vh.accident_status_tv.setTextColor(activity.getResources().getColor(R.color.common_main_yellow));
                } else if (bean.getState() == 4) {
                    setText(vh.accident_status_tv, "救援结束", "");
                    vh.accident_status_tv.setTextColor(activity.getResources().getColor(R.color.common_main_green));
                } else if (bean.getState() == 5) {
                    setText(vh.accident_status_tv, "误报取消", "");
                    vh.accident_status_tv.setTextColor(activity.getResources().getColor(R.color.common_main_gray));
                }
                String pic = bean.getPic();
                // This parse only decides visibility; getPics later parses the raw pic string
                // again to build the padded copy.
                ArrayList<String> localMedia = GsonUtil.getGson().fromJson(pic, new TypeToken<ArrayList<String>>() {
                }.getType());
                // The media view is shown only when the list is non-empty and its first entry
                // passes StringUtils.isNotEmpty. Otherwise the whole view is hidden.
                boolean showPics = localMedia != null && !localMedia.isEmpty() && StringUtils.isNotEmpty(localMedia.get(0));
                if (showPics) {
                    vh.img_video.setVisibility(View.VISIBLE);
                    // The media view receives the three-entry JSON from getPics, and a tapped
                    // picture's URL goes to showGallery.
                    vh.img_video.setNetData(activity, "事故图片", getPics(pic), picUrl -> {
                        showGallery(vh, picUrl);
                    });
                } else {
                    vh.img_video.setVisibility(View.GONE);
                }
                setText(vh.accident_name_tv, bean.getSname(), "");
                setText(vh.accident_locate_tv, bean.getPosition(), "");
                setText(vh.accident_detail_tv, bean.getSdesc(), "");
                // Set again on each bind so the lambda captures this row's bean and not the bean a
                // recycled view showed before.
                vh.ll_root.setOnClickListener(view -> {
                    openDetail(bean, view);
                });
                // Only isApprove 1 shows the button; every other value hides it, so recycled views
                // do not keep it visible.
                if (bean.getIsApprove() == 1) {
                    vh.tv_hidden_danger.setVisibility(View.VISIBLE);
                    vh.tv_hidden_danger.setOnClickListener(view -> {
                        onHiddenDangerClick(bean, view);
                    });
                } else {
                    vh.tv_hidden_danger.setVisibility(View.GONE);
                }
                // Reward states -1, 0 and 1 each set a label and background. Any other rewardState
                // leaves the text and background from an earlier bind, though the button still
                // shows and takes taps.
                if (isReward ==1) {
                    if (bean.getRewardState() == -1) {
                        vh.tv_reward.setText("不奖励");
                        vh.tv_reward.setBackgroundResource(R.drawable.bg_drawable_orange6);
                    } else if (bean.getRewardState() == 0) {
                        vh.tv_reward.setText("未奖励");
                        vh.tv_reward.setBackgroundResource(R.drawable.bg_drawable_red6);
                    } else if (bean.getRewardState() == 1) {
                        vh.tv_reward.setText("已奖励");
                        vh.tv_reward.setBackgroundResource(R.drawable.bg_drawable_blue6);
                    }
                    vh.tv_reward.setVisibility(View.VISIBLE);
                    vh.tv_reward.setOnClickListener(view -> {
                        onRewardClick(bean, view);
                    });
                }else {
                    vh.tv_reward.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // 0: item, 1: no data, 2: footer
        switch (viewType) {
            case 0:
                // Inflated with a null parent, so each holder constructor supplies its own
                // RecyclerView layout params.
                return new AccidentListItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accident_list, null));
            case 1:
                return new NoDataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
            case 2:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
        }
        return holder;
    }

    /**
     * May be called at any time, since the click handlers read the field only when tapped.
     */
    public void setAdapterItemClickListener(OnAdapterItemClickListener mOnAdapterItemClickListener) {
        this.mOnAdapterItemClickListener = mOnAdapterItemClickListener;
    }

    /**
     * Swaps the backing list and redraws every row; a null list shows nothing.
     */
    public void setList(List<AnyItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The annotated fields are filled by ViewInjectUtil from their view ids when the holder is
     * built.
     */
    class AccidentListItemHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.accident_type_tv)
        TextView accident_type_tv;
        @ViewInject(id = R.id.create_time_tv)
        TextView create_time_tv;
        @ViewInject(id = R.id.accident_status_tv)
        TextView accident_status_tv;
        @ViewInject(id = R.id.img_video)
        ImgVideoLayout img_video;
        @ViewInject(id = R.id.accident_name_tv)
        TextView accident_name_tv;
        @ViewInject(id = R.id.accident_locate_tv)
        TextView accident_locate_tv;
        @ViewInject(id = R.id.accident_detail_tv)
        TextView accident_detail_tv;
        @ViewInject(id = R.id.has_accident_tv)
        TextView has_accident_tv;
        @ViewInject(id = R.id.tv_hidden_danger)
        TextView tv_hidden_danger;
        @ViewInject(id = R.id.tv_reward)
        TextView tv_reward;

        public AccidentListItemHolder(View view) {
            super(view);
            // MATCH_PARENT and WRAP_CONTENT are set here because a view
            // inflated without a parent has no RecyclerView layout params. The annotated fields
            // are injected afterwards.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Has no injected fields; its layout is shown exactly as inflated.
     */
    class NoDataHolder extends RecyclerView.ViewHolder {

        public NoDataHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Shows def when content is null or empty. Every caller passes "" as the default, so an empty
     * value clears text a recycled view still holds.
     */
    protected void setText(TextView tv, String content, String def) {
        if (TextUtils.isEmpty(content))
            tv.setText(def);
        else
            tv.setText(content);
    }

    /**
     * Receives the bean id from the hidden-danger button, and the id plus current rewardState from
     * the reward button.
     */
    public interface OnAdapterItemClickListener {
        void clickItem(int id);

        void rewardItem(int id, int rewardState);
    }
}
