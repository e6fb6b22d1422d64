/*
 * Binds three views of ExchangeVIPctivity. The constructor looks each one up by id in the source
 * view and stores it in a field of the target, failing if a view is missing or of the wrong type.
 * unbind clears those fields and drops the target.
 */
package com.belvelix.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.open.androidtvwidget.keyboard.SkbContainer;

public class ExchangeVIPctivity_ViewBinding<T extends ExchangeVIPctivity> implements Unbinder {
    protected T target;

    @UiThread
    public ExchangeVIPctivity_ViewBinding(T target, View source) {
        this.target = target;

        target.show_tv = Utils.findRequiredViewAsType(source, R.id.act_ex_show_tv, "field 'show_tv'", TextView.class);
        target.input_tv = Utils.findRequiredViewAsType(source, R.id.input_tv, "field 'input_tv'", TextView.class);
        target.skbContainer = Utils.findRequiredViewAsType(source, R.id.skbContainer, "field 'skbContainer'", SkbContainer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.show_tv = null;
        target.input_tv = null;
        target.skbContainer = null;

        this.target = null;
    }
}
