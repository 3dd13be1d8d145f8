package nf

import com.google.mlkit.common.sdkinternal.ExecutorSelector
import com.google.mlkit.common.sdkinternal.MlKitContext

/**
 * The barcode scanner factory (the library's zzg): it takes the scanners of each set of options,
 * the executor choice and the ML Kit context. Its constructor is package-private, so it is reached
 * by reflection.
 */
fun b_2(scanners: d_2, executors: ExecutorSelector, context: MlKitContext): Any =
    Class.forName("com.google.mlkit.vision.barcode.internal.zzg")
        .getDeclaredConstructor(d_2::class.java, ExecutorSelector::class.java, MlKitContext::class.java)
        .apply { isAccessible = true }
        .newInstance(scanners, executors, context)
