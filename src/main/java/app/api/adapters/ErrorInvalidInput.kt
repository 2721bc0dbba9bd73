/*
 * Carries one invalid-input error: the offending field's name and its message.
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment

data class ErrorInvalidInput(
    val fieldName: String,
    val message: String
) : Fragment.Data
