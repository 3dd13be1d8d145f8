package app.support

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar

/**
 * Shows [text] in this view, or hides the view (GONE) when the text is null or empty. The text is
 * set either way, so a hidden view holds no stale text.
 */
fun TextView.setTextOrGone(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Sets this toolbar's title from the string resource [titleRes]. */
fun Toolbar.setTitleRes(@StringRes titleRes: Int) {
    setTitle(titleRes)
}
