/*
 * Two no-argument callbacks, show and dismiss, for ad visibility.
 */
package com.obretro.video.library.model;

/**
 * ads
 */
public interface OnVideoAdsListener {

    void show();

    void dismiss();
}
