/*
 * Names the columns, default sort order, MIME types and content URI for upload records.
 * AdDataBaseHelper creates the ad_upload table from these names, and BaseDbEx matches the
 * ad_upload path to it.
 */
package com.belvelix.ad.db;

import android.net.Uri;
import android.provider.BaseColumns;

public class AdUploadInfoBase implements BaseColumns {
   
    public static final String AD_UPLOAD_PVM = "pvm";
    public static final String AD_UPLOAD_TITLE = "title";
    public static final String AD_UPLOAD_PVTPM = "pvtpm";
    /**
     * The cookie key column has the same name in all three tables.
     */
    public static final String AD_COOKIE_KEY = "ad_cookie_key";

    
    public static final String DEFAULT_SORT_ORDER = "_id ASC";

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.google.ad_upload";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.google.ad_upload";

    public static final Uri CONTENT_URI = Uri.parse("content://tv.huan.ad.provider/ad_upload"); 
}
