package app.output

/**
 * The step after a club's query: it carries [clubId] with the rows. The reader only needs the
 * rows, so they pass through unchanged (what the club id is for cannot be read from the caller).
 */
class ClubIdFunction(val clubId: Long, val kind: Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? = p1
}
