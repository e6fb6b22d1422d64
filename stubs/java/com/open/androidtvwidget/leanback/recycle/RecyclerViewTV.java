// Replacement for AndroidTVWidget's RecyclerViewTV (not served by any registry).
package com.open.androidtvwidget.leanback.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView for the remote control: when focus moves to another item it tells the item
 * listener (pre-selected for the old item, selected for the new one) and the view-holder
 * listener, and it can keep the selected item centred.
 */
public class RecyclerViewTV extends RecyclerView {
  private OnItemListener mOnItemListener;
  private OnChildViewHolderSelectedListener mChildViewHolderSelectedListener;
  private final List<OnItemKeyListener> mOnItemKeyListeners = new ArrayList<>();
  private boolean mSelectedItemCentered;
  private View mSelectedItem;

  public RecyclerViewTV(Context context) {
    this(context, null);
  }

  public RecyclerViewTV(Context context, AttributeSet attrs) {
    super(context, attrs);
    setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    setChildrenDrawingOrderEnabled(true);
  }

  public interface OnItemListener {
    void onItemPreSelected(RecyclerViewTV parent, View itemView, int position);

    void onItemSelected(RecyclerViewTV parent, View itemView, int position);

    void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position);
  }

  public interface OnChildViewHolderSelectedListener {
    void onChildViewHolderSelected(RecyclerView parent, ViewHolder vh, int position);
  }

  public interface OnItemKeyListener {
    boolean dispatchKeyEvent(KeyEvent event);
  }

  public void setOnItemListener(OnItemListener listener) {
    mOnItemListener = listener;
  }

  public void setOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
    mChildViewHolderSelectedListener = listener;
  }

  public void addOnItemKeyListener(OnItemKeyListener listener) {
    mOnItemKeyListeners.add(listener);
  }

  public void setSelectedItemAtCentered(boolean centered) {
    mSelectedItemCentered = centered;
  }

  @Override public void requestChildFocus(View child, View focused) {
    super.requestChildFocus(child, focused);
    if (child == null || child == mSelectedItem) {
      return;
    }
    int position = getChildAdapterPosition(child);
    if (mOnItemListener != null) {
      if (mSelectedItem != null) {
        mOnItemListener.onItemPreSelected(this, mSelectedItem, getChildAdapterPosition(mSelectedItem));
      }
      mOnItemListener.onItemSelected(this, child, position);
    }
    mSelectedItem = child;
    if (mChildViewHolderSelectedListener != null) {
      mChildViewHolderSelectedListener.onChildViewHolderSelected(this, getChildViewHolder(child), position);
    }
    if (mSelectedItemCentered) {
      int dx = (child.getLeft() + child.getWidth() / 2) - getWidth() / 2;
      int dy = (child.getTop() + child.getHeight() / 2) - getHeight() / 2;
      smoothScrollBy(getLayoutManager() != null && getLayoutManager().canScrollHorizontally() ? dx : 0,
          getLayoutManager() != null && getLayoutManager().canScrollVertically() ? dy : 0);
    }
  }

  @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    if (mOnItemListener != null && mSelectedItem != null && mSelectedItem.getParent() == this) {
      mOnItemListener.onReviseFocusFollow(this, mSelectedItem, getChildAdapterPosition(mSelectedItem));
    }
  }

  @Override public boolean dispatchKeyEvent(KeyEvent event) {
    for (OnItemKeyListener listener : mOnItemKeyListeners) {
      if (listener.dispatchKeyEvent(event)) {
        return true;
      }
    }
    return super.dispatchKeyEvent(event);
  }

  @Override protected int getChildDrawingOrder(int childCount, int i) {
    View focused = getFocusedChild();
    int focusedIndex = focused == null ? -1 : indexOfChild(focused);
    if (focusedIndex < 0) {
      return i;
    }
    if (i == childCount - 1) {
      return focusedIndex;
    }
    return i >= focusedIndex ? i + 1 : i;
  }
}
