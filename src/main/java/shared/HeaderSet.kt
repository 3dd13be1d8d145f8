package shared

/** A built set of HTTP headers: names and values in turn, as the header list collected them. */
class HeaderSet(val namesAndValues: Array<String?>)
