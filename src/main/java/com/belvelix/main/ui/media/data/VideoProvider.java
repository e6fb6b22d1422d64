/*
 * Exposes the video table of videos.db through a ContentProvider. query, insert, delete and update
 * each send their arguments straight to that one table, whatever the uri's path, and the uri only
 * decides which content observers hear about a change. VideoDbHelper creates the table from
 * VideoContract's names the first time a database is requested. query attaches a notification uri,
 * so cursors learn when insert, delete or update report a change on the same uri.
 */
package com.belvelix.main.ui.media.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvelix.main.ui.media.data.VideoContract.VideoEntry;

/** Serves {@link VideoContract.VideoEntry#CONTENT_URI} from the table in videos.db. */
public class VideoProvider extends ContentProvider {

    private VideoDbHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database file is opened, and on first use created, when a
        // readable or writable database is first requested.
        mOpenHelper = new VideoDbHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // The two nulls mean no GROUP BY and no HAVING; a null projection returns every column.
        Cursor cursor = mOpenHelper.getReadableDatabase().query(VideoEntry.TABLE_NAME, projection,
                selection, selectionArgs, null, null, sortOrder);
        // Lets a loader or observer holding this cursor be told when notifyChange is later called
        // for this uri.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return VideoEntry.CONTENT_TYPE;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure, for example when a NOT NULL column is
        // missing, and the returned uri then ends in /-1.
        long id = mOpenHelper.getWritableDatabase().insert(VideoEntry.TABLE_NAME, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(VideoEntry.CONTENT_URI, id);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // A null selection deletes every row; the count of removed rows is returned.
        int rows = mOpenHelper.getWritableDatabase().delete(VideoEntry.TABLE_NAME, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        int rows = mOpenHelper.getWritableDatabase().update(VideoEntry.TABLE_NAME, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    static class VideoDbHelper extends SQLiteOpenHelper {

        VideoDbHelper(Context context) {
            super(context, "videos.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // category, name and video_url are NOT NULL, so rows lacking any of them are refused;
            // _ID comes from BaseColumns and is assigned by SQLite.
            db.execSQL("CREATE TABLE " + VideoEntry.TABLE_NAME + " ("
                    + VideoEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + VideoEntry.COLUMN_CATEGORY + " TEXT NOT NULL, "
                    + VideoEntry.COLUMN_NAME + " TEXT NOT NULL, "
                    + VideoEntry.COLUMN_DESC + " TEXT, "
                    + VideoEntry.COLUMN_VIDEO_URL + " TEXT NOT NULL, "
                    + VideoEntry.COLUMN_BG_IMAGE_URL + " TEXT, "
                    + VideoEntry.COLUMN_CARD_IMG + " TEXT, "
                    + VideoEntry.COLUMN_STUDIO + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
