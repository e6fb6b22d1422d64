/*
 * Wires the exit_ad ImageView into ExitActivity.mExitAd. The one-argument constructor looks it up
 * under the window's decor view, and the lookup throws if the view is missing or not an ImageView.
 * unbind nulls the field and the target, so a second unbind throws.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;

/**
 * Binds the ExitActivity views named by its @BindView fields.
 */
public class ExitActivity_ViewBinding implements Unbinder {
  private ExitActivity target;

  public ExitActivity_ViewBinding(ExitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExitActivity_ViewBinding(final ExitActivity target, View source) {
    this.target = target;

    target.mExitAd = Utils.findRequiredViewAsType(source, R.id.exit_ad, "field 'mExitAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExitAd = null;
  }
}
