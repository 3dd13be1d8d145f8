package support

import android.content.Context

/** Holds the app's [context] for the helpers built on it ([kind] tells the users apart). */
class ContextHelper(@JvmField val context: Context, @JvmField val kind: Byte)
