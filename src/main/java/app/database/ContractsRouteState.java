package app.database;

/**
 * A compiled SQL statement of a SqliteDatabase (compileStatement): its arguments are bound by
 * index, as for a query.
 */
public interface ContractsRouteState extends StatementBinder {
}
