/*
 * Full-screen progress dialog whose content layout is resolved by name at runtime.
 */
package com.zalmevik.hitvgame.sdk.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.zalmevik.hitvgame.sdk.R;
import com.zalmevik.hitvgame.sdk.util.Utils;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.mydialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getResourceId("progress_view", "layout"));
        // A width and height of -1 both mean MATCH_PARENT, so the dialog fills the whole window.
        getWindow().setLayout(-1, -1);
    }
}
