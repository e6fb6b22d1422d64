/*
 * Defines the content URIs, MIME type, table name and column names shared by VideoProvider, its
 * database helper and VideoCursorMapper, so the three agree on one schema.
 */
package com.belvelix.main.ui.media.data;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

/** The player's video table, served by {@link VideoProvider}. */
public final class VideoContract {

    public static final String CONTENT_AUTHORITY = "com.belvelix.main.videos";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static final String PATH_VIDEO = "video";

    private VideoContract() {
    }

    public static final class VideoEntry implements BaseColumns {

        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_VIDEO).build();

        /**
         * Evaluates to vnd.android.cursor.dir/com.belvelix.main.videos.video, the type getType
         * reports for every uri.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "." + PATH_VIDEO;

        public static final String TABLE_NAME = "video";

        public static final String COLUMN_CATEGORY = "category";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_DESC = "description";
        public static final String COLUMN_VIDEO_URL = "video_url";
        public static final String COLUMN_BG_IMAGE_URL = "bg_image_url";
        public static final String COLUMN_CARD_IMG = "card_image";
        public static final String COLUMN_STUDIO = "studio";
    }
}
