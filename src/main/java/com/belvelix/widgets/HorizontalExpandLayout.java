/*
 * Keeps an expand flag in step with the layout's visibility. initExpand sets both, and
 * toggleExpand flips the flag through initExpand.
 */
package com.belvelix.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A horizontal layout that is either expanded (shown) or collapsed (gone).
 */
public class HorizontalExpandLayout extends LinearLayout {
    /**
     * False until initExpand is called, whatever visibility the layout was inflated with.
     */
    private boolean expand;

    public HorizontalExpandLayout(Context context) {
        super(context);
    }

    public HorizontalExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initExpand(boolean isExpand) {
        expand = isExpand;
        // GONE also frees the layout's space, not only its drawing.
        setVisibility(isExpand ? View.VISIBLE : View.GONE);
    }

    public boolean isExpand() {
        return expand;
    }

    public void toggleExpand() {
        initExpand(!expand);
    }
}
