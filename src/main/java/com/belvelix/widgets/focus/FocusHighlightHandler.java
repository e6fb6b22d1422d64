/*
 * Declares two callbacks for views: one to set up a view, one to react to focus changes.
 */
package com.belvelix.widgets.focus;

import android.view.View;

interface FocusHighlightHandler {

    void onInitializeView(View view);

    void onItemFocused(View view, boolean hasFocus);
}
