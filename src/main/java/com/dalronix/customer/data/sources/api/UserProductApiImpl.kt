/*
 * Wraps the user-product endpoints: loading a product form, uploading a product image, saving a
 * product, and deleting an image or a whole product. Each public method first asks authSource for
 * tokens and returns a token failure unchanged. On success it calls apiService with a URL from
 * ApiUrlBuilder and headers carrying the access token and session id, and it catches any
 * exception. Both the response and the exception then go to ErrorMapper.checkAndMapError, and a
 * mapped success with a null body becomes AppError("N001"). Private mappers turn response models
 * into domain entities, replacing missing values with empty strings, false, zero or empty lists,
 * and the save request is built by mappers going the other way.
 */
package com.dalronix.customer.data.sources.api

import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.common.utils.CurrencyUtils
import com.dalronix.customer.common.utils.FileUtils
import com.dalronix.customer.common.utils.JsonUtils
import com.dalronix.customer.data.ErrorMapper
import com.dalronix.customer.data.sources.api.model.request.DimensionDetail
import com.dalronix.customer.data.sources.api.model.request.ImageDetails
import com.dalronix.customer.data.sources.api.model.request.ProductImageRequest
import com.dalronix.customer.data.sources.api.model.request.SaveUserProductFormRequest
import com.dalronix.customer.data.sources.api.model.request.UserProductDetail
import com.dalronix.customer.data.sources.api.model.response.ImageResponse
import com.dalronix.customer.data.sources.api.model.response.ImagesMeasurements
import com.dalronix.customer.data.sources.api.model.response.SaveUserProductResponse
import com.dalronix.customer.data.sources.api.model.response.TypeData
import com.dalronix.customer.data.sources.api.model.response.UserProductFormResponse
import com.dalronix.customer.data.sources.api.model.response.UserProductImageResponse
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.RetrofitResult
import com.dalronix.customer.domain.entities.ProductCategoryEntity
import com.dalronix.customer.domain.entities.ProductImageData
import com.dalronix.customer.domain.entities.ProductImages
import com.dalronix.customer.domain.entities.QuestionMarkDetailsEntity
import com.dalronix.customer.domain.entities.QuestionMarkEntity
import com.dalronix.customer.domain.entities.SaveUserProductEntity
import com.dalronix.customer.domain.entities.TypeEntity
import com.dalronix.customer.domain.entities.UserProductDetailEntity
import com.dalronix.customer.domain.entities.UserProductDropDownEntity
import com.dalronix.customer.domain.entities.UserProductFormEntity
import com.dalronix.customer.domain.entities.UserProductImageDetails
import com.dalronix.customer.domain.entities.UserProductImageEntity
import com.dalronix.customer.domain.entities.UserProductImageMeasurements
import com.dalronix.customer.domain.entities.UserSaveProductEntity
import com.dalronix.customer.domain.entities.UserSaveProductFormEntity
import com.dalronix.customer.domain.enums.CouponType
import com.dalronix.customer.domain.enums.ProductImageSource
import com.dalronix.customer.domain.enums.UserProductViewType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File
import java.math.BigDecimal

/**
 * Keeps no mutable state between calls: authSource is asked for fresh tokens by every public
 * method, and apiService performs each request.
 */
class UserProductApiImpl(
    private val authSource: AuthSource,
    private val apiService: DalronixAppService
) : UserProductApi {
    /**
     * Returns the form definition (category, coupon card and field list) for an existing product
     * or for a new one in a category.
     */
    override suspend fun getUserProductForm(
        userProductId: String?,
        categoryId: String?
    ): AppResult<UserProductDetailEntity> {
        return when (val token = authSource.getTokens()) {
            is AppResult.Failure -> token
            is AppResult.Success -> {
                val (accessToken, sessionId) = token.data
                // Response and exception are nullable vars so that both outcomes reach the single
                // ErrorMapper call below; normally exactly one of them is set.
                var userProductFormResponse: Response<UserProductFormResponse>? = null
                var exception: Exception? = null
                try {
                    // A null userProductId or categoryId is sent as an empty string, not omitted.
                    userProductFormResponse = apiService.getUserProductForm(
                        ApiUrlBuilder.getUserProductForm(),
                        DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                            contentType = ContentType.JSON,
                            token = accessToken,
                            headerToken = sessionId
                        ),
                        userProductId = userProductId ?: "",
                        categoryId = categoryId ?: ""
                    )
                } catch (ex: Exception) {
                    // Any Exception, including a coroutine CancellationException, is caught here
                    // and handed to ErrorMapper instead of being rethrown.
                    exception = ex
                }

                // A mapped Success can still carry null data, so the body is checked again before
                // mapping.
                when (val retrofitResult = ErrorMapper.checkAndMapError(userProductFormResponse, exception)) {
                    is RetrofitResult.Success -> {
                        if (retrofitResult.data != null) {
                            val successValue = renderUserProductFormItems(retrofitResult.data)
                            AppResult.Success(successValue)
                        } else {
                            // A success without a body is reported as code N001, the code every
                            // method in this class uses for a missing body.
                            AppResult.Failure(AppError("N001"))
                        }

                    }

                    is RetrofitResult.Failure -> AppResult.Failure(retrofitResult.error)
                }

            }
        }

    }

    /**
     * Sends one image as a multipart request with two parts: the file part built from the uri,
     * treated as a plain file path, and a JSON part describing which product, field and section
     * the image belongs to.
     */
    override suspend fun uploadUserProductImage(
        uri: String,
        userProductId: String?,
        fieldId: String?,
        sectionId: Int,
        categoryId: String?,
        imageType: String?,
        imageId: String?
    ): AppResult<UserProductImageEntity> {
        return when (val token = authSource.getTokens()) {
            is AppResult.Failure -> token
            is AppResult.Success -> {
                val (accessToken, sessionId) = token.data

                // Built before the try block, so a failure here, such as a path without a parent
                // folder, propagates to the caller instead of becoming an AppResult.Failure.
                val multiPartBody = createMultiPartBody(uri)
                val productImageRequest = ProductImageRequest(
                    userProductId = userProductId,
                    fieldId = fieldId,
                    sectionId = sectionId,
                    imageType = imageType,
                    imageId = imageId
                )
                // When convertToJsonString yields null, the metadata part is passed to apiService
                // as null rather than as an empty body.
                val requestData = JsonUtils.convertToJsonString(productImageRequest)
                var userProductImageResponse: Response<UserProductImageResponse>? = null
                var exception: Exception? = null
                try {
                    userProductImageResponse = apiService.uploadUserProductImage(
                        ApiUrlBuilder.userProductUploadImage(),
                        DefaultHeaderBuilder.getDefaultHeaders(
                            token = accessToken,
                            headerToken = sessionId
                        ),
                        requestData?.let { createRequestBody(it) }, multiPartBody
                    )
                } catch (ex: Exception) {
                    exception = ex
                }

                when (val retrofitResult = ErrorMapper.checkAndMapError(userProductImageResponse, exception)) {
                    is RetrofitResult.Success -> {
                        // Success needs both a body and its imageData; a body without imageData is
                        // also treated as N001.
                        if (retrofitResult.data?.imageData != null) {
                            val successValue =
                                createUserProductImageMapper(retrofitResult.data.imageData)
                            AppResult.Success(successValue)
                        } else {
                            AppResult.Failure(AppError("N001"))
                        }
                    }

                    is RetrofitResult.Failure -> AppResult.Failure(retrofitResult.error)
                }
            }
        }

    }

    /**
     * Saves the filled-in form. The request, including its mapped field and image lists, is built
     * inside the try, so an exception thrown while mapping is reported through ErrorMapper like a
     * network failure.
     */
    override suspend fun saveUserProduct(userSaveProductFormEntity: UserSaveProductFormEntity): AppResult<SaveUserProductEntity> {
        return when (val token = authSource.getTokens()) {
            is AppResult.Failure -> token
            is AppResult.Success -> {
                val (accessToken, sessionId) = token.data
                var saveUserProductResponse: Response<SaveUserProductResponse>? = null
                var exception: Exception? = null
                try {
                    saveUserProductResponse = apiService.saveUserProduct(
                        ApiUrlBuilder.saveUserProductUrl(),
                        DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                            contentType = ContentType.JSON,
                            token = accessToken,
                            headerToken = sessionId
                        ),
                        SaveUserProductFormRequest(
                            categoryId = userSaveProductFormEntity.categoryId,
                            productId = userSaveProductFormEntity.productId,
                            userProductDetail = createUserProductDetailRequestMapper(
                                userSaveProductFormEntity.userSaveProductEntityList
                            ),
                            imageDetails = userSaveProductFormEntity.userProductImageDetailsList?.let {
                                // A null image details list leaves imageDetails null in the
                                // request, while an empty list is sent as an empty list.
                                createUserProductImageDetailRequestMapper(it)
                            }
                        )
                    )
                } catch (ex: Exception) {
                    exception = ex
                }

                // Only a non-null body is mapped into a SaveUserProductEntity; a missing body
                // becomes N001.
                when (val retrofitResult =
                    ErrorMapper.checkAndMapError(saveUserProductResponse, exception)) {
                    is RetrofitResult.Success -> {
                        if (retrofitResult.data != null) {
                            val successValue = renderSaveUserProductEntityMapper(retrofitResult.data)
                            AppResult.Success(successValue)
                        } else {
                            AppResult.Failure(AppError("N001"))
                        }
                    }

                    is RetrofitResult.Failure -> AppResult.Failure(retrofitResult.error)
                }
            }
        }

    }


    /**
     * Deletes one uploaded image. The imageId, which may be null, goes into the URL through
     * ApiUrlBuilder rather than into a request body.
     */
    override suspend fun deleteUserProductImage(imageId: String?): AppResult<Unit> {
        return when (val token = authSource.getTokens()) {
            is AppResult.Failure -> token
            is AppResult.Success -> {
                val (accessToken, sessionId) = token.data
                var deleteUserImageResponse: Response<Unit>? = null
                var exception: Exception? = null
                try {
                    deleteUserImageResponse = apiService.deleteUserProductImage(
                        ApiUrlBuilder.deleteUserProductImageUrl(imageId),
                        DefaultHeaderBuilder.getDefaultHeaders(
                            token = accessToken,
                            headerToken = sessionId
                        )
                    )
                } catch (ex: Exception) {
                    exception = ex
                }

                when (val retrofitResult =
                    ErrorMapper.checkAndMapError(deleteUserImageResponse, exception)) {
                    is RetrofitResult.Success -> {
                        // The body type is Unit, yet success still requires non-null data;
                        // otherwise the result is N001.
                        if (retrofitResult.data != null) {
                            AppResult.Success(Unit)
                        } else {
                            AppResult.Failure(AppError("N001"))
                        }
                    }

                    is RetrofitResult.Failure -> AppResult.Failure(retrofitResult.error)
                }
            }
        }

    }

    /**
     * Deletes a whole product. Unlike the image delete, the URL is fixed and productId, possibly
     * null, is passed as a separate argument with a JSON content type header.
     */
    override suspend fun deleteUserProduct(productId: String?): AppResult<Unit> {
        return when (val token = authSource.getTokens()) {
            is AppResult.Failure -> token
            is AppResult.Success -> {
                val (accessToken, sessionId) = token.data
                var deleteUserProductResponse: Response<Unit>? = null
                var exception: Exception? = null
                try {
                    deleteUserProductResponse = apiService.deleteUserProduct(
                        ApiUrlBuilder.userProductDeleteUrl(),
                        DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                            contentType = ContentType.JSON,
                            token = accessToken,
                            headerToken = sessionId
                        ),
                        productId = productId
                    )
                } catch (ex: Exception) {
                    // The caught exception is not rethrown; ErrorMapper below turns it into the
                    // failure result.
                    exception = ex
                }

                when (val retrofitResult =
                    ErrorMapper.checkAndMapError(deleteUserProductResponse, exception)) {
                    is RetrofitResult.Success -> {
                        if (retrofitResult.data != null) {
                            AppResult.Success(Unit)
                        } else {
                            AppResult.Failure(AppError("N001"))
                        }
                    }

                    is RetrofitResult.Failure -> AppResult.Failure(retrofitResult.error)
                }
            }
        }
    }

    /**
     * Splits the path into folder and file name and lets FileUtils resolve the actual file. For
     * example, "/data/cache/p.jpg" gives folder "/data/cache" and name "p.jpg". A bare name such
     * as "p.jpg" has no parentFile, so the !! throws a NullPointerException. The part is named
     * "image" and carries the resolved file's name.
     */
    private fun createMultiPartBody(requestImage: String): MultipartBody.Part {
        val file = File(requestImage)
        val parent = file.parentFile!!
        val folder = parent.absolutePath
        val actualImageFile = FileUtils.getFile(folder, file.name)
        return MultipartBody.Part.createFormData(
            "image",
            actualImageFile.name,
            createRequestBody(actualImageFile)
        )
    }


    /**
     * Builds the category header and the ordered field list. Coupon fields come from
     * userProductFormData itself, not from its category, and a missing couponValue is formatted as
     * 0.
     */
    private fun renderUserProductFormItems(
        productResponse: UserProductFormResponse
    ): UserProductDetailEntity {
        val category = ProductCategoryEntity(
            categoryId = productResponse.userProductFormData.category?.categoryId ?: "",
            categoryCode = productResponse.userProductFormData.category?.categoryCode ?: "",
            categoryName = productResponse.userProductFormData.category?.categoryName ?: "",
            parentCategoryName = productResponse.userProductFormData.category?.parentCategoryName
                ?: "",
            categoryIcon = productResponse.userProductFormData.category?.categoryIcon ?: "",
            isCouponCardVisible = productResponse.userProductFormData.isCouponCardVisible ?: false,
            couponValue = CurrencyUtils.getAmountFormatted(
                productResponse.userProductFormData.couponValue ?: 0
            ),
            couponType = CouponType.getCouponType(
                productResponse.userProductFormData.couponType ?: ""
            ),
            couponTitle = productResponse.userProductFormData.couponTitle ?: "",
            couponImage = productResponse.userProductFormData.couponImage ?: ""
        )
        // Each detail becomes one form entity in the same order. A null details list gives an
        // empty list, so callers never receive null.
        val productFormEntityList = productResponse.userProductFormData.userProductDetails?.map {
            // The question-mark entity is created even when questionMark is null, with empty texts
            // and hasQuestionMark false, so the UI always gets a non-null object.
            val questionMarkDetailsEntity = QuestionMarkDetailsEntity(
                title = it.questionMark?.details?.title ?: "",
                message = it.questionMark?.details?.message ?: "",
                imageUrl = it.questionMark?.details?.imageUrl ?: ""
            )
            val questionMarkEntity = QuestionMarkEntity(
                details = questionMarkDetailsEntity,
                hasQuestionMark = it.questionMark?.hasQuestionMark ?: false
            )
            // The fieldType string is resolved twice, once to pick the typeData variant and once
            // to store on the entity; an unknown or missing type is resolved from an empty string.
            UserProductFormEntity(
                title = it.title ?: "",
                isMandatory = it.isMandatory ?: false,
                fieldId = it.fieldId ?: "",
                questionMark = questionMarkEntity,
                typeData = renderItemTypeData(
                    UserProductViewType.getUserProductViewType(
                        it.fieldType
                            ?: ""
                    ), it.type, it.arEnabled ?: false, it.fieldId
                        ?: ""
                ),
                isDisable = it.isDisable ?: false,
                imageMeasurements = renderImageMeasurementItems(it.imageMeasurements),
                fieldType = UserProductViewType.getUserProductViewType(it.fieldType ?: "")
            )

        } ?: emptyList()
        // The category entity is filled with defaults even when the response has no category.
        return UserProductDetailEntity(
            categoryEntity = category,
            userProductEntityList = productFormEntityList
        )
    }

    /**
     * Picks the TypeEntity variant for the resolved view type. A null typeResponse still yields an
     * entity whose hint and value are empty, and fieldId is copied into every variant.
     */
    private fun renderItemTypeData(
        fieldType: UserProductViewType,
        typeResponse: TypeData?,
        arEnabled: Boolean,
        fieldId: String
    ): TypeEntity {
        return when (fieldType) {
            UserProductViewType.EditText -> {
                TypeEntity.EditTextType(
                    fieldId = fieldId,
                    hint = typeResponse?.hint ?: "",
                    fieldValue = typeResponse?.fieldValue ?: ""
                )
            }

            // Each option is rendered with the field's current value, so the stored answer appears
            // preselected in the list.
            UserProductViewType.Dropdown -> {
                TypeEntity.DropDownType(
                    fieldId = fieldId,
                    hint = typeResponse?.hint ?: "",
                    values = typeResponse?.values?.map {
                        // A null values list leaves values null, not an empty list.
                        renderDropDownValues(it, typeResponse.fieldValue)
                    },
                    fieldValue = typeResponse?.fieldValue ?: ""
                )
            }

            // A missing sectionId becomes 0. The placeholder URL fills both images.imageUrl and
            // placeHolder, and arEnabled is copied onto every image in the list.
            UserProductViewType.Image -> {
                TypeEntity.ImageType(
                    fieldId = fieldId,
                    arEnabled = arEnabled,
                    sectionId = typeResponse?.sectionId?.toInt() ?: 0,
                    hint = typeResponse?.hint ?: "",
                    images = ProductImages(
                        imageUrl = typeResponse?.placeHolder ?: "",
                        productImageList = renderProductImages(
                            typeResponse?.productImages,
                            arEnabled = arEnabled
                        )
                    ),
                    placeHolder = typeResponse?.placeHolder ?: "",
                    measurementInstruction = typeResponse?.measurementInstruction ?: ""
                )

            }

            // Date fields carry the same hint and value as text fields and differ only in the
            // variant type.
            UserProductViewType.Date -> {
                TypeEntity.DateType(
                    fieldId = fieldId,
                    hint = typeResponse?.hint ?: "",
                    fieldValue = typeResponse?.fieldValue ?: ""
                )
            }

            // Instruction fields are shown read-only through TextViewType, reusing hint and
            // fieldValue.
            UserProductViewType.Instruction -> {
                TypeEntity.TextViewType(
                    fieldId = fieldId,
                    hint = typeResponse?.hint ?: "",
                    fieldValue = typeResponse?.fieldValue ?: ""
                )
            }
        }
    }

    /**
     * An option is selected only when fieldValue is not empty and equals the option. For example,
     * with fieldValue "Red", option "Red" is selected and "Blue" is not. With fieldValue ""
     * nothing is selected, while a null fieldValue and a null option compare equal and give a
     * selected item named "".
     */
    private fun renderDropDownValues(
        value: String?,
        fieldValue: String?
    ): UserProductDropDownEntity {
        return if (fieldValue != null && fieldValue.isEmpty()) {
            UserProductDropDownEntity(
                itemName = value ?: "",
                isValueSelected = false
            )
        } else {
            if (fieldValue == value) {
                UserProductDropDownEntity(
                    itemName = value ?: "",
                    isValueSelected = true
                )
            } else {
                UserProductDropDownEntity(
                    itemName = value ?: "",
                    isValueSelected = false
                )
            }
        }
    }


    /**
     * A null list gives an empty list. Each item starts with isFieldUpdated false. The value's
     * toString must parse as a BigDecimal, or NumberFormatException is thrown.
     */
    private fun renderImageMeasurementItems(
        imagesMeasurementItem: List<ImagesMeasurements>?
    ): List<UserProductImageMeasurements> =
        imagesMeasurementItem?.map {
            // isFilled is true only when fieldValue is non-null and non-zero. A stored zero
            // therefore shows an empty field that is not marked as filled.
            UserProductImageMeasurements(
                fieldId = it.fieldId ?: "",
                title = it.title ?: "",
                hint = it.hint ?: "",
                fieldValue = renderImageMeasurementField(it),
                isMandatory = it.mandatory ?: false,
                isFieldUpdated = false,
                isFilled = it.fieldValue?.let { input ->
                    BigDecimal(input.toString()).signum() != 0
                } ?: false
            )
        } ?: emptyList()

    private fun renderImageMeasurementField(image: ImagesMeasurements): String {
        // A zero measurement renders as an empty field. The check compares the exact value, so a
        // fractional value such as 0.4 is still shown.
        return if (image.fieldValue?.let { BigDecimal(it.toString()).signum() == 0 } == true) {
            ""
        } else {
            // toPlainString avoids exponent notation, so a value whose text is 1E+3 renders as
            // "1000"; a null value renders as "".
            image.fieldValue?.let { BigDecimal(it.toString()).toPlainString() } ?: ""
        }
    }

    /**
     * Returns a new mutable list on every call, empty when imageList is null, so callers can add
     * or remove images. A missing serialNo becomes -1, imageName is always "" here, and arEnabled
     * is copied onto each image.
     */
    private fun renderProductImages(
        imageList: List<com.dalronix.customer.data.sources.api.model.response.ProductImages>?,
        arEnabled: Boolean
    ): MutableList<ProductImageData> =
        imageList?.mapTo(mutableListOf()) {
            ProductImageData(
                serialNo = it.serialNo ?: -1,
                imageName = "",
                imageUrl = it.imageUrl ?: "",
                imageId = it.imageId ?: "",
                imageTag = ProductImageSource.getProductImageType(it.imageTag ?: ""),
                arEnabled = arEnabled
            )
        } ?: mutableListOf()

    /**
     * A response without a detail object still maps to an entity, with empty ids and
     * isCouponIssued false.
     */
    private fun renderSaveUserProductEntityMapper(
        saveUserProductResponse: SaveUserProductResponse
    ): SaveUserProductEntity {
        return SaveUserProductEntity(
            productId = saveUserProductResponse.saveUserProductResponseDetail?.productId ?: "",
            categoryId = saveUserProductResponse.saveUserProductResponseDetail?.categoryId ?: "",
            customer = saveUserProductResponse.saveUserProductResponseDetail?.customer ?: "",
            isCouponIssued = saveUserProductResponse.saveUserProductResponseDetail?.isCouponIssued
                ?: false
        )
    }

    /**
     * Maps one-to-one and keeps the order of the entered fields; only fieldId and fieldValue are
     * sent.
     */
    private fun createUserProductDetailRequestMapper(
        saveUserProductEntity: List<UserSaveProductEntity>
    ): List<UserProductDetail> {
        return saveUserProductEntity.map {
            UserProductDetail(
                fieldId = it.fieldId,
                fieldValue = it.fieldValue
            )
        }
    }

    /**
     * Missing imageId or signed URL become empty strings instead of failing the upload result.
     */
    private fun createUserProductImageMapper(data: ImageResponse): UserProductImageEntity {
        return UserProductImageEntity(
            imageId = data.imageId ?: "",
            imageSignedUrl = data.imageSignedUrl ?: ""
        )

    }

    /**
     * Each image detail keeps its sectionId, and its length, width and height are copied into a
     * DimensionDetail in list order.
     */
    private fun createUserProductImageDetailRequestMapper(
        userProductImageDetailsList: List<UserProductImageDetails>
    ): List<ImageDetails> {
        return userProductImageDetailsList.map {
            ImageDetails(
                sectionId = it.sectionId,
                dimensionDetail = DimensionDetail(
                    length = it.imageMeasurements.length,
                    width = it.imageMeasurements.width,
                    height = it.imageMeasurements.height
                )
            )
        }
    }

    /**
     * Used for the JSON metadata part of the image upload.
     */
    private fun createRequestBody(content: String): RequestBody {
        return content.toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * Every uploaded file is labelled image/jpg whatever its real format.
     */
    private fun createRequestBody(file: File): RequestBody {
        return file.asRequestBody("image/jpg".toMediaTypeOrNull())
    }
}
