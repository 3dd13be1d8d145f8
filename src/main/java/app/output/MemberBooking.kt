/*
 * Immutable booking record holding a class id, a name, an optional relation id and a standby flag.
 */
package app.output

data class MemberBooking(
        val classId: Long,
        val name: String,
        val relationId: Long?,
        val isStandby: Boolean)
