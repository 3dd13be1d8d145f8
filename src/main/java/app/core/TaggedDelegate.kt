/*
 * Implements many unrelated callback interfaces in one class. Every callback casts the stored
 * delegate to the type it needs and forwards to it, so only the methods matching the delegate
 * given at construction can run without a ClassCastException. The secondary constructors pair each
 * delegate with a kind code, and transform is the only method that reads kind to choose a path.
 * Besides kind and delegate, no state is held.
 */
package app.core

import accessibility.ViewCommand
import actionbar.ToolbarActionBarCompat
import android.content.Context
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.a_2
import arch.SyncFunction
import async.FutureHandle
import backend.ContextFactory
import backendconfig.BackendSettings
import callbacks.TaggedCallback
import checks.NullChecks
import clock.WallClock
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import concurrent.FutureResolver
import concurrent.ResultCompleter
import consumer.ValueConsumer
import coordinator.ChildLayoutParams
import executor.TaskExecutor
import factory.InstanceFactory
import factory.InstanceHolder
import futures.AsyncTransform
import futures.FutureHelpers
import futures.ListResultFuture
import holder.ValueBundle
import inject.ProviderHandle
import json.JsonEncoderConfig
import json.JsonEncoderContext
import mapping.SourceMapper
import menu.ActionMenu
import menu.MenuCallback
import operators.CombinedSource
import operators.MappedSource
import operators.SourceWrapper
import operators.ZipSource
import profile.InstallDiagnostics
import provision.ValueProvider
import reactive.ValueFunction
import recycler.AdapterCallback
import recycler.ItemLayoutParams
import recycler.ListUpdateListener
import recycler.ViewBoundsCallback
import roomdriver.SupportDatabase
import shared.ArrayCombiner
import sqlite.Database
import sqlite.DatabaseFactory
import app.database.DatabaseHelper
import stream.EventStream
import stream.StreamSource
import support.ContextHelper
import timing.MonotonicClock
import util.Checks
import util.LogHelper
import viewcompat.InsetsCompat
import viewcompat.InsetsListener
import wiring.LazyCreator
import work.WorkRunner
import work.WorkSource
import java.io.IOException
import java.io.StringWriter
import java.util.Objects

class TaggedDelegate(@JvmField val kind: Int, @JvmField var delegate: Any?) : DataObserver, LazyCreator,
    InstanceFactory, ValueProvider, ListUpdateListener, ViewBoundsCallback, AsyncTransform, FutureResolver,
    InstallDiagnostics, ValueFunction, InsetsListener, DatabaseFactory, MenuCallback, ViewCommand {

    override fun provide(): Any {
        // A null from the wrapped provider is turned into a NullPointerException here instead of
        // being passed on.
        val settings = (delegate as ValueProvider).provide() as BackendSettings?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return settings
    }

    override fun apply(value: Any?): FutureHandle {
        // The transform runs right away on the calling thread, so an exception it throws escapes
        // apply rather than failing the returned, already-finished future.
        return FutureHelpers.immediateFuture((delegate as SyncFunction).transform(value))
    }

    /**
     * The insert, remove, move and change callbacks each forward their positions unchanged to the
     * matching adapter notification.
     */
    override fun onInserted(position: Int, count: Int) {
        (delegate as AdapterCallback).adapter.notifyRangeInserted(position, count)
    }

    override fun perform(view: View): Boolean {
        val layout = delegate as DrawerLayout
        // The drawer is closed only when it is open and f(view) is not 2; the return value tells
        // the caller whether anything was done.
        if (layout.isDrawerOpen(view) && layout.f(view) != 2) {
            layout.b(view)
            return true
        }
        return false
    }

    override fun onMenuModeChange(menu: ActionMenu) {
        val actionBar = delegate as ToolbarActionBarCompat
        val callback: Window.Callback = actionBar.windowCallback
        // While the overflow menu shows, the panel is reported closed and nothing else happens;
        // otherwise it is reported open only if onPreparePanel accepts the menu.
        if (actionBar.decorToolbar.toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menu)
            return
        }
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun getChildStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        // Subtracts the top margin from the decorated top, so 40 and 8 give 32 and the margin
        // counts as part of the child.
        return (delegate as a_2).getDecoratedTop(view) - layoutParams.topMargin
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onRemoved(position: Int, count: Int) {
        (delegate as AdapterCallback).adapter.notifyRangeRemoved(position, count)
    }

    override fun get(): Any {
        // The context comes from the holder and may be null; both clocks are built with 16 and the
        // factory with a trailing 0.
        val context = (delegate as InstanceHolder).instance as Context?
        val wallClock = WallClock(16)
        val monotonicClock = MonotonicClock(16)
        return ContextFactory(context, wallClock, monotonicClock, 0)
    }

    override fun create(): Any {
        val bundle = delegate as ValueBundle
        // The bundle slots are read in order from first to seventh and must line up with the
        // WorkRunner parameters: four provider handles, two work sources, then the executor.
        return WorkRunner(
            bundle.first as ProviderHandle?, bundle.second as ProviderHandle?, bundle.third as ProviderHandle?,
            bundle.fourth as ProviderHandle?, bundle.fifth as WorkSource?, bundle.sixth as WorkSource?,
            bundle.seventh as TaskExecutor?
        )
    }

    override fun onResultReceived(i: Int, obj: Any?) {
        // Code 9 and any unlisted code map to an empty message.
        val str: String = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6 to 8 log at error level with obj as the cause, so for them obj must be a
        // Throwable or null. Every code, whichever way it was logged, is then stored on the
        // receiver.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, obj as Throwable?)
        } else {
            Log.d("ProfileInstaller", str)
        }
        (delegate as ProfileInstallReceiver).setResultCode(i)
    }

    override fun getParentStart(): Int {
        return (delegate as a_2).paddingTop
    }

    override fun onNewData(value: Any?) {
        (delegate as ValueConsumer).accept(value)
    }

    override fun attachCompleter(completer: ResultCompleter): Any {
        val future = delegate as ListResultFuture
        // The check runs before the assignment, so the completer field is written only after
        // Checks.checkState has been given the fact that it was still null.
        Checks.checkState("The result can only set once!", future.completer == null)
        future.completer = completer
        return "ListFuture[$this]"
    }

    override fun open(fileName: String): Database {
        return SupportDatabase((delegate as DatabaseHelper).getWritableDatabase())
    }

    override fun onApplyWindowInsets(view: View, windowInsets: InsetsCompat): InsetsCompat {
        val impl = windowInsets.impl
        val coordinatorLayout = delegate as CoordinatorLayout
        // Objects.equals copes with a null n0, so the first insets always differ; equal insets
        // skip all the work, including requestLayout.
        if (!Objects.equals(coordinatorLayout.n0, windowInsets)) {
            coordinatorLayout.n0 = windowInsets
            val drawStatusBar = windowInsets.systemWindowInsetTop() > 0
            coordinatorLayout.o0 = drawStatusBar
            // The view has to draw when there is a top system inset or a background: a top inset
            // of 24 sets o0 to true and willNotDraw to false.
            coordinatorLayout.setWillNotDraw(if (drawStatusBar || coordinatorLayout.background != null) false else true)
            if (!impl.isConsumed()) {
                val childCount = coordinatorLayout.childCount
                // children with behaviors leave the insets unconsumed, so the scan changes nothing
                for (i in 0 until childCount) {
                    val child = coordinatorLayout.getChildAt(i)
                    if (child.fitsSystemWindows && (child.layoutParams as ChildLayoutParams).behavior != null && impl.isConsumed()) {
                        break
                    }
                }
            }
            coordinatorLayout.requestLayout()
        }
        // The insets are returned as received, so this listener never consumes them.
        return windowInsets
    }

    override fun onMenuItemSelected(menu: ActionMenu, item: MenuItem): Boolean {
        return false
    }

    override fun onError(throwable: Throwable) {
        LogHelper.error("ObserverToConsumerAdapter", "Unexpected error in Observable", throwable)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (delegate as AdapterCallback).adapter.notifyMoved(fromPosition, toPosition)
    }

    override fun getParentEnd(): Int {
        val layoutManager = delegate as a_2
        // Subtracts paddingBottom from l0, so 800 and 16 give 784.
        return layoutManager.l0 - layoutManager.paddingBottom
    }

    override fun getChildAt(index: Int): View? {
        return (delegate as a_2).F(index)
    }

    override fun onChanged(position: Int, count: Int) {
        (delegate as AdapterCallback).adapter.notifyRangeChanged(position, count)
    }

    override fun getChildEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        // Adds the bottom margin to the decorated bottom, mirroring getChildStart: 120 and 8 give
        // 128.
        return (delegate as a_2).getDecoratedBottom(view) + layoutParams.bottomMargin
    }

    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            // The cast sits inside the try, but only IOException is caught, so a delegate of the
            // wrong type still throws.
            val config = delegate as JsonEncoderConfig
            val context = JsonEncoderContext(
                writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues
            )
            // The value is added, the context closed and its writer flushed, in that order, before
            // the StringWriter is read.
            context.add(value)
            context.close()
            context.jsonWriter.flush()
        } catch (e: IOException) {
            // ignored; whatever was written so far is returned
        }
        return writer.toString()
    }

    override fun transform(value: Any?): Any? {
        when (kind) {
            12 -> {
                // Kind 12 maps the value to a source, wraps and maps that source, then combines
                // the result with a one-item stream of the same value.
                val source = (delegate as SourceMapper).transform(value) as StreamSource?
                val wrapped = SourceWrapper(source, 3)
                val callback = TaggedCallback(6, value)
                val mapped = MappedSource(wrapped, callback, 3)
                val single = EventStream.just(value)
                return CombinedSource(mapped, single, 4)
            }
            else -> {
                // Every other kind runs the zip combiner on a one-element array holding the value
                // and rejects a null result through NullChecks.requireNonNull.
                val combined = ((delegate as ZipSource).combiner as ArrayCombiner).transform(arrayOf<Any?>(value))
                NullChecks.requireNonNull(combined, "The combiner returned a null value")
                return combined
            }
        }
    }

    /**
     * Each secondary constructor fixes the kind code and stores at most one of its arguments, or
     * something built from them, as delegate.
     */
    constructor() : this(22, null)

    constructor(openHelper: DatabaseHelper) : this(24, openHelper)

    constructor(context: Context) : this(25, ContextHelper(context, 0.toByte()))

    constructor(view: AppCompatTextView, view1: AppCompatTextView) : this(20, view1)

    constructor(view: ImageView, bundle: ValueBundle, layout: LinearLayout) : this(14, bundle)

    /**
     * Because findByClass needs the exact class, the delegate is null when no quirk of exactly
     * that class is in the list.
     */
    constructor(quirks: HeaderList) : this(
        28,
        quirks.findByClass(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    )

    constructor(bar: BottomNavigationBar, button: Button) : this(18, bar)
}
