package com.belvelix.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part: TabHost as on a device. Robolectric's own TabHost shadow keeps the tabs in a
 * list of its own and puts their indicators on the TabHost instead of its TabWidget; this shadow
 * (no methods of its own) lets the framework's TabHost run.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
