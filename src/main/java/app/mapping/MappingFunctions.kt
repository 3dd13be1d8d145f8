/*
 * Bundles many unrelated combiner and callback implementations behind one class, where the
 * constructor's kind picks which branch the two-, three- and four-argument apply methods and
 * create run, while the six- and eight-argument apply methods ignore it. Each apply casts its
 * untyped arguments by position to the types it expects and builds a screen state or value from
 * them, so a caller passing arguments in another order or type gets a ClassCastException. The
 * companion adds a binary search over sorted newline-separated bytes and a chooser for erased
 * type-parameter projections. The remaining overrides are no-ops or thin delegations to media,
 * key-factory and module-version APIs.
 */
package app.mapping

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import app.attributes.TypeAttributes
import app.builtins.BuiltInsUtils
import app.checkin.scan.ScanQrCodeFamilyMember
import app.classes.filter.ClassesFilterClubItem
import app.classes.filter.ClassesFilterState
import app.collector.ClassCollector
import app.contract.payment.ContractDetailsState
import app.delegate.DataSourceSetter
import app.delegates.ModuleFinder
import app.delegates.ModuleLoader
import app.delegates.ModuleResult
import app.descriptors.TypeParameterInfo
import app.dispatch3.GoalWizardModelImpl
import app.dispatch3.GoalWizardState
import app.erasure.UpperBoundEraser
import app.functions.BiFunction
import app.functions.Function3
import app.functions.Function4
import app.functions.Function6
import app.functions.Function8
import app.items.ItemProvider
import app.lifecycle.Lifecycle
import membercard.MemberCardItem
import app.navigation.OptionalValue
import app.navigation.Photo
import app.navigation.formatDistance
import login.CredentialsWithError
import login.PasswordScreenState
import s8.PaymentDueState
import app.profile.edit.State
import app.resetpassword.ResetPasswordState
import app.results.ResultHolder
import app.results.ResultHolderImpl
import app.results.ResultProvider
import app.serialization.json.Listener
import app.shared.ClassHeader
import app.shared.TrainerDetailsBinding
import app.support.CompanyListMapper
import app.support.toNotificationItem
import app.tracking.Emitter
import app.tracking.Tracker
import app.types.Projection
import app.types.ProjectionUtils
import app.types.SimpleProjection
import app.types.TypeRef
import com.talsatro.nortevan.data.AccumulatedCharges
import com.talsatro.nortevan.data.ClassesFilter
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.DbFavouritesSettings
import com.talsatro.nortevan.data.DbPerfectScoreLevel
import com.talsatro.nortevan.data.DbPushNotification
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.data.RemoteAccountContract
import com.talsatro.nortevan.data.Units
import com.talsatro.nortevan.data.getFormatted
import com.talsatro.nortevan.profile.contracts.details.ContractDetails.ChargesVisibility
import com.talsatro.nortevan.profile.perfectscore.PerfectScoreLevelType
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.io.IOException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.time.Instant

/**
 * The kind is the only state and is fixed at construction, so one instance always takes the same
 * branch in each kind-dispatching method.
 */
class MappingFunctions(
    @JvmField val kind: Int
) : Listener, DataSourceSetter, ModuleLoader, Lifecycle, ResultProvider, Function8, Function3, Function4, BiFunction, ItemProvider, Tracker, Function6 {

    companion object {
        /**
         * Shared instance with kind 15, which matches no explicit case, so it always takes the
         * else branch of every kind-dispatching method.
         */
        @JvmField
        val DEFAULT = MappingFunctions(15)

        /**
         * Binary search over the newline-separated, sorted [bytes] for the line that equals the labels
         * of [rules] from [ruleIndex] on, joined with dots.
         */
        @JvmStatic
        fun findRule(bytes: ByteArray, rules: Array<ByteArray?>, ruleIndex: Int): String? {
            // low and high are byte offsets rather than line indexes, so each probe lands
            // somewhere inside a line and is first snapped back to that line's start.
            var low = 0
            var high = bytes.size

            while (low < high) {
                var mid = (low + high) / 2
                // Walks back to the previous newline; on the first line mid stops at -1, and the
                // increment below turns it into offset 0.
                while (mid > -1 && bytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                mid++
                var end = mid + 1

                // Scans forward to the line's terminating newline, so the search expects every
                // line, including the last, to end with a newline byte.
                while (bytes[end] != '\n'.code.toByte()) {
                    end++
                }
                // Length of the line without its newline.
                val publicSuffixLength = end - mid

                var compareResult = 0
                var currentRuleIndex = ruleIndex
                var ruleByteIndex = 0
                var publicSuffixByteIndex = 0
                var expectDot = false

                // Compares the rule labels, with a dot inserted between consecutive labels, byte
                // by byte against the line until a difference, the end of the line or the end of
                // the last label.
                while (true) {
                    val byte: Int
                    if (expectDot) {
                        expectDot = false
                        byte = '.'.code
                    } else {
                        expectDot = false
                        // Masking with 0xff compares bytes as unsigned values, so bytes at or
                        // above 0x80 sort after ASCII.
                        byte = rules[currentRuleIndex]!![ruleByteIndex].toInt() and 0xff
                    }
                    val expectedByte = bytes[mid + publicSuffixByteIndex].toInt() and 0xff
                    compareResult = byte - expectedByte
                    if (compareResult != 0) {
                        break
                    }
                    publicSuffixByteIndex++
                    ruleByteIndex++
                    if (publicSuffixByteIndex == publicSuffixLength) {
                        break
                    }

                    // When the current label is used up, the next pass compares a dot;
                    // ruleByteIndex is set to -1 so that the increment after that dot comparison
                    // brings it to 0 for the next label's first byte.
                    if (rules[currentRuleIndex]!!.size == ruleByteIndex) {
                        if (currentRuleIndex == rules.size - 1) {
                            // Ending on the last label leaves compareResult at 0 even if the line
                            // is longer; the length comparison below decides that case.
                            break
                        }
                        currentRuleIndex++
                        ruleByteIndex = -1
                        expectDot = true
                    }
                }

                // A negative result means the joined rule sorts before this line, so the search
                // continues in the bytes before the line's start.
                if (compareResult < 0) {
                    high = mid - 1
                } else if (compareResult > 0) {
                    low = end + 1
                } else {
                    // Equal prefixes are ordered by what remains: for rules ["a","b"] and line
                    // "a.b" both leftovers are 0 and the line is returned, while for line "a.bc"
                    // the line keeps 1 byte against 0 for the rule, so the rule sorts first and
                    // the search moves lower.
                    var publicSuffixExceptionLength = publicSuffixLength - publicSuffixByteIndex
                    var ruleExceptionLength = rules[currentRuleIndex]!!.size - ruleByteIndex
                    var exceptionIndex = currentRuleIndex + 1
                    while (exceptionIndex < rules.size) {
                        ruleExceptionLength += rules[exceptionIndex]!!.size
                        exceptionIndex++
                    }
                    if (ruleExceptionLength < publicSuffixExceptionLength) {
                        high = mid - 1
                    } else {
                        // Reached only when both leftovers are equal, and returns the matched line
                        // decoded as UTF-8.
                        if (ruleExceptionLength <= publicSuffixExceptionLength) return String(bytes, mid, publicSuffixLength, Charsets.UTF_8)
                        low = end + 1
                    }
                }
            }

            return null
        }

        /**
         * Picks the projection for a type parameter whose upper bound has been erased to [erasedUpperBound].
         */
        @JvmStatic
        fun makeErasedProjection(
            typeParameter: TypeParameterInfo,
            typeAttr: TypeAttributes,
            typeParameterUpperBoundEraser: UpperBoundEraser,
            erasedUpperBound: TypeRef,
        ): Projection {
            // Attributes that are not raw have their flexibility replaced before the switch; raw
            // attributes keep their own.
            val attr = if (!typeAttr.isRaw) typeAttr.withFlexibility(1) else typeAttr
            return when (ClassHeader.ordinal(attr.flexibility)) {
                1, 0 -> when (typeParameter.variance) {
                    1, 3 -> {
                        // A bound whose constructor takes parameters is kept inside the
                        // projection; a bound without parameters becomes a star projection for the
                        // type parameter.
                        if (erasedUpperBound.constructor.parameters.isNotEmpty()) {
                            SimpleProjection(3, erasedUpperBound)
                        } else {
                            ProjectionUtils.starProjection(typeParameter, attr)
                        }
                    }

                    // Variance 2 projects onto the nothing type of the built-ins reached from the
                    // type parameter, not onto the erased bound.
                    2 -> SimpleProjection(1, BuiltInsUtils.builtInsOf(typeParameter).nothingType)
                    else -> throw NullPointerException()
                }

                // This flexibility case projects onto the erased bound whatever the parameter's
                // variance.
                2 -> SimpleProjection(1, erasedUpperBound)
                else -> throw androidx.room.c_2(13)
            }
        }
    }

    override fun onStart(emitter: Emitter) = Unit

    /**
     * Each case expects its own argument types; any kind without a case builds a
     * PasswordScreenState from credentials in u and the Boolean in t.
     */
    override fun apply(t: Any, u: Any) = when (kind) {
        // The collected items come first, followed by every element of u.
        19 -> ClassCollector.collect(t as ScanQrCodeFamilyMember) + (u as List<*>)

        14 -> {
            val dbCompanies = t as List<DbCompany>
            val savedCompanyId = u as OptionalValue<Long>
            // Keeps the first company whose id equals the saved id; the result is an empty
            // optional when none matches.
            val savedCompany = dbCompanies.find { company ->
                company.id == savedCompanyId.value
            }
            OptionalValue(savedCompany)
        }

        16 -> GoalWizardModelImpl.buildModel(u as List<*>, (t as GoalWizardState).selection)
        // The notification is mapped with the date only when present, otherwise the optional stays
        // empty.
        17 -> (u as Instant).let { date -> OptionalValue((t as OptionalValue<DbPushNotification>).value?.toNotificationItem(date)) }

        20 -> {
            val memberCards = u as List<MemberCardItem>
            // The single card from t comes first, ahead of u's cards in their order.
            listOf(t as MemberCardItem, *memberCards.toTypedArray())
        }

        21 -> {
            val accumulatedData = t as Pair<ClassesFilter, List<Long>>
            val classesFilter = accumulatedData.first
            val canSelectClubs = accumulatedData.second
            val favouritesSettings = u as DbFavouritesSettings
            // True when a club selection exists that leaves out some selectable club, or when any
            // of the three favourite filters is on; a null selection alone counts as not narrowing
            // clubs.
            classesFilter.selectedClubsIds != null && !classesFilter.selectedClubsIds!!.containsAll(canSelectClubs) ||
                favouritesSettings.isFavouriteClassesEnabled ||
                favouritesSettings.isFavouriteClubsEnabled ||
                favouritesSettings.isFavouriteTrainersEnabled
        }

        22 -> {
            val levelTypes = u as List<PerfectScoreLevelType>
            // Yields the level after the current one: for [A, B, C], B gives C and C gives an
            // empty optional, while a type missing from the list gives index -1 + 1 = 0 and so
            // returns A.
            levelTypes.getOrNull(levelTypes.indexOf((t as DbPerfectScoreLevel).type) + 1).let {
                OptionalValue(it)
            }
        }

        else -> (u as CredentialsWithError).run { PasswordScreenState(email, password, error, t as Boolean) }
    }

    /**
     * Arguments feed the state by position, t1 through t8 going to contract, outstandingCharges,
     * upcomingPayment, the two visibilities, dialogState, isContractFreezeVisible and isBusy in
     * that order, regardless of the local names.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any, t7: Any, t8: Any) = run {
        val pushConsents = t8 as Boolean
        val internetAvailable = t7 as Boolean
        val nextPaymentDueState = t6 as OptionalValue<PaymentDueState?>
        val clubCheckinVisibility = t5 as ChargesVisibility
        val invoiceVisibility = t4 as ChargesVisibility
        val accumulatedCharges = t3 as AccumulatedCharges
        val memberCharges = t2 as AccumulatedCharges
        val member = (t1 as OptionalValue<RemoteAccountContract?>).value
        ContractDetailsState(
            contract = member,
            outstandingCharges = memberCharges,
            upcomingPayment = accumulatedCharges,
            outstandingChargesVisibility = invoiceVisibility,
            upcomingPaymentsVisibility = clubCheckinVisibility,
            dialogState = nextPaymentDueState.value,
            isContractFreezeVisible = internetAvailable,
            isBusy = pushConsents,
        )
    }

    /**
     * Completes the emitter at once without emitting any item.
     */
    override fun onComplete(emitter: Emitter) {
        emitter.complete()
    }

    /**
     * Each call returns a new, separate holder.
     */
    override fun call(): ResultHolder<*, *> = ResultHolderImpl<Any?, Any?>()

    /**
     * Builds one club item per club in t1, checked when its id is in the t2 list and marked
     * favourite when it is in the t5 set.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any) = run {
        val favouritesSettings = t6 as DbFavouritesSettings
        val canSelectClubsIds = t5 as Set<Long>
        val distanceUnit = t4 as Units
        val savedLocation = t3 as OptionalValue<Location?>
        val selectedClubsIds = t2 as List<Long>
        val allClubs = t1 as List<DbClub>
        val clubs = CompanyListMapper.withDistance(allClubs, savedLocation.value).map { (club, distance) ->
            ClassesFilterClubItem(
                id = club.id,
                name = club.name,
                address = club.address?.getFormatted(),
                distanceFormatted = distance?.formatDistance(distanceUnit.length),
                isChecked = club.id in selectedClubsIds,
                isFavourite = club.id in canSelectClubsIds
            )
        }
        ClassesFilterState(
            areAllClubsSelected = allClubs.size == selectedClubsIds.size,
            clubs = clubs,
            isFilteringOnFavouriteClubsEnabled = favouritesSettings.isFavouriteClubsEnabled,
            isFilteringOnFavouriteTrainersEnabled = favouritesSettings.isFavouriteTrainersEnabled,
            isFilteringOnFavouriteClassesEnabled = favouritesSettings.isFavouriteClassesEnabled,
        )
    }

    /**
     * Uses the given provider when one is passed and the default provider lookup otherwise; both
     * throw NoSuchAlgorithmException when the algorithm is not available.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String?, service: Provider?) = service?.let { KeyFactory.getInstance(algorithm, it) }
        ?: KeyFactory.getInstance(algorithm)

    override fun release() = Unit

    override fun apply(
        t1: Any,
        t2: Any,
        t3: Any,
        t4: Any,
    ): Any = when (kind) {
        12 -> {
            val shouldEnableSaveButton = t4 as Boolean
            val photo = t3 as OptionalValue<Photo?>
            val hasErrors = t2 as Boolean
            val profileFormData = t1 as State

            // A new State that copies only the account from t1 and fills the other three fields
            // from t3, t2 and t4.
            State(
                userAccount = profileFormData.userAccount,
                pickedPhoto = photo.value,
                isInProgress = hasErrors,
                isProfilePhotoChooserVisible = shouldEnableSaveButton,
            )
        }

        else -> {
            // In this branch the location is t2 and the unit t3, in contrast with the six-argument
            // apply where the unit precedes the location.
            val favouriteLocationIds = t4 as Set<Long>
            val savedLocation = t2 as OptionalValue<Location?>
            val distanceUnit = t3 as Units
            val clubs = t1 as List<DbClub>
            CompanyListMapper.mapClubs(
                clubs,
                savedLocation.value,
                distanceUnit.length,
                favouriteLocationIds
            )
        }
    }

    override fun onItem(index: Int, item: Any?) {}

    /**
     * Reads only the asset's region of the underlying file, given by its start offset and length,
     * instead of the whole file descriptor.
     */
    @Throws(IOException::class)
    override fun setExtractorDataSource(mediaExtractor: MediaExtractor, o: Any?) {
        (o as AssetFileDescriptor).run { mediaExtractor.setDataSource(fileDescriptor, startOffset, length) }
    }

    /**
     * Same region handling as the extractor; any other type of o throws ClassCastException.
     */
    override fun setRetrieverDataSource(mediaMetadataRetriever: MediaMetadataRetriever, o: Any?) {
        (o as AssetFileDescriptor).run { mediaMetadataRetriever.setDataSource(fileDescriptor, startOffset, length) }
    }

    /**
     * For kinds other than 8, looks up the registrar's declared method by name via reflection,
     * makes it accessible and invokes it statically with the container; first throws
     * NoSuchElementException if no such method exists.
     */
    override fun create(container: TrainerDetailsBinding) = when (kind) {
        8 -> container // what kind 8 builds cannot be read from its call sites: passes the container through
        else -> AnalyticsConnectorRegistrar::class.java.declaredMethods.first { it.name == "zza" }.apply { isAccessible = true }.invoke(null, container)
    }

    /**
     * Status is 0 when both versions are 0, -1 when the installed version is at least the latest,
     * and 1 otherwise, for example installed 3 against latest 5.
     */
    override fun selectModule(ctx: Context, moduleName: String, finder: ModuleFinder) = ModuleResult().apply {
        installedVersion = finder.getInstalledVersion(ctx, moduleName)

        latestVersion = finder.getLatestVersion(ctx, moduleName, true)

        status = when {
            installedVersion == 0 && latestVersion == 0 -> 0
            installedVersion >= latestVersion -> -1
            else -> 1
        }
    }

    override fun apply(t: Any, u: Any, v: Any) = when (kind) {
        11 -> {
            val isLastEmittedPasswordValid = t as Boolean
            val isEmailValid = u as Boolean
            val isPasswordValid = v as Boolean
            // True only when t holds and either u holds or v does not: t = true, u = false, v =
            // true gives false.
            isLastEmittedPasswordValid.and(isEmailValid.or(!isPasswordValid))
        }

        else -> {
            // The state is built from v, t and the optional email in u, in that order.
            val cachedEmail = u as OptionalValue<String?>
            val confirmData = t as String
            val formatData = v as Boolean
            ResetPasswordState(formatData, confirmData, cachedEmail.value)
        }
    }
}
