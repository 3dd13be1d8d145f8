package app.output

/**
 * This is a data class, so equality and copy cover both fields.
 */
data class ClassRemindersAppOutput(
    val failureS: pg.g_2<*>,
    val isAlarmPermissionGrantedS: pg.g_2<*>
)
