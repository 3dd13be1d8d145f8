package app.output

import pg.g_2

/**
 * Output bundle with one value; data class equality compares it.
 */
data class FamilyMembersAppOutput(
    val familyMembersS: g_2<*>
)
