// Restored short name of a window-insets listener that views of the app set through
// ViewCompat.setOnApplyWindowInsetsListener; it stands in the datepicker package only because the
// built app merged it there.
package com.google.android.material.datepicker

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class h(private val kind: Int) : OnApplyWindowInsetsListener {

    // Kind 5 (rows, icons, buttons): which insets it applies cannot be read from its callers, so
    // the insets are passed on unchanged.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
}
