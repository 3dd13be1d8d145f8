package streams

/** The goals streams' API calls: the same scheduled call as the other models'. */
typealias ScheduledApiCall = output.ScheduledApiCall
