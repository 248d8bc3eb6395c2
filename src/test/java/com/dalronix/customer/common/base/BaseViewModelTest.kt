/*
 * Checks how BaseViewModel's needToHandleAppError sorts errors. Common errors are posted to the
 * view model's own LiveData and the call returns false. An error specific to the screen returns
 * true, so the screen handles it itself.
 */
package com.dalronix.customer.common.base

import com.dalronix.customer.domain.AppError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    /**
     * Subclass that only exposes the protected needToHandleAppError to the test.
     */
    private class ScreenViewModel : BaseViewModel() {
        fun check(error: AppError) = needToHandleAppError(error)
    }

    @Test
    fun commonErrorsAreRoutedAndOnlyScreenErrorsAreLeftToTheScreen() {
        val viewModel = ScreenViewModel()

        // An auth error's message goes to authErrorLiveData, and errorLiveData stays empty.
        assertFalse(viewModel.check(AppError("401_KEYCLOAK", message = "expired")))
        assertEquals("expired", viewModel.authErrorLiveData.value?.peekContent())
        assertNull(viewModel.errorLiveData.value)

        assertFalse(viewModel.check(AppError("N015")))
        assertEquals(ViewErrorType.Maintenance, viewModel.errorLiveData.value?.peekContent()?.viewErrorType)

        // N016 becomes UnExpected and carries the backend code through to the error screen.
        assertFalse(viewModel.check(AppError("N016", backendCode = "E500")))
        val systemDown = viewModel.errorLiveData.value?.peekContent()
        assertEquals(ViewErrorType.UnExpected, systemDown?.viewErrorType)
        assertEquals("E500", systemDown?.backendCode)

        // N002 is the one case here left to the screen.
        assertTrue(viewModel.check(AppError("N002")))
    }
}
