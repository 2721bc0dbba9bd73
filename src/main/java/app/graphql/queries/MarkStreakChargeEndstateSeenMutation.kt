/*
 * Describes the MarkStreakChargeEndstateSeen GraphQL mutation, which sets
 * viewedStreakChargeEndstate to true through updateUserActions. The input is inline, so
 * serializeVariables has nothing to write. UpdateUserActionsAdapter2 parses the reply into Data,
 * which carries only the types of any errors. Instances hold no state, so any two are equal.
 */
package app.graphql.queries

import app.adapters.UpdateUserActionsAdapter2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Mark a user as having seen the streak charge endstate
 */
class MarkStreakChargeEndstateSeenMutation : Mutation<MarkStreakChargeEndstateSeenMutation.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String {
        return "feccfa2b84ae6b874eee524e1273acc22e93486fcd8e0349d22a5e06bbf5659a"
    }

    /**
     * Mark a user as having seen the streak charge endstate
     */
    override fun document(): String {
        // The selection asks only for each error's __typename, so the response shows whether the
        // update was rejected but not why.
        return "mutation MarkStreakChargeEndstateSeen { updateUserActions(input: { viewedStreakChargeEndstate: true } ) { errors { __typename } } }"
    }

    override fun name(): String = "MarkStreakChargeEndstateSeen"


    override fun serializeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean
    ) {
    }

    override fun adapter(): Adapter<Data> {
        return UpdateUserActionsAdapter2.obj(false)
    }

    override fun equals(other: Any?): Boolean {
        return other != null && other::class == this::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    data class Data(
            val updateUserActions: UpdateUserActions
    ) : Mutation.Data

    data class Error(
            val typename: String
    ) {
        /**
         * Prints the label __typename to mirror the response key, while the property itself is
         * named typename.
         */
        override fun toString(): String {
            return "Error(__typename=$typename)"
        }
    }

    /**
     * The list may be null and may hold null entries, so callers must check both before counting
     * errors.
     */
    data class UpdateUserActions(
            val errors: List<Error?>?
    )
}
