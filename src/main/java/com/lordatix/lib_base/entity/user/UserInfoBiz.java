/*
 * Reads and writes the signed-in user's row in a local SQLite file. Each method opens the database
 * through helper, runs one query or write and then closes helper, so no connection stays open
 * between calls.
 */
package com.lordatix.lib_base.entity.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvobex.shoppingguide.GuideApplication;

/**
 * 用户信息表 user_info 的读写
 */
public class UserInfoBiz {

    private static final String TABLE = "user_info";

    /**
     * Built when the object is created, so GuideApplication must already have set its context.
     */
    private final Helper helper = new Helper(GuideApplication.getContext());

    // where 里的 ? 依次取 args 的值，例如 findUserInfo("u_phone=?", 手机号)
    public User_Info findUserInfo(String where, String... args) {
        // A null column list selects all columns, and only the first matching row is read. The
        // cursor is closed before the finally block closes helper.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, where, args, null, null, null)) {
            // No matching row, or an empty table, gives null rather than an exception.
            if (!c.moveToFirst()) {
                return null;
            }
            User_Info info = new User_Info();
            info.setU_id(c.getString(c.getColumnIndexOrThrow("u_id")));
            info.setU_phone(c.getString(c.getColumnIndexOrThrow("u_phone")));
            info.setU_name(c.getString(c.getColumnIndexOrThrow("u_name")));
            info.setU_logo(c.getString(c.getColumnIndexOrThrow("u_logo")));
            info.setPoints(c.getInt(c.getColumnIndexOrThrow("points")));
            return info;
        } finally {
            helper.close();
        }
    }

    // 同一 u_id 覆盖保存
    public void saveUserInfo(User_Info info) {
        // u_id is the primary key, so with CONFLICT_REPLACE, saving a user whose u_id already
        // exists replaces that row instead of adding a second one.
        ContentValues values = new ContentValues();
        values.put("u_id", info.getU_id());
        values.put("u_phone", info.getU_phone());
        values.put("u_name", info.getU_name());
        values.put("u_logo", info.getU_logo());
        values.put("points", info.getPoints());
        try {
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            helper.close();
        }
    }

    public void deleteUserInfo() {
        try {
            // A null where clause deletes every row in the table.
            helper.getWritableDatabase().delete(TABLE, null, null);
        } finally {
            helper.close();
        }
    }

    /**
     * Version 1 with an empty onUpgrade, so raising the version would leave the existing table
     * unchanged.
     */
    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, "user_info.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (u_id TEXT PRIMARY KEY, u_phone TEXT, u_name TEXT, u_logo TEXT, points INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
