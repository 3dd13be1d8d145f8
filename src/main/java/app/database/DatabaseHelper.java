/*
 * Names a database, hands out a writable SqliteDatabase, toggles write-ahead logging and can be
 * closed.
 */
package app.database;

import java.io.Closeable;

public interface DatabaseHelper extends Closeable {
    String getDatabaseName();

    SqliteDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
