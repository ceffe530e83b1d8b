// Stands in for the app's backend: one in-memory HTTP server (the JDK's com.sun.net.httpserver) doing each endpoint's work.
package unnamed

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Start it with [start]: it listens on a free loopback port and points the app's HTTP client at
 * itself through [HttpClient.BACKEND_PROPERTY]. Endpoints are keyed by path; the functions of
 * apps/sc_functions.php by function_id.
 */
class BackendServer : AutoCloseable {
    class Reply(val status: Int, val body: String)

    class Account(val id: Int, val name: String, val userName: String, val email: String, @Volatile var password: String)

    internal val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    internal val endpoints = ConcurrentHashMap<String, (Map<String, String>) -> Reply>()
    internal val functions = ConcurrentHashMap<String, (Map<String, String>) -> Reply>()
    internal val nextId = AtomicInteger(100)
    private val random = SecureRandom()

    val accounts = ConcurrentHashMap<Int, Account>()

    val canvasBackend = CanvasBackend(this)

    /** Mails sent, by address, oldest first. */
    val mails = ConcurrentHashMap<String, MutableList<String>>()

    /** The requests being served now. */
    val inFlight = AtomicInteger()

    /** The form fields of the last request. */
    @Volatile
    var lastForm: Map<String, String> = emptyMap()
        private set

    val baseUrl: String get() = "http://${server.address.hostString}:${server.address.port}"

    init {
        endpoints["/apps/sc_functions.php"] = { form ->
            functions[form["function_id"]]?.invoke(form) ?: json(400, buildJsonObject { put("error", "Unknown function_id.") })
        }
        endpoints["/PasswordRecovery.php"] = ::recoverPassword
        functions["46"] = ::register
        functions[SIGN_IN_FUNCTION_ID] = ::signIn
        functions["146"] = ::deleteAccount
        addSignageEndpoints()
        addCanvasEndpoints()
        addVenueEndpoints()
        addDiscoverEndpoints()
        server.createContext("/") { exchange ->
            inFlight.incrementAndGet()
            try {
                exchange.use { serve(it) }
            } finally {
                inFlight.decrementAndGet()
            }
        }
    }

    fun start(): BackendServer = apply {
        server.start()
        System.setProperty(HttpClient.BACKEND_PROPERTY, baseUrl)
    }

    override fun close() {
        System.clearProperty(HttpClient.BACKEND_PROPERTY)
        server.stop(0)
    }

    private fun serve(exchange: HttpExchange) {
        val text = listOfNotNull(exchange.requestURI.rawQuery, String(exchange.requestBody.readBytes())).joinToString("&")
        val form = text.split('&').filter { it.isNotEmpty() }.associate { pair ->
            val parts = pair.split('=', limit = 2).map { URLDecoder.decode(it, "UTF-8") }
            parts[0] to parts.getOrElse(1) { "" }
        }
        lastForm = form
        val reply = endpoints[exchange.requestURI.path]?.invoke(form)
            ?: json(404, buildJsonObject { put("error", "No such endpoint.") })
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    internal fun json(status: Int, body: JsonElement) = Reply(status, body.toString())

    internal fun findUser(name: String?) = accounts.values.firstOrNull { it.userName == name || it.email == name }

    private fun newPassword() = (1..10).map { "abcdefghjkmnpqrstuvwxyz23456789"[random.nextInt(31)] }.joinToString("")

    /** Mails the account a new password; an address without '@' and a dot after it can't be mailed. */
    private fun mailPassword(account: Account): Boolean {
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(account.email)) return false
        account.password = newPassword()
        mails.getOrPut(account.email) { CopyOnWriteArrayList() }.add("Your password: ${account.password}")
        return true
    }

    /** 46: a new account with a new id; a taken user name or e-mail answers user_id 0. Missing fields answer []. */
    private fun register(form: Map<String, String>): Reply {
        val name = form["name"].orEmpty()
        val userName = form["user_name"].orEmpty()
        val email = form["email"].orEmpty()
        if (name.isBlank() || userName.isBlank()) return json(200, buildJsonArray {})
        if (findUser(userName) != null || findUser(email) != null) {
            return json(200, buildJsonArray { add(buildJsonObject { put("user_id", "0") }) })
        }
        val account = Account(nextId.incrementAndGet(), name, userName, email, newPassword())
        accounts[account.id] = account
        val sent = mailPassword(account)
        return json(200, buildJsonArray {
            add(buildJsonObject { put("user_id", account.id.toString()); put("registration_mail_sent", sent) })
        })
    }

    private fun signIn(form: Map<String, String>): Reply {
        val account = findUser(form["user_name"])?.takeIf { it.password == form["password"] }
            ?: return json(200, buildJsonObject { put("user_id", "0"); put("message", "Wrong user name or password.") })
        return json(200, buildJsonObject {
            put("user_id", account.id.toString()); put("email", account.email); put("name", account.name)
        })
    }

    /** 146: deletes the account with this id and user name. */
    private fun deleteAccount(form: Map<String, String>): Reply {
        val account = accounts[form["userid"]?.toIntOrNull()]?.takeIf { findUser(form["user_name"]) === it }
            ?: return json(200, buildJsonObject { put("deleted", false); put("message", "No such account.") })
        accounts.remove(account.id)
        return json(200, buildJsonObject { put("deleted", true); put("user_id", account.id.toString()) })
    }

    /** A known e-mail gets a new password by mail; an unknown one answers 404. */
    private fun recoverPassword(form: Map<String, String>): Reply {
        val account = findUser(form["email"])?.takeIf { it.email == form["email"] }
            ?: return json(404, buildJsonObject { put("success", false); put("message", "No account uses this e-mail address.") })
        mailPassword(account)
        return json(200, buildJsonObject { put("success", true) })
    }
}
