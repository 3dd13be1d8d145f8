/*
 * Fills one trainer row with its name, circular photo, favourite mark and position. It also turns
 * taps on the row into a TrainerClick carrying the trainer's id and sends it to the host adapter's
 * event stream.
 */
package app.taldetra

import android.view.View
import androidx.core.view.isVisible
import app.contracts.MultiTypeAdapter
import app.taldetra.TrainerItemBinding as StatItemBinding
import app.navigation.BaseViewHolder
import app.navigation.acceptBy
import app.support.ViewBinders
import com.talsatro.nortevan.data.TrainerItem
import com.nortevan.perfectgymgo2.babelgroup.R

class TrainerViewHolder(private val host: MultiTypeAdapter, view: View) : BaseViewHolder(view) {
    private val binding = StatItemBinding.bind(view)

    override fun bind(args: Any?) {
        // The cast requires a non-null TrainerItem, and any other argument, including null,
        // throws.
        bindTrainer(args as TrainerItem)
    }

    fun bindTrainer(trainer: TrainerItem) {
        with(binding) {
            nameView.text = trainer.displayName
            ViewBinders.loadImage(photoView, url = trainer.photoUrl, placeholderRes = R.drawable.ic_photo_placeholder, transformCircle = true, radius = ViewBinders.dp(host.context, 40))
            favouriteIcon.isVisible = trainer.isFavourite
            positionView.text = trainer.position

            ViewBinders.clicks(root)
                    .map { TrainerClick(trainer.id) }
                    .acceptBy(host.events)
        }
    }
}
