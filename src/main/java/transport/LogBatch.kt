package transport

/** The batch of log events the transport uploads. */
typealias LogBatch = com.google.android.datatransport.cct.internal.BatchedLogRequest
