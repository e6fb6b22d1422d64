package com.belvelix.widgets.recycle;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The linear layout manager of the TV lists (TvRecyclerView keeps the focus at the list's end).
 */
public class TVLinearLayoutManager extends LinearLayoutManager {

    public TVLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
