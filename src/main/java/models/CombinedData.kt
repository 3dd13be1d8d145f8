package models

/** Two latest values combined into one. */
data class CombinedData(val first: Any, val second: Any)
