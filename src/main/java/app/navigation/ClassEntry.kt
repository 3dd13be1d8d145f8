package app.navigation

import com.talsatro.nortevan.data.DbClassesType

/**
 * A class type as a sorted list shows it: [classInfo] is the type, [code] its sort key
 * (CodeComparator); IdSetComparator puts the types whose id it holds first.
 */
data class ClassEntry(
    @JvmField val classInfo: DbClassesType,
    @JvmField val code: String?,
)
