// Stand-in: Xiaomi TV pay SDK's (obfuscated) client of the Mi pay service app.
package com.xiaomi.mitv.osspay.sdk.b;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Talks to the Mi pay service, present when its app is installed on the TV. */
public class a {
  static final String SERVICE_PACKAGE = "com.xiaomi.mitv.payment";
  private final Context context;

  public a(Context context) {
    this.context = context;
  }

  /** A pay request for the order in params. */
  public d a(Bundle params) {
    return new d(this, params);
  }

  /** Whether the Mi pay service is on this TV. */
  public boolean a() {
    try {
      context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }
}
