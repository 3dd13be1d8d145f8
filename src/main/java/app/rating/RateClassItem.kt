/*
 * Row data for rating one class; its list id is simply classId, exposed through the id override.
 */
package app.rating

import java.time.Instant
import app.navigation.ClassTag

class RateClassItem(
    val classId: Long,
    val classTag: ClassTag,
    val title: String,
    val startDate: Instant,
    val clubName: String,
    val rating: Int,
    val rated: Boolean
) : ListItem() {
    override val id get() = classId
}
