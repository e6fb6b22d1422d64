/*
 * Collects the screen's background image, two LinearLayouts and a VerticalGridView from the root
 * FrameLayout through mapBindings, and passes them to the superclass as fields. The layout has no
 * variables, so rebinding only resets the dirty flag.
 */
package com.belvelix.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvelix.user.R;

public class FragmentWatchHistoryBindingImpl extends FragmentWatchHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root FrameLayout, so the four ids take slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_bg, 1);
    sViewsWithIds.put(R.id.ln_title, 2);
    sViewsWithIds.put(R.id.ln_empty, 3);
    sViewsWithIds.put(R.id.my_recond_gv, 4);
  }
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentWatchHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the slot count, slots 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentWatchHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass parameter order, not slot order, so slot 3 (ln_empty)
    // comes before slot 2 (ln_title); a new view needs a slot in the map and a place here.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[2]
        , (VerticalGridView) bindings[4]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the view tag on the root FrameLayout.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so it can be found from that view.
    setRootTag(root);
    // The field initializer has set every dirty bit just after the super call; this keeps only bit
    // 0 and requests a rebind.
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
      // Nonzero flags mean a rebind is still due; executeBindings is the only place they return to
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
      // Reports any variable id as set while storing nothing.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so nothing outside ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to write to the views, a rebind only resets the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
