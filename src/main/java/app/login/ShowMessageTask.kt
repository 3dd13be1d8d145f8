package app.login

import android.content.Context
import android.widget.Toast

/** Shows [message] in a toast over [context]; [kind] tells the posting call sites apart. */
class ShowMessageTask(val kind: Int, private val context: Context, private val message: String) : () -> Unit {
    override fun invoke() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
