/*
 * Shows a trainer's details screen: the constructor inflates and binds the layout and sets the
 * background and toolbar title, and accept repaints name, position, description and photo from a
 * TrainerState.
 */
package trainer2

import android.content.Context
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.events.EventSubject
import app.support.colorOf
import app.support.dpToPx
import app.support.inflateLayout
import app.support.loadImage
import app.support.setTextOrGone
import app.support.setToolbarTitle
import app.wiring.EventSink
import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.TrainerDetailsScreenBinding

class TrainerDetailsView2(context: Context) : LinearLayout(context, null), EventSink {
    private val binding: TrainerDetailsScreenBinding
    override val eventS = EventSubject()
    /**
     * Exposes the bound toolbar so callers can work with it directly.
     */
    val toolbar: Toolbar get() = binding.toolbar

    init {
        inflateLayout(R.layout.trainer_details_screen, true)
        orientation = LinearLayout.VERTICAL
        binding = TrainerDetailsScreenBinding.bind(this)
        setBackgroundColor(colorOf(R.color.windowBackground))

        toolbar.setToolbarTitle(R.string.trainer_details_title)
    }

    /**
     * A null event is ignored and leaves the previous trainer on screen.
     */
    override fun accept(event: Any?) {
        (event as TrainerState?)?.let { state ->
            with(binding) {
                // The scroll resets to the top before new content is filled in, so a new trainer
                // never opens midway down.
                trainerScroll.scrollTo(0, 0)
                trainerNameView.setTextOrGone(state.displayName)
                trainerPositionView.setTextOrGone(state.position)
                trainerDescriptionView.setTextOrGone(state.description)
                trainerPhotoView.loadImage(state.photoUrl, placeholderResId = R.drawable.ic_photo_placeholder, fullWidth = true, maxWidthPx = context.dpToPx(128))
            }
        }
    }
}
