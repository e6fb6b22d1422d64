/*
 * Shows a string as a row of per-character TextViews inside a LinearLayout, with a spacer view
 * inflated between neighbouring characters. The three constructors only store the context that
 * setText later uses for inflation.
 */
package com.belvelix.third.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvelix.third.R;

/**
 * 带分隔符效果的文本
 */
public class NumberTextLayout extends LinearLayout {
    /**
     * Used by setText to get a LayoutInflater for both item layouts.
     */
    private Context mContext;

    public NumberTextLayout(Context context) {
        super(context);
        mContext = context;
    }

    public NumberTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public NumberTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Adds one TextView per character, with a spacer between neighbours. "123" adds five views.
     * The characters of an earlier call are removed first.
     */
    public void setText(String text) {
        // A null string leaves the current children in place. An empty string removes them all and
        // adds nothing.
        if (text == null) {
            return;
        }
        removeAllViews();
        char[] textArr = text.toCharArray();

        for(int i = 0;i < textArr.length;i++){
            // Both views are inflated without a parent, so the layout_* attributes on the item XML
            // roots are ignored, and addView gives them default LinearLayout params.
            TextView number = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_number_text,null);
            TextView empty = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_number_empty,null);
            number.setText(String.valueOf(textArr[i]));
            addView(number);
            // The spacer is skipped after the last character, so n characters produce 2n−1
            // children.
            if(i != textArr.length-1){
                addView(empty);
            }
        }
        invalidate();
    }
}
