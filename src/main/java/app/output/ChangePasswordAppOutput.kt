/*
 * Holds a Boolean busy value and a change-password success value, each wrapped in the same generic
 * type.
 */
package app.output

data class ChangePasswordAppOutput(
    val isBusyS: pg.g_2<Boolean>,
    val changePasswordSuccessS: pg.g_2<qh.p_2>
)
