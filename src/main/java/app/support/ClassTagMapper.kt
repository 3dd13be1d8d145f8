package app.support

import app.navigation.ClassTag
import app.navigation.StringResolver

/** Turns the type string of a classes tag into what the screens show for it. */
object ClassTagMapper {

    /** The tag of a class visit, for the rating rows; a visit with no tag type gives null. */
    fun map(type: String?): ClassTag? = type?.let { ClassTag(it) }

    /** The icon address and label of a tag of the club's classes tab. */
    fun fromType(type: String?): TagLook = TagLook(type)

    /** A tag's icon address ([code]) and its label. */
    class TagLook(val code: String?) {
        /** The label shown under the icon: the tag's type as the server names it. */
        @Suppress("UNUSED_PARAMETER")
        fun resolveLabel(resolver: StringResolver): String = code.orEmpty()
    }
}
