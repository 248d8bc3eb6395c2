/*
 * Exercises HelpApiImpl against the graph's app server. The first test walks a help request from
 * none, through creation and its categories, to completion. The second checks that an unknown
 * category comes back as a failure carrying the server's own code. The data() helper casts a
 * result to Success, so a Failure ends the test with a ClassCastException.
 */
package com.dalronix.customer.data.sources.api

import com.dalronix.customer.data.DataTestGraph
import com.dalronix.customer.data.sources.notification.NotificationSource
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.enums.HelpStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpApiImplTest {

    private fun <T> AppResult<T>.data() = (this as AppResult.Success).data

    @Test
    fun createdHelpIsTheLastHelpWithItsCategoriesUntilCompleted() = runBlocking {
        DataTestGraph().use { graph ->
            val api = HelpApiImpl(graph.authSource, graph.apiService, NotificationSource(graph.context))
            // Before any help exists, getLastHelp fails with the app code N009001 rather than
            // returning an empty help.
            assertEquals("N009001", (api.getLastHelp() as AppResult.Failure).error.code)

            assertTrue(api.createHelp("S001", listOf("H01", "H03"), "W1") is AppResult.Success)
            val help = api.getLastHelp().data()
            assertEquals(HelpStatus.Waiting, help.status)
            assertEquals("S001", help.storeCode)
            assertTrue(help.isActive && help.hasSurvey)

            val categories = api.getHelpCategories(help.helpId, "S001").data()
            // The categories come back as names, in the order the codes H01 and H03 were sent at
            // creation.
            assertEquals(listOf("Product questions", "Repairs"), categories.map { it.categoryName })

            assertTrue(api.updateHelpStatus(help.helpId, HelpStatus.Completed) is AppResult.Success)
            // After completion the active help is still returned, but with isActive false.
            assertFalse(api.getActiveHelp().data().isActive)
            api.checkAndStop()
        }
    }

    @Test
    fun anUnknownHelpCategoryIsRefusedWithTheServersCode() = runBlocking {
        DataTestGraph().use { graph ->
            val api = HelpApiImpl(graph.authSource, graph.apiService, NotificationSource(graph.context))
            val result = api.createHelp("S001", listOf("H99"), "W1")
            // backendCode carries the server's error code, whereas the code field checked in the
            // first test is the app's own.
            assertEquals("E_HELP_CATEGORY", (result as AppResult.Failure).error.backendCode)
        }
    }
}
