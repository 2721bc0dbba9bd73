/*
 * Decodes the enroll-in-learning-path mutation response in three nested levels. The root Data
 * holds learningPathMutation, read by the private MutationField adapter, which holds
 * enrollInLearningPath, read by the private UnionResult adapter. UnionResult reads __typename
 * first. For each candidate type that matches it, the buffered object is rewound and that type's
 * fragment adapter reads it from the start; the other branches stay null. Writing reverses this:
 * __typename is emitted first, then the fields of every non-null branch into the same object.
 * Required fields that never appear throw through missingField or checkNotNull.
 */
package app.adapters

import app.api.adapters.ErrorInvalidInput
import app.api.adapters.ErrorInvalidInputAdapter
import app.graphql.queries.EnrollInLearningPathMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes

/**
 * Written from its caller (EnrollInLearningPathMutation.adapter): the mutation's data, its
 * learningPathMutation and the enrollInLearningPath union, whose __typename picks the fragment
 * (MessageErrorAdapter, MessageNoticeAdapter, BooleanWrapperAdapter, or the invalid-input error).
 */
object LearningPathMutationAdapter : Adapter<EnrollInLearningPathMutation.Data> {
    private val RESPONSE_NAMES = listOf("learningPathMutation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnrollInLearningPathMutation.Data {
        var learningPathMutation: EnrollInLearningPathMutation.LearningPathMutation? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // MutationField reads its one name once and never rewinds, so the
                // learningPathMutation object is not buffered.
                0 -> learningPathMutation = ObjectAdapter(MutationField, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return EnrollInLearningPathMutation.Data(learningPathMutation ?: missingField(reader, "learningPathMutation"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnrollInLearningPathMutation.Data) {
        writer.name("learningPathMutation")
        ObjectAdapter(MutationField, false).toJson(writer, customScalarAdapters, value.learningPathMutation)
    }

    private object MutationField : Adapter<EnrollInLearningPathMutation.LearningPathMutation> {
        private val RESPONSE_NAMES = listOf("enrollInLearningPath")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnrollInLearningPathMutation.LearningPathMutation {
            var result: EnrollInLearningPathMutation.EnrollInLearningPath? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The flag is true because UnionResult rewinds this object before each
                    // matching fragment read.
                    0 -> result = ObjectAdapter(UnionResult, true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return EnrollInLearningPathMutation.LearningPathMutation(result ?: missingField(reader, "enrollInLearningPath"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnrollInLearningPathMutation.LearningPathMutation) {
            writer.name("enrollInLearningPath")
            ObjectAdapter(UnionResult, true).toJson(writer, customScalarAdapters, value.enrollInLearningPath)
        }
    }

    private object UnionResult : Adapter<EnrollInLearningPathMutation.EnrollInLearningPath> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnrollInLearningPathMutation.EnrollInLearningPath {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // When the union object has no __typename, this throws IllegalStateException with this
            // message before any fragment is read.
            val name = checkNotNull(typename) { "__typename was not found" }
            // Returns true when the possibleTypes condition for the given type holds for this
            // typename. Each true result rewinds the reader, so the next adapter starts at the
            // object's first field.
            fun matches(type: String) = possibleTypes(type).evaluate(
                customScalarAdapters.falseVariables, name, customScalarAdapters.deferredFragmentIdentifiers, null,
            ).also { if (it) reader.rewind() }
            // This check runs before the constructor's arguments, so invalid input is tested
            // first. The remaining checks then run left to right in the argument list below.
            val invalidInput = if (matches("APIErrorInvalidInput")) ErrorInvalidInputAdapter.fromJson(reader, customScalarAdapters) else null
            // For example, a __typename of APIErrorObjectNotFound fills only the fourth branch,
            // through MessageNoticeAdapter. The invalid-input, no-active-user and payload branches
            // stay null.
            return EnrollInLearningPathMutation.EnrollInLearningPath(
                name,
                invalidInput?.let { EnrollInLearningPathMutation.OnAPIErrorInvalidInput(it.fieldName, it.message) },
                if (matches("APIErrorNoActiveUser")) MessageErrorAdapter.fromJson(reader, customScalarAdapters) else null,
                if (matches("APIErrorObjectNotFound")) MessageNoticeAdapter.fromJson(reader, customScalarAdapters) else null,
                if (matches("EnrollInLearningPathPayload")) BooleanWrapperAdapter.fromJson(reader, customScalarAdapters) else null,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnrollInLearningPathMutation.EnrollInLearningPath) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields have no key of their own, so each non-null branch writes its fields
            // into the union object after __typename. The invalid-input branch is first rebuilt as
            // an ErrorInvalidInput from its fieldName and message.
            value.onAPIErrorInvalidInput?.let { ErrorInvalidInputAdapter.toJson(writer, customScalarAdapters, ErrorInvalidInput(it.fieldName, it.message)) }
            value.onAPIErrorNoActiveUser?.let { MessageErrorAdapter.toJson(writer, customScalarAdapters, it) }
            value.onAPIErrorObjectNotFound?.let { MessageNoticeAdapter.toJson(writer, customScalarAdapters, it) }
            value.onEnrollInLearningPathPayload?.let { BooleanWrapperAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }
}
