package app.profilemodel

import com.talsatro.nortevan.appmodel.navigation.Screen
import io.reactivex.Observable

/** [screen] each time [event] comes in on [input]. */
fun screenRequests(input: Observable<*>, screen: Screen, event: Any): Observable<Screen> =
    input.filter { it == event }.map { screen }
