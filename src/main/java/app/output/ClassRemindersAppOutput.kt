package app.output

/**
 * This is a data class, so equality and copy cover both fields.
 */
data class ClassRemindersAppOutput @JvmOverloads constructor(
    val failureS: pg.g_2<*>,
    val isAlarmPermissionGrantedS: pg.g_2<*>,
    /** The reminder dialogs to show, as buildAppState reads them. */
    val dialogsS: io.reactivex.Flowable<result.Dialog> = io.reactivex.Flowable.never()
) {
    /** The same from RxJava 3 streams (the home effects' reminder write failures and alarm permission). */
    constructor(
        failureS: io.reactivex.rxjava3.core.Observable<*>,
        isAlarmPermissionGrantedS: io.reactivex.rxjava3.core.Observable<*>,
    ) : this(models.toRx2(failureS), models.toRx2(isAlarmPermissionGrantedS))
}
