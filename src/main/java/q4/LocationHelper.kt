package q4

import android.content.Context

/**
 * The application's access to the device location, handed to SubscriptionHelperAdapter with the
 * database it keeps in step.
 */
class LocationHelper(val context: Context)
