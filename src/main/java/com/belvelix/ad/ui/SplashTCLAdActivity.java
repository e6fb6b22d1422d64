/*
 * Second start-up ad screen, launched by SplashActivity for the TCL channel after privacy is
 * accepted. It shows the gougoutv-kp slot full screen and then opens the /main/Main route. The ad
 * view becomes the whole content view. When the SDK returns no view, or the ad times out or fails
 * to load, jumpActivity navigates.
 */
package com.belvelix.ad.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.belvelix.ad.bean.AdContentStyle;
import com.belvelix.ad.sdk.TV_AD;
import com.belvelix.ad.view.AdWelcomeView;
import com.belvelix.ad.view.AppStartADListener;

public class SplashTCLAdActivity extends FragmentActivity {
  private static final String TAG = "SplashTCLAdActivity";
  /**
   * Lets only the first jumpActivity call navigate, so a null view followed by a failure callback,
   * or a timeout plus a failure, cannot open the main screen twice.
   */
  private boolean isFirst = true;
  private static final String TCL_AD_ID = "gougoutv-kp";

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AdWelcomeView adWelcomeView =
        TV_AD.getInstance().getAppStartADView(this, TCL_AD_ID,getPackageName(), new AppStartADListener() {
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

    if (adWelcomeView != null) {
      Log.d(TAG, "onCreate: adWelcomeView " + adWelcomeView.toString());
      // No layout resource is inflated here; the ad view itself is the entire screen.
      setContentView(adWelcomeView);
    } else {
      Log.d(TAG, "onCreate: adWelcomeView null");
      jumpActivity();
    }
  }

  private void jumpActivity() {
    if (isFirst) {
      ARouter.getInstance().build("/main/Main").navigation();
      finish();
    }
    isFirst = false;
  }
}
