/*
 * Builds the banner in code from a ViewPager and a bottom strip holding a title and dots. setItems
 * copies the list, makes one dot per distinct item and starts the pager on index 1 when the list
 * is padded. The page listener updates the title and dots on each selection and handles
 * wrap-around once scrolling stops. A main-thread Handler runs rollRunnable, which advances one
 * page per interval while rolling is allowed and the banner is not touched; attach and detach
 * start and stop it. Tapping a picture that has a link opens that link in WebActivity.
 */
package com.brarevex.wg.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.WebActivity;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.interfac.IShowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner that pages through pictures, by itself every few seconds when allowed.
 * The callers hand over the list already padded for wrap-around: [last, 1..n, first]. The pager
 * starts on the real first item, and when it settles on one of the two copies at the ends it jumps
 * without animation to the item they copy.
 */
public class AutoRollLayout extends FrameLayout {

    /**
     * Delay in milliseconds between automatic page changes: 3 seconds.
     */
    private static final long ROLL_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final TextView tvTitle;
    private final LinearLayout llDots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The padded list as given to setItems; RollAdapter pages over all of it, while the dots cover
     * only realCount entries.
     */
    private final List<IShowItem> items = new ArrayList<>();
    private boolean allowAutoRoll;
    /**
     * Set by dispatchTouchEvent from a down event until up or cancel; rollRunnable skips its step
     * while this is true.
     */
    private boolean touching;

    private final Runnable rollRunnable = new Runnable() {
        @Override
        public void run() {
            // Only the step is skipped, not the schedule: the runnable reposts itself either way,
            // so rolling resumes within one interval after a touch ends; with 0 or 1 items there
            // is nothing to page to.
            if (allowAutoRoll && !touching && items.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            handler.postDelayed(this, ROLL_INTERVAL);
        }
    };

    public AutoRollLayout(Context context) {
        this(context, null);
    }

    public AutoRollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * density);
        bottom.setPadding(pad, pad / 2, pad, pad / 2);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        bottom.addView(tvTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        llDots = new LinearLayout(context);
        llDots.setOrientation(LinearLayout.HORIZONTAL);
        bottom.addView(llDots, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Waiting for idle lets the animation into a copy finish before the silent jump.
                // With items [C,A,B,C,A], settling on 0 (the copy of C) jumps to 3, and settling
                // on 4 (the copy of A) jumps to 1; the jump selects a new page, so onPageSelected
                // refreshes the dots. Lists of 2 or fewer are unpadded and never jump.
                if (state == ViewPager.SCROLL_STATE_IDLE && items.size() > 2) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(items.size() - 2, false);
                    } else if (current == items.size() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void setItems(List<? extends IShowItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        llDots.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // One dot per distinct item, so the copies at the ends add none; the dots get their
        // colours in showIndicator.
        for (int i = 0; i < realCount(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (6 * density), (int) (6 * density));
            lp.leftMargin = (int) (4 * density);
            llDots.addView(dot, lp);
        }
        // A new adapter discards the pages built for the previous list.
        viewPager.setAdapter(new RollAdapter());
        // Padded lists (more than 2 items) start on index 1, the real first item; shorter lists
        // start at 0.
        int start = items.size() > 2 ? 1 : 0;
        viewPager.setCurrentItem(start, false);
        showIndicator(start);
    }

    public void setAllowAutoRoll(boolean allowAutoRoll) {
        this.allowAutoRoll = allowAutoRoll;
        // Removing the pending run first keeps at most one run queued, so repeated calls do not
        // speed up the rolling.
        handler.removeCallbacks(rollRunnable);
        if (allowAutoRoll) {
            handler.postDelayed(rollRunnable, ROLL_INTERVAL);
        }
    }

    /**
     * Number of distinct items: the list minus its two wrap-around copies.
     */
    private int realCount() {
        // Example: 5 padded items give 3; lists of 2 or fewer are treated as unpadded.
        return items.size() > 2 ? items.size() - 2 : items.size();
    }

    /**
     * Maps a pager position to its dot index. With 3 real items in 5 slots, position 0 gives ((-1
     * % 3) + 3) % 3 = 2, the last dot; position 1 gives 0, and position 4 gives 0. Adding n before
     * the second modulo keeps the result non-negative, since Java's % takes the sign of the
     * dividend.
     */
    private int realIndex(int position) {
        if (items.size() <= 2) {
            return position;
        }
        int n = realCount();
        return ((position - 1) % n + n) % n;
    }

    private void showIndicator(int position) {
        if (items.isEmpty()) {
            tvTitle.setText("");
            return;
        }
        // The title is read at the padded position, whose item at either end is the copy of a real
        // one.
        tvTitle.setText(items.get(position).getTitle());
        int selected = realIndex(position);
        for (int i = 0; i < llDots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The selected dot is solid white and the others are half-transparent white; a new
            // drawable is built for each dot on every call.
            d.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            llDots.getChildAt(i).setBackground(d);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // no automatic paging while a finger is on the banner
        int action = ev.getAction();
        // Tracked here rather than in onTouchEvent because the pager and the pictures usually
        // consume the touch, while dispatch sees every event first.
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts rolling after reattach, since onDetachedFromWindow removed the pending run.
        setAllowAutoRoll(allowAutoRoll);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting runnable so it does not keep running while the view is
        // detached.
        handler.removeCallbacks(rollRunnable);
        super.onDetachedFromWindow();
    }

    private void onItemClick(IShowItem item) {
        String href = item.getHrefUrl();
        // Items without a link do nothing when tapped.
        if (!TextUtils.isEmpty(href)) {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("weburl", href);
            // A non-Activity context can start an activity only with FLAG_ACTIVITY_NEW_TASK.
            if (!(getContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
        }
    }

    private class RollAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each position gets its own new ImageView, the copies at the ends included; an empty
            // image url shows the default picture.
            IShowItem item = items.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (TextUtils.isEmpty(item.getImageUrl())) {
                imageView.setImageResource(R.drawable.ic_default_image);
            } else {
                GlideUtil.loadPic(container.getContext(), item.getImageUrl(), R.drawable.ic_default_image, imageView);
            }
            imageView.setOnClickListener(v -> onItemClick(item));
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view returned by instantiateItem, which isViewFromObject matches by
            // identity.
            container.removeView((View) object);
        }
    }
}
