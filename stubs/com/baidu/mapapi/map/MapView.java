// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapView): the view that holds a BaiduMap.
// There is no map engine and no tiles: it shows a plain background, and its BaiduMap keeps the
// overlays and centre the code gives it. The lifecycle calls have nothing to pause or free.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        }
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
