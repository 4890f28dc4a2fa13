package com.brarevex.wg.utils;

import android.text.TextUtils;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;

/**
 * Maps the hidden-danger level (dangerLevel) and the risk level (riskPointLevel, 1 to 4, red to
 * blue) between their numbers and their labels.
 */
public class LevelUtil {

    private static final String[][] LEVEL_WORDS = {
            {"1", "Ⅰ", "I", "一", "A", "重大", "红"},
            {"2", "Ⅱ", "II", "二", "B", "较大", "橙"},
            {"3", "Ⅲ", "III", "三", "C", "一般", "黄"},
            {"4", "Ⅳ", "IV", "四", "D", "低", "蓝"}};

    // 隐患等级 0 一般隐患 1 重大隐患 2 疑似重大隐患 3 其他日常管理
    public static String getRiskType(int dangerLevel) {
        switch (dangerLevel) {
            case 0:
                return "一般隐患";
            case 1:
                return "重大隐患";
            case 2:
                return "疑似重大隐患";
            default:
                return "其他日常管理";
        }
    }

    // 风险等级 1-4 转为 Config.COMMON_DANGER_LIST 中的名称，其他值为空
    public static String getDangerNumToLmType(int level) {
        if (level >= 1 && level <= Config.COMMON_DANGER_LIST.size()) {
            return Config.COMMON_DANGER_LIST.get(level - 1);
        }
        return "";
    }

    /**
     * Risk level number of a label from COMMON_DANGER_LIST, or of a level text such as "Ⅰ", "一级",
     * "2", "B级", "重大风险" or "红色". Anything else gives 0.
     */
    public static int getDangerLmToNumType(String label) {
        if (TextUtils.isEmpty(label)) {
            return 0;
        }
        String text = label.trim().replace("级", "").replace("风险", "").replace("色", "");
        for (int i = 0; i < LEVEL_WORDS.length; i++) {
            for (String word : LEVEL_WORDS[i]) {
                if (word.equalsIgnoreCase(text)) {
                    return i + 1;
                }
            }
        }
        return 0;
    }

    // 同 getDangerLmToNumType，用于带"级"的评估结果及风险点的 riskLevel
    public static int getDangerLmToNumType1(String label) {
        return getDangerLmToNumType(label);
    }

    // 风险点等级图标，无法识别的等级用 4 级图标
    public static int getImgResourceByStr(String riskLevel) {
        switch (getDangerLmToNumType(riskLevel)) {
            case 1:
                return R.drawable.ic_lv1;
            case 2:
                return R.drawable.ic_lv2;
            case 3:
                return R.drawable.ic_lv3;
            default:
                return R.drawable.ic_lv4;
        }
    }
}
