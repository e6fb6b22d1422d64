/*
 * Shows a splash advertisement at launch and then hands off to the main screen. onCreate
 * initialises the ad manager with the app key and secret, builds a splash container tied to this
 * activity, opens it and registers a display listener. Fetch and displaying events only log, while
 * each of the six ending events navigates to "/main/Main" and finishes this activity.
 */
package com.belvelix.ad.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dangbei.euthenia.manager.DangbeiAdManager;
import com.dangbei.euthenia.manager.OnAdDisplayListener;
import com.dangbei.euthenia.ui.IAdContainer;

public class SplashDBAdActivity extends FragmentActivity {

    /**
     * The key and secret are passed together to the ad manager's init before any container is
     * created.
     */
    public static final String APPKEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    private static String TAG = "SplashDBAdActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("ddd", "onCreate: SplashAdActivity ");

        // Init has to run before getInstance() is used to build the container.
        DangbeiAdManager.init(this, APPKEY, APP_SECRET);
        IAdContainer container = DangbeiAdManager.getInstance().createSplashAdContainer(this);

        container.open();

        // 广告失败、结束、关闭、终止、跳过或触发后进入主页
        container.setOnAdDisplayListener(new OnAdDisplayListener() {
            @Override
            public void onFetch() {
                Log.d(TAG, "onFetch: ");
            }

            @Override
            public void onDisplaying() {
                Log.d(TAG, "onDisplaying: ");
            }

            @Override
            public void onFailed(Throwable throwable) {
                Log.d(TAG, "onFailed: " + throwable.getLocalizedMessage());
                // A failed ad is handled like one that ended, so startup still reaches the main
                // screen.
                jumpToMainActivity();
                // Finishing after navigating takes the splash off the back stack, so Back from the
                // main screen does not return here.
                finish();
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "onFinished: ");
                jumpToMainActivity();
                finish();
            }

            @Override
            public void onClosed() {
                Log.d(TAG, "onClosed: ");
                jumpToMainActivity();
                finish();
            }

            @Override
            public void onTerminated() {
                Log.d(TAG, "onTerminated: ");
                jumpToMainActivity();
                finish();
            }

            @Override
            public void onSkipped() {
                Log.d(TAG, "onSkipped: ");
                jumpToMainActivity();
                finish();
            }

            @Override
            public void onTriggered() {
                Log.d(TAG, "onTriggered: ");
                jumpToMainActivity();
                finish();
            }
        });
    }

    private void jumpToMainActivity() {
        // ARouter resolves this path at runtime, so it must match the route registered on the main
        // activity.
        ARouter.getInstance().build("/main/Main").navigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
