/*
 * Runs one of four UI actions on an Activity, picked by an integer code fixed at construction:
 * finishing it, showing one of two permission prompts, or showing a prebuilt alert. Each prompt
 * resolves four localized strings and builds a dialog state from them. It then subscribes cancel
 * and accept handlers to the presenter's event stream before it shows the dialog. The
 * subscriptions go into the app-wide AppScope.disposables composite, so they outlive this runnable
 * and end only when that composite is disposed or cleared.
 */
package app.navigation;

import android.app.Activity;

import app.alerts.AlertDialogHolder;
import app.callbacks.HandlerCallback;
import app.dialogs.ConfirmDialogFactory;
import app.dialogs.DialogActionsPresenter;
import app.navigation.AppProviders;
import com.nortevan.perfectgymgo2.babelgroup.R;
import dialog.DialogAcceptEvent;
import dialog.DialogCancelEvent;
import dialog.DialogState;

public final class ActivityDialogRunnable implements Runnable {

    /**
     * Selects the branch in run(): 0 finishes the activity, 1 shows the camera prompt, 2 the fine
     * location prompt, and any other value shows the AlertDialogHolder dialog.
     */
    public final int action;
    public final Activity activity;

    public ActivityDialogRunnable(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                {
                    // Camera permission dialog
                    AppProviders.ensureInitialized();
                    // The shared resolver is read once, after the first ensureInitialized call;
                    // the later calls do not re-read it, so this instance serves all four strings.
                    StringResolver resolver = StringResolver.instance;
                    String title = resolver.resolve(R.string.android_camera_dialog_title, null);
                    AppProviders.ensureInitialized();
                    String message = resolver.resolve(R.string.android_camera_dialog_message, null);
                    AppProviders.ensureInitialized();
                    String dismiss = resolver.resolve(R.string.android_dismiss, null);
                    AppProviders.ensureInitialized();
                    DialogState dialogState = ConfirmDialogFactory.create(title, message, 0, dismiss, resolver.resolve(R.string.android_class_reminders_go_to_settings, null), 4);
                    // A new presenter is made on each run; its single events stream carries both
                    // cancel and accept events, which are split below.
                    DialogActionsPresenter presenter = new DialogActionsPresenter(activity, true);
                    io.reactivex.Observable events = presenter.events;
                    // ofType filters by class, so each handler receives only its own kind of
                    // event.
                    io.reactivex.Observable cancelEvents = events.ofType(DialogCancelEvent.class);
                    DialogEventHandler cancelHandler = new DialogEventHandler(presenter, 1);
                    HandlerCallback cancelCallback = new HandlerCallback(28, cancelHandler);
                    // ON_ERROR_MISSING routes any stream error to RxJava's global error handler
                    // rather than handling it here; EMPTY_ACTION ignores completion.
                    io.reactivex.functions.Consumer<Throwable> onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
                    io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
                    io.reactivex.disposables.Disposable cancelSubscription = cancelEvents.subscribe(cancelCallback, onError, onComplete);
                    io.reactivex.disposables.CompositeDisposable disposables = AppScope.disposables;
                    // Kept in the shared composite rather than locally, so nothing in this class
                    // disposes it; each run adds two more subscriptions on a new presenter.
                    disposables.add(cancelSubscription);
                    io.reactivex.Observable acceptEvents = events.ofType(DialogAcceptEvent.class);
                    DialogEventHandler acceptHandler = new DialogEventHandler(presenter, 2);
                    disposables.add(acceptEvents.subscribe(new HandlerCallback(29, acceptHandler), onError, onComplete));
                    // show is called last so both handlers are already subscribed when the dialog
                    // can first emit.
                    presenter.show(dialogState);
                    return;
                }
            case 2:
                {
                    // Fine location permission dialog
                    AppProviders.ensureInitialized();
                    StringResolver resolver = StringResolver.instance;
                    String title = resolver.resolve(R.string.fine_location_dialog_title, null);
                    AppProviders.ensureInitialized();
                    String message = resolver.resolve(R.string.fine_location_dialog_message, null);
                    AppProviders.ensureInitialized();
                    String dismiss = resolver.resolve(R.string.android_dismiss, null);
                    AppProviders.ensureInitialized();
                    DialogState dialogState = ConfirmDialogFactory.create(title, message, 0, dismiss, resolver.resolve(R.string.android_class_reminders_go_to_settings, null), 4);
                    DialogActionsPresenter presenter = new DialogActionsPresenter(activity, true);
                    io.reactivex.Observable events = presenter.events;
                    io.reactivex.Observable cancelEvents = events.ofType(DialogCancelEvent.class);
                    DialogEventHandler cancelHandler = new DialogEventHandler(presenter, 3);
                    // Unlike the camera branch, the cancel path here is wrapped in HandlerConsumer
                    // instead of HandlerCallback, and the integer arguments differ per branch;
                    // they are passed through as given.
                    HandlerConsumer cancelConsumer = new HandlerConsumer(cancelHandler, 0);
                    io.reactivex.functions.Consumer<Throwable> onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
                    io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
                    io.reactivex.disposables.Disposable cancelSubscription = cancelEvents.subscribe(cancelConsumer, onError, onComplete);
                    io.reactivex.disposables.CompositeDisposable disposables = AppScope.disposables;
                    disposables.add(cancelSubscription);
                    io.reactivex.Observable acceptEvents = events.ofType(DialogAcceptEvent.class);
                    DialogEventHandler acceptHandler = new DialogEventHandler(presenter, 0);
                    disposables.add(acceptEvents.subscribe(new HandlerCallback(27, acceptHandler), onError, onComplete));
                    presenter.show(dialogState);
                    return;
                }
            default:
                // Any action other than 0, 1 or 2 lands here, negative values included.
                new AlertDialogHolder(activity).dialog.show();
                return;
        }
    }
}
