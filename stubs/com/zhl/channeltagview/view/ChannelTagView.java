// Stand-in for ChannelTagView (com.zhl.channeltagview.view.ChannelTagView): shows "我的频道" (the
// added channels, as badge tags in rows of four) with an 编辑/完成 switch, and under it each group
// of channels not yet added. Tapping a not-added tag adds it. Outside editing, tapping an added
// tag reports it; while editing, tapping one removes it, dragging it onto another tag moves it
// there, and dragging it below the added tags removes it. 完成 ends editing and tells the
// EditListener.
package com.zhl.channeltagview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhl.channeltagview.bean.ChannelItem;
import com.zhl.channeltagview.bean.GroupItem;
import com.zhl.channeltagview.listener.OnChannelItemClicklistener;
import com.zhl.channeltagview.listener.UserActionListener;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

public class ChannelTagView extends LinearLayout {

    private static final int COLUMNS = 4;

    public interface RedDotRemainderListener {
        void OnDragDismiss(BGABadgeTextView badgeTextView, int pos);

        void handleAddedChannelReddot(BGABadgeTextView badgeTextView, int pos);

        void handleUnAddedChannelReddot(BGABadgeTextView badgeTextView, int pos);

        boolean showAddedChannelBadge(BGABadgeTextView badgeTextView, int pos);

        boolean showUnAddedChannelBadge(BGABadgeTextView badgeTextView, int pos);
    }

    public interface EditListener {
        void complete();
    }

    private final ArrayList<ChannelItem> mAdded = new ArrayList<>();
    private final ArrayList<GroupItem> mGroups = new ArrayList<>();
    private final List<BGABadgeTextView> mAddedViews = new ArrayList<>();
    private RedDotRemainderListener mRedDotListener;
    private OnChannelItemClicklistener mClickListener;
    private UserActionListener mUserActionListener;
    private EditListener mEditListener;
    private boolean mEditing;
    private boolean mShowPathAnim;
    private LinearLayout mAddedArea;

    public ChannelTagView(Context context) {
        this(context, null);
    }

    public ChannelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** kept as given; tags here move between the lists without an animation */
    public void showPahtAnim(boolean show) {
        mShowPathAnim = show;
    }

    public void initChannels(ArrayList<ChannelItem> addedChannels, ArrayList<GroupItem> unAddedGroups,
                             boolean editing, RedDotRemainderListener listener) {
        mAdded.clear();
        mAdded.addAll(addedChannels);
        mGroups.clear();
        mGroups.addAll(unAddedGroups);
        mEditing = editing;
        mRedDotListener = listener;
        render();
    }

    public void setOnChannelItemClicklistener(OnChannelItemClicklistener listener) {
        mClickListener = listener;
    }

    public void setUserActionListener(UserActionListener listener) {
        mUserActionListener = listener;
    }

    public void setEditListener(EditListener listener) {
        mEditListener = listener;
    }

    public ArrayList<ChannelItem> getAddedChannels() {
        return new ArrayList<>(mAdded);
    }

    private ArrayList<ChannelItem> unAddedChannels() {
        ArrayList<ChannelItem> all = new ArrayList<>();
        for (GroupItem group : mGroups) {
            all.addAll(group.channelItems);
        }
        return all;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void render() {
        removeAllViews();
        mAddedViews.clear();

        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(12), dp(10), dp(12), dp(10));
        TextView title = new TextView(getContext());
        title.setText(mEditing ? "我的频道  拖动可以排序" : "我的频道  点击进入频道");
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView edit = new TextView(getContext());
        edit.setText(mEditing ? "完成" : "编辑");
        edit.setTextColor(Color.rgb(22, 146, 219));
        edit.setOnClickListener(v -> {
            boolean wasEditing = mEditing;
            mEditing = !mEditing;
            render();
            if (wasEditing && mEditListener != null) {
                mEditListener.complete();
            }
        });
        header.addView(edit);
        addView(header);

        mAddedArea = new LinearLayout(getContext());
        mAddedArea.setOrientation(VERTICAL);
        addView(mAddedArea);
        for (int i = 0; i < mAdded.size(); i++) {
            BGABadgeTextView tag = tag(mAdded.get(i).title + (mEditing ? " ×" : ""));
            final int pos = i;
            if (mRedDotListener != null) {
                if (mRedDotListener.showAddedChannelBadge(tag, pos)) {
                    tag.showCirclePointBadge();
                }
                tag.setDragDismissDelegage(badge -> mRedDotListener.OnDragDismiss(tag, pos));
            }
            if (mEditing) {
                tag.setOnTouchListener(new DragToMove(pos));
            } else {
                tag.setOnClickListener(v -> {
                    if (mRedDotListener != null) {
                        mRedDotListener.handleAddedChannelReddot(tag, pos);
                    }
                    if (mClickListener != null) {
                        mClickListener.onAddedChannelItemClick(v, pos);
                    }
                });
            }
            mAddedViews.add(tag);
        }
        addRows(mAddedArea, mAddedViews);

        int flat = 0;
        for (GroupItem group : mGroups) {
            TextView category = new TextView(getContext());
            category.setText(group.category);
            category.setPadding(dp(12), dp(14), dp(12), dp(6));
            addView(category);
            List<BGABadgeTextView> tags = new ArrayList<>();
            for (ChannelItem item : group.channelItems) {
                BGABadgeTextView tag = tag("+ " + item.title);
                final int pos = flat++;
                if (mRedDotListener != null && mRedDotListener.showUnAddedChannelBadge(tag, pos)) {
                    tag.showCirclePointBadge();
                }
                tag.setOnClickListener(v -> addChannel(group, item, v, pos));
                tags.add(tag);
            }
            LinearLayout area = new LinearLayout(getContext());
            area.setOrientation(VERTICAL);
            addRows(area, tags);
            addView(area);
        }
    }

    private BGABadgeTextView tag(String text) {
        BGABadgeTextView tag = new BGABadgeTextView(getContext());
        tag.setText(text);
        tag.setGravity(Gravity.CENTER);
        tag.setSingleLine(true);
        tag.setBackgroundColor(Color.rgb(242, 242, 242));
        tag.setPadding(dp(4), dp(8), dp(4), dp(8));
        return tag;
    }

    private void addRows(LinearLayout area, List<? extends View> tags) {
        LinearLayout row = null;
        for (int i = 0; i < tags.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setPadding(dp(8), dp(4), dp(8), dp(4));
                area.addView(row);
            }
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            lp.setMargins(dp(4), 0, dp(4), 0);
            row.addView(tags.get(i), lp);
        }
        if (row != null) {
            for (int i = tags.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
                row.addView(new View(getContext()), new LayoutParams(0, 0, 1f));
            }
        }
    }

    private void addChannel(GroupItem group, ChannelItem item, View v, int pos) {
        if (mRedDotListener != null) {
            mRedDotListener.handleUnAddedChannelReddot((BGABadgeTextView) v, pos);
        }
        group.channelItems.remove(item);
        mAdded.add(item);
        render();
        if (mClickListener != null) {
            mClickListener.onUnAddedChannelItemClick(v, pos);
        }
    }

    /** takes the added channel at pos back into the first group */
    private void removeChannel(int pos) {
        ChannelItem item = mAdded.remove(pos);
        if (mGroups.isEmpty()) {
            GroupItem group = new GroupItem();
            group.category = "";
            mGroups.add(group);
        }
        mGroups.get(0).addChanelItem(item);
        render();
    }

    private static boolean contains(View view, float rawX, float rawY) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        Rect rect = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        return rect.contains((int) rawX, (int) rawY);
    }

    /** while editing: a tap removes the tag, a drag moves it onto another tag or out of the list */
    private class DragToMove implements OnTouchListener {
        private final int pos;
        private float downX;
        private float downY;
        private boolean dragged;

        DragToMove(int pos) {
            this.pos = pos;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragged = false;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (Math.abs(dx) > dp(8) || Math.abs(dy) > dp(8)) {
                        dragged = true;
                    }
                    v.setTranslationX(dx);
                    v.setTranslationY(dy);
                    return true;
                case MotionEvent.ACTION_UP:
                    v.setTranslationX(0);
                    v.setTranslationY(0);
                    if (!dragged) {
                        removeChannel(pos);
                        if (mClickListener != null) {
                            mClickListener.onItemDrawableClickListener(v, pos);
                        }
                        return true;
                    }
                    for (int target = 0; target < mAddedViews.size(); target++) {
                        if (target != pos && contains(mAddedViews.get(target), event.getRawX(), event.getRawY())) {
                            mAdded.add(target, mAdded.remove(pos));
                            render();
                            if (mUserActionListener != null) {
                                mUserActionListener.onMoved(pos, target, new ArrayList<>(mAdded));
                            }
                            return true;
                        }
                    }
                    int[] at = new int[2];
                    mAddedArea.getLocationOnScreen(at);
                    if (event.getRawY() > at[1] + mAddedArea.getHeight()) {
                        removeChannel(pos);
                        if (mUserActionListener != null) {
                            mUserActionListener.onSwiped(pos, v, new ArrayList<>(mAdded), unAddedChannels());
                        }
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.setTranslationX(0);
                    v.setTranslationY(0);
                    return true;
            }
            return false;
        }
    }
}
