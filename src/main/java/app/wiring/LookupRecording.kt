/*
 * Casts scopeOwner to vi.e0_2, which throws on any other type.
 */
package app.wiring

fun aj.a_2.recordLookup(
    from: aj.b_2,
    scopeOwner: si.c0_2,
    name: rj.f_2,
) {
    (scopeOwner as vi.e0_2).fqName.asString()
    name.asString()
}
