/*
 * Carries only a Boolean busy value, wrapped in the generic type its sibling outputs use.
 */
package app.output

data class ClassesParticipantsAppOutput(
    val isBusyS: pg.g_2<Boolean>,
)
