/*
 * Stand-in for the app server's orders (part of the AppServer stand-in): cart lines priced from
 * the QR product variants, an order placed from the cart (which empties it), and the user's
 * order, whose state moves on from packing to ready to completed as time passes or by advance().
 */
package stubs.server.app

import com.dalronix.customer.common.utils.DateUtils
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class Orders(private val server: AppServer) {

    class Order(val orderId: String, val storeCode: String, val placedAt: LocalDateTime,
                val products: List<Map<String, Any>>, var step: Int = 0, var changedAt: LocalDateTime = placedAt)

    /** How long each state lasts before the next, unless advance() moves it on first. */
    @Volatile var stepMinutes = 10L

    /** Each user's last order. */
    val orders = ConcurrentHashMap<String, Order>()

    /** A cart line with the name, price and image of its product variant. */
    fun cartLine(line: Map<String, Any>): Map<String, Any> {
        val variant = server.productVariants.first { it["productId"] == line["productId"] }
        return line + mapOf("title" to "${variant["title"]} ${variant["colorCode"]}", "price" to variant["price"]!!,
            "imageUrl" to ((variant["imagesSm"] as List<*>).firstOrNull() ?: ""))
    }

    fun route(post: Boolean, path: List<String>, user: String): Any? = when {
        post && path == listOf("orders") -> {
            val cart = server.carts[user].orEmpty().toList()
            if (cart.isEmpty()) throw AppServer.HttpError(400, "E_CART_EMPTY", "The cart is empty")
            orders[user] = Order(UUID.randomUUID().toString().take(8).uppercase(), cart.first()["storeCode"] as String,
                storeNow(), cart.map { cartLine(it) })
            server.carts[user]?.clear()
            emptyMap<String, Any>()
        }
        !post && path == listOf("orders", "active") -> mapOf("data" to orders[user]?.let { json(it) })
        else -> throw AppServer.HttpError(404, "NOT_FOUND", "No such resource")
    }

    /** Moves the user's order on to its next state now. */
    fun advance(user: String) {
        orders[user]?.let { it.step = minOf(STATES.size - 1, it.step + 1); it.changedAt = storeNow() }
    }

    private fun json(order: Order): Map<String, Any> {
        while (order.step < STATES.size - 1 && !order.changedAt.plusMinutes(stepMinutes).isAfter(storeNow())) {
            order.step++
            order.changedAt = order.changedAt.plusMinutes(stepMinutes)
        }
        val step = order.step
        val inProgress = step < STATES.size - 1
        val time = DateTimeFormatter.ofPattern("HH:mm")
        return mapOf("orderId" to order.orderId, "storeCode" to order.storeCode,
            "orderDate" to order.placedAt.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")),
            "status" to STATES[step], "isInProgress" to inProgress, "isActualProgress" to inProgress,
            "statusTime" to (if (step == 0) order.changedAt.plusMinutes(stepMinutes) else order.changedAt).format(time),
            "products" to order.products)
    }

    private companion object {
        val STATES = listOf("PACKING", "READY", "COMPLETED")

        /** Order times are the stores' local times, as the app shows store hours. */
        fun storeNow(): LocalDateTime = LocalDateTime.now(DateUtils.storeTimeZone.toZoneId())
    }
}
