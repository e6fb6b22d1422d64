package com.belvelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

/** B2: the older home shell with its five tabs from the server's menu. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {
  private ReplacementServer server;
  private Application app;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  @Test
  public void theMenuGivesFiveTabs() throws Exception {
    Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
    TabWidget tabs = home.findViewById(android.R.id.tabs);
    assertTrue(AppHost.waitFor(() -> tabs.getTabCount() == 5, 8000));
    assertEquals("首页", ((TextView) tabs.getChildTabViewAt(0).findViewById(R.id.tv_tab_indicator)).getText().toString());
    assertEquals(5, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());

    // BACK asks first, with the exit ad the server named.
    home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    Dialog exit = ShadowDialog.getLatestDialog();
    assertTrue(exit.isShowing());
    assertEquals("http://www.petapi.example/media/exit.png",
        app.getSharedPreferences("exit", Context.MODE_PRIVATE).getString("exit_url", ""));
    exit.findViewById(R.id.dialog_btn_exit).performClick();
    assertTrue(home.isFinishing());
  }

  @Test
  public void aLoggedInUsersVipIsCheckedOnEveryResume() throws Exception {
    OldHost.addUser(server, "20005", "2031-01-01 00:00:00");
    AccountHelper.login(app, "20005", "用户20005", "http://www.petapi.example/media/avatar1.png", "", 1);
    Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
    assertTrue(AppHost.waitFor(() -> AccountHelper.isVIP(app), 8000));
    assertEquals("2031-01-01 00:00:00", AccountHelper.getUserVipTime(app));
    assertEquals("VIP到期时间：2031-01-01 00:00:00", ((TextView) home.findViewById(R.id.vip_time)).getText().toString());
  }
}
