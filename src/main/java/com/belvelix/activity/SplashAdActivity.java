/*
 * Shows a third-party splash ad and moves on to Main2Activity, finishing itself, either at once
 * when opening reports no ad or when the ad is closed by ending or by the user. onDestroy clears
 * the ad object.
 */
package com.belvelix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.db.android.api.listener.AdListener;
import com.db.android.api.type.SplashAd;
import com.belvelix.R;

public class SplashAdActivity extends Activity {
    

    private SplashAd splashAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);


        splashAd = new SplashAd(SplashAdActivity.this);

        // The listener is set before open() so the open result can reach it.
        splashAd.setmListener(new AdListener() {
            @Override
            public void onAdOpened(boolean isSuccess) {
                
                // A successful open waits here; the move to Main2Activity then happens in
                // onAdCloseed.
                if (!isSuccess ) {
                    //无广告
                    Intent intent = new Intent(SplashAdActivity.this, Main2Activity.class);
                    startActivity(intent);
                    SplashAdActivity.this.finish();
                }
            }

            @Override
            public void onAdCloseed() {
                //广告关闭（包括结束或被用户主动关闭）
                Intent intent = new Intent(SplashAdActivity.this, Main2Activity.class);
                startActivity(intent);
                SplashAdActivity.this.finish();
            }
        });


        splashAd.open();


    }

    @Override
    protected void onDestroy() {

        // Cleared before super.onDestroy so the ad is released while the activity still exists.
        splashAd.onClear();
        super.onDestroy();
    }
}
