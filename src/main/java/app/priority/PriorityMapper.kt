package app.priority

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.util.PriorityMapping

/** The stored form of the transport runtime's event priorities. */
object PriorityMapper {

    /** The priority stored as [value]; see the transport runtime's PriorityMapping. */
    @JvmStatic
    fun fromValue(value: Int): Priority = PriorityMapping.valueOf(value)
}
