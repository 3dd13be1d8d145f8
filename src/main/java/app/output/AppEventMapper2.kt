/*
 * Converts values passing through reactive chains, with one conversion per index given at
 * construction, so a single class serves many mapping steps. Each input is cast to the type its
 * branch expects, so a wrong input type fails with ClassCastException. The steps wrap and unwrap
 * results and optional values, build a not-logged-in error, group discounted prices by club, and
 * turn a category into sorted product ids split into request chunks. Indexes with no branch yield
 * -1.
 */
package app.output

import android.content.ContextWrapper
import app.flow.ActionResult
import app.flow.ErrorResult
import app.navigation.CurrentActivityHolder
import app.navigation.OptionalValue
import app.navigation.productsOf
import app.navigation.subcategoriesOf
import app.support.StringResolver
import app.wiring.AppProviders
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.NoOpAppEvent
import com.talsatro.nortevan.data.CatalogItem
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DiscountedProductPrice
import com.talsatro.nortevan.data.RegisterDeviceResponse
import com.talsatro.nortevan.entitiesendpoint.requests.DiscountedProductPriceParams
import com.talsatro.nortevan.entitiesendpoint.requests.FirebaseDeviceRegistrationParams
import com.nortevan.perfectgymgo2.babelgroup.R
import io.reactivex.Observable
import java.util.ArrayDeque
import java.util.LinkedHashSet

@Suppress("UNCHECKED_CAST")
class AppEventMapper2(val index: Int) : (Any?) -> Any? {
  override fun invoke(t: Any?): Any? = when (index) {
    0 -> PaymentLinkResult((t as ActionResult<String>).value)
    1 -> {
      AppProviders.translator
      val args = emptyArray<Any>()
      val context: ContextWrapper = CurrentActivityHolder.currentActivity
          ?: AppProviders.provideApplication.application
      // Uses the current activity when there is one, else the application, so the message still
      // resolves when no activity is shown.
      ErrorResult(StringResolver.getString(args, args.size, context, R.string.android_error_not_logged))
    }
    2 -> OptionalValue((t as AppEvent.System.NewFirebaseToken).token)
    // Branches 3 and 4 are opposite tests of whether the optional holds a value.
    3 -> (t as OptionalValue<*>).value == null
    4 -> (t as OptionalValue<*>).value != null
    5 -> (t as Triple<*, *, OptionalValue<*>>).third.component1()
    6 -> {
      val triple = t as Triple<Any?, Any?, OptionalValue<*>>
      // The !! throws when the third optional is empty, so this step needs a present value.
      Triple(triple.first, triple.second, triple.third.value!!)
    }
    7 -> (t as Triple<*, *, OptionalValue<*>>).component2()
    8 -> {
      val (first, second) = t as Pair<String, String>
      Pair(second, first)
    }
    9 -> OptionalValue((t as ActionResult<RegisterDeviceResponse>).value.registrationId)
    10 -> {
      val (first, second, third) = t as Triple<String, String, String>
      // The second string becomes the pair's first element, and the first and third strings go
      // into the registration params.
      Pair(second, FirebaseDeviceRegistrationParams(first, third))
    }
    11 -> OptionalValue<String>(null)
    12 -> TokenResult((t as OptionalValue<String>).value)
    13 -> NoOpAppEvent
    14 -> Unit
    15 -> LinkedHashMap<Long?, List<DiscountedProductPrice>>()
    16 -> (t as ActionResult<List<*>>).value
    17 -> (t as List<DiscountedProductPrice>).groupBy { it.clubId }
    18 -> {
      val lists = LinkedHashMap<Any?, List<Any?>>()
      for ((key, value) in t as Map<*, *>) {
        // Each value is copied into a List, and the result is returned as a read-only copy.
        lists[key] = (value as Iterable<*>).toList()
      }
      lists.toMap()
    }
    19 -> {
      val (chunks, clubId) = t as Pair<List<List<Long>>, Long>
      chunks.map { DiscountedProductPriceParams(it, clubId) }
    }
    20 -> (t as DbClub).id
    21 -> (t as Int) != 0
    22 -> {
      val (candidate, known) = t as Pair<Pair<*, *>, Map<*, *>>
      // Keeps the candidate only if its second element is not yet a key: with keys {5}, candidate
      // (a, 5) gives an empty optional.
      OptionalValue(if (!known.keys.contains(candidate.second)) candidate else null)
    }
    23 -> {
      val (category, clubId) = t as Pair<CatalogItem.Category, Long?>
      val productIds = LinkedHashSet<Long>()
      val queue = ArrayDeque<CatalogItem.Category>()
      queue.add(category)
      // walks the category and its available subcategories, collecting product ids
      while (!queue.isEmpty()) {
        val current = queue.removeFirst()
        for (subcategory in subcategoriesOf(current)) {
          if (subcategory.isAvailable) {
            // Available subcategories go to the front of the queue, so deeper levels are taken
            // next. Unavailable ones and everything under them are skipped, and the set drops
            // repeated ids.
            queue.addFirst(subcategory)
          }
        }
        productIds.addAll(productsOf(current).map { it.productId })
      }
      Pair(productIds.toList().sorted(), clubId)
    }
    24 -> {
      val (ids, clubId) = t as Pair<List<Long>, Long>
      // splits the ids into chunks of 20, the last one holding the remainder
      val chunks: List<List<Long>> = if (ids.isNotEmpty()) {
        // With 45 ids, fullChunks is 2, giving slices 0..19 and 20..39 and then a tail of 40..44.
        // With exactly 40 ids, no tail is added.
        val fullChunks = ids.size / 20
        val result = (0 until fullChunks)
            .map { it * 20 until (it + 1) * 20 }
            .map { ids.slice(it) }
            .toMutableList()
        val tailStart = 20 * fullChunks
        if (tailStart < ids.size) {
          result.add(ids.slice(tailStart until ids.size))
        }
        result
      } else {
        emptyList()
      }
      Pair(chunks, clubId)
    }
    25 -> {
      AppProviders.translator
      val args = emptyArray<Any>()
      val context: ContextWrapper = CurrentActivityHolder.currentActivity
          ?: AppProviders.provideApplication.application
      ErrorResult(StringResolver.getString(args, args.size, context, R.string.android_error_not_logged))
    }
    26 -> ActionResult(t as List<*>)
    27 -> Observable.fromIterable(t as List<*>)
    28 -> 1
    else -> -1
  }
}
