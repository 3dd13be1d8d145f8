package com.talsatro.nortevan.api

import android.content.Context
import android.os.Build

/**
 * The User-Agent header the app sends with every request: the application's package and version,
 * then the Android release and the device model, e.g. "com.example.app/1.2.3 (Android 14; Pixel 8)".
 */
fun getUserAgentHeader(context: Context): String {
    val versionName = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }
    return "${context.packageName}/${versionName ?: "0"} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}
