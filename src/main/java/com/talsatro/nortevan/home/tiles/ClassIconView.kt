package com.talsatro.nortevan.home.tiles

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.classes.ui.ClassesPhotoItem
import app.navigation.BaseViewHolder
import app.support.ViewBinders
import com.nortevan.perfectgymgo2.babelgroup.R
import tileitems.ClassesMoreItem

/**
 * One icon of the classes-to-rate row: the rating stars that lead it, a class's photo, or the
 * count of the classes that did not fit in the row.
 */
internal class ClassIconView(context: Context) : BaseViewHolder(FrameLayout(context)) {

    private val photo: ImageView
    private val counter: TextView

    init {
        val root = itemView as FrameLayout
        LayoutInflater.from(context).inflate(R.layout.classes_rating_stars_item, root, true)
        photo = root.findViewById(R.id.classPhoto)
        counter = root.findViewById(R.id.trainersNumber)
    }

    override fun bind(element: Any?) {
        counter.isVisible = element is ClassesMoreItem
        photo.isVisible = element !is ClassesMoreItem
        when (element) {
            is ClassesPhotoItem -> ViewBinders.loadImage(image = photo, imageUrl = element.classesTag.code, transformCircle = true)
            is ClassesMoreItem -> counter.text = "+${element.count}"
            // The rating stars (ClickHandler) lead the row.
            else -> photo.setImageResource(android.R.drawable.btn_star_big_on)
        }
    }
}
