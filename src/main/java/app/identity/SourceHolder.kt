/*
 * Wraps an Apollo Operation as a Target, keeping its data type parameter.
 */
package app.identity

import com.apollographql.apollo.api.Operation

class SourceHolder<D : Operation.Data>(val source: Operation<D>) : Target
