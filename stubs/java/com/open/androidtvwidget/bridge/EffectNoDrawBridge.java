// Replacement for AndroidTVWidget's EffectNoDrawBridge (not served by any registry).
package com.open.androidtvwidget.bridge;

/** The frame without the focused view's own redraw on top (the library's lighter bridge). */
public class EffectNoDrawBridge extends OpenEffectBridge {
}
