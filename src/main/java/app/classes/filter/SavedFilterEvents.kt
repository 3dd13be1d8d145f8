package app.classes.filter

import app.navigation.takeLatestFrom
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import io.reactivex.Observable

/**
 * What a save of the classes filter tells the app: the clubs checked on the screen ([model]'s
 * latest [ClassesFilterViewState]; none when all are, which is every club) become the schedule's
 * clubs, and the schedule shows again.
 */
fun savedFilterEvents(input: Observable<Any>, model: Observable<Any>): Observable<Any> =
    input.ofType(SaveFilters::class.java).takeLatestFrom(model).flatMap { state ->
        val clubs = (state as ClassesFilterViewState).clubs
        val chosen = if (clubs.all { it.isChecked }) emptyList() else clubs.filter { it.isChecked }.map { it.id }
        Observable.just<Any>(AppEvent.User.SelectClubIdList(chosen), AppEvent.User.ChooseScreen(Screen.CLASSES, false, true))
    }
