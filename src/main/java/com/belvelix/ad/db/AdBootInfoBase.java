/*
 * Names the columns, default sort order, MIME types and content URI for boot ad records.
 * AdDataBaseHelper builds the ad_boot table from these column names, and BaseDbEx routes the
 * boot_ad path of this URI to that table.
 */
package com.belvelix.ad.db;

import android.net.Uri;
import android.provider.BaseColumns;

public class AdBootInfoBase implements BaseColumns {
   
    public static final String AD_BOOT_FILE_NAME = "file_name";
    public static final String AD_BOOT_PVM = "pvm";
    public static final String AD_BOOT_PVTPM = "pvtpm";
    public static final String AD_BOOT_URL = "ad_url";
    public static final String AD_BOOT_MD5 = "ad_md5";
    public static final String AD_BOOT_TITLE = "ad_title";
    public static final String AD_BOOT_TYPE = "ad_type";
    public static final String AD_COOKIE_KEY = "ad_cookie_key";

    
    /**
     * Query uses this when the caller gives an empty or null sort order; _id comes from
     * BaseColumns.
     */
    public static final String DEFAULT_SORT_ORDER = "_id ASC";

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.google.boot_ad";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.google.boot_ad";

    public static final Uri CONTENT_URI = Uri.parse("content://tv.huan.ad.provider/boot_ad");
}
