/*
 * Converts emergency-response and warning levels between display text and the numbers 1 to 4, with
 * 0 meaning none. The parse methods match by substring, and the format methods map the numbers
 * back to labels.
 */
package com.brarevex.wg.utils;

public class DisasterLevelChangeUtils {
    //应急响应等级转int
    public static int responseLevel(String responseLevel){
        // Starts at 0, so text with none of the Roman numerals Ⅰ to Ⅳ parses as none. Each numeral
        // is a single character, so "Ⅲ级" matches only the third branch and gives 3. A null
        // argument throws NullPointerException at contains.
        int level = 0;
        if (responseLevel.contains("Ⅰ")){
            level = 1;
        }else if (responseLevel.contains("Ⅱ")){
            level = 2;
        }else if (responseLevel.contains("Ⅲ")){
            level = 3;
        }else if (responseLevel.contains("Ⅳ")){
            level = 4;
        }
        return level;
    }
    //应急响应等级数字转成文字
    public static String responseLevelSting(int responseLevel){
        String levelS ="无";
        // 0 returns "无" on its own, without the "级应急响应" suffix that 1 to 4 get; for example, 2
        // gives "Ⅱ级应急响应".
        if (responseLevel == 0){
            return levelS;
        }else {
            levelS = null;
            if (responseLevel == 1){
                levelS = "Ⅰ";
            }else if (responseLevel == 2){
                levelS = "Ⅱ";
            }else if (responseLevel == 3){
                levelS = "Ⅲ";
            }else if (responseLevel == 4){
                levelS = "Ⅳ";
            }
        }
        return levelS +"级应急响应";
    }

    //预警等级转成数字
    public static int warningLeve(String warningLevel){
        // Checks the colour characters in the order red, orange, yellow, blue and stops at the
        // first match, so "红橙" gives 1; text with no colour gives 0.
        int level = 0;
        if (warningLevel.contains("红")){
            level = 1;
        }else if (warningLevel.contains("橙")){
            level = 2;
        }else if (warningLevel.contains("黄")){
            level = 3;
        }else if (warningLevel.contains("蓝")){
            level = 4;
        }
        return level;
    }
    //预警等级数字转成文字
    public static String warningLevelSting(int warningLevel){
        // Unlike the response text, colour names get no suffix: 3 gives "黄色" and 0 gives "无".
        String levelS ="无";
        if (warningLevel == 0){
            return levelS;
        }else {
            levelS = null;
            if (warningLevel == 1){
                levelS = "红色";
            }else if (warningLevel == 2){
                levelS = "橙色";
            }else if (warningLevel == 3){
                levelS = "黄色";
            }else if (warningLevel == 4){
                levelS = "蓝色";
            }
        }
        return levelS;
    }

}
