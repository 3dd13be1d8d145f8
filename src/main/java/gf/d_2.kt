package gf

/** ML Kit's choice of the executor a detector runs on, under its restored short name. */
typealias d_2 = com.google.mlkit.common.sdkinternal.ExecutorSelector
