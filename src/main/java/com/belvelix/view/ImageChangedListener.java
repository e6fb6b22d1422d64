/*
 * Callback that receives the ImageView whose image has just changed.
 */
package com.belvelix.view;

import android.widget.ImageView;

/**
 * <p/>
 *
 * RecommendPetView图片更改时的回调
 * <p/>
 */
public interface ImageChangedListener {
    void onImageChanged(ImageView view);
}
