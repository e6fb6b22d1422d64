/*
 * Binds sixteen views from the owner layout into fields of an OwnerFragment, and later clears
 * them. inject looks up each id in source through the Finder and then casts the view to the type
 * of the field it fills. reset sets those same fields back to null. The two methods mirror each
 * other, so a field added to one must also be added to the other.
 */
package com.belvelix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvelix.R;

/**
 * The bound type can be OwnerFragment or any subclass of it. The fields it writes are
 * package-private, so this class has to stay in the same package as the fragment.
 */
public class OwnerFragment$$ViewInjector<T extends OwnerFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, so an id that is missing from source fails at once
   * instead of leaving a null field. The quoted field name passed with every call is only a label
   * for the Finder's message when a lookup or cast fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup. Each find-and-cast pair is independent, so
    // the order of the pairs does not matter.
    view = finder.findRequiredView(source, R.id.owner_lubo_small_iv1, "field 'mOwnerLuboSmallIv1'");
    target.mOwnerLuboSmallIv1 = finder.castView(view, R.id.owner_lubo_small_iv1, "field 'mOwnerLuboSmallIv1'");
    view = finder.findRequiredView(source, R.id.owner_lubo_small_iv2, "field 'mOwnerLuboSmallIv2'");
    target.mOwnerLuboSmallIv2 = finder.castView(view, R.id.owner_lubo_small_iv2, "field 'mOwnerLuboSmallIv2'");
    view = finder.findRequiredView(source, R.id.owner_lubo_small_iv3, "field 'mOwnerLuboSmallIv3'");
    target.mOwnerLuboSmallIv3 = finder.castView(view, R.id.owner_lubo_small_iv3, "field 'mOwnerLuboSmallIv3'");
    view = finder.findRequiredView(source, R.id.owner_lubo_small_iv4, "field 'mOwnerLuboSmallIv4'");
    target.mOwnerLuboSmallIv4 = finder.castView(view, R.id.owner_lubo_small_iv4, "field 'mOwnerLuboSmallIv4'");
    view = finder.findRequiredView(source, R.id.owner_paibo_iv1, "field 'mOwnerPaiboIv1'");
    target.mOwnerPaiboIv1 = finder.castView(view, R.id.owner_paibo_iv1, "field 'mOwnerPaiboIv1'");
    view = finder.findRequiredView(source, R.id.owner_paibo_iv2, "field 'mOwnerPaiboIv2'");
    target.mOwnerPaiboIv2 = finder.castView(view, R.id.owner_paibo_iv2, "field 'mOwnerPaiboIv2'");
    view = finder.findRequiredView(source, R.id.owner_status_iv1, "field 'mOwnerStatusIv1'");
    target.mOwnerStatusIv1 = finder.castView(view, R.id.owner_status_iv1, "field 'mOwnerStatusIv1'");
    view = finder.findRequiredView(source, R.id.owner_status_iv2, "field 'mOwnerStatusIv2'");
    target.mOwnerStatusIv2 = finder.castView(view, R.id.owner_status_iv2, "field 'mOwnerStatusIv2'");
    view = finder.findRequiredView(source, R.id.owner_status_iv3, "field 'mOwnerStatusIv3'");
    target.mOwnerStatusIv3 = finder.castView(view, R.id.owner_status_iv3, "field 'mOwnerStatusIv3'");
    view = finder.findRequiredView(source, R.id.owner_status_iv4, "field 'mOwnerStatusIv4'");
    target.mOwnerStatusIv4 = finder.castView(view, R.id.owner_status_iv4, "field 'mOwnerStatusIv4'");
    // castView infers the target type from the field it is assigned to. Here that is a
    // RelativeLayout rather than an ImageView or a TextView.
    view = finder.findRequiredView(source, R.id.content11, "field 'mContent11'");
    target.mContent11 = finder.castView(view, R.id.content11, "field 'mContent11'");
    view = finder.findRequiredView(source, R.id.owner_paibo_name_left_tv, "field 'mOwnerPaiboNameLeftTv'");
    target.mOwnerPaiboNameLeftTv = finder.castView(view, R.id.owner_paibo_name_left_tv, "field 'mOwnerPaiboNameLeftTv'");
    view = finder.findRequiredView(source, R.id.owner_paibo_desc_left_tv, "field 'mOwnerPaiboDescLeftTv'");
    target.mOwnerPaiboDescLeftTv = finder.castView(view, R.id.owner_paibo_desc_left_tv, "field 'mOwnerPaiboDescLeftTv'");
    view = finder.findRequiredView(source, R.id.owner_paibo_name_right_tv, "field 'mOwnerPaiboNameRightTv'");
    target.mOwnerPaiboNameRightTv = finder.castView(view, R.id.owner_paibo_name_right_tv, "field 'mOwnerPaiboNameRightTv'");
    view = finder.findRequiredView(source, R.id.owner_paibo_desc_right_tv, "field 'mOwnerPaiboDescRightTv'");
    target.mOwnerPaiboDescRightTv = finder.castView(view, R.id.owner_paibo_desc_right_tv, "field 'mOwnerPaiboDescRightTv'");
    view = finder.findRequiredView(source, R.id.owner_lunbo_tv, "field 'mOwnerLunboTv'");
    target.mOwnerLunboTv = finder.castView(view, R.id.owner_lunbo_tv, "field 'mOwnerLunboTv'");
  }

  /**
   * Only the fragment's references are dropped, so it stops holding views once the view is torn
   * down. The view hierarchy itself is left untouched.
   */
  @Override public void reset(T target) {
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
