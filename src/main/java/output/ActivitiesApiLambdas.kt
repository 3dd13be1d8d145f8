package output

import app.output.ApiInvoker
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The calls of the activities streams, one case a call site ([kind]): 0 fetches the activities of
 * a request (the request itself, or a screen choice paired with the latest request), 1 the details
 * of an activity id, each through its [call]. The call's result (a Single, an Observable or a
 * value) becomes the stream flatMap merges.
 */
class ActivitiesApiLambdas(val kind: Int, val call: ApiInvoker) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (val result = call.invoke(if (kind == 0 && input is Pair<*, *>) input.second else input, null)) {
        is Single<*> -> result.toObservable()
        is Observable<*> -> result
        else -> Observable.just(result ?: Unit)
    }
}
