/*
 * Pulls the item's four views out of its root LinearLayout through mapBindings and gives them to
 * the superclass as fields; slot 1 holds a CircleImageView. No variables are bound, so a rebind
 * only clears the dirty flag.
 */
package com.belvelix.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvelix.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemWatchBindingImpl extends ItemWatchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root LinearLayout, so the four ids take slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recond_bg_iv, 1);
    sViewsWithIds.put(R.id.recond_title, 2);
    sViewsWithIds.put(R.id.recond_time, 3);
    sViewsWithIds.put(R.id.order_xuding_tv, 4);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ItemWatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root at 0 and the four ids at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemWatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass parameter order: slot 4 (order_xuding_tv) comes first,
    // then slots 1, 3 and 2, so a new view must be placed to match that order.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (CircleImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the view tag on the root LinearLayout.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so it can be looked up from there.
    setRootTag(root);
    // All dirty bits are already set by the field initializer, which runs after the super call;
    // this reduces them to bit 0 and asks for a rebind.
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
      if (mDirtyFlags != 0) {
        // A pending rebind shows as any nonzero flag; only executeBindings clears it.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Every id counts as set, and nothing is kept.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change can dirty this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No bound values exist, so executing the bindings only clears the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
