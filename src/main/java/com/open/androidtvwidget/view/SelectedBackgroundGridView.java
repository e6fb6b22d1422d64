/*
 * A GridView that marks the selected item with a drawable from its styled attributes when the grid
 * loses focus, and clears that mark when focus returns. onFocusChanged drives updateItemBg, which
 * works on visible child indexes. A selection position is therefore converted by subtracting the
 * first visible position. On regaining focus the grid can also jump to the first item.
 */
package com.open.androidtvwidget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.belvelix.R;

public class SelectedBackgroundGridView extends GridView {

    /**
     * Read from index 0 of the SelectedBackgroundGridView styleable; it stays null when the
     * attribute is not set.
     */
    private Drawable mFocusLostDrawable = null;
    private boolean mSelectFirstOnFocused = true;

    public SelectedBackgroundGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SelectedBackgroundGridView);
        mFocusLostDrawable = styledAttrs.getDrawable(0);
        styledAttrs.recycle();
    }

    public boolean isSelectFirstOnFocused() {
        return mSelectFirstOnFocused;
    }

    public void setSelectFirstOnFocused(boolean selectFirstOnFocused) {
        mSelectFirstOnFocused = selectFirstOnFocused;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (!gainFocus) {
            // loss focus
            int sel = this.getSelectedItemPosition();
            // Converts the adapter position to a child index: selection 7 with first visible 4
            // marks child 3. With no selection (-1) the index is negative, so every background is
            // cleared.
            updateItemBg(sel - this.getFirstVisiblePosition());
        } else {
            // gain focus
            updateItemBg(-1);
            // Defaults to true; setSelectFirstOnFocused(false) keeps the previous selection
            // instead.
            if (this.getCount() > 0 && mSelectFirstOnFocused) {
                this.setSelection(0);
            }
        }
    }

    /**
     * selectItemID 可见范围内itemID
     */
    protected void updateItemBg(int selectItemID) {
        // A negative index clears every visible child. An index at or past the child count matches
        // no child, so all backgrounds are cleared in that case too.
        if (selectItemID < 0) {
            for (int i = 0; i <= this.getChildCount() - 1; i++) {
                View gg = this.getChildAt(i);
                gg.setBackgroundResource(android.R.color.transparent);
            }
        } else {
            for (int i = 0; i <= this.getChildCount() - 1; i++) {
                View gg = this.getChildAt(i);
                if (i == selectItemID) {
                    gg.setBackgroundDrawable(mFocusLostDrawable);
                } else {
                    gg.setBackgroundResource(android.R.color.transparent);
                }
            }
        }
    }
}
