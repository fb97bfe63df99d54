/*
 * Defines the memos table schema and the process-wide SQLiteOpenHelper that creates it.
 * getInstance builds one helper lazily under synchronization and hands the same instance to every
 * adapter, along with its package-visible database field, through which they run all SQL. The
 * column-name constants here are shared with DBAMemo, and the column order in SQL_CREATE_TABLE is
 * what DBAMemo's positional inserts and cursor reads rely on.
 */
package com.fenbevik.memo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper
{
    private static DBHelper dbHelper;
    Context context;
    SQLiteDatabase database;
    // -----------------------------------------------------------
    // スタティックセクション
    // -----------------------------------------------------------

    // ローカルデータベース名
    private static final String DB_NAME = "komorebimemo";
    // ローカルデータベースバージョン
	private static final int DB_VERSION = 3;

    protected static final String SQL_WORD_WHERE = " where ";
    protected static final String SQL_WORD_AND = " and ";
    protected static final String SQL_WORD_OR = " or ";

    // テーブル構成
    protected static final String DB_TABLE_NAME = "memos";
    protected static final String COLUMN_ID = "_id";
    protected static final String COLUMN_TEXT= "name";                 // テキスト
    protected static final String COLUMN_DATETIME = "datetime";        // 登録日付
    protected static final String COLUMN_COLOR = "color";              // 色
    protected static final String COLUMN_ORDER = "sort";              // ソート順

    // データベース編集コマンド
    private static final String SQL_CREATE_TABLE = "create table " + DB_TABLE_NAME
                                                      + "(" + COLUMN_ID + " integer primary key autoincrement,"			// ID
                                                      + COLUMN_TEXT + " text,"                  // テキスト
													  + COLUMN_DATETIME + " integer," 		 	// 登録日付
													  + COLUMN_COLOR + " integer,"          	// 色
                                                      + COLUMN_ORDER + " integer"          		// ソート順
													  + ")";


    // テーブル削除
    private static final String SQL_DROP_TABLE = "drop table if exists " + DB_TABLE_NAME;

    public synchronized static DBHelper getInstance(Context context)
    {
        if (dbHelper == null)
        {
            // The context passed on the first call is the one kept for the helper's lifetime;
            // later calls ignore theirs.
            dbHelper = new DBHelper(context);
        }
        return dbHelper;
    }

    private DBHelper(Context context)
    {
        // DB_VERSION decides whether onCreate or onUpgrade runs when the database is first opened.
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;

    }

    // データベース新規作成
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(SQL_CREATE_TABLE);
        // Keeps the creating connection, so database is set even before loadDataBase reassigns it.
        database = db;
    }
 
    // アップグレード時処理
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Any version change drops the table and recreates it empty, discarding all stored memos;
        // the version numbers are not consulted.
        db.execSQL(SQL_DROP_TABLE);
        db.execSQL(SQL_CREATE_TABLE);
    }

}
