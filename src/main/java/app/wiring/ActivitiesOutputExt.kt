package app.wiring

import app.navigation.OptionalValue
import app.output.AccountExtrasOutput
import app.output.AppModelOutput
import app.profile.filter.EventParams
import io.reactivex.Observable

/** The activities timeline of the app model, as the activities screens read it. */
val AppModelOutput.activities: AccountExtrasOutput
    get() = activitiesTimeline

/** The chosen activity types: an OptionalValue of their values, absent when every type is shown. */
@Suppress("UNCHECKED_CAST")
val AccountExtrasOutput.filters: Observable<OptionalValue<List<String>>>
    get() = activityTypesS as Observable<OptionalValue<List<String>>>

/** The chosen types as the filter screen's request (null types: all of them). */
val OptionalValue<List<String>>.requestParams: EventParams
    get() = EventParams(value)
