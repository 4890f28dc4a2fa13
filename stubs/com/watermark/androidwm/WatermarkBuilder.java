// Stand-in for androidwm (com.watermark.androidwm.WatermarkBuilder): gathers a background bitmap
// and the watermark texts to draw on it.
package com.watermark.androidwm;

import android.content.Context;
import android.graphics.Bitmap;

import com.watermark.androidwm.bean.WatermarkText;

import java.util.ArrayList;
import java.util.List;

public class WatermarkBuilder {
    private final Context context;
    private final Bitmap backgroundImg;
    private final List<WatermarkText> watermarkTexts = new ArrayList<>();

    private WatermarkBuilder(Context context, Bitmap backgroundImg) {
        this.context = context;
        this.backgroundImg = backgroundImg;
    }

    public static WatermarkBuilder create(Context context, Bitmap backgroundImg) {
        return new WatermarkBuilder(context, backgroundImg);
    }

    public WatermarkBuilder loadWatermarkTexts(List<WatermarkText> texts) {
        watermarkTexts.addAll(texts);
        return this;
    }

    public Watermark getWatermark() {
        return new Watermark(context, backgroundImg, watermarkTexts);
    }
}
