package com.belvelix.user;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;

import me.goldze.mvvmhabit.utils.SPUtils;
import stubserver.ReplacementServer;

/** The user pages' tests: a logged-in user, and a pane made by its route as the home makes it. */
public final class UserHost {
  private UserHost() {
  }

  /** What LoginWithWXActivity stores when the server's user UID logs in. */
  public static void logIn(String uid) {
    SPUtils userInfo = SPUtils.getInstance("user_info");
    userInfo.put("USER_IS_LOGON", true);
    userInfo.put("USER_UID", uid);
    userInfo.put("USER_NICK_NAME", "");
    userInfo.put("USER_PIC", "");
    userInfo.put("USER_VIP_TIME", "");
  }

  /** The fragment of PATH, hosted in an activity's content as the home hosts its panes. */
  public static Fragment show(String path) {
    Fragment fragment = (Fragment) ARouter.getInstance().build(path).navigation();
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, fragment).commitNow();
    return fragment;
  }

  public static int count(ReplacementServer server, String request) {
    return (int) server.requests().stream().filter(r -> r.startsWith(request)).count();
  }
}
