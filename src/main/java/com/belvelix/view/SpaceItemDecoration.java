package com.belvelix.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the items of a row: space after each item, and with includeEdge also before the
 * first; a vertical inset of top above every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mTop;
    private final int mSpace;
    private final boolean mIncludeEdge;

    public SpaceItemDecoration(int top, int space, boolean includeEdge) {
        mTop = top;
        mSpace = space;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = mIncludeEdge && position == 0 ? mSpace : 0;
        outRect.right = mSpace;
        outRect.top = mTop;
    }
}
