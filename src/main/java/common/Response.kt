package common

import java.net.URL

/** The log server's answer: the status code, where a redirect points, and the wait before the next upload (ms). */
class Response(val code: Int, val redirect: URL?, val nextRequestMillis: Long)
