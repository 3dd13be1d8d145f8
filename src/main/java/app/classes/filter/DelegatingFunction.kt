/*
 * Wraps a mapper or callback held as Any and exposes it through the Rx Consumer, Function,
 * BiFunction and Predicate interfaces and as a dependency provider, so one class can sit in many
 * stream operators. Each override casts delegate to the type it expects. The delegate must
 * therefore match the interface and id it is used with, or a ClassCastException is thrown.
 */
package app.classes.filter

import app.clubs.ClubEventMapper
import app.deps.DependencyProvider
import app.deps.DependencyScope
import app.factory.ScopeFactory
import app.profile.products.bought.BoughtProductsEventMapper
import app.products.state.OnLoad
import app.resetpassword.ResetPasswordEventMapper
import app.resetpassword2.ResetPasswordSuccessAction
import app.resetpassword2.ResetPasswordSuccessNavAction
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a wrapped function to the Rx functional interfaces; [id] selects how the result is produced.
 */
class DelegatingFunction(
            val id: Int,
            val delegate: Any?
):
        Consumer<Any?>,
        Function<Any, Any?>,
        BiFunction<Any, Any, Any?>,
        Predicate<Any>,
        DependencyProvider {

    override fun accept(t: Any?) {
        (delegate as FavouritesCallback).invoke(t)
    }

    override fun apply(t: Any): Any? {
        return when (id) {
            // Ids 1, 20, 21 and 26 invoke the mapper and discard its result, then return a fixed
            // value; for example, id 1 with EventMapper(2) yields SelectAllClubs.
            1 -> {
                (delegate as EventMapper).invoke(t)
                SelectAllClubs
            }
            2 -> (delegate as NorsaLiaMapper).invoke(t)
            3 -> (delegate as ClubEventMapper).invoke(t)
            5, 11, 15 -> (delegate as FavouritesCallback).invoke(t)
            20 -> {
                (delegate as EventMapper).invoke(t)
                ResetPasswordSuccessNavAction
            }
            21 -> {
                (delegate as EventMapper).invoke(t)
                ResetPasswordSuccessAction
            }
            23, 25 -> (delegate as BoughtProductsEventMapper).invoke(t)
            26 -> {
                (delegate as EventMapper).invoke(t)
                OnLoad
            }
            else -> (delegate as EventMapper).invoke(t)
        }
    }

    /**
     * The mapper's result must be a Boolean here, or the cast fails.
     */
    override fun test(t: Any): Boolean {
        return (delegate as BoughtProductsEventMapper).invoke(t) as Boolean
    }

    override fun apply(t: Any, u: Any): Any {
        return (delegate as ResetPasswordEventMapper).invoke(t, u)
    }

    /**
     * The scope argument is ignored; the factory's result must itself be a DependencyScope.
     */
    override fun provide(scope: DependencyScope): Any {
        return (delegate as ScopeFactory).call() as DependencyScope
    }
}
