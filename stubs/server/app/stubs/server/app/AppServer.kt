/*
 * Stand-in for the app's server and its sign-in server: one local HTTP server (JDK
 * com.sun.net.httpserver, 127.0.0.1 only) that serves every endpoint the data layer calls from
 * in-memory data it filters and keeps. Sign-in is a plain stand-in issuing random tokens with an
 * expiry for the V1 and V2 token and logout endpoints.
 */
package stubs.server.app

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import server.loyalty.Members

class AppServer(val port: Int) : java.io.Closeable {

    class HttpError(val status: Int, val code: String, message: String) : Exception(message)

    private class Request(val exchange: HttpExchange, val parts: List<String>, val query: Map<String, String>) {
        val method: String get() = exchange.requestMethod
        val body: ByteArray by lazy { exchange.requestBody.readBytes() }
        fun header(name: String): String = exchange.requestHeaders.getFirst(name).orEmpty()
        fun json(): JsonObject = Gson().fromJson(String(body, Charsets.UTF_8), JsonObject::class.java)
        fun form(): Map<String, String> = parseQuery(String(body, Charsets.UTF_8))
    }

    private class Session(val user: String, val accessToken: String, val refreshToken: String,
                          val accessExpiry: Long, val refreshExpiry: Long)

    data class Floor(val floorCode: Int, val floorName: String, val mapId: String, val hasCashier: Boolean)
    data class Store(val storeCode: String, val kanjiName: String, val kanaName: String, val region: String,
                     val latitude: Double, val longitude: Double, val radius: Float, val isBeaconEnable: Boolean,
                     val floors: List<Floor>)
    data class Category(val categoryId: String, val categoryName: String, val subCategory: String, val floorCode: Int)
    data class Help(val helpId: String, val user: String, val storeCode: String, val categoryIds: List<String>,
                    val waitingAreaCategoryId: String, var status: String)
    /** categoryTag is the grid a category shows in: VIRTUAL (my appliances) or MANUAL (manual registration). */
    data class ProductCategory(val categoryId: String, val categoryName: String, val categoryCode: String,
                               val productType: String, val isCouponAvailable: Boolean, val categoryTag: String,
                               val subCategories: List<String> = emptyList(), val isImageMandatory: Boolean = false)
    data class Image(val imageId: String, val user: String, val userProductId: String, val fieldId: String,
                     val sectionId: Int, val imageType: String, val bytes: ByteArray)
    data class Product(val productId: String, val user: String, val categoryId: String,
                       val fields: MutableMap<String, String>, val dimensions: MutableMap<Int, JsonObject>,
                       val createdAt: String, var deleted: Boolean = false)

    /** Token lifetimes in minutes, as the token answers state them. */
    @Volatile var accessTokenMinutes = 30
    @Volatile var refreshTokenMinutes = 60

    /** Sign-in accounts: login id to password, the loyalty site's members (stubs/server/loyalty/Members.kt). */
    val users = Members.passwords
    private val sessions = ConcurrentHashMap<String, Session>()
    val tokenRequests = CopyOnWriteArrayList<String>()

    /** Floor map ids are the positioning service's map ids (32 hex digits). */
    val stores = CopyOnWriteArrayList(listOf(
        Store("S001", "Shinjuku Store", "shinjuku", "Tokyo", 35.6896, 139.7006, 120f, true,
            listOf(Floor(1, "1F", "50010000000000000000000000000001", true), Floor(2, "2F", "50010000000000000000000000000002", false))),
        Store("S002", "Ikebukuro Store", "ikebukuro", "Tokyo", 35.7295, 139.7109, 100f, true,
            listOf(Floor(1, "1F", "50020000000000000000000000000001", true))),
        Store("S003", "Umeda Store", "umeda", "Osaka", 34.7025, 135.4959, 150f, false,
            listOf(Floor(1, "B1F", "50030000000000000000000000000001", true)))
    ))
    val storeCategories = ConcurrentHashMap(mapOf(
        "S001" to listOf(Category("C01", "Televisions", "Large screens", 1), Category("C02", "Refrigerators", "Kitchen", 2)),
        "S002" to listOf(Category("C01", "Televisions", "Large screens", 1), Category("C03", "Cameras", "Digital", 1)),
        "S003" to listOf(Category("C04", "Washing machines", "Laundry", 1))
    ))
    val auditLog = CopyOnWriteArrayList<JsonObject>()
    /** Stores each user has open business with (help, cart, order), cleared by clear-past. */
    val userStores = ConcurrentHashMap<String, MutableSet<String>>()

    val helpCategories = listOf(
        mapOf("categoryId" to "H01", "categoryName" to "Product questions", "hasSurvey" to true),
        mapOf("categoryId" to "H02", "categoryName" to "Delivery and installation", "hasSurvey" to false),
        mapOf("categoryId" to "H03", "categoryName" to "Repairs", "hasSurvey" to true)
    )
    val helps = CopyOnWriteArrayList<Help>()
    /** Survey answers as sent (help, category, chosen option per question), each with its user. */
    val surveys = CopyOnWriteArrayList<JsonObject>()

    val productCategories = listOf(
        ProductCategory("PC01", "Television", "TV", "DALRONIX_PRODUCT", true, "VIRTUAL"),
        ProductCategory("PC02", "Refrigerator", "FRIDGE", "DALRONIX_PRODUCT", true, "VIRTUAL", isImageMandatory = true),
        ProductCategory("PC03", "Air conditioner", "AIRCON", "OUTSIDE_PRODUCT", false, "MANUAL"),
        ProductCategory("PC04", "Washing machine", "WASHER", "NO_PRODUCT", false, "MANUAL", listOf("Drum", "Top loading"))
    )
    val products = CopyOnWriteArrayList<Product>()
    val images = ConcurrentHashMap<String, Image>()
    /** Users whose purchased history has been seen, and whose virtual home has been opened. */
    val purchasedHistorySeen: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val virtualHomeSeen: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Names of the files served, in order. */
    val fileRequests = CopyOnWriteArrayList<String>()

    val appConfiguration = ConcurrentHashMap<String, Any>(mapOf(
        "orderOffsetTime" to 10, "orderReadyNotificationTitle" to "Order ready",
        "orderReadyNotificationMessage" to "Your order is ready at the counter",
        "storeStartTimeUTC" to "01:00:00", "storeEndTimeUTC" to "11:00:00", "testStoreCode" to "S003"
    ))
    /** Registered devices: device id to user. */
    val devices = ConcurrentHashMap<String, String>()
    val productVariants = listOf(
        mapOf("productId" to "P100-BK", "janCode" to "4900000000011", "title" to "LED TV 50 inch",
            "description" to "4K television", "model" to "TV-50", "colorCode" to "BLACK", "price" to 98000,
            "imagesLg" to emptyList<String>(), "imagesMd" to emptyList<String>(), "imagesSm" to emptyList<String>(),
            "stores" to listOf("S001", "S002")),
        mapOf("productId" to "P100-WH", "janCode" to "4900000000011", "title" to "LED TV 50 inch",
            "description" to "4K television", "model" to "TV-50", "colorCode" to "WHITE", "price" to 99000,
            "imagesLg" to emptyList<String>(), "imagesMd" to emptyList<String>(), "imagesSm" to emptyList<String>(),
            "stores" to listOf("S001"))
    )
    /** Cart lines per user, and the orders placed from them (Orders.kt). */
    val carts = ConcurrentHashMap<String, MutableList<Map<String, Any>>>()
    val orders = Orders(this)

    private fun cartRoutes(r: Request, user: String): Any? {
        val cart = carts.getOrPut(user) { CopyOnWriteArrayList() }
        if (r.method != "POST") return data(cart.map { orders.cartLine(it) })
        val body = r.json()
        val productId = body["productId"].asString
        val storeCode = body["storeCode"].asString
        val quantity = body["quantity"].asInt
        if (productVariants.none { it["productId"] == productId && storeCode in (it["stores"] as List<*>) }) notFound()
        if (quantity !in 1..99) throw HttpError(400, "E_QUANTITY", "Quantity must be 1 to 99")
        if (cart.any { it["storeCode"] != storeCode }) throw HttpError(409, "E_CART_STORE", "Cart holds another store")
        val old = cart.firstOrNull { it["productId"] == productId }
        if (old != null) cart.remove(old)
        cart.add(mapOf("productId" to productId, "storeCode" to storeCode,
            "quantity" to quantity + ((old?.get("quantity") as Int?) ?: 0)))
        userStores.getOrPut(user) { ConcurrentHashMap.newKeySet() }.add(storeCode)
        return emptyMap<String, Any>()
    }

    private val gson = Gson()
    private var server: HttpServer? = null
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(): AppServer {
        val httpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        httpServer.createContext("/") { exchange -> handle(exchange) }
        httpServer.start()
        server = httpServer
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    override fun close() = stop()

    private fun handle(exchange: HttpExchange) {
        try {
            val uri = exchange.requestURI
            val parts = uri.rawPath.split("/").filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
            val request = Request(exchange, parts, parseQuery(uri.rawQuery.orEmpty()))
            val result = route(request)
            if (result == null) respond(exchange, 204, null) else respond(exchange, 200, gson.toJson(result))
        } catch (e: Handled) {
            // The response was written by the route itself.
        } catch (e: HttpError) {
            respond(exchange, e.status, gson.toJson(mapOf("error" to mapOf("code" to e.code, "message" to e.message))))
        } catch (e: Exception) {
            respond(exchange, 400, gson.toJson(mapOf("error" to mapOf("code" to "BAD_REQUEST", "message" to e.toString()))))
        } finally {
            exchange.close()
        }
    }

    private fun respond(exchange: HttpExchange, status: Int, body: String?) {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1)
            return
        }
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(r: Request): Any? {
        val p = r.parts
        if (p.size == 3 && p[0] == "auth") {
            return when (p[2]) {
                "token" -> token(r, v2 = p[1] == "v2")
                "logout" -> logout(r, v2 = p[1] == "v2")
                else -> notFound()
            }
        }
        if (p.size == 2 && p[0] == "files" && r.method == "GET") {
            val bytes = images[p[1]]?.bytes ?: placeholder(p[1]) ?: notFound()
            fileRequests.add(p[1])
            r.exchange.responseHeaders.add("Content-Type", if (images.containsKey(p[1])) "image/jpeg" else "image/png")
            r.exchange.sendResponseHeaders(200, bytes.size.toLong())
            r.exchange.responseBody.write(bytes)
            throw Handled()
        }
        if (p.size < 3 || p[0] != "api" || p[1] != "v1") notFound()
        val user = authorize(r)
        val path = p.drop(2)
        return when (path[0]) {
            "stores" -> storeRoutes(r, user, path)
            "regions" -> data(stores.map { it.region }.distinct())
            "categories" -> categoryRoutes(r, path)
            "help" -> helpRoutes(r, user, path)
            "surveys" -> if (r.method == "POST") data(r.json().also { it.addProperty("user", user); surveys.add(it) }) else notFound()
            "user-products" -> userProductRoutes(r, user, path)
            "app-config" -> data(appConfiguration)
            "devices" -> {
                if (path.size != 2) notFound()
                if (r.method == "DELETE") devices.remove(path[1]) ?: notFound() else devices[path[1]] = user
                emptyMap<String, Any>()
            }
            "users" -> if (path == listOf("users", "me")) data(mapOf("userId" to user, "name" to user,
                "email" to "$user@example.com", "contactNumber" to "")) else notFound()
            "products" -> if (path == listOf("products", "variants")) data(productVariants.filter {
                it["janCode"] == r.query["janCode"] && r.query["storeCode"] in (it["stores"] as List<*>)
            }.map { it - "stores" }) else notFound()
            "cart" -> cartRoutes(r, user)
            "orders" -> orders.route(r.method == "POST", path, user)
            else -> notFound()
        }
    }

    private class Handled : RuntimeException()

    /**
     * A plain picture for a store floor map, a category icon or the virtual home, which the
     * server has no art for: one solid colour per name, maps square at their stated resolution.
     */
    private fun placeholder(name: String): ByteArray? {
        val size = when {
            stores.any { s -> s.floors.any { it.mapId == name } } -> MAP_SIZE
            name == "virtual-home" -> 540
            productCategories.any { it.categoryCode == name } -> 96
            else -> return null
        }
        val image = java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = java.awt.Color.getHSBColor((name.hashCode() and 0xff) / 255f, 0.35f, 0.9f)
        graphics.fillRect(0, 0, size, size)
        graphics.dispose()
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun notFound(): Nothing = throw HttpError(404, "NOT_FOUND", "No such resource")

    private fun data(value: Any?) = mapOf("data" to value)

    // ---- sign-in ----

    private fun sha1(text: String) = MessageDigest.getInstance("SHA-1")
        .digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    private fun token(r: Request, v2: Boolean): Any {
        val form = r.form()
        val refresh = if (v2) form["refreshToken"] else form["refresh_token"].takeIf { form["grant_type"] == "refresh_token" }
        tokenRequests.add(if (refresh != null) "refresh" else "password")
        val user = if (refresh != null) {
            val old = sessions.values.firstOrNull { it.refreshToken == refresh }
            if (old == null || old.refreshExpiry < System.currentTimeMillis()) {
                throw HttpError(401, "invalid_grant", "Refresh token is not valid")
            }
            sessions.remove(old.accessToken)
            old.user
        } else {
            val login = (if (v2) form["loginId"] else form["username"]).orEmpty()
            val hash = (if (v2) form["passwordHash"] else form["password"]).orEmpty()
            val password = users[login]
            if (password == null || sha1(password) != hash) {
                throw HttpError(401, "invalid_grant", "Invalid user credentials")
            }
            login
        }
        val now = System.currentTimeMillis()
        // Access tokens have a JWT's three dot-separated parts, as the positioning SDK checks.
        val session = Session(user, List(3) { UUID.randomUUID() }.joinToString("."), UUID.randomUUID().toString(),
            now + accessTokenMinutes * 60_000L, now + refreshTokenMinutes * 60_000L)
        sessions[session.accessToken] = session
        return mapOf(
            "access_token" to session.accessToken, "expires_in" to accessTokenMinutes,
            "refresh_token" to session.refreshToken, "refresh_expires_in" to refreshTokenMinutes
        )
    }

    private fun logout(r: Request, v2: Boolean): Any? {
        val form = r.form()
        val refresh = if (v2) form["refreshToken"] else form["refresh_token"]
        val session = sessions.values.firstOrNull { it.refreshToken == refresh }
            ?: throw HttpError(400, "invalid_grant", "Unknown session")
        sessions.remove(session.accessToken)
        return null
    }

    /** The user a live access token belongs to. */
    fun userOf(accessToken: String): String? =
        sessions[accessToken]?.takeIf { it.accessExpiry > System.currentTimeMillis() }?.user

    private fun authorize(r: Request): String {
        val token = r.header("Authorization").removePrefix("Bearer ").trim()
        return userOf(token) ?: throw HttpError(401, "UNAUTHORIZED", "Access token missing or expired")
    }

    // ---- stores ----

    private fun storeJson(s: Store) = mapOf(
        "id" to s.storeCode, "storeCode" to s.storeCode, "kanjiName" to s.kanjiName, "juusho" to s.region,
        "latitude" to s.latitude, "longitude" to s.longitude, "radius" to s.radius, "version" to 1,
        "isBeaconEnable" to s.isBeaconEnable, "isActive" to true,
        "floors" to s.floors.map {
            mapOf("floorCode" to it.floorCode, "floorName" to it.floorName, "mapId" to it.mapId,
                "mapUrl" to "${baseUrl}files/${it.mapId}", "mapUrlResX" to MAP_SIZE, "mapUrlResY" to MAP_SIZE,
                "repairUrl" to "", "hasCashier" to it.hasCashier)
        }
    )

    private fun storeRegionJson(s: Store) =
        mapOf("kanjiName" to s.kanjiName, "kanaName" to s.kanaName, "storeCode" to s.storeCode, "regionName" to s.region)

    private fun storeOf(code: String) = stores.firstOrNull { it.storeCode == code } ?: notFound()

    private fun storeRoutes(r: Request, user: String, path: List<String>): Any? = when {
        path.size == 1 -> {
            val code = r.query["storeCode"]
            val mapId = r.query["mapId"]
            data(stores.filter { s ->
                (code == null || s.storeCode == code) && (mapId == null || s.floors.any { it.mapId == mapId })
            }.map { storeJson(it) })
        }
        path.size == 2 && path[1] == "region" ->
            data(stores.filter { it.region == r.query["regionName"] }.map { storeRegionJson(it) })
        path.size == 2 && path[1] == "search" -> {
            val keyword = r.query["keyword"].orEmpty().lowercase()
            data(stores.filter {
                keyword.isNotEmpty() && (it.kanjiName.lowercase().contains(keyword) ||
                    it.kanaName.contains(keyword) || it.storeCode.lowercase() == keyword)
            }.map { storeRegionJson(it) })
        }
        path.size == 2 && path[1] == "config" -> data(stores.map { s ->
            mapOf("storeCode" to s.storeCode, "latitude" to s.latitude, "longitude" to s.longitude,
                "radius" to s.radius, "isBeaconEnable" to s.isBeaconEnable, "kanjiName" to s.kanjiName,
                "floors" to s.floors.map { mapOf("floorCode" to it.floorCode, "mapId" to it.mapId) })
        })
        path.size == 2 && path[1] == "clear-past" && r.method == "POST" -> {
            val keep = r.header("X-Store-Code")
            userStores[user]?.retainAll(setOf(keep))
            carts[user]?.removeIf { it["storeCode"] != keep }
            helps.filter { it.user == user && it.storeCode != keep && it.status in setOf("WAITING", "CALLED") }
                .forEach { it.status = "CANCELLED" }
            emptyMap<String, Any>()
        }
        path.size == 3 && path[2] == "categories" -> data(
            storeCategories[storeOf(path[1]).storeCode].orEmpty()
                .map { mapOf("categoryId" to it.categoryId, "categoryName" to it.categoryName, "floorCode" to it.floorCode) }
        )
        path.size == 3 && path[2] == "beacons" -> {
            val store = storeOf(path[1])
            data(if (!store.isBeaconEnable) emptyList() else store.floors.mapIndexed { i, f ->
                mapOf("uuid" to "00000000-0000-0000-0000-${store.storeCode.padStart(12, '0')}", "major" to f.floorCode,
                    "minor" to i + 1, "floorCode" to f.floorCode, "x" to 10.0 * (i + 1), "y" to 5.0)
            })
        }
        else -> notFound()
    }

    private fun categoryRoutes(r: Request, path: List<String>): Any? = when {
        path == listOf("categories", "search") -> {
            val keyword = r.query["keyword"].orEmpty().lowercase()
            data(storeCategories[r.header("X-Store-Code")].orEmpty()
                .filter { keyword.isNotEmpty() && (it.categoryName.lowercase().contains(keyword) || it.subCategory.lowercase().contains(keyword)) }
                .map { mapOf("categoryId" to it.categoryId, "categoryName" to it.categoryName, "subCategory" to it.subCategory) })
        }
        path == listOf("categories", "search", "audit-log") && r.method == "POST" -> {
            auditLog.add(r.json())
            emptyMap<String, Any>()
        }
        else -> notFound()
    }

    // ---- help ----

    private fun helpRoutes(r: Request, user: String, path: List<String>): Any? = when {
        path.size == 1 && r.method == "POST" -> {
            val body = r.json()
            val storeCode = r.header("X-Store-Code")
            storeOf(storeCode)
            val ids = body.getAsJsonArray("categories").map { it.asJsonObject["categoryId"].asString }
            if (ids.isEmpty() || ids.any { id -> helpCategories.none { it["categoryId"] == id } }) {
                throw HttpError(400, "E_HELP_CATEGORY", "Unknown help category")
            }
            helps.add(Help(UUID.randomUUID().toString(), user, storeCode, ids,
                body["waitingAreaCategoryId"]?.asString.orEmpty(), "WAITING"))
            userStores.getOrPut(user) { ConcurrentHashMap.newKeySet() }.add(storeCode)
            emptyMap<String, Any>()
        }
        path.size == 2 && path[1] == "last" -> data(helps.lastOrNull { it.user == user }?.let {
            mapOf("helpId" to it.helpId, "status" to it.status, "waitingAreaCategoryId" to it.waitingAreaCategoryId,
                "storeCode" to it.storeCode,
                "hasSurvey" to it.categoryIds.any { id -> helpCategories.any { c -> c["categoryId"] == id && c["hasSurvey"] == true } })
        })
        path.size == 2 && path[1] == "categories" -> {
            val helpId = r.query["helpId"].orEmpty()
            val chosen = helps.firstOrNull { it.helpId == helpId && it.user == user }?.categoryIds
            data(helpCategories.filter { chosen == null || it["categoryId"] in chosen })
        }
        path.size == 3 && path[2] == "status" && r.method == "PUT" -> {
            val help = helps.firstOrNull { it.helpId == path[1] && it.user == user } ?: notFound()
            help.status = r.json()["status"].asString
            emptyMap<String, Any>()
        }
        else -> notFound()
    }

    // ---- user products ----

    private fun userProductRoutes(r: Request, user: String, path: List<String>): Any? {
        val sub = path.drop(1)
        return when {
            sub.isEmpty() && r.method == "POST" -> saveProduct(user, r.json())
            sub.isEmpty() && r.method == "DELETE" -> {
                val product = products.firstOrNull { it.productId == r.query["productId"] && it.user == user && !it.deleted }
                    ?: notFound()
                product.deleted = true
                images.values.removeIf { it.userProductId == product.productId }
                emptyMap<String, Any>()
            }
            sub == listOf("form") -> form(user, r.query["userProductId"].orEmpty(), r.query["categoryId"].orEmpty())
            sub == listOf("images") && r.method == "POST" -> uploadImage(r, user)
            sub.size == 2 && sub[0] == "images" && r.method == "DELETE" -> {
                val image = images[sub[1]]?.takeIf { it.user == user } ?: notFound()
                images.remove(image.imageId)
                emptyMap<String, Any>()
            }
            sub == listOf("categories") -> {
                val tag = r.query["categoryTag"].orEmpty()
                val owned = products.filter { it.user == user && !it.deleted }.map { it.categoryId }.toSet()
                data(mapOf(
                    "virtualHomeResX" to 1290, "virtualHomeResY" to 834,
                    "virtualHomeBaseUrl" to "${baseUrl}files/virtual-home", "furnitureImage" to emptyList<String>(),
                    "showCouponCard" to productCategories.any { it.isCouponAvailable },
                    "showCouponIconForManualRegn" to true, "hasVirtualHomeIcon" to (user in virtualHomeSeen),
                    "categories" to productCategories.filter { tag.isEmpty() || it.categoryTag == tag }.map {
                        mapOf("categoryId" to it.categoryId, "categoryName" to it.categoryName,
                            "categoryCode" to it.categoryCode, "hasSubCategory" to it.subCategories.isNotEmpty(),
                            "isCouponAvailable" to it.isCouponAvailable, "isIconClickable" to (it.categoryId in owned),
                            "isDalronixProduct" to (it.productType == "DALRONIX_PRODUCT"),
                            "virtualHomeIcon" to "${baseUrl}files/${it.categoryCode}", "productType" to it.productType,
                            "imageIcons" to listOf("${baseUrl}files/${it.categoryCode}"))
                    }
                ))
            }
            sub.size == 3 && sub[0] == "categories" && sub[2] == "sub-categories" -> {
                val category = productCategories.firstOrNull { it.categoryId == sub[1] } ?: notFound()
                data(mapOf("categoryId" to category.categoryId, "categoryName" to category.categoryName,
                    "subCategories" to category.subCategories.map {
                        mapOf("subCategoryId" to "${category.categoryId}-$it", "subCategoryName" to "$it ${category.categoryName}",
                            "mdIconUrl" to "${baseUrl}files/${category.categoryCode}")
                    }))
            }
            sub.size == 3 && sub[0] == "categories" && sub[2] == "products" -> {
                val category = productCategories.firstOrNull { it.categoryId == sub[1] } ?: notFound()
                val list = products.filter { it.user == user && it.categoryId == category.categoryId }
                data(mapOf(
                    "categoryName" to category.categoryName, "showCouponCard" to category.isCouponAvailable,
                    "showCouponIconForManualRegn" to category.isCouponAvailable, "showManualRegnButton" to true,
                    "hasSubCategory" to category.subCategories.isNotEmpty(),
                    "productList" to list.map {
                        mapOf("productId" to it.productId, "categoryId" to category.categoryId,
                            "categoryName" to category.categoryName, "productName" to it.fields["productName"].orEmpty(),
                            "categoryCode" to category.categoryCode, "manufacturerName" to it.fields["manufacturer"].orEmpty(),
                            "modelName" to it.fields["modelName"].orEmpty(),
                            "iconUrlList" to listOf("${baseUrl}files/${category.categoryCode}"),
                            "createdAt" to it.createdAt, "isCouponAvailable" to category.isCouponAvailable,
                            "isDalronixProduct" to (category.productType == "DALRONIX_PRODUCT"),
                            "productType" to "REGISTERED", "isProductDeleted" to it.deleted)
                    }
                ))
            }
            sub == listOf("purchased-history") -> data(user !in purchasedHistorySeen)
            sub == listOf("purchased-history", "status") && r.method == "PUT" -> {
                purchasedHistorySeen.add(user)
                emptyMap<String, Any>()
            }
            sub == listOf("virtual-home", "status") && r.method == "PUT" -> {
                virtualHomeSeen.add(user)
                emptyMap<String, Any>()
            }
            else -> notFound()
        }
    }

    private val formFields = listOf(
        Triple("productName", "EDITTEXT", "Product name"),
        Triple("manufacturer", "DROPDOWN", "Manufacturer"),
        Triple("modelName", "EDITTEXT", "Model"),
        Triple("purchaseDate", "DATE", "Purchase date"),
        Triple("photo", "IMAGE", "Photos")
    )

    /** A category by its id or by one of its sub-categories' ids ("<categoryId>-<name>"). */
    private fun categoryOf(id: String) =
        productCategories.firstOrNull { c -> c.categoryId == id || c.subCategories.any { "${c.categoryId}-$it" == id } }

    /** A saved product's form is asked for by the product's id alone; a new one's by its category. */
    private fun form(user: String, userProductId: String, categoryId: String): Any {
        val product = products.firstOrNull { it.productId == userProductId && it.user == user && !it.deleted }
        val id = categoryId.ifEmpty { product?.categoryId.orEmpty() }
        val category = categoryOf(id) ?: notFound()
        // A sub-category's form names it under its parent category; a category has no parent.
        val sub = category.subCategories.firstOrNull { "${category.categoryId}-$it" == id }
        return data(mapOf(
            "category" to mapOf("categoryId" to category.categoryId, "categoryCode" to category.categoryCode,
                "categoryName" to (sub?.let { "$it ${category.categoryName}" } ?: category.categoryName),
                "parentCategoryName" to if (sub == null) "" else category.categoryName,
                "categoryIcon" to "${baseUrl}files/${category.categoryCode}"),
            "isCouponCardVisible" to category.isCouponAvailable, "couponValue" to if (category.isCouponAvailable) 1000 else 0,
            "couponType" to "AMOUNT", "couponTitle" to "Registration coupon", "couponImage" to "",
            "userProductDetails" to formFields.mapIndexed { index, (fieldId, type, title) ->
                val typeData = mutableMapOf<String, Any?>("hint" to title, "fieldValue" to product?.fields?.get(fieldId).orEmpty())
                if (type == "DROPDOWN") typeData["values"] = listOf("Dalronix", "Other")
                if (type == "IMAGE") {
                    typeData["sectionId"] = index.toString()
                    typeData["placeHolder"] = ""
                    typeData["measurementInstruction"] = "Measure width, height and length"
                    typeData["productImages"] = images.values
                        .filter { it.user == user && it.userProductId == userProductId && it.fieldId == fieldId }
                        .mapIndexed { n, it -> mapOf("serialNo" to n + 1, "imageUrl" to "${baseUrl}files/${it.imageId}",
                            "imageId" to it.imageId, "imageTag" to it.imageType) }
                }
                mapOf("title" to title, "isMandatory" to (fieldId == "productName" || (type == "IMAGE" && category.isImageMandatory)), "fieldId" to fieldId,
                    "fieldType" to type, "type" to typeData, "arEnabled" to (type == "IMAGE"), "isDisable" to false,
                    "questionMark" to mapOf("hasQuestionMark" to false),
                    "imageMeasurements" to if (type != "IMAGE") emptyList() else listOf("HEIGHT", "WIDTH", "LENGTH").map { m ->
                        mapOf("fieldId" to m, "title" to m, "hint" to "cm", "mandatory" to false,
                            "fieldValue" to product?.dimensions?.get(index)?.get(m.lowercase())?.takeIf { !it.isJsonNull }?.asDouble)
                    })
            }
        ))
    }

    private fun saveProduct(user: String, body: JsonObject): Any {
        val categoryId = body["categoryId"]?.asString.orEmpty()
        val category = categoryOf(categoryId) ?: throw HttpError(400, "E_CATEGORY", "Unknown category")
        val productId = body["productId"]?.asString?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
        val existing = products.firstOrNull { it.productId == productId && it.user == user && !it.deleted }
        val product = existing ?: Product(productId, user, category.categoryId, ConcurrentHashMap(), ConcurrentHashMap(),
            java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"))).also { products.add(it) }
        body.getAsJsonArray("userProductDetails")?.forEach {
            val field = it.asJsonObject
            val value = field["fieldValue"]
            product.fields[field["fieldId"].asString] = if (value == null || value.isJsonNull) "" else value.asString
        }
        body.getAsJsonArray("imageDetails")?.forEach {
            val detail = it.asJsonObject
            product.dimensions[detail["sectionId"].asInt] = detail.getAsJsonObject("dimensionDetail")
        }
        if (product.fields["productName"].isNullOrBlank()) {
            if (existing == null) products.remove(product)
            throw HttpError(400, "E_MANDATORY", "Product name is required")
        }
        val couponIssued = existing == null && category.isCouponAvailable &&
            products.count { it.user == user && it.categoryId == category.categoryId } == 1
        return data(mapOf("productId" to productId, "categoryId" to categoryId, "customer" to user,
            "isCouponIssued" to couponIssued))
    }

    private fun uploadImage(r: Request, user: String): Any {
        val contentType = r.header("Content-Type")
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) throw HttpError(400, "E_MULTIPART", "Multipart body expected")
        val parts = parseMultipart(r.body, boundary)
        val bytes = parts["image"] ?: throw HttpError(400, "E_IMAGE", "Image part missing")
        val meta = parts["request"]?.let { gson.fromJson(String(it, Charsets.UTF_8), JsonObject::class.java) } ?: JsonObject()
        fun text(name: String) = meta[name]?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val replaced = text("imageId")
        if (replaced.isNotEmpty()) images.remove(replaced)
        val image = Image(UUID.randomUUID().toString(), user, text("userProductId"), text("fieldId"),
            meta["sectionId"]?.asInt ?: 0, text("imageType"), bytes)
        images[image.imageId] = image
        return data(mapOf("imageId" to image.imageId, "imageSignedUrl" to "${baseUrl}files/${image.imageId}"))
    }

    companion object {
        /** Width and height of a floor map's picture, in pixels. */
        const val MAP_SIZE = 1000

        fun parseQuery(query: String): Map<String, String> = query.split("&").filter { it.isNotEmpty() }.associate {
            val name = URLDecoder.decode(it.substringBefore("="), "UTF-8")
            name to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }

        /** Parts of a multipart/form-data body by their form name. */
        fun parseMultipart(body: ByteArray, boundary: String): Map<String, ByteArray> {
            val text = String(body, Charsets.ISO_8859_1)
            val result = mutableMapOf<String, ByteArray>()
            for (section in text.split("--$boundary")) {
                val headerEnd = section.indexOf("\r\n\r\n")
                if (headerEnd < 0) continue
                val headers = section.substring(0, headerEnd)
                val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
                val content = section.substring(headerEnd + 4).removeSuffix("\r\n")
                result[name] = content.toByteArray(Charsets.ISO_8859_1)
            }
            return result
        }

        /**
         * Starts the server on the port of [baseUrl], e.g. the app's app_server_base_url. While
         * another run still holds the port, it tries again for up to half a minute.
         */
        fun startFor(baseUrl: String): AppServer {
            val deadline = System.currentTimeMillis() + 30_000
            while (true) {
                try {
                    return AppServer(URI(baseUrl).port).start()
                } catch (e: java.net.BindException) {
                    if (System.currentTimeMillis() > deadline) throw e
                    Thread.sleep(250)
                }
            }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = startFor(args.firstOrNull() ?: "http://127.0.0.1:8095/")
            println("App server stand-in listening on ${server.baseUrl}")
        }
    }
}
