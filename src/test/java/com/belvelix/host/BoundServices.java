package com.belvelix.host;

import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's part: binding a service that the manifest declares starts it and hands its binder
 * to the connection, as on a device (Robolectric's own binding hands back none).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class BoundServices extends ShadowContextImpl {
  @Implementation
  @Override
  protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
    try {
      AppHost.bind(service);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
    return super.bindService(service, connection, flags);
  }
}
