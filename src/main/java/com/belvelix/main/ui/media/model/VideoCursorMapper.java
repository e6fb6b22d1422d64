/*
 * Maps rows of the video table to Video objects for leanback, which calls bindColumns when it gets
 * a new cursor and bind for each row. bindColumns looks up each column's position by name once and
 * caches it in the index fields. bind then reads the current row through those positions into a
 * VideoBuilder.
 */
package com.belvelix.main.ui.media.model;

import android.database.Cursor;

import androidx.leanback.database.CursorMapper;

import com.belvelix.main.ui.media.data.VideoContract;

/** Turns a row of {@link VideoContract.VideoEntry} into a {@link Video}. */
public final class VideoCursorMapper extends CursorMapper {

    private int idIndex;
    private int nameIndex;
    private int descIndex;
    private int videoUrlIndex;
    private int bgImageUrlIndex;
    private int cardImageUrlIndex;
    private int studioIndex;
    private int categoryIndex;

    @Override
    protected void bindColumns(Cursor cursor) {
        // getColumnIndex returns -1 for a column the query's projection left out, so the
        // projection must include all eight columns for bind to read them.
        idIndex = cursor.getColumnIndex(VideoContract.VideoEntry._ID);
        nameIndex = cursor.getColumnIndex(VideoContract.VideoEntry.COLUMN_NAME);
        descIndex = cursor.getColumnIndex(VideoContract.VideoEntry.COLUMN_DESC);
        videoUrlIndex = cursor.getColumnIndex(VideoContract.VideoEntry.COLUMN_VIDEO_URL);
        bgImageUrlIndex = cursor.getColumnIndex(VideoContract.VideoEntry.COLUMN_BG_IMAGE_URL);
        cardImageUrlIndex = cursor.getColumnIndex(VideoContract.VideoEntry.COLUMN_CARD_IMG);
        studioIndex = cursor.getColumnIndex(VideoContract.VideoEntry.COLUMN_STUDIO);
        categoryIndex = cursor.getColumnIndex(VideoContract.VideoEntry.COLUMN_CATEGORY);
    }

    @Override
    protected Object bind(Cursor cursor) {
        // The name column becomes the title, so a row with name "Clip" gives a Video whose title
        // is "Clip".
        return new Video.VideoBuilder()
                .id(cursor.getLong(idIndex))
                .title(cursor.getString(nameIndex))
                .description(cursor.getString(descIndex))
                .videoUrl(cursor.getString(videoUrlIndex))
                .bgImageUrl(cursor.getString(bgImageUrlIndex))
                .cardImageUrl(cursor.getString(cardImageUrlIndex))
                .studio(cursor.getString(studioIndex))
                .category(cursor.getString(categoryIndex))
                .build();
    }
}
