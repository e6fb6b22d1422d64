// Stand-in: Hisense TV platform's service-state listener.
package com.fenmevik.tv;

public interface IManagerStateListener {
  void onServiceAvailable();

  void onServiceUnavailable();
}
