package w8

/** The priority of a transport event. */
typealias d_2 = com.google.android.datatransport.Priority
