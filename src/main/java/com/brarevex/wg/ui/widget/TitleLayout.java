/*
 * Title bar whose content depends on the theme. The constructors inflate nothing; initView
 * inflates the blue, white or black layout and finds the back button, title and right-side
 * container, so it must run before any other method. setRightClickViews fills the right container
 * with up to three image, layout or text views that report their index when clicked. The setRight*
 * methods restyle only the first of those views.
 */
package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;

import java.util.List;

public class TitleLayout extends RelativeLayout {

    private TextView tv_back_no_arrow;
    private TextView tv_back_arrow;

    public interface OnRightClickViewsListener {
        void clickPosition( int position, View view );
    }

    private View back_view;
    private TextView tv_title;
    private LinearLayout ll_right;

    private LayoutInflater layoutInflater;

    private BaseActivity.APP_THEME theme;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No content yet; the view stays empty until initView is called.
     */
    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
    /**
     * Swaps the arrow back button for a text-only one that shows msg.
     */
    public void hideLeftViewArrow(String msg){
        tv_back_no_arrow.setVisibility( View.VISIBLE );
        tv_back_no_arrow.setText( msg );
        tv_back_arrow.setVisibility( View.GONE );
    }

    public void initView(Context context, BaseActivity.APP_THEME theme) {
        layoutInflater = LayoutInflater.from(context);
        this.theme = theme;
        // A theme other than these three inflates nothing, and the lookups below then return null.
        if(theme == BaseActivity.APP_THEME.BLUE_THEME) {
            layoutInflater.inflate(R.layout.blue_title_layout, this);
        } else if(theme == BaseActivity.APP_THEME.WHITE_THEME) {
            layoutInflater.inflate(R.layout.white_title_layout, this);
        } else if(theme == BaseActivity.APP_THEME.BLACK_THEME) {
            layoutInflater.inflate(R.layout.black_title_layout, this);
        }
        back_view = findViewById(R.id.fl_back);
        tv_back_no_arrow = findViewById( R.id.tv_back_no_arrow );
        tv_back_arrow = findViewById( R.id.tv_back_arrow );
        tv_title = findViewById( R.id.tv_title );
        ll_right = findViewById(R.id.ll_right);
    }

    public void setBackClickListener(OnClickListener listener) {
        back_view.setOnClickListener(listener);
    }

    /**
     * Each Integer is an image resource in BUTTON_IMAGE style and a layout resource otherwise.
     * Each String becomes a text view, dark grey on the white theme and white otherwise. Entries
     * of other types add no view but still use up an index.
     */
    public void setRightClickViews(BaseActivity.RIGHT_BUTTON buttonStyle, List<Object> objectList, OnRightClickViewsListener onRightClickViewsListener) {
        for(int i=0; i<objectList.size(); i++) {
            // Only indexes 0 to 2 are used; later entries are ignored.
            if(i > 2) return;
            Object object = objectList.get(i);
            View rightView = null;
            if(object instanceof Integer) {
                if(buttonStyle == BaseActivity.RIGHT_BUTTON.BUTTON_IMAGE) {
                    rightView = layoutInflater.inflate(R.layout.title_right_click_iv_view, null);
                    ((ImageView)rightView.findViewById(R.id.iv_right)).setImageResource((int)object);
                } else {
                    rightView = layoutInflater.inflate((int) object, null);
                }
            } else if(object instanceof String) {
                rightView = layoutInflater.inflate(R.layout.title_right_click_tv_view, null);
                ((TextView)rightView.findViewById(R.id.tv_right)).setText((String) object);
                ((TextView)rightView.findViewById(R.id.tv_right)).setTextColor(BaseActivity.APP_THEME.WHITE_THEME == theme ? getResources().getColor( R.color.cl_333333) : getResources().getColor(R.color.common_main_white));
            }

            if(rightView != null ) {
                // Copied into effectively final locals so the click lambda reports this entry's
                // own index and view.
                int position = i;
                View rightItemView = rightView;
                rightItemView.setOnClickListener(v -> {
                    if(onRightClickViewsListener != null) {
                        onRightClickViewsListener.clickPosition(position, rightItemView);
                    }
                });
                // Views are appended, so repeated calls add to the views already there.
                ll_right.addView(rightItemView);
            }
        }
    }

    /**
     * Targets only the first right view; if it is missing, lacks iv_right or is not an ImageView,
     * the exception is caught and printed.
     */
    public void setRightImageResource(int res) {
        try {
            View rightView = ll_right.getChildAt(0);
            ((ImageView)rightView.findViewById(R.id.iv_right)).setImageResource(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same first-view rule, applied to the text color of tv_right.
     */
    public void setRightTextColor(int color) {
        try {
            View rightView = ll_right.getChildAt(0);
            ((TextView)rightView.findViewById(R.id.tv_right)).setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The size is interpreted in sp.
     */
    public void setRightTextSize(int size) {
        try {
            View rightView = ll_right.getChildAt(0);
            ((TextView)rightView.findViewById(R.id.tv_right)).setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the title as selected, which a TextView needs for marquee scrolling when its layout
     * uses marquee ellipsizing.
     */
    public void setTitleName(String name) {
        tv_title.setText(name);
        tv_title.setSelected(true);
    }

}
