/*
 * Wraps a string in a new `ClubResult`; `CONSTRUCTOR_REFERENCE` is one shared instance callers can
 * reuse.
 */
package app.output

class StringConstructorReference : Function1<String, ClubResult> {
    override fun invoke(p1: String): ClubResult = ClubResult(p1)
    companion object {
        val CONSTRUCTOR_REFERENCE: StringConstructorReference =
            StringConstructorReference()
    }
}
