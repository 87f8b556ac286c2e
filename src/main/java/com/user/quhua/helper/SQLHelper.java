/*
 * Keeps two SQLite tables in one database file: read_record, one row per work holding its last
 * chapter and read time, and post_history, one row per post holding the whole post as Gson JSON.
 * Each table has a UNIQUE key column and every save uses CONFLICT_REPLACE, which deletes the
 * clashing row and inserts a fresh one with a new, highest rowid. All reads sort by rowid
 * descending, which turns that into newest-first lists without a time column. One helper is shared
 * through getInstance and opens the database lazily on first read or write.
 */
package com.user.quhua.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.user.quhua.base.App;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.WorkEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The local database: the reading record of each work (its last chapter read) and the history of
 * circle posts looked at. A row saved again is replaced by a new last row, so rowid order is
 * the order of saving.
 */
public class SQLHelper extends SQLiteOpenHelper {
    private static final String READ_RECORD = "read_record";
    private static final String POST_HISTORY = "post_history";
    private static SQLHelper instance;
    private final Context context;

    private SQLHelper(Context context) {
        // Opens the file at schema version 1; onCreate builds both tables the first time the
        // database is opened.
        super(context, "quhua.db", null, 1);
        this.context = context;
    }

    /**
     * Bound to the current application context.
     */
    public static synchronized SQLHelper getInstance() {
        // Compared by identity; synchronized so two threads calling at once can't each build a
        // helper.
        if (instance == null || instance.context != App.getAppContext()) {
            instance = new SQLHelper(App.getAppContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // work_id is UNIQUE, which is what makes the CONFLICT_REPLACE insert below swap a work's
        // row instead of adding a second one.
        db.execSQL("CREATE TABLE " + READ_RECORD + " (work_id INTEGER UNIQUE, title TEXT, thumb TEXT,"
                + " chapter_id INTEGER, chapter_title TEXT, read_time INTEGER)");
        // The post is stored whole as JSON, so adding fields to the post needs no schema change
        // here.
        db.execSQL("CREATE TABLE " + POST_HISTORY + " (article_id INTEGER UNIQUE, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The work's reading record, or null when it has never been read.
     */
    public WorkEntity getWork(long workId) {
        // work_id is unique, so the list holds at most one record.
        List<WorkEntity> works = queryWorks("work_id = ?", new String[]{String.valueOf(workId)});
        return works.isEmpty() ? null : works.get(0);
    }

    /**
     * Records the chapter just opened as the work's last read, at the current time. record is the
     * work's earlier record from getWork, or null for a first read.
     */
    public void saveReadRecord(WorkEntity record, int workId, String workTitle, String workThumb, String chapterTitle, int chapterId) {
        // Reusing the earlier record keeps its other fields on the returned object, but only the
        // six columns below reach the table.
        WorkEntity work = record == null ? new WorkEntity() : record;
        work.setId(workId);
        work.setTitle(workTitle);
        work.setThumb(workThumb);
        work.setReadChapterId(chapterId);
        work.setReadChapterTitle(chapterTitle);
        // Milliseconds since the epoch, from the device clock.
        work.setReadTime(System.currentTimeMillis());
        ContentValues values = new ContentValues();
        values.put("work_id", work.getId());
        values.put("title", work.getTitle());
        values.put("thumb", work.getThumb());
        values.put("chapter_id", work.getReadChapterId());
        values.put("chapter_title", work.getReadChapterTitle());
        values.put("read_time", work.getReadTime());
        // REPLACE gives the work a fresh, highest rowid, so it moves to the top of getHistoryList
        // even if it was already there.
        getWritableDatabase().insertWithOnConflict(READ_RECORD, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Every work read, newest first.
     */
    public List<WorkEntity> getHistoryList() {
        return queryWorks(null, null);
    }

    private List<WorkEntity> queryWorks(String selection, String[] args) {
        List<WorkEntity> works = new ArrayList<>();
        // Null columns selects all; saving works in the order 5, 9, 5 leaves rowids for 9 then 5,
        // so they come back as 5, 9.
        try (Cursor cursor = getReadableDatabase().query(READ_RECORD, null, selection, args, null, null, "rowid DESC")) {
            while (cursor.moveToNext()) {
                WorkEntity work = new WorkEntity();
                // getColumnIndexOrThrow throws if a column name here stops matching the one
                // created in onCreate.
                work.setId(cursor.getInt(cursor.getColumnIndexOrThrow("work_id")));
                work.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                work.setThumb(cursor.getString(cursor.getColumnIndexOrThrow("thumb")));
                work.setReadChapterId(cursor.getInt(cursor.getColumnIndexOrThrow("chapter_id")));
                work.setReadChapterTitle(cursor.getString(cursor.getColumnIndexOrThrow("chapter_title")));
                work.setReadTime(cursor.getLong(cursor.getColumnIndexOrThrow("read_time")));
                works.add(work);
            }
        }
        return works;
    }

    /**
     * Puts the post at the top of the history; a post already there moves up.
     */
    public void saveHistory(CircleMsgEntity post) {
        ContentValues values = new ContentValues();
        values.put("article_id", post.getArticleId());
        // Gson writes every serialised field of the post, including its checked state, which
        // queryHistory resets when reading back.
        values.put("json", new Gson().toJson(post));
        getWritableDatabase().insertWithOnConflict(POST_HISTORY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The posts looked at, newest first, none of them checked.
     */
    public List<CircleMsgEntity> queryHistory() {
        List<CircleMsgEntity> posts = new ArrayList<>();
        // Only the json column is selected, so it is index 0 below.
        try (Cursor cursor = getReadableDatabase().query(POST_HISTORY, new String[]{"json"}, null, null, null, null, "rowid DESC")) {
            while (cursor.moveToNext()) {
                CircleMsgEntity post = new Gson().fromJson(cursor.getString(0), CircleMsgEntity.class);
                // Every post comes back unchecked whatever was stored, so a selection always
                // starts empty.
                post.setChecked(false);
                posts.add(post);
            }
        }
        return posts;
    }

    public void deleteHistory(CircleMsgEntity post) {
        // Matches on article id alone; no other field of the passed post is compared.
        getWritableDatabase().delete(POST_HISTORY, "article_id = ?", new String[]{String.valueOf(post.getArticleId())});
    }
}
