// Stand-in for the DangBei ad SDK's AdListener (vendor SDK, not served).
package com.db.android.api.listener;

public interface AdListener {
  /** isSuccess false: there is no ad to show. */
  void onAdOpened(boolean isSuccess);

  /** The ad finished or the user closed it. */
  void onAdCloseed();
}
