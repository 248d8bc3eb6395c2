/*
 * Tests the user-product form API and the category API against the graph's app server. Saving a
 * product fills the form fetched for its id and lists the product under its category until it is
 * deleted. Image measurements come back as text, with a zero shown as empty and not filled. A form
 * missing its mandatory name is refused and nothing is stored on the server.
 */
package com.dalronix.customer.data.sources.api

import com.dalronix.customer.data.DataTestGraph
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.ImageMeasurements
import com.dalronix.customer.domain.entities.TypeEntity
import com.dalronix.customer.domain.entities.UserProductImageDetails
import com.dalronix.customer.domain.entities.UserSaveProductEntity
import com.dalronix.customer.domain.entities.UserSaveProductFormEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserProductApiImplTest {

    private fun <T> AppResult<T>.data() = (this as AppResult.Success).data

    @Test
    fun aSavedProductFillsItsFormAndListsUnderItsCategoryUntilDeleted() = runBlocking {
        DataTestGraph().use { graph ->
            val form = UserProductApiImpl(graph.authSource, graph.apiService)
            val categories = UserProductCategoryWithTypeApiImpl(graph.authSource, graph.apiService)

            // A null product id gives the blank form for category PC01, with its fields in the
            // server's order.
            val empty = form.getUserProductForm(null, "PC01").data()
            assertEquals("Television", empty.categoryEntity.categoryName)
            assertEquals(listOf("productName", "manufacturer", "modelName", "purchaseDate", "photo"),
                empty.userProductEntityList.map { it.fieldId })

            val saved = form.saveUserProduct(
                UserSaveProductFormEntity("tmp-1", "PC01", listOf(UserSaveProductEntity("productName", "Living room TV")), null)
            ).data()
            // The server reports that saving this product issued a coupon.
            assertTrue(saved.isCouponIssued)
            val filled = form.getUserProductForm("tmp-1", "PC01").data()
            // The first field, productName, is an EditTextType holding the saved text.
            assertEquals("Living room TV", (filled.userProductEntityList[0].typeData as TypeEntity.EditTextType).fieldValue)

            // Both categories are listed, whether or not they have products.
            val withType = categories.getUserProductCategoriesWithType("VIRTUAL").data()
            assertEquals(listOf("PC01", "PC02"), withType.userProductCategoryEntity.map { it.categoryEntity.categoryId })
            // The saved product is listed under the category it was saved with.
            assertEquals(listOf("tmp-1"), categories.getUserProducts("PC01").data().userProductListEntity.map { it.userProductId })

            assertTrue(form.deleteUserProduct("tmp-1") is AppResult.Success)
            // After deletion the category's product list is empty, not a failure.
            assertTrue(categories.getUserProducts("PC01").data().userProductListEntity.isEmpty())
        }
    }

    @Test
    fun savedMeasurementsShowAsStoredAndAZeroOneShowsEmptyAndUnfilled() = runBlocking {
        DataTestGraph().use { graph ->
            val form = UserProductApiImpl(graph.authSource, graph.apiService)
            // Image 4 is saved with the measurements 0.4, 0.0 and 12.5.
            form.saveUserProduct(UserSaveProductFormEntity("tmp-3", "PC01", listOf(UserSaveProductEntity("productName", "Desk")),
                listOf(UserProductImageDetails(4, ImageMeasurements(0.4, 0.0, 12.5))))).data()
            val photo = form.getUserProductForm("tmp-3", "PC01").data().userProductEntityList.first { it.fieldId == "photo" }
            // Each measurement shows as text, except that 0.0 shows as "". So 0.4 gives "0.4", 0.0
            // gives "" and 12.5 gives "12.5".
            assertEquals(listOf("0.4", "", "12.5"), photo.imageMeasurements.map { it.fieldValue })
            // The zero measurement also counts as not filled, which matches its empty text.
            assertEquals(listOf(true, false, true), photo.imageMeasurements.map { it.isFilled })
        }
    }

    @Test
    fun aProductWithoutItsMandatoryNameIsNotSaved() = runBlocking {
        DataTestGraph().use { graph ->
            val form = UserProductApiImpl(graph.authSource, graph.apiService)
            // Saved with no fields at all, so the mandatory productName is missing.
            val result = form.saveUserProduct(UserSaveProductFormEntity("tmp-2", "PC01", emptyList(), null))
            assertEquals("E_MANDATORY", (result as AppResult.Failure).error.backendCode)
            // The refusal happens before anything is stored: the server's product list stays
            // empty.
            assertTrue(graph.server.products.isEmpty())
        }
    }
}
