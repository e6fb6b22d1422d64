// Stand-in for the handongkeji auto-update library's CheckVersion (not served): no update server exists, so no update is offered.
package com.handongkeji.autoupdata;

import android.content.Context;
import android.util.Log;

public class CheckVersion {

  /** Checks for a newer version of the app; without an update server there is none to offer. */
  public static void update(Context context, boolean silent) {
    Log.i("CheckVersion", "no update server: version check skipped");
  }
}
