package extensions

import android.text.SpannableString
import android.widget.TextView

/** Shows [value] as spannable text, so spans set on it later stay on the view's text. */
fun TextView.setTextWithSpans(value: String) {
    setText(SpannableString(value), TextView.BufferType.SPANNABLE)
}
