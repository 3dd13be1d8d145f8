// Restored short name of an exception the app throws, filed under a library package by the
// built app's merging.
package androidx.room

/**
 * [kind] 13: a value no branch of a `when` matched (as kotlin.NoWhenBranchMatchedException);
 * 15: a failed remote (binder) call, rethrown unchecked with its [cause].
 */
class c_2(val kind: Int, cause: Throwable? = null) : RuntimeException(
    when (kind) {
        13 -> "No branch matched the value"
        15 -> "Remote call failed"
        else -> null
    },
    cause
)
