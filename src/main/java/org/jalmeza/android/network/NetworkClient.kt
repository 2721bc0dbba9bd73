/*
 * Sends GraphQL queries and mutations through one lazily built Apollo client and turns each
 * response into a Kotlin Result. Every request passes through OperationHeaderInterceptor, which
 * adds the operation name and id as HTTP headers. handleResponse returns data first when present,
 * then a transport exception, and otherwise the GraphQL errors wrapped in a GraphQLException.
 */
package org.jalmeza.android.network

import android.content.Context
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.apollographql.apollo.network.okHttpClient
import kotlinx.coroutines.flow.Flow
import logging.Logger
import okhttp3.OkHttpClient

public class NetworkClient(appContext: Context, public val okHttpClient: OkHttpClient) {
    /**
     * The client is built on first use, so its server URL is whatever ApiConfig.current holds at
     * that moment. Later changes to current do not reach this client.
     */
    private val apolloClient: ApolloClient by lazy {
      ApolloClient.Builder()
        .serverUrl(ApiConfig.current.getUrl())
        .okHttpClient(okHttpClient)
        .addInterceptor(OperationHeaderInterceptor)
        .build()
    }

    public suspend fun <D : Mutation.Data, T> mutate(
      mutation: Mutation<D>,
      transform: suspend (D) -> T,
    ): Result<T> =
      handleResponse(apolloClient.mutation(mutation).execute(), transform)

    public suspend fun <D : Mutation.Data> mutate(mutation: Mutation<D>): Result<D> =
      handleResponse(apolloClient.mutation(mutation).execute()) { it }

    public suspend fun <D : Query.Data, T> query(
      query: Query<D>,
      transform: suspend (D) -> T,
    ): Result<T> =
      handleResponse(apolloClient.query(query).execute(), transform)

    public suspend fun <D : Query.Data> query(query: Query<D>): Result<D> =
      handleResponse(apolloClient.query(query).execute()) { it }

    public suspend fun <D : Operation.Data, T> handleResponse(
      response: ApolloResponse<D>,
      transform: suspend (D) -> T,
    ): Result<T> {
        val data = response.data
        val error = response.exception
        // Data wins even when the response also carries errors, so a partial result with errors
        // counts as success. An exception thrown by transform propagates out rather than becoming
        // a failure.
        if (data != null) {
          return Result.success(transform(data))
        }

        when {
          error != null -> {
            Logger.e("ApolloNetworkClient", error)
            // Each suppressed exception is also logged on its own.
            for (suppressed in error.suppressedExceptions) {
              Logger.e("ApolloNetworkClient", suppressed)
            }
            return Result.failure(error)
          }

          else -> {
            // This branch is reached when there is neither data nor an exception, and the wrapped
            // errors may still be null.
            val exception = GraphQLException(response)
            val errors = exception.errors

            // The errors are walked without any further handling.
            if (errors != null) {
              for (graphQLError in errors) {
              }
            }

            return Result.failure(exception)
          }
        }
    }

    public object OperationHeaderInterceptor : ApolloInterceptor {
        public override fun <D : Operation.Data> intercept(
          request: ApolloRequest<D>,
          chain: ApolloInterceptorChain,
        ): Flow<ApolloResponse<D>> {
            val b = request.newBuilder()
            val operation = request.operation
            // Both headers go onto a new builder made from the request, and the chain proceeds
            // with the rebuilt request.
            b.addHttpHeader("x-apollo-operation-name", operation.name())
            b.addHttpHeader("x-apollo-operation-id", operation.id())
            return chain.proceed(b.build())
        }
    }
}
