/*
 * Wraps a failed Apollo response as an exception that carries the operation and a copy of each
 * GraphQL error as a nested Error. Equality and hashing go by operation and errors only, not by
 * message or stack trace. Two exceptions built from equal responses therefore compare equal.
 */
package org.jalmeza.android.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation

/**
 * The message maps the errors to Error instances, so each one prints through Error.toString, and a
 * null errors list prints as null.
 */
public class GraphQLException(response: ApolloResponse<*>) : Exception(
  "operation ${response.operation} failed with errors: ${response.errors?.map(::Error)}"
) {
    public val operation: Operation<*> = response.operation
    /**
     * This is null when the response had no errors list. Otherwise it is a new ArrayList with one
     * Error per entry, in order.
     */
    public val errors: ArrayList<Error>? = response.errors?.mapTo(ArrayList(), ::Error)

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GraphQLException) return false
        return operation == other.operation && errors == other.errors
    }

    public override fun hashCode(): Int = ((operation.hashCode() * 31) + errors.hashCode())

    public override fun toString(): String = "GraphQLException(operation=$operation, errors=$errors)"

    public class Error(error: com.apollographql.apollo.api.Error) : Exception() {
        public override val message: String = error.message
        public val locations: List<com.apollographql.apollo.api.Error.Location>? = error.locations
        /**
         * The path segments are joined with slashes, so [user, 0, name] becomes user/0/name.
         */
        public val path: String? = error.path?.joinToString("/")
        public val extensions: Map<String, Any?>? = error.extensions
        public val nonStandardFields: Map<String, Any?>? = error.nonStandardFields

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false
            if (message != other.message) return false
            if (locations != other.locations) return false
            if (path != other.path) return false
            if (extensions != other.extensions) return false
            if (nonStandardFields != other.nonStandardFields) return false
            return true
        }

        /**
         * Null fields go through Kotlin's nullable hashCode, which yields 0 for null.
         */
        public override fun hashCode(): Int = (
          (((((message.hashCode() * 31) + locations.hashCode()) * 31)
              + path.hashCode()) * 31)
              + extensions.hashCode()) * 31 +
              nonStandardFields.hashCode()

        public override fun toString(): String = "Error(" +
          "message=$message, " +
          "locations=$locations, " +
          "path=$path, " +
          "extensions=$extensions, " +
          "nonStandardFields=$nonStandardFields" +
          ")"
    }
}
