package gf

/** ML Kit's application-wide context, under its restored short name. */
typealias f_2 = com.google.mlkit.common.sdkinternal.MlKitContext
