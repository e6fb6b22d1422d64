/*
 * Stacks text one character per line by putting a newline between characters before handing it to
 * TextView; the one-argument setText also ends up in this override.
 */
package com.obretro.video.library.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that writes its text top to bottom: one character a line. */
public class VerticalTextView extends TextView {

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null, empty or one-character text has nothing to separate, so it passes unchanged.
        if (text == null || text.length() < 2) {
            super.setText(text, type);
            return;
        }
        StringBuilder vertical = new StringBuilder();
        // Example: "abc" becomes "a\nb\nc", with no newline before the first character or after
        // the last.
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) {
                vertical.append('\n');
            }
            vertical.append(text.charAt(i));
        }
        super.setText(vertical, type);
    }
}
