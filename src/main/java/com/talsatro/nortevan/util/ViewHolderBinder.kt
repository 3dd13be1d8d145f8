package com.talsatro.nortevan.util

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * A row of a home tile list: the row's [view] and the views a tile binds in it (each found when
 * first read, so a row has only the ones of its own layout).
 */
class ViewHolderBinder(val view: View) : RecyclerView.ViewHolder(view) {

    /** Tapping the row calls [listener]. */
    fun setOnClickListener(listener: View.OnClickListener) = view.setOnClickListener(listener)

    /** Loads the picture at [url] into this view, cut to a circle. */
    fun ImageView.loadRoundImage(url: String?) {
        Glide.with(this).load(url).circleCrop().into(this)
    }

    // An upcoming class (upcoming_classes_item).
    val className: TextView by lazy { view.findViewById(R.id.className) }
    val date: TextView by lazy { view.findViewById(R.id.date) }
    val duration: TextView by lazy { view.findViewById(R.id.duration) }
    val classTime: TextView by lazy { view.findViewById(R.id.classTime) }
    val classIcon: ImageView by lazy { view.findViewById(R.id.classIcon) }

    // An upcoming personal training (home_upcoming_pt_item).
    val btRating: RatingBar by lazy { view.findViewById(R.id.btRating) }
    val btTimeLeft: TextView by lazy { view.findViewById(R.id.btTimeLeft) }
    val btDate: TextView by lazy { view.findViewById(R.id.btDate) }
    val btDuration: TextView by lazy { view.findViewById(R.id.btDuration) }
    val btTrainerTime: TextView by lazy { view.findViewById(R.id.btTrainerTime) }
    val btTrainerName: TextView by lazy { view.findViewById(R.id.btTrainerName) }
    val btCallTrainer: ImageView by lazy { view.findViewById(R.id.btCallTrainer) }
    val btTrainerImage: ImageView by lazy { view.findViewById(R.id.btTrainerImage) }
}
