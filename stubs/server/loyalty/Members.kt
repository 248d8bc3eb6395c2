/*
 * Stand-in data: the one member list that the loyalty site stand-in (LoyaltySiteServer: login,
 * registration) and the app server stand-in's sign-in (stubs.server.app.AppServer.users) both read,
 * login id to password, so a member who logs in on the site signs in to the app server with the
 * same id and password. Registering on the site adds to it. Both stand-ins run in one JVM.
 */
package server.loyalty

import java.util.concurrent.ConcurrentHashMap

object Members {
    val passwords = ConcurrentHashMap(mapOf("customer01" to "password01"))
}
