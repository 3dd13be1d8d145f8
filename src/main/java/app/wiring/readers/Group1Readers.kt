package app.wiring.readers.g1

import app.output.RateClassAppOutput
import com.talsatro.nortevan.data.DbClassesVisit
import io.reactivex.Observable

/*
 * What the rating and classes models read of the app model, under the names they read it by.
 */

/** The class visits still waiting for a rating. */
@Suppress("UNCHECKED_CAST")
val RateClassAppOutput.classesToRate: Observable<List<DbClassesVisit>>
    get() = classesToRateS as Observable<List<DbClassesVisit>>

/** True while a rating or a dismissal is being sent. */
@Suppress("UNCHECKED_CAST")
val RateClassAppOutput.isBusy: Observable<Boolean>
    get() = isBusyS as Observable<Boolean>
