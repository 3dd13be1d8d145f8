/*
 * Shows one trainer's name, position, description and photo inside a scrollable layout. The layout
 * is inflated into this frame once, at construction, and its child views are gathered into a
 * holder. Construction throws if any required child is missing. As an Rx Consumer, the view can
 * subscribe directly to a stream of trainer states, and each state it receives is rendered by
 * bindTo.
 */
package com.talsatro.nortevan.pt.trainer.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import app.core.TrainerDetailsViews as StatItemBinding
import com.nortevan.perfectgymgo2.babelgroup.R
import app.photo.PhotoDescriptionState
import extensions.bindText
import extensions.imageSize
import app.support.inflate
import app.support.loadImage
import helpers.findChildView
import io.reactivex.functions.Consumer

class TrainerDetailsView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Consumer<PhotoDescriptionState?> {

    private val views: StatItemBinding

    init {
        inflate(R.layout.trainer_details_view, true)
        // Views are looked up in order; the first missing one is reported.
        fun <T : View> requireChild(id: Int): T = findChildView<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        views = StatItemBinding(
                requireChild<TextView>(R.id.trainerDescriptionView),
                requireChild<TextView>(R.id.trainerNameView),
                requireChild<ImageView>(R.id.trainerPhotoView),
                requireChild<TextView>(R.id.trainerPositionView),
                requireChild<ScrollView>(R.id.trainerScroll),
                19
        )
    }

    override fun accept(torreRex: PhotoDescriptionState?) {
        bindTo(torreRex)
    }

    /**
     * A null state leaves the current contents unchanged rather than clearing them.
     */
    fun bindTo(trainer: PhotoDescriptionState?) {
        if (trainer != null) {
            // Resets the scroll so a newly bound trainer is shown from the top instead of at the
            // previous trainer's scroll position.
            views.scrollView.scrollTo(0, 0)
            views.nameView.bindText(trainer.displayName)
            views.positionView.bindText(trainer.position)
            views.descriptionView.bindText(trainer.description)
            views.photoView.loadImage(
                    trainer.photoUrl,
                    R.drawable.ic_photo_placeholder,
                    true,
                    imageSize = context.imageSize(128)
            )
        }
    }
}
