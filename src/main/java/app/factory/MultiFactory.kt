/*
 * A single class implements many unrelated callback and factory interfaces, and the constructor's
 * `type` code picks which branch runs in each method that has more than one case. Most combining
 * methods take untyped arguments, cast them to the types that branch expects, and build a state
 * object from them. The caller must pass values that match the `type` code. Otherwise a cast
 * throws ClassCastException. The companion object adds a mutable `sharedInstance` slot, a builder
 * that reads style attributes and returns a `MultiFactory(6)`, and helpers that turn strings or
 * files into `FilePath` values.
 */
package app.factory

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.media.CamcorderProfile
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.delegate.CamcorderProfileProvider
import app.delegates.ResourceIdResolver
import app.delegates.ResourceIds
import app.mapping.MapperConfig
import app.mapping.MapperDependency
import app.mapping.MappingFunctions
import app.mapping4.CornerSize
import app.mapping4.ShapeModel
import app.modules.ModuleSelectionState
import app.navigation.OptionalValue
import app.navigation.products
import app.navigation.subCategories
import app.taldetra.TrainerFilterState
import app.support.CompanyListMapper
import app.timeline.TimelineState
import app.wiring.AppProviders
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.CatalogItem
import com.talsatro.nortevan.data.ClassRating
import com.talsatro.nortevan.data.ClubItem
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.FamilyMemberQRCodeData
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.QrCodeData
import com.talsatro.nortevan.data.TrainerItem
import com.talsatro.nortevan.data.UnitSystem
import components.ModuleFactory
import components.TrainerDetailsBinding
import crypto.SignatureFactory
import digest.DigestUpdater
import failures.FailureListener
import fileio.DataBuffer
import fileio.FilePath
import forms.FieldState
import functions.BiFunction
import functions.ClickHandler
import functions.ContractsRouteState
import functions.FunctionThree
import helpers.AttributeColors
import helpers.Checks
import helpers.ViewModels
import mappers.ConfigMapper
import pathparser.PathParser
import ratings.LocalRating
import ratings.RatingsState
import settings.SettingsState
import styles.Styleables
import time.TimeSource
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.time.LocalDate
import java.util.ArrayDeque

/**
 * `type` is fixed at construction. Methods with no `when (type)` act the same for every instance.
 */
class MultiFactory(val type: Int) : ContractsRouteState, CamcorderProfileProvider, ViewModelProvider.Factory, DigestUpdater,
    ResourceIdResolver, BiFunction<Any, Any, Any>, FailureListener, SignatureFactory, FunctionThree,
    TimeSource, ClickHandler, ModuleFactory {
    /**
     * Delegates view model creation to `ViewModels.create` for the requested class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ViewModels.create(modelClass)

    /**
     * Any `type` not listed below falls through to the catalog search in `else`, which needs a
     * `String` and a `CatalogItem.Category`.
     */
    override fun apply(subcategory: Any, products: Any) =
        when (type) {
            // Maps the clubs together with the unwrapped optional id, then keeps only the `id` of
            // each mapped entry.
            20 ->
                CompanyListMapper.map(
                    subcategory as List<DbClub>,
                    (products as OptionalValue<Long?>).value
                ).map { it.id }
            // Both operands are cast before `||` is evaluated, so a wrong type in either one
            // throws even when the other is true.
            21 -> (products as Boolean).let { other -> (subcategory as Boolean) || other }
            24 -> {
                val filteredTrainersIds = products as Set<Long>

                val eventDetails =
                    (subcategory as OptionalValue<FullClassesDetailsWithBookings?>).value
                // Stays null when the details or the trainer id are missing. A missing name or
                // position becomes an empty string. For example, trainer id 7 with favourites {7,
                // 9} gives `isFavourite = true`.
                val trainerItem: TrainerItem? =
                    eventDetails?.details?.trainerId?.let { trainerId ->
                        TrainerItem(
                            id = trainerId,
                            displayName = eventDetails.details?.trainerName
                                ?: "",
                            photoUrl = eventDetails.details?.trainerPhotoUrl,
                            position = eventDetails.details?.trainerPosition ?: "",
                            isFavourite = filteredTrainersIds.contains(
                                trainerId.toLong()
                            )
                        )
                    }

                // The result is wrapped even when it is null, so callers always receive an
                // `OptionalValue`.
                OptionalValue(trainerItem)
            }
            15 -> ModuleSelectionState(
                subcategory as Module,
                products as Set<Module>
            )

            // Keeps bookings dated today or later, in ascending order. For example, today the 10th
            // with bookings on the 12th, 9th and 10th gives the 10th, then the 12th.
            13 -> {
                val today = subcategory as LocalDate
                (products as List<BookedTorreRex>)
                    .filter { it.date() >= today }
                    .sortedBy { it.date() }
            }

            // Same OR as type 21, with both operands cast first.
            11 -> (products as Boolean).let { other -> (subcategory as Boolean) || other }
            // Pairs the unwrapped optional id with the set of ids, unchanged.
            7 -> (products as Set<Long>).let { bookings -> (subcategory as OptionalValue<Long?>).value to bookings }
            else -> {
                val searchQuery = subcategory as String
                val nodeToFilter = products as CatalogItem.Category
                // An empty or whitespace-only query returns the category as it was given.
                if (!searchQuery.isBlank()) {
                    // Walks the whole category tree and keeps every product whose name or description matches.
                    val leafsById = mutableMapOf<Long?, CatalogItem.Product>()
                    // The deque is used as a stack, so the tree is walked depth-first. The
                    // visiting order does not matter because the results are sorted afterwards.
                    val toCheck = ArrayDeque<CatalogItem.Category>().also {
                        it.addFirst(nodeToFilter)
                    }

                    while (toCheck.isNotEmpty()) {
                        val node = toCheck.removeFirst()
                        node.subCategories().forEach { subNode ->
                            toCheck.addFirst(subNode)
                        }

                        // Name and description are joined before matching, so a query can match
                        // across the seam. For example, name "Yoga" and description "mat" match
                        // the query "gamat".
                        node.products().filter { product ->
                            val query = searchQuery.lowercase(AppProviders.Locale())
                            val name = product.name.lowercase(AppProviders.Locale())
                            val desc = product.description.orEmpty().lowercase(AppProviders.Locale())
                            val searchData = name + desc
                            searchData.contains(query)
                        }.associateBy { item ->
                            item.productId
                        }.also { leafsMap ->
                            leafsById.putAll(leafsMap)
                        }
                    }

                    // Sorts by name with the locale-aware collator instead of plain string order.
                    val orderedProducts = leafsById.values
                        .sortedWith(
                            compareBy(AppProviders.Collator()) {
                                it.name
                            }
                        )

                    // The result keeps the root's id and name and holds every match in one flat
                    // list, with no subcategories.
                    CatalogItem.Category(
                        nodeToFilter.id, null, nodeToFilter.name, true, orderedProducts
                    )
                } else {
                    nodeToFilter
                }
            }
        }

    /**
     * Type 14 builds the trainer filter state. Every other type builds a `FieldState` from the
     * unwrapped second value, the first boolean and the third string.
     */
    override fun apply(first: Any, second: Any, third: Any) =
        when (type) {
            14 -> TrainerFilterState(
                trainers = first as List<app.taldetra.TrainerWithSkillsAndPosition>,
                selectedClub = (second as OptionalValue<ClubItem?>).value,
                isBusy = third as Boolean
            )
            else -> FieldState(
                (second as OptionalValue<String?>).value,
                first as Boolean,
                false,
                third as String,
                ""
            )
        }

    override fun resolveResourceId(context: Context?, name: String?, defType: Boolean) =
        ResourceIds.resolve(context, name, defType)


    override fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile? =
        CamcorderProfile.get(
            cameraId,
            quality
        )

    /**
     * Type 8 returns `MappingFunctions(0)`. Other types need a `MapperConfig` from the locator,
     * and the non-null cast throws if the locator returns null.
     */
    override fun create(locator: TrainerDetailsBinding): Any = when (type) {
        8 -> {
            locator.get(MapperDependency::class.java) as MapperDependency?
            MappingFunctions(0)
        }
        else -> {
            val repository =
                locator.get(MapperConfig::class.java) as MapperConfig
            ConfigMapper(repository)
        }
    }

    // Adds nothing to the cache key.
    override fun update(keyBytes: ByteArray, value: Any, digest: MessageDigest) {
    }

    /**
     * A null provider uses the platform's default provider lookup. Otherwise only the given
     * provider is asked. Either path throws NoSuchAlgorithmException if the algorithm is not
     * supported.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String?, provider: Provider?): Signature? {
        return if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(
            algorithm,
            provider
        )
    }

    override fun resolveAttrId(context: Context?, name: String?) =
        ResourceIds.resolveAttr(context, name)


    /**
     * Lets callers check that a profile exists before calling `getCamcorderProfile` with the same
     * camera and quality.
     */
    override fun hasCamcorderProfile(cameraId: Int, quality: Int): Boolean =
        CamcorderProfile.hasProfile(cameraId, quality)

    /**
     * Type 1 packs the four values into `SettingsState`. Any other type merges fetched ratings
     * with local ones. Parameter names do not describe what each branch reads from them.
     */
    override fun combineRatings(plannedRating: Any, finishedClasses: Any, favoriteTrainers: Any, unitSystem: Any): Any =
        when (type) {
            1 -> SettingsState(
                plannedRating as List<*>,
                finishedClasses as Boolean,
                favoriteTrainers as Boolean,
                unitSystem as UnitSystem
            )
            else -> {
                val isRefreshing = unitSystem as Boolean
                val ratedVisitIds = favoriteTrainers as Set<Long>
                val localRatings = finishedClasses as Set<LocalRating>
                // A rating counts as rated if its visit id is in the set, even when the fetched
                // flag says it is not.
                val ratings = (plannedRating as List<ClassRating>).map { rating ->
                    if (ratedVisitIds.contains(rating.classVisitId)) rating.copy(isRated = true) else rating
                }
                // A locally given rating overrides the fetched value.
                val merged = ratings.map { rating ->
                    val localRating = localRatings.firstOrNull { it.classVisitId == rating.classVisitId }
                    // The first local entry with the same visit id is used. For example, fetched 3
                    // for visit 5 plus a local 4 for visit 5 gives 4. The search is linear for
                    // each rating.
                    if (localRating != null) rating.copy(rating = localRating.rating) else rating
                }
                RatingsState(merged, isRefreshing)
            }
        }

    /**
     * Wall-clock milliseconds since the epoch, so the value can jump if the device clock changes.
     */
    override fun now(): Long =
        System.currentTimeMillis()

    /**
     * The parameter names do not match their contents. In order, the arguments are the optional
     * club, the visibility flag, the optional QR code, the first text, the second text, the
     * optional family-member code and the member list.
     */
    override fun combineManyValues(
        subcategory: Any,
        products: Any,
        onlyInTrainer: Any,
        isLoading: Any,
        unitSystem: Any,
        timelineVisible: Any,
        favoriteTrainers: Any
    ): app.checkin.qr.BiTransform {
        val members = favoriteTrainers as List<com.talsatro.nortevan.data.FamilyMember>
        val familyMemberCode = timelineVisible as OptionalValue<FamilyMemberQRCodeData?>
        val secondText = unitSystem as OptionalValue<String?>
        val firstText = isLoading as OptionalValue<String?>
        val qrCode = onlyInTrainer as OptionalValue<QrCodeData?>
        val isVisible = products as Boolean
        val club = (subcategory as OptionalValue<DbClub?>).value
        return app.checkin.qr.BiTransform(
            isVisible,
            club?.name,
            qrCode.value,
            firstText.value,
            secondText.value,
            members,
            familyMemberCode.value
        )
    }

    /**
     * Only logs the exception. Nothing is retried or sent back to the caller.
     */
    override fun onFailure(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e)
    }

    companion object {

        /**
         * A plain mutable field with no synchronization. Readers may see null until something
         * assigns it.
         */
        var sharedInstance: MultiFactory? = null

        /** The activities screen's state from its items, progress, filter flag and units. */
        fun createActivitiesState(
            items: List<Any>,
            isInProgress: Boolean,
            hasFilters: Boolean,
            unitSystem: UnitSystem
        ): TimelineState = TimelineState(items, isInProgress, hasFilters, unitSystem)

        /**
         * Reads the calendar item style attributes. Indices 0 to 3 are read as start, end, top and
         * bottom offsets, and any missing dimension defaults to 0.
         */
        fun fromStyleResource(
            context: Context,
            styleResId : Int
        ): MultiFactory {
            // A zero style id is rejected before any attributes are read.
            Checks.checkArgument(
                "Cannot create a CalendarItemStyle with a styleResId of 0",
                styleResId != 0
            )
            val attributes: TypedArray =
                context.obtainStyledAttributes(
                    styleResId, Styleables.CalendarItem
                )
            val startHorizontal =
                attributes.getDimensionPixelOffset(0, 0)
            val topVertical =
                attributes.getDimensionPixelOffset(2, 0)
            val endHorizontal =
                attributes.getDimensionPixelOffset(1, 0)
            val bottomVertical =
                attributes.getDimensionPixelOffset(3, 0)
            val insets = Rect(
                startHorizontal,
                topVertical,
                endHorizontal,
                bottomVertical
            )
            AttributeColors.colorStateList(
                context,
                attributes,
                4
            )
            AttributeColors.colorStateList(
                context,
                attributes,
                9
            )
            AttributeColors.colorStateList(
                context,
                attributes,
                7
            )
            attributes.getDimensionPixelSize(8, 0)

            ShapeModel.builder(
                context, attributes.getResourceId(
                    5, 0
                ), attributes.getResourceId(
                    6, 0
                ), CornerSize(
                    0
                )
            ).build()
            // Recycled after the last read from the array. Only the `Rect` built earlier is used
            // after this point.
            attributes.recycle()

            // The returned instance is always built with type 6, whatever the style contains.
            val style = MultiFactory(6)
            // These checks run on the saved insets after recycling, so they do not touch the typed
            // array.
            Checks.checkNonNegative(insets.left)
            Checks.checkNonNegative(insets.top)
            Checks.checkNonNegative(insets.right)
            Checks.checkNonNegative(insets.bottom)
            return style
        }


        /**
         * Encodes the string as UTF-8 into a buffer, and `PathParser` splits it into a path,
         * adding a trailing separator when asked.
         */
        fun stringToPath(directoryName: String, addTrailingSeparator: Boolean): FilePath {
            val segmentsBytes = DataBuffer()
            segmentsBytes.appendUtf8(directoryName)

            return PathParser.parse(segmentsBytes, addTrailingSeparator)
        }
        fun fileToPath(file: File): FilePath {
            // Uses the file's `toString()`, which is the path as it was built and is not made
            // absolute. No trailing separator is added.
            return stringToPath("${file}", false)
        }
    }
}
