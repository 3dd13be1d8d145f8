package app.gallery

import app.photos.BackClicked
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen

/** The photo gallery model's mappings; [kind] selects the mapping. */
class GalleryLambdas(val kind: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any = when (kind) {
        // Back from the full screen photo returns to the club's details, finishing the photo screen.
        20 -> {
            value as BackClicked
            AppEvent.User.ChooseScreen(Screen.CLUB_DETAILS, keepBackstack = false)
        }
        else -> throw IllegalArgumentException("No gallery mapping $kind")
    }
}
