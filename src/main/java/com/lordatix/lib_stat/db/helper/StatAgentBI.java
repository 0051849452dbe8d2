/*
 * Keeps tracking events in a SQLite table until they are sent. insert adds a timestamped row,
 * getStatLogList reads every row in id order and remembers the highest id in latestId, and
 * deleteLatestData then removes rows up to that id. The calls must come in that order, with the
 * delete after a successful send, so rows added in between stay for the next round. All access
 * goes through db(), which reuses one helper per application context.
 */
package com.lordatix.lib_stat.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvobex.shoppingguide.GuideApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计日志表（SQLite）：记录事件，上报成功后删除已上报的部分
 */
public class StatAgentBI extends SQLiteOpenHelper {

    private static final String TABLE = "stat_log";
    /**
     * Shared by every static method and recreated in db() when the context changes.
     */
    private static StatAgentBI helper;
    // getStatLogList 最近一次读到的最大 id，即正在上报的那一批
    private static long latestId;
    private final Context context;

    private StatAgentBI(Context context) {
        super(context, "stat_log.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, name TEXT,"
                + " position TEXT, style TEXT, extra TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static synchronized SQLiteDatabase db() {
        Context context = GuideApplication.getContext();
        // GuideApplication's context is fetched on each call; a different context builds a new
        // helper, and the same one reuses the cached helper.
        if (helper == null || helper.context != context) {
            helper = new StatAgentBI(context);
        }
        return helper.getWritableDatabase();
    }

    public static void insert(String type, String name, String position, String style, String extra) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("name", name);
        values.put("position", position);
        values.put("style", style);
        values.put("extra", extra);
        // Stored as epoch milliseconds; getStatLogList returns it as text.
        values.put("time", System.currentTimeMillis());
        db().insert(TABLE, null, values);
    }

    /**
     * Synchronized with deleteLatestData so latestId cannot change between a read and its delete.
     */
    public static synchronized List<Map<String, String>> getStatLogList() {
        List<Map<String, String>> list = new ArrayList<>();
        // Null columns means all columns in table order, so column 0 is id; ordering by id makes
        // the last row read hold the largest id.
        try (Cursor cursor = db().query(TABLE, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Every value is read as a string, so time and id appear as text in each map.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(row);
                // Example: rows with ids 3, 4 and 7 leave latestId at 7. An empty table leaves
                // latestId at its previous value.
                latestId = cursor.getLong(0);
            }
        }
        return list;
    }

    public static synchronized void deleteLatestData() {
        // Rows inserted after the last read have larger ids and survive. Example: after a read up
        // to id 7, a new row 8 remains.
        db().delete(TABLE, "id <= ?", new String[]{String.valueOf(latestId)});
    }
}
