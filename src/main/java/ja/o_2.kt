package ja

/**
 * The barcode library's logging options: the library the events are logged for, whether they go
 * to Firelog, and their Firelog event type.
 */
data class o_2(
    val libraryName: String = "play-services-mlkit-barcode-scanning",
    val enableFirelog: Boolean = true,
    val firelogEventType: Int = 1,
)
