/*
 * Renders an accident's dynamics as chat rows. Each AnyItem carries its view type and an
 * SgDynamicsBean, and every message row shares one layout whose text, picture, video and voice
 * parts are switched on by type. A tap opens the photo or video screen with the message content as
 * its path, or plays a voice clip through PlayerVoiceUtil. The play flag on each bean is the only
 * playback state: playVoice changes it and redraws the whole list so the icons follow.
 */
package com.brarevex.wg.ui.adapter.grid;

import com.brarevex.wg.config.BackendAddress;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AccidentDetailRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.VideoPlayActivity;
import com.brarevex.wg.ui.activity.disaster.PhotoViewActivity;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.PlayerVoiceUtil;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rescue dynamics of one accident, oldest first. Item types come from AccidentDetailActivity: 0 a
 * text message, 1 a picture (msgType 4) or video (msgType 2), 4 a voice message, 2 the no-data row.
 */
public class AccidentDetailAdapter extends RecyclerView.Adapter {

    /**
     * Prefix joined to a voice message's content to form the address it is streamed from; pictures
     * and videos use the content as it is.
     */
    private static final String CDN = BackendAddress.of("http://cdn.example/");

    /**
     * Context for Glide loads and for starting the photo and video screens.
     */
    private Activity activity;
    private List<AnyItem> list = new ArrayList<>();

    public AccidentDetailAdapter(Activity activity, List<AnyItem> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setList(List<AnyItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike getItemCount this reads the list with no null check; RecyclerView only asks for
        // positions below the count, which is 0 for a null list.
        return list.get(position).type;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 gets the no-data layout; every other type, including 0, 1 and 4, shares the chat
        // layout.
        if (viewType == 2) {
            // Inflated with no parent, so the layout's own size is dropped; the holder
            // constructors set match-parent width and wrap-content height instead.
            return new NoDataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
        }
        return new MsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_disaster_chat, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The no-data row has nothing to bind.
        if (!(holder instanceof MsgHolder)) {
            return;
        }
        MsgHolder vh = (MsgHolder) holder;
        AnyItem item = list.get(position);
        AccidentDetailRecord.ObjectBean.SgDynamicsBean bean = (AccidentDetailRecord.ObjectBean.SgDynamicsBean) item.object;
        String content = StringUtil.empty(bean.getContent());
        vh.tv_time.setText(StringUtil.empty(bean.getCreateTime()));
        // Rows are recycled, so the system line is hidden and every content part is set to gone
        // before the type switch turns on the one it needs.
        vh.tv_system_msg.setVisibility(View.GONE);
        vh.ll_user_msg.setVisibility(View.VISIBLE);
        // With user name U and org name O the header reads U(O)：, and an empty org name leaves
        // only U：.
        String org = TextUtils.isEmpty(bean.getOrgName()) ? "" : "(" + bean.getOrgName() + ")";
        vh.tv_user_name.setText(StringUtil.empty(bean.getUserName()) + org + "：");
        vh.tv_content.setVisibility(View.GONE);
        vh.ll_audio_play.setVisibility(View.GONE);
        vh.my_pic_iv.setVisibility(View.GONE);
        vh.rl_video.setVisibility(View.GONE);
        switch (item.type) {
            case 0:
                vh.tv_content.setText(content);
                vh.tv_content.setVisibility(View.VISIBLE);
                break;
            case 1:
                // msgType 2 is a video: its thumbnail is loaded from the content path into the
                // video view. Any other msgType under type 1 is shown as a picture.
                if (bean.getMsgType() == 2) {
                    vh.rl_video.setVisibility(View.VISIBLE);
                    GlideUtil.loadPic(activity, content, R.drawable.ic_photo_holder, vh.my_video_iv);
                    vh.my_video_iv.setOnClickListener(v -> openVideo(content));
                } else {
                    vh.my_pic_iv.setVisibility(View.VISIBLE);
                    GlideUtil.loadPic(activity, content, R.drawable.ic_photo_holder, vh.my_pic_iv);
                    vh.my_pic_iv.setOnClickListener(v -> openPhoto(content));
                }
                break;
            case 4:
                vh.ll_audio_play.setVisibility(View.VISIBLE);
                // The play flag picks the icon: while playing, the animated drawable is shown and
                // started, otherwise the still one.
                vh.iv_audio_play.setImageResource(bean.isPlay() ? R.drawable.rc_an_voice_receive : R.drawable.rc_ic_voice_receive);
                if (bean.isPlay()) {
                    ((Animatable) vh.iv_audio_play.getDrawable()).start();
                }
                // Passes the bean itself so the click can change its play flag.
                vh.ll_audio_play.setOnClickListener(v -> playVoice(bean, content));
                break;
            default:
                break;
        }
    }

    private void openPhoto(String content) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }

    private void openVideo(String content) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("url", content);
        activity.startActivity(intent);
    }

    /**
     * One voice message plays at a time; tapping the playing one stops it.
     */
    private void playVoice(AccidentDetailRecord.ObjectBean.SgDynamicsBean bean, String content) {
        // Read before the loop below clears every flag, since afterwards it would always be false.
        boolean wasPlaying = bean.isPlay();
        for (AnyItem anyItem : list) {
            if (anyItem.object instanceof AccidentDetailRecord.ObjectBean.SgDynamicsBean) {
                ((AccidentDetailRecord.ObjectBean.SgDynamicsBean) anyItem.object).setPlay(false);
            }
        }
        // Stops any clip already playing, so at most one plays at a time.
        PlayerVoiceUtil.release();
        // A tap on the row that was playing ends here with everything stopped; a tap on any other
        // row starts that row's clip.
        if (!wasPlaying) {
            bean.setPlay(true);
            PlayerVoiceUtil.playeVoiceNet(CDN + content);
            // The listener is added only when PlayerVoiceUtil holds a player after the call.
            if (PlayerVoiceUtil.player != null) {
                PlayerVoiceUtil.player.addAnalyticsListener(new AnalyticsListener() {
                    @Override
                    public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
                        // When the clip ends or the player goes idle, the flag is cleared and the
                        // rows are redrawn, so the animation stops without another tap.
                        if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
                            bean.setPlay(false);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        // Redraws every row so the old icon stops animating and the new one starts.
        notifyDataSetChanged();
    }

    /**
     * Views of one chat row; ViewInjectUtil fills the annotated fields from the row view in the
     * constructor.
     */
    class MsgHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_time)
        TextView tv_time;
        @ViewInject(id = R.id.tv_system_msg)
        TextView tv_system_msg;
        @ViewInject(id = R.id.ll_user_msg)
        LinearLayout ll_user_msg;
        @ViewInject(id = R.id.tv_user_name)
        TextView tv_user_name;
        @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        @ViewInject(id = R.id.ll_audio_play)
        LinearLayout ll_audio_play;
        @ViewInject(id = R.id.iv_audio_play)
        ImageView iv_audio_play;
        @ViewInject(id = R.id.my_pic_iv)
        CustomShapeImageView my_pic_iv;
        @ViewInject(id = R.id.rl_video)
        RelativeLayout rl_video;
        @ViewInject(id = R.id.my_video_iv)
        CustomShapeImageView my_video_iv;

        MsgHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Row shown when there are no dynamics; it binds nothing.
     */
    class NoDataHolder extends RecyclerView.ViewHolder {
        NoDataHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }
}
