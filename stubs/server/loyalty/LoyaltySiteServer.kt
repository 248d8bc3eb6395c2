/*
 * Stand-in for the loyalty web site and its point-card API (the real site can't be had here):
 * a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) with members (Members.kt, the list
 * the app server stand-in's sign-in reads too), form login that sets
 * a JSESSIONID cookie, member pages, logout, registration and the point-card JSON of the signed-in
 * member. Paths match the mks2_beltenor_* resources (src/main/res/values/loyalty.xml), whose base
 * addresses name no port: it listens on port 80, the port browsers assume, which BeltenorBrowser also
 * assumes when it posts the login form (binding it needs root, as on CI). Run beside the app:
 * LoyaltySiteServerKt [port].
 */
package server.loyalty

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Serves every page and the point-card JSON from memory: members, sessions and card numbers live
 * only in this object's maps and counter, so they start afresh with each server and are gone after
 * close(). Sessions are kept until logout and never time out. A member's card number is drawn from
 * the counter the first time that address signs in or pointCard() is called, so numbers follow the
 * order members are first seen, from 9800000000000001 up. The password reminder only answers with
 * a message and sends no mail.
 */
class LoyaltySiteServer(port: Int = DEFAULT_PORT) : AutoCloseable {

    private class Member(val mail: String, val pointCard: String) {
        @Volatile var shop: String = ""
    }

    /** Point card and shop of each member of the shared list (Members) seen here. */
    private val members = ConcurrentHashMap<String, Member>()
    private val sessions = ConcurrentHashMap<String, Member>()
    private val cardNumbers = AtomicLong(9_800_000_000_000_001L)
    private val random = SecureRandom()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port

    init {
        server.createContext("/website/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, "text/plain", e.toString())
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): LoyaltySiteServer = apply { server.start() }

    override fun close() = server.stop(0)

    /** Registers a member and returns the new point-card number, or null when the address is taken. */
    fun register(mail: String, password: String): String? =
        if (Members.passwords.putIfAbsent(mail, password) == null) pointCard(mail) else null

    /** A member's point-card number. */
    fun pointCard(mail: String): String = member(mail).pointCard

    private fun member(mail: String) = members.computeIfAbsent(mail) { Member(it, cardNumbers.getAndIncrement().toString()) }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val post = ex.requestMethod == "POST"
        val member = sessionId(ex)?.let { sessions[it] }
        when {
            path == "$FRONT/top" -> page(ex, "トップ", (if (member != null) link("$MEMBER/mypage", "マイページ")
                else link("$FRONT/login", "ログイン") + link("$FRONT/regist", "新規会員登録")) + link("$FRONT/help", "ヘルプ"))
            path == "$FRONT/help" -> page(ex, "ヘルプ", "<p>ログインにはご登録のメールアドレスとパスワードを入力してください。</p>" + link("$FRONT/top", "トップ"))
            path == "$FRONT/login" -> loginPage(ex)
            path == LOGIN_POST && post -> login(ex)
            path == "$FRONT/logout" -> logout(ex)
            path == "$FRONT/passwordRemind" -> passwordRemind(ex, post)
            path == "$FRONT/regist" && post -> regist(ex)
            path == "$FRONT/regist" -> registPage(ex, "")
            path == "$FRONT/registComplete" -> page(ex, "会員登録完了",
                "<p>${esc(query(ex)["ktai_address"].orEmpty())} で登録しました。</p>" + link("$MEMBER/mypage", "マイページ"))
            path == POINT_CARD_API -> pointCard(ex, member)
            path.startsWith("$MEMBER/") && member == null -> redirect(ex, "$FRONT/login")
            path.startsWith("$MEMBER/") && member != null -> memberPage(ex, path.removePrefix("$MEMBER/"), member, post)
            else -> send(ex, 404, "text/plain", "not found")
        }
    }

    private fun loginPage(ex: HttpExchange) {
        val failed = !query(ex)["failed"].isNullOrEmpty()
        page(ex, "ログイン", (if (failed) "<p>メールアドレスまたはパスワードが違います。</p>" else "") +
            """<form method="post" action="$LOGIN_POST">
              |<input name="j_username" type="email"><input name="j_password" type="password">
              |<input name="osType" type="hidden" value="1"><button type="submit">ログイン</button></form>""".trimMargin() +
            link("$FRONT/passwordRemind", "パスワードを忘れた方") + link("$FRONT/regist", "新規会員登録"))
    }

    private fun login(ex: HttpExchange) {
        val form = form(ex)
        val mail = form["j_username"].orEmpty()
        val password = Members.passwords[mail]
        if (password == null || password != form["j_password"]) {
            redirect(ex, "$FRONT/login?failed=1")
            return
        }
        val member = member(mail)
        val id = ByteArray(16).also(random::nextBytes).joinToString("") { "%02X".format(it) }
        sessions[id] = member
        ex.responseHeaders.add("Set-Cookie", "JSESSIONID=$id; Path=/website; HttpOnly")
        redirect(ex, "$MEMBER/mypage")
    }

    private fun logout(ex: HttpExchange) {
        sessionId(ex)?.let { sessions.remove(it) }
        ex.responseHeaders.add("Set-Cookie", "JSESSIONID=; Path=/website; Max-Age=0")
        page(ex, "ログアウト", "<p>ログアウトしました。</p>" + link("$FRONT/top", "トップ"))
    }

    private fun passwordRemind(ex: HttpExchange, post: Boolean) {
        val result = if (!post) "" else if (Members.passwords.containsKey(form(ex)["mail"])) "<p>再設定のご案内を送りました。</p>"
            else "<p>このメールアドレスは登録されていません。</p>"
        page(ex, "パスワードの再設定", result +
            """<form method="post" action="$FRONT/passwordRemind"><input name="mail" type="email"><button type="submit">送信</button></form>""")
    }

    private fun registPage(ex: HttpExchange, error: String) = page(ex, "新規会員登録", error +
        """<form method="post" action="$FRONT/regist">
          |<input name="mail" type="email"><input name="password" type="password">
          |<button type="submit">登録</button></form>""".trimMargin())

    private fun regist(ex: HttpExchange) {
        val form = form(ex)
        val mail = form["mail"].orEmpty()
        val password = form["password"].orEmpty()
        if (mail.isEmpty() || password.isEmpty() || register(mail, password) == null) {
            registPage(ex, "<p>このメールアドレスは登録できません。</p>")
            return
        }
        redirect(ex, "$FRONT/registComplete?ktai_address=${enc(mail)}&password=${enc(password)}")
    }

    private fun pointCard(ex: HttpExchange, member: Member?) {
        if (member == null) {
            send(ex, 401, "application/json", """{"error":"not signed in"}""")
        } else {
            send(ex, 200, "application/json", """{"pointCard":"${member.pointCard}"}""")
        }
    }

    private fun memberPage(ex: HttpExchange, name: String, member: Member, post: Boolean) {
        when (name) {
            "mypage" -> page(ex, "マイページ", "<p>${esc(member.mail)} さん</p>" +
                link("$MEMBER/card", "会員カード") + link("$MEMBER/myshop", "マイショップ") +
                link("$MEMBER/readQrCode", "QRコード読み取り") + link(IN_STORE_REDIRECT, "店舗アプリへ") +
                link("$FRONT/logout", "ログアウト"))
            "card" -> page(ex, "会員カード", "<p id=\"pointCard\">${member.pointCard}</p>")
            "myshop" -> {
                if (post) member.shop = form(ex)["shop"].orEmpty()
                page(ex, "マイショップ", "<p>${esc(member.shop.ifEmpty { "未設定" })}</p>" +
                    """<form method="post" action="$MEMBER/myshop"><input name="shop"><button type="submit">設定</button></form>""")
            }
            "readQrCode" -> page(ex, "QRコード読み取り", "<video id=\"camera\" autoplay></video>")
            "redirectGlapp" -> page(ex, "店舗アプリ", "<p>${esc(member.mail)} さんを店舗アプリへご案内します。</p>")
            else -> send(ex, 404, "text/plain", "not found")
        }
    }

    private fun sessionId(ex: HttpExchange): String? =
        ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }
            .map { it.trim() }.firstOrNull { it.startsWith("JSESSIONID=") }?.substringAfter("=")

    private fun form(ex: HttpExchange): Map<String, String> =
        parse(ex.requestBody.readBytes().toString(Charsets.UTF_8))

    private fun query(ex: HttpExchange): Map<String, String> = parse(ex.requestURI.rawQuery.orEmpty())

    private fun parse(text: String): Map<String, String> = text.split("&").filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }

    private fun page(ex: HttpExchange, title: String, body: String) = send(ex, 200, "text/html; charset=utf-8",
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$body</body></html>")

    private fun link(href: String, text: String) = "<p><a href=\"$href\">$text</a></p>"

    private fun redirect(ex: HttpExchange, location: String) {
        ex.responseHeaders.add("Location", location)
        ex.sendResponseHeaders(302, -1)
    }

    private fun send(ex: HttpExchange, code: Int, type: String, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    private fun esc(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun enc(text: String) = URLEncoder.encode(text, "UTF-8")

    companion object {
        const val DEFAULT_PORT = 80
        private const val FRONT = "/website/front"
        private const val MEMBER = "/website/front/member"
        private const val LOGIN_POST = "/website/front/j_security_check"
        private const val IN_STORE_REDIRECT = "/website/front/member/redirectGlapp"
        private const val POINT_CARD_API = "/website/api/pointcard"
    }
}

fun main(args: Array<String>) {
    val server = LoyaltySiteServer(args.firstOrNull()?.toInt() ?: LoyaltySiteServer.DEFAULT_PORT).start()
    println("Loyalty site stand-in on http://127.0.0.1:${server.port}")
}
