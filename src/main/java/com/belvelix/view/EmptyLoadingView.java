package com.belvelix.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** The placeholder a page shows while its content loads. */
public class EmptyLoadingView extends LinearLayout {

    public EmptyLoadingView(Context context) {
        super(context);
        addView(new ProgressBar(context));
        setVisibility(GONE);
    }
}
