package app.api.adapters

/**
 * Validation error that ties the message to the input field it refers to.
 */
data class ErrorInvalidInput(
    val fieldName: String,
    val message: String
) : OperationResult.ResultData
