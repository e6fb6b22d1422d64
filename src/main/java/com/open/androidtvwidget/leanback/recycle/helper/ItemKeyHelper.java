/*
 * Extends ItemTouchHelper so that, when attached to a RecyclerViewTV, it also registers a key
 * listener there. Any other RecyclerView gets only the standard touch-helper behaviour. The
 * listener returns false for every key event, so it consumes none.
 */
package com.open.androidtvwidget.leanback.recycle.helper;

import android.view.KeyEvent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class ItemKeyHelper extends ItemTouchHelper {
    /**
     * A single instance kept in a field, so every attach registers the same listener object.
     */
    private final RecyclerViewTV.OnItemKeyListener mOnItemKeyListener = new RecyclerViewTV.OnItemKeyListener() {
        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            return false;
        }
    };

    public ItemKeyHelper(Callback callback) {
        super(callback);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView instanceof RecyclerViewTV) {
            ((RecyclerViewTV) recyclerView).addOnItemKeyListener(mOnItemKeyListener);
        }
    }
}
