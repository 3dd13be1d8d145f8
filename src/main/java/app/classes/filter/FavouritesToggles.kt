package app.classes.filter

import app.sections.CheckToggle
import app.sections.FilterSectionBinding
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/*
 * The favourites section's toggles under the names FavouritesFilterHandler reads them by.
 */

/** The "favourite clubs only" item. */
val FilterSectionBinding.shareInLMViaSMS: CheckToggle
    get() = CheckToggle(favouriteClubsCheckbox)

/** The "favourite instructors only" item. */
val FilterSectionBinding.shareInLMSwitcher: CheckToggle
    get() = CheckToggle(favouriteInstructorsCheckbox)

/** The "favourite classes only" item. */
val FilterSectionBinding.shareInLMViaEmail: CheckToggle
    get() = CheckToggle(favouriteClassesCheckbox)

/**
 * Sends every value of a stream whose mapping may give null (the filter view's merged events) to
 * [target]; a null value is a mapping error and fails the stream.
 */
fun <T> Observable<T>.route(target: Consumer<in Any>): Disposable =
    subscribe { value -> target.accept(requireNotNull(value) { "null event" }) }
