package serialization

import names.ClassId

/** The serialized metadata found for one class. */
class ClassData(
    @JvmField val classId: ClassId,
    @JvmField val metadata: Any?,
)

/** Finds the serialized data of a class, or null where it knows no such class. */
interface ClassDataFinder {
    fun findClass(classId: ClassId): ClassData?
}
