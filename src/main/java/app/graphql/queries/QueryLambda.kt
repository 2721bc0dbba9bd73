package app.graphql.queries

import com.apollographql.apollo3.api.Query

/**
 * Hands the query data back unchanged.
 */
class QueryLambda {

    /**
     * @return original [result]
     */
    suspend operator fun invoke(result: Query.Data): Query.Data {
        // Returns the same instance, with no copy or transformation applied.
        return result
    }
}
