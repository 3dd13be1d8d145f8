package app.common

import android.util.Patterns
import com.talsatro.nortevan.appresult.FetchDataResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Locale

/** Hands every item of this stream to [target] (a view's event relay). */
fun <T : Any> Observable<T>.subscribeTo(target: Consumer<in T>): Disposable = subscribe(target)

/** This text with its first letter in upper case. */
fun String.capitalized(): String = replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

/** Whether this text is a web address. */
val String.isValidUrl: Boolean
    get() = Patterns.WEB_URL.matcher(this).matches()

/**
 * The failed result of [error]; [name] is the name of the argument that carried it, which must
 * not be null, and [cause] the throwable kept as the failure's cause.
 */
fun wrapError(error: Throwable?, name: String, cause: Throwable?): FetchDataResult.Failure<Nothing> {
    if (error == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    return FetchDataResult.Failure(cause?.message, cause, null, false)
}
