/*
 * Attaches OwnerFragment's sixteen view fields to views found under a root view, and detaches them
 * on request. The constructor assigns image views, text views and one RelativeLayout in a fixed
 * order. unbind clears exactly the same fields. The binding can be released only once, because the
 * stored target is dropped on the first release.
 */
package com.belvelix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;

public class OwnerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value here is the only signal that the fields have
   * already been cleared.
   */
  private OwnerFragment target;

  /**
   * Every id referenced below must exist under source with a compatible type. A failed lookup
   * throws at that line, so the fields after it keep their previous values.
   */
  public OwnerFragment_ViewBinding(OwnerFragment target, View source) {
    this.target = target;

    // The lookup casts the found view to ImageView. The quoted text identifies the field in the
    // error raised when the id is not found or the cast fails.
    target.mOwnerLuboSmallIv1 = Utils.findRequiredViewAsType(source, R.id.owner_lubo_small_iv1, "field 'mOwnerLuboSmallIv1'", ImageView.class);
    target.mOwnerLuboSmallIv2 = Utils.findRequiredViewAsType(source, R.id.owner_lubo_small_iv2, "field 'mOwnerLuboSmallIv2'", ImageView.class);
    target.mOwnerLuboSmallIv3 = Utils.findRequiredViewAsType(source, R.id.owner_lubo_small_iv3, "field 'mOwnerLuboSmallIv3'", ImageView.class);
    target.mOwnerLuboSmallIv4 = Utils.findRequiredViewAsType(source, R.id.owner_lubo_small_iv4, "field 'mOwnerLuboSmallIv4'", ImageView.class);
    target.mOwnerPaiboIv1 = Utils.findRequiredViewAsType(source, R.id.owner_paibo_iv1, "field 'mOwnerPaiboIv1'", ImageView.class);
    target.mOwnerPaiboIv2 = Utils.findRequiredViewAsType(source, R.id.owner_paibo_iv2, "field 'mOwnerPaiboIv2'", ImageView.class);
    target.mOwnerStatusIv1 = Utils.findRequiredViewAsType(source, R.id.owner_status_iv1, "field 'mOwnerStatusIv1'", ImageView.class);
    target.mOwnerStatusIv2 = Utils.findRequiredViewAsType(source, R.id.owner_status_iv2, "field 'mOwnerStatusIv2'", ImageView.class);
    target.mOwnerStatusIv3 = Utils.findRequiredViewAsType(source, R.id.owner_status_iv3, "field 'mOwnerStatusIv3'", ImageView.class);
    target.mOwnerStatusIv4 = Utils.findRequiredViewAsType(source, R.id.owner_status_iv4, "field 'mOwnerStatusIv4'", ImageView.class);
    // This is the only container bound here: the view under this id must be a RelativeLayout or a
    // subclass of it.
    target.mContent11 = Utils.findRequiredViewAsType(source, R.id.content11, "field 'mContent11'", RelativeLayout.class);
    target.mOwnerPaiboNameLeftTv = Utils.findRequiredViewAsType(source, R.id.owner_paibo_name_left_tv, "field 'mOwnerPaiboNameLeftTv'", TextView.class);
    target.mOwnerPaiboDescLeftTv = Utils.findRequiredViewAsType(source, R.id.owner_paibo_desc_left_tv, "field 'mOwnerPaiboDescLeftTv'", TextView.class);
    target.mOwnerPaiboNameRightTv = Utils.findRequiredViewAsType(source, R.id.owner_paibo_name_right_tv, "field 'mOwnerPaiboNameRightTv'", TextView.class);
    target.mOwnerPaiboDescRightTv = Utils.findRequiredViewAsType(source, R.id.owner_paibo_desc_right_tv, "field 'mOwnerPaiboDescRightTv'", TextView.class);
    target.mOwnerLunboTv = Utils.findRequiredViewAsType(source, R.id.owner_lunbo_tv, "field 'mOwnerLunboTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable for the clearing below, after the instance field
    // is reset.
    OwnerFragment target = this.target;
    // Calling unbind twice reaches this check with null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means that even if clearing were interrupted, a later call
    // would still be rejected.
    this.target = null;

    // Setting each bound field to null releases the fragment's hold on these views. The fragment
    // must not use them until it is bound again.
    target.mOwnerLuboSmallIv1 = null;
    target.mOwnerLuboSmallIv2 = null;
    target.mOwnerLuboSmallIv3 = null;
    target.mOwnerLuboSmallIv4 = null;
    target.mOwnerPaiboIv1 = null;
    target.mOwnerPaiboIv2 = null;
    target.mOwnerStatusIv1 = null;
    target.mOwnerStatusIv2 = null;
    target.mOwnerStatusIv3 = null;
    target.mOwnerStatusIv4 = null;
    target.mContent11 = null;
    target.mOwnerPaiboNameLeftTv = null;
    target.mOwnerPaiboDescLeftTv = null;
    target.mOwnerPaiboNameRightTv = null;
    target.mOwnerPaiboDescRightTv = null;
    target.mOwnerLunboTv = null;
  }
}
