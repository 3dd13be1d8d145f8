package app.classes.participants

import androidx.recyclerview.widget.RecyclerView
import rowbinding.ClassesParticipantsItemBinding

/** A participants row; [adapter] collects the clicks of its Instagram button. */
internal class ParticipantViewHolder(
    val adapter: ParticipantsAdapter,
    val binding: ClassesParticipantsItemBinding,
) : RecyclerView.ViewHolder(binding.root)
