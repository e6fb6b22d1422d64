/*
 * Concrete binding for fragment_meng_zhua_home with no variables or expressions: it only collects
 * views and keeps the dirty-flag bookkeeping. The public constructor calls mapBindings, which
 * walks the view tree once and fills a 23-slot array, using sViewsWithIds to place each view with
 * an id at its index and putting the root at slot 0. The private constructor then casts each slot
 * into the parent's fields. Because nothing is bound, executeBindings only clears mDirtyFlags.
 */
package com.belvelix.third.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvelix.third.R;

public class FragmentMengZhuaHomeBindingImpl extends FragmentMengZhuaHomeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Each view id gets an array index; for example R.id.iv_code goes to slot 7, which the
        // private constructor passes on as ivCode.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.ll_left_content, 2);
        sViewsWithIds.put(R.id.ll_left_content_top, 3);
        sViewsWithIds.put(R.id.number_text1, 4);
        sViewsWithIds.put(R.id.number_text2, 5);
        sViewsWithIds.put(R.id.ll_left_content_bottom, 6);
        sViewsWithIds.put(R.id.iv_code, 7);
        sViewsWithIds.put(R.id.viewpager2, 8);
        sViewsWithIds.put(R.id.iv_xing_1, 9);
        sViewsWithIds.put(R.id.iv_xing_2, 10);
        sViewsWithIds.put(R.id.iv_xing_3, 11);
        sViewsWithIds.put(R.id.iv_xing_4, 12);
        sViewsWithIds.put(R.id.iv_xing_5, 13);
        sViewsWithIds.put(R.id.tv_pet_name, 14);
        sViewsWithIds.put(R.id.tv_pet_age, 15);
        sViewsWithIds.put(R.id.tv_pet_type, 16);
        sViewsWithIds.put(R.id.tv_ask, 17);
        sViewsWithIds.put(R.id.tv_doctor_name, 18);
        sViewsWithIds.put(R.id.tv_doctor_type, 19);
        sViewsWithIds.put(R.id.tv_reply, 20);
        sViewsWithIds.put(R.id.ll_right_content, 21);
        sViewsWithIds.put(R.id.recyclerview, 22);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMengZhuaHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count and must exceed the highest index in sViewsWithIds (22), or
        // mapBindings would write past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentMengZhuaHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class at that index; if the layout puts a different class
        // at one of these ids, construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (com.belvelix.third.widget.NumberTextLayout) bindings[4]
            , (com.belvelix.third.widget.NumberTextLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared once the mapper has checked it, and setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use, according to the flag mapping below; requestRebind
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true from the moment the field is
     * initialized until the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
