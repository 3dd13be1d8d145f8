package rj

/** kotlin-reflect's name of a declaration. */
typealias f_2 = kotlin.reflect.jvm.internal.impl.name.Name
