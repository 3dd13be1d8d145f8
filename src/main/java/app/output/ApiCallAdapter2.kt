/*
 * Adapts three untyped arguments to one of six typed calls, chosen by the kind fixed at
 * construction. Kinds 0 to 4 unbox the arguments and forward them to a method on the bound
 * receiver, returning its result unchanged. Any other kind ignores the receiver. It builds a QR
 * code response locally from a number, an instant and a flag, then wraps it in a SingleStream.
 */
package app.output

import android.util.Base64
import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.GenerateQrCodeResponse
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import app.domain.QrCodeSecurity
import app.reactive.SingleStream
import java.nio.charset.Charset
import java.time.Instant
import java.util.Arrays
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference whose call target is chosen by kind; receiver is the bound object.
class ApiCallAdapter2(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String,
  flags: Int, val kind: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
  Function3<Any?, Any?, Any?, Any?> {
  /**
   * Each branch casts its arguments in order. Numbers go through Number.toLong, so a boxed Int or
   * Long both work. A wrong type throws ClassCastException before any call is made.
   */
  override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? { when(kind) {
    // Kind 0 needs the receiver to be INewNorteVanDb; kinds 1 to 4 need NorteVanApi.
    0 -> {val longValue = (p0 as Number).toLong(); val instant = p1 as Instant; val otherInstant =
        p2 as Instant; return (receiver as INewNorteVanDb).clubDetailsS(longValue, instant, otherInstant)}
    // Kinds 1 to 4 all take a String, then a number; only the third argument's type differs.
    1 -> {val s = p0 as String; val longValue = (p1 as Number).toLong(); val text = p2 as String;
        return (receiver as NorteVanApi).connectOAuth2Service(s, longValue, text)}
    2 -> {val s = p0 as String; val longValue = (p1 as Number).toLong(); val booleanValue =
        p2 as Boolean; return (receiver as NorteVanApi).updateActivityConfiguration(s, longValue,
        booleanValue)}
    3 -> {val s = p0 as String; val longValue = (p1 as Number).toLong(); val secondLongValue = (p2 as
        Number).toLong(); return (receiver as NorteVanApi).generateQrCodeForFamilyMember(s,
        longValue, secondLongValue)}
    4 -> {val s = p0 as String; val longValue = (p1 as Number).toLong(); val text = p2 as String;
        return (receiver as NorteVanApi).generateContractFreezeLink(s, longValue, text)}
    // Builds the QR code locally from the number and the instant's epoch second.
    else -> {val longValue = (p0 as Number).toLong(); val instant = p1 as Instant; val booleanValue =
        p2 as Boolean; val longBytes = QrCodeSecurity.longToBytes(longValue); val timeBytes =
        QrCodeSecurity.longToBytes(instant.epochSecond); val longLength = longBytes.size; val timeLength =
        timeBytes.size; val combined = Arrays.copyOf(longBytes, longLength + timeLength);
        // The time bytes go after the number bytes. If each conversion yields eight bytes,
        // combined holds sixteen, with the time starting at index eight.
        System.arraycopy(timeBytes, 0, combined, longLength, timeLength); val processed =
        QrCodeSecurity.crypto.doFinal(combined); val encoded = Base64.encode(processed, 2);
        // A true flag appends CRLF, so an encoded value AbC= gives qrs_AbC= or qrs_AbC=\r\n.
        val charset: Charset = Charsets.UTF_8; val code = String.format(if (booleanValue)
        "qrs_%s\r\n" else "qrs_%s", String(encoded, charset));
        return SingleStream.of(GenerateQrCodeResponse(code, 0))}
  } }
}
