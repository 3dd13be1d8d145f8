package app.profile.edit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.classes.ClassesDetailsBoxView
import databinding.ClassesDetailsBinding

/** The box's views (the box keeps its binding private), for its styled attributes. */
internal val ClassesDetailsBoxView.binding: ClassesDetailsBinding
    get() = ClassesDetailsBoxView::class.java.getDeclaredField("binding")
        .apply { isAccessible = true }.get(this) as ClassesDetailsBinding

/** The box's title. */
internal val ClassesDetailsBinding.title: TextView get() = root.findViewById(R.id.title)

/** The box's first icon. */
internal val ClassesDetailsBinding.primaryIcon: ImageView get() = root.findViewById(R.id.primaryIcon)

/** The box's second icon. */
internal val ClassesDetailsBinding.secondaryIcon: ImageView get() = root.findViewById(R.id.secondaryIcon)

/** The container of the box's extra icon, tapped as one. */
internal val ClassesDetailsBinding.extraContainer: View get() = root.findViewById(R.id.extraContainer)

/** The box's extra icon. */
internal val ClassesDetailsBinding.extraIcon: ImageView get() = root.findViewById(R.id.extraIcon)
