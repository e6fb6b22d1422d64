/*
 * Binds the main activity layout. A static table maps 18 view ids to slots 1 to 18 of an array
 * that mapBindings fills, and the root FrameLayout takes slot 0. The constructor casts each slot
 * and hands the typed views to ActivityMainBinding. No expressions or variables are evaluated, so
 * the invalidateAll, requestRebind and executeBindings cycle only sets and clears one long under
 * the instance lock.
 */
package com.belvelix.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvelix.main.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each number is the array index mapBindings uses for that id; for example R.id.tv_notice
        // gets 3, so bindings[3] holds that TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_container, 1);
        sViewsWithIds.put(R.id.ll_notice, 2);
        sViewsWithIds.put(R.id.tv_notice, 3);
        sViewsWithIds.put(R.id.fl_vip_tip, 4);
        sViewsWithIds.put(R.id.tv_open_vip, 5);
        sViewsWithIds.put(R.id.ll_pet_logo, 6);
        sViewsWithIds.put(R.id.iv_pet_logo, 7);
        sViewsWithIds.put(R.id.img_show, 8);
        sViewsWithIds.put(R.id.hz_expand_layout, 9);
        sViewsWithIds.put(R.id.tablayout, 10);
        sViewsWithIds.put(R.id.category_rl, 11);
        sViewsWithIds.put(R.id.category_ln_title, 12);
        sViewsWithIds.put(R.id.category_recycler_view, 13);
        sViewsWithIds.put(R.id.category_child_rl, 14);
        sViewsWithIds.put(R.id.category_child_ln_title, 15);
        sViewsWithIds.put(R.id.category_child_tv_count, 16);
        sViewsWithIds.put(R.id.category_child_recycler_view, 17);
        sViewsWithIds.put(R.id.main_tv_collection, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 19 is slot 0 for the root plus the 18 ids mapped in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed. Each cast reads the slot its id
        // received in the table, so the table and this argument list must change together; for
        // example category_child_ln_title sits in slot 15 and is passed first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (com.belvelix.widgets.recycle.TvRecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (com.belvelix.widgets.recycle.TvRecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (com.belvelix.widgets.HorizontalExpandLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (com.belvelix.widgets.verticaltablayout.VerticalTabLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag records this binding on the root view so it
        // can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has set every bit before this body runs; invalidateAll replaces
        // that value with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately, so several invalidations
        // can collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, a pass only marks the binding clean, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
