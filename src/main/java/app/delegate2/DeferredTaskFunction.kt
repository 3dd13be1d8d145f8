/*
 * Runs one of three deferred tasks picked by kind, taking its inputs from the four untyped
 * constructor slots plus the invoke argument. Kind 0 passes everything to a repository sync call.
 * Kind 1 records a string in a capped preference-backed history of recent entries. Any other kind
 * gives a reflectively reached text paint a gradient shader sized to its text. Each branch casts
 * its slots to fixed types, so a slot holding the wrong type throws ClassCastException at the
 * cast.
 */
package app.delegate2

import android.text.TextPaint
import com.talsatro.nortevan.data.repo.RepoLambdas as RepoUtilsKt
import com.google.android.material.appbar.CollapsingToolbarLayout
import events.Emitter
import history.RecentEntriesStore
import preferences.PrefKey
import preferences.PreferenceEditor
import prefs.PreferenceDefaults
import reactive.Scheduler
import state.BookingState2
import util.PreferenceKeys
import app.support.ViewUtils
import java.lang.reflect.Field
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref.LongRef as u_2

// Runs one of several deferred tasks, chosen by kind.
class DeferredTaskFunction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(v: Any?): Any? {
        when (kind) {
            0 -> return RepoUtilsKt.syncBookingState(
                first as u_2,
                second as AtomicBoolean,
                third as Scheduler,
                fourth as Emitter,
                v as BookingState2
            )
            1 -> {
                val store = first as RecentEntriesStore
                val s = second as String
                val s2 = third as String
                val key = fourth as PrefKey
                val prefs = v as PreferenceEditor
                // The branch turns on whether s equals the stored last entry, read with an
                // empty-string default when nothing has been stored yet.
                if (PreferenceDefaults.get(prefs, RecentEntriesStore.lastEntryKey, "") as String == s) {
                    store.findKey(prefs, s)?.let {
                        // When s repeats the last entry, the set it sits in changes only if that
                        // set's key name differs from s2; the entry is then moved into the set
                        // under key and the count is left as it is.
                        if (it.name != s2) {
                            // Locking on the store keeps the remove-then-add pair from
                            // interleaving with another writer that holds the same lock.
                            synchronized(store) {
                                store.removeEntry(prefs, s)
                                prefs.putStringSet(
                                    key, HashSet(
                                        PreferenceDefaults.get(
                                            prefs,
                                            key,
                                            HashSet<String>()
                                        ) as Collection<String>
                                    ).also { it.add(s) })
                            }
                        }
                    }
                } else {
                    val countKey = RecentEntriesStore.countKey
                    var longValue: Long = PreferenceDefaults.get(prefs, countKey, 0L) as Long
                    if (longValue + 1L == 30L) {
                        synchronized(store) {
                            // The count is read again inside the lock, so the decrement works from
                            // the value current under the lock rather than the one read before it.
                            val longValue2: Long = PreferenceDefaults.get(prefs, countKey, 0L) as Long
                            // Find the smallest stored entry and drop it.
                            var s3 = ""
                            var set: Set<String> = HashSet()
                            var str: String? = null
                            // Every string-set preference is scanned. s3 and set follow whichever
                            // set holds the smallest string, and on a tie the first one found is
                            // kept.
                            for ((k, value) in prefs.asMap()) {
                                if (value is Set<*>) {
                                    val strings = value as Set<String>
                                    for (it in strings) {
                                        // Plain String comparison is lexicographic, so the
                                        // smallest is chosen by character order and not by age.
                                        if (str != null && str <= it) continue
                                        s3 = (k as PrefKey).name
                                        str = it
                                        set = strings
                                    }
                                }
                            }
                            // The set is copied before the removal, and the copy is written back
                            // under a key rebuilt from the key name in s3.
                            prefs.putStringSet(
                                PreferenceKeys.stringSetKey(s3),
                                HashSet(set).also { it.remove(str) })
                            longValue = longValue2 - 1L
                            prefs.put(RecentEntriesStore.countKey, longValue)
                        }
                    }
                    prefs.putStringSet(
                        key, HashSet(
                            PreferenceDefaults.get(
                                prefs,
                                key,
                                HashSet<String>()
                            ) as Collection<String>
                        ).also { it.add(s) })
                    // longValue is either the count as read or the decremented count from
                    // eviction, so adding one records s as a single new entry.
                    prefs.put(RecentEntriesStore.countKey, longValue + 1L)
                    prefs.put(RecentEntriesStore.lastEntryKey, s)
                }
                return null
            }
            else -> {
                // The fallback reads two reflective Fields from the same object, a TextPaint and
                // its text, and quietly does nothing when either is null or has another type.
                var field: Field? = first as Field?
                var obj = second
                var field2: Field? = third as Field?
                var collapsingToolbarLayout: CollapsingToolbarLayout = fourth as CollapsingToolbarLayout
                val obj2: Any? = field?.get(obj)
                val textPaint = obj2 as? TextPaint
                if (textPaint != null) {
                    val obj3 = field2?.get(obj)
                    val charSequence = obj3 as? CharSequence
                    if (charSequence != null) {
                        // The width of the whole text is measured, so the gradient built from the
                        // toolbar's context spans exactly the drawn text.
                        val measureText = textPaint.measureText(
                            charSequence, 0, charSequence.length
                        )
                        val context = collapsingToolbarLayout.context
                        textPaint.shader = ViewUtils.createGradientShader(context, measureText)
                    }
                }
                return Unit
            }
        }
    }
}
