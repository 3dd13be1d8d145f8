/*
 * Bundles many unrelated small functions into one class, and the Int kind passed at construction
 * decides which branch each interface method runs. produce reads one typed flag value per kind.
 * The two-argument apply combines bookings, trainers, Booleans or family-member inputs into result
 * objects. The one-argument apply either returns its input or turns a captured image into a
 * Bitmap, and parseSettings builds SettingsData from JSON. Instances hold no state besides the
 * immutable kind, so callers must use an instance whose kind matches the method and argument
 * shapes they pass, since a mismatch fails at a cast.
 */
package app.config2

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.text.TextUtils
import androidx.camera.core.ImageProcessingUtil
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import camera.CameraImage
import camera.ImageConversionException
import camera.ImageWriterWrapper
import capture.CapturedImage
import com.talsatro.nortevan.data.BookingState
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.DbFamilyMember
import com.talsatro.nortevan.data.FamilyMemberBookingState
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.data.TrainerItem
import com.google.android.gms.internal.measurement.a7_2
import com.google.android.gms.internal.measurement.e7_2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.h7_2
import com.google.android.gms.internal.measurement.j7_2
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.q7_2
import com.google.android.gms.internal.measurement.q8_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.s7_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.u8_2
import com.google.android.gms.internal.measurement.w7_2
import com.google.android.gms.internal.measurement.w8_2
import com.google.android.gms.internal.measurement.y6_2
import com.google.android.gms.internal.measurement.y7_2
import com.nortevan.perfectgymgo2.babelgroup.R
import features.FeatureFlags
import flags.Defaults
import flags.Mapper
import functions.BiFunction
import functions.Consumer
import app.support.JpegEncoder
import imagewriter.ImageWriterFactory
import mapping.ConstantMapper
import app.navigation.OptionalValue
import org.json.JSONException
import org.json.JSONObject
import session.DbSessionSettingsData
import settings.SettingsData
import settings.SettingsParser
import state.FamilyMemberState
import v2.Producer
import java.nio.ByteBuffer

class FunctionalAdapter(@JvmField val kind: Int) : BiFunction<Any?, Any?, Any?>, Mapper, Producer,
    Consumer<Any?, Any?>, SettingsParser {
    /**
     * The result type depends on kind: Boolean for 2, 14, 16, 17 and the default, String for 3 and
     * 8, Int for 4, 10, 13 and 15, and Long for 5, 6, 7, 9, 11 and 12. Every b() result is cast,
     * so a supplier yielding another type throws ClassCastException.
     */
    override fun produce(): Any {
        // Each branch loads its flag registry and supplier before the flag value is read.
        return when (kind) {
            // Unlike most branches, kind 2 reads no Defaults.flags before its flag.
            2 -> {
                q7_2.Y.X.X
                s7_2.a.b() as Boolean
            }
            3 -> {
                Defaults.flags
                e7_2.Y.get()
                g7_2.e.b() as String
            }
            // toInt keeps only the low 32 bits, so a Long outside Int range wraps; for example
            // 4294967297 becomes 1. Kinds 10, 13 and 15 narrow the same way.
            4 -> {
                Defaults.flags
                e7_2.Y.get()
                (g7_2.r.b() as Long).toInt()
            }
            5 -> {
                Defaults.flags
                e7_2.Y.get()
                g7_2.U.b() as Long
            }
            6 -> {
                Defaults.flags
                e7_2.Y.get()
                g7_2.R.b() as Long
            }
            7 -> {
                Defaults.flags
                e7_2.Y.get()
                g7_2.E.b() as Long
            }
            8 -> {
                Defaults.flags
                e7_2.Y.get()
                g7_2.h.b() as String
            }
            9 -> {
                Defaults.flags
                e7_2.Y.get()
                g7_2.G.b() as Long
            }
            10 -> {
                Defaults.flags
                o8_2.Y.get()
                (q8_2.d.b() as Long).toInt()
            }
            11 -> {
                Defaults.flags
                e7_2.Y.get()
                g7_2.e0.b() as Long
            }
            12 -> {
                Defaults.flags
                e7_2.Y.get()
                g7_2.j.b() as Long
            }
            13 -> {
                Defaults.flags
                e7_2.Y.get()
                (g7_2.W.b() as Long).toInt()
            }
            14 -> {
                Defaults.flags
                w7_2.Y.X.X
                y7_2.b.b() as Boolean
            }
            15 -> {
                Defaults.flags
                h7_2.Y.X.X
                (j7_2.a.b() as Long).toInt()
            }
            16 -> {
                Defaults.flags
                r8_2.Y.get()
                t8_2.a.b() as Boolean
            }
            17 -> {
                Defaults.flags
                y6_2.Y.X.X
                a7_2.a.b() as Boolean
            }
            else -> {
                // Every unlisted kind, including 18 from FACTORY_18, ends up here and also skips
                // Defaults.flags.
                u8_2.Y.X.X
                w8_2.a.b() as Boolean
            }
        }
    }

    override fun apply(t: Any?, u: Any?): Any? {
        when (kind) {
            // Pairs each family member with their booking in the loaded class details and maps
            // each pair to a display state, keeping the order of the member list.
            1 -> {
                val familyMembers = u as List<*>
                val detailsDto = (t as OptionalValue<*>).value as FullClassesDetailsWithBookings?
                if (detailsDto != null) {
                    // The match takes the first booking whose relationId equals the member id, so
                    // duplicate bookings for one member after the first are ignored.
                    return familyMembers.map { member ->
                        val familyMember = member as DbFamilyMember
                        familyMember to detailsDto.bookings.firstOrNull { booking ->
                            booking.relationId == familyMember.id
                        }
                    }.map {
                        val (familyMember, booking) = it
                        FamilyMemberBookingState(
                            "${familyMember.firstName} ${familyMember.lastName}",
                            familyMember.photoUrl,
                            when {
                                // Example: a member with id 5 whose matching booking has isStandby
                                // true becomes ON_WAITING_LIST and carries that booking's
                                // standbyPosition, while a member with no matching booking gets
                                // NOT_SIGNED_UP and null ids.
                                booking == null -> BookingState.NOT_SIGNED_UP
                                booking.isStandby -> BookingState.ON_WAITING_LIST
                                else -> BookingState.SIGNED_UP
                            },
                            familyMember.id,
                            booking?.classesId,
                            booking?.bookingId,
                            booking?.standbyPosition
                        )
                    }
                }
                // Reached when the optional holds no details, so callers get an empty list rather
                // than null.
                return emptyList<FamilyMemberBookingState>()
            }
            20 -> {
                u as Set<*>
                // A missing ClubDetails or a null trainer list gives an empty result.
                val clubDetails = (t as OptionalValue<*>).value as ClubDetails?

                return (clubDetails?.trainers ?: emptyList())
                    .map {
                    // The last argument marks the trainer as selected when its id appears in the
                    // set u.
                    TrainerItem(
                        it.id,
                        it.displayName,
                        it.photoUrl,
                        it.position,
                        u.contains(it.id)
                    )
                }
            }
            23 -> {
                // Both casts reject non-Boolean or null inputs before the logical OR is taken.
                u as Boolean
                t as Boolean
                return t || u
            }
            else -> {
                // Expects t as Pair(premium Boolean, other members list) and u as
                // Pair(Pair(location optional, distance optional), selected-member optional).
                val secondPair = u as Pair<*, *>
                val pairFirst = t as Pair<*, *>
                val premium = pairFirst.first as Boolean
                val otherMembers = pairFirst.second as List<*>

                val first = secondPair.first as Pair<*, *>
                val selectedOptional = secondPair.second as OptionalValue<*>
                val locationOptional = first.first as OptionalValue<*>
                val distanceOptional = first.second as OptionalValue<*>

                // An empty optional passes the nullable cast, so no selection becomes a null
                // member id.
                val selectedMemberId = selectedOptional.value as Long?

                return FamilyMemberState(
                    premium,
                    otherMembers,
                    locationOptional.value as Location?,
                    selectedMemberId,
                    distanceOptional.value as Double?
                )
            }
        }
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            // Kind 21 returns its argument unchanged, which matches the IdentityFunction name from
            // toString.
            21 -> return input
            else -> return SettingsDelegateApply(input as CapturedImage)
        }
    }

    /**
     * The cast fails with ClassCastException for any Preference that is not an EditTextPreference.
     */
    override fun provideSummary(preference: Preference): kotlin.CharSequence? {
        val editTextPreference: Preference = preference as EditTextPreference
        // The summary shows the entered text, or "not set" when no text has been entered.
        val text = (editTextPreference as EditTextPreference).text
        // TextUtils.isEmpty treats both null and "" as unset.
        return if (TextUtils.isEmpty(text)) editTextPreference.X.getString(
            R.string.not_set
        ) else text
    }

    @Throws(JSONException::class)
    override fun parseSettings(constantMapper: ConstantMapper, settingsJson: JSONObject): SettingsData {
        settingsJson.optInt("settings_version", 0)
        // Missing keys fall back to the defaults shown: 3600 seconds cache, 10.0 uploads per
        // minute, 1.2 backoff base and 60-second backoff steps.
        val cacheDuration = settingsJson.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute = settingsJson.optDouble(
            "on_demand_upload_rate_per_minute",
            10.0
        )
        val onDemandBackoffBase =
            settingsJson.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = settingsJson.optInt(
            "on_demand_backoff_step_duration_seconds",
            60
        )
        val sessionData: DbSessionSettingsData = if (settingsJson.has("session")) {
            val sessionJson = settingsJson.getJSONObject("session")
            DbSessionSettingsData(
                sessionJson.optInt(
                    "max_custom_exception_events",
                    8
                )
            )
        } else {
            // optInt on a new, empty JSONObject returns its fallback, so the session limit becomes
            // 8 either way when "session" is absent.
            DbSessionSettingsData(
                JSONObject().optInt(
                    "max_custom_exception_events",
                    8
                )
            )
        }

        // getJSONObject throws JSONException when "features" is missing or not an object, which is
        // why the method declares that exception.
        val featuresJson = settingsJson.getJSONObject("features")
        val features = FeatureFlags(
            featuresJson.optBoolean(
                "collect_reports",
                true
            ),
            featuresJson.optBoolean(
                "collect_anrs",
                false
            ),
            featuresJson.optBoolean(
                "collect_build_ids",
                false
            )
        )

        // 1000L makes the product a Long, so large cache durations do not overflow Int; with the
        // default 3600 the expiry is 3,600,000 ms after the current time.
        val expiresAtMillis =
            if (settingsJson.has("expires_at")) settingsJson.optLong(
                "expires_at"
            ) else cacheDuration * 1000L + System.currentTimeMillis()

        return SettingsData(
            expiresAtMillis,
            sessionData,
            features,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    override fun toString(): String {
        // Kind 21 gets a readable name; every other kind keeps Object's default string.
        if (kind == 21) {
            return "IdentityFunction"
        }
        return super.toString()
    }

    /**
     * Handles YUV_420_888 and JPEG images and rejects every other format. Each path closes the
     * source image once it has been read, and the finally block closes the writer, which is
     * created only on the YUV path.
     */
    private fun SettingsDelegateApply(image: CapturedImage): Bitmap {
        var argbImageWriterWrapper: ImageWriterWrapper? = null
        try {
            val bitmap: Bitmap
            if (image.format == ImageFormat.YUV_420_888) {
                val imageProxy = image.image as CameraImage
                // Example: with rotation 90, 90 % 180 is 90, so a 640x480 frame gets a 480x640
                // writer; rotation 180 leaves it at 640x480.
                val rotate90or270 = (image.rotation % 180 != 0)

                val argbWidth: Int =
                    if (rotate90or270) imageProxy.height else imageProxy.width
                val argbHeight: Int =
                    if (rotate90or270) imageProxy.width else imageProxy.height
                argbImageWriterWrapper = ImageWriterWrapper(
                    ImageWriterFactory.create(argbWidth, argbHeight, PixelFormat.RGBA_8888, 2)
                )

                // The direct buffer holds 4 bytes per pixel for RGBA_8888, so a 640x480 frame
                // allocates 1,228,800 bytes, a total that the width and height swap does not
                // change.
                val argbImageProxy = ImageProcessingUtil.d(
                    imageProxy, argbImageWriterWrapper,
                    ByteBuffer.allocateDirect(imageProxy.width * imageProxy.height * 4),
                    image.rotation, false
                )
                // The source is closed before the null check, so it is released even when
                // conversion yields nothing.
                imageProxy.close()
                if (argbImageProxy == null) {
                    throw ImageConversionException("Can't covert YUV to RGB", null)
                }

                // The converted proxy is closed once its pixels have been copied into the Bitmap.
                bitmap = JpegEncoder.toBitmap(argbImageProxy)
                argbImageProxy.close()
            } else {
                // This IllegalArgumentException is not caught below, so unsupported formats reach
                // the caller unchanged.
                if (image.format != ImageFormat.JPEG) {
                    throw IllegalArgumentException("Invalid postview image format : " + image.format)
                }
                val imageProxy = image.image as CameraImage
                val decodedBitmap = JpegEncoder.toBitmap(imageProxy)
                imageProxy.close()
                val matrix = Matrix()
                matrix.postRotate(image.rotation.toFloat())
                // Rotation is applied while copying with filtering on, so a 640x480 JPEG with
                // rotation 90 yields a 480x640 Bitmap.
                bitmap = Bitmap.createBitmap(
                    decodedBitmap,
                    0,
                    0,
                    decodedBitmap.width,
                    decodedBitmap.height,
                    matrix,
                    true
                )
            }
            return bitmap
        } catch (e: UnsupportedOperationException) {
            // Only YUV and JPEG reach this point, so the label names the path that failed and the
            // original exception is kept as the cause.
            var sourceFormat = "JPEG"
            if (image.format == ImageFormat.YUV_420_888) {
                sourceFormat = "YUV"
            }
            throw ImageConversionException("Can't convert $sourceFormat to bitmap", e)
        } finally {
            // On the JPEG path the wrapper is still null, so nothing is closed.
            argbImageWriterWrapper?.close()
        }
    }

    companion object {
        /**
         * A mutable, initially null static-style field that Java code can read and write directly.
         */
        @JvmField
        var cachedInstance: FunctionalAdapter? = null

        /**
         * Preset instances, one per kind; FACTORY_18 uses the else branches of each method.
         */
        @JvmField
        val FACTORY_2 = FunctionalAdapter(2)

        @JvmField
        val FACTORY_3 = FunctionalAdapter(3)

        @JvmField
        val FACTORY_4 = FunctionalAdapter(4)

        @JvmField
        val FACTORY_5 = FunctionalAdapter(5)

        @JvmField
        val FACTORY_6 = FunctionalAdapter(6)

        @JvmField
        val FACTORY_7 = FunctionalAdapter(7)

        @JvmField
        val FACTORY_8 = FunctionalAdapter(8)

        @JvmField
        val FACTORY_9 = FunctionalAdapter(9)

        @JvmField
        val FACTORY_10 = FunctionalAdapter(10)

        @JvmField
        val FACTORY_11 = FunctionalAdapter(11)

        @JvmField
        val FACTORY_12 = FunctionalAdapter(12)

        @JvmField
        val FACTORY_13 = FunctionalAdapter(13)

        @JvmField
        val FACTORY_14 = FunctionalAdapter(14)

        @JvmField
        val FACTORY_15 = FunctionalAdapter(15)

        @JvmField
        val FACTORY_16 = FunctionalAdapter(16)

        @JvmField
        val FACTORY_17 = FunctionalAdapter(17)

        @JvmField
        val FACTORY_18 = FunctionalAdapter(18)
    }
}
