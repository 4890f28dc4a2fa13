/*
 * Binds chat message beans to list rows. convert first colours the text by grid level, then shows
 * either a system line or a user row. In a user row exactly one content child is visible, chosen
 * by message type: text, video thumbnail, audio button or picture. Media addresses are the
 * BackendAddress.of result followed by the message content. Tapping a video or picture opens a
 * viewer activity. Tapping audio starts an animation and network playback through PlayerVoiceUtil,
 * and the static icon comes back when playback ends. Holder fields are filled from their
 * @ViewInject ids when each holder is built.
 */
package com.brarevex.wg.ui.adapter;

import com.brarevex.wg.config.BackendAddress;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.DisasterChatBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.VideoPlayActivity;
import com.brarevex.wg.ui.activity.disaster.PhotoViewActivity;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.PlayerVoiceUtil;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

/**
 * Rows use MyViewHolder, so every bound holder already has its annotated views injected by its
 * constructor.
 */
public class DisasterChatAdapter extends BaseQuickAdapter<DisasterChatBean.ObjectBean, DisasterChatAdapter.MyViewHolder> {

    /**
     * Kept for the adapter's lifetime and used both as the Glide context and to start the viewer
     * activities.
     */
    private BaseActivity mContext;

    public DisasterChatAdapter(BaseActivity context) {
        super(R.layout.adapter_disaster_chat);
        this.mContext = context;
    }

    @Override
    protected void convert(final MyViewHolder holder, DisasterChatBean.ObjectBean item) {
        holder.tv_time.setText(StringUtil.empty(item.getCreateTime()));
        int source = item.getSource();
        String content = StringUtil.empty(item.getContent());
        int type = item.getMsgType();// 1、文本 2、视频 3、音频 4、图片
        int gridLevel = item.getGridLevel();// 网格等级，决定文字颜色
        // There is no else branch, so a level outside 1–5 keeps the colours a recycled row already
        // had. For example, a level 0 message shown in a row last bound at level 1 stays red.
        if (gridLevel == 1) {
            holder.tv_system_msg.setTextColor(Color.parseColor("#EE3131"));
            holder.tv_user_name.setTextColor(Color.parseColor("#EE3131"));
            holder.tv_content.setTextColor(Color.parseColor("#EE3131"));
        } else if (gridLevel == 2) {
            holder.tv_system_msg.setTextColor(Color.parseColor("#fed327"));
            holder.tv_user_name.setTextColor(Color.parseColor("#fed327"));
            holder.tv_content.setTextColor(Color.parseColor("#fed327"));
        } else if (gridLevel == 3) {
            holder.tv_system_msg.setTextColor(Color.parseColor("#3A80FF"));
            holder.tv_user_name.setTextColor(Color.parseColor("#3A80FF"));
            holder.tv_content.setTextColor(Color.parseColor("#3A80FF"));
        } else if (gridLevel == 4) {
            holder.tv_system_msg.setTextColor(Color.parseColor("#009A56"));
            holder.tv_user_name.setTextColor(Color.parseColor("#009A56"));
            holder.tv_content.setTextColor(Color.parseColor("#009A56"));
        } else if (gridLevel == 5) {
            holder.tv_system_msg.setTextColor(Color.parseColor("#323232"));
            holder.tv_user_name.setTextColor(Color.parseColor("#323232"));
            holder.tv_content.setTextColor(Color.parseColor("#323232"));
        }

        // Any other source value changes no visibility, so a recycled row keeps its previous
        // layout.
        if (source == 1) {// 1 用户消息 2系统消息
            holder.tv_user_name.setText(StringUtil.empty(item.getUserName()) + "：");
            // Every branch sets all four content children, because rows are recycled and a child
            // left visible from a former message would show through. A type outside 1–4 sets none
            // of them.
            if (type == 1) {
                holder.tv_content.setText(content);
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.ll_audio_play.setVisibility(View.GONE);
                holder.my_pic_iv.setVisibility(View.GONE);
                holder.rl_video.setVisibility(View.GONE);
            } else if (type == 2) {
                holder.tv_content.setVisibility(View.GONE);
                holder.ll_audio_play.setVisibility(View.GONE);
                holder.my_pic_iv.setVisibility(View.GONE);
                holder.rl_video.setVisibility(View.VISIBLE);
                // For video messages the content is a path appended to the prefix to load a
                // thumbnail. The click listener sits on the thumbnail itself, not on rl_video.
                GlideUtil.loadPic(mContext, BackendAddress.of("http://cdn.example/") + item.getContent() , R.drawable.ic_photo_holder, holder.my_video_iv);
                holder.my_video_iv.setOnClickListener(v -> openVideo(item, v));
            } else if (type == 3) {
                holder.tv_content.setVisibility(View.GONE);
                holder.ll_audio_play.setVisibility(View.VISIBLE);
                holder.my_pic_iv.setVisibility(View.GONE);
                holder.rl_video.setVisibility(View.GONE);
                // The audio path captured here is the StringUtil.empty result, while the photo and
                // video handlers read item.getContent() directly.
                holder.ll_audio_play.setOnClickListener(v -> {
                    playAudio(holder, content, v);
                });
            } else if (type == 4) {
                holder.tv_content.setVisibility(View.GONE);
                holder.ll_audio_play.setVisibility(View.GONE);
                holder.my_pic_iv.setVisibility(View.VISIBLE);
                holder.rl_video.setVisibility(View.GONE);
                GlideUtil.loadPic(mContext, BackendAddress.of("http://cdn.example/") + item.getContent() , R.drawable.ic_photo_holder, holder.my_pic_iv);
                holder.my_pic_iv.setOnClickListener(v -> openPhoto(item, v));
            }
            // Runs for every type, so a user message always hides the system line and shows the
            // user row, even when no content child was set.
            holder.tv_system_msg.setVisibility(View.GONE);
            holder.ll_user_msg.setVisibility(View.VISIBLE);
        } else if (source == 2) {
            // System messages drop the user name row and show the content after a fixed prefix.
            holder.tv_system_msg.setText("系统消息：" + content);
            holder.tv_system_msg.setVisibility(View.VISIBLE);
            holder.ll_user_msg.setVisibility(View.GONE);
        }
        int position = holder.getAdapterPosition();
    }

    /**
     * The extra holds the content as stored, without the address prefix used to load the
     * thumbnail.
     */
    private void openPhoto(DisasterChatBean.ObjectBean item, View v) {
        Intent intent = new Intent(mContext, PhotoViewActivity.class);
        intent.putExtra("content", item.getContent());
        mContext.startActivity(intent);
    }

    private void openVideo(DisasterChatBean.ObjectBean item, View v) {
        Intent intent = new Intent(mContext, VideoPlayActivity.class);
        intent.putExtra("url", item.getContent());
        mContext.startActivity(intent);
    }

    /**
     * Swaps in the animated voice drawable and starts it; the cast needs that resource to be
     * Animatable. It then starts network playback of the prefixed path. If the shared player
     * exists afterwards, a listener restores the static icon on this holder once the state reaches
     * the ended value.
     */
    private void playAudio(MyViewHolder holder, String content, View v) {
        holder.iv_audio_play.setImageResource(R.drawable.rc_an_voice_receive);
        final Animatable animatable = (Animatable) holder.iv_audio_play.getDrawable();
        animatable.start();
        PlayerVoiceUtil.playeVoiceNet(BackendAddress.of("http://cdn.example/") + content);
        if (PlayerVoiceUtil.player != null) {
            PlayerVoiceUtil.player.addAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onPlayerStateChanged(
                    EventTime eventTime, boolean playWhenReady, int playbackState) {
                    if (playbackState == 4)// 4: 播放结束
                        holder.iv_audio_play.setImageResource(R.drawable.rc_ic_voice_receive);
                }
            });
        }
    }

    /**
     * Inner, non-static class, so every holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends BaseViewHolder {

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

        @ViewInject(id = R.id.my_pic_iv)
        CustomShapeImageView my_pic_iv;

        @ViewInject(id = R.id.rl_video)
        RelativeLayout rl_video;

        @ViewInject(id = R.id.my_video_iv)
        CustomShapeImageView my_video_iv;

        @ViewInject(id = R.id.iv_audio_play)
        ImageView iv_audio_play;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Must run after super so itemView is set. It looks up each annotated field's id
            // inside itemView.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

}
