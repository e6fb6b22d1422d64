/*
 * Names the columns, default sort order, MIME types and content URI for upload error records;
 * AdDataBaseHelper creates ad_upload_error from these names, and BaseDbEx matches the
 * ad_upload_error path to that table.
 */
package com.belvelix.ad.db;

import android.net.Uri;
import android.provider.BaseColumns;

public class AdUploadErrorInfoBase implements BaseColumns {
   
	public static final String AD_UPLOAD_ERROR_URL = "url";
	public static final String AD_COOKIE_KEY = "ad_cookie_key";

    
    public static final String DEFAULT_SORT_ORDER = "_id ASC";

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.google.ad_upload_error";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.google.ad_upload_error";

    public static final Uri CONTENT_URI = Uri.parse("content://tv.huan.ad.provider/ad_upload_error"); 
}
