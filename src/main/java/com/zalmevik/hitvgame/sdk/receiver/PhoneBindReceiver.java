/*
 * Handles the account app's phone-binding result broadcast and forwards it to the game's
 * bind-phone callback, then refreshes customer info after a success.
 */
package com.zalmevik.hitvgame.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalmevik.hitvgame.sdk.global.Global;
import com.zalmevik.hitvgame.sdk.service.BackTask;
import com.zalmevik.hitvgame.sdk.service.PayLog;
import com.zalmevik.hitvgame.sdk.service.TokenManager;

public class PhoneBindReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored, and nothing is reported when no callback is registered.
        if(Global.PhoneBindAction.equals(action)){
            String result = intent.getStringExtra("Result");
            PayLog.d(Global.TAG, "PhoneBindReceiver ::"+result);
            if(Global.bindPhoneCallBack!=null){
                if(TextUtils.equals("SUCCESS",result)){
                    Bundle bundle = new Bundle();
                    bundle.putString("Result", "SUCCESS");
                    // The customer info refresh runs in the background and the success callback is
                    // not held back for it.
                    new BackTask() {
                        @Override
                        protected void doInBackGround() {
                            TokenManager.getCustomerInfo();
                        }
                    }.execute();
                    Global.bindPhoneCallBack.onSuccess(bundle);
                }else{
                    // Any result other than exactly "SUCCESS", including a missing one, is
                    // reported as "FAIL" with code 999.
                    Global.bindPhoneCallBack.onFailure("FAIL",999);
                }
            }
        }
    }
}
