package com.talsatro.nortevan.profile.referrals.tab

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.loadImage
import com.talsatro.nortevan.data.ReferralPrize

/** A row view of a list that draws the item it is given and lets it go when the row is recycled. */
internal interface RecyclerBinder {
    fun bind(item: Any)
    fun unbind()
}

/** A prize of the referrals: its photo, name and description; a tap hands [onPrize] the prize's input (ReferralPrizeInput). */
internal class ReferralPrizeItemView(context: Context, onPrize: (Any) -> Unit) : LinearLayout(context), RecyclerBinder {

    private val photo = ImageView(context)
    private val name = TextView(context)
    private val description = TextView(context)
    private var prize: ReferralPrize? = null

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(photo)
        addView(name)
        addView(description)
        setOnClickListener { prize?.let { onPrize(app.companies.MappingFunction(5, it)(null)!!) } }
    }

    override fun bind(item: Any) {
        val prize = item as ReferralPrize
        this.prize = prize
        name.text = prize.name
        description.text = prize.description
        photo.loadImage(url = prize.photoUrl)
    }

    override fun unbind() {
        photo.setImageDrawable(null)
    }
}

/**
 * A list over these items, read as they are when the list draws: [createView] makes a row's view
 * for the list's context and the row's view type (with [multiItem], one type for each class of
 * item, else one for all), and a row view that is a [RecyclerBinder] draws its item.
 */
internal fun MutableList<Any>.createListAdapter(
    multiItem: Boolean,
    createView: (Context, Int) -> View,
): RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val items = this
    return object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int =
            if (multiItem) items[position].javaClass.name.hashCode() else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(createView(parent.context, viewType)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as? RecyclerBinder)?.bind(items[position])
        }
    }
}

/** Replaces these items with the present ones of [newItems]. */
internal fun MutableList<Any>.update(newItems: List<*>) {
    clear()
    addAll(newItems.filterNotNull())
}
