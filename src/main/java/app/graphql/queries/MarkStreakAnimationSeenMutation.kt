/*
 * Describes the MarkStreakAnimationSeen GraphQL mutation, which sets viewedStreakAnimation to true
 * through updateUserActions. The input is written inline in the document, so no variables are
 * sent. UpdateUserActionsAdapter reads the reply into Data, which holds only the reported error
 * type names. Instances are stateless and all compare equal.
 */
package app.graphql.queries

import app.adapters.UpdateUserActionsAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Mark a user as having seen the streak animation
 */
class MarkStreakAnimationSeenMutation : Mutation<MarkStreakAnimationSeenMutation.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String {
        return "b4712297554328c4e0669100c3ac16c6fb0fee2451913260b42581c41e1d1259"
    }

    /**
     * Mark a user as having seen the streak animation
     */
    override fun document(): String {
        // Only __typename is selected on each error, so a caller can learn that errors occurred
        // and their types, but gets no message.
        return "mutation MarkStreakAnimationSeen { updateUserActions(input: { viewedStreakAnimation: true } ) { errors { __typename } } }"
    }

    override fun name(): String = "MarkStreakAnimationSeen"


    override fun serializeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean
    ) {
    }

    override fun adapter(): Adapter<Data> {
        return UpdateUserActionsAdapter.obj(false)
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
         * Labels the value __typename to match the response key, although the property is called
         * typename.
         */
        override fun toString(): String {
            return "Error(__typename=$typename)"
        }
    }

    /**
     * Both the list and each of its entries are nullable, so readers must handle a missing list
     * and null items.
     */
    data class UpdateUserActions(
            val errors: List<Error?>?
    )
}
