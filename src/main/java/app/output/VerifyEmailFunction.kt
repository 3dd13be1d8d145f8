/*
 * Passes the string to the API's verifyEmail and returns its result unchanged.
 */
package app.output

import com.talsatro.nortevan.api.NorteVanApi

class VerifyEmailFunction(private val `$receiver`: NorteVanApi) : Function1<String, Any?> {
    override fun invoke(p1: String): Any? = `$receiver`.verifyEmail(p1)
}
