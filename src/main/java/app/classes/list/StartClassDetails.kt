package app.classes.list

import app.core.ClassesEvent
import com.talsatro.nortevan.data.ClassesDetails

/** Opens the details of the class [details]. */
data class StartClassDetails(val details: ClassesDetails) : ClassesEvent()
