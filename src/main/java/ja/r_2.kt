package ja

import com.google.android.gms.internal.mlkit_vision_barcode.zzxa

/** The barcode library's logger registry (kind 0): [J0] gives the logger of a set of options. */
class r_2(val kind: Int) {

    private val loggers = HashMap<o_2, Any>()

    // The library creates the logger itself, once per library name.
    @Synchronized
    fun J0(options: o_2): Any = loggers.getOrPut(options) { zzxa.zzb(options.libraryName) }
}
