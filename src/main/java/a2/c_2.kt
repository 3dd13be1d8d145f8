package a2

/** A data store's file could not be read. */
typealias c_2 = androidx.datastore.core.CorruptionException
