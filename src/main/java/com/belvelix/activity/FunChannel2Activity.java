/*
 * Hosts one FunContentFragment in the window content area. While that fragment reports a video
 * display mode of 1, remote-control keys are routed to it. The shared PlayerManager receives
 * configuration changes and gets the first chance at back presses. Until onCreate attaches the
 * fragment, dispatchKeyEvent falls through to the default path.
 */
package com.belvelix.activity;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belvelix.fragment.FunContentFragment;

import tcking.github.com.giraffeplayer2.PlayerManager;

public class FunChannel2Activity extends BaseActivity {

    /**
     * Holds the fragment that dispatchKeyEvent checks. It is set in every onCreate, either
     * restored or newly added.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the framework has already restored the fragment into
        // android.R.id.content, so reusing it avoids stacking a second copy; a new one is added
        // only when none is found.
        if (savedInstanceState != null) {
            currentFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (currentFragment != null) return;
        }
        currentFragment = FunContentFragment.newInstance(
                getIntent().getStringExtra("specialId"),
                getIntent().getStringExtra("data"));
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, currentFragment)
                .commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and only the first grant result is examined; a denial
        // just shows a toast.
        if (requestCode == 1) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "please grant read permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 当前按键动作
        int keyAction = event.getAction();
        // 当前按下的键对应的int值
        int keyCode = event.getKeyCode();
        if (currentFragment instanceof FunContentFragment) {
            // In mode 1 the activity takes every down and up event: left (21) and right (22) go to
            // the fragment on both actions, centre or enter toggles playback on down only, back on
            // a non-up action calls the fragment's back handling, and everything else, such as a
            // dpad-up press or the back key's up event, returns true so no view sees it.
            if (((FunContentFragment) currentFragment).videoDisplayModel() == 1
                    && (keyAction == KeyEvent.ACTION_DOWN || keyAction == KeyEvent.ACTION_UP)) {
                if (keyCode == 21 || keyCode == 22) {
                    // 左方向::21
                    // 右方向::22
                    return ((FunContentFragment) currentFragment).mediaDispachKeyEvent(event);
                }
                if (keyAction == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //暂停或开始
                    return ((FunContentFragment) currentFragment).mediaPlayOrPause(event);
                }
                if (keyAction != KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // 返回键::4
                    ((FunContentFragment) currentFragment).onBackPressed();
                }
                // 其他按键, 一律消费
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PlayerManager.getInstance().onConfigurationChanged(newConfig);

    }


    @Override
    public void onBackPressed() {
        Log.d("ddd", "onBackPressed: ");
        // PlayerManager returns true when it consumed the press, which skips the default finish.
        if (PlayerManager.getInstance().onBackPressed()) return;
        super.onBackPressed();
    }
}
