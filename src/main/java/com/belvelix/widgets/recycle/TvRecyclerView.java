/*
 * Extends RecyclerView for D-pad use. Touch moves are swallowed. Up or down presses at the list's
 * end are consumed so focus stays on the current child. After a scroll, focus moves to the
 * neighbouring view in the scroll direction. Position helpers read completely visible items from a
 * LinearLayoutManager or StaggeredGridLayoutManager and give -1 for any other manager. The nested
 * abstract adapter holds a list and inflates one layout through subclass hooks; each bind makes
 * the item focusable and wires focus and click listeners that pass the bound position to subclass
 * hooks and registered listeners.
 */
package com.belvelix.widgets.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belvelix.widgets.LogUtil;

import java.util.List;

/**
 * A RecyclerView for D-pad navigation: swallows touch moves, keeps focus on the last item at the end of the
 * list and moves focus along while scrolling.
 */
public class TvRecyclerView extends RecyclerView {
    public TvRecyclerView(Context context) {
        super(context);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each ACTION_MOVE is reported handled without reaching children or the scroll logic, so
        // the list cannot be dragged; downs and ups still pass, so taps work.
        if (ev.getAction() != MotionEvent.ACTION_MOVE)
            return super.dispatchTouchEvent(ev);
        else
            return true;
    }

    /**
     * When the last item is visible and no view can take focus up or down, the focused child keeps the focus
     * and the key event is consumed.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down of up or down is examined; key-up and other keys go straight to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                View focusedChild = getFocusedChild();
                View view = null;
                // Any exception from the search leaves view null, which counts as no focus target
                // in that direction.
                try {
                    view = keyCode == KeyEvent.KEYCODE_DPAD_UP ?
                            FocusFinder.getInstance().findNextFocus(this,
                                    focusedChild, View.FOCUS_UP) :
                            FocusFinder.getInstance().findNextFocus(this,
                                    focusedChild, View.FOCUS_DOWN);
                } catch (Exception ignored) { }
                boolean isLastPos = false;
                try {
                    // With no adapter the call throws, the exception is caught and isLastPos stays
                    // false, so the key passes on. Example: with 20 items, a completely visible
                    // position 19 gives true.
                    isLastPos = getLastPosition() == getAdapter().getItemCount() - 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Focus is held only when both hold: no target and the last item fully shown. With
                // no focused child the event is reported unhandled rather than passed to super.
                if (view == null && isLastPos) {
                    if (focusedChild == null) return false;
                    // Focus is re-requested on the current child and true returned, so super's key
                    // handling does not run.
                    focusedChild.requestFocus();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        LogUtil.i(this, "CustomRecyclerView.onScrolled. dx:" + dx + " dy:" + dy);
        super.onScrolled(dx, dy);
        // With no focused child, scrolling leaves focus alone.
        View focusView = this.getFocusedChild();
        if (focusView != null) {
            // A zero dx or dy searches in neither direction on that axis.
            if (dx > 0) {
                // requestFocusFromTouch leaves touch mode if needed, then requests focus, so the
                // move also works after touch input.
                View next = FocusFinder.getInstance().findNextFocus(this, focusView, FOCUS_RIGHT);
                if (next != null) next.requestFocusFromTouch();
            } else if (dx < 0) {
                View next = FocusFinder.getInstance().findNextFocus(this, focusView, FOCUS_LEFT);
                if (next != null) next.requestFocusFromTouch();
            }
            // Vertical checks use the same focusView as horizontal ones, so on a diagonal scroll
            // the vertical request runs last and wins if both succeed.
            if (dy > 0) {
                View next = FocusFinder.getInstance().findNextFocus(this, focusView, FOCUS_DOWN);
                if (next != null) next.requestFocusFromTouch();
            } else if (dy < 0) {
                View next = FocusFinder.getInstance().findNextFocus(this, focusView, FOCUS_UP);
                if (next != null) next.requestFocusFromTouch();
            }
        }
    }

    /**
     * A partly cut-off first item, or -1 from an unsupported manager, gives false.
     */
    public boolean isFirstItemVisible() {
        return getFirstPosition() == 0;
    }

    public int getFirstPosition() {
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        // -1 stays for a null or other manager; the managers also report -1 when nothing is
        // completely visible.
        int firstPos = -1;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] firstCompletePos = ((StaggeredGridLayoutManager) layoutManager)
                    .findFirstCompletelyVisibleItemPositions(null);
            // Only the first span's position is used, whereas getLastPosition takes the maximum
            // over all spans.
            firstPos = firstCompletePos[0];
        } else if (layoutManager instanceof LinearLayoutManager)
            firstPos = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        return firstPos;
    }

    public boolean isLastItemVisible(int cols, int totalCount) {
        int lastPos = getLastPosition();
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        // In a staggered grid any of the last cols positions counts: with 10 items and cols 3, a
        // last position of 7 or more is true. A linear manager needs exactly the last index and
        // ignores cols; other managers give false.
        return (layoutManager instanceof StaggeredGridLayoutManager) ? lastPos >= totalCount - cols
                : (layoutManager instanceof LinearLayoutManager) && ((totalCount - 1) == lastPos);
    }

    /**
     * Counts only completely visible items, so a partly shown last row does not count. For
     * staggered grids the highest position over all spans is used.
     */
    public int getLastPosition() {
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        int lastPos = -1;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager)
                    .findLastCompletelyVisibleItemPositions(null);
            // Starting from -1, spans reporting {8, 9, -1} give 9; an all -1 result stays -1.
            for (int pos : last) lastPos = Math.max(lastPos, pos);
        } else if (layoutManager instanceof LinearLayoutManager) lastPos = ((LinearLayoutManager) layoutManager)
                .findLastCompletelyVisibleItemPosition();
        return lastPos;
    }

    /**
     * Common data adapter for most scenarios.
     */
    public static abstract class CustomAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Null until setNewDatas; while null, getItemCount gives 0 whatever getCount returns.
         */
        protected List<T> mData;
        private OnItemClickListener mListener;
        private OnItemSelectedListener mItemSelectedListener;
        private LayoutInflater mInflater;
        protected Context mContext;

        public interface OnItemClickListener {
            /**
             * Item click event
             *
             * @param itemView The clicked view
             * @param position The clicked index
             */
            void onItemClick(View itemView, int position);

            void onItemLongClick(View itemView, int position);
        }

        public interface OnItemSelectedListener {
            void onItemSelected(View selectedView, int position);
        }

        /**
         * Read at bind time, so only views bound after this call get click handlers for the new
         * listener.
         */
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mListener = onItemClickListener;
        }

        /**
         * Read when focus arrives, so a new listener takes effect at once.
         */
        public void setOnItemSelectedClickListener(OnItemSelectedListener onItemSelectedListener) {
            this.mItemSelectedListener = onItemSelectedListener;
        }

        public CustomAdapter(Context mContext) {
            this.mContext = mContext;
            // One inflater is made here and reused by every onCreateViewHolder call.
            this.mInflater = LayoutInflater.from(mContext);
        }

        public void setNewDatas(List<T> mDatas) {
            // The list is stored by reference; the full notifyDataSetChanged makes RecyclerView
            // rebind its items.
            this.mData = mDatas;
            notifyDataSetChanged();
        }

        /**
         * Consulted only while mData is non-null.
         */
        protected abstract int getCount();

        public List<T> getDatas() {
            return this.mData;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // With attachToRoot false the parent only supplies layout params; RecyclerView
            // attaches the view itself.
            View view = mInflater.inflate(onSetItemLayout(), parent, false);
            return onSetViewHolder(view);
        }

        protected abstract RecyclerView.ViewHolder onSetViewHolder(View view);

        protected abstract int onSetItemLayout();

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            onSetItemData(holder, position);
            // Runs after onSetItemData, so the focus-change listener set here replaces any that
            // the subclass put on itemView.
            holder.itemView.setFocusable(true);
            // The lambdas capture position at bind time; each rebind of a recycled view installs
            // fresh ones.
            holder.itemView.setOnFocusChangeListener((view, b) -> {
                if (b) focusStatus(view, position);
                else normalStatus(view, position);
            });
            // With no listener at bind, no click handlers are set, so a recycled view keeps those
            // from its earlier bind.
            if (mListener != null) {
                holder.itemView.setOnClickListener(v -> mListener.onItemClick(v, position));
                holder.itemView.setOnLongClickListener(v -> {
                    mListener.onItemLongClick(v, position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                });
            }
        }

        protected abstract void onSetItemData(RecyclerView.ViewHolder holder, int position);

        private void focusStatus(View view, int position) {
            if (view == null) return;
            // Subclass visuals run before the selection listener hears of the focus.
            onItemFocus(view, position);
            if (mItemSelectedListener != null) mItemSelectedListener.onItemSelected(view, position);
        }


        private void normalStatus(View view, int position) {
            if (view == null) return;
            // Losing focus only restores visuals; no listener is told.
            onItemGetNormal(view, position);
        }

        protected abstract void onItemFocus(View view, int position);

        protected abstract void onItemGetNormal(View view, int position);

        @Override
        public int getItemCount() {
            return mData != null ? getCount() : 0;
        }
    }

}
