/*
 * Restyles a button in one step. morph builds a rounded background for the pressed state and one
 * for every other state, sets the text, and writes the width and height into the existing layout
 * params. Params is a fluent holder that morph reads directly; each setter returns the same object
 * so calls chain.
 */
package com.belvelix.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

/** A button that takes a new shape (size, corner, colours, text) with morph(Params). */
public class MorphingButton extends Button {

    public MorphingButton(Context context) {
        super(context);
    }

    public MorphingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void morph(Params params) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, shape(params.colorPressed, params.cornerRadius));
        // The empty state set matches any state, so it must come after the pressed entry, because
        // a StateListDrawable uses the first match.
        background.addState(new int[]{}, shape(params.color, params.cornerRadius));
        setBackground(background);
        setText(params.text);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Without layout params, as before the button is added to a parent, the size in Params is
        // not applied.
        if (layoutParams != null) {
            layoutParams.width = params.width;
            layoutParams.height = params.height;
            setLayoutParams(layoutParams);
        }
    }

    private static GradientDrawable shape(int color, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    /**
     * Fields left unset stay 0 and text stays null, so morph then gives a width and height of 0
     * and clears the text.
     */
    public static class Params {
        int duration;
        int cornerRadius;
        int width;
        int height;
        int color;
        int colorPressed;
        String text;

        public static Params create() {
            return new Params();
        }

        public Params duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Params cornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Params width(int width) {
            this.width = width;
            return this;
        }

        public Params height(int height) {
            this.height = height;
            return this;
        }

        public Params color(int color) {
            this.color = color;
            return this;
        }

        public Params colorPressed(int colorPressed) {
            this.colorPressed = colorPressed;
            return this;
        }

        public Params text(String text) {
            this.text = text;
            return this;
        }
    }
}
