/*
 * Adds nothing to HorizontalGridView beyond the three standard view constructors, so it lays out,
 * scrolls and handles focus as the leanback grid does.
 */
package com.belvelix.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

/**
 * The leanback horizontal grid of a tab's bottom row (fragment_content).
 */
public class TabHorizontalGridView extends HorizontalGridView {

    public TabHorizontalGridView(Context context) {
        super(context);
    }

    public TabHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabHorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
