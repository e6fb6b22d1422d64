/*
 * Callback for a click on the item at a given position, passed the clicked view.
 */
package com.obretro.video.library.model;

import android.view.View;

/**
 * Item ClickListener
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);

}
