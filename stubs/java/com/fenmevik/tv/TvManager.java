// Stand-in: Hisense TV platform's entry.
package com.fenmevik.tv;

import android.content.Context;

public class TvManager {
  private static final TvManager INSTANCE = new TvManager();
  private final SystemManager systemManager = new SystemManager();

  public static TvManager getInstance() {
    return INSTANCE;
  }

  public SystemManager getSystemManager(Context context) {
    return systemManager;
  }
}
