package com.belvelix.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** The host's part: TabHost.TabSpec as on a device (see RealTabHost). */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
