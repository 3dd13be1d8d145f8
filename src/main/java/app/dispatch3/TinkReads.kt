package app.dispatch3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.proto.AesEaxKey
import com.google.crypto.tink.proto.AesEaxParams
import com.google.crypto.tink.proto.AesGcmKey
import com.google.crypto.tink.proto.AesGcmSivKey
import com.google.crypto.tink.proto.ChaCha20Poly1305Key
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString
import java.util.concurrent.ScheduledExecutorService

// The members of Tink's serializations and key protos under the restored names TaskDispatcher
// reads them by.

/** The serialized key's type URL. */
internal val ProtoKeySerialization.Y: Any get() = typeUrl

/** The serialized key proto. */
internal val ProtoKeySerialization.a0_3: Any get() = value

/** The serialized key's output prefix type. */
internal val ProtoKeySerialization.c0: Any get() = outputPrefixType

/** The serialized key's id requirement, null for keys without a prefix. */
internal val ProtoKeySerialization.d0: Any? get() = idRequirementOrNull

/** The prefix type's number in the proto. */
internal fun OutputPrefixType.b(): Int = number

internal fun ByteString.i(): ByteArray = toByteArray()

internal fun AesEaxKey.B(): Int = version
internal fun AesEaxKey.z(): ByteString = keyValue
internal fun AesEaxKey.A(): AesEaxParams = params
internal fun AesEaxParams.y(): Int = ivSize

internal fun AesGcmKey.z(): Int = version
internal fun AesGcmKey.y(): ByteString = keyValue

internal fun AesGcmSivKey.z(): Int = version
internal fun AesGcmSivKey.y(): ByteString = keyValue

internal fun ChaCha20Poly1305Key.z(): Int = version
internal fun ChaCha20Poly1305Key.y(): ByteString = keyValue

/** The holder's view. */
internal val RecyclerView.ViewHolder.a: View get() = itemView

/** One of Firebase's shared executors (library-private fields of ExecutorsRegistrar). */
internal fun firebaseExecutor(field: String): ScheduledExecutorService {
    val lazy = Class.forName("com.google.firebase.concurrent.ExecutorsRegistrar").getDeclaredField(field)
        .apply { isAccessible = true }.get(null) as com.google.firebase.components.Lazy<*>
    return lazy.get() as ScheduledExecutorService
}

/** Firebase Installations built from the container, as its registrar's (private) factory does. */
internal fun firebaseInstallations(container: com.google.firebase.components.ComponentContainer): Any? =
    Class.forName("com.google.firebase.installations.FirebaseInstallationsRegistrar")
        .getDeclaredMethod("lambda\$getComponents\$0", com.google.firebase.components.ComponentContainer::class.java)
        .apply { isAccessible = true }.invoke(null, container)
