/*
 * Decodes a photo from a file path and stamps white text lines onto it: the logged-in user's name,
 * the current time, a given location and the user's enterprise name. addWaterMark decodes the file
 * and decides portrait or landscape, getMarks turns the text into one WatermarkText per line, and
 * WatermarkBuilder draws them onto the bitmap it returns. Null comes back when the context is
 * null, the path is empty, or the file does not decode.
 */
package com.brarevex.wg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.watermark.androidwm.WatermarkBuilder;
import com.watermark.androidwm.bean.WatermarkText;

import java.util.ArrayList;
import java.util.List;

/**
 * 给照片盖章
 */

public class WaterMarkUtil {

    public static Bitmap addWaterMark(Context context, String path, String address) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        // A square image has equal sides, so it counts as landscape and gets the wider landscape
        // line spacing.
        boolean orientationIsPortrait = bitmap.getHeight() > bitmap.getWidth();//当高比宽大时为竖向照片

        WatermarkBuilder watermarkBuilder = WatermarkBuilder
                .create(context, bitmap);
        watermarkBuilder.loadWatermarkTexts(getMarks(context, orientationIsPortrait, address));
        return watermarkBuilder.getWatermark().getOutputImage();
    }

    /**
     *
     * @param isPortrait true竖向照片 false 横向照片
     */
    private static List<WatermarkText> getMarks(Context context, boolean isPortrait, String address) {

        // The name and enterprise name on the stamp come from this stored user record.
        LoginRecord.object userBean = LoginUtil.getUserInfo();

        List<String> strList = new ArrayList<>();
        List<WatermarkText> markList = new ArrayList<>();
        String jianChaRen = "检查人:" + userBean.userName;
        String currentTime = "检查时间:" + DateUtil.getNowTime();

        String location = "定位:" + address;

        String enterprice = "单位名称:" + userBean.enterpriseName;

        strList.add(jianChaRen);
        strList.add(currentTime);
        // Splitting on two spaces makes exactly two parts for "定位:A  B", giving the lines "定位:A"
        // and "B" and five lines in total. One part, or three or more parts as in "定位:A  B  C",
        // keep the location as one line, giving four lines.
        if (location.split("  ").length == 2) {
            strList.add(location.split("  ")[0]);//定位以两个空格分成两行
            strList.add(location.split("  ")[1]);//定位以两个空格分成两行
        } else {
            strList.add(location);
        }
        strList.add(enterprice);



        // Y is a fraction of the image height. Portrait uses 0.81 + i*0.038 and landscape 0.64 +
        // i*0.076, so the fifth line (i=4) lands at 0.962 or 0.944.
        for (int i = 0; i < strList.size(); i++) {
            // Both branches apply the same settings, so the second location line looks exactly
            // like the other lines.
            if (strList.size() == 5 && i == 3) {//定位的第二行
                WatermarkText markText = new WatermarkText(strList.get(i));
                markText.setPositionX(0.015);//以宽度为参照收边距
                markText.setPositionY(isPortrait ? (0.81 + i * 0.038) : (0.64 + i * 0.076) );
                markText.setTextColor(context.getResources().getColor(R.color.common_main_white));
                markText.setTextFont(R.font.kt);
                markText.setTextShadow(0.25f, 0.25f, 0.25f, context.getResources().getColor(R.color.common_main_white));
                markText.setTextAlpha(255);//透明度
                markText.setTextSize(8);//字体大小
                markList.add(markText);
            } else {
                WatermarkText IdText = new WatermarkText(strList.get(i));
                IdText.setPositionX(0.015);//以宽度为参照收边距
                IdText.setPositionY(isPortrait ? (0.81 + i * 0.038) : (0.64 + i * 0.076) );
                IdText.setTextColor(context.getResources().getColor(R.color.common_main_white));
                IdText.setTextFont(R.font.kt);
                IdText.setTextShadow(0.25f, 0.25f, 0.25f, context.getResources().getColor(R.color.common_main_white));
                IdText.setTextAlpha(255);//透明度
                IdText.setTextSize(8);//字体大小
                markList.add(IdText);
            }
        }

        return markList;
    }

}
