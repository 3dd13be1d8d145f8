package app.dialog

import android.view.View

/** What a full-screen dialog shows: a title, an optional view under it, and a description. */
data class DialogContent(val title: String?, val content: View?, val description: String?)
