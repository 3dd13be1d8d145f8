package vi

/** kotlin-reflect's base implementation of a package fragment descriptor. */
typealias e0_2 = kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl
