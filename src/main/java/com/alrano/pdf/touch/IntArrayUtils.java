package com.alrano.pdf.touch;

import java.util.ArrayList;
import java.util.List;

public class IntArrayUtils {

    /**
     * returns array containing group numbers corresponding to
     * each element; counts start from 0; equal elements can be separated
     */
    public static int[] groupIndices(int[] a) {

        int[] group = new int[a.length];

        if (a.length == 0) {
            return group;
        }

        int groupNumber = 0;
        group[0] = groupNumber;

        // in case of [1, 2, 2, 3, 4, ...]
        // group:   [0, 1, 1, 2, 3, ...]
        for (int i = 1; i < a.length; i++) {
            // Only a change from the previous element opens a new group, so [5, 5, 3, 5] gives [0,
            // 0, 1, 2].
            if (a[i] != a[i - 1]) {
                groupNumber++;
            }
            group[i] = groupNumber;
        }

        return group;
    }

    /**
     * eliminates consecutive (!) equal elements:
     * [1, 1, 2, 2, 2, 3, 6, 4, 5, 5, 5] -> [1, 2, 3, 6, 4, 5]
     */
    public static int[] removeConsecutiveDuplicates(int[] a) {

        List<Integer> itemList = new ArrayList<>();
        // prev starts at -1, so a leading -1 is dropped: [-1, -1, 2] gives [2].
        int prev = -1;

        for (int i : a) {
            if (prev != i) {
                itemList.add(i);
            }
            prev = i;
        }

        int[] items = new int[itemList.size()];
        for (int i = 0; i < itemList.size(); i++) {
            items[i] = itemList.get(i);
        }

        return items;
    }
}
