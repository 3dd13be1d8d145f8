package failures

/** Play services' task failure callback, under the name some restored files use. */
typealias FailureListener = com.google.android.gms.tasks.OnFailureListener
