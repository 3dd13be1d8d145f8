package welcomeadapters

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appresult.FetchDataResult
import io.reactivex.functions.BiFunction

/**
 * The welcome model's lambdas, [kind] picking one. The two-argument ones are also an RxJava BiFunction:
 * Kotlin's cast to a function type counts one arity per object, and this one has two.
 */
class WelcomeLambdas(val kind: Int) : (Any?) -> Any, (Any?, Any?) -> Any, BiFunction<Any, Any, Any> {

    override fun apply(input: Any, latest: Any): Any = invoke(input, latest)

    override fun invoke(input: Any?): Any = when (kind) {
        // "Log in": the login screen.
        6 -> AppEvent.User.ChooseScreen(Screen.LOGIN)
        // The active booking passes to the state unchanged.
        7 -> input!!
        else -> throw IllegalArgumentException("Unknown welcome lambda $kind")
    }

    override fun invoke(input: Any?, latest: Any?): Any = when (kind) {
        // "Join online" with the join link's latest result: opens the link; when it failed to
        // load, asks for it again.
        5 -> (latest as? FetchDataResult.Success<*>)?.value
            ?.let { AppEvent.User.Clubs.OpenClubUrl(it as String) }
            ?: AppEvent.System.LoadOnlineJoinUrl
        else -> throw IllegalArgumentException("Unknown welcome lambda $kind")
    }
}
