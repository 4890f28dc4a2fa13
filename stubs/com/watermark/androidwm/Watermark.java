// Stand-in for androidwm (com.watermark.androidwm.Watermark): draws the watermark texts onto a
// copy of the background bitmap.
package com.watermark.androidwm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.watermark.androidwm.bean.WatermarkText;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each text once, unrotated, straight onto the copy, while the library renders each text to
 * its own bitmap and can rotate and tile it.
 */
public class Watermark {
    private final Context context;
    private final Bitmap backgroundImg;
    private final List<WatermarkText> watermarkTexts;
    private Bitmap outputImage;

    Watermark(Context context, Bitmap backgroundImg, List<WatermarkText> watermarkTexts) {
        this.context = context;
        this.backgroundImg = backgroundImg;
        this.watermarkTexts = new ArrayList<>(watermarkTexts);
    }

    /** the background with every text drawn on it */
    public Bitmap getOutputImage() {
        if (outputImage == null && backgroundImg != null) {
            outputImage = backgroundImg.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(outputImage);
            int width = outputImage.getWidth();
            int height = outputImage.getHeight();
            for (WatermarkText text : watermarkTexts) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(text.getTextColor());
                paint.setAlpha(text.getTextAlpha());
                paint.setTextSize((float) (text.getTextSize() * width / 200.0));
                paint.setTypeface(font(text.getTextFont()));
                if (text.getTextShadowBlurRadius() > 0) {
                    paint.setShadowLayer(text.getTextShadowBlurRadius(), text.getTextShadowXOffset(),
                            text.getTextShadowYOffset(), text.getTextShadowColor());
                }
                float x = (float) (text.getPositionX() * width);
                float y = (float) (text.getPositionY() * height) - paint.ascent();
                canvas.drawText(text.getText(), x, y, paint);
            }
        }
        return outputImage;
    }

    private Typeface font(int fontRes) {
        if (fontRes != 0 && context != null) {
            try {
                Typeface typeface = ResourcesCompat.getFont(context, fontRes);
                if (typeface != null) {
                    return typeface;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return Typeface.DEFAULT;
    }
}
