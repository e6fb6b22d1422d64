/*
 * Binds HomeFragment's view fields to views in an inflated layout and later releases them. The
 * constructor fills all sixteen fields from one root view in a single pass. unbind sets the same
 * sixteen fields back to null, so a field added to or removed from one method must be changed in
 * the other as well.
 */
package com.belvelix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays set until unbind runs, and afterwards null marks this
   * binding as released.
   */
  private HomeFragment target;

  /**
   * The source view must already contain every id looked up below. The lookups run in order, so if
   * one view is missing, binding stops there: earlier fields stay assigned and later ones are left
   * untouched.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. If the view
    // is absent or of another type, it throws, and the quoted field description appears in the
    // message.
    target.mHomeWatchHistoryIv = Utils.findRequiredViewAsType(source, R.id.home_watch_history_iv, "field 'mHomeWatchHistoryIv'", ImageView.class);
    target.mHomeKtVipIv = Utils.findRequiredViewAsType(source, R.id.home_kt_vip_iv, "field 'mHomeKtVipIv'", ImageView.class);
    target.mHomeDgHistoryIv = Utils.findRequiredViewAsType(source, R.id.home_dg_history_iv, "field 'mHomeDgHistoryIv'", ImageView.class);
    target.mHomePaiboIv = Utils.findRequiredViewAsType(source, R.id.home_paibo_iv, "field 'mHomePaiboIv'", ImageView.class);
    target.mHomePaiboNameTv = Utils.findRequiredViewAsType(source, R.id.home_paibo_name_tv, "field 'mHomePaiboNameTv'", TextView.class);
    target.mHomePaiboDecTv = Utils.findRequiredViewAsType(source, R.id.home_paibo_dec_tv, "field 'mHomePaiboDecTv'", TextView.class);
    target.mHomeLunboLargeTv = Utils.findRequiredViewAsType(source, R.id.home_lunbo_large_tv, "field 'mHomeLunboLargeTv'", TextView.class);
    target.mHomeLunboSmallIv1 = Utils.findRequiredViewAsType(source, R.id.home_lunbo_small_iv1, "field 'mHomeLunboSmallIv1'", ImageView.class);
    target.mHomeLunboSmallIv2 = Utils.findRequiredViewAsType(source, R.id.home_lunbo_small_iv2, "field 'mHomeLunboSmallIv2'", ImageView.class);
    target.mHomeLunboSmallIv3 = Utils.findRequiredViewAsType(source, R.id.home_lunbo_small_iv3, "field 'mHomeLunboSmallIv3'", ImageView.class);
    target.mHomeLunboSmallIv4 = Utils.findRequiredViewAsType(source, R.id.home_lunbo_small_iv4, "field 'mHomeLunboSmallIv4'", ImageView.class);
    target.mHomeRemenIv1 = Utils.findRequiredViewAsType(source, R.id.home_remen_iv1, "field 'mHomeRemenIv1'", ImageView.class);
    target.mHomeRemenTv1 = Utils.findRequiredViewAsType(source, R.id.home_remen_tv1, "field 'mHomeRemenTv1'", TextView.class);
    target.mHomeRemenIv2 = Utils.findRequiredViewAsType(source, R.id.home_remen_iv2, "field 'mHomeRemenIv2'", ImageView.class);
    target.mHomeRemenTv2 = Utils.findRequiredViewAsType(source, R.id.home_remen_tv2, "field 'mHomeRemenTv2'", TextView.class);
    // This field is typed as an androidx ViewPager, so the layout must declare that class or a
    // subclass there for the cast to succeed.
    target.mhome_lunbo_vp = Utils.findRequiredViewAsType(source, R.id.home_lunbo_vp, "field 'mhome_lunbo_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the fields still be cleared after the instance field has
    // been nulled.
    HomeFragment target = this.target;
    // A second call to unbind finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the bound views, so any fragment code
    // that reads them after this point gets null.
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
