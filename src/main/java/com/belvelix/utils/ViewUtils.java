/*
 * Walks a view tree depth first. It detaches each background drawable from its view and empties
 * every group once its children are done.
 */
package com.belvelix.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/** Frees a finished screen's drawables: callbacks and backgrounds are dropped down the tree. */
public class ViewUtils {

    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because its removeAllViews throws. Its children are left as they
        // are.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
            group.removeAllViews();
        }
    }
}
