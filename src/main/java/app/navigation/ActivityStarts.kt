package app.navigation

import android.content.Context
import android.content.Intent

/** Starts [intent], or reports [errorMessage] when no app handles it (see [ActivityUtils]). */
fun startActivityOrShowError(context: Context, intent: Intent, errorMessage: String) =
    ActivityUtils.startActivityOrShowError(context, intent, errorMessage)
