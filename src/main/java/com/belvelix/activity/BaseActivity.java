/*
 * Checks connectivity each time a screen starts and, when Utils.hasNetwork reports none, shows a
 * transparent-styled dialog with the no-network layout. The dialog is created lazily, reused, and
 * dismissed in onDestroy before the destroyed activity is handed to App's ref watcher.
 */
package com.belvelix.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belvelix.R;
import com.belvelix.base.App;
import com.belvelix.utils.Utils;

public class BaseActivity extends FragmentActivity {
    /**
     * Created on first need with the context passed then, and kept for every later show.
     */
    private Dialog nolandig = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void showNetDialog(Context context){
        if (nolandig ==null){
            nolandig = new Dialog(context, R.style.Transparent);
        }
        nolandig.setContentView(R.layout.dialog_no_waln);
        nolandig.show();
    }

    @Override
    protected void onStart() {
        //在activity 初始化展示的时候加入网络检测
        if (!Utils.hasNetwork(this)){
            showNetDialog(this);
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog before the activity is torn down avoids Android's
        // leaked-window error.
        if (nolandig != null && nolandig.isShowing()) {
            nolandig.dismiss();
        }
        super.onDestroy();
        App.getRefWatcher().watch(this);
    }
}
