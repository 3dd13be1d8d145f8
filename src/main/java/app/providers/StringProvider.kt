package app.providers

import android.content.Context

/** A text taken from the app's context, such as the device form factor or the installer. */
interface StringProvider {
    fun provideString(context: Context?): String
}
