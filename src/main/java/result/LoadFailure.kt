// A database read that failed; the error is carried as an item instead of ending the stream (see LoadResult).
package result

data class LoadFailure(val error: Throwable) : LoadResult<Nothing>()
