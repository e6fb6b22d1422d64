// Stand-in: Huan pay SDK's reader of the TV's Bigpad account (the account app's content provider).
package tv.huan.huanpay4.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class BigpadUtil {
  private static final String ACCOUNT = "content://com.huan.bigpad.account/";
  public final String URI_DM = ACCOUNT + "dm";
  public final String URI_UNAME = ACCOUNT + "uname";
  public final String URI_UTK = ACCOUNT + "utk";
  public final String URI_APPID = ACCOUNT + "appid";
  public final String URI_APPKEY = ACCOUNT + "appkey";

  /** The account value at uri, or "" when the TV has no Bigpad account. */
  public String getBigpadInfo(Context context, String uri) {
    try (Cursor cursor = context.getContentResolver().query(Uri.parse(uri), null, null, null, null)) {
      if (cursor != null && cursor.moveToFirst()) {
        String value = cursor.getString(0);
        return value == null ? "" : value;
      }
    } catch (RuntimeException e) {
      // no account provider on this TV
    }
    return "";
  }
}
