// Replacement for AndroidTVWidget's RecyclerViewBridge (not served by any registry).
package com.open.androidtvwidget.bridge;

/** The bridge for RecyclerView rows: the frame follows the item the row selects. */
public class RecyclerViewBridge extends EffectNoDrawBridge {
}
