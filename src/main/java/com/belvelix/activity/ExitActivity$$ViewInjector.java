/*
 * Looks up the exit_ad view through the supplied finder, which fails when the view is absent, and
 * casts it into the target's mExitAd field; reset sets that field back to null.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvelix.R;

public class ExitActivity$$ViewInjector<T extends com.belvelix.activity.ExitActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exit_ad, "field 'mExitAd'");
    target.mExitAd = finder.castView(view, R.id.exit_ad, "field 'mExitAd'");
  }

  @Override public void reset(T target) {
    target.mExitAd = null;
  }
}
