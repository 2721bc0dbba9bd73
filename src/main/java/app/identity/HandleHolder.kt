/*
 * Holds an Apollo Operation as a Target, keeping its data type parameter.
 */
package app.identity

import com.apollographql.apollo.api.Operation

class HandleHolder<D : Operation.Data>(val handle: Operation<D>) : Target
