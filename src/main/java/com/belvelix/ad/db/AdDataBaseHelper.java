/*
 * Creates and versions the SQLite file holding the ad_boot, ad_upload and ad_upload_error tables,
 * with DDL built from the column constants of AdBootInfoBase, AdUploadInfoBase and
 * AdUploadErrorInfoBase. SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the
 * stored version is lower than APP_DB_VERSION. onUpgrade keeps the existing tables and only sets a
 * flag that onOpen reads to turn on write-ahead logging. The table-name getters let BaseDbEx
 * address tables without knowing their names.
 */
package com.belvelix.ad.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.belvelix.ad.util.AdLog;

public class AdDataBaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "AppDataBaseHelper";
    private static final String AD_DB_NAME = "ad_huan.db";
    private static final String AD_BOOT_TABLE_NAME = "ad_boot";
    private static final String AD_UPLOAD_TABLE_NAME = "ad_upload";
    private static final String AD_UPLOAD_ERROR_TABLE_NAME = "ad_upload_error";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on an existing file; onCreate runs only
     * when the file is new.
     */
    private static final int APP_DB_VERSION = 5;
    Context mContext = null;
    /**
     * Carries the upgrade decision into onOpen, which clears it, so logging is enabled at most
     * once per upgrade.
     */
    private boolean mEnableWalOnOpen = false;

    public AdDataBaseHelper(Context context) {
        super(context, AD_DB_NAME, null, APP_DB_VERSION);
        mContext = context;
        int version = Build.VERSION.SDK_INT;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failure in any statement skips the statements after it, and the exception is logged
        // rather than rethrown.
        try {
            String sqlCreate = getCreateADTableString();
            db.execSQL(sqlCreate);
            sqlCreate = getCreateADUPLOADTableString();
            db.execSQL(sqlCreate);
            sqlCreate = getCreateADUPLOADErrorTableString();
            db.execSQL(sqlCreate);
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.e(TAG, "Create Database/Table failed!");
        }
    }

    /**
     * Builds the DDL for ad_boot: an INTEGER PRIMARY KEY _id followed by eight TEXT columns named
     * by AdBootInfoBase.
     */
    public String getCreateADTableString() {
        StringBuffer sbf = new StringBuffer("CREATE TABLE ");
        sbf.append(AD_BOOT_TABLE_NAME).append(" (")
                .append(AdBootInfoBase._ID).append(" INTEGER PRIMARY KEY,")
                .append(AdBootInfoBase.AD_BOOT_FILE_NAME).append(" TEXT,")
                .append(AdBootInfoBase.AD_BOOT_PVM).append(" TEXT,")
                .append(AdBootInfoBase.AD_BOOT_PVTPM).append(" TEXT,")
                .append(AdBootInfoBase.AD_BOOT_URL).append(" TEXT,")
                .append(AdBootInfoBase.AD_BOOT_MD5).append(" TEXT,")
                .append(AdBootInfoBase.AD_BOOT_TITLE).append(" TEXT,")
                .append(AdBootInfoBase.AD_BOOT_TYPE).append(" TEXT,")
                .append(AdBootInfoBase.AD_COOKIE_KEY).append(" TEXT")
                .append(");");
        return sbf.toString();
    }

    /**
     * ad_upload holds _id plus four TEXT columns; its pvm and pvtpm share names with ad_boot
     * columns but live in a separate table.
     */
    public String getCreateADUPLOADTableString() {
        StringBuffer sbf = new StringBuffer("CREATE TABLE ");
        sbf.append(AD_UPLOAD_TABLE_NAME)
                .append(" (").append(AdUploadInfoBase._ID).append(" INTEGER PRIMARY KEY,")
                .append(AdUploadInfoBase.AD_UPLOAD_PVM).append(" TEXT,")
                .append(AdUploadInfoBase.AD_UPLOAD_TITLE).append(" TEXT,")
                .append(AdUploadInfoBase.AD_UPLOAD_PVTPM).append(" TEXT,")
                .append(AdUploadInfoBase.AD_COOKIE_KEY).append(" TEXT")
                .append(");");
        return sbf.toString();
    }

    /**
     * ad_upload_error keeps only _id, a url and a cookie key.
     */
    public String getCreateADUPLOADErrorTableString() {
        StringBuffer sbf = new StringBuffer("CREATE TABLE ");
        sbf.append(AD_UPLOAD_ERROR_TABLE_NAME)
                .append(" (").append(AdUploadErrorInfoBase._ID).append(" INTEGER PRIMARY KEY,")
                .append(AdUploadErrorInfoBase.AD_UPLOAD_ERROR_URL).append(" TEXT,")
                .append(AdUploadErrorInfoBase.AD_COOKIE_KEY).append(" TEXT")
                .append(");");
        return sbf.toString();
    }

    /**
     * These getters let BaseDbEx pick a table while the name constants stay private.
     */
    public String getADTableName() {
        return AD_BOOT_TABLE_NAME;
    }

    public String getADUPLOADTableName() {
        return AD_UPLOAD_TABLE_NAME;
    }

    public String getADUPLOADErrorTableName() {
        return AD_UPLOAD_ERROR_TABLE_NAME;
    }

    
    /**
     * Leaves the tables as they are and only marks write-ahead logging to be enabled once the
     * database is open, outside the upgrade transaction.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AdLog.e(TAG, "AppDataBaseHelper onUpgrade");
        int version = Build.VERSION.SDK_INT;
        // The test reads the platform API level, not oldVersion or newVersion, so on any device
        // passing it every upgrade sets the flag.
        if (version >= 5) {
            mEnableWalOnOpen = true;
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // super.onOpen runs first; the flag is cleared before enabling so a later open through
        // this helper does not repeat the call.
        super.onOpen(db);
        if (mEnableWalOnOpen) {
            mEnableWalOnOpen = false;
            db.enableWriteAheadLogging();
        }
    }

}
