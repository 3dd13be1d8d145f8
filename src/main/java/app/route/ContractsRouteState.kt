package app.route

import android.content.Context
import android.widget.Button
import android.widget.FrameLayout
import app.events.EventSubject
import app.support.clicks
import app.support.inflate
import app.wiring.EventSink
import com.nortevan.perfectgymgo2.babelgroup.R
import io.reactivex.Observable
import welcome.ChooseClassClickUiEvent
import welcome.ReferClickUiEvent

/**
 * The welcome screen's view (its restored name aside): "log in" sends [ChooseClassClickUiEvent]
 * and "join online" sends [ReferClickUiEvent]; the welcome model turns each into the app event that
 * opens the login screen or the join page.
 */
class ContractsRouteState(context: Context) : FrameLayout(context), EventSink {

    override val eventS = EventSubject<Any>()

    init {
        inflate(R.layout.welcome_screen, true)
        Observable.merge(
            findViewById<Button>(R.id.welcomeLoginButton).clicks().map { ChooseClassClickUiEvent },
            findViewById<Button>(R.id.welcomeJoinOnlineButton).clicks().map { ReferClickUiEvent },
        ).subscribe(eventS)
    }

    /** The welcome screen draws nothing from the model's state: both buttons are always offered. */
    override fun accept(value: Any?) = Unit
}
