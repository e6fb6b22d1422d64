/*
 * Transparent bridge activity that carries out one SDK request per launch, chosen by the integer
 * "REQUEST" extra. onResume starts the matching external screen (account sign-on, payment, phone
 * security) or shows an ad image. onActivityResult turns the returned result into a call on the
 * matching callback stored in Global. The activity then finishes, so each launch serves a single
 * request. Login results are read from the shared Global sign-on state rather than from the
 * returned Intent.
 */
package com.zalmevik.hitvgame.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.zalmevik.hitvgame.sdk.global.Global;
import com.zalmevik.hitvgame.sdk.service.PayLog;
import com.zalmevik.hitvgame.sdk.service.TokenManager;
import com.zalmevik.hitvgame.sdk.util.Utils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class SDKActivity extends Activity{
    /**
     * Request codes, used both as the "REQUEST" extra values and as the startActivityForResult
     * codes that onActivityResult switches on.
     */
    public static final int REQUEST_LOGIN = 1, REQUEST_PAY = 2, REQUEST_AD = 3, BIND_PHONE = 4;
    private Intent intent;
    /**
     * Set to true once the sign-on screen has been launched.
     */
    private boolean AFTER_LOGIN = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getResourceId("common_layout","layout"));
        intent = getIntent();
        PayLog.d(Global.TAG, "SDKActivity ::onCreate!!!");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayLog.d(Global.TAG, "SDKActivity ::onResume!!!");
        // A missing extra gives 0, which matches no case, so nothing is launched.
        int REQUEST = intent.getIntExtra("REQUEST", 0);
        PayLog.d(Global.TAG, "SDKActivity ::REQUEST:"+REQUEST);
        switch (REQUEST){
            case REQUEST_LOGIN:toLogin();break;
            case REQUEST_PAY:startPay();break;
            case REQUEST_AD:showAd();break;
            case BIND_PHONE:bindPhone(); break;
        }
    }

    private void bindPhone(){
        Intent intent = new Intent();
        intent.setAction("com.ju.my.ui.SecurityActivity");
        startActivityForResult(intent, BIND_PHONE);
    }

    private void toLogin() {
        PayLog.d(Global.TAG, "SDKActivity ::toLogin!!!");
        // The explicit package restricts the sign-on intent to the account app named in Global.
        Intent intent = new Intent("com.zalmevik.hitv.hicloud.account.SIGNON");
        intent.setPackage(Global.accPkgNm);
        Bundle bundle = new Bundle();
        bundle.putString("AppKey", Global.appKey);
        bundle.putString("AppSecret", Global.appSecret);
        bundle.putBoolean("isShowHistory", true);//是否显示登录历史记录界面
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_LOGIN);
        AFTER_LOGIN = true;
    }

    private void startPay(){
        PayLog.d(Global.TAG, "SDKActivity ::startPay!!!");
        // When the payment app is not installed, a download of it is started instead and no pay
        // callback is made.
        boolean payExist = Utils.checkPkgExist(Global.payPkgNm);
        if (payExist) {
            Intent intent = new Intent();
            intent.setAction("com.zalmevik.hitv.payment.QC");
            intent.setPackage(Global.payPkgNm);
            // Passes on every extra the caller supplied, so the payment app gets the order
            // parameters unchanged.
            intent.putExtras(this.intent.getExtras());
            startActivityForResult(intent, REQUEST_PAY);
        } else {
            Utils.toDownload(Global.payPkgNm);
        }
    }

    private void showAd() {
        PayLog.d(Global.TAG, "SDKActivity ::showAd!!!");
        String MORE_ACTION = intent.getStringExtra("adFilePath");
        ImageView imageView = (ImageView) findViewById(Utils.getResourceId("imageView","id"));
        try {
            imageView.setImageBitmap(Utils.getImage(MORE_ACTION));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The activity closes itself 3000 ms after the image is set; the timer cancels itself
        // first so it fires only once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_PAY){
            if (resultCode == RESULT_OK) {
                // Only a payResult of "SUCCESS" or "TRADE_SUCCESS" counts as paid; RESULT_OK with
                // any other or missing result reports "payFail".
                if (data!=null&&("SUCCESS".equals(data.getStringExtra("payResult")) ||"TRADE_SUCCESS".equals(data.getStringExtra("payResult")))) {
                    Bundle bundle = new Bundle();
                    // Copies every extra from the returned Intent, so the game sees exactly what
                    // the payment app sent.
                    bundle.putAll(data.getExtras());
                    Global.payCallBack.onSuccess(bundle);
                }else{
                    Global.payCallBack.onFailure("payFail",resultCode);
                }
            } else {
                Global.payCallBack.onFailure("payCancel",resultCode);
            }
        }else if(requestCode == BIND_PHONE){
            PayLog.d(Global.TAG, "SDKActivity ::BIND_PHONE!!!"+resultCode);
            if(resultCode == RESULT_OK){
                if(Global.bindPhoneCallBack!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("Result", "SUCCESS");
                    // Customer info is refreshed on a separate thread, and the success callback
                    // fires right away without waiting for it.
                    new Thread(){
                        @Override
                        public void run() {
                            TokenManager.getCustomerInfo();
                        }
                    }.start();
                    Global.bindPhoneCallBack.onSuccess(bundle);
                }
            }else{
                if(Global.bindPhoneCallBack!=null){
                    Global.bindPhoneCallBack.onFailure("FAIL",resultCode);
                }
            }
        }else if (requestCode == REQUEST_LOGIN){
            PayLog.d(Global.TAG, "SDKActivity ::REQUEST_LOGIN!!!"+resultCode);
            // Waits for the sign-on state to leave -1 for at most 5 tries of 200 ms, about 1
            // second, and blocks the main thread while it does. An interrupted sleep does not
            // count as a try.
            int tries = 0;
            while (Global.signonFlag == -1 && tries < 5) {
                try {
                    Thread.sleep(200);
                    tries++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if(Global.loginCallBack!=null){
                // Success needs both a flag of 1 and stored sign-on info; anything else, including
                // a flag still at -1 after the wait, reports failure with code 999.
                if(Global.signonFlag == 1 && Global.signonInfo!=null){
                    PayLog.d(Global.TAG, "login ::true!!!");
                    Bundle bundle = new Bundle();
                    //回传信息,Token:Token, Name:用户昵称, CustomerId: 用户ID, SubscriberId:用户ID
                    bundle.putString("Token", Global.signonInfo.getToken());
                    bundle.putString("Name", Global.signonInfo.getLoginName());
                    // Appending "" turns the numeric ids into strings for the Bundle.
                    bundle.putString("CustomerId", Global.signonInfo.getCustomerId() + "");
                    bundle.putString("SubscriberId", Global.signonInfo.getSubscriberId() + "");
                    Global.loginCallBack.onSuccess(bundle);
                }else{
                    Global.loginCallBack.onFailure("login fail",999);
                }
            }else{
                PayLog.d(Global.TAG, "loginCallBack is null");
            }
        }
        // Reached for every request code, so the bridge activity always closes after a result.
        finish();
    }
}
