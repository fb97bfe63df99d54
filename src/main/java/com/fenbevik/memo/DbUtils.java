/*
 * Wraps each memo write in its own open–use–close cycle: every method builds a DBAMemo, opens the
 * writable database, runs one operation and closes it in finally, so callers never manage a
 * connection. Exceptions are printed and swallowed, so the only failure a caller can see is
 * insertItem's return value.
 */
package com.fenbevik.memo;

import android.content.Context;

import com.fenbevik.memo.db.DBAMemo;
import com.fenbevik.memo.db.DataMemo;

public class DbUtils {

    public static long insertItem(Context con, DataMemo item) {
        // Stays -1 only if loadDataBase or insert throws; DBAMemo.insert catches its own failures
        // and returns 0, and on success returns the new row id.
        long ret = -1l;
        DBAMemo db = new DBAMemo(con);
        try {
            db.loadDataBase();
            ret = db.insert(item);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after failures too; closeDataBase skips the close when no database was ever
            // opened.
            db.closeDataBase();
        }
        return ret;
    }

    public static void updateItem(Context con, DataMemo item) {
        DBAMemo db = new DBAMemo(con);
        try {
            db.loadDataBase();
            db.update(item);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.closeDataBase();
        }
    }

    public static void updateCountUpAll(Context con) {
        DBAMemo db = new DBAMemo(con);
        try {
            db.loadDataBase();
            // Adds one to every memo's sort value in a single SQL statement.
            db.countUpAll();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.closeDataBase();
        }
    }

    public static void deleteItem(Context con, DataMemo item) {
        DBAMemo db = new DBAMemo(con);
        try {
            db.loadDataBase();
            db.delete(item);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.closeDataBase();
        }
    }

    public static void deleteAllItem(Context con) {
        DBAMemo db = new DBAMemo(con);
        try {
            db.loadDataBase();
            db.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.closeDataBase();
        }
    }

}
