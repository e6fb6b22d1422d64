/*
 * Concrete binding for activity_qrcode. The constructor collects the layout's views into a
 * five-slot array, hands them to the parent constructor in its parameter order, and then marks the
 * binding dirty. No variables or observed fields are handled, so setVariable, onFieldChange and
 * executeBindings never touch a view. mDirtyFlags only records whether a rebind is pending, and
 * every read or write of it is made under this object's lock.
 */
package com.belvelix.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvelix.user.R;

public class ActivityQrcodeBindingImpl extends ActivityQrcodeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 4 are keyed by view id and slot 0 is the root, which is why mapBindings is given
    // a size of 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.login_tv1, 1);
    sViewsWithIds.put(R.id.qr_code_iv, 2);
    sViewsWithIds.put(R.id.login_tv2, 3);
    sViewsWithIds.put(R.id.login_repeat, 4);
  }

  public ActivityQrcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityQrcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing observable is tracked. Slots map to parameters by
    // view, not by position: slot 4 (login_repeat) becomes loginRepeat and slot 1 (login_tv1)
    // becomes loginTv1.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (ImageView) bindings[2]
        );
    // Slot 0 is the root LinearLayout; its tag is cleared before setRootTag stores this binding on
    // root.
    this.loginLn.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single set bit makes hasPendingBindings return true until executeBindings resets the
        // value to 0.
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
    boolean variableSet = true;
      // Nothing is stored, and the result is true for any id.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole binding pass, since no view values are set here.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
