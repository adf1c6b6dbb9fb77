/*
 * Cursor factory that binds a SupportSQLiteQuery's arguments to the compiled statement and then
 * builds a plain SQLiteCursor over it. The same query object is bound for every cursor this
 * factory creates.
 */
package app.cursor;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

/**
 * Hands every compiled query to the wrapped query before the cursor is created.
 */
public final class QueryLoggingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final SupportSQLiteQuery query;

    public QueryLoggingCursorFactory(SupportSQLiteQuery query) {
        this.query = query;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
        SupportSQLiteQuery query = this.query;
        // FrameworkSQLiteProgram wraps the compiled SQLiteQuery so bindTo can set its parameters.
        // This must happen before the cursor is built, because the cursor runs the statement when
        // it first fills its window.
        query.bindTo(new FrameworkSQLiteProgram(sqliteQuery));
        SQLiteCursor cursor = new SQLiteCursor(driver, editTable, sqliteQuery);
        return cursor;
    }
}
