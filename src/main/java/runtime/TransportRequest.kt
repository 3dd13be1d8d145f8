package runtime

import transport.LogBatch
import java.net.URL

/** One upload of the log transport: where it goes, what it sends and the API key, if any. */
class TransportRequest(val url: URL, val body: LogBatch, val apiKey: String?)
