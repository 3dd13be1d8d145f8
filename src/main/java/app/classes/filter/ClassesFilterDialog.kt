package app.classes.filter

import io.reactivex.Observable

/**
 * The classes filter dialog as a source of choices: for each part of the filter it gives the
 * stream of the member's choices for that part.
 */
class ClassesFilterDialog(private val choicesOf: (Any?) -> Observable<Any>) : (Any?) -> Any? {

    override fun invoke(part: Any?): Any? = choicesOf(part)
}
