/*
 * A small stand-in of the club's server, for running and testing the app here: the club's real
 * server cannot be reached from this machine. It serves the paths of the app's Retrofit interface
 * com.talsatro.nortevan.api.Service (JSON bodies, the session token as "Authorization: Bearer
 * <token>") on 127.0.0.1, with the JDK's HTTP server and Moshi. Its state lives in memory while it
 * runs, seeded from stubs/server/seed.json; refusals are answered as {"code": ..., "message": ...}
 * with the codes that entitiesendpoint/utils/ErrorUtils.kt maps.
 *
 * Start it from the project's root, after `mvn test-compile`, with
 *   mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt
 *   java -cp target/test-classes:target/classes:$(cat target/cp.txt) stubs.server.StandInServer [port] [seed.json]
 * (port 8080 by default, 0 for any free port) and point the app at it with
 * -Dnortevan.api.baseUrl=http://127.0.0.1:<port>/ . Tests use start(0), baseUrl and stop().
 */
package stubs.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * Serves JSON routes from in-memory collections of mutable maps. Each request enters handle, which
 * holds the server's lock through dispatch. Dispatch takes the first route whose method and regex
 * match the trimmed path, reads the JSON body and the query, and, unless the route is open, maps
 * the Bearer token through sessions to an account before handing a Call to the route. A null or
 * Unit result becomes 204, and any other result is written as JSON. ApiError answers with its
 * status, code and message, and any other exception gives 500. The constructor loads the seed and
 * declares the routes before start.
 */
private typealias Entry = MutableMap<String, Any?>

/** A refusal: the HTTP [status] and the server's error [code]. */
class ApiError(val status: Int, val code: String, message: String = code) : Exception(message)

/** One request as a route handler sees it. */
class Call(
    val account: Entry?,
    val path: List<String>,
    val query: Map<String, String>,
    val body: Map<String, Any?>,
    val rawBody: ByteArray,
) {
    val me: Entry get() = account!!
    val myId: Long get() = me.id
    fun long(name: String): Long = (body[name] as? Number)?.toLong() ?: throw ApiError(400, "WorkflowError", "$name is missing")
    fun longOrNull(name: String): Long? = (body[name] as? Number)?.toLong()
    fun string(name: String): String = body[name] as? String ?: throw ApiError(400, "WorkflowError", "$name is missing")
    fun pathLong(index: Int): Long = path[index].toLongOrNull() ?: throw ApiError(404, "NotFound")
}

private val Entry.id: Long get() = (this["id"] as Number).toLong()
private fun Entry.long(name: String): Long? = (this[name] as? Number)?.toLong()

class StandInServer @JvmOverloads constructor(private val seed: File = File(DEFAULT_SEED)) {

    private val moshi = Moshi.Builder().build()
    private val json: JsonAdapter<Any> = moshi.adapter(Any::class.java).serializeNulls()
    private val data = mutableMapOf<String, Any?>()
    private val sessions = mutableMapOf<String, Long>()
    private val requestTokens = mutableMapOf<String, Long>()
    private val nextId = AtomicLong(10_000)
    private var server: HttpServer? = null
    private val routes = mutableListOf<Route>()

    private class Route(val method: String, val pattern: Regex, val open: Boolean, val handler: (Call) -> Any?)

    /** The port it listens on, once started. */
    val port: Int get() = server?.address?.port ?: throw IllegalStateException("not started")

    /** The base URL to give the app. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** The join page the server gives (for tests). */
    val onlineJoinUrl: String get() = synchronized(this) { data["onlineJoinUrl"] as String }

    /** A copy of the stored account with [email], or null (for tests). */
    fun account(email: String): Map<String, Any?>? = synchronized(this) { accountByEmail(email)?.toMap() }

    /** Every request served so far, as "METHOD /path" (for tests). */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Whether the account of [email] holds a session token. */
    fun hasSession(email: String): Boolean = synchronized(this) { accountByEmail(email)?.let { it.id in sessions.values } == true }

    /** Copies of the stored entries of collection [name], e.g. "favourites", "qrCodes", "entrances" (for tests). */
    fun records(name: String): List<Map<String, Any?>> = synchronized(this) { list(name).map { it.toMap() } }

    /** Sets fields of the entry [id] of collection [name], e.g. to move a class to a day a test can pick (for tests). */
    fun update(name: String, id: Long, fields: Map<String, Any?>) = synchronized(this) { find(name, id)?.putAll(fields) }

    init {
        reset()
        declareRoutes()
    }

    /** Starts listening on 127.0.0.1:[port] (0 picks a free port) and returns the port. */
    @Synchronized
    fun start(port: Int = 0): Int {
        check(server == null) { "already started" }
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        return this.port
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Forgets every change and session: the state is the seed again. */
    @Synchronized
    fun reset() {
        data.clear()
        sessions.clear()
        requestTokens.clear()
        @Suppress("UNCHECKED_CAST")
        val parsed = normalize(json.fromJson(seed.readText())) as Map<String, Any?>
        data.putAll(parsed)
    }

    // region HTTP

    private fun handle(exchange: HttpExchange) {
        val (status, answer) = try {
            synchronized(this) { 200 to dispatch(exchange) }
        } catch (e: ApiError) {
            e.status to mapOf("code" to e.code, "message" to e.message)
        } catch (e: Exception) {
            500 to mapOf("code" to "InternalError", "message" to e.toString())
        }
        if (answer == null || answer == Unit) {
            exchange.sendResponseHeaders(if (status == 200) 204 else status, -1)
            return
        }
        val bytes = json.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun dispatch(exchange: HttpExchange): Any? {
        val path = exchange.requestURI.path.trim('/')
        requests += "${exchange.requestMethod} /$path"
        val route = routes.firstOrNull { it.method == exchange.requestMethod && it.pattern.matches(path) }
            ?: throw ApiError(404, "NotFound", "${exchange.requestMethod} /$path")
        val rawBody = exchange.requestBody.readBytes()
        val isJson = exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/json") != false
        @Suppress("UNCHECKED_CAST")
        val body = if (isJson && rawBody.isNotEmpty()) json.fromJson(String(rawBody)) as? Map<String, Any?> ?: emptyMap() else emptyMap()
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val account = if (route.open) null else authorize(exchange.requestHeaders.getFirst("Authorization"))
        return route.handler(Call(account, route.pattern.matchEntire(path)!!.groupValues.drop(1), query, normalizeMap(body), rawBody))
    }

    private fun authorize(header: String?): Entry {
        val token = header?.removePrefix("Bearer ")?.trim() ?: throw ApiError(401, "InvalidToken")
        val accountId = sessions[token] ?: throw ApiError(401, "InvalidToken")
        return list("accounts").firstOrNull { it.id == accountId } ?: throw ApiError(401, "InvalidToken")
    }

    private fun route(method: String, pattern: String, open: Boolean = false, handler: (Call) -> Any?) {
        routes += Route(method, Regex(pattern.replace("{id}", "([^/]+)")), open, handler)
    }

    // endregion

    // region State

    @Suppress("UNCHECKED_CAST")
    private fun list(name: String): MutableList<Entry> =
        data.getOrPut(name) { mutableListOf<Entry>() } as MutableList<Entry>

    private fun find(name: String, id: Long): Entry? = list(name).firstOrNull { it.id == id }

    private fun add(name: String, entry: Entry): Entry {
        entry["id"] = nextId.incrementAndGet()
        list(name) += entry
        return entry
    }

    private fun accountByEmail(email: String) = list("accounts").firstOrNull { (it["email"] as String).equals(email.trim(), true) }

    private fun newSession(account: Entry): String = UUID.randomUUID().toString().also { sessions[it] = account.id }

    private fun authorization(account: Entry, token: String?) = mapOf(
        "token" to token,
        "action" to if (account["isEmailConfirmed"] == true) "Authorized" else "WaitingForEmailConfirmation",
        "isEmailConfirmed" to (account["isEmailConfirmed"] == true),
    )

    private fun familyMemberOf(call: Call, relationId: Long?) {
        if (relationId == null) return
        @Suppress("UNCHECKED_CAST")
        val members = (call.me["familyMembers"] as? List<Any?>).orEmpty().map { (it as Number).toLong() }
        if (relationId !in members) throw ApiError(404, "NoAccount", "No family member $relationId")
    }

    private fun companiesOf(accountId: Long): Set<Long> =
        list("remoteAccounts").filter { it.long("accountId") == accountId }.mapNotNull { it.long("companyId") }.toSet()

    private fun link(call: Call, kind: String, vararg parts: Any?) =
        mapOf("url" to "https://club.example/$kind/${call.myId}/" + parts.joinToString("/") + "?t=" + nextId.incrementAndGet())

    /** Moshi reads every number as a Double; whole numbers become Long, so ids are written without ".0". */
    private fun normalize(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) value.toLong() else value
        is Map<*, *> -> normalizeMap(value)
        is List<*> -> value.mapTo(mutableListOf()) { normalize(it) }
        else -> value
    }

    private fun normalizeMap(map: Map<*, *>): Entry = map.entries.associateTo(LinkedHashMap()) { (k, v) -> k as String to normalize(v) }

    // endregion

    private fun declareRoutes() {
        // Start, account and session (no session needed)

        route("POST", "auth/verify-email", open = true) { call ->
            val email = call.string("email")
            if (!email.contains('@')) throw ApiError(400, "EmailValidationFailed")
            val account = accountByEmail(email)
            val action = when {
                account != null && account["password"] != null -> "LogIn"
                account != null -> "PasswordFacebook"
                data["onlineJoinEnabled"] == true -> "OnlineJoin"
                else -> "SignUp"
            }
            mapOf("action" to action)
        }
        route("POST", "auth/login", open = true) { call ->
            val account = accountByEmail(call.string("email")) ?: throw ApiError(400, "InvalidLoginOrPassword")
            val password = account["password"] ?: throw ApiError(400, "FacebookAccountWithNoPassword")
            if (password != call.string("password")) throw ApiError(400, "InvalidLoginOrPassword")
            // A session either way: an account that waits for its e-mail's confirmation resends the link with it.
            authorization(account, newSession(account))
        }
        route("POST", "auth/register", open = true) { call ->
            val email = call.string("email")
            if (call.string("firstName").isBlank()) throw ApiError(400, "FirstNameValidationFailed")
            if (call.string("lastName").isBlank()) throw ApiError(400, "LastNameValidationFailed")
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError(400, "EmailValidationFailed")
            if (call.string("password").length < 8) throw ApiError(400, "PasswordValidationFailed")
            if (accountByEmail(email) != null) throw ApiError(400, "EmailAlreadyExists")
            val account = add(
                "accounts",
                mutableMapOf(
                    "email" to email.trim(), "password" to call.string("password"), "firstName" to call.string("firstName"),
                    "lastName" to call.string("lastName"), "phone" to "", "isEmailConfirmed" to false, "familyMembers" to mutableListOf<Any?>(),
                ),
            )
            mapOf("token" to newSession(account), "action" to "Authorized", "isEmailConfirmed" to false)
        }
        route("POST", "auth/reset-password", open = true) { call ->
            val account = accountByEmail(call.string("email")) ?: throw ApiError(404, "AccountNotFound")
            account["passwordResetRequestedAt"] = LocalDateTime.now().toString()
            null
        }
        route("GET", "online-join", open = true) { mapOf("url" to data["onlineJoinUrl"]) }

        // Account

        route("POST", "account/resend-confirmation") { call ->
            if (call.me["isEmailConfirmed"] == true) throw ApiError(400, "EmailAlreadyConfirmed")
            call.me["confirmationSentAt"] = LocalDateTime.now().toString()
            null
        }
        route("POST", "account/new-user-started") { call -> call.me["hasStarted"] = true; null }
        route("POST", "account/refresh") { call -> call.me["refreshedAt"] = LocalDateTime.now().toString(); null }
        route("PUT", "account") { call ->
            if (call.string("firstName").isBlank()) throw ApiError(400, "FirstNameValidationFailed")
            if (call.string("lastName").isBlank()) throw ApiError(400, "LastNameValidationFailed")
            for (field in listOf("firstName", "lastName", "phone", "birthdate", "gender", "nickName", "instagram")) {
                call.me[field] = call.body[field]
            }
            null
        }
        route("PUT", "account/photo") { call ->
            if (call.rawBody.isEmpty()) throw ApiError(400, "InvalidImageFormat")
            call.me["photoSize"] = call.rawBody.size.toLong()
            null
        }
        route("PUT", "account/notifications-settings") { call -> call.me["notificationsSettings"] = call.body; storeSettings(call, "accountNotificationsSettings"); null }
        route("PUT", "account/privacy-settings") { call -> call.me["privacySettings"] = call.body; storeSettings(call, "accountPrivacySettings"); null }
        route("POST", "remote-accounts/{id}/select") { call ->
            val mine = list("remoteAccounts").filter { it.long("accountId") == call.myId }
            val chosen = mine.firstOrNull { it.id == call.pathLong(0) } ?: throw ApiError(404, "RemoteAccountNotFound")
            mine.forEach { it["isSelected"] = it === chosen }
            null
        }
        route("POST", "remote-accounts/discover") { call ->
            val companyId = call.long("companyId")
            find("companies", companyId) ?: throw ApiError(400, "InvalidCompany")
            // The club mails the membership's address a link: once it was opened (a test sets
            // "linkOpened"), the member's next look-up at that company makes the membership the member's.
            list("remoteAccounts").firstOrNull { it.long("companyId") == companyId && it["pendingAccountId"] == call.myId && it["linkOpened"] == true }
                ?.let { it["accountId"] = call.myId; it.remove("pendingAccountId"); return@route null }
            val key = call.string("account").trim()
            val matches = list("remoteAccounts").filter {
                it.long("companyId") == companyId && ((it["email"] as? String).equals(key, true) || it["memberNumber"] == key)
            }
            when {
                matches.isEmpty() -> throw ApiError(404, "RemoteAccountNotFound")
                matches.any { it.long("accountId") == call.myId } -> throw ApiError(400, "RemoteAccountAlreadyExists")
                matches.size > 1 -> throw ApiError(400, "MultipleRemoteAccounts")
                matches[0]["accountId"] != null -> throw ApiError(400, "AccountAlreadyExists")
            }
            matches[0]["pendingAccountId"] = call.myId
            matches[0]["linkSentAt"] = LocalDateTime.now().toString()
            null
        }
        route("DELETE", "account") { call -> call.me["deleteRequestedAt"] = LocalDateTime.now().toString(); null }

        // Push messages

        route("POST", "devices") { call ->
            val registrationId = UUID.randomUUID().toString()
            add("devices", mutableMapOf("accountId" to call.myId, "registrationId" to registrationId, "firebaseToken" to call.string("firebaseToken"), "installationId" to call.string("installationId")))
            mapOf("registrationId" to registrationId)
        }
        route("PUT", "devices/{id}") { call ->
            val device = list("devices").firstOrNull { it["registrationId"] == call.path[0] && it.long("accountId") == call.myId }
                ?: throw ApiError(404, "InvalidRegistrationId")
            device["firebaseToken"] = call.string("firebaseToken")
            device["installationId"] = call.string("installationId")
            mapOf("registrationId" to call.path[0])
        }
        route("DELETE", "devices/{id}") { call ->
            if (!list("devices").removeIf { it["registrationId"] == call.path[0] && it.long("accountId") == call.myId }) {
                throw ApiError(404, "InvalidRegistrationId")
            }
            null
        }

        // Classes

        route("POST", "classes/bookings") { call ->
            val scheduled = find("classes", call.long("classId")) ?: throw ApiError(404, "ClassNotFound")
            val relationId = call.longOrNull("relationId")
            familyMemberOf(call, relationId)
            val bookings = list("classesBookings").filter { it.long("classId") == scheduled.id && it["status"] != "Cancelled" }
            if (bookings.any { it.long("accountId") == call.myId && it.long("relationId") == relationId }) {
                throw ApiError(400, "EventCanNotBeJoined", "Already booked")
            }
            val booked = bookings.count { it["status"] == "Booked" }
            val standby = bookings.count { it["status"] == "Standby" }
            val status = when {
                booked < (scheduled.long("limit") ?: 0) -> "Booked"
                standby < (scheduled.long("standbyLimit") ?: 0) -> "Standby"
                else -> throw ApiError(400, "StandbyListLimitReached")
            }
            val booking = add("classesBookings", mutableMapOf("accountId" to call.myId, "relationId" to relationId, "classId" to scheduled.id, "status" to status))
            mapOf("classBookingId" to booking.id, "isStandby" to (status == "Standby"))
        }
        route("POST", "classes/bookings/cancel") { call ->
            val booking = list("classesBookings").firstOrNull {
                it.id == call.long("bookingId") && it.long("accountId") == call.myId && it["status"] != "Cancelled"
            } ?: throw ApiError(404, "ClassNotFound", "No such booking")
            val freesPlace = booking["status"] == "Booked"
            booking["status"] = "Cancelled"
            // The first on the waiting list takes the freed place.
            if (freesPlace) {
                list("classesBookings").firstOrNull { it.long("classId") == booking.long("classId") && it["status"] == "Standby" }
                    ?.set("status", "Booked")
            }
            null
        }
        route("POST", "classes/ratings") { call ->
            val rating = call.long("rating")
            // The app sends the stars chosen as a percentage of all stars.
            if (rating !in 1..100) throw ApiError(400, "PointsNotInCorrectRange")
            // An attended class of the member's visits (those of the seed are past and no longer scheduled).
            mine("classesVisits", call).firstOrNull { it.long("scheduledClassId") == call.long("scheduledClassId") } ?: throw ApiError(404, "ClassNotFound")
            add("classesRatings", mutableMapOf("accountId" to call.myId, "scheduledClassId" to call.long("scheduledClassId"), "rating" to rating))
            null
        }
        route("POST", "classes/{id}/rating/dismiss") { call ->
            mine("classesVisits", call).firstOrNull { it.long("scheduledClassId") == call.pathLong(0) } ?: throw ApiError(404, "ClassNotFound")
            add("classesRatings", mutableMapOf("accountId" to call.myId, "scheduledClassId" to call.pathLong(0), "rating" to null))
            null
        }
        for ((kind, collection) in listOf("classes-types" to "classesTypes", "clubs" to "clubs", "trainers" to "trainers")) {
            route("POST", "favourites/$kind/{id}") { call ->
                find(collection, call.pathLong(0)) ?: throw ApiError(404, "NotFound")
                if (list("favourites").none { it["kind"] == kind && it.long("itemId") == call.pathLong(0) && it.long("accountId") == call.myId }) {
                    add("favourites", mutableMapOf("accountId" to call.myId, "kind" to kind, "itemId" to call.pathLong(0)))
                }
                null
            }
            route("DELETE", "favourites/$kind/{id}") { call ->
                list("favourites").removeIf { it["kind"] == kind && it.long("itemId") == call.pathLong(0) && it.long("accountId") == call.myId }
                null
            }
        }
        route("POST", "links/courses-booking") { call -> link(call, "courses", call.longOrNull("clubId")) }
        route("POST", "links/facility-booking") { call -> link(call, "facilities") }

        // Personal training

        route("POST", "personal-trainings/availability") { call -> freeSlots(call) }
        route("POST", "personal-trainings/available-slots") { call ->
            val owned = list("accountProducts").filter { it.long("accountId") == call.myId && (it.long("remaining") ?: 0) > 0 }
                .mapNotNull { it.long("productId") }
            val productId = call.longOrNull("productId")
            if (productId != null && productId !in owned) throw ApiError(400, "UserDoesntHaveProductToBookTraining")
            freeSlots(call).filter { (it["productId"] as Number).toLong() in owned }
        }
        route("POST", "personal-trainings/bookings") { call ->
            val slot = list("trainerSlots").firstOrNull {
                it.long("trainerId") == call.long("trainerId") && it.long("clubId") == call.long("clubId") &&
                    "${it["startDateTime"]}Z" == call.string("startDateTime") && it.long("torreRexTypeId") == call.long("torreRexTypeId")
            } ?: throw ApiError(404, "NotFound", "No such slot")
            if (isBooked(slot)) throw ApiError(400, "EventCanNotBeJoined", "The slot is taken")
            val product = list("accountProducts").firstOrNull {
                it.long("accountId") == call.myId && it.long("productId") == slot.long("productId") && (it.long("remaining") ?: 0) > 0
            } ?: throw ApiError(400, "UserDoesntHaveProductToBookTraining")
            product["remaining"] = product.long("remaining")!! - 1
            val booking = add(
                "torreRexBookings",
                mutableMapOf(
                    "accountId" to call.myId, "clubId" to slot.long("clubId"), "trainerId" to slot.long("trainerId"),
                    "torreRexTypeId" to slot.long("torreRexTypeId"), "productId" to slot.long("productId"),
                    "startDateTime" to slot["startDateTime"], "durationInMinutes" to slot.long("durationInMinutes"), "status" to "Booked",
                ),
            )
            mapOf("torreRexBookingId" to booking.id)
        }
        route("POST", "personal-trainings/bookings/cancel") { call ->
            val booking = list("torreRexBookings").firstOrNull {
                it.id == call.long("torreRexBookingId") && it.long("accountId") == call.myId && it["status"] == "Booked"
            } ?: throw ApiError(404, "NotFound", "No such booking")
            booking["status"] = "Cancelled"
            list("accountProducts").firstOrNull { it.long("accountId") == call.myId && it.long("productId") == booking.long("productId") }
                ?.let { it["remaining"] = (it.long("remaining") ?: 0) + 1 }
            mapOf("torreRexBookingId" to booking.id)
        }

        // Check-in

        route("GET", "clubs/{id}/qr-code") { call ->
            val club = find("clubs", call.pathLong(0)) ?: throw ApiError(404, "NotFound", "No such club")
            val relationId = call.query["relationId"]?.toLongOrNull()
            familyMemberOf(call, relationId)
            if (club.long("companyId") !in companiesOf(call.myId)) throw ApiError(403, "403")
            val code = "QR-${call.myId}-${relationId ?: 0}-${club.id}-${nextId.incrementAndGet()}"
            add("qrCodes", mutableMapOf("accountId" to call.myId, "relationId" to relationId, "clubId" to club.id, "code" to code))
            mapOf("code" to code, "validTimeInSeconds" to 60L)
        }
        route("POST", "clubs/entrance/verify") { call ->
            val club = list("clubs").firstOrNull { it["entranceCode"] == call.string("qrCode") }
            val memberId = call.longOrNull("memberId")
            familyMemberOf(call, memberId)
            val result = when {
                club == null -> mapOf("hasAccess" to false, "message" to "Unknown entrance code")
                club.long("companyId") !in companiesOf(call.myId) -> mapOf("hasAccess" to false, "message" to "No membership in ${club["name"]}")
                else -> mapOf("hasAccess" to true, "message" to "Welcome to ${club["name"]}")
            }
            add("entrances", mutableMapOf("accountId" to call.myId, "memberId" to memberId, "clubId" to club?.id, "installationId" to call.string("installationId"), "hasAccess" to result["hasAccess"]))
            result
        }

        // Contracts, products and payments

        route("POST", "payments/links") { call ->
            val club = find("clubs", call.long("clubId")) ?: throw ApiError(404, "NotFound", "No such club")
            @Suppress("UNCHECKED_CAST")
            val chargeIds = (call.body["contractChargesIds"] as? List<Any?>).orEmpty().map { (it as Number).toLong() }
            @Suppress("UNCHECKED_CAST")
            val products = (call.body["products"] as? Map<String, Any?>).orEmpty()
            if (chargeIds.isEmpty() && products.isEmpty()) throw ApiError(400, "WorkflowError", "Nothing to pay")
            for (chargeId in chargeIds) {
                val charge = find("contractCharges", chargeId)
                if (charge == null || charge.long("accountId") != call.myId || charge["isPaid"] == true) throw ApiError(400, "WorkflowError", "Charge $chargeId")
            }
            for (productId in products.keys) find("products", productId.toLong()) ?: throw ApiError(400, "WorkflowError", "Product $productId")
            val paymentId = UUID.randomUUID().toString()
            add("payments", mutableMapOf("accountId" to call.myId, "paymentId" to paymentId, "clubId" to club.id, "contractChargesIds" to chargeIds, "products" to products, "status" to "InProgress"))
            mapOf("url" to "https://pay.example/$paymentId", "paymentId" to paymentId)
        }
        route("GET", "payments/{id}") { call ->
            val payment = list("payments").firstOrNull { it["paymentId"] == call.path[0] && it.long("accountId") == call.myId }
                ?: throw ApiError(404, "NotFound", "No such payment")
            // The stand-in has no payment page: a payment settles when its state is first asked for.
            val status = payment["status"]
            if (status == "InProgress") {
                payment["status"] = "Succeed"
                @Suppress("UNCHECKED_CAST")
                (payment["contractChargesIds"] as List<Long>).forEach { find("contractCharges", it)?.set("isPaid", true) }
            }
            mapOf("status" to status)
        }
        route("POST", "contracts/{id}/freeze-link") { call ->
            val contract = find("contracts", call.pathLong(0))
            if (contract == null || contract.long("accountId") != call.myId) throw ApiError(404, "NotFound", "No such contract")
            link(call, "freeze", contract.id)
        }
        route("POST", "contracts/create-link") { call ->
            find("clubs", call.long("clubId")) ?: throw ApiError(404, "NotFound", "No such club")
            link(call, "contracts/new", call.long("clubId"))
        }
        route("POST", "products/discounted-prices") { call ->
            val club = find("clubs", call.long("clubId")) ?: throw ApiError(404, "NotFound", "No such club")
            val company = find("companies", club.long("companyId") ?: 0)
            val discount = if (company != null && company.id in companiesOf(call.myId)) company.long("memberDiscountPercent") ?: 0 else 0
            @Suppress("UNCHECKED_CAST")
            (call.body["productIds"] as List<Any?>).map { (it as Number).toLong() }.mapNotNull { find("products", it) }.map { product ->
                val price = java.math.BigDecimal(product["price"] as String) * java.math.BigDecimal(100 - discount) / java.math.BigDecimal(100)
                mapOf(
                    "productId" to product.id,
                    "clubId" to club.id,
                    "priceGross" to mapOf("value" to price.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(), "currencyIso" to product["currencyIso"]),
                )
            }
        }

        // Goals, activities and tracking services

        route("POST", "goals") { call ->
            if (list("goals").any { it.long("accountId") == call.myId && it["status"] == "Active" }) throw ApiError(400, "ActiveGoalExists")
            val target = call.long("target")
            if (target <= 0) throw ApiError(400, "PointsNotInCorrectRange")
            val type = call.string("type")
            if (type == "Distance" && call.body["activity"] == null) throw ApiError(400, "InvalidActivityTypeAndGoalMapping")
            call.body["endDate"]?.let { LocalDate.parse(it as String) }
            val goal = add(
                "goals",
                mutableMapOf("accountId" to call.myId, "name" to call.string("name"), "type" to type, "activity" to call.body["activity"], "startDate" to LocalDate.now().toString(), "endDate" to call.body["endDate"], "target" to target, "status" to "Active"),
            )
            mapOf("goalId" to goal.id)
        }
        route("POST", "goals/{id}/end") { call ->
            val goal = find("goals", call.pathLong(0))
            if (goal == null || goal.long("accountId") != call.myId) throw ApiError(404, "NotFound", "No such goal")
            goal["status"] = "Ended"
            mapOf("goalId" to goal.id)
        }
        route("DELETE", "timeline/activities/{id}") { call ->
            val activity = list("timelineActivities").firstOrNull { it.id == call.pathLong(0) && it.long("accountId") == call.myId && it["isDeleted"] != true }
                ?: throw ApiError(404, "NotFound", "No such activity")
            activity["isDeleted"] = true
            null
        }
        route("POST", "tracking-services/{id}/request-token") { call ->
            val service = trackingService(call)
            if (service["authType"] != "OAuth1") throw ApiError(400, "AuthMethodNotSupported")
            val token = UUID.randomUUID().toString()
            requestTokens[token] = call.myId
            mapOf("requestToken" to token)
        }
        route("POST", "tracking-services/{id}/connect/oauth1") { call ->
            val service = trackingService(call)
            if (service["authType"] != "OAuth1") throw ApiError(400, "AuthMethodNotSupported")
            if (requestTokens.remove(call.string("oauthToken")) != call.myId || call.string("oauthVerifier").isBlank()) {
                throw ApiError(400, "InvalidOAuth1Parameters")
            }
            connect(call, service)
        }
        route("POST", "tracking-services/{id}/connect/oauth2") { call ->
            val service = trackingService(call)
            if (service["authType"] != "OAuth2") throw ApiError(400, "AuthMethodNotSupported")
            if (call.string("code").isBlank()) throw ApiError(400, "InvalidOAuth2Parameters")
            connect(call, service)
        }
        route("DELETE", "tracking-services/{id}/connection") { call ->
            val service = trackingService(call)
            list("trackingServicesConnections").filter { it.long("accountId") == call.myId && it.long("trackingServiceId") == service.id }.forEach { it["isDeleted"] = true }
            null
        }
        route("PUT", "activities-configurations/{id}") { call ->
            val configuration = list("activitiesConfigurations").firstOrNull { it.long("accountId") == call.myId && it.long("activityTypeId") == call.pathLong(0) }
                ?: add("activitiesConfigurations", mutableMapOf("accountId" to call.myId, "activityTypeId" to call.pathLong(0)))
            configuration["isEnabled"] = call.body["isEnabled"] == true
            null
        }

        // Referrals and Perfect Score

        route("POST", "referrals") { call ->
            val referral = add("referrals", mutableMapOf("accountId" to call.myId, "defaultMessage" to "Train with me!"))
            referral["url"] = "https://join.example/r/${call.myId}-${referral.id}"
            mapOf("url" to referral["url"], "defaultMessage" to referral["defaultMessage"])
        }
        route("GET", "perfect-score/terms-link") { call ->
            mapOf("url" to "https://club.example/perfect-score/terms" + (call.query["companyId"]?.let { "?companyId=$it" } ?: ""))
        }

        // Data reads: a collection's entries that the account may see.

        route("GET", "data/{id}") { call ->
            val name = call.path[0]
            dataView(call, name)?.let { return@route it }
            if (name !in data || data[name] !is List<*>) throw ApiError(404, "NotFound", "No collection $name")
            when (name) {
                // The app's account row names the phone and the Instagram link as phoneNumber and instagramUrl.
                "accounts" -> listOf(call.me - "password" + mapOf("phoneNumber" to call.me["phone"], "instagramUrl" to call.me["instagram"]))
                else -> list(name).filter { !it.containsKey("accountId") || it.long("accountId") == call.myId }
            }
        }
    }

    /** The account's entries of [name] (entries with no accountId belong to everyone). */
    private fun mine(name: String, call: Call): List<Entry> =
        list(name).filter { !it.containsKey("accountId") || it.long("accountId") == call.myId }

    /**
     * The data tables that the app reads in another shape than this server keeps them, built from
     * the state: the favourites by kind, the bookings and classes with the fields of the app's rows,
     * the contracts, the attended classes still to rate, and who has entered the member's home club.
     * Null for every other table.
     */
    private fun dataView(call: Call, name: String): List<Map<String, Any?>>? = when (name) {
        "favouriteClubs", "favouriteClasses", "favouriteTrainers" -> {
            val (kind, field) = when (name) {
                "favouriteClubs" -> "clubs" to "clubId"
                "favouriteClasses" -> "classes-types" to "classTypeId"
                else -> "trainers" to "trainerId"
            }
            mine("favourites", call).filter { it["kind"] == kind }.map { mapOf("id" to it.id, field to it["itemId"]) }
        }
        "classesBookings" -> mine("classesBookings", call).map { booking ->
            val status = booking["status"]
            booking + mapOf(
                "classesId" to booking["classId"], "isCanceled" to (status == "Cancelled"), "isEnabled" to (status != "Cancelled"),
                "isStandby" to (status == "Standby"), "isDeleted" to false,
            )
        }
        "classes" -> list("classes").map { scheduled ->
            val bookings = list("classesBookings").filter { it.long("classId") == scheduled.id }
            scheduled + mapOf(
                "companyId" to find("clubs", scheduled.long("clubId") ?: 0)?.get("companyId"),
                "attendeesLimit" to scheduled["limit"], "attendeesCount" to bookings.count { it["status"] == "Booked" },
                "standbyCount" to bookings.count { it["status"] == "Standby" }, "isReservationRequired" to true, "isDeleted" to false,
            )
        }
        // The charges in the app's row shape: the amount to pay and the payment's status.
        "contractCharges" -> mine("contractCharges", call).map { charge ->
            charge + mapOf("type" to "Unknown", "toPay" to charge["amount"], "paymentStatus" to (if (charge["isPaid"] == true) "Succeed" else "ToPay"), "timestamp" to 1, "isDeleted" to (charge["isPaid"] == true))
        }
        // The personal training types in the app's row shape: the duration, and the company's first product where the seed names none.
        "torreRexTypes" -> list("torreRexTypes").map { type ->
            type + mapOf("timestamp" to 1, "isDeleted" to false, "duration" to type["durationInMinutes"],
                "productId" to (type["productId"] ?: list("products").firstOrNull { it["companyId"] == type["companyId"] }?.get("id")))
        }
        // The products in the app's row shape: on sale, with their price as the default gross price.
        "products" -> list("products").map { product ->
            product + mapOf("timestamp" to 1, "isDeleted" to false, "isAvailable" to true, "type" to (product["type"] ?: "Service"),
                "validityTrigger" to (product["validityTrigger"] ?: "Unknown"), "defaultPriceGross" to mapOf("value" to product["price"], "currencyIso" to product["currencyIso"]))
        }
        // The bought products in the app's row shape: the uses left as the quantity, and a purchase date where the seed has none.
        "accountProducts" -> mine("accountProducts", call).map { owned ->
            owned + mapOf("timestamp" to 1, "isDeleted" to false, "companyId" to find("products", owned.long("productId") ?: 0)?.get("companyId"),
                "purchaseDateUtc" to (owned["purchaseDateUtc"] ?: "2029-01-01T10:00:00Z"), "quantity" to mapOf("currentQuantity" to owned["remaining"], "initialQuantity" to (owned["initialQuantity"] ?: owned["remaining"])))
        }
        // The member card's code is the membership's number.
        "remoteAccounts" -> mine("remoteAccounts", call).map { it + ("businessNumber" to it["memberNumber"]) }
        "remoteAccountsContracts" -> mine("contracts", call).map { contract ->
            contract + mapOf("companyId" to find("remoteAccounts", contract.long("remoteAccountId") ?: 0)?.get("companyId"), "isDeleted" to false,
                // The app reads the contract's dates as zoned date-times.
                "startDate" to contract["startDate"]?.let { "${it}T00:00:00Z" }, "endDate" to contract["endDate"]?.let { "${it}T00:00:00Z" })
        }
        "whoIsInHomeClub" -> {
            val homeClubs = mine("remoteAccounts", call).filter { it["isSelected"] == true }.mapNotNull { it.long("homeClubId") }.toSet()
            list("entrances").filter { it["hasAccess"] == true && it.long("clubId") in homeClubs }
                .mapNotNull { it.long("accountId") }.distinct()
                .mapNotNull { find("accounts", it) }
                .map { mapOf("id" to it.id, "name" to "${it["firstName"]} ${it["lastName"]}") }
        }
        "torreRexBookings" -> mine("torreRexBookings", call).map { booking ->
            val start = LocalDateTime.parse(booking["startDateTime"] as String)
            val end = start.plusMinutes(booking.long("durationInMinutes") ?: 60)
            mapOf(
                "id" to booking.id, "timestamp" to 1, "companyId" to find("clubs", booking.long("clubId") ?: 0)?.get("companyId"),
                "clubId" to booking["clubId"], "trainerId" to booking["trainerId"], "torreRexTypeId" to booking["torreRexTypeId"],
                "startDate" to "${start}Z", "endDate" to "${end}Z", "isDeleted" to (booking["status"] == "Cancelled"),
            )
        }
        "classesVisits" -> {
            val rated = mine("classesRatings", call).mapNotNull { it.long("scheduledClassId") }.toSet()
            // The app's visit row is the class attended: its id is the scheduled class's, which it rates.
            mine("classesVisits", call).filter { it.long("scheduledClassId") !in rated }.map { it + ("id" to it["scheduledClassId"]) }
        }
        // The goals in the app's row shape (its target is the goal's type); an ended goal is gone from the member's data.
        "goals" -> mine("goals", call).map { goal ->
            mapOf(
                "id" to goal.id, "timestamp" to 1, "isDeleted" to (goal["status"] == "Ended"), "name" to goal["name"], "status" to goal["status"],
                "targetActivityGoal" to goal["type"], "goalTimePeriod" to "Weekly", "activityType" to (goal["activity"] ?: "Unknown"),
                "targetValue" to goal["target"], "startDate" to "${goal["startDate"]}T00:00:00Z",
                "endDate" to goal["endDate"]?.let { "${it}T00:00:00Z" }, "trackingServiceId" to goal["trackingServiceId"],
            )
        }
        // The timeline in the app's row shape: the type's enum name, the start date, the tracking service that recorded it.
        "timelineActivities" -> mine("timelineActivities", call).map { activity ->
            mapOf(
                "id" to activity.id, "timestamp" to 1, "isDeleted" to (activity["isDeleted"] == true), "activityType" to (activity["activityType"] as String).replaceFirstChar { it.uppercase() },
                "trackingServiceId" to activity["trackingServiceId"], "startDate" to activity["date"],
            )
        }
        // The services with their auth data (the stand-in's OAuth page); a service with no auth type is the club's own.
        "trackingServices" -> list("trackingServices").map { service ->
            mapOf(
                "id" to service.id, "timestamp" to 1, "isDeleted" to false, "type" to service["name"], "description" to service["name"],
                "color" to "#3366CC", "iconUrl" to "", "logoUrl" to "",
                "connectionDetails" to service["authType"]?.let { mapOf("authMethod" to it, "authUrl" to "${baseUrl}oauth/${service.id}/authorize", "redirectUrl" to "nortevan://integrations") },
            )
        }
        // Every connection of the account, a removed one marked deleted so that the app drops it.
        "trackingServicesConnections" -> mine("trackingServicesConnections", call).map { connection ->
            mapOf("id" to connection.id, "timestamp" to 1, "isDeleted" to (connection["isDeleted"] == true), "trackingServiceId" to connection["trackingServiceId"], "isConnected" to (connection["isDeleted"] != true))
        }
        "activitiesConfigurations" -> mine("activitiesConfigurations", call).map { configuration ->
            mapOf("id" to configuration.id, "timestamp" to 1, "isDeleted" to false, "trackingServiceActivityId" to configuration["activityTypeId"], "isTurnedOn" to (configuration["isEnabled"] == true))
        }
        "pushNotifications" -> {
            // The app keeps a home company's messages: those with no company go with the selected membership's.
            val homeCompany = mine("remoteAccounts", call).firstOrNull { it["isSelected"] == true }?.long("companyId")
            mine("pushNotifications", call).map {
                it + mapOf("subject" to it["title"], "content" to it["body"], "sentDate" to it["sentAt"],
                    "companyId" to (it["companyId"] ?: homeCompany), "timestamp" to 1L, "isDeleted" to false)
            }
        }
        else -> null
    }

    /** The account's settings record of [name] takes the fields sent, with a newer timestamp, so the next read serves them. */
    private fun storeSettings(call: Call, name: String) {
        val record = mine(name, call).firstOrNull() ?: add(name, mutableMapOf("accountId" to call.myId, "isDeleted" to false))
        record.putAll(call.body - "id" - "accountId")
        record["timestamp"] = (record.long("timestamp") ?: 0) + 1
    }

    private fun trackingService(call: Call): Entry =
        find("trackingServices", call.pathLong(0)) ?: throw ApiError(404, "InternalTrackingService", "No such tracking service")

    private fun connect(call: Call, service: Entry): Map<String, Any?> {
        val previous = list("trackingServicesConnections").firstOrNull { it.long("accountId") == call.myId && it.long("trackingServiceId") == service.id }
        previous?.remove("isDeleted")
        if (previous == null) {
            add("trackingServicesConnections", mutableMapOf("accountId" to call.myId, "trackingServiceId" to service.id))
        }
        return mapOf("isSuccess" to true)
    }

    private fun isBooked(slot: Entry) = list("torreRexBookings").any {
        it["status"] == "Booked" && it.long("trainerId") == slot.long("trainerId") && it["startDateTime"] == slot["startDateTime"]
    }

    /** The trainer's free slots at the club between the dates (inclusive), of the product when one is given. */
    private fun freeSlots(call: Call): List<Entry> {
        val from = LocalDate.parse(call.string("fromDate"))
        val to = LocalDate.parse(call.string("toDate"))
        val productId = call.longOrNull("productId")
        return list("trainerSlots").filter {
            val day = LocalDateTime.parse(it["startDateTime"] as String).toLocalDate()
            it.long("clubId") == call.long("clubId") && it.long("trainerId") == call.long("trainerId") &&
                !day.isBefore(from) && !day.isAfter(to) && (productId == null || it.long("productId") == productId) && !isBooked(it)
        }.map { slot -> slot.toMutableMap().apply { put("startDateTime", "${slot["startDateTime"]}Z") } } // the app reads zoned times
    }

    companion object {
        const val DEFAULT_SEED = "stubs/server/seed.json"

        /** Runs the stand-in until the process ends: args are the port (default 8080) and the seed file. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(File(args.getOrElse(1) { DEFAULT_SEED }))
            val port = server.start(args.getOrNull(0)?.toInt() ?: 8080)
            println("Stand-in server listening on http://127.0.0.1:$port/")
        }
    }
}
