// A database read that produced its value (see LoadResult).
package result

data class LoadSuccess<out Value>(val value: Value) : LoadResult<Value>()
