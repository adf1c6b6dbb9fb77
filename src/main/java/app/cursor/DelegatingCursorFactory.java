/*
 * Adapts a Kotlin four-argument function to SQLiteDatabase.CursorFactory. Each newCursor call
 * passes the database, driver, edit table and query straight to the function and returns whatever
 * cursor it builds.
 */
package app.cursor;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import kotlin.jvm.functions.Function4;

public final class DelegatingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final Function4<SQLiteDatabase, SQLiteCursorDriver, String, SQLiteQuery, Cursor> delegate;

    public DelegatingCursorFactory(Function4<SQLiteDatabase, SQLiteCursorDriver, String, SQLiteQuery, Cursor> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        Function4<SQLiteDatabase, SQLiteCursorDriver, String, SQLiteQuery, Cursor> function = this.delegate;
        // The delegate alone decides the cursor type; its result is returned without any check or
        // wrapping.
        return function.invoke(database, driver, editTable, query);
    }
}
