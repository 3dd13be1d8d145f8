/*
 * Turns a club id into a lookup result through clubIdSource, with caseIndex choosing how that
 * result is shaped.
 */
package app.output

class ClubIdMapper(
    private val clubIdSource: DbQueryReference,
    private val caseIndex: Int
): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val clubId = p1 as Long
        // Index 0 maps the looked-up stream with ClubIdFunction case 1 inside FunctionAdapter case
        // 18; any other index returns the lookup result cast to pg.i, which may be null.
        return when (caseIndex) {
            0 -> {
                val source = clubIdSource.invoke(clubId) as pg.g_2<*>
                val clubIdFunction = ClubIdFunction(clubId, 1)
                val adapter = FunctionAdapter(clubIdFunction, 18)
                source.map(adapter)
            }
            else -> {
                clubIdSource.invoke(clubId) as pg.i<*>?
            }
        }
    }
}
