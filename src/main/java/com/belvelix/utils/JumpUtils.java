package com.belvelix.utils;

import com.belvelix.activity.NewsProduct2Activity;
import com.belvelix.activity.VideoNewActivity;

/**
 * The self-fetching screen for a special's work_off (they take "specialId" and "work_off"):
 * 10 the product video, any video type (4, 5, 9, 11, 12) the player.
 */
public class JumpUtils {

    public static Class getClsFromType(String workOff) {
        if ("10".equals(workOff)) {
            return NewsProduct2Activity.class;
        }
        return VideoNewActivity.class;
    }
}
