// Restored short names of FirebaseCrashlytics, as the sources use them.
package ld

typealias b_2 = com.google.firebase.crashlytics.FirebaseCrashlytics
typealias CrashReporter = com.google.firebase.crashlytics.FirebaseCrashlytics
