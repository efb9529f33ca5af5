// Stands in for the airline's backend (its middleware API and CMS), which can't be had here: an HTTP
// server on this machine's loopback interface. Its routes are read from the app's own Retrofit
// interfaces (method, path, body and answer types), and each answer is one of the app's DTO types
// written with the Gson configuration the app's network code registers.
package backend

import api.dto.ErrorResponse2
import api.dto.TranslatableString
import app.gson.BigDecimalAdapter
import app.gson.GsonConfig
import app.gson.GsonConfigWithFourArgs
import app.gson.LocalDateAdapter
import app.gson.LocalDateTimeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KFunction
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT

/** An error answer: the body the app's ServiceError2 reads, sent with an HTTP error status. */
class BackendError(
    val code: String,
    val messageKey: String,
    vararg val values: String,
    val status: Int = 400,
    val updateUrl: String? = null,
    val appVersion: String? = null,
) : RuntimeException("$code $messageKey")

/** Thrown by a handler whose answer is a redirect to [location] (a web page's form, such as the bank's 3-D Secure page). */
class BackendRedirect(val location: String) : RuntimeException(location)

/** One request as a handler sees it: its body (parsed to the API method's @Body type), path, query and headers. */
class BackendCall(
    val method: String,
    val path: String,
    private val pathParams: Map<String, String>,
    private val queryParams: Map<String, String>,
    private val formFields: Map<String, String>,
    private val headers: Map<String, String>,
    val rawBody: String,
    val parsedBody: Any?,
) {
    fun path(name: String): String = pathParams[name] ?: throw Errors.invalid(name)
    fun query(name: String): String? = queryParams[name]?.takeIf { it.isNotEmpty() }
    fun field(name: String): String? = formFields[name]
    fun header(name: String): String? = headers[name.lowercase()]?.takeIf { it.isNotEmpty() }

    /** The member session the X-FF-TOKEN header names, if any. */
    val token: String? get() = header("X-FF-TOKEN")
    val language: String get() = header("Accept-Language")?.take(2)?.lowercase() ?: "en"

    @Suppress("UNCHECKED_CAST")
    fun <T> body(): T = parsedBody as T? ?: throw Errors.invalid("body")
}

class BackendServer internal constructor(val data: BackendData, val state: BackendState) {

    /** The app's own Gson set-up for its API (BigDecimal, LocalDate and LocalDateTime adapters). */
    val gson: Gson = GsonConfigWithFourArgs.provideGsonConfigFull(
        GsonConfig(), GsonBuilder(), BigDecimalAdapter(), LocalDateTimeAdapter(), LocalDateAdapter()
    ).create()

    private class Route(
        val method: String,
        val template: String,
        val bodyType: Type?,
        val handler: BackendCall.() -> Any?,
    ) {
        val names = Regex("\\{(\\w+)\\}").findAll(template).map { it.groupValues[1] }.toList()
        val regex = Regex("^" + template.split(Regex("\\{\\w+\\}")).joinToString("([^/]+)") { Regex.escape(it) } + "/?$")
        val literal get() = names.isEmpty()
    }

    private val routes = mutableListOf<Route>()

    private var http: HttpServer? = null

    /** Whether the call being answered asks for its prices in points (its body's "ffRedemption"). */
    var pointsAsked = false
        private set

    val port: Int get() = http?.address?.port ?: error("the backend stand-in is not running")

    /** The address the app's MW endpoint setting takes. */
    val mwUrl: String get() = "http://localhost:$port/"

    /** The CMS endpoint: its own path, which the app's CMS interceptor puts before each call. */
    val cmsUrl: String get() = "http://localhost:$port/cms/"

    val manageBookingUrl: String get() = "http://localhost:$port/manage-booking/"

    /** The address the BKM wallet SDK's endpoint setting takes (PrefsUtil). */
    val bkmUrl: String get() = "http://localhost:$port$BKM_PREFIX/"

    /** The address the messaging SDK's Builder takes (withUrl) to reach its own backend's stand-in. */
    val appConnectUrl: String get() = "http://localhost:$port${AppConnectRoutes.PREFIX}/"

    /** The messaging SDK's backend: what it keeps of the SDK's calls. */
    internal val appConnect = AppConnectRoutes(this)

    init {
        StartRoutes(this).register()
        FlightRoutes(this).register()
        BookingRoutes(this).register()
        PaymentRoutes(this).register()
        SsrRoutes(this).register()
        CheckinRoutes(this).register()
        MemberRoutes(this).register()
        LoyaltyRoutes(this).register()
        CampaignRoutes(this).register()
        FeedbackRoutes(this).register()
        ManageBookingRoutes(this).register()
        GiftCardRoutes(this).register()
        OfferRoutes(this).register()
        BkmRoutes(this).register()
        appConnect.register()
    }

    fun start(): BackendServer {
        if (http != null) return this
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            executor = Executors.newCachedThreadPool { runnable ->
                Thread(runnable, "backend-stand-in").apply { isDaemon = true }
            }
            createContext("/") { exchange -> serve(exchange) }
            start()
        }
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    // region Route registration

    /**
     * Serves one method of one of the app's Retrofit interfaces: its HTTP method, path and body type
     * are read from the interface's annotations, and [handler]'s answer has the method's answer type.
     * A null answer is an empty body (the Call<Void> methods).
     */
    fun <R> on(function: KFunction<Call<R>>, handler: BackendCall.() -> R?) {
        val api = ((function as CallableReference).owner as ClassBasedDeclarationContainer).jClass
        val method = api.methods.first { it.name == function.name && endpointOf(it) != null }
        val (verb, path) = endpointOf(method)!!
        val bodyIndex = method.parameterAnnotations.indexOfFirst { annotations -> annotations.any { it is Body } }
        val bodyType = if (bodyIndex >= 0) method.genericParameterTypes[bodyIndex] else null
        route(verb, path, bodyType, handler)
    }

    /**
     * Serves a path of an interface that is not in the build yet, with its body type given here.
     */
    fun route(method: String, path: String, bodyType: Type?, handler: BackendCall.() -> Any?) {
        val template = if (path.startsWith("/")) path else "/$path"
        if (routes.none { it.method == method && it.template == template }) {
            routes += Route(method, template, bodyType, handler)
        }
    }

    private fun endpointOf(method: Method): Pair<String, String>? {
        method.getAnnotation(HTTP::class.java)?.let { return it.method to it.path }
        method.getAnnotation(GET::class.java)?.let { return "GET" to it.value }
        method.getAnnotation(POST::class.java)?.let { return "POST" to it.value }
        method.getAnnotation(PUT::class.java)?.let { return "PUT" to it.value }
        method.getAnnotation(DELETE::class.java)?.let { return "DELETE" to it.value }
        return null
    }

    // endregion

    // region Serving

    private fun serve(exchange: HttpExchange) {
        val (status, body) = try {
            200 to answer(exchange)
        } catch (redirect: BackendRedirect) {
            exchange.responseHeaders.add("Location", redirect.location)
            302 to null
        } catch (error: BackendError) {
            error.status to errorBody(error)
        } catch (error: JsonParseException) {
            400 to errorBody(Errors.invalid("body"))
        } catch (error: RuntimeException) {
            500 to errorBody(BackendError(Errors.TECHNICAL, "backend_error_technical_message", status = 500))
        }
        exchange.use {
            val bytes = body?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)
            if (body != null) it.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            // A zero-length answer is sent with length -1, which the JDK server writes as no body.
            it.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) it.responseBody.write(bytes)
        }
    }

    private fun answer(exchange: HttpExchange): String? {
        val path = normalize(exchange.requestURI.rawPath)
        val method = exchange.requestMethod.uppercase()
        val headers = exchange.requestHeaders.entries.associate { (name, values) -> name.lowercase() to values.firstOrNull().orEmpty() }
        val gzipped = headers["content-encoding"].equals("gzip", ignoreCase = true)
        val rawBody = (if (gzipped) GZIPInputStream(exchange.requestBody) else exchange.requestBody).readBytes().toString(Charsets.UTF_8)
        val candidates = routes.filter { it.regex.matches(path) }
        if (candidates.isEmpty()) throw BackendError(Errors.NOT_FOUND, "backend_error_notFound_message", path, status = 404)
        val route = candidates.filter { it.method == method }.let { same -> same.firstOrNull { it.literal } ?: same.firstOrNull() }
            ?: throw BackendError(Errors.INVALID_REQUEST, "backend_error_invalidRequest_message", method, status = 405)
        checkVersion(headers["x-version"])
        val match = route.regex.find(path)!!
        val pathParams = route.names.zip(match.groupValues.drop(1).map { decode(it) }).toMap()
        val isForm = headers["content-type"].orEmpty().startsWith("application/x-www-form-urlencoded")
        val parsed = if (route.bodyType != null && rawBody.isNotBlank() && !isForm) gson.fromJson<Any>(rawBody, route.bodyType) else null
        val call = BackendCall(
            method, path, pathParams, parseQuery(exchange.requestURI.rawQuery),
            if (isForm) parseQuery(rawBody) else emptyMap(), headers, rawBody, parsed,
        )
        state.record(method, path, headers)
        val result = synchronized(state) {
            pointsAsked = (parsed?.let(::tree) as? JsonObject)?.get("ffRedemption")?.let { it.isJsonPrimitive && it.asBoolean } == true
            route.handler(call)
        }
        return result?.let { gson.toJson(it) }
    }

    /**
     * The CMS calls reach the server as /cms/ followed by the whole address the app first built
     * (its CMS interceptor strips only a port-less host), so everything up to that embedded host
     * is dropped.
     */
    private fun normalize(rawPath: String): String {
        var path = rawPath.replace(Regex("^.*/https?:/+[^/]+"), "")
        if (path.startsWith("/cms/")) path = path.removePrefix("/cms")
        return path.ifEmpty { "/" }
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&')
        .filter { it.isNotEmpty() }
        .associate { pair -> decode(pair.substringBefore('=')) to decode(pair.substringAfter('=', "")) }

    private fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")

    /** An app older than the data file's minimum version gets the forced-update answer. */
    private fun checkVersion(version: String?) {
        val minimum = data.config.minimumAppVersion
        if (version.isNullOrEmpty() || minimum.isEmpty()) return
        if (compareVersions(version, minimum) < 0) {
            throw BackendError(
                Errors.FORCE_UPDATE, "backend_error_forceUpdate_message", minimum,
                updateUrl = data.config.updateUrl, appVersion = minimum,
            )
        }
    }

    private fun errorBody(error: BackendError): String = gson.toJson(
        ErrorResponse2(
            title = TranslatableString(error.messageKey.replace(Regex("_message$"), "_title"), emptyList()),
            message = TranslatableString(error.messageKey, error.values.toList()),
            code = error.code,
            updateUrl = error.updateUrl,
            appVersion = error.appVersion,
        )
    )

    // endregion

    // region Building answers

    /**
     * An instance of one of the app's DTO types from its JSON field names; a name the type does not
     * declare is a fault of the stand-in and throws. Values may be DTOs, maps, lists or plain values.
     */
    fun <T> dto(type: Class<T>, vararg fields: Pair<String, Any?>): T {
        val known = fieldNames(type)
        val tree = JsonObject()
        for ((name, value) in fields) {
            require(name in known) { "${type.simpleName} has no field $name" }
            if (value != null) tree.add(name, tree(value))
        }
        return gson.fromJson(tree, type)
    }

    inline fun <reified T> dto(vararg fields: Pair<String, Any?>): T = dto(T::class.java, *fields)

    fun tree(value: Any): JsonElement = gson.toJsonTree(value)

    /** A member of the request body that its DTO keeps private (the app only writes those), read from the JSON. */
    fun <T> BackendCall.member(name: String, type: Class<T>): T? =
        gson.fromJson(rawBody, JsonObject::class.java)?.get(name)?.takeUnless { it.isJsonNull }?.let { gson.fromJson(it, type) }

    private val fieldNameCache = HashMap<Class<*>, Set<String>>()

    private fun fieldNames(type: Class<*>): Set<String> = fieldNameCache.getOrPut(type) {
        generateSequence<Class<*>>(type) { it.superclass }.flatMap { it.declaredFields.asSequence() }
            .map { it.getAnnotation(SerializedName::class.java)?.value ?: it.name }
            .toSet()
    }

    // endregion

    companion object {
        const val BKM_PREFIX = "/bkm"

        fun compareVersions(a: String, b: String): Int {
            val left = a.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
            val right = b.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(left.size, right.size)) {
                val difference = left.getOrElse(i) { 0 } - right.getOrElse(i) { 0 }
                if (difference != 0) return difference
            }
            return 0
        }
    }
}
