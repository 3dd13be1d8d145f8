package app.recycler

import androidx.recyclerview.widget.DiffUtil

/** Compares list rows of any type; subclasses cast them to the rows they hold. */
abstract class ItemDiffCallback : DiffUtil.ItemCallback<Any>()
