/*
 * Collects many unrelated callbacks and value-combining functions in one class, whose behaviour in
 * some methods depends on the kind number fixed at construction. The two- and three-argument apply
 * overloads switch on kind. The five- and six-argument overloads ignore kind. Each overload casts
 * its upstream values to the types it expects and builds one screen or state value, so an input of
 * another type fails with ClassCastException. The other overrides serve as an SQLite helper
 * factory, a key pair generator source, profile-installer logging, media data-source setup, a
 * Firebase component factory, a Dynamite version policy and a builder of a per-priority
 * configuration map; no state other than kind is kept.
 */
package app.mapping2

import android.content.Context
import android.content.ContextWrapper
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.util.Log
import app.booking.state.BookingOutcome
import app.booking2.State
import app.checkin.scan.ScanQrCodeFamilyMember
import app.classes.participants.ParticipantsState
import app.classes.settings.ClassesSettings
import app.clubs.ClubListState
import app.dispatch3.GoalWizardFlags
import app.dispatch3.GoalWizardModel
import app.dispatch3.GoalWizardState
import membercard.MemberCardCollector
import membercard.MemberCardItem
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.DateBounds
import app.navigation.DynamicFeatureChecker
import app.navigation.OptionalValue
import app.navigation.QuadTuple
import app.products.state.ErrorItem
import app.products.state.Header
import app.products.state.Item2
import app.products.state.PendingItem
import app.products.state.ProductListItem
import app.profile.edit.ProfileGender
import goal.screen.GoalState
import app.strings.StringFormatter
import app.support.ClassTagMapper
import app.support.formatDateTimeLong
import app.support.parseLocalDateTime
import app.support.toLocalDateTimeIn
import app.support.toLocalDateTimeInAppZone
import torrerex.PtOverlapState
import app.wiring.AppProviders
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.BoughtProduct
import com.talsatro.nortevan.data.ClassesFilter
import com.talsatro.nortevan.data.DbClassesParticipant
import com.talsatro.nortevan.data.DbClassesVisit
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.DbPerfectScoreSettings
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.GoalWithProgresses
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.PendingOrder
import com.talsatro.nortevan.data.RatingItem
import com.talsatro.nortevan.data.Units
import com.talsatro.nortevan.data.toClassParticipant
import com.talsatro.nortevan.profile.goal.Goal
import com.nortevan.perfectgymgo2.babelgroup.R
import dh.g1_2
import dh.j1_2
import dh.n1_2
import k4.c0_2
import k4.d0_2
import java.io.IOException
import java.nio.ByteBuffer
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.time.Instant
import java.time.ZonedDateTime
import java.util.Arrays
import java.util.Collections
import java.util.HashSet

/**
 * Only the two- and three-argument apply overloads read kind; it never changes after construction,
 * so each instance performs one fixed combination, and a kind with no branch falls into the else
 * branch of each overload.
 */
@Suppress("UNCHECKED_CAST")
class CombinerFunction(@JvmField val kind: Int) :
    androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback,
    com.google.crypto.tink.subtle.EngineWrapper<Any>,
    com.google.android.gms.dynamite.DynamiteModule.VersionPolicy,
    com.google.firebase.components.ComponentFactory<Any>,
    g1_2,
    b9.b_2<Any>,
    ug.f_2<Any, Any, Any, Any>,
    ug.b_2<Any, Any, Any>,
    ug.i<Any, Any, Any, Any, Any, Any, Any>,
    ug.h<Any, Any, Any, Any, Any, Any>,
    d0_2<Any>,
    androidx.sqlite.db.SupportSQLiteOpenHelper.Factory {

    /**
     * Each call builds a new FrameworkSQLiteOpenHelperFactory and hands it the configuration
     * unchanged.
     */
    override fun create(configuration: androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration): androidx.sqlite.db.SupportSQLiteOpenHelper =
        androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(configuration)

    /**
     * t1 is always the first source. Kinds 13, 19, 22, 23 and 25 are handled here, and any other kind
     * builds a ClubListState.
     */
    override fun apply(t1: Any, t2: Any): Any =
        when (kind) {
            // The password screen: the typed password and its check join the server's answer.
            23 -> (t2 as login.CredentialsWithError).let { typed ->
                (t1 as login.State).copy(password = typed.password, passwordError = t1.passwordError ?: typed.error?.takeIf { it.isNotEmpty() })
            }
            // Kind 13 turns the class visits and the enabled dynamic features into an optional
            // rating item; when CLASSES_RATINGS is not enabled, the result wraps null and the
            // visits are not read.
            13 -> {
                val features = t2 as List<*>
                val visits = t1 as List<DbClassesVisit>
                var ratingItem: RatingItem? = null
                if (DynamicFeatureChecker.isEnabled(features, DynamicFeature.CLASSES_RATINGS)) {
                    // Tags are kept one per visit in visit order, duplicates included; each
                    // startDate must parse as a zoned date-time, or DateTimeParseException is
                    // thrown.
                    val tags = visits.map { ClassTagMapper.map(it.classTagType) }
                    // The most recent visit decides the date and club shown for rating
                    val latest = visits
                        .map { ZonedDateTime.parse(it.startDate).toInstant() to it.clubName }
                        .maxByOrNull { it.first }
                    // With an empty visit list, latest is null, so the item has an empty tag list
                    // and a null date and club.
                    ratingItem = RatingItem(tags, latest?.first, latest?.second)
                }
                OptionalValue(ratingItem)
            }

            // Kind 19 returns the first family member whose id equals the selected value; if no id
            // matches or the list is empty, the result wraps null.
            19 -> {
                val members = t2 as List<ScanQrCodeFamilyMember>
                val selected = t1 as OptionalValue<*>
                OptionalValue(members.firstOrNull { it.id == selected.value })
            }

            // Kind 22 is true only when the instant, read in the zone from the zone settings, is
            // strictly after the threshold and the settings ask for the modal; an instant equal to
            // the threshold gives false.
            22 -> {
                val settings = t2 as DbPerfectScoreSettings
                val after = toLocalDateTimeIn(t1 as Instant, AppProviders.zoneSettings().zoneId.value)
                    .isAfter(toLocalDateTimeInAppZone(DateBounds.threshold))
                val showChangeCalculationModal = settings.showChangeCalculationModal
                after && showChangeCalculationModal
            }

            // Kind 25 builds the products list in two parts: pending orders first, then bought
            // products, each kept in its input order.
            25 -> {
                val boughtProducts = t2 as List<BoughtProduct>
                val pendingOrders = t1 as List<PendingOrder>
                val pendingItems = ArrayList<ProductListItem>()
                val orderItems = pendingOrders.map { order ->
                    if (order.status == PaymentStatus.InProgress) {
                        PendingItem(order.productId, order.name, order.orderDate)
                    } else {
                        ErrorItem(order.productId, order.name, order.orderDate, order.error, order.paymentId)
                    }
                }
                if (orderItems.isNotEmpty()) {
                    // The section header takes the negated product id of the first order, e.g.
                    // product 42 gives header id -42, and is added only when there is at least one
                    // order.
                    val headerId = -pendingOrders[0].productId
                    pendingItems.add(Header(headerId, string(R.string.android_products_pending_orders)))
                    pendingItems.addAll(orderItems)
                }
                val items = pendingItems.toList().toMutableList()
                val groupedProducts = ArrayList<ProductListItem>()
                val productItems = boughtProducts.map { product ->
                    Item2(
                        product.name,
                        product.quantity?.display,
                        product.expireDateUtc?.let { formatDateTimeLong(parseLocalDateTime(it)) },
                        product.clubName,
                        product.id,
                        formatDateTimeLong(parseLocalDateTime(product.purchaseDateUtc)),
                        product.type
                    )
                }
                // A header is inserted before each run of products of the same type
                productItems.forEachIndexed { index, item ->
                    if (index == 0 || productItems[index - 1].type != item.type) {
                        // Type names must match exactly, so any other value, including a different
                        // letter case, is labelled as other.
                        val typeName = when (item.type) {
                            "Bundle" -> string(R.string.android_products_type_bundle)
                            "Good" -> string(R.string.android_products_type_good)
                            "Service" -> string(R.string.android_products_type_service)
                            else -> string(R.string.android_products_type_other)
                        }
                        // Runs are only adjacent items, so types Good, Good, Service get two
                        // headers, while unsorted types Good, Service, Good get three, two of them
                        // for Good.
                        groupedProducts.add(Header(-item.id, typeName))
                    }
                    groupedProducts.add(item)
                }
                items.addAll(groupedProducts.toList())
                items.toList()
            }

            else -> {
                // This branch is reached by every kind not listed above; an empty location
                // optional gives a null location in the state.
                val location = t2 as OptionalValue<*>
                val clubs = t1 as List<*>
                ClubListState(clubs, location.value as Location?)
            }
        }

    override fun apply(t1: Any, t2: Any, t3: Any): Any =
        when (kind) {
            // Kind 11 picks the start screen by priority: home wins over everything, then
            // membership, then welcome when login is not wanted; e.g. home false, membership
            // false, login false gives WELCOME.
            11 -> {
                val showLogin = t3 as Boolean
                val showHome = t2 as Boolean
                val showMembership = t1 as Boolean
                when {
                    showHome -> Screen.HOME
                    showMembership -> Screen.MEMBERSHIP
                    !showLogin -> Screen.WELCOME
                    else -> Screen.LOGIN
                }
            }

            // Kind 20 returns the first item whose id equals the collector's id, and the third
            // source's item when none matches.
            20 -> {
                val fallback = t3 as MemberCardItem
                val items = t2 as List<MemberCardItem>
                val collector = t1 as MemberCardCollector
                items.firstOrNull { it.id == collector.id } ?: fallback
            }

            // Kind 21 unpacks three four-part tuples into the booking State; all State arguments
            // are positional, so this order must follow State's parameter order.
            21 -> {
                val thirdGroup = t3 as QuadTuple<*, *, *, *>
                val secondGroup = t2 as QuadTuple<*, *, *, *>
                val firstGroup = t1 as QuadTuple<*, *, *, *>
                val extraItems = thirdGroup.fourth as List<Any>
                val secondSelection = thirdGroup.third as Set<java.time.LocalDate>
                val firstSelection = thirdGroup.second as Set<java.time.LocalDate>
                val settings = thirdGroup.first as ClassesSettings
                val overlap = secondGroup.fourth as OptionalValue<*>
                val thirdFlag = secondGroup.third as Boolean?
                val outcome = secondGroup.second as BookingOutcome?
                val secondFlag = secondGroup.first as Boolean
                val instant = firstGroup.fourth as Instant
                val classes = firstGroup.third as List<FullClassesDetailsWithBookings>?
                val filter = firstGroup.second as ClassesFilter
                val firstFlag = firstGroup.first as Boolean?
                val overlapState = overlap.value as PtOverlapState?
                val firstFlagValue = firstFlag!!
                val tag = filter.tag
                val classesValue = classes!!
                // Only the calendar day of the instant, read in the app zone, is passed on.
                val date = toLocalDateTimeInAppZone(instant).toLocalDate()
                val outcomeValue = outcome!!
                val thirdFlagValue = thirdFlag!!
                State(
                    firstFlagValue,
                    tag,
                    classesValue,
                    date,
                    secondFlag,
                    outcomeValue,
                    thirdFlagValue,
                    overlapState,
                    settings,
                    firstSelection,
                    secondSelection,
                    extraItems
                )
            }

            else -> {
                // The remaining kinds build the participants state; free spots never go below
                // zero, e.g. 10 attendees with 7 participants gives 3, with 12 gives 0, and
                // missing details count as 0.
                val booleanValue = t3 as Boolean
                val participants = t2 as List<DbClassesParticipant>
                val detailsWithBookings = (t1 as OptionalValue<*>).value as FullClassesDetailsWithBookings?
                val attendeesCount = detailsWithBookings?.details?.attendeesCount ?: 0
                val freeSpots = Math.max(0, attendeesCount - participants.size)
                ParticipantsState(freeSpots, participants.map { it.toClassParticipant() }, booleanValue)
            }
        }

    override fun call(): j1_2 = n1_2(16)

    /**
     * Kind is ignored here; each OptionalValue is unwrapped, so an empty one becomes a null field
     * of GoalState, and the sources are reordered from goal, instant, units, confirmation, flag
     * and company into the constructor's order.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any): Any {
        val company = t6 as OptionalValue<*>
        val booleanValue = t5 as Boolean
        val confirmation = t4 as OptionalValue<*>
        val units = t3 as Units
        val instant = t2 as Instant
        val goalWithProgresses = t1 as OptionalValue<*>
        val dbCompany = company.value as DbCompany?
        return GoalState(
            goalWithProgresses.value as GoalWithProgresses?,
            confirmation.value as Goal.Confirmation?,
            units,
            instant,
            booleanValue,
            dbCompany
        )
    }

    /**
     * A null provider uses the default lookup across installed providers; an unsupported algorithm
     * throws NoSuchAlgorithmException either way.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        if (provider == null) {
            return KeyPairGenerator.getInstance(algorithm)
        }
        return KeyPairGenerator.getInstance(algorithm, provider)
    }

    /**
     * Every diagnostic code and payload produce the same debug line.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Builds a map with one entry per priority and wraps it with the clock; DEFAULT, HIGHEST and
     * VERY_LOW share the second value 86400000 and differ in the first, 30000, 1000 and 86400000,
     * and only VERY_LOW carries the DEVICE_IDLE flag.
     */
    override fun get(): Any {
        val clock = km.d_2(16)
        val map = HashMap<w8.d_2, f9.c_2>()
        val flags: Set<f9.d_2>? = Collections.emptySet()
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        map[w8.d_2.DEFAULT] = f9.c_2(30000L, 86400000L, flags)
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        map[w8.d_2.HIGHEST] = f9.c_2(1000L, 86400000L, flags)
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val idleFlags: Set<f9.d_2>? =
            Collections.unmodifiableSet(HashSet(Arrays.asList(f9.d_2.DEVICE_IDLE)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        map[w8.d_2.VERY_LOW] = f9.c_2(86400000L, 86400000L, idleFlags)

        // The map must hold an entry for every value of w8.d_2, so a priority added there without
        // an entry here makes this method throw.
        if (map.keys.size < w8.d_2.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return f9.b_2(clock, map)
    }

    /**
     * Codes 6, 7 and 8 are logged as errors with data as the throwable, so for them data must be
     * null or a Throwable, or the cast throws; all other codes log at debug level, and unlisted
     * codes such as 9 log an empty message.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val diagnosticName = when (code) {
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

        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", diagnosticName)
            return
        }
        Log.e("ProfileInstaller", diagnosticName, data as Throwable?)
    }

    /**
     * Data must be a ByteBuffer, else ClassCastException; it is wrapped in c0_2 before it is
     * handed to the extractor.
     */
    @Throws(IOException::class)
    override fun j(extractor: MediaExtractor, data: Any) {
        val buffer = data as ByteBuffer
        extractor.setDataSource(c0_2(buffer))
    }

    /**
     * Same as j, but for a metadata retriever; the cast and wrapping rules are the same.
     */
    override fun m(retriever: MediaMetadataRetriever, data: Any) {
        val buffer = data as ByteBuffer
        retriever.setDataSource(c0_2(buffer))
    }

    /**
     * Kind is ignored; the five sources are passed to GoalWizardModel in a different order, with
     * the flags last.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any): Any {
        val booleanValue = t5 as Boolean
        val flags = t4 as GoalWizardFlags
        val units = t3 as Units
        val list = t2 as List<*>
        val state = t1 as GoalWizardState
        return GoalWizardModel(state, list, units, booleanValue, flags)
    }

    override fun create(container: com.google.firebase.components.ComponentContainer): Any {
        // The user agent publisher over the container's set of library versions, as the library's own factory builds it.
        return com.google.firebase.platforminfo.DefaultUserAgentPublisher.component().factory.create(container)
    }

    /**
     * The value zza returns is stored as the local version, and the value zzb returns is stored as
     * the remote version; selection then compares the two.
     */
    override fun selectModule(context: Context, moduleId: String, versions: com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions): com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult {
        val result = com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult()

        val localVersion: Int = versions.zza(context, moduleId)
        result.localVersion = localVersion

        // The boolean passed to zzb is true only when the local version is 0.
        val remoteVersion: Int =
            if (localVersion != 0) {
                versions.zzb(context, moduleId, false)
            } else {
                versions.zzb(context, moduleId, true)
            }
        result.remoteVersion = remoteVersion

        val storedLocalVersion = result.localVersion
        // Selection is 0 when both versions are 0, -1 when local is at least remote, and 1
        // otherwise; e.g. local 5 and remote 3 gives -1, a tie gives -1, and local 2 and remote 7
        // gives 1.
        if (storedLocalVersion == 0 && remoteVersion == 0) {
            result.selection = 0
            return result
        }
        result.selection = if (storedLocalVersion >= remoteVersion) -1 else 1
        return result
    }

    // Resolves a string from the current activity, falling back to the application context
    private fun string(resId: Int): String {
        // Initialization must run before the application provider is read as the fallback context.
        AppProviders.ensureInitialized()
        // The empty argument array means the resource is formatted with no arguments.
        val args = arrayOf<Any>()
        val context: ContextWrapper =
            CurrentActivityHolder.context ?: AppProviders.provideApplication.application
        return StringFormatter.format(args, args.size, context, resId)
    }

    /**
     * parseOrOther matches the constant's name exactly, case included; an unknown or empty name
     * gives Other rather than throwing.
     */
    companion object {
        @JvmStatic
        fun parseOrOther(name: String): ProfileGender =
            ProfileGender.entries.firstOrNull { it.name == name } ?: ProfileGender.Other
    }
}
