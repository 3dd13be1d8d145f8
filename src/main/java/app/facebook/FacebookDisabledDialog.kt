package app.facebook

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.navigation.ProviderFactory
import app.settings.Preferences
import app.wiring.AppProviders
import app.wiring.EventHub
import app.wiring.FacebookDisabledDialogModelBinding
import binding.ModelBinder
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.LoginScreenStreams
import dialog.DialogState
import dialog.host.DialogHost
import io.reactivex.Observable
import io.reactivex.disposables.Disposables

/**
 * The "Facebook login disabled" notice. [install] builds its stream (LoginScreenStreams) with the
 * app model, so the LOGIN and HOME creates are counted from the app's start. It shows until it is
 * dismissed; the dismissal is kept in the app's settings, and a later start does not show it.
 */
object FacebookDisabledDialog {

    /** Whether the notice shows; the latest value is replayed to the screens. */
    var isFacebookDisabledS: Observable<*> = Observable.never<Any>()
        private set

    private val hub = lazy {
        @Suppress("UNCHECKED_CAST")
        ProviderFactory(0, FacebookDisabledDialogModelBinding as (Any?, Any?) -> Any?).invoke() as EventHub
    }

    fun install(eventS: Observable<*>) {
        val preferences = Preferences(AppProviders.provideApplication.application)
        // Not dismissed yet: this is the first launch the notice is about.
        AppProviders.isFirstLaunch = preferences.facebookDisabledDialogDismissed.value != true
        val isLoggedIn = preferences.getSessionToken() != null && AppProviders.isFirstLaunch
        isFacebookDisabledS = LoginScreenStreams.create(eventS, isLoggedIn).isFacebookDisabledS.replay(1).autoConnect(0)
        eventS.ofType(AppEvent.User.FacebookDisabledDialogClicked::class.java)
            .subscribe { preferences.facebookDisabledDialogDismissed.value = true }
    }

    /** Shows the notice over [activity] while the model says so. */
    fun bind(activity: AppCompatActivity) {
        val view = FacebookDisabledDialogView(activity)
        ModelBinder.bind(activity, hub.value, view)
        ModelBinder.disposeOnDestroy(activity, Disposables.fromAction { view.host.dispose() })
    }
}

/** The notice's dialog: its close button is a [FacebookDialogClick]. */
class FacebookDisabledDialogView(private val context: Context) {
    val host = DialogHost(context, true)
    val eventS: Observable<Any> = models.toRx2(host.events).map { FacebookDialogClick }

    fun accept(state: Any?) = host.show(
        if (state == true) DialogState(
            title = context.getString(R.string.facebook_disabled_dialog_title),
            description = context.getString(R.string.facebook_disabled_dialog_message),
            confirmText = context.getString(R.string.android_dialog_facebook_close_btn),
        ) else null
    )
}
