package b9

/** A provider of instances, as the transport runtime's injection uses it. */
typealias b_2<T> = com.google.android.datatransport.runtime.dagger.internal.Factory<T>
