/*
 * Binds sixteen views of the home layout to package-visible fields of a HomeFragment target by
 * resource id, and clears them again. The ButterKnife Finder drives the lookups: inject resolves
 * each id against the source object, casts the found view to the field's declared type and stores
 * it. reset sets each of the same fields back to null. Every field assigned in inject has a
 * matching line in reset, so a field added to one method needs a line in the other.
 */
package com.belvelix.fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvelix.R;

public class HomeFragment$$ViewInjector<T extends com.belvelix.fragment.HomeFragment> implements ButterKnife.Injector<T> {
  /**
   * Repeats two steps per field. findRequiredView fetches the view for the id from source, with
   * the quoted field name as the description it reports when the view is missing. castView then
   * converts that view to the type inferred from the target field. The single local view variable
   * is reused for every pair, so each castView must run before the next lookup overwrites it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id comes from the app's R class and must exist in the layout held by source, since
    // every lookup here is a required one.
    view = finder.findRequiredView(source, R.id.home_watch_history_iv, "field 'mHomeWatchHistoryIv'");
    target.mHomeWatchHistoryIv = finder.castView(view, R.id.home_watch_history_iv, "field 'mHomeWatchHistoryIv'");
    view = finder.findRequiredView(source, R.id.home_kt_vip_iv, "field 'mHomeKtVipIv'");
    target.mHomeKtVipIv = finder.castView(view, R.id.home_kt_vip_iv, "field 'mHomeKtVipIv'");
    view = finder.findRequiredView(source, R.id.home_dg_history_iv, "field 'mHomeDgHistoryIv'");
    target.mHomeDgHistoryIv = finder.castView(view, R.id.home_dg_history_iv, "field 'mHomeDgHistoryIv'");
    view = finder.findRequiredView(source, R.id.home_paibo_iv, "field 'mHomePaiboIv'");
    target.mHomePaiboIv = finder.castView(view, R.id.home_paibo_iv, "field 'mHomePaiboIv'");
    view = finder.findRequiredView(source, R.id.home_paibo_name_tv, "field 'mHomePaiboNameTv'");
    target.mHomePaiboNameTv = finder.castView(view, R.id.home_paibo_name_tv, "field 'mHomePaiboNameTv'");
    view = finder.findRequiredView(source, R.id.home_paibo_dec_tv, "field 'mHomePaiboDecTv'");
    target.mHomePaiboDecTv = finder.castView(view, R.id.home_paibo_dec_tv, "field 'mHomePaiboDecTv'");
    view = finder.findRequiredView(source, R.id.home_lunbo_large_tv, "field 'mHomeLunboLargeTv'");
    target.mHomeLunboLargeTv = finder.castView(view, R.id.home_lunbo_large_tv, "field 'mHomeLunboLargeTv'");
    view = finder.findRequiredView(source, R.id.home_lunbo_small_iv1, "field 'mHomeLunboSmallIv1'");
    target.mHomeLunboSmallIv1 = finder.castView(view, R.id.home_lunbo_small_iv1, "field 'mHomeLunboSmallIv1'");
    view = finder.findRequiredView(source, R.id.home_lunbo_small_iv2, "field 'mHomeLunboSmallIv2'");
    target.mHomeLunboSmallIv2 = finder.castView(view, R.id.home_lunbo_small_iv2, "field 'mHomeLunboSmallIv2'");
    view = finder.findRequiredView(source, R.id.home_lunbo_small_iv3, "field 'mHomeLunboSmallIv3'");
    target.mHomeLunboSmallIv3 = finder.castView(view, R.id.home_lunbo_small_iv3, "field 'mHomeLunboSmallIv3'");
    view = finder.findRequiredView(source, R.id.home_lunbo_small_iv4, "field 'mHomeLunboSmallIv4'");
    target.mHomeLunboSmallIv4 = finder.castView(view, R.id.home_lunbo_small_iv4, "field 'mHomeLunboSmallIv4'");
    view = finder.findRequiredView(source, R.id.home_remen_iv1, "field 'mHomeRemenIv1'");
    target.mHomeRemenIv1 = finder.castView(view, R.id.home_remen_iv1, "field 'mHomeRemenIv1'");
    view = finder.findRequiredView(source, R.id.home_remen_tv1, "field 'mHomeRemenTv1'");
    target.mHomeRemenTv1 = finder.castView(view, R.id.home_remen_tv1, "field 'mHomeRemenTv1'");
    view = finder.findRequiredView(source, R.id.home_remen_iv2, "field 'mHomeRemenIv2'");
    target.mHomeRemenIv2 = finder.castView(view, R.id.home_remen_iv2, "field 'mHomeRemenIv2'");
    view = finder.findRequiredView(source, R.id.home_remen_tv2, "field 'mHomeRemenTv2'");
    target.mHomeRemenTv2 = finder.castView(view, R.id.home_remen_tv2, "field 'mHomeRemenTv2'");
    view = finder.findRequiredView(source, R.id.home_lunbo_vp, "field 'mhome_lunbo_vp'");
    target.mhome_lunbo_vp = finder.castView(view, R.id.home_lunbo_vp, "field 'mhome_lunbo_vp'");
  }

  /**
   * Drops the target's references to all sixteen views bound in inject, in the same order, so the
   * target no longer holds them once its layout is released. It does no lookups and needs no
   * source.
   */
  @Override public void reset(T target) {
    target.mHomeWatchHistoryIv = null;
    target.mHomeKtVipIv = null;
    target.mHomeDgHistoryIv = null;
    target.mHomePaiboIv = null;
    target.mHomePaiboNameTv = null;
    target.mHomePaiboDecTv = null;
    target.mHomeLunboLargeTv = null;
    target.mHomeLunboSmallIv1 = null;
    target.mHomeLunboSmallIv2 = null;
    target.mHomeLunboSmallIv3 = null;
    target.mHomeLunboSmallIv4 = null;
    target.mHomeRemenIv1 = null;
    target.mHomeRemenTv1 = null;
    target.mHomeRemenIv2 = null;
    target.mHomeRemenTv2 = null;
    target.mhome_lunbo_vp = null;
  }
}
