/*
 * Adapts one stored delegate object to many callback interfaces. Each instance pairs an integer
 * kind with an untyped delegate, and each method casts that delegate to the one type it needs
 * before forwarding or reshaping the call. The constructor chosen decides the kind and builds the
 * delegate, so on a given instance only the methods whose cast matches that delegate can succeed;
 * the rest throw on the cast. Within this class, kind is read only by toString, where 9 selects a
 * state-holder description.
 */
package app.adapters

import activityresult.ActivityOutcome
import activityresult.ResultCallback
import analytics.EventSink
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.widget.i2_2
import cache.CachedResource
import cancellation.CancelHandler
import checks.Guards
import clients.ApiClient
import com.google.android.material.internal.CollapsingTextHelper
import config.SettingsProvider
import continuations.ContinuationAdapter
import coroutines.ContinuationHandle
import crash.CrashHandler
import crash.CrashTask
import crash.TaskAwaiter
import declarations.EntryDeclaration
import declarations.FieldDeclaration
import declarations.GroupDeclaration
import declarations.JobDeclaration
import declarations.KeyDeclaration
import declarations.LabelDeclaration
import declarations.PairDeclaration
import declarations.PropertyDeclaration
import declarations.SequenceDeclaration
import declarations.ValueDeclaration
import declarations.WrapperDeclaration
import deferred.LazyValue
import drawables.DrawableResource
import elements.CallDeclaration
import emoji.EditTextHelper
import emoji.EditableFactoryImpl
import emoji.EmojiWatcher
import errors.ReflectionError
import factories.ValueFactory
import failures.CompositeFailure
import fragments.BaseFragment
import fragments.CancelSignal
import fragments.FragmentHost
import fragments.FragmentRegistry
import fragments.LaunchedFragmentInfo
import handles.StreamHandle
import http.BodyConverter
import http.HttpCall
import http.HttpError
import http.HttpResponse
import http.ResponseCallback
import java.lang.ref.WeakReference
import java.util.Optional
import java.util.concurrent.TimeoutException
import menu.CascadingPopup
import menu.MenuInfo
import menu.MenuItemModel
import menu.MenuModel
import options.TranscodeOptions
import providers.Provider
import providers.ProviderImpl
import providers.ProviderSource
import refs.DeclarationContainer
import refs.FunctionRef
import refs.MutablePropertyRef0
import refs.MutablePropertyRef1
import refs.MutablePropertyRef2
import refs.PropertyRef0
import refs.PropertyRef1
import refs.PropertyRef2
import resourcing.ResourceProvider
import results.CallResult
import scanning.ScanResult
import screens.HostFragment
import state.StateHolder
import storage.StorageClient
import streams.StreamObserver
import support.BarcodeData
import support.DelegateAccess
import support.ErrorHandler
import support.MenuHoverTask
import symbols.FunctionDeclaration
import symbols.SymbolTransformer
import symbols.SymbolVisitor
import tasks.PendingTask
import tasks.TaskContinuation
import threads.ThreadGuard
import tracking.EventLogger
import transcoding.Transcoder
import transport.Channel
import transport.ResponsePayload
import typefaces.TypefaceApplier
import util.FatalErrors
import util.Lazies
import util.Results
import util.TaskUtils

/**
 * Open for subclassing; the methods of these many interfaces share the single delegate field, so
 * one instance serves only those interfaces whose expected delegate type its constructor stored.
 */
open class DelegateAdapter : ResponseCallback, BodyConverter, SymbolVisitor, StreamObserver, i2_2,
    SymbolTransformer, ProviderSource, ResultCallback, Transcoder, ScanResult, TaskContinuation,
    EventSink, CancelHandler, TypefaceApplier, ResourceProvider {
    /**
     * Set by every constructor: the typed constructors fix it at 21, 28, 0, 6, 3 or 19, while the
     * first two constructors accept any value.
     */
    @JvmField
    val kind: Int

    /**
     * Public and mutable, so callers may swap the target after construction; it stays null when
     * the kind-only constructor is used until someone assigns it.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Leaves delegate null, so any forwarding method called before the field is assigned fails on
     * its cast.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Fixes kind at 21 and stores the client as the delegate.
     */
    constructor(client: StorageClient, first: Int, second: Int) {
        this.kind = 21
        this.delegate = client
    }

    /**
     * The client passes through Guards.notNull before it becomes the delegate.
     */
    constructor(apiClient: ApiClient) {
        this.kind = 28
        Guards.notNull(apiClient)
        this.delegate = apiClient
    }

    /**
     * The channel receives a DelegateCallback built with 1 and this adapter, so the channel keeps
     * a reference back to this instance; the helper becomes the delegate.
     */
    constructor(channel: Channel, helper: EditTextHelper) {
        this.kind = 0
        this.delegate = helper
        channel.register(DelegateCallback(1, this))
    }

    /**
     * Wires an EditTextHelper to the edit text with a watcher installed as its text-change
     * listener, then gives the edit text a process-wide editable factory.
     */
    constructor(editText: EditText) {
        this.kind = 6
        val helper = EditTextHelper()
        helper.editText = editText
        val watcher = EmojiWatcher(editText)
        helper.textWatcher = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking: the unlocked check skips synchronization once the factory
        // exists, and the second check inside the lock stops two threads from both creating it.
        if (EditableFactoryImpl.instance == null) {
            synchronized(EditableFactoryImpl.lock) {
                if (EditableFactoryImpl.instance == null) {
                    val factory = EditableFactoryImpl()
                    // The lookup passes false for initialize, so finding the class does not run
                    // its static initializers.
                    try {
                        EditableFactoryImpl.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EditableFactoryImpl::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                        // The watcher class is looked up by name and may be missing.
                    }
                    // Published even when the lookup threw, so the lookup runs at most once while
                    // the instance stays set.
                    EditableFactoryImpl.instance = factory
                }
            }
        }
        // Every edit text, including those built after the first, receives the same shared factory
        // instance.
        editText.setEditableFactory(EditableFactoryImpl.instance)
        this.delegate = helper
    }

    /**
     * The LinkedHashMap keeps insertion order for whatever entries are added later.
     */
    constructor() {
        this.kind = 3
        this.delegate = LinkedHashMap<Any?, Any?>()
    }

    /**
     * hasPermission and isPermissionRevoked cast this delegate to LazyValue and read a
     * HostFragment from it.
     */
    constructor(factory: ValueFactory) {
        this.kind = 19
        this.delegate = Lazies.create(factory)
    }

    /**
     * Reading the lazy value resolves the fragment; a detached fragment raises
     * IllegalStateException, and a null permission fails at the non-null assertion before any
     * check runs.
     */
    fun hasPermission(permission: String?): Boolean {
        val context =
            ((this.delegate as LazyValue).value as HostFragment).getContextOrNull()
                ?: throw IllegalStateException("This fragment must be attached to an activity.")
        val result = context.checkSelfPermission(permission!!)
        return result == PackageManager.PERMISSION_GRANTED
    }

    override fun getTitle(): String? = (this.delegate as BarcodeData).title

    /**
     * Asks the package manager whether policy revoked the permission for the host activity's
     * package; it needs both the attached context and the host activity.
     */
    fun isPermissionRevoked(permission: String?): Boolean {
        val fragment: BaseFragment = (this.delegate as LazyValue).value as HostFragment
        val context = fragment.getContextOrNull()
            ?: throw IllegalStateException("This fragment must be attached to an activity.")
        val packageManager = context.packageManager
        return packageManager.isPermissionRevokedByPolicy(permission!!, fragment.requireHostActivity().packageName)
    }

    /**
     * Clears every pending callback (a null token matches all), finds the hovered menu among the
     * shown menus, and schedules a hover task 200 ms later tagged with that menu. For shown menus
     * [A, B], hovering A gives nextInfo B, and hovering B gives null because it is last; a menu
     * not shown returns after the clear.
     */
    override fun M(menu: MenuModel, item: MenuItemModel) {
        val popup = this.delegate as CascadingPopup
        val handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val items = popup.shownMenus
        val count = items.size
        var i = 0
        // Linear search by reference identity; i ends as the match index, or -1 after a full pass
        // with no match.
        while (true) {
            if (i >= count) {
                i = -1
                break
            }
            if (menu === (items.get(i) as MenuInfo).menu) {
                break
            }
            ++i
        }
        if (i == -1) {
            return
        }
        val next = i + 1
        var nextInfo: MenuInfo? = null
        if (next < items.size) {
            nextInfo = items.get(next) as MenuInfo
        }
        // Tagged with the menu so that leaving it cancels the pending action.
        handler.postAtTime(
            MenuHoverTask(
                this, nextInfo, item,
                menu
            ), menu, SystemClock.uptimeMillis() + 200L
        )
    }

    /**
     * Takes the axis-aligned bounding box of the corner points. For corners (10,5), (30,2) and
     * (25,40) it returns Rect(10, 2, 30, 40); an empty array leaves the sentinels, giving
     * Rect(Int.MAX_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MIN_VALUE).
     */
    override fun getBounds(): Rect? {
        val array = (this.delegate as BarcodeData).corners ?: return null
        var minX = Int.MAX_VALUE
        var maxX = Int.MIN_VALUE
        var minY = Int.MAX_VALUE
        var maxY = Int.MIN_VALUE
        for (i in array.indices) {
            val point = array[i]
            minX = Math.min(minX, point.x)
            maxX = Math.max(maxX, point.x)
            minY = Math.min(minY, point.y)
            maxY = Math.max(maxY, point.y)
        }
        return Rect(minX, minY, maxX, maxY)
    }

    /**
     * Wraps a cached resource as a drawable resource bound to the delegate Resources; a null
     * resource yields null.
     */
    override fun createResourceWrapper(resource: CachedResource?, options: TranscodeOptions?): CachedResource? {
        val resources = delegate as Resources
        return if (resource == null) null else DrawableResource(
            resources,
            resource
        )
    }

    /**
     * Removes only callbacks posted with this menu as token, such as the delayed hover task M
     * scheduled for it.
     */
    override fun v(menu: MenuModel, item: MenuItem) {
        (delegate as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun applyExpandedTypeface(typeface: Typeface?) {
        (delegate as CollapsingTextHelper).setExpandedTypeface(typeface)
    }

    override fun forwardEvent(event: StreamHandle) { (delegate as StreamObserver).forwardEvent(event) }

    fun flushPending() { (delegate as FragmentHost).manager.executePending() }

    /**
     * Key, field and label declarations become function references through createBinding; every
     * other transform in this class returns null.
     */
    override fun transformKey(descriptor: KeyDeclaration, data: Any?): Any? = createBinding(descriptor, data)

    override fun transformCall(descriptor: CallDeclaration, data: Any?): Any? = null

    override fun transformField(descriptor: FieldDeclaration, data: Any?): Any? = createBinding(descriptor, data)

    override fun transformWrapper(descriptor: WrapperDeclaration, data: Any?): Any? = null

    override fun transformSequence(descriptor: SequenceDeclaration, data: Any?): Any? = null

    override fun transformGroup(descriptor: GroupDeclaration, data: Any?): Any? = null

    override fun asProvider(): Provider = delegate as ProviderImpl

    override fun transformValue(descriptor: ValueDeclaration, data: Any?): Any? = null

    override fun transformEntry(descriptor: EntryDeclaration, data: Any?): Any? = null

    override fun transformLabel(descriptor: LabelDeclaration, data: Any?): Any? = createBinding(descriptor, data)

    override fun transformJob(descriptor: JobDeclaration, data: Any?): Any? = null

    override fun transformPair(data: Any?, descriptor: PairDeclaration): Any? = null

    /**
     * The delegate converter produces the value, and a null result becomes Optional.empty rather
     * than null.
     */
    override fun findOptional(value: Any?): Any {
        val body = value as ResponsePayload?
        return Optional.ofNullable((delegate as BodyConverter).findOptional(body))
    }

    /**
     * The incoming value must be a list, or null, of items handed to TaskUtils.whenAll, whose
     * combined task is returned.
     */
    override fun onResult(value: Any?): PendingTask {
        val list = value as List<*>?
        return TaskUtils.whenAll(list)
    }

    /**
     * Ignores data; the reference binds the delegate container to the descriptor.
     */
    override fun createBinding(descriptor: FunctionDeclaration, data: Any?): Any =
        FunctionRef(delegate as DeclarationContainer, descriptor)

    /**
     * Counts non-null receivers (0 to 2) and combines the count with mutability to choose the
     * reference class; a mutable descriptor with only firstReceiver set gives
     * MutablePropertyRef1(container, descriptor).
     */
    override fun createPropertyDelegate(descriptor: PropertyDeclaration, data: Any?): Any {
        val container = delegate as DeclarationContainer
        // Number of receivers decides which property reference type is used.
        val receiverCount = (if (descriptor.firstReceiver != null) 1 else 0) +
            (if (descriptor.secondReceiver != null) 1 else 0)
        if (descriptor.mutable) {
            if (receiverCount == 0) {
                return MutablePropertyRef0(container, descriptor)
            }
            if (receiverCount == 1) {
                return MutablePropertyRef1(container, descriptor)
            }
            if (receiverCount == 2) {
                return MutablePropertyRef2(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return PropertyRef0(container, descriptor)
            }
            if (receiverCount == 1) {
                return PropertyRef1(container, descriptor)
            }
            if (receiverCount == 2) {
                return PropertyRef2(container, descriptor)
            }
        }
        throw ReflectionError("Unsupported property: $descriptor")
    }

    /**
     * Forwards the bundle to the delegate logger under fixed event names.
     */
    override fun onCreate(bundle: Bundle?) { (delegate as EventLogger).logEvent("clx", "_ae", bundle) }

    override fun getCorners(): Array<Point>? = (delegate as BarcodeData).corners

    override fun getDescription(): String? = (delegate as BarcodeData).description

    override fun getFormat(): Int = (delegate as BarcodeData).format

    override fun getFlags(): Int = (delegate as BarcodeData).flags

    /**
     * Holds the handler's monitor for the entire call, so concurrent uncaught exceptions are
     * handled one at a time; a null thread fails at the name lookup before any work. Level 3 is
     * Log.DEBUG.
     */
    fun handleUncaughtException(settings: SettingsProvider, thread: Thread?, throwable: Throwable?) {
        val handler = delegate as CrashHandler
        synchronized(handler) {
            val message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread!!.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            ThreadGuard.check()
            val currentTimeMillis = System.currentTimeMillis()
            val worker = handler.workers.serial
            val crashTask = CrashTask(handler, currentTimeMillis, throwable, thread, settings)
            // Chaining onto the tail and replacing it under the worker lock places the crash task
            // after all earlier queued work and keeps two callers from chaining onto the same
            // tail.
            val task = synchronized(worker.lock) {
                val next = worker.tail.continueWithTask(worker.executor, ContinuationAdapter(29, crashTask))
                worker.tail = next
                next
            }
            try {
                // Blocks the crashing thread until the task ends; a timeout and any other
                // exception are logged and not rethrown.
                TaskAwaiter.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    override fun onCancel() { (delegate as CancelSignal).cancel() }

    /**
     * Takes the oldest launched-fragment record (first in, first out) and routes the result to the
     * fragment with the matching who. With an empty queue or an unknown fragment, it logs a
     * warning and drops the result; a null result throws only after the record has been removed.
     */
    override fun deliverActivityResult(result: Any?) {
        val outcome = result as ActivityOutcome?
        val registry = delegate as FragmentRegistry
        val info = registry.launchedFragments.pollFirst() as LaunchedFragmentInfo?
        if (info == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val who = info.who
        val requestCode = info.requestCode
        val fragment = registry.store.findByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }
        fragment.deliverResult(requestCode, outcome!!.resultCode, outcome.data)
    }

    override fun onComplete() { (delegate as StreamObserver).onComplete() }

    /**
     * A non-null error is turned into a CallResult(0) value followed by completion. A null error,
     * or a failure in onNext, is sent to the observer's onError instead; if that throws too,
     * FatalErrors.rethrow runs before both failures go to ErrorHandler as one CompositeFailure,
     * and the return skips onComplete.
     */
    override fun onError(e: Throwable?) {
        val observer = delegate as StreamObserver
        try {
            if (e == null) {
                throw NullPointerException("error == null")
            }
            observer.onNext(CallResult(0))
        } catch (th2: Throwable) {
            try {
                observer.onError(th2)
            } catch (th3: Throwable) {
                FatalErrors.rethrow(th3)
                ErrorHandler.onError(CompositeFailure(th2, th3))
            }
            return
        }
        observer.onComplete()
    }

    /**
     * Unlike onError, a null response here throws straight to the caller instead of going to the
     * observer.
     */
    override fun onNext(value: Any?) {
        val response = value as HttpResponse?
        val observer = delegate as StreamObserver
        if (response == null) {
            throw NullPointerException("response == null")
        }
        observer.onNext(CallResult(0))
    }

    /**
     * Resumes the waiting continuation with a failure result that wraps the error.
     */
    override fun handleFailure(call: HttpCall?, error: Throwable?) {
        (delegate as ContinuationHandle).resume(Results.failure(error))
    }

    /**
     * A successful raw response resumes with the body; any other status resumes with a failure
     * that wraps the whole response in HttpError.
     */
    override fun handleResponse(call: HttpCall?, response: HttpResponse) {
        val continuation = delegate as ContinuationHandle
        if (response.raw.isSuccessful()) {
            continuation.resume(response.body)
        } else {
            continuation.resume(Results.failure(HttpError(
                response
            )))
        }
    }

    /**
     * For kind 9, reads the map behind the holder's first delegated property and lists its keys,
     * giving text such as "holder: [a, b]"; every other kind uses the default text.
     */
    override fun toString(): String {
        when (kind) {
            9 -> {
                val holder = delegate as StateHolder
                return "$holder: " +
                    (DelegateAccess.getValue(holder.entriesDelegate, StateHolder.properties[0]) as Map<*, *>).keys
            }
            else -> return super.toString()
        }
    }

    /**
     * Shared by all instances; the weak reference lets its referent be garbage collected.
     */
    companion object {
        @JvmField
        var cachedRef: WeakReference<*>? = null
    }
}
