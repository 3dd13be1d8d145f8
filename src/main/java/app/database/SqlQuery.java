/*
 * Pairs SQL text with a step that binds its arguments through a StatementBinder.
 */
package app.database;

public interface SqlQuery {
    void bindArgs(StatementBinder statementBinder);

    String getSql();
}
