package names

/** A class named by its package and its name relative to that package (`Outer.Inner`). */
data class ClassId(val packageFqName: FqName, val relativeName: String) {
    override fun toString(): String =
        if (packageFqName.name.isEmpty()) relativeName else packageFqName.name.replace('.', '/') + "/" + relativeName
}
