/*
 * Resets the sign-on flag when a logout broadcast arrives, then fetches a token again in the
 * background for any broadcast it receives.
 */
package com.zalmevik.hitvgame.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalmevik.hitvgame.sdk.global.Global;
import com.zalmevik.hitvgame.sdk.service.TokenManager;

public class AccountReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Global.logoutAction.equals(action)) {
            Global.signonFlag = 0;
        }
        // The token fetch runs on its own thread because onReceive runs on the main thread.
        new Thread() {
            @Override
            public void run() {
                TokenManager.getToken();
            }
        }.start();
    }
}
