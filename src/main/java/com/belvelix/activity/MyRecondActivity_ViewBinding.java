/*
 * Each view is found under the window's decor view by id and cast to its field's class, and unbind
 * nulls those fields again. login_iv and open_vip_iv are looked up as Button and my_recond_gv as a
 * GridViewCTV, so the layout must use those classes or the lookup throws with the quoted field
 * description.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.open.androidtvwidget.view.GridViewCTV;

/**
 * Binds the MyRecondActivity views named by its @BindView fields.
 */
public class MyRecondActivity_ViewBinding implements Unbinder {
  private MyRecondActivity target;

  public MyRecondActivity_ViewBinding(MyRecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRecondActivity_ViewBinding(final MyRecondActivity target, View source) {
    this.target = target;

    // top_back_time and top_time_iv are the same ids bound in MainActivity's and
    // OrderRecondActivity's bindings, so this layout needs them as well.
    target.top_back_time = Utils.findRequiredViewAsType(source, R.id.top_back_time, "field 'top_back_time'", TextView.class);
    target.login_iv = Utils.findRequiredViewAsType(source, R.id.login_iv, "field 'login_iv'", Button.class);
    target.open_vip_iv = Utils.findRequiredViewAsType(source, R.id.open_vip_iv, "field 'open_vip_iv'", Button.class);
    target.top_time_iv = Utils.findRequiredViewAsType(source, R.id.top_time_iv, "field 'top_time_iv'", ImageView.class);
    target.my_recond_gv = Utils.findRequiredViewAsType(source, R.id.my_recond_gv, "field 'my_recond_gv'", GridViewCTV.class);
    target.mMyorderItemEmptyLayout = Utils.findRequiredViewAsType(source, R.id.myorder_item_empty_layout, "field 'mMyorderItemEmptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyRecondActivity target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_time = null;
    target.login_iv = null;
    target.open_vip_iv = null;
    target.top_time_iv = null;
    target.my_recond_gv = null;
    target.mMyorderItemEmptyLayout = null;
  }
}
