/*
 * Fetches a category's sub-categories through callApi, using a URL built from categoryId and the
 * user's tokens. Every nullable field of the response becomes a non-null entity field, with an
 * empty string or an empty list in place of null.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.data.sources.api.DalronixAppService
import com.dalronix.customer.data.sources.api.callApi
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserProductSubCategoryEntity

class UserProductSubCategoryRepositoryImpl(
    private val authSource: AuthSource,
    private val apiService: DalronixAppService
) : UserProductSubCategoryRepository {
    override suspend fun getUserProductSubCategories(categoryId: String): AppResult<UserProductSubCategoryEntity> {
        val result = callApi(authSource, {
            apiService.getUserProductSubCategories(ApiUrlBuilder.getUserProductSubCategoryUrl(categoryId), it)
        }) { it.category }
        // A Failure from callApi, such as a token, network or server error, is returned unchanged.
        // A Success whose category is null becomes N001, the same code callApi uses for an empty
        // body, so callers cannot tell the two apart.
        return when (result) {
            is AppResult.Failure -> result
            is AppResult.Success -> result.data?.let { detail ->
                AppResult.Success(
                    UserProductSubCategoryEntity(
                        categoryId = detail.categoryId.orEmpty(),
                        categoryName = detail.categoryName.orEmpty(),
                        subCategoryList = detail.subCategories.orEmpty().map {
                            // Each sub-category keeps its id, name and icon URL in that order,
                            // with empty strings for missing values; a null subCategories list
                            // gives an empty list.
                            UserProductSubCategoryEntity.SubCategory(
                                it.subCategoryId.orEmpty(), it.subCategoryName.orEmpty(), it.mdIconUrl.orEmpty()
                            )
                        }
                    )
                )
            } ?: AppResult.Failure(AppError("N001"))
        }
    }
}
