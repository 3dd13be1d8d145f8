/*
 * Binds a trainer item into a card showing photo, name, position and a favourite marker. Taps on
 * the card go to the trainers view's eventS through CallbackAdapter kind 1, which wraps a
 * TrainerClickAction for that trainer and casts its result to TrainerEvent.
 */
package app.clubs.details

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsatro.nortevan.clubs.details.tab.ClubTrainersView
import com.talsatro.nortevan.data.TrainerItem
import com.nortevan.perfectgymgo2.babelgroup.R
import app.taldetra.TrainerItemBinding as StatItemBinding
import streams.MapStream
import app.support.ViewUtils
import app.taldetra.TrainerClickAction
import app.navigation.BaseViewHolder
import ui.StreamUtils

class TrainerViewHolder(
    val trainersView: ClubTrainersView,
    view: View
) : BaseViewHolder(view) {

    val binding: StatItemBinding

    init {
        binding = StatItemBinding.bind(view)
    }

    override fun bind(item: Any) {
        val trainer = item as TrainerItem
        // The photo falls back to the placeholder drawable, and its size comes from 40 dp
        // converted for the trainers view's context.
        ViewUtils.loadPhoto(
            binding.photo as ImageView,
            trainer.photoUrl,
            Integer.valueOf(R.drawable.ic_photo_placeholder),
            true,
            false,
            false,
            ViewUtils.dp(trainersView.context, 40),
            24
        )
        (binding.name as TextView).text = trainer.displayName
        ViewUtils.setPosition(binding.position as TextView, trainer.position)
        (binding.favourite as ImageView).visibility =
            if (trainer.isFavourite) View.VISIBLE else View.GONE
        val root = binding.root as ConstraintLayout
        // Taps on the card are forwarded to the trainers view's event stream
        StreamUtils.subscribeNext(
            MapStream(ViewUtils.clicks(root), CallbackAdapter(1, TrainerClickAction(trainer, 1)), 3),
            trainersView.eventS
        )
    }
}
