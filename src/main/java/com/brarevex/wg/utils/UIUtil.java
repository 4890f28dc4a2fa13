/*
 * Converts between dp and pixels using the display density from the application context. It also
 * applies saved menu settings from SPUtil to matching rows of menu text views and cards.
 */
package com.brarevex.wg.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.config.BaseApplication;

import java.util.List;

public class UIUtil {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(double dpValue) {
        double scale = getDensity();
        // Adding 0.5 before the cast rounds positive values to the nearest whole pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, cast to 28.
        return (int) (dpValue * scale + 0.5);
    }

    private static float getDensity() {
        Resources resources = BaseApplication.getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }

    public static int getDpi(Activity context) {
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Density is relative to 160 dpi, so a density of 2.75 gives 440.
        return (int) (metrics.density * 160f);
    }

    public static int getSW(Activity context) {
        int dpi = getDpi(context);
        // Converts the ScreenUtil width from pixels to dp with integer division: 1080 * 160 / 440
        // = 392.
        return ScreenUtil.getScreenWid() * 160 / dpi;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static  int px2dip(int pxValue) {
        float scale = getDensity();
        // Uses the same rounding as dip2px: 100 px at density 2.75 gives 36.36 + 0.5, cast to 36.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Index i must refer to the same item in menus, textViews and cardViews. Shorter lists throw
     * inside the try, so earlier items keep their updates and later ones stay untouched.
     */
    public static void updateMenu(List<CardView> cardViews,List<TextView> textViews,String[] menus){
        try {
            for (int i=0;i<menus.length;++i){
                textViews.get(i).setText(menus[i]);
            }
            String user_app_menu = SPUtil.getString("user_app_menu");
            String user_app_menu_display = SPUtil.getString("user_app_menu_display");
            // With no saved menu, every text shows its default name and card visibility is left
            // unchanged. Saved display names are used only when their count matches the saved menu
            // list.
            if (!TextUtils.isEmpty(user_app_menu)){
                String[] menu_origins = user_app_menu.split(",");
                String[] menu_display;
                if (!TextUtils.isEmpty(user_app_menu_display)){
                    menu_display = user_app_menu_display.split(",");
                    if (menu_display.length!=menu_origins.length){
                        menu_display = menu_origins;
                    }
                }else {
                    menu_display = menu_origins;
                }

                // A default name found in the saved list takes the display name at the same index
                // and its card is shown; otherwise its card is hidden. Example: saved "A,B",
                // display "X,Y" and menus {"B","C"} give a first text of Y and hide the second
                // card.
                for (int i=0;i<menus.length;++i){
                    boolean hasItem = false;
                        for (int j=0;j<menu_origins.length;++j){
                        if (TextUtils.equals(menu_origins[j],menus[i])){
                            textViews.get(i).setText(menu_display[j]);
                            hasItem = true;
                            break;
                        }
                    }
                    cardViews.get(i).setVisibility(hasItem?View.VISIBLE:View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
