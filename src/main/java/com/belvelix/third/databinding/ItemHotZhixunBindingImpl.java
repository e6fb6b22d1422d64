/*
 * Finds the item layout's views once, through mapBindings, and hands them to the superclass as
 * typed fields. The layout binds no variables, so a rebind only clears the dirty flag.
 */
package com.belvelix.third.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvelix.third.R;

public class ItemHotZhixunBindingImpl extends ItemHotZhixunBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot; slot 0 is the root LinearLayout, which has no entry, so the
        // twelve ids take slots 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_xing_1, 1);
        sViewsWithIds.put(R.id.iv_xing_2, 2);
        sViewsWithIds.put(R.id.iv_xing_3, 3);
        sViewsWithIds.put(R.id.iv_xing_4, 4);
        sViewsWithIds.put(R.id.iv_xing_5, 5);
        sViewsWithIds.put(R.id.tv_pet_name, 6);
        sViewsWithIds.put(R.id.tv_pet_age, 7);
        sViewsWithIds.put(R.id.tv_pet_type, 8);
        sViewsWithIds.put(R.id.tv_ask, 9);
        sViewsWithIds.put(R.id.tv_doctor_name, 10);
        sViewsWithIds.put(R.id.tv_doctor_type, 11);
        sViewsWithIds.put(R.id.tv_reply, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemHotZhixunBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, one entry for each slot from 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemHotZhixunBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: after slots 1 to 5 come
        // slots 9, 10, 11, 7, 6, 8 and 12, so adding a view means changing both the id map and
        // this list in matching places.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view tag on the root.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The field initializer runs right after the super call, so by now every dirty bit is set;
        // invalidateAll narrows that to bit 0 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; only executeBindings brings the flags back to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored, and any id is reported as set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so running the bindings only clears the
            // flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
