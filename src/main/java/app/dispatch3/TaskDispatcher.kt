/*
 * Routes a selector integer, fixed at construction, to one branch in each of several callback
 * methods, so one class serves as many small listeners: event mapping in apply, Tink key parsing
 * in d, view-recycling hooks, failure logging and Firebase component lookups. The class holds no
 * state beyond selector. Which branches matter depends on the interface an instance is handed to.
 * A selector that a method does not list falls through to that method's else branch.
 */
package app.dispatch3

import app.core.c2_2

import android.util.Log

import app.support.log
import app.support.release

import c3.f1_2
import c3.n1_2

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.classes.ClassesDetailsBoxView
import com.talsatro.nortevan.profile.goal.wizard.GoalDetailsView
import com.talsatro.nortevan.util.LogLevel
import com.google.crypto.tink.shaded.protobuf.b0_2
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar

import common.Outlines

import e6.d0_2

import entries.EntryRecycler

import factories.ChooseClassesForSignupFactory
import factories.CombinedDataFactory

import hosts.ActionHost

import items.ItemRecycler

import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.concurrent.ScheduledExecutorService

import models.CombinedData

import r.m1_2

import rows.RowRecycler

import scopes.DefaultRefreshScope

import tiles.TileRecycler

import zc.j0_2
import zc.q1_2

// Shared callback implementation; selector picks the behaviour
class TaskDispatcher(private val selector: Int) :
    f1_2, ya.d_2, ug.l_2<Any, Any>, ug.b_2<Any, Any, Any> {

    /**
     * The host argument is not stored; instances made this way use selector 21, whose apply branch
     * returns Unit and whose other methods take their else branches.
     */
    constructor(host: ActionHost) : this(21)

    fun a(provider: je.b_2) {}

    /**
     * Selectors 16 and 23 yield false, 17 and 24 the same settings event, 19 the factory result
     * cast to ChooseClassesForSignup, 21 Unit, and 22 o wrapped as a Throwable; every other
     * selector yields a Refresh event with DefaultRefreshScope. Selectors 19 and 22 throw
     * ClassCastException when the cast fails.
     */
    override fun apply(o: Any): Any = when (selector) {
        16 -> false
        17 -> AppEvent.User.Settings.UpdateTorraVioDialogSettings
        19 -> ChooseClassesForSignupFactory.invoke(o) as AppEvent.User.Classes.ChooseClassesForSignup
        21 -> Unit
        22 -> Outlines.wrapThrowable(o as Throwable, "it", o)
        23 -> false
        24 -> AppEvent.User.Settings.UpdateTorraVioDialogSettings
        else -> AppEvent.User.Refresh(DefaultRefreshScope)
    }

    fun c(o: Any?) {
        o as Boolean
    }

    // Parses a serialized Tink key; the output prefix type ordinal selects the key variant
    @Throws(GeneralSecurityException::class)
    fun d(serialization: uc.p_2): nc.b_2 = when (selector) {
        // Selector 26 accepts AES-EAX keys; the type URL is checked before the try, so a mismatch
        // surfaces as IllegalArgumentException rather than GeneralSecurityException.
        26 -> {
            if ((serialization.Y as String) != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
                throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
            }
            try {
                val keyProto = zc.r_2.D(serialization.a0_3 as com.google.crypto.tink.shaded.protobuf.h,
                        com.google.crypto.tink.shaded.protobuf.n_2.a())
                // Only version 0 is accepted; any other version throws before any size is read.
                if (keyProto.B() != 0) {
                    throw GeneralSecurityException("Only version 0 keys are accepted")
                }
                val keySize = keyProto.z().size()
                // AES-EAX takes 16, 24 or 32 key bytes; a 20-byte key fails here with the message
                // "Invalid key size 20".
                if (keySize != 16 && keySize != 24 && keySize != 32) {
                    throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                            keySize))
                }
                // The IV size is read from the key's nested parameters and must be 12 or 16; a
                // value of 8 would throw.
                val ivSize = keyProto.A().y()
                if (ivSize != 12 && ivSize != 16) {
                    throw GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                            ivSize))
                }
                val prefixType = serialization.c0 as q1_2
                // Ordinals 1 and 3 each pick their own variant, while 2 and 4 share one; ordinal 0
                // or any other value throws with the prefix type in the message.
                val variant = when (prefixType.ordinal) {
                    1 -> oc.j_2.c
                    2, 4 -> oc.j_2.d
                    3 -> oc.j_2.e
                    else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.b())
                }
                // The checked key and IV sizes, a fixed 16 and the variant are combined; a 32-byte
                // key, 16-byte IV and ordinal 3 give (32, 16, 16, e).
                val parameters = oc.k_2(keySize, ivSize, 16, variant)
                val builder = d0_2(23, false)
                builder.a0_3 = null
                builder.Y = null
                builder.Z = parameters
                // This overwrites the null set just above with the wrapped key bytes; Y then takes
                // the serialization's nullable d0, and the value of builder.d() is what the method
                // returns.
                builder.a0_3 = c2_2(4, bd.a_2.a(keyProto.z().i()))
                builder.Y = serialization.d0 as Int?
                builder.d()
            } catch (e: b0_2) {
                // A b0_2 raised anywhere in the try becomes a GeneralSecurityException, in line
                // with the @Throws declaration.
                throw GeneralSecurityException("Parsing AesEaxcKey failed")
            }
        }
        // Selector 27 handles AES-GCM keys with the same steps as the EAX branch, except that it
        // reads no IV size from the key.
        27 -> {
            if ((serialization.Y as String) != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                throw IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters")
            }
            try {
                val keyProto = zc.x_2.B(serialization.a0_3 as com.google.crypto.tink.shaded.protobuf.h,
                        com.google.crypto.tink.shaded.protobuf.n_2.a())
                if (keyProto.z() != 0) {
                    throw GeneralSecurityException("Only version 0 keys are accepted")
                }
                val keySize = keyProto.y().size()
                // Key sizes follow the EAX rule: 16, 24 or 32 bytes.
                if (keySize != 16 && keySize != 24 && keySize != 32) {
                    throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                            keySize))
                }
                val prefixType = serialization.c0 as q1_2
                val variant = when (prefixType.ordinal) {
                    1 -> oc.j_2.f
                    2, 4 -> oc.j_2.g
                    3 -> oc.j_2.h
                    else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.b())
                }
                // The second argument is fixed at 12 here instead of coming from the key; a
                // 16-byte key with ordinal 1 gives (16, 12, 16, f).
                val parameters = oc.n_2(keySize, 12, 16, variant)
                val builder = d0_2(24, false)
                builder.a0_3 = null
                builder.Y = null
                builder.Z = parameters
                builder.a0_3 = c2_2(4, bd.a_2.a(keyProto.y().i()))
                builder.Y = serialization.d0 as Int?
                builder.e()
            } catch (e: b0_2) {
                throw GeneralSecurityException("Parsing AesGcmKey failed")
            }
        }
        // Selector 28 handles AES-GCM-SIV keys.
        28 -> {
            if ((serialization.Y as String) != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
                throw IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters")
            }
            try {
                val keyProto = zc.b0_2.B(serialization.a0_3 as com.google.crypto.tink.shaded.protobuf.h,
                        com.google.crypto.tink.shaded.protobuf.n_2.a())
                if (keyProto.z() != 0) {
                    throw GeneralSecurityException("Only version 0 keys are accepted")
                }
                val keySize = keyProto.y().size()
                // Only 16 or 32 bytes are allowed, so a 24-byte key that the EAX and GCM branches
                // accept is rejected here.
                if (keySize != 16 && keySize != 32) {
                    throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                            keySize))
                }
                val prefixType = serialization.c0 as q1_2
                val variant = when (prefixType.ordinal) {
                    1 -> oc.j_2.i
                    2, 4 -> oc.j_2.j
                    3 -> oc.j_2.k
                    else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.b())
                }
                // The parameters take only the key size and the variant; builder.f() yields the
                // returned key.
                val parameters = oc.q_2(keySize, variant)
                val builder = d0_2(25, false)
                builder.a0_3 = null
                builder.Y = null
                builder.Z = parameters
                builder.a0_3 = c2_2(4, bd.a_2.a(keyProto.y().i()))
                builder.Y = serialization.d0 as Int?
                builder.f()
            } catch (e: b0_2) {
                throw GeneralSecurityException("Parsing AesGcmSivKey failed")
            }
        }
        else -> {
            // Any selector other than 26, 27 or 28 parses a ChaCha20-Poly1305 key, checking only
            // the version and the prefix type, since no key size is validated.
            if ((serialization.Y as String) != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
                throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
            }
            try {
                val keyProto = j0_2.B(serialization.a0_3 as com.google.crypto.tink.shaded.protobuf.h,
                        com.google.crypto.tink.shaded.protobuf.n_2.a())
                if (keyProto.z() != 0) {
                    throw GeneralSecurityException("Only version 0 keys are accepted")
                }
                val prefixType = serialization.c0 as q1_2
                val variant = when (prefixType.ordinal) {
                    1 -> oc.j_2.l
                    2, 4 -> oc.j_2.m
                    3 -> oc.j_2.n
                    else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.b())
                }
                // No builder is used: the variant, the wrapped key bytes and the nullable d0 go
                // straight to oc.s_2.b, whose result is returned.
                oc.s_2.b(variant, c2_2(4, bd.a_2.a(keyProto.y().i())), serialization.d0 as Int?)
            } catch (e: b0_2) {
                throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
            }
        }
    }

    /**
     * Selectors 0 and 6 release the holder's view (6 after casting it to ClassesDetailsBoxView).
     * Selectors 1, 2, 5 and 12 delegate to the item, header, tile and row recyclers. All others go
     * to EntryRecycler.
     */
    override fun onViewRecycled(holder: n1_2) {
        when (selector) {
            0 -> holder.a.release()
            1 -> ItemRecycler.onItemRecycled(holder)
            2 -> ItemRecycler.onHeaderRecycled(holder)
            5 -> TileRecycler.onItemRecycled(holder)
            6 -> (holder.a as ClassesDetailsBoxView).release()
            12 -> RowRecycler.onItemRecycled(holder)
            else -> EntryRecycler.onItemRecycled(holder)
        }
    }

    fun f(registrar: ComponentRegistrar): List<Any?> = registrar.components

    /**
     * Selector 13 reports barcode failures through the app logger at ERROR level; every other
     * selector writes to Android Log under the FirebaseCrashlytics tag with the exception
     * attached.
     */
    override fun onFailure(e: Exception) {
        when (selector) {
            13 -> log("Barcode process failure $e", LogLevel.ERROR)
            else -> Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
        }
    }

    /**
     * Selectors 7, 8 and 9 request an executor by name, and 10 returns kd.j_2.INSTANCE without
     * reading the container; all others pass the container to firebaseInstallations.
     */
    fun p(container: m1_2): Any? = when (selector) {
        7 -> firebaseExecutor("BG_EXECUTOR")
        8 -> firebaseExecutor("BLOCKING_EXECUTOR")
        9 -> firebaseExecutor("LITE_EXECUTOR")
        10 -> kd.j_2.INSTANCE
        else -> firebaseInstallations(container)
    }

    /**
     * The two-argument apply ignores selector: it combines both inputs through CombinedDataFactory
     * and throws ClassCastException if the result is not CombinedData.
     */
    override fun apply(o: Any, o1: Any): Any = CombinedDataFactory.invoke(o, o1) as CombinedData
}
