/*
 * Implements several unrelated callback interfaces in one class, with the kind number choosing a
 * branch inside the methods that share a signature. It builds an HMAC primitive from a key, parses
 * serialized HMAC keys into key objects, and turns crash reports and session events into JSON
 * bytes. It also clears images when list holders are recycled and hands dependency containers to
 * one of two registrar factories. Kind matters only in apply, onRecycled and the container create;
 * the other methods behave the same for every kind.
 */
package app.crypto

import android.util.Log
import android.widget.ImageView
import app.builders.ParametersBuilder
import app.bytes.ByteArrays
import app.components.ComponentCreator
import app.conversion.Converter
import app.encoding.ReportJson
import app.functional.MapFunction
import app.helpers.FipsUtil
import app.support.ViewUtils
import app.internal.DependencyContainer
import app.internal.KeyBuilder
import app.keys.CryptoKey
import app.mac.HmacPrimitive
import app.mapping.ValueMapper
import app.photos.PhotoViewHolder
import app.proto.HmacKeyProto
import app.proto.OutputPrefixKind
import app.recycler.RecyclableHolder
import app.recycler.RecycleListener
import app.reports.CrashReport
import app.serialization.PrimitiveFactory
import app.serialization.ProtoSerializedKey
import app.serialization.SerializedKeyParser
import app.sessions.SessionEventData
import app.sessions.SessionEventJson
import app.sessions.SessionEventSource
import app.clubs.details.TrainerViewHolder
import app.transport.PayloadTransformer
import app.transport.ScheduleCallback
import app.values.SecretValue
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import java.nio.charset.Charset
import java.security.GeneralSecurityException

/** Shared implementation of several callbacks; [kind] selects the behaviour. */
class DispatchingAdapter(val kind: Int) :
    PrimitiveFactory,
    SerializedKeyParser,
    RecycleListener,
    ScheduleCallback,
    ComponentCreator,
    MapFunction,
    ValueMapper,
    Converter,
    PayloadTransformer {

  /**
   * The session source is not stored; this constructor only fixes kind at 5, the session-event
   * branch of apply.
   */
  constructor(source: SessionEventSource) : this(5)

  @Throws(GeneralSecurityException::class)
  override fun create(key: CryptoKey): Any {
    key as HmacCryptoKey
    val primitive = HmacPrimitive(key)
    // The primitive is built before the compatibility check, so a failing check throws after
    // construction and the primitive is dropped.
    if (!FipsUtil.isCompatible(2)) {
      throw GeneralSecurityException(
          "Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
    }
    return primitive
  }

  override fun apply(input: Any?): Any? {
    return when (kind) {
      // Both encoding branches yield UTF-8 bytes: one names the charset, the other relies on the
      // Kotlin default.
      3 -> {
        val report = input as CrashReport
        ReportJson.encoder.encode(report).toByteArray(Charset.forName("UTF-8"))
      }
      5 -> {
        val event = input as SessionEventData
        val encoded = SessionEventJson.encoder.encode(event)
        Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
        encoded.toByteArray()
      }
      // Kind 9 only checks that the input is a list and returns null; every other unlisted kind
      // returns true without reading the input.
      9 -> {
        input as List<*>
        null
      }
      else -> true
    }
  }

  // Scheduling results are ignored.
  override fun onScheduled(error: Exception?) {}

  @Throws(GeneralSecurityException::class)
  override fun parse(serialized: ProtoSerializedKey): CryptoKey {
    // This check sits outside the try, so a wrong type URL leaves as an IllegalArgumentException,
    // not the wrapped GeneralSecurityException.
    if ((serialized.typeUrl as String) != "type.googleapis.com/google.crypto.tink.HmacKey") {
      throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
    }
    try {
      val protoKey =
          HmacKeyProto.parse(serialized.value as ByteString, ExtensionRegistryLite.getEmptyRegistry())
      if (protoKey.version != 0) {
        throw GeneralSecurityException("Only version 0 keys are accepted")
      }
      // Each builder field is cleared and then set. The key size comes from the stored key length,
      // so a 32-byte key value gives size 32.
      val parametersBuilder = ParametersBuilder(15, false)
      parametersBuilder.keySize = null
      parametersBuilder.tagSize = null
      parametersBuilder.hashType = null
      parametersBuilder.variant = HmacVariant.DEFAULT
      parametersBuilder.keySize = protoKey.keyValue.size()
      parametersBuilder.tagSize = protoKey.params.tagSize
      parametersBuilder.hashType = HmacConversions.toHashType(protoKey.params.hash)
      parametersBuilder.variant =
          HmacConversions.toVariant(serialized.outputPrefixType as OutputPrefixKind)
      val parameters: HmacKeyParameters = parametersBuilder.build()
      val keyBuilder = KeyBuilder(13)
      keyBuilder.keyBytes = null
      keyBuilder.idRequirement = null
      keyBuilder.parameters = parameters
      val bytes = protoKey.keyValue.toByteArray()
      // The secret holds its own copy of the bytes, not the array taken from the proto.
      keyBuilder.keyBytes = SecretValue(4, ByteArrays.copy(bytes))
      keyBuilder.idRequirement = serialized.idRequirement as Int?
      return keyBuilder.build()
    } catch (e: InvalidProtocolBufferException) {
      throw GeneralSecurityException("Parsing HmacKey failed")
    } catch (e: IllegalArgumentException) {
      throw GeneralSecurityException("Parsing HmacKey failed")
    }
  }

  /**
   * Kind 2 expects photo holders; every other kind casts to the trainer holder, so a mismatched
   * holder fails with a class cast error.
   */
  override fun onRecycled(holder: RecyclableHolder) {
    when (kind) {
      2 -> {
        val photoView = (holder as PhotoViewHolder).binding.photoView
        ViewUtils.clearImage(photoView)
      }
      else -> {
        ViewUtils.clearImage((holder as TrainerViewHolder).binding.imageView as ImageView)
      }
    }
  }

  /**
   * Kind 7 uses registrar factory b; all other kinds use a.
   */
  override fun create(container: DependencyContainer): Any {
    return when (kind) {
      7 -> FirebaseSessionsRegistrar.b(container)
      else -> FirebaseSessionsRegistrar.a(container)
    }
  }
}
