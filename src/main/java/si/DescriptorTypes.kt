package si

/** kotlin-reflect's descriptor of a package fragment. */
typealias c0_2 = kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
