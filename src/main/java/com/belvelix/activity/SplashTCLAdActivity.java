/*
 * Shows a full-screen startup ad view from TV_AD and then moves on to Main2Activity. Timer
 * completion, either load-failure callback and a null ad view each start Main2Activity and then
 * finish this activity, so back navigation does not return to the splash. Load success and ad
 * clicks are only logged, and the ad view stays up until one of the exit paths fires.
 */
package com.belvelix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belvelix.ad.bean.AdContentStyle;
import com.belvelix.ad.sdk.TV_AD;
import com.belvelix.ad.view.AdWelcomeView;
import com.belvelix.ad.view.AppStartADListener;

/**
 * TCL-汇川
 */
public class SplashTCLAdActivity extends Activity {
    private static final String TAG = SplashTCLAdActivity.class.getSimpleName();

    /**
     * Slot id handed to TV_AD together with this app's package name to request the startup ad.
     */
    private static final String TCL_AD_ID = "YOUR_TCL_AD_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdWelcomeView adWelcomeView =
                TV_AD.getInstance().getAppStartADView(this, TCL_AD_ID, getPackageName(), new AppStartADListener() {

                    @Override
                    public void onLoadSuccess() {
                        Log.d(TAG, "onLoadSuccess: ");
                    }

                    @Override
                    public void onClickAd(AdContentStyle style, String str, Intent intent) {
                        Log.d(TAG, "onClickAd: style " + style + " str " + str + "  ");
                        if (style == AdContentStyle.INTENT) {
                        } else if (style == AdContentStyle.IMG) {
                        } else if (style == AdContentStyle.VIDEO) {
                        } else if (style == AdContentStyle.HTML) {
                        }
                    }

                    @Override
                    public void onTimeFinish() {
                        Log.d(TAG, "onTimeFinish: ");
                        // Finishing right after starting the main screen removes the splash from
                        // the back stack.
                        startActivity(new Intent(SplashTCLAdActivity.this, Main2Activity.class));
                        finish();
                    }

                    @Override
                    public void onLoadFailure() {
                        Log.d(TAG, "onLoadFailure: ");
                        startActivity(new Intent(SplashTCLAdActivity.this, Main2Activity.class));
                        finish();
                    }

                    @Override
                    public void onLoadFailure(String result) {
                        Log.d(TAG, "onLoadFailure: " + result);
                        startActivity(new Intent(SplashTCLAdActivity.this, Main2Activity.class));
                        finish();
                    }
                }, true);
        // With no ad view there is nothing to wait for, so the app continues to the main screen
        // immediately.
        if (adWelcomeView != null) {
            Log.d(TAG, "onCreate: adWelcomeView " + adWelcomeView.toString());
            setContentView(adWelcomeView);
        } else {
            Log.d(TAG, "onCreate: adWelcomeView null");
            startActivity(new Intent(SplashTCLAdActivity.this, Main2Activity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
