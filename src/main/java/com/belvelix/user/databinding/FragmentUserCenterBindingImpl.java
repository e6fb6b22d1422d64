/*
 * Concrete binding for fragment_user_center. The static block assigns each of 25 view ids a slot
 * from 1 to 25; mapBindings then fills a 26-slot array, with slot 0 holding the root FrameLayout.
 * The private constructor casts each slot to its view type and passes it to the parent in the
 * parent's parameter order, then marks the binding dirty. No variables or observed fields are
 * handled, so setVariable, onFieldChange and executeBindings never touch a view. mDirtyFlags only
 * records whether a rebind is pending, and every read or write of it is made under this object's
 * lock.
 */
package com.belvelix.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvelix.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentUserCenterBindingImpl extends FragmentUserCenterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The slot numbers follow the order of the entries below, not the order of the parent's
    // fields. For example, ll_top gets slot 3 and tv_user_name gets slot 17.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_bg, 1);
    sViewsWithIds.put(R.id.ln_title, 2);
    sViewsWithIds.put(R.id.ll_top, 3);
    sViewsWithIds.put(R.id.tv_user_nick_name, 4);
    sViewsWithIds.put(R.id.tv_user_no_login_tip, 5);
    sViewsWithIds.put(R.id.ln_vip, 6);
    sViewsWithIds.put(R.id.tv_user_vip_time, 7);
    sViewsWithIds.put(R.id.tv_no_vip_tip, 8);
    sViewsWithIds.put(R.id.tv_open_vip, 9);
    sViewsWithIds.put(R.id.loginout, 10);
    sViewsWithIds.put(R.id.tv_wx_login, 11);
    sViewsWithIds.put(R.id.iv_avatar, 12);
    sViewsWithIds.put(R.id.ln_code, 13);
    sViewsWithIds.put(R.id.act_dong_details_iv_qrcode, 14);
    sViewsWithIds.put(R.id.top_content, 15);
    sViewsWithIds.put(R.id.user_info, 16);
    sViewsWithIds.put(R.id.tv_user_name, 17);
    sViewsWithIds.put(R.id.tv_user_phone, 18);
    sViewsWithIds.put(R.id.tv_user_address, 19);
    sViewsWithIds.put(R.id.tv_user_address_code, 20);
    sViewsWithIds.put(R.id.pet_info, 21);
    sViewsWithIds.put(R.id.tv_pet_name, 22);
    sViewsWithIds.put(R.id.tv_pet_sex, 23);
    sViewsWithIds.put(R.id.tv_pet_type, 24);
    sViewsWithIds.put(R.id.tv_pet_birthday, 25);
  }
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentUserCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 26 covers slot 0, the root, plus the 25 keyed slots 1 to 25. Adding a keyed view
    // means raising this count along with the highest slot number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private FragmentUserCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's alphabetical parameter order, so slot numbers jump around.
    // Slot 14 (act_dong_details_iv_qrcode) comes first, and slot 12 (iv_avatar) is cast to
    // CircleImageView second. The last argument is slot 16 (user_info). Each cast must match the
    // view's declared type, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[14]
        , (CircleImageView) bindings[12]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[10]
        , (LinearLayout) bindings[21]
        , (LinearLayout) bindings[15]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[25]
        , (TextView) bindings[22]
        , (TextView) bindings[23]
        , (TextView) bindings[24]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[17]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[18]
        , (TextView) bindings[7]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[16]
        );
    // Slot 0 is the layout's root element, which must be a FrameLayout. It is kept privately
    // because the parent exposes no field for it.
    this.mboundView0 = (FrameLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs only after every field and the root tag are set, so the rebind request sees a complete
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the only bit ever set; any nonzero value means a rebind is pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // The read is made under the same lock that invalidateAll and executeBindings use to write
        // the flag.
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
    // Returns false because no observable fields are registered, the local field count being 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag to 0 is the entire binding pass, since no view values are set here.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
