package app.delegate

import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.impl.utils.futures.FutureChain
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.WeakHashMap
import sheets.EdgeCallback

// The library fields that DelegatingHolder's cases read, through public API where there is one,
// else by reflection.

private fun Class<*>.field(name: String) = getDeclaredField(name).apply { isAccessible = true }

/** Which way the behavior lets a view be swiped away (start to end, end to start, any). */
internal val SwipeDismissBehavior<*>.swipeDirection: Int
    get() = SwipeDismissBehavior::class.java.field("swipeDirection").getInt(this)

/** The callbacks the behavior tells of the sheet's state and slide. */
@Suppress("UNCHECKED_CAST")
internal val BottomSheetBehavior<*>.callbacks: ArrayList<BottomSheetBehavior.BottomSheetCallback>
    get() = BottomSheetBehavior::class.java.field("callbacks").get(this) as ArrayList<BottomSheetBehavior.BottomSheetCallback>

private val edgeCallbacks = WeakHashMap<BottomSheetDialog, EdgeCallback>()

/** The edge-to-edge callback registered for this dialog's sheet, if any. */
internal var BottomSheetDialog.edgeToEdgeCallback: EdgeCallback?
    get() = edgeCallbacks[this]
    set(value) {
        if (value == null) edgeCallbacks.remove(this) else edgeCallbacks[this] = value
    }

internal val BottomSheetDialog.sheetBehavior: BottomSheetBehavior<FrameLayout>
    get() = behavior

/** The dialog's sheet view. */
internal val BottomSheetDialog.sheetContainer: View?
    get() = findViewById(com.google.android.material.R.id.design_bottom_sheet)

/** The completer of this chain's future, set once when the future is made. */
@Suppress("UNCHECKED_CAST")
internal var FutureChain<*>.completer: CallbackToFutureAdapter.Completer<Any?>?
    get() = FutureChain::class.java.field("mCompleter").get(this) as CallbackToFutureAdapter.Completer<Any?>?
    set(value) = FutureChain::class.java.field("mCompleter").set(this, value)

/** The differ's configuration (executors and item comparison). */
internal val AsyncListDiffer<*>.config: AsyncDifferConfig<*>
    get() = AsyncListDiffer::class.java.field("mConfig").get(this) as AsyncDifferConfig<*>

internal val AsyncDifferConfig<*>.itemCallback: DiffUtil.ItemCallback<*>
    get() = diffCallback
