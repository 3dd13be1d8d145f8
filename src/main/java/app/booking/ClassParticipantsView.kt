package app.booking

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings

/** The participants of a class; [classDetails] is null until the class details are loaded. */
class ClassParticipantsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var classDetails: FullClassesDetailsWithBookings? = null
}
