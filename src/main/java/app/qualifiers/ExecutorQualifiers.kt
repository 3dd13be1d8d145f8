package app.qualifiers

// The qualifiers of the executors that the Firebase components register, in the order the
// executor providers ask for them.

/** The background executor. */
typealias ExecutorQualifierA = com.google.firebase.annotations.concurrent.Background

/** The executor for blocking work. */
typealias ExecutorQualifierB = com.google.firebase.annotations.concurrent.Blocking

/** The executor for light work. */
typealias ExecutorQualifierC = com.google.firebase.annotations.concurrent.Lightweight

/** The main-thread executor. */
typealias ExecutorQualifierD = com.google.firebase.annotations.concurrent.UiThread
