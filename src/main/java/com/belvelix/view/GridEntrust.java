/*
 * Spaces the items of a grid-managed RecyclerView and paints the inherited mDivider drawable into
 * those gaps. getItemOffsets reserves leftRight and topBottom pixels around each item, adding an
 * edge gap for the first line and for the last span of each line. onDraw then walks the attached
 * children and fills the gaps between lines and between spans. Both methods cast the layout
 * manager to GridLayoutManager and read span size and index from it, with a vertical branch and a
 * mirrored horizontal one.
 */
package com.belvelix.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridEntrust extends SpacesItemDecorationEntrust {
    public GridEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    /**
     * Strips are painted beneath the items in the RecyclerView's own coordinates. With no drawable
     * or no attached children there is nothing to draw.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();

        if (mDivider == null
                || layoutManager.getChildCount() == 0)
            return;

        final int spanCount = layoutManager.getSpanCount();

        final int childCount = parent.getChildCount();

        // StaggeredGridLayoutManager.VERTICAL has the same value as GridLayoutManager's vertical
        // orientation, so this branch handles rows laid out top to bottom.
        if (layoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);

                final RecyclerView.LayoutParams lp1 = (RecyclerView.LayoutParams) child.getLayoutParams();

                int adapterPosition = parent.getChildAdapterPosition(child);
                int spanSize = lookup.getSpanSize(adapterPosition);
                int spanIndex = lookup.getSpanIndex(adapterPosition, layoutManager.getSpanCount());

                //vertical & grid
                float v_left = (layoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                // Half of the decoration size minus the strip thickness, computed in int so it
                // truncates. For example, a decoration of 20 with a thickness of 10 gives (21 -
                // 10) / 2 = 5, and strips are shifted by this to sit inside the gap.
                float v_top = (layoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;

                // With spanCount 3, position 1 with span 2 gives 3 <= 3 and counts as the first
                // row, while position 3 with span 1 gives 4 and does not.
                boolean isFirstSpan = adapterPosition + spanSize <= layoutManager.getSpanCount();
                // Only a row-start item below the first row draws the line above its row, and that
                // line spans the whole width, so each line is painted once.
                if (!isFirstSpan && spanIndex == 0) {
                    int v_l = (int) layoutManager.getLeftDecorationWidth(child);
                    int v_r = (int) (parent.getWidth() - layoutManager.getLeftDecorationWidth(child));
                    int v_t = (int) (child.getTop() - v_top) - topBottom;
                    int v_b = v_t + topBottom;
                    mDivider.setBounds(v_l, v_t, v_r, v_b);
                    mDivider.draw(c);
                }

                // An item ending at the last span has no neighbour to its right, so only the other
                // items draw a vertical strip after themselves.
                boolean isLastSpan = spanIndex + spanSize == spanCount;
                if (!isLastSpan) {
                    int h_l = (int) (child.getRight() + v_left);
                    int h_r = h_l + leftRight;
                    int h_t = (child.getTop());
                    // Below the first row the strip is raised by v_top so it joins the line above.
                    if (adapterPosition + spanSize - 1 >= spanCount) {
                        h_t = (int) (h_t - v_top);
                    }
                    int h_b = (int) (child.getBottom() + v_top);
                    mDivider.setBounds(h_l, h_t, h_r, h_b);
                    mDivider.draw(c);
                }
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);

                final RecyclerView.LayoutParams lp1 = (RecyclerView.LayoutParams) child.getLayoutParams();

                int adapterPosition = parent.getChildAdapterPosition(child);
                int spanSize = lookup.getSpanSize(adapterPosition);
                int spanIndex = lookup.getSpanIndex(adapterPosition, layoutManager.getSpanCount());

                float v_left = (layoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                float v_top = (layoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;

                boolean isFirstSpan = adapterPosition + spanSize <= layoutManager.getSpanCount();
                // Mirrors the vertical case: a column-start item outside the first column draws
                // one full-height strip to its left.
                if (!isFirstSpan && spanIndex == 0) {
                    int v_l = (int) (child.getLeft() - v_left) - leftRight;
                    int v_r = v_l + leftRight;
                    int v_t = (int) layoutManager.getTopDecorationHeight(child);
                    int v_b = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds(v_l, v_t, v_r, v_b);
                    mDivider.draw(c);
                }

                boolean isLastSpan = spanIndex + spanSize == spanCount;
                if (!isLastSpan) {
                    int h_l = (child.getLeft());

                    // Outside the first column the strip starts v_left further left so it joins
                    // the vertical strip there.
                    if (adapterPosition + spanSize - 1 >= spanCount){
                        h_l = (int) (h_l - v_left);
                    }

                    int h_r = (int) (child.getRight() + v_left);
                    int h_t = (int) (child.getBottom() + v_top);
                    int h_b = h_t + topBottom;
                    mDivider.setBounds(h_l, h_t, h_r, h_b);
                    mDivider.draw(c);
                }
            }
        }
    }

    /**
     * Example, vertical with spanCount 3, leftRight 8 and topBottom 6: position 0 gets top 6, left
     * 8 and bottom 6, and position 2 also gets right 8 because its span index 2 plus 1 equals 3.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        int childPosition = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();

        if (layoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {

            boolean isFirstSpan = childPosition + lp.getSpanSize() - 1 < spanCount;
            if (isFirstSpan) {
                outRect.top = topBottom;
            }

            boolean isLastSpan = lp.getSpanIndex() + lp.getSpanSize() == spanCount;
            if (isLastSpan) {
                outRect.right = leftRight;
            }

            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {

            boolean isFirstSpan = childPosition + lp.getSpanSize() - 1 < spanCount;
            if (isFirstSpan) {
                outRect.left = leftRight;
            }
            boolean isLastSpan = lp.getSpanIndex() + lp.getSpanSize() == spanCount;
            if (isLastSpan) {
                outRect.bottom = topBottom;
            }
            outRect.right = leftRight;
            outRect.top = topBottom;
        }


    }
}
