package com.talsatro.nortevan.checkin.qrcode.scanner

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.checkin.scan.CheckInScanState
import app.checkin.scan.CheckInScanView
import app.checkin.scan.QrCameraController
import app.checkin.scan.scanResults
import app.navigation.ActivityUtils
import app.wiring.EventHub
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.util.OpenHashSet

/*
 * The AndroidX, RxJava and screen members CheckInScanQrCodeActivity calls under their restored
 * short names.
 */

/** Registers [callback] for the result of [contract]; the launcher starts the request. */
fun <I, O> ComponentActivity.k(callback: ActivityResultCallback<O>, contract: ActivityResultContract<I, O>): ActivityResultLauncher<I> =
    registerForActivityResult(contract, callback)

/** Starts the request with [input]. */
fun <I> ActivityResultLauncher<I>.a(input: I) {
    launch(input)
}

/** Makes [toolbar] the activity's action bar. */
fun AppCompatActivity.v(toolbar: Toolbar?) = setSupportActionBar(toolbar)

/** The action bar shows its up button. */
fun ActivityUtils.setUp(activity: AppCompatActivity) = setupActionBar(activity)

/** The screen model's states. */
@Suppress("UNCHECKED_CAST")
val EventHub.states: Observable<Any> get() = eventBus as Observable<Any>

/** The items of type [type]. */
fun <T : Any> Observable<*>.F(type: Class<T>): Observable<T> = ofType(type)

/** Subscribes with the three handlers. */
fun <T : Any> Observable<T>.J(onNext: (T) -> Unit, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(Consumer { onNext(it) }, onError, onComplete)

/** Empties the container: its subscriptions are disposed, and later ones can still be added. */
fun CompositeDisposable.c() = clear()

/** Whether the container has been disposed (it then disposes whatever is added). */
val CompositeDisposable.Y: Boolean get() = isDisposed

/** The set the container keeps its subscriptions in (RxJava's field), null before the first add. */
@Suppress("UNCHECKED_CAST")
var CompositeDisposable.Z: OpenHashSet<Disposable>?
    get() = resourcesField.get(this) as OpenHashSet<Disposable>?
    set(value) = resourcesField.set(this, value)

private val resourcesField = CompositeDisposable::class.java.getDeclaredField("resources").apply { isAccessible = true }

/** Adds [value] to the set. */
fun <T> OpenHashSet<T>.a(value: T) = add(value)

/** Disposes the subscription. */
fun Disposable.a() = dispose()

/** What the camera reports: CodeDetected for a code read, CameraError when the camera fails. */
val QrCameraController.results: Observable<Any> get() = scanResults

/** Applies the screen state to the camera: the torch follows the torch button. */
fun QrCameraController.render(state: Any) {
    val scanState = state as? CheckInScanState ?: return
    // The torch changes only when a camera is bound.
    camera?.cameraControl?.enableTorch(scanState.torchButtonState == CheckInScanQrCode.TorchButtonState.ON)
}

/** Shows [error] (a Throwable's message, else its text) in a short toast. */
fun CheckInScanView.showError(error: Any) {
    val message = (error as? Throwable)?.localizedMessage ?: error.toString()
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
