// Stand-in for the maker's account / VIP / billing server (the com.elnorio client's ElnoRioConfig.baseUrl), for the runs here,
// on 127.0.0.1: SMS code, login, account info, nickname update, logout, cancel account, feedback, pay channels, products
// (from products.json beside this file), create order, pay result. Plain JSON over POST, answered as
// {"code":"200","msg":...,"data":...}; a missing or stale login (headers accountId + token) is answered with HTTP 401.
// It sends no SMS: the code it makes is read with lastCode().
// Billing answers unpaid: no order is ever paid and no account becomes VIP through its HTTP side; only a test's own call
// (setVip, payOrder) changes that.
package standin.account

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Keeps every account, code, order and feedback only in this process's memory, and reset() empties
 * it all. Requests run on one daemon thread, and they and the test calls share one lock. A later
 * start() reuses the running server on the same port but reads products.json again. A request
 * without an accountId header finds no account and gets 401, like a stale token.
 */
object AccountStandInServer {

    class Account(val mobile: String) {
        var token: String? = null
        var nickname: String? = null
        var vipType: String = ""
        var vipExpireTime: String = ""
        var cancelApplyTime: Date? = null
    }

    data class Order(val orderId: String, val mobile: String, val payType: String, val productId: String, var paid: Boolean = false)

    data class Feedback(val mobile: String?, val type: String, val content: String)

    private const val CANCEL_DAYS = 7
    private val PAY_CHANNELS = listOf("WECHAT_PAY", "ALY_PAY")

    private val gson = Gson()
    private val random = Random()
    private val codes = HashMap<String, String>()
    private val accounts = HashMap<String, Account>()
    private val orderMap = LinkedHashMap<String, Order>()
    private val feedbackList = ArrayList<Feedback>()
    private var products: List<Map<String, Any>> = emptyList()
    private var server: HttpServer? = null

    /** Starts the server once, on a free port of 127.0.0.1, and gives its base url, e.g. http://127.0.0.1:40123/ */
    @Synchronized
    fun start(productsFile: File = File("stubs/server/standin/account/products.json")): String {
        products = gson.fromJson(productsFile.readText(), object : TypeToken<List<Map<String, Any>>>() {}.type)
        val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
            it.createContext("/") { exchange -> handle(exchange) }
            it.executor = Executors.newSingleThreadExecutor { r -> Thread(r, "account-stand-in").apply { isDaemon = true } }
            it.start()
            server = it
        }
        return "http://127.0.0.1:${running.address.port}/"
    }

    // ---- calls for the tests ----

    @Synchronized
    fun reset() {
        codes.clear(); accounts.clear(); orderMap.clear(); feedbackList.clear()
    }

    @Synchronized
    fun lastCode(mobile: String): String? = codes[mobile]

    @Synchronized
    fun setVip(mobile: String, vipType: String, vipExpireTime: String) {
        accounts.getOrPut(mobile) { Account(mobile) }.also {
            it.vipType = vipType
            it.vipExpireTime = vipExpireTime
        }
    }

    /** The login of this account expires: its token is no longer accepted. */
    @Synchronized
    fun expireLogin(mobile: String) {
        accounts[mobile]?.token = null
    }

    /** A test's own call: the order is paid and its account gets the product's VIP. */
    @Synchronized
    fun payOrder(orderId: String) {
        val order = orderMap.getValue(orderId)
        order.paid = true
        val product = products.first { it["productId"] == order.productId }
        val days = (product["days"] as Number).toLong()
        val expire = if (days > 0) format(Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days))) else ""
        setVip(order.mobile, product["vipType"] as String, expire)
    }

    @Synchronized
    fun orders(): List<Order> = orderMap.values.toList()

    @Synchronized
    fun feedbacks(): List<Feedback> = feedbackList.toList()

    // ---- HTTP ----

    private class ApiError(val code: String, message: String) : Exception(message)

    private class Unauthorized : Exception()

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        try {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val params = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
            val data: Any? = when (exchange.requestURI.path) {
                "/sms/send" -> sendCode(params)
                "/account/login" -> login(params)
                "/account/info" -> accountData(auth(exchange))
                "/account/update" -> accountData(auth(exchange).apply { nickname = params.text("nickname") })
                "/account/logout" -> { auth(exchange).token = null; null }
                "/account/cancel" -> cancel(auth(exchange))
                "/feedback" -> feedback(exchange, params)
                "/pay/channels" -> PAY_CHANNELS.map { mapOf("type" to it) }
                "/pay/products" -> products.map { it - "vipType" - "days" }
                "/pay/order" -> createOrder(auth(exchange), params)
                "/pay/result" -> payResult(auth(exchange), params)
                else -> {
                    send(exchange, 404, "not found")
                    return
                }
            }
            send(exchange, 200, gson.toJson(mapOf("code" to "200", "msg" to "success", "data" to data)))
        } catch (e: Unauthorized) {
            send(exchange, 401, gson.toJson(mapOf("code" to "401", "msg" to "登录已过期")))
        } catch (e: ApiError) {
            send(exchange, 200, gson.toJson(mapOf("code" to e.code, "msg" to e.message)))
        }
    }

    private fun auth(exchange: HttpExchange): Account {
        val account = accounts[exchange.requestHeaders.getFirst("accountId") ?: ""]
        val token = exchange.requestHeaders.getFirst("token")
        if (account?.token == null || account.token != token) throw Unauthorized()
        return account
    }

    private fun JsonObject.text(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    private fun sendCode(params: JsonObject): Any? {
        val mobile = params.text("mobile")
        if (!Regex("1\\d{10}").matches(mobile)) throw ApiError("1001", "手机号格式不正确")
        codes[mobile] = String.format(Locale.US, "%06d", random.nextInt(1000000))
        return null
    }

    private fun login(params: JsonObject): Any {
        val mobile = params.text("mobile")
        val code = codes[mobile]
        if (code == null || code != params.text("code")) throw ApiError("1002", "验证码错误")
        codes.remove(mobile)
        val account = accounts.getOrPut(mobile) { Account(mobile) }
        account.token = UUID.randomUUID().toString()
        return accountData(account)
    }

    private fun accountData(account: Account) = mapOf(
        "accountId" to account.mobile,
        "token" to account.token,
        "nickname" to (account.nickname ?: "用户" + account.mobile.takeLast(4)),
        "headImg" to "",
        "vipType" to account.vipType,
        "vipExpireTime" to account.vipExpireTime,
    )

    private fun cancel(account: Account): Any {
        val applyTime = account.cancelApplyTime ?: Date().also { account.cancelApplyTime = it }
        return mapOf(
            "mobile" to account.mobile,
            "applyTime" to format(applyTime),
            "finishTime" to format(Date(applyTime.time + TimeUnit.DAYS.toMillis(CANCEL_DAYS.toLong()))),
            "day" to CANCEL_DAYS,
        )
    }

    private fun feedback(exchange: HttpExchange, params: JsonObject): Any? {
        val content = params.text("content")
        val type = params.text("type")
        if (content.isBlank() || type.isBlank()) throw ApiError("400", "反馈内容不能为空")
        feedbackList.add(Feedback(exchange.requestHeaders.getFirst("accountId"), type, content))
        return null
    }

    private fun createOrder(account: Account, params: JsonObject): Any {
        val payType = params.text("payType")
        if (payType !in PAY_CHANNELS) throw ApiError("2001", "不支持的支付方式")
        val product = products.firstOrNull { it["productId"] == params.text("productId") }
            ?: throw ApiError("2002", "商品不存在")
        val order = Order("order_" + UUID.randomUUID().toString().replace("-", ""), account.mobile, payType, product["productId"] as String)
        orderMap[order.orderId] = order
        val payInfo: Any = if (payType == "ALY_PAY") {
            "app_id=standin&out_trade_no=${order.orderId}&total_amount=${product["alipayPrice"]}&subject=${product["productName"]}"
        } else {
            mapOf(
                "appid" to "wx_standin",
                "partnerid" to "standin",
                "prepayid" to "prepay_" + order.orderId,
                "noncestr" to UUID.randomUUID().toString().replace("-", ""),
                "timestamp" to (System.currentTimeMillis() / 1000).toString(),
                "packageValue" to "Sign=WXPay",
                "sign" to "standin",
            )
        }
        return mapOf("orderId" to order.orderId, "payInfo" to payInfo)
    }

    private fun payResult(account: Account, params: JsonObject): Any {
        val order = orderMap[params.text("orderId")]
        if (order == null || order.mobile != account.mobile) throw ApiError("2003", "订单不存在")
        return mapOf("paid" to order.paid)
    }

    private fun format(date: Date) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date)

    private fun send(exchange: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
