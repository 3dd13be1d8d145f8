package app.trainers

import androidx.recyclerview.widget.DiffUtil
import com.talsatro.nortevan.data.TrainerItem

/** Tells the trainers list which rows stand for the same trainer and which rows changed. */
object TrainerItemDiff : DiffUtil.ItemCallback<TrainerItem>() {

    override fun areItemsTheSame(oldItem: TrainerItem, newItem: TrainerItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TrainerItem, newItem: TrainerItem): Boolean = oldItem == newItem
}
