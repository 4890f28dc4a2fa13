/*
 * Counts how many times each string occurs in a list.
 */
package com.brarevex.wg.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArrUtil {


    /**
     * 查看List<String> 是否有重复的元素,并且有多少个.
     */
    public static Map<String, Integer> frequencyOfListElements(List<String> orderCarrierIdList) {
        // A null or empty list gives null, not an empty map. Example: ["a","b","a"] gives {a=2,
        // b=1}.
        if(orderCarrierIdList== null || orderCarrierIdList.size() == 0){
            return  null;
        }
        Map<String, Integer> map = new HashMap<>();
        for (String item:orderCarrierIdList) {
            Integer count = map.get(item);
            if (count==null){
                count = 1;
            }else{
                ++count;
            }
            map.put(item,count);
        }
        return  map;
    }

}
