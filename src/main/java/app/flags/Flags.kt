package app.flags

/** Something that gives a flag's value when asked (see [app.functions.FlagSource]). */
typealias FlagSource = app.functions.FlagSource

/**
 * The flag sets the merged flag readers touch before they read a flag; reading [flags] only makes
 * sure they are there.
 */
object FlagRegistry {
    val flags: List<Any> by lazy {
        listOf(
            com.google.android.gms.internal.measurement.e7_2.Y,
            com.google.android.gms.internal.measurement.o8_2.Y,
            com.google.android.gms.internal.measurement.r8_2.Y,
        )
    }
}
