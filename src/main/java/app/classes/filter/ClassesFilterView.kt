/*
 * Builds the classes filter screen and connects it to the event stream. The favourites section,
 * the clubs section and the save button each emit UI events, which are mapped to filter events and
 * routed into one outgoing stream. State flows the other way through accept, which pushes clubs
 * into the clubs section and sets the three favourite checkboxes.
 */
package app.classes.filter

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.talsatro.nortevan.classes.filter.ClassesFilterActivity
import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.ClassesFilterScreenBinding
import io.reactivex.Observable
import app.events.EventFunctions
import app.wiring.EventSink
import app.navigation.route
import app.rx.RxFunctionAdapter
import app.support.clicks
import app.support.inflateLayout
import app.support.setTitleRes

/**
 * Screen for filtering classes by clubs and favourites.
 */
class ClassesFilterView(activity: ClassesFilterActivity)
    : LinearLayout(activity, null), EventSink {
    override val eventS: dg.f_2<Any> = dg.e_2()

    val binding: ClassesFilterScreenBinding
    val toolbar: Toolbar
        get() = binding.toolbar

    /**
     * Order matters: the toolbar getter reads binding, so binding must be assigned before the
     * title is set.
     */
    init {
        orientation = VERTICAL
        inflateLayout(R.layout.classes_filter_screen, true)
        binding = ClassesFilterScreenBinding.bind(this)
        toolbar.setTitleRes(R.string.android_classes_filter_title)

        // Classes and instructors selections become FavouriteClassesFilterChanged and
        // FavouriteInstructorsFilterChanged carrying the checkbox state, since DelegatingFunction
        // id 0 falls through to its wrapped EventMapper.
        val favouritesEvents = binding.favouritesSection.eventS
        Observable.merge(
                favouritesEvents.ofType(FavouriteSelected::class.java)
                        .map(RxFunctionAdapter(28, EventFunctions(29))),
                favouritesEvents.ofType(FavouriteClassesSelected::class.java)
                        .map(RxFunctionAdapter(29, EventMapper(0))),
                favouritesEvents.ofType(FavouriteInstructorsSelected::class.java)
                        .map(DelegatingFunction(0, EventMapper(1))))
                .route(eventS)

        // SelectAllClubsClicked becomes SelectAllClubs through DelegatingFunction id 1, which runs
        // the mapper and returns that constant.
        val clubsEvents = binding.clubsSection.eventS
        Observable.merge(
                clubsEvents.ofType(SelectAllClubsClicked::class.java)
                        .map(DelegatingFunction(1, EventMapper(2))),
                clubsEvents.ofType(DeselectAllClubsClicked::class.java)
                        .map(RxFunctionAdapter(25, EventFunctions(27))),
                clubsEvents.ofType(ClubToggled::class.java)
                        .map(RxFunctionAdapter(26, EventFunctions(28))))
                .route(eventS)

        binding.saveFiltersBtn.clicks()
                .map(RxFunctionAdapter(27, EventFunctions(26)))
                .route(eventS)
    }

    /**
     * A null state gives an empty, not loading club list, a last flag of true for the clubs
     * section and all three favourite checkboxes cleared.
     */
    override fun accept(state: Any?) {
        val viewState = state as ClassesFilterViewState?
        binding.clubsSection.update(
                NorsaLiaViewState(viewState?.clubs ?: emptyList(), viewState?.clubsLoading == true,
                        viewState?.favouriteClubsOnly != true))
        val section = binding.favouritesSection
        val favouriteClubsOnly = viewState?.favouriteClubsOnly == true
        val favouriteInstructorsOnly = viewState?.favouriteInstructorsOnly == true
        val favouriteClassesOnly = viewState?.favouriteClassesOnly == true
        // The favourites section is made visible on every state, and each checkbox is rewritten
        // even when unchanged.
        section.visibility = View.VISIBLE
        val sectionBinding = section.binding
        sectionBinding.favouriteClubsCheckbox.isChecked = favouriteClubsOnly
        sectionBinding.favouriteInstructorsCheckbox.isChecked = favouriteInstructorsOnly
        sectionBinding.favouriteClassesCheckbox.isChecked = favouriteClassesOnly
    }
}
