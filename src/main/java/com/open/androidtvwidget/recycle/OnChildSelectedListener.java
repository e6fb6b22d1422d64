/*
 * Callback reporting which RecyclerView child became selected, with its view, position and an id.
 */
package com.open.androidtvwidget.recycle;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public interface OnChildSelectedListener {

    void onChildSelected(RecyclerView parent, View view, int position, int id);

}
