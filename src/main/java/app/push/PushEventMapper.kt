package app.push

import android.os.Bundle
import com.talsatro.nortevan.appmodel.AppEvent

/**
 * Maps the data of a push (the extras of the launch intent that a tapped push opens) to the push
 * event, with the keys the messaging service reads.
 */
class PushEventMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val extras = p1 as Bundle
        val newAccountsCount = extras.getString("NewRemoteAccountsCount")?.toIntOrNull() ?: 0
        // A push carrying only NewRemoteAccountsCount is routed under that same key.
        val screen = extras.getString("businessObjectScreenIdentifier")
            ?: if (extras.getString("NewRemoteAccountsCount") != null) "NewRemoteAccountsCount" else null
        return AppEvent.System.FirebasePush(
            extras.getString("body"),
            screen,
            extras.getString("businessObjectId")?.toIntOrNull(),
            newAccountsCount > 0
        )
    }
}
