/*
 * Binds ExchangeVIPctivity's two text views and its keyboard container to their layout ids, and
 * clears them in reset. Each lookup is required and cast to the field's type, so a missing or
 * wrongly typed view fails during inject with the field name in the message.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvelix.R;
import com.open.androidtvwidget.keyboard.SkbContainer;

public class ExchangeVIPctivity$$ViewInjector<T extends ExchangeVIPctivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_ex_show_tv, "field 'show_tv'");
    target.show_tv = finder.castView(view, R.id.act_ex_show_tv, "field 'show_tv'");
    view = finder.findRequiredView(source, R.id.input_tv, "field 'input_tv'");
    target.input_tv = finder.castView(view, R.id.input_tv, "field 'input_tv'");
    view = finder.findRequiredView(source, R.id.skbContainer, "field 'skbContainer'");
    target.skbContainer = finder.castView(view, R.id.skbContainer, "field 'skbContainer'");
  }

  /**
   * Clears the same three fields that inject sets.
   */
  @Override public void reset(T target) {
    target.show_tv = null;
    target.input_tv = null;
    target.skbContainer = null;
  }
}
