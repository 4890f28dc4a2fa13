/*
 * A pull-to-refresh header for the SmartRefreshLayout library, made of an arrow image and a label
 * showing the last refresh time. initView inflates the layout and reads the ClassicsHeader
 * attributes. It also loads the last time, either from SharedPreferences keyed by the context's
 * class name or from the current clock, and builds the spin and finish animations. The refresh
 * layout then drives the header through onInitialized, onMoving, onStateChanged and onFinish.
 * isFreshing is shared between onStateChanged and onMoving, so drag rotation stops while the spin
 * animation runs. The setters return this so calls can be chained.
 */
package com.brarevex.wg.ui.widget.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarevex.wg.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.common.util.DensityUtil;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

/**
 *  重写以支持历史更新时间
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class PinWheelHeader extends RelativeLayout implements RefreshHeader {

    // Pattern read by every constructor when it builds mFormat; because the field is public static
    // and not final, changing it affects only headers constructed afterwards.
    public static String REFRESH_HEADER_LAST_TIME = "yyyy/MM/dd HH:mm:ss";

    protected TextView mLastUpdateText;
    protected ImageView mArrowView;


    protected int mBackgroundColor;
    // Preference key; on the preference path initView appends the context's class name, so each
    // hosting class keeps its own stored time, for example the prefix followed by a class name
    // ending in MainActivity.
    protected String KEY_LAST_UPDATE_TIME = "上次更新";
    // Stays null unless initView takes the preference path; setLastUpdateTime writes to storage
    // only while it is non-null.
    protected SharedPreferences mShared;
    protected Date mLastTime;
    protected DateFormat mFormat;
    protected RefreshKernel mRefreshKernel;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    // Milliseconds returned from onFinish to the refresh layout; it defaults to 500 and
    // srlFinishDuration or setFinishDuration can replace it.
    protected int mFinishDuration = 500;
    protected boolean mEnableLastTime = true;//允许显示刷新时间
    protected AnimationDrawable frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.refresh);
    protected AnimationDrawable frameAnim2 = (AnimationDrawable) getResources().getDrawable(R.drawable.refresh_end);
    // The same Matrix instance is the arrow's image matrix: onMoving writes a rotation into it,
    // and resetMatrixAnim resets it to identity.
    private Matrix mHeaderImageMatrix;
    // Centre of the arrow drawable's intrinsic size, rounded; a drawable 25 px wide gives 12.5,
    // which rounds to 13.
    private float mRotationPivotX, mRotationPivotY;
    private Animation animationFresh;
    private Animation animationEnd;
    // Set on RefreshReleased and cleared on RefreshFinish; while it is true, onMoving leaves the
    // matrix alone so dragging does not add to the spin.
    private boolean isFreshing = false;

    public PinWheelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mFormat must exist before initView runs, because initView calls setLastUpdateTime, which
        // formats the date with it; each constructor keeps this order.
        mFormat = new SimpleDateFormat(REFRESH_HEADER_LAST_TIME, Locale.CHINA);
        initView(context, attrs);
    }

    public PinWheelHeader(Context context) {
        super(context);
        mFormat = new SimpleDateFormat(REFRESH_HEADER_LAST_TIME, Locale.CHINA);
        initView(context, null);

    }

    public PinWheelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFormat = new SimpleDateFormat(REFRESH_HEADER_LAST_TIME, Locale.CHINA);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PinWheelHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mFormat = new SimpleDateFormat(REFRESH_HEADER_LAST_TIME, Locale.CHINA);
        initView(context, attrs);
    }

    // The order matters: the layout must be inflated before findViewById, and the attributes are
    // read before the label's visibility and text size are applied.
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.pin_wheel_header_layout, this);
        mLastUpdateText = findViewById(R.id.mLastUpdateText);
        mArrowView = findViewById(R.id.mArrowView);
        @SuppressLint("Recycle")
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);
        mFinishDuration = ta.getInt(R.styleable.ClassicsHeader_srlFinishDuration, mFinishDuration);
        mEnableLastTime = ta.getBoolean(R.styleable.ClassicsHeader_srlEnableLastTime, mEnableLastTime);
        // The stored attribute is used as an index into SpinnerStyle.values. A value outside that array throws
        // ArrayIndexOutOfBoundsException.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsHeader_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // Applies the srlEnableLastTime choice at once; onStateChanged reapplies it in the None
        // state.
        mLastUpdateText.setVisibility(mEnableLastTime ? VISIBLE : GONE);

        mHeaderImageMatrix = new Matrix();
        mArrowView.setImageMatrix(mHeaderImageMatrix);
        // Reads the drawable that the inflated layout placed in the arrow view, so the pivot
        // follows that image's intrinsic size.
        mRotationPivotX = Math.round(mArrowView.getDrawable().getIntrinsicWidth() / 2f);
        mRotationPivotY = Math.round(mArrowView.getDrawable().getIntrinsicHeight() / 2f);


        {
            // An explicit srlTextSizeTime is applied in raw pixels; otherwise the label uses 14
            // through the single-argument setTextSize, which is scaled pixels.
            if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTime)) {
                mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTime, DensityUtil.dip2px(12)));
            } else {
                mLastUpdateText.setTextSize(14);
            }
        }
        {
            // A colour of 0 counts as not given. With both colours set, both are passed on; with
            // only the primary colour, setPrimaryColors derives the accent; with only the accent,
            // 0 is passed as the primary colour.
            int primaryColor = ta.getColor(R.styleable.ClassicsHeader_srlPrimaryColor, 0);
            int accentColor = ta.getColor(R.styleable.ClassicsHeader_srlAccentColor, 0);
            if (primaryColor != 0) {
                if (accentColor != 0) {
                    setPrimaryColors(primaryColor, accentColor);
                } else {
                    setPrimaryColors(primaryColor);
                }
            } else if (accentColor != 0) {
                setPrimaryColors(0, accentColor);
            }
        }


        // Recycled after the last attribute read.
        ta.recycle();

        // When the context is a FragmentActivity that already hosts fragments, the label shows the
        // current time and the preference setup below is skipped on that path:
        // mShared stays null, so the time is never stored. animationFresh and animationEnd are
        // built on both paths.
        boolean hostsFragments = false;
        // Throwable is caught, so any failure in the fragment lookup leaves hostsFragments false
        // and falls through to the preference path.
        try {
            if (context instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                if (manager != null) {
                    List<Fragment> fragments = manager.getFragments();
                    if (fragments != null && fragments.size() > 0) {
                        setLastUpdateTime(new Date());
                        hostsFragments = true;
                    }
                }
            }
        } catch (Throwable e) {

            e.printStackTrace();
        }


        if (!hostsFragments) {
            KEY_LAST_UPDATE_TIME += context.getClass().getName();
            mShared = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
            // Without a stored value the current time is used; because mShared is already set,
            // setLastUpdateTime immediately writes that time back under the key.
            setLastUpdateTime(new Date(mShared.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())));
        }

        // Turns 360 degrees about the view's centre every 500 ms at constant speed and repeats
        // until cleared, either by resetMatrixAnim or by animationEnd replacing it.
        RotateAnimation mHeaderProgressBarRotation = new RotateAnimation(
                0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mHeaderProgressBarRotation.setInterpolator(new LinearInterpolator());
        mHeaderProgressBarRotation.setDuration(500);
        mHeaderProgressBarRotation.setRepeatMode(Animation.RESTART);
        mHeaderProgressBarRotation.setRepeatCount(Animation.INFINITE);
        mHeaderProgressBarRotation.setFillAfter(true);
        animationFresh = mHeaderProgressBarRotation;


        // Spins and shrinks from full size to zero about the centre; the set applies its 400 ms
        // duration to both children.
        RotateAnimation mHeaderProgressBarRotation1 = new RotateAnimation(
                0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.f, 0.f, 1.f, 0.f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // false means the child animations do not share the set's interpolator; fillAfter keeps
        // the arrow at zero scale until clearAnimation runs in the None state.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(mHeaderProgressBarRotation1);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(true);
        animationSet.setDuration(400);
        animationEnd = animationSet;


    }

    public ImageView getArrowView() {
        return mArrowView;
    }

    public TextView getLastUpdateText() {
        return mLastUpdateText;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return this.mSpinnerStyle;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int footerHeight, int extendHeight) {


    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int footerHeight, int extendHeight) {

    }

    // Only a successful refresh records a new time; the returned duration is how long the layout
    // keeps the header in its finished state.
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (success) {//成功
            setLastUpdateTime(new Date());
        }
        return mFinishDuration;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None has no break and falls through into PullDownToRefresh, so it clears the shrink
        // animation, restores the label hidden by Loading, and then shows the arrow again.
        switch (newState) {
            case None:
                mLastUpdateText.setVisibility(mEnableLastTime ? VISIBLE : GONE);
                mArrowView.clearAnimation();
                // 继续执行下拉状态的处理
            case PullDownToRefresh:
                mArrowView.setVisibility(VISIBLE);

                break;
            case RefreshReleased:
                isFreshing = true;
                // Resets the drag rotation first, so the spin starts from the arrow's upright
                // image instead of adding to a leftover matrix angle.
                resetMatrixAnim();
                mArrowView.startAnimation(animationFresh);
                break;
            case RefreshFinish:
                isFreshing = false;
                mArrowView.startAnimation(animationEnd);
                break;
            case Loading:
                // Loading hides the arrow and the label; they come back only through the None
                // case.
                mArrowView.setVisibility(GONE);
                mLastUpdateText.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {//初始化
        // The kernel is kept for the later background and remeasure requests; mBackgroundColor is
        // still 0 if no primary colour was set before this call.
        mRefreshKernel = kernel;
        mRefreshKernel.requestDrawBackgroundFor(this, mBackgroundColor);
    }

    // Stops any running animation and returns the image matrix to identity; the null check covers
    // calls made before initView has created the matrix.
    protected void resetMatrixAnim() {
        mArrowView.clearAnimation();
        if (mHeaderImageMatrix != null) {
            mHeaderImageMatrix.reset();
            mArrowView.setImageMatrix(mHeaderImageMatrix);
        }
    }

    @Override
    @SuppressLint("ResourceType")
    @SuppressWarnings("deprecation")
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // percent is the drag distance as a fraction of the header height: 0.25 gives 90 degrees,
        // 1.0 gives a full turn, and overscroll beyond 1 keeps turning.
        if (isDragging && !isFreshing) {
            //按下拉比例旋转箭头
            mHeaderImageMatrix.setRotate(360 * percent, mRotationPivotX, mRotationPivotY);
            mArrowView.setImageMatrix(mHeaderImageMatrix);
        }
    }

    /**
     * 设置最后一次更新日期
     */
    @SuppressLint("SetTextI18n")
    public PinWheelHeader setLastUpdateTime(Date time) {
        // Updates the label with the shared prefix and mFormat; storage is skipped when there is
        // no preference store or inside the layout editor, and apply() writes asynchronously.
        mLastTime = time;
        mLastUpdateText.setText("上次更新" + " " + mFormat.format(mLastTime));
        if (mShared != null && !isInEditMode()) {
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.getTime()).apply();
        }
        return this;
    }

    /**
     * 设置指示器
     */
    public PinWheelHeader setArrowDrawable(Drawable drawable) {
        mArrowView.setImageDrawable(drawable);
        return this;
    }

    /**
     * 设置指示器
     */
    public PinWheelHeader setArrowBitmap(Bitmap bitmap) {
        mArrowView.setImageBitmap(bitmap);
        return this;
    }

    public PinWheelHeader setProgressBitmap(Bitmap bitmap) {
        return this;
    }

    public PinWheelHeader setProgressDrawable(Drawable drawable) {
        return this;
    }

    public PinWheelHeader setProgressResource(@DrawableRes int resId) {
        return this;
    }

    public PinWheelHeader setArrowResource(@DrawableRes int resId) {
        mArrowView.setImageResource(resId);
        return this;
    }

    public PinWheelHeader setDrawableSizePx(int size) {
        ViewGroup.LayoutParams lpArrow = mArrowView.getLayoutParams();
        mArrowView.setLayoutParams(lpArrow);

        return this;
    }

    public PinWheelHeader setDrawableSize(float size) {
        // Converts dp to pixels with DensityUtil before delegating.
        return setDrawableSizePx(DensityUtil.dip2px(size));
    }

    public PinWheelHeader setDrawableProgressSizePx(int size) {
        return this;
    }

    // Both width and height are replaced with the same pixel size, so the arrow becomes square.
    public PinWheelHeader setDrawableArrowSizePx(int size) {
        ViewGroup.LayoutParams lpArrow = mArrowView.getLayoutParams();
        lpArrow.width = size;
        lpArrow.height = size;
        mArrowView.setLayoutParams(lpArrow);
        return this;
    }

    public PinWheelHeader setDrawableProgressSize(float size) {
        return setDrawableProgressSizePx(DensityUtil.dip2px(size));
    }

    public PinWheelHeader setDrawableArrowSize(float size) {
        // Converts dp to pixels, then sets the arrow's square size.
        return setDrawableArrowSizePx(DensityUtil.dip2px(size));
    }

    public PinWheelHeader setDrawableMarginRightPx(int px) {
        ViewGroup.MarginLayoutParams lpArrow = (MarginLayoutParams) mArrowView.getLayoutParams();

        mArrowView.setLayoutParams(lpArrow);
        return this;
    }

    public PinWheelHeader setDrawableMarginRight(float dp) {
        return setDrawableMarginRightPx(DensityUtil.dip2px(dp));
    }

    public PinWheelHeader setTextSizeTitle(float size) {
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    public PinWheelHeader setTextSizeTitle(int unit, float size) {
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    public PinWheelHeader setAccentColor(@ColorInt int accentColor) {
        return this;
    }

    // The single-argument setTextSize treats size as scaled pixels; the kernel is then asked to
    // remeasure because the label height may change.
    public PinWheelHeader setTextSizeTime(float size) {
        mLastUpdateText.setTextSize(size);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return this;
    }

    public PinWheelHeader setTextSizeTime(int unit, float size) {
        mLastUpdateText.setTextSize(unit, size);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return this;
    }


    public PinWheelHeader setTextTimeMarginTop(float dp) {
        return setTextTimeMarginTopPx(DensityUtil.dip2px(dp));
    }

    public PinWheelHeader setTextTimeMarginTopPx(int px) {
        // The cast requires the label's parent to supply MarginLayoutParams.
        MarginLayoutParams lpTime = (MarginLayoutParams) mLastUpdateText.getLayoutParams();
        lpTime.topMargin = px;
        mLastUpdateText.setLayoutParams(lpTime);
        return this;
    }

    /**
     * 设置时间格式
     */
    public PinWheelHeader setTimeFormat(DateFormat format) {
        mFormat = format;
        mLastUpdateText.setText(mFormat.format(mLastTime));
        return this;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // The first colour becomes the background unless the current background is a
        // BitmapDrawable. A second colour, if given, is the accent; otherwise the accent is
        // derived, so opaque white maps to 0xff666666 and every other colour maps to opaque white.
        if (colors.length > 0) {
            if (!(getBackground() instanceof BitmapDrawable)) {
                setPrimaryColor(colors[0]);
            }
            if (colors.length > 1) {
                setAccentColor(colors[1]);
            } else {
                setAccentColor(colors[0] == 0xffffffff ? 0xff666666 : 0xffffffff);
            }
        }
    }

    public PinWheelHeader setPrimaryColor(@ColorInt int primaryColor) {
        // The colour is stored so that onInitialized can pass it to a kernel attached later; if a
        // kernel is already attached, it is asked to draw the background now.
        mBackgroundColor = primaryColor;
        setBackgroundColor(mBackgroundColor);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestDrawBackgroundFor(this, mBackgroundColor);
        }
        return this;
    }

    public PinWheelHeader setPrimaryColorId(@ColorRes int colorId) {
        // Resolves the colour resource with ContextCompat before applying it as the primary
        // colour.
        setPrimaryColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    public PinWheelHeader setAccentColorId(@ColorRes int colorId) {
        setAccentColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    public PinWheelHeader setSpinnerStyle(SpinnerStyle mSpinnerStyle) {
        // The layout reads the style only through getSpinnerStyle, so the new value takes effect
        // whenever the layout next queries it.
        this.mSpinnerStyle = mSpinnerStyle;
        return this;
    }

    public PinWheelHeader setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    public PinWheelHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        // Showing or hiding the label changes the header height, so an attached kernel is asked to
        // remeasure.
        mLastUpdateText.setVisibility(enable ? VISIBLE : GONE);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestRemeasureHeightFor(this);
        }
        return this;
    }


}
