// Replacement for AndroidTVWidget's EffectNoDrawOneBridge (not served by any registry).
package com.open.androidtvwidget.bridge;

/** The bridge the library uses below API 17; it moves the frame like EffectNoDrawBridge. */
public class EffectNoDrawOneBridge extends OpenEffectBridge {
}
