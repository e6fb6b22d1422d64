package com.belvelix.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Puts space around each item of a RecyclerView: the map holds pixels under the keys
 * top_space, bottom_space, left_space and right_space (a missing key is 0).
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final HashMap<String, Integer> spaces;

    public SpacesItemDecoration(HashMap<String, Integer> spaces) {
        this.spaces = spaces;
    }

    private int space(String key) {
        Integer value = spaces.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space("top_space");
        outRect.bottom = space("bottom_space");
        outRect.left = space("left_space");
        outRect.right = space("right_space");
    }
}
