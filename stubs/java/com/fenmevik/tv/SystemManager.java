// Stand-in: Hisense TV platform's system manager; the platform service is absent on this TV.
package com.fenmevik.tv;

public class SystemManager {
  public void addManagerStateListener(IManagerStateListener listener) {
    listener.onServiceUnavailable();
  }
}
