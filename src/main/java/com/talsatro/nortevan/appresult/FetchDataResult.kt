package com.talsatro.nortevan.appresult

/**
 * The outcome of one server request or fetch: [Success] with the value, or [Failure]. Fetches
 * never end their stream on an error: every error becomes a Failure (RepoUtils'
 * mapToFetchDataResult), marked retryable.
 */
sealed class FetchDataResult<out T> {

    data class Success<out T>(val value: T) : FetchDataResult<T>() {
        /** [value], under the name some readers use. */
        val data: T get() = value

        /** [value], under the name the list readers use. */
        val items: T get() = value

        /** [value], under the name the booking readers use (the booking's info). */
        val info: T get() = value
    }

    /**
     * A failed request: the error's [message], the error itself, the server's error [code] (an
     * HTTP status such as "429", or the API's error code) when there is one, and whether trying
     * again may succeed.
     */
    data class Failure<out T>(
        val message: String?,
        val cause: Throwable?,
        val code: String?,
        val retryable: Boolean,
    ) : FetchDataResult<T>() {
        /** The failure of [cause]: its message, no code, and retryable, as the fetches make it. */
        constructor(cause: Throwable) : this(cause.message, cause, null, true)

        /** [cause], under the name the booking dialog reads. */
        val throwable: Throwable? get() = cause

        /** [cause], under the name the state factory reads. */
        val error: Throwable? get() = cause

        /** [message], as the failure mappers read it. */
        fun message(): String? = message

        /** [cause], as the failure mappers read it. */
        fun throwable(): Throwable? = cause

        /** Whether the failure is an error the user should see: every failure is. */
        fun isError(): Boolean = true

        /** [isError], under the name the account flow reads. */
        fun shouldDisplay(): Boolean = isError()
    }
}
