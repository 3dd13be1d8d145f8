/*
 * Adapts one object to many callback interfaces: the single `delegate` field holds whatever a
 * constructor was given, and each override casts it to the type that method needs before
 * forwarding to it. A holder therefore serves only the methods that match what it was built with,
 * and calling any other method fails its cast with a ClassCastException. The methods share no
 * other state. The list-diff, layout, reactive-observer, query, file-encoding and JPEG methods
 * each read or change only the fields of their own delegate, with no call order between them
 * except where a delegate enforces one, as `setResult` does.
 */
package app.delegate

import actions.PendingAction
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import androidx.viewpager.widget.ViewPager
import attach.Attachment
import bindings.BoughtProductsBinding
import caches.BoundedCache
import callbacks.FactoryCallback
import chains.FutureChain
import checks.Checks
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import config.TimelineConfig
import descriptors.ModuleDescriptor
import descriptors.PackageFragment
import descriptors.PackageFragments
import deserialization.DeserializedPackage
import disposables.Disposable
import disposal.DisposableHelper
import encoding.EncodeOptions
import encoding.FileEncoder
import functions.Completion
import app.navigation.FunctionWrapper
import futures.Completer
import futures.Resolver
import holders.ValueHolder
import inject.Provider2
import inject.Providers
import input.TimelineInput
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.NoSuchPaddingException
import listeners.EventListener
import lists.AsyncDiffer
import lists.DiffCallback
import lists.Handler2
import lists.ItemCallback
import lists.LayoutParams
import mapping.Mapper
import modules.ModuleProvider
import names.ClassId
import names.FqName
import objects.ObjectHelper
import observers.LatestFromObserver
import pending.PendingActions
import pool.ArrayPool
import app.core.NotificationsButtonBinding
import providers.TaggedProvider
import provision.Source
import query.BoundQuery
import quirks.DeviceQuirkRegistry
import reactive.EventObserver
import request.RequestSettings
import serialization.ClassData
import serialization.ClassDataFinder
import sheets.EdgeCallback
import sheets.SheetDialog
import sinks.EventSink
import sources.ValueSource
import app.database.SqlQuery
import app.database.StatementBinder
import state.PendingState
import storage.EventStoreSchema
import support.Helper
import sync.PayloadDispatcher
import sync.PendingOwner
import tasks.TaskListener
import tasks.TaskPayload
import timeline.Timeline
import viewcompat.Listener
import viewcompat.ViewSupport
import viewcompat.WindowInsets2
import zip.SingleZipper
import handlers.Handler2 as Handler2U1

class DelegatingHolder : CipherFactory, Provider2, Handler2, Handler2U1, com.bumptech.glide.b_2, Resolver,
    ValueSource, EventObserver, Listener, Mapper, ClassDataFinder, SqlQuery, FactoryCallback, EventListener,
    FileEncoder, TaskListener {
    /**
     * Untyped target of every method; set once by a constructor and cast at each use, so its
     * runtime type decides which methods work.
     */
    @JvmField
    val delegate: Any?

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor(builder: com.bumptech.glide.h) {
        // Copies `builder.a` into a new HashMap before wrapping it, so later changes to the
        // builder's map do not show through this holder.
        this.delegate = Collections.unmodifiableMap(HashMap(builder.a))
    }

    constructor(kind: Int) {
        this.delegate = when (kind) {
            // Any kind other than 27 looks up the quirk, which may be absent; `findJpegEnd`
            // handles that null.
            27 -> BoundedCache(500L)
            else -> DeviceQuirkRegistry.quirks.get(LargeJpegImageQuirk::class.java) as LargeJpegImageQuirk?
        }
    }

    constructor(view: ImageButton?, viewPager: ViewPager?) {
        // The button is not kept; only the pager becomes the delegate.
        this.delegate = viewPager
    }

    constructor(linearLayout: LinearLayout?, imageView: ImageView?, textView: TextView?) {
        // The image and text views are ignored; only the layout is stored.
        this.delegate = linearLayout
    }


    override fun dispatchPending(completion: Completion?) {
        val state: PendingState = (delegate as PendingOwner).state
        // The flag is cleared and the payload read under the state's own lock, so a concurrent
        // writer cannot slip between them. Dispatch then runs outside the lock.
        val payload = synchronized(state) {
            state.pending = false
            (state.holder as ValueHolder).value as TaskPayload?
        }
        // A null payload clears the flag but dispatches nothing.
        if (payload != null) {
            (state.dispatcher as PayloadDispatcher).dispatch(payload, 2441)
        }
    }


    override fun getTarget(): Any? {
        return (this.delegate as Helper).value
    }

    override fun apply(value: Any): Any? {
        // The value is passed as a one-element array; a null result is rejected by
        // `requireNonNull` with the message below.
        return ((this.delegate as SingleZipper).zipper as FunctionWrapper).apply(arrayOf(value))
            .also { ObjectHelper.requireNonNull(it, "The zipper returned a null value") }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSubscribe(disposable: Disposable) {
        // Stores the disposable in the observer's `other` reference through `setOnce`.
        DisposableHelper.setOnce((this.delegate as LatestFromObserver).other as AtomicReference<Disposable>, disposable)
    }

    override fun build(): RequestSettings {
        // A null delegate yields a fresh default RequestSettings rather than null.
        return (delegate as RequestSettings?) ?: RequestSettings()
    }

    override fun swipeDismissView(view: View): Boolean {
        val behavior = (delegate as SwipeDismissBehavior<*>)
        if (!behavior.canSwipeDismissView(view)) {
            return false
        }
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. For example, a 300-pixel view in
        // left-to-right layout with direction 1 is shifted by -300; any other combination shifts
        // it by +300.
        val isRtl = view.layoutDirection == 1
        val direction = behavior.swipeDirection
        val towardsLeft = (direction == 0 && isRtl) || (direction == 1 && !isRtl)
        view.offsetLeftAndRight(if (towardsLeft) -view.width else view.width)
        view.alpha = 0.0f
        return true
    }

    override fun encodeToFile(
        data: Any,
        file: File,
        options: EncodeOptions
    ): Boolean {
        val stream = data as InputStream
        val pool = (this.delegate as ArrayPool)
        // A 64 KiB buffer is borrowed from the pool, and every exit path below returns it with
        // `put`. A 150,000-byte stream is copied in reads of 65536, 65536 and 18928 bytes before
        // `read` returns -1.
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var written = false
        var fileOutputStream: OutputStream? = null
        try {
            try {
                fileOutputStream = FileOutputStream(file)
                while (true) {
                    val read = stream.read(buffer)
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read)
                    } else {
                        fileOutputStream.close()
                        // `written` becomes true only once the stream reaches its end and the file
                        // closes without error.
                        written = true
                        break
                    }
                }
            } catch (e: IOException) {
                // An IOException from opening, reading or writing is logged only, so the method
                // returns false instead of throwing.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                }
            }
        } catch (e: Throwable) {
            // Any other throwable closes the file quietly, returns the buffer and is rethrown.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (ignored: IOException) {
                }
            }
            pool.put(buffer)
            throw e
        }
        // Reached after success or after a caught IOException; the close here swallows its own
        // IOException.
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close()
            } catch (ignored: IOException) {
            }
        }
        pool.put(buffer)
        return written
    }

    override fun getStartMargin(view: View): Int {
        val layoutParams = view.layoutParams as LayoutParams
        // Subtracting the left margin from the decorated left edge gives the view's outer start
        // edge.
        return (delegate as androidx.recyclerview.widget.a_2).getDecoratedLeft(view) - layoutParams.leftMargin
    }

    @Suppress("UNCHECKED_CAST")
    override fun findClass(classId: ClassId): ClassData? {
        val module = delegate as ModuleDescriptor
        val packageName: FqName = classId.packageFqName
        // Fragments are tried in list order, and the first DeserializedPackage whose finder knows
        // the class wins. If none does, or there are no fragments, the result is null.
        for (fragment in PackageFragments.packageFragments(module, packageName) as ArrayList<PackageFragment>) {
            if (fragment is DeserializedPackage) {
                val classData = fragment.classDataFinder.findClass(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }


    override fun getSql(): String? {
        return (this.delegate as BoundQuery).sql
    }

    override fun get(): Any {
        val context = (this.delegate as Source).get() as Context?
        val schemaVersion = EventStoreSchema.SCHEMA_VERSION
        // The context comes from the source on each call, so every call builds a new schema
        // object.
        return EventStoreSchema(schemaVersion, context, "com.google.android.datatransport.events")
    }

    override fun createTimeline(): Any {
        val widget = delegate as androidx.appcompat.widget.c0_2
        return Timeline(widget.c as TimelineInput?, widget.d as TimelineConfig?)
    }

    override fun getPaddingStart(): Int {
        return (delegate as androidx.recyclerview.widget.a_2).paddingLeft
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createCipher(algorithm: String): Any? {
        // Passes a null second argument; either declared exception propagates to the caller.
        return (delegate as GenderCatalog).newInstance(algorithm, null)
    }

    override fun setResult(completer: Completer): Any {
        val chain = (delegate as FutureChain)
        // The completer may be set only once; a second call fails this check before the chain is
        // touched.
        Checks.checkState("The result can only set once!", chain.completer == null)
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val callback = delegate as DiffCallback
        val oldItem = (callback.oldList as List<*>)[oldPosition]
        // Both positions index straight into their lists, so an out-of-range position throws.
        val newItem = (callback.newList as List<*>)[newPosition]
        // Two nulls count as the same item. A null paired with a non-null counts as different
        // items, as areContentsTheSame also returns false for that case.
        return if (oldItem != null && newItem != null) {
            ((callback.differ as AsyncDiffer).config.itemCallback as ItemCallback).areItemsTheSame(oldItem, newItem)
        } else if (oldItem == null && newItem == null) {
            true
        } else {
            false
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsets2): WindowInsets2 {
        val dialog = delegate as SheetDialog
        val previous = dialog.edgeToEdgeCallback
        previous?.let {
            // The old callback is removed before the new one is made, so only the callback for the
            // latest insets stays registered.
            dialog.sheetBehavior.callbacks.remove(it)
        }
        val callback = EdgeCallback(dialog.sheetContainer, insets)
        dialog.edgeToEdgeCallback = callback
        callback.setWindow(dialog.window)
        val sheetBehavior: BottomSheetBehavior<*> = dialog.sheetBehavior
        val list = sheetBehavior.callbacks
        // The contains check keeps the callback from being added twice; the insets are returned
        // unchanged.
        if (!list.contains(callback)) {
            list.add(callback)
        }
        return insets
    }

    override fun bindArgs(binder: StatementBinder) {
        val query = this.delegate as BoundQuery
        val length = query.bindingTypes.size
        // Starts at 1, so slot 0 of every binding array is never read. Types 1 to 5 bind long,
        // double, string, blob and null; any other type binds nothing, and a missing string or
        // blob fails on `!!`.
        for (index in 1 until length) {
            val type = query.bindingTypes[index]
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            if (type == 5) {
                                binder.bindNull(index)
                            }
                        } else {
                            binder.bindBlob(index, query.blobBindings[index]!!)
                        }
                    } else {
                        binder.bindString(index, query.stringBindings[index]!!)
                    }
                } else {
                    binder.bindDouble(index, query.doubleBindings[index])
                }
            } else {
                binder.bindLong(index, query.longBindings[index])
            }
        }
    }

    /**
     * The body is empty, so completion is ignored here.
     */
    override fun onComplete() {
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(e: Throwable) {
        val observer = (delegate as LatestFromObserver)
        // Upstream is disposed before the error is forwarded, so no further values arrive after
        // it.
        DisposableHelper.dispose(observer.upstream as AtomicReference<Disposable>)
        (observer.downstream as EventSink).onError(e)
    }

    override fun onNext(value: Any) {
        (delegate as LatestFromObserver).lazySet(value)
    }

    fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val callback = delegate as DiffCallback
        val oldItem = (callback.oldList as List<*>)[oldPosition]
        val newItem = (callback.newList as List<*>)[newPosition]
        return if (oldItem != null && newItem != null) {
            ((callback.differ as AsyncDiffer).config.itemCallback as ItemCallback).areContentsTheSame(oldItem, newItem)
        } else {
            // Same null rule as `areItemsTheSame`: two nulls match and a single null does not.
            oldItem == null && newItem == null
        }
    }

    override fun getEndInset(): Int {
        val layoutManager = (delegate as androidx.recyclerview.widget.a_2)
        // For example, a width of 1080 with right padding 32 gives 1048.
        return layoutManager.width - layoutManager.paddingRight
    }

    override fun getChildAt(index: Int): View? {
        return (delegate as androidx.recyclerview.widget.a_2).getChildAt(index)
    }

    fun assertPair(oldPosition: Int, newPosition: Int) {
        val callback = (delegate as DiffCallback)
        val oldItem = (callback.oldList as List<*>)[oldPosition]
        val newItem = (callback.newList as List<*>)[newPosition]
        // Either item being null throws AssertionError.
        if (oldItem == null || newItem == null) {
            throw AssertionError()
        }
        val itemCallback = (callback.differ as AsyncDiffer).config.itemCallback
    }

    override fun getEndMargin(view: View): Int {
        val layoutParams = view.layoutParams as LayoutParams
        // Adds the right margin to the decorated right edge, mirroring `getStartMargin`.
        return (delegate as androidx.recyclerview.widget.a_2).getDecoratedRight(view) + layoutParams.rightMargin
    }

    // Walks the JPEG segments and, after the start-of-scan marker, returns the offset just past the
    // end-of-image marker; falls back to the full length when no end marker is found.
    fun findJpegEnd(data: ByteArray): Int {
        // With no quirk, or when the quirk says not to check, the full length is returned
        // unchanged.
        val largeJpegImageQuirk = this.delegate as LargeJpegImageQuirk?
        if (largeJpegImageQuirk != null && largeJpegImageQuirk.shouldCheckInvalidJpegData(data)) {
            // Starts at 2 to step past the opening two-byte marker. Each loop needs 4 bytes: the
            // marker pair and a big-endian segment length.
            var offset = 2
            var end = -1
            outer@ while (true) {
                if (offset + 4 <= data.size) {
                    val marker = data[offset].toInt()
                    // A byte other than -1 where a marker should be ends the walk, and the full
                    // length is returned.
                    if (marker == -1) {
                        var scan = offset + 2
                        val segmentLength =
                            (data[scan].toInt() and 255 shl 8) or (data[offset + 3].toInt() and 255)
                        if (marker == -1 && data[offset + 1].toInt() == -38) {
                            while (true) {
                                // The search for the end pair starts at the scan marker's length
                                // field. If it runs off the array without finding the pair, the
                                // walk falls through to the full length.
                                end = scan + 2
                                if (end > data.size) {
                                    break
                                }
                                if (data[scan].toInt() == -1 && data[scan + 1].toInt() == -39) {
                                    break@outer
                                }
                                scan++
                            }
                        } else {
                            offset += segmentLength + 2
                            continue
                        }
                    }
                }
                end = -1
                break
            }
            if (end != -1) {
                return end
            }
            return data.size
        }
        return data.size
    }

    /**
     * Stores the attachment first, so each queued action runs with it in place. Actions run in
     * queue order, then the queue and the current action are cleared.
     */
    fun reset(attachment: Attachment) {
        val pendingActions = delegate as PendingActions
        pendingActions.attachment = attachment
        val iterator = (pendingActions.queue as LinkedList<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as PendingAction).run()
        }
        (pendingActions.queue as LinkedList<*>).clear()
        pendingActions.current = null
    }

    // Wires the cached providers that make up this holder's graph.
    constructor(helper: Helper) {
        // The inner holder wraps the helper and is shared by every provider below.
        val holder = DelegatingHolder(helper as Any?)
        // Providers are created in dependency order: each one built later takes an earlier one as
        // an argument.
        val moduleProvider = Providers.cached(ModuleProvider(holder, 1))
        val bindingProvider = Providers.cached(NotificationsButtonBinding(8, holder, moduleProvider))
        val baseProvider = Providers.cached(ModuleProvider(holder, 0))
        val productsProvider = Providers.cached(BoughtProductsBinding(bindingProvider, baseProvider, holder, 5))
        // Only the outermost provider is kept as this holder's delegate.
        this.delegate = Providers.cached(TaggedProvider(3, productsProvider))
    }
}
