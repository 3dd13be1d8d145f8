// Readable name that the database helpers (com.talsatro.nortevan.db.DbUtils) use for the outcome of one
// database read: LoadSuccess with the value, or LoadFailure with the error, emitted as an item.
package result

sealed class LoadResult<out Value>
