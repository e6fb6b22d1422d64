/*
 * Launch screen that shows a start-up ad and then decides where the user goes next. On the TCL
 * channel, read from the PAY_CHANNEL manifest meta-data, the ad is requested at once; on other
 * channels storage and location permissions are requested first, and a refusal skips the ad. Every
 * timer-finished or load-failure callback funnels into jumpActivity. That method sends users who
 * have not accepted the privacy notice to PrivacyStatementActivity, TCL users to
 * SplashTCLAdActivity for a second ad, and everyone else to the /main/Main route.
 */
package com.belvelix.ad.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.belvelix.ad.R;
import com.belvelix.ad.bean.AdContentStyle;
import com.belvelix.ad.sdk.TV_AD;
import com.belvelix.ad.view.AdWelcomeView;
import com.belvelix.ad.view.AppStartADListener;
import com.belvelix.utils.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SplashActivity extends FragmentActivity {
  private static final String TAG = "SplashActivity";
  /**
   * Guards jumpActivity so that if several listener callbacks reach it, only the first one
   * navigates once privacy is confirmed.
   */
  private boolean isFirst = true;
  private boolean isConfirmPrivacy;
  private String channel;
  private FrameLayout frameLayout;
  /**
   * Ad slot id passed to the ad SDK on this screen for both channels; SplashTCLAdActivity requests
   * a different slot id.
   */
  private static final String TCL_AD_ID = "amc-kp";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    Log.d(TAG, "onCreate: ");
    frameLayout = findViewById(R.id.rl_splash);
    channel = Utils.getMetaValue(this, "PAY_CHANNEL");
    if (channel.equals("TCL")) {
      // Only onTimeFinish and the two onLoadFailure overloads move on, via jumpActivity;
      // onLoadSuccess and onClickAd just log and leave the screen as it is.
      AdWelcomeView adWelcomeView = TV_AD.getInstance()
          .getAppStartADView(this, TCL_AD_ID,getPackageName(), new AppStartADListener() {
        @Override public void onLoadSuccess() {
          Log.d(TAG, "onLoadSuccess: ");
        }

        @Override public void onClickAd(AdContentStyle style, String str, Intent intent) {
          Log.d(TAG, "onClickAd: style " + style + " str " + str + "  ");
          if (style == AdContentStyle.INTENT) {

          } else if (style == AdContentStyle.IMG) {

          } else if (style == AdContentStyle.VIDEO) {

          } else if (style == AdContentStyle.HTML) {

          }
        }

        @Override public void onTimeFinish() {
          Log.d(TAG, "onTimeFinish: ");
          jumpActivity();
        }

        @Override public void onLoadFailure() {
          Log.d(TAG, "onLoadFailure: ");
          jumpActivity();
        }

        @Override public void onLoadFailure(String fail) {
          Log.d(TAG, "onLoadFailure: " + fail);
          jumpActivity();
        }
      }, true);

      // Fades the container from 20% to full opacity over one second as the ad view is inserted;
      // the view is made focusable so it can take remote-control focus.
      AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
      animation.setDuration(1000);
      animation.setRepeatCount(0);
      animation.setRepeatMode(AlphaAnimation.REVERSE);
      if (adWelcomeView != null) {
        Log.d(TAG, "onCreate: adWelcomeView " + adWelcomeView.toString());
        adWelcomeView.setFocusable(true);
        // Clears whatever the splash layout placed in the container so the ad view fills it alone.
        frameLayout.removeAllViews();
        frameLayout.addView(adWelcomeView);
        frameLayout.startAnimation(animation);
      }
    } else {
      RxPermissions rxPermissions = new RxPermissions(SplashActivity.this);
      // RxPermissions emits one boolean here that is true only when all three permissions are
      // granted; any denial goes straight to jumpActivity without showing an ad.
      rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
          .subscribe(aBoolean -> {
            Log.d(TAG, "rxPermissions: " + aBoolean);
            if (aBoolean) {
              AdWelcomeView adWelcomeView = TV_AD.getInstance()
                  .getAppStartADView(this, TCL_AD_ID,getPackageName(), new AppStartADListener() {
                    @Override public void onLoadSuccess() {
                      Log.d(TAG, "onLoadSuccess: ");
                    }

                    @Override public void onClickAd(AdContentStyle style, String str, Intent intent) {
                      Log.d(TAG, "onClickAd: style " + style + " str " + str + "  ");
                      if (style == AdContentStyle.INTENT) {

                      } else if (style == AdContentStyle.IMG) {

                      } else if (style == AdContentStyle.VIDEO) {

                      } else if (style == AdContentStyle.HTML) {

                      }
                    }

                    @Override public void onTimeFinish() {
                      Log.d(TAG, "onTimeFinish: ");
                      jumpActivity();
                    }

                    @Override public void onLoadFailure() {
                      Log.d(TAG, "onLoadFailure: ");
                      jumpActivity();
                    }

                    @Override public void onLoadFailure(String fail) {
                      Log.d(TAG, "onLoadFailure: " + fail);
                      jumpActivity();
                    }
                  }, true);

              AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
              animation.setDuration(1000);
              animation.setRepeatCount(0);
              animation.setRepeatMode(AlphaAnimation.REVERSE);
              if (adWelcomeView != null) {
                Log.d(TAG, "onCreate: adWelcomeView " + adWelcomeView.toString());
                adWelcomeView.setFocusable(true);
                frameLayout.removeAllViews();
                frameLayout.addView(adWelcomeView);
                frameLayout.startAnimation(animation);
              }
            } else {
              jumpActivity();
            }
          });
    }
  }

  private void jumpActivity() {
    // Reads the flag PrivacyStatementActivity stores on agreement; it is false on a first install
    // because no value has been saved yet.
    isConfirmPrivacy = SPUtils.getInstance().getBoolean("IS_CONFIRMPRIVACY", false);
    //我们的渠道目前是否确认隐私政策
    if (!isConfirmPrivacy) {
      // An unaccepted privacy notice takes priority over the channel check, and this branch leaves
      // isFirst untouched.
      Intent intent = new Intent(SplashActivity.this, PrivacyStatementActivity.class);
      startActivity(intent);
      finish();
    } else {
      if (isFirst) {
        // Null-safe comparison against the channel value; TCL users see a second start-up ad
        // before reaching the main screen.
        if ("TCL".equals(channel)) {
          Intent intent = new Intent(SplashActivity.this, SplashTCLAdActivity.class);
          startActivity(intent);
          finish();
        } else {
          ARouter.getInstance().build("/main/Main").navigation();
          finish();
        }
      }
      isFirst = false;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }
}
