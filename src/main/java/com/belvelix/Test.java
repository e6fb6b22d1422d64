/*
 * Two standalone routines: main moves every '*' in a fixed string to the front while the other
 * characters keep their order, and removeRepeat returns the distinct values of an int array in
 * order of first appearance.
 */
package com.belvelix;

import java.util.ArrayList;
import java.util.List;

public abstract class Test {

    // 把所有 '*' 移到字符串前面，其余字符保持原顺序
    public static void main(String[] args) {
        String str = new String("*abc**gfe***xyz*");
        StringBuilder stars = new StringBuilder();
        StringBuilder others = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '*') {
                stars.append(c);
            } else {
                others.append(c);
            }
        }
        // Appending the non-star characters after the stars gives, for "*abc**gfe***xyz*", seven
        // stars followed by "abcgfexyz".
        System.out.println(stars.append(others).toString());
    }

    //    去重
    public static int[] removeRepeat(int[] nums) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < nums.length; i++) {
            // contains scans the boxed list linearly, so the loop is quadratic; for [3,1,3,2,1]
            // the result is [3,1,2].
            if (!list.contains(nums[i])) {
                list.add(nums[i]);
            }
        }
        int[] nums1 = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            nums1[i] = (int) list.get(i);
        }
        return nums1;
    }

}
