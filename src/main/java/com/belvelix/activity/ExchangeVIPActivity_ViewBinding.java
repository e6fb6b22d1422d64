/*
 * Butter Knife binding for ExchangeVIPActivity: it fills the activity's two text fields and its
 * keyboard container from the source view, which by default is the window's decor view, and unbind
 * clears them. These are the fields that ExchangeVIPActivity.onCreate relies on after
 * ButterKnife.bind.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.open.androidtvwidget.keyboard.SkbContainer;

public class ExchangeVIPActivity_ViewBinding implements Unbinder {
    private ExchangeVIPActivity target;

    public ExchangeVIPActivity_ViewBinding(ExchangeVIPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeVIPActivity_ViewBinding(ExchangeVIPActivity target, View source) {
        this.target = target;

        target.show_tv = Utils.findRequiredViewAsType(source, R.id.act_ex_show_tv, "field 'show_tv'", TextView.class);
        target.input_tv = Utils.findRequiredViewAsType(source, R.id.input_tv, "field 'input_tv'", TextView.class);
        // A missing id or a view that is not a SkbContainer makes this lookup throw.
        target.skbContainer = Utils.findRequiredViewAsType(source, R.id.skbContainer, "field 'skbContainer'", SkbContainer.class);
    }

    @Override
    public void unbind() {
        ExchangeVIPActivity target = this.target;
        // Unbinding twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.show_tv = null;
        target.input_tv = null;
        target.skbContainer = null;
    }
}
