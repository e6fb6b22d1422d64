package com.belvelix.host;

import android.app.Activity;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part for the start runner: an activity's current focus is its window's focused
 * view, as on a device (Robolectric's own answers only what a test set).
 */
@Implements(Activity.class)
public class RealFocus extends ShadowActivity {
  @Implementation
  @Override
  protected View getCurrentFocus() {
    return realActivity.getWindow() == null ? null : realActivity.getWindow().getCurrentFocus();
  }
}
