// Restored short name of Play's AppUpdateInfo, as the sources use it.
package bc

typealias a_2 = com.google.android.play.core.appupdate.AppUpdateInfo
