package deserialization

import descriptors.PackageFragment
import serialization.ClassDataFinder

/** A package fragment read from serialized metadata; it finds the data of its own classes. */
interface DeserializedPackage : PackageFragment {
    val classDataFinder: ClassDataFinder
}
