/*
 * Combines values from reactive streams into screen state objects and filtered lists, and also
 * serves as a disk cache, cipher lookup, component factory, module version policy and failure
 * logger. One class covers all of these roles, and the constructor's kind value picks which branch
 * of the shared apply overloads runs. So one instance per kind is wired to one stream combination.
 * Every argument arrives untyped and is cast inside its branch, so the caller must pass values in
 * the exact order and types that branch expects, or a ClassCastException is thrown. The four-,
 * five- and eight-argument overloads ignore kind and have a single fixed mapping each.
 */
package app.mapping4

import app.timeline.ActivityModel
import app.timeline.ActivityStatModel
import torrerex.booking.BookingState2
import torrerex.booking.CancelState
import android.content.Context
import android.util.Log
import b6.StringResolver
import app.activitydetails.ActivityDetailsState
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.FormValidation
import com.talsatro.nortevan.checkin.qrcode.scanner.CheckInScanQrCode
import com.talsatro.nortevan.data.CatalogItem
import com.talsatro.nortevan.data.ClassesDetailsWithBookings
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.DbPushNotification
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.HomeClubInfo
import com.talsatro.nortevan.data.TorreRexSlot
import com.talsatro.nortevan.data.RemoteAccountContract
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.TimelineActivityWithStats
import com.talsatro.nortevan.data.Trainer
import com.talsatro.nortevan.data.Units
import com.nortevan.perfectgymgo2.babelgroup.R
import trainer.TrainerDetailsState
import app.torrerex.ClassesOverlappingData
import app.torrerex.State
import app.support.isFavourite
import app.support.parseLocalDateTime
import app.support.teamMbCompanies
import app.support.toActivityType
import app.support.toLocalDateTimeInAppZone
import app.support.toNotificationItem
import membercard.MemberCardItem
import app.nopassword.NoPasswordState
import app.booking.state.OutcomeData
import login.CredentialsWithError
import app.navigation.ContextHolder
import app.navigation.OptionalValue
import app.navigation.products
import app.navigation.subCategories
import torrerex.PtOverlapState
import app.wiring.collatorProvider
import app.wiring.localeProvider
import app.wiring.provideApplication
import app.wiring.stringResources
import app.wiring.zoneIdProvider
import java.io.File
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.ArrayDeque
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

/**
 * The kind value selects behaviour only in the one-, two- and three-argument apply overloads and
 * in create; no other member reads it.
 */
open class ModelMapper(@JvmField val kind: Int) : com.google.crypto.tink.subtle.EngineWrapper<Any>, io.reactivex.functions.Function5<Any, Any, Any, Any, Any, Any>, com.google.android.gms.dynamite.DynamiteModule.VersionPolicy, androidx.arch.core.util.Function<Any?, Any?>, io.reactivex.functions.Function3<Any, Any, Any, Any>, com.google.firebase.components.ComponentFactory<Any?>, io.reactivex.functions.BiFunction<Any, Any, Any>,
com.bumptech.glide.load.engine.cache.DiskCache, io.reactivex.functions.Function8<Any, Any, Any, Any, Any, Any, Any, Any, Any>, com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.Continuation<Any?, Any?>, io.reactivex.functions.Function4<Any, Any, Any, Any, Any> {

    /**
     * Fixes kind at 2, which matches no branch in the two- or three-argument apply, so those calls
     * fall through to their else branches.
     */
    constructor(owner: hk.l_2) : this(2) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * The writer is never invoked, so nothing is stored; together with get returning null, every
     * cache lookup misses.
     */
    override fun put(key: com.bumptech.glide.load.Key, writer: com.bumptech.glide.load.engine.cache.DiskCache.Writer) {
    }

    override fun get(key: com.bumptech.glide.load.Key): File? {
        return null
    }
    override fun delete(key: com.bumptech.glide.load.Key) {}
    override fun clear() {}

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(str: String, provider: Provider?): Any {
        return if (provider == null) {
            Cipher.getInstance(str)
        } else {
            Cipher.getInstance(str, provider)
        }
    }

    /**
     * Builds the password-less login state from email, temporary-password flag, optional error and
     * login permission, in that argument order.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        return kind.let {
            val email = t1 as String
            val temporaryPassword = t2 as Boolean
            val error = t3 as OptionalValue<String>
            val isLoginAllowed = t4 as Boolean

            // The registration text is resolved only when login is allowed; otherwise the state
            // carries null for it.
            val registrationText = if (isLoginAllowed) {
                stringResources
                val formatArgs = arrayOf<Any>()
                // An overriding context takes precedence over the application context
                val context = ContextHolder.context ?: provideApplication()
                // Passes an empty format-argument array, so the string resource is returned
                // without substitution.
                StringResolver.getString(formatArgs, formatArgs.size, context, R.string.android_fb_registration)
            } else {
                null
            }

            NoPasswordState(email, error.value, registrationText, temporaryPassword)
        }
    }

    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        return null
    }

    /**
     * Returns its input unchanged whatever kind is set.
     */
    override fun apply(t1: Any?): Any? {
        return kind.let {
            t1

        }
    }

    /**
     * Only logs the exception; the failed task's result is otherwise ignored.
     */
    override fun onFailure(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", e)
    }

    override fun apply(t1: Any, t2: Any): Any {
        return kind.let {
            when (it) {
                15 -> {
                    val args = t2 as Instant
                    val arg = t1 as List<DbPushNotification>
                    // Each stored notification is converted with the same instant, so all items
                    // share one reference time.
                    arg.map { toNotificationItem(it, args) }
                }
                20 -> {
                    val args = t2 as OptionalValue<String>
                    var arg = t1 as List<ClassesDetailsWithBookings>
                    // A null or blank search returns the list unfiltered. Otherwise an activity is
                    // kept when its name or trainer name contains the query, both lowercased with
                    // the app locale. For example, "yo" keeps "Yoga" and a class taught by
                    // "Yolanda".
                    args.value?.let { search ->
                        if (search.isBlank().not()) {
                            arg = arg.filter { activity ->
                                val query = search.lowercase(localeProvider())
                                activity.details.name.lowercase(localeProvider()).contains(query) ||
                                        activity.details.trainerName?.lowercase(localeProvider())?.contains(query) == true
                            }
                        }
                    }
                    arg
                }
                22 -> {
                    // With no password present, the credentials carry an empty password and a null
                    // error, so no validation runs. A present password is validated as a login
                    // event.
                    val login = t2 as String
                    (t1 as OptionalValue<String>).value?.let { password ->
                        CredentialsWithError(
                            login,
                            password,
                            AppEvent.User.Auth.Login(login, password).let(FormValidation::validateLogin)
                        )
                    } ?: CredentialsWithError(login, "", null)
                }
                24 -> {
                    val packageIds = t2 as List<*>
                    val classDetails = (t1 as OptionalValue<FullClassesDetailsWithBookings>).value
                    // Only bookings with a non-null relationId count. For example, three package
                    // IDs against two bookings, one lacking a relationId, gives 3 > 1. The result
                    // is then true only if the class also requires reservation.
                    val selectedProfiles = classDetails?.bookings?.filterNot { it.relationId == null }
                    val bookings = selectedProfiles ?: emptyList()
                    return@let packageIds.size > bookings.size &&
                            classDetails?.details?.isReservationRequired == true
                }
                // Both arguments are pairs of optionals, and any empty optional leaves its card
                // fields null. The home club name instead falls back to an empty string.
                19 -> {
                    val (account, settingsOptionalValue) =
                        t1 as Pair<OptionalValue<DbAccount>, OptionalValue<RemoteAccountDetails>>
                    val (homeClub, subscription) =
                        t2 as Pair<OptionalValue<HomeClubInfo>, OptionalValue<RemoteAccountContract>>

                    MemberCardItem(
                        null,
                        account.value?.firstName,
                        account.value?.lastName,
                        account.value?.photoUrl,
                        settingsOptionalValue.value?.businessNumber,
                        homeClub.value?.name ?: "",
                        settingsOptionalValue.value?.companyPhotoUrl,
                        subscription.value?.name,
                        subscription.value?.endDate
                    )
                }
                25 -> {
                    val categoryTree = t2 as CatalogItem.Category
                    val selectedProduct = t1 as OptionalValue<Long>

                    // An empty selection yields an empty optional rather than a category.
                    val category = if (selectedProduct.isEmpty()) {
                        null
                    } else {
                        val productId = selectedProduct.value!!
                        val productsById = LinkedHashMap<Long, CatalogItem.Product>()
                        // Walks the whole category tree, collecting the matching products
                        val pending = ArrayDeque<CatalogItem.Category>()
                        pending.addFirst(categoryTree)
                        while (!pending.isEmpty()) {
                            val current = pending.removeFirst()
                            for (subCategory in current.subCategories) {
                                pending.addFirst(subCategory)
                            }
                            // Products are keyed by productId and only those equal to the selected
                            // id pass, so the map ends with at most one entry even when the
                            // product appears under several subcategories.
                            productsById.putAll(
                                current.products
                                    .filter { product -> product.productId == productId }
                                    .map { product -> product.productId to product }
                            )
                        }
                        val comparator = collatorProvider()
                        // The returned category reuses the root's id and name, has a null second
                        // argument and holds only the matched product, sorted by name with the
                        // locale collator.
                        CatalogItem.Category(
                            categoryTree.id,
                            null,
                            categoryTree.name,
                            true,
                            productsById.values.toMutableList()
                                .sortedWith(compareBy(comparator) { product: CatalogItem.Product -> product.name })
                                .toMutableList()
                        )
                    }
                    return@let OptionalValue(category)
                }
                18 -> {
                    val isTorchPresent = t1 as Boolean
                    val isTorchOn = t2 as Boolean

                    // A missing torch hides the button regardless of the on flag; otherwise the
                    // flag chooses ON or OFF.
                    when {
                        isTorchPresent.not() -> CheckInScanQrCode.TorchButtonState.INVISIBLE
                        isTorchOn -> CheckInScanQrCode.TorchButtonState.ON
                        else -> CheckInScanQrCode.TorchButtonState.OFF
                    }
                }
                27 -> {
                    val allCompanies = t1 as List<DbAccount>
                    val personId = t2 as OptionalValue<Long?>

                    return@let allCompanies.teamMbCompanies(personId.value)
                }
                9 -> {
                    val accounts = t1 as List<RemoteAccountContract>
                    val contract = t2 as OptionalValue<Long?>

                    // A null contract id or an id with no matching account both give an empty
                    // optional.
                    return@let OptionalValue(
                        contract.value?.let { contractId ->
                            accounts.find { it.id == contractId }
                        }
                    )
                }
                else -> {
                    // The cast requires a HashSet specifically; another Set implementation throws.
                    // Accounts are kept only when their companyId is in that set.
                    val arg2: Set<*> = t2 as HashSet<*>
                    val arg = t1 as List<RemoteAccountDetails>
                    arg.filter { account ->
                        arg2.contains(account.companyId)
                    }
                }
            }
        }
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        return kind.let {
            when (it) {
                7 -> {
                    // Both the first and second arguments are triples, destructured positionally.
                    val (trainer, favouriteIds, specialisations) =
                        t1 as Triple<OptionalValue<Trainer>, Set<Long>, List<*>?>
                    val (classes, date, showReviews) = t2 as Triple<List<*>, LocalDate?, Boolean>
                    val reviews = t3 as List<*>
                    val trainerDetails = trainer.value

                    // The !! on specialisations and date throws NullPointerException if either is
                    // null, while an empty trainer optional only nulls the display fields.
                    TrainerDetailsState(
                        trainerDetails?.photoUrl,
                        trainerDetails?.displayName,
                        trainerDetails?.position,
                        trainerDetails?.description,
                        trainerDetails.isFavourite(favouriteIds),
                        specialisations!!,
                        classes,
                        date!!,
                        showReviews,
                        reviews
                    )
                }
                13 -> {
                    val noAvailableOffer = t1 as Boolean
                    val isLoading = t2 as Boolean
                    val showOfferScreen = t3 as Boolean

                    (showOfferScreen && !noAvailableOffer && !isLoading)
                }
                22 -> perfectscore.perfectScoreState(t1, t2, t3)
                else -> {
                    val arg3 = t3 as Set<*>
                    val category = t2 as OptionalValue<String?>
                    val arg = t1 as List<DbCompany>

                    // Companies whose id is in the excluded set are dropped first. A non-blank
                    // query then keeps names containing it, ignoring case; a null or blank query
                    // keeps all remaining companies.
                    arg
                        .filter { company ->
                            !arg3.contains(company.id)
                        }.let { companies ->
                            category.value?.takeIf { query -> query.isNotBlank() }?.let { query ->
                                companies.filter { company ->
                                    company.name.contains(query, ignoreCase = true)
                                }
                            } ?: companies
                        }
                }
            }
        }
    }

    /**
     * Builds activity details state from activity, instant, loading flag, refresh flag and units,
     * with t1 through t5 in that order.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any): Any {
        val units = t5 as Units
        val isRefreshing = t4 as Boolean
        val isLoading = t3 as Boolean
        val instant = t2 as Instant
        val activityWithStats = t1 as OptionalValue<TimelineActivityWithStats>

        // The instant is converted in the app's zone before taking the date, so the shown day
        // follows that zone, not UTC.
        val date = instant.toLocalDateTimeInAppZone().toLocalDate()
        // An empty optional gives a null activity; otherwise each stat is copied into a model by
        // type and value.
        val activity = activityWithStats.value?.let { item ->
            val details = item.activity
            ActivityModel(
                details.id,
                details.toActivityType(),
                details.serviceType,
                details.serviceLogoUrl,
                details.serviceColor,
                details.startDate.parseLocalDateTime(),
                item.stats.map { stat -> ActivityStatModel(stat.type, stat.value) }
            )
        }
        return ActivityDetailsState(date, activity, isLoading, isRefreshing, units.length)
    }

    override fun create(container: com.google.firebase.components.ComponentContainer): Any? {
        return when (kind) {
            // The options object is handed over under the class lock, and the shared static field
            // is created on first use inside the nested lock. The returned object wraps the
            // context taken from the container.
            8 -> {
                val context = container.get(gf.f_2::class.java) as gf.f_2
                val lock = ja.s_2::class.java
                synchronized(lock) {
                    val setFlags: Byte = (1 or 2).toByte()
                    if (setFlags.toInt() != 3) {
                        val missing = StringBuilder()
                        if ((setFlags.toInt() and 1) == 0) {
                            missing.append(" enableFirelog")
                        }
                        if ((setFlags.toInt() and 2) == 0) {
                            missing.append(" firelogEventType")
                        }
                        throw IllegalStateException("Missing required properties:" + missing.toString())
                    }
                    val options = ja.o_2()
                    synchronized(lock) {
                        if (ja.s_2.a == null) {
                            ja.s_2.a = ja.r_2(0)
                        }
                        ja.s_2.a.J0(options)
                    }
                }
                nf.d_2(context)
            }
            else -> {
                // Fetches three dependencies from the container and passes them in this order to
                // the constructor.
                val first = container.get(nf.d_2::class.java) as nf.d_2
                val second = container.get(gf.d_2::class.java) as gf.d_2
                val third = container.get(gf.f_2::class.java) as gf.f_2
                nf.b_2(first, second, third)
            }
        }
    }

    override fun selectModule(context: Context, moduleId: String, versions: com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions): com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult {
        // A nonzero remote version selects remote (1). Only when remote is zero is the local
        // version checked, selecting local (-1) if nonzero. With both at zero, the selection keeps
        // its default.
        val result = com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult()
        result.remoteVersion = versions.zzb(context, moduleId, true)
        if (result.remoteVersion != 0) {
            result.selection = 1
            return result
        }
        result.localVersion = versions.zza(context, moduleId)
        if (result.localVersion != 0) {
            result.selection = -1
        }
        return result
    }

    override fun apply(
        t1: Any,
        t2: Any,
        t3: Any,
        t4: Any,
        t5: Any,
        t6: Any,
        t7: Any,
        t8: Any
    ): Any {
        // The arguments are cast in reverse order, from t8 down to t1, and the slot list comes
        // first.
        val isLastFlag = t8 as Boolean
        val outcome = t7 as OutcomeData
        val cancelState = t6 as CancelState
        val overlappingData = t5 as OptionalValue<ClassesOverlappingData>
        val overlapState = t4 as OptionalValue<PtOverlapState>
        val bookingState = t3 as BookingState2
        val isFirstFlag = t2 as Boolean
        val slots = t1 as List<TorreRexSlot>

        val ptOverlap = overlapState.value
        val classesOverlapping = overlappingData.value
        // The time comes from the first slot's start. An empty list falls back to the Unix epoch
        // expressed in the app zone.
        val startDateTime = slots.firstOrNull()?.startDateTime
        val time = if (startDateTime != null) {
            startDateTime.parseLocalDateTime()
        } else {
            LocalDateTime.ofInstant(Instant.EPOCH, zoneIdProvider())
        }
        return State(
            time,
            slots,
            outcome,
            classesOverlapping,
            bookingState,
            cancelState,
            ptOverlap,
            isFirstFlag,
            ptOverlap,
            cancelState,
            isLastFlag
        )
    }

    companion object {
        @JvmField
        var current: ModelMapper? = null

        @JvmField
        val INSTANCE = ModelMapper(14)
    }
}
