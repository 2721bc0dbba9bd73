package app.graphql.queries

import com.apollographql.apollo3.api.Mutation

/**
 * Hands the mutation data back unchanged.
 */
class MutateLambda {

    /**
     * @return original [result]
     */
    suspend operator fun invoke(result: Mutation.Data): Mutation.Data {
        // Returns the same instance, with no copy or transformation applied.
        return result
    }
}
