/*
 * Declares a closeable SQLite handle covering transactions, compiled statements, raw SQL, open and
 * read-only checks, and queries built from an SqlQuery, optionally with a CancellationSignal.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
    void beginTransaction();

    /**
     * closeDatabase defaults to release, so an implementation only has to supply release.
     */
    default void closeDatabase() {
        release();
    }

    ContractsRouteState compileStatement(String sql);

    void endTransaction();

    void execSQL(String sql);

    boolean isInTransaction();

    boolean isOpen();

    boolean isReadOnly();

    Cursor query(SqlQuery sqlQuery);

    Cursor queryWithCancellation(SqlQuery sqlQuery, CancellationSignal cancellationSignal);

    void release();

    void setTransactionSuccessful();
}
