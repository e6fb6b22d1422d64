// Replacement stand-in for the mvvmhabit library member me.goldze.mvvmhabit.utils.ToastUtils.
package me.goldze.mvvmhabit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Toasts over the application context; callable from any thread (shown on the main thread).
 */
public final class ToastUtils {

  private ToastUtils() {
  }

  public static void showShort(CharSequence text) {
    show(text, Toast.LENGTH_SHORT);
  }

  public static void showLong(CharSequence text) {
    show(text, Toast.LENGTH_LONG);
  }

  private static void show(CharSequence text, int duration) {
    Runnable toast = () -> Toast.makeText(Utils.getApp(), text, duration).show();
    if (Looper.myLooper() == Looper.getMainLooper()) {
      toast.run();
    } else {
      new Handler(Looper.getMainLooper()).post(toast);
    }
  }
}
