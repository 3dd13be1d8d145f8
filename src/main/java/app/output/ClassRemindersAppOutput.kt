package app.output

/**
 * This is a data class, so equality and copy cover both fields.
 */
data class ClassRemindersAppOutput @JvmOverloads constructor(
    val failureS: pg.g_2<*>,
    val isAlarmPermissionGrantedS: pg.g_2<*>,
    /** The reminder dialogs to show, as buildAppState reads them. */
    val dialogsS: io.reactivex.Flowable<result.Dialog> = io.reactivex.Flowable.never()
)
