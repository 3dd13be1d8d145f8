package com.talsatro.nortevan.pt

import android.view.View
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.login.until

/** Lays the current screen out (lists bind their rows on layout), then lets the app react. */
fun AppDriver.layout(): AppDriver {
    val decor = current.window.decorView
    decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
    decor.layout(0, 0, 1080, 2200)
    step()
    return this
}

/** Steps until the current screen shows [text] (after layout), or fails with the screen's dump. */
fun AppDriver.waitForText(text: String, tries: Int = 60): AppDriver {
    repeat(tries) { if (text in layout().texts()) return this }
    throw AssertionError("\"$text\" did not show on ${current.javaClass.simpleName}:\n${dump()}")
}

/** Clicks the row (the nearest parent with a click listener) that shows [text] in [root], after laying the screen out. */
fun AppDriver.clickRow(text: String, root: View = current.window.decorView): AppDriver {
    until(60) { layout(); all<android.widget.TextView>(root).any { it.text?.toString() == text } }
    var row: View = all<android.widget.TextView>(root).first { it.text?.toString() == text }
    while (!row.hasOnClickListeners()) row = row.parent as View
    check(row.performClick())
    step()
    return this
}

/** Clicks the button showing [text] in the dialog shown last (dialogs are windows of their own), and lets the app react. */
fun AppDriver.clickInDialog(text: String): AppDriver {
    // The button that shows the word (a title may show the same word), waited for: a dialog that
    // waits for the server shows its buttons once the answer came.
    fun button() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { dialog ->
        all<android.widget.TextView>(dialog.window!!.decorView).firstOrNull { it.text?.toString() == text && it.isClickable }
    }
    repeat(60) { if (button() == null) step() }
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() ?: throw AssertionError("no dialog")
    val button = button() ?: throw AssertionError("no \"$text\" button in the dialog:\n${dump(dialog.window!!.decorView)}")
    check(button.performClick())
    step()
    return this
}
