/*
 * Callbacks for a request's lifecycle: an init result flag, start, error text, and the resulting
 * BeanVideo at the end.
 */
package com.obretro.video.library.model;

import com.obretro.video.library.bean.BeanVideo;

/**
 * http listener
 */
public interface OnVideoPlayerHttpListener {

    void initFinish(boolean success);

    void onStart();

    void onError(String errorInfo);

    void onEnd(BeanVideo beanVideo);
}
