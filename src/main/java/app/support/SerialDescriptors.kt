/*
 * Maps the types through V and la.h6_2.b, then picks the result by count: none gives bk.m_2.b and
 * one is returned as is. More than one is combined under message and wrapped in bk.j_2.
 */
package app.support

fun combineDescriptors(message: String, types: Collection<ik.v_2>): bk.n_2 {
    val childDescriptors = la.h6_2.b(
        types.mapTo(ArrayList(types.size)) { it.V() }
    )

    val composedSerialDescriptor: bk.n_2 = when (childDescriptors.size) {
        0 -> bk.m_2.b
        1 -> childDescriptors[0]
        else -> bk.a_2(
            message,
            childDescriptors.toTypedArray()
        )
    }

    return if (childDescriptors.size > 1) bk.j_2(
        composedSerialDescriptor
    ) else composedSerialDescriptor
}
