/*
 * A strip of class icons that does not respond to touch: a RecyclerView whose adapter is built
 * over the public items list, which callers fill and then report to the adapter.
 */
package com.talsatro.nortevan.home.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.ClassesIconsBinding
import app.support.createListAdapter
import extensions.inflateInto
import tileitems.ClassesListItem

internal class ClassesToRateIcons @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    val binding: ClassesIconsBinding

    init {
        inflateInto(R.layout.classes_icons, true)
        binding = ClassesIconsBinding.bind(this)
    }

    /**
     * This is declared between the two init blocks, and Kotlin runs initializers in source order,
     * so the list exists before the second block hands it to the adapter.
     */
    val items = ArrayList<ClassesListItem?>()

    init {
        with(binding.classesIconsRecyclerView) {
            setClickable(false)
            adapter = items.createListAdapter(true) { ClassIconView(this@ClassesToRateIcons.context) }
        }
    }

    // Takes every touch so the icons never react to it.
    override fun onInterceptTouchEvent(event: MotionEvent?) = true
}
