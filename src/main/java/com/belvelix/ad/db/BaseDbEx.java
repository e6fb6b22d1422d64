/*
 * Offers content-provider style delete, insert, query and update over the three ad tables,
 * choosing a table by matching the request URI against the boot_ad, ad_upload and ad_upload_error
 * paths, each with an optional numeric id. Each operation first calls openDb, which lazily creates
 * the AdDataBaseHelper and opens a writable database into mSqDb; openDb must run before any
 * table-name getter, since the helper is null until then. Delete, update and a successful insert
 * close the database after their statement, while query returns a cursor and leaves it open.
 */
package com.belvelix.ad.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class BaseDbEx {
    private static final String TAG = "BaseDbEx";
    /**
     * Set by openDb; delete, insert and update test it for null before touching a table.
     */
    private SQLiteDatabase mSqDb;
    private Context mContext = null;
    /**
     * Created on the first openDb and kept; closeDb closes it but keeps the reference, so the next
     * openDb opens the file again through the same helper.
     */
    private AdDataBaseHelper appDataBaseHelper;
    /**
     * Static and shared by all instances; filled once in the block below.
     */
    private static final UriMatcher mUriMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);
    /**
     * Match codes: odd values address a whole table, even values a single row whose id is the last
     * path segment.
     */
    private static final int AD_BOOT_ITEM = 1;
    private static final int AD_BOOT_ITEM_ID = 2;
    private static final int AD_UPLOAD_ITEM = 3;
    private static final int AD_UPLOAD_ITEM_ID = 4;
    private static final int AD_UPLOAD_ERROR_ITEM = 5;
    private static final int AD_UPLOAD_ERROR_ITEM_ID = 6;
    
    
    static {
    	// '#' matches only a numeric segment, so boot_ad/7 gives AD_BOOT_ITEM_ID while boot_ad/abc
    	// matches nothing. All three URIs share one authority, so only the path decides the table.
    	mUriMatcher.addURI(AdBootInfoBase.CONTENT_URI.getAuthority(), "boot_ad", AD_BOOT_ITEM);
    	mUriMatcher.addURI(AdBootInfoBase.CONTENT_URI.getAuthority(), "boot_ad/#", AD_BOOT_ITEM_ID);
    	mUriMatcher.addURI(AdUploadInfoBase.CONTENT_URI.getAuthority(), "ad_upload", AD_UPLOAD_ITEM);
    	mUriMatcher.addURI(AdUploadInfoBase.CONTENT_URI.getAuthority(), "ad_upload/#", AD_UPLOAD_ITEM_ID);
    	mUriMatcher.addURI(AdUploadErrorInfoBase.CONTENT_URI.getAuthority(), "ad_upload_error", AD_UPLOAD_ERROR_ITEM);
    	mUriMatcher.addURI(AdUploadErrorInfoBase.CONTENT_URI.getAuthority(), "ad_upload_error/#", AD_UPLOAD_ERROR_ITEM_ID);
    }
    
    public BaseDbEx(Context context) {
        this.mContext = context;
    }

    /**
     * Returns without opening when the context is null, and swallows any exception from
     * getWritableDatabase; callers then check mSqDb.
     */
    private void openDb() {
        if (null == mContext) {
            Log.e(TAG, "the mcontext is null when open database");
            return;
        }
        if (null == appDataBaseHelper) {
            appDataBaseHelper = new AdDataBaseHelper(mContext);
        }
        try {
        	mSqDb = appDataBaseHelper.getWritableDatabase();
        } catch (Exception e) {
        }
    }
    

    /**
     * Closes both the handle and the helper; the fields keep their references, and openDb assigns
     * mSqDb again on the next call.
     */
    public void closeDb() {
        if (null != mSqDb) {
            mSqDb.close();
        }
        if (null != appDataBaseHelper) {
            appDataBaseHelper.close();
        }
    }

    /**
     * Returns the number of rows deleted, or -1 when no database could be opened; an unmatched URI
     * throws IllegalArgumentException.
     */
    public int delete(Uri mUri, String where, String[] whereArgs) {
    	int count = 0;
        openDb();
        if (null == mSqDb) {
            return -1;
        }
        Log.d(TAG, "see the mUri ==" + mUriMatcher + "=uri=" + mUri);
        switch (mUriMatcher.match(mUri)) {
        case AD_BOOT_ITEM:
            String mTable = appDataBaseHelper.getADTableName();
            count = mSqDb.delete(mTable, where, whereArgs);
            closeDb();
            break;
        case AD_BOOT_ITEM_ID:
            mTable = appDataBaseHelper.getADTableName();
            String userid = mUri.getPathSegments().get(1);
            String whereid = new StringBuilder().append("_id=")
                    .append(userid)
                    .append(TextUtils.isEmpty(where) ? "" : " AND " + where)
                    .toString();
            count = mSqDb.delete(mTable, whereid, whereArgs);
            closeDb();
            break;
        case AD_UPLOAD_ITEM:
            mTable = appDataBaseHelper.getADUPLOADTableName();
            count = mSqDb.delete(mTable, where, whereArgs);        
            closeDb();
            break;
        case AD_UPLOAD_ITEM_ID:
            mTable = appDataBaseHelper.getADUPLOADTableName();
            String id = mUri.getPathSegments().get(1);
            String whereuploadid = new StringBuilder().append("_id=")
                    .append(id)
                    .append(TextUtils.isEmpty(where) ? "" : " AND " +where)
                    .toString();
            count = mSqDb.delete(mTable, whereuploadid, whereArgs);
            closeDb();
            break; 
        case AD_UPLOAD_ERROR_ITEM:
            mTable = appDataBaseHelper.getADUPLOADErrorTableName();
            count = mSqDb.delete(mTable, where, whereArgs);        
            closeDb();
            break;
        case AD_UPLOAD_ERROR_ITEM_ID:
            mTable = appDataBaseHelper.getADUPLOADErrorTableName();
            String errorId = mUri.getPathSegments().get(1);
            String whereUploadError = new StringBuilder().append("_id=")
                    .append(errorId)
                    .append(TextUtils.isEmpty(where) ? "" : " AND " +where)
                    .toString();
            count = mSqDb.delete(mTable, whereUploadError, whereArgs);
            closeDb();
            break; 
        default:
            throw new IllegalArgumentException(TAG
                    + ":Delete method, Unknown Uri=" + mUri);
        }
        return count;
    }
    
    /**
     * Only whole-table URIs are accepted; an id URI or unknown path throws IllegalAccessError
     * before the database is opened.
     */
    public Uri insert(Uri mUri, ContentValues initialValues) {
        String mTable = null;
        String nullColumnHack = null;
        Uri mInsertUri;
        ContentValues values;
        long rowId;
        /** check to prevent insertion to malicious table */
        switch (mUriMatcher.match(mUri)) {
        case AD_BOOT_ITEM:
        case AD_UPLOAD_ITEM:
        case AD_UPLOAD_ERROR_ITEM:
            break;
        default:
            throw new IllegalAccessError(TAG
                    + ":Insert method,Unknown Uri=" + mUri);
        }

        // Null values return null without opening the database; the copy made below is what gets
        // inserted.
        if (initialValues == null) {
            return null;
        }
        // the helper is created by openDb, so open before asking it for table names
        openDb();
        values = new ContentValues(initialValues);
        if (null == mSqDb) {
            return null;
        }
        switch (mUriMatcher.match(mUri)) {
        case AD_BOOT_ITEM:
            mTable = appDataBaseHelper.getADTableName();
            // The null-column hack names a column SQLite may set to NULL when values is empty, so
            // an empty insert still creates a row.
            nullColumnHack = AdBootInfoBase.AD_BOOT_FILE_NAME;
            break;
        case AD_UPLOAD_ITEM:
            mTable = appDataBaseHelper.getADUPLOADTableName();
            nullColumnHack = AdUploadInfoBase.AD_UPLOAD_PVM;
            break;
        case AD_UPLOAD_ERROR_ITEM:
            mTable = appDataBaseHelper.getADUPLOADErrorTableName();
            nullColumnHack = AdUploadErrorInfoBase.AD_UPLOAD_ERROR_URL;
            break;
        }
        // insert returns -1 on failure. A positive row id is appended to the request URI, e.g.
        // boot_ad with row 12 gives boot_ad/12, which matches AD_BOOT_ITEM_ID in later calls.
        rowId = mSqDb.insert(mTable, nullColumnHack, values);
        if (rowId > 0) {
            mInsertUri = ContentUris.withAppendedId(mUri, rowId);
            closeDb();
            return mInsertUri;
        } else {
            closeDb();
            // The database is closed before the exception leaves the method.
            throw new SQLException(TAG + ": Data insert failed!");
        }
    }
    
    /**
     * Leaves the database open because the returned cursor reads from it; the caller is
     * responsible for closing the cursor.
     */
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        String orderBy;
        Cursor c;
        SQLiteQueryBuilder mSqlBuilder = new SQLiteQueryBuilder();
        // Called here so appDataBaseHelper exists before the table-name getters below.
        openDb();
        switch (mUriMatcher.match(uri)) {
        case AD_BOOT_ITEM:
            mSqlBuilder.setTables(appDataBaseHelper.getADTableName());
            // An empty or null sortOrder falls back to ascending _id.
            if (TextUtils.isEmpty(sortOrder)) {
                orderBy = AdBootInfoBase.DEFAULT_SORT_ORDER;
            } else {
                orderBy = sortOrder;
            }
            break;
        case AD_BOOT_ITEM_ID:
            mSqlBuilder.setTables(appDataBaseHelper.getADTableName());
            if (TextUtils.isEmpty(sortOrder)) {
                orderBy = AdBootInfoBase.DEFAULT_SORT_ORDER;
            } else {
                orderBy = sortOrder;
            }
            /**
             * restrict to the id from the uri
             */
            String userid = uri.getPathSegments().get(1);
            // The id test goes into the builder's own WHERE text with the caller's selection
            // joined by AND; for boot_ad/7 and selection 'ad_type=?' the query gets '_id=7 AND
            // ad_type=?'.
            mSqlBuilder.appendWhere(new StringBuilder().append("_id=")
                    .append(userid)
                    .append(TextUtils.isEmpty(selection) ? "" : " AND " +
                            selection).toString());
            // Cleared because the selection is already inside the appended WHERE; passing it again
            // would add it twice, while selectionArgs still bind its placeholders.
            selection = null;
            break;
        case AD_UPLOAD_ITEM:
            mSqlBuilder.setTables(appDataBaseHelper.getADUPLOADTableName());
            if (TextUtils.isEmpty(sortOrder)) {
                orderBy = AdUploadInfoBase.DEFAULT_SORT_ORDER;
            } else {
                orderBy = sortOrder;
            }
            break;
        case AD_UPLOAD_ITEM_ID:
            mSqlBuilder.setTables(appDataBaseHelper.getADUPLOADTableName());
            if (TextUtils.isEmpty(sortOrder)) {
                orderBy = AdUploadInfoBase.DEFAULT_SORT_ORDER;
            } else {
                orderBy = sortOrder;
            }
            final String uploadid = uri.getPathSegments().get(1);
            mSqlBuilder.appendWhere(new StringBuilder().append("_id=")
                    .append(uploadid)
                    .append(TextUtils.isEmpty(selection) ? "" : " AND " +
                            selection).toString());
            selection = null;
            break; 
            
        case AD_UPLOAD_ERROR_ITEM:
            mSqlBuilder.setTables(appDataBaseHelper.getADUPLOADErrorTableName());
            if (TextUtils.isEmpty(sortOrder)) {
                orderBy = AdUploadErrorInfoBase.DEFAULT_SORT_ORDER;
            } else {
                orderBy = sortOrder;
            }
            break;
        case AD_UPLOAD_ERROR_ITEM_ID:
            mSqlBuilder.setTables(appDataBaseHelper.getADUPLOADErrorTableName());
            if (TextUtils.isEmpty(sortOrder)) {
                orderBy = AdUploadErrorInfoBase.DEFAULT_SORT_ORDER;
            } else {
                orderBy = sortOrder;
            }
            final String recordrvid = uri.getPathSegments().get(1);
            mSqlBuilder.appendWhere(new StringBuilder().append("_id=")
                    .append(recordrvid)
                    .append(TextUtils.isEmpty(selection) ? "" : " AND " +
                            selection).toString());
            selection = null;
            break; 
        
        default:
            throw new IllegalArgumentException(TAG
                    + ":Query method, Unknown Uri=" + uri);
        }
        
        // Reads through the same helper that openDb used, so the table names and the database file
        // are the same as for the other operations.
        SQLiteDatabase qDb = appDataBaseHelper.getReadableDatabase();
        // No GROUP BY or HAVING is applied.
        c = mSqlBuilder.query(qDb, projection, selection, selectionArgs, null,
                null, orderBy);
        return c;
    }
    
    /**
     * Returns rows changed, 0 without opening anything when values is null, and -1 when no
     * database could be opened. Id URIs combine '_id=<id>' with the caller's where exactly as
     * delete does.
     */
    public int update(Uri mUri, ContentValues values, String where,
            String[] whereArgs) {
        if (values == null) {
            return 0;
        }
        String mTable = null;
        String whereid;
        int count = 0;
        openDb();
        if (null == mSqDb) {
            return -1;
        }
        switch (mUriMatcher.match(mUri)) {
        case AD_BOOT_ITEM:
            mTable = appDataBaseHelper.getADTableName();
            count = mSqDb.update(mTable, values, where, whereArgs);
            closeDb();
            break;
        case AD_BOOT_ITEM_ID:
            mTable = appDataBaseHelper.getADTableName();
            String userid = mUri.getPathSegments().get(1);
            whereid = new StringBuilder().append("_id=")
                    .append(userid)
                    .append(TextUtils.isEmpty(where) ? "" : " AND " + where)
                    .toString();
            count = mSqDb.update(mTable, values, whereid, whereArgs);
            closeDb();
            break;

        case AD_UPLOAD_ITEM:
            mTable = appDataBaseHelper.getADUPLOADTableName();
            count = mSqDb.update(mTable, values, where, whereArgs);
            closeDb();
            break;
        case AD_UPLOAD_ITEM_ID:
            mTable = appDataBaseHelper.getADUPLOADTableName();
            String uploadId = mUri.getPathSegments().get(1);
            whereid = new StringBuilder().append("_id=")
                    .append(uploadId)
                    .append(TextUtils.isEmpty(where) ? "" : " AND " + where)
                    .toString();
            count = mSqDb.update(mTable, values, whereid, whereArgs);
            closeDb();
            break;    
            
        case AD_UPLOAD_ERROR_ITEM:
            mTable = appDataBaseHelper.getADUPLOADErrorTableName();
            count = mSqDb.update(mTable, values, where, whereArgs);
            closeDb();
            break;
        case AD_UPLOAD_ERROR_ITEM_ID:
            mTable = appDataBaseHelper.getADUPLOADErrorTableName();
            String recordId = mUri.getPathSegments().get(1);
            whereid = new StringBuilder().append("_id=")
                    .append(recordId)
                    .append(TextUtils.isEmpty(where) ? "" : " AND " + where)
                    .toString();
            count = mSqDb.update(mTable, values, whereid, whereArgs);
            closeDb();
            break;    
            
        default:
            // An unmatched URI throws here, after openDb has already run.
            throw new IllegalArgumentException(TAG
                    + ":Update method, Unknown Uri=" + mUri);
        }
        return count;
    }

}
