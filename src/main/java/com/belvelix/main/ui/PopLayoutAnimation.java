/*
 * Builds a LayoutAnimationController that a ViewGroup runs when its children are laid out,
 * combining a fade with a short horizontal slide for each child.
 */
package com.belvelix.main.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

/**
 * The layout animation of the home's lists: the items fade and slide in one after another.
 */
public class PopLayoutAnimation {

    public static LayoutAnimationController orderAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        // Each child starts half its own width to the left and moves to its place, with no
        // vertical movement.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.5f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f));
        set.setDuration(300);
        // A delay of 0.2 staggers the children by 0.2 × 300 ms = 60 ms each, in normal order from
        // first to last.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.2f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }
}
