package model

/**
 * A look-up bound to its [query]: for a club's id it gives the query's answers as
 * FetchDataResults (see DbQueryLoader). [kind] tells the call sites apart.
 */
class BoundFunction(val kind: Int, val query: (Any) -> Any?) : (Any?) -> Any? {

    override fun invoke(clubId: Any?): Any? = loadResults(query, clubId as Any)
}
