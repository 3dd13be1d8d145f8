package app.result

/**
 * What a flow's call gives back: one of [ActionResult] (a call that answered), [ClubHolder] (a
 * lookup in the local data that found its row) or [ErrorResult] (a call or lookup that failed).
 *
 * The flows emit these as plain items and their readers sort them with `ofType(X::class.java)`
 * or a cast, so each variant is a class of its own. A reader that only needs to know that an item
 * is a result (for example the "not a success" branch of a mapper, which answers false) casts to
 * this base type. The classes take no type argument: the readers cast them bare and then cast
 * [ActionResult.value] or [ClubHolder.value] to the type they expect.
 */
sealed class AuthFailure
