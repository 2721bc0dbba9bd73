/*
 * Defines the GraphQL mutation that enrolls the current user in a course described by an
 * EnrollInCourseInput. serializeVariables writes that input as one JSON object through
 * CourseSlugInputAdapter. adapter parses the reply with EnrollInCourseSelections into Data,
 * CourseMutation and EnrollInCourse. The reply is one of two error types carrying a message, or a
 * success payload, told apart by __typename.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import adapters.CourseSlugInputAdapter
import app.adapters.EnrollInCourseSelections
import app.learn.model.EnrollInCourseInput

data class EnrollInCourseMutation(
    val input: EnrollInCourseInput,
) : Mutation<EnrollInCourseMutation.Data> {
    override fun adapter(): Adapter<Data> = ObjectAdapter(EnrollInCourseSelections, false)

    override fun id(): String = "d6253864f97d6ae6fab9b4e8e65c6c2db8578c9153d3eafec9b268cd3eb7c365"

    /**
     * The three inline fragments select message for each error type and only the placeholder field
     * _ for the success payload.
     */
    override fun document(): String = "mutation enrollInCourse(${"$"}input: EnrollInCourseInput!) { courseMutation { enrollInCourse(input: ${"$"}input) { __typename ... on APIErrorNoActiveUser { message } ... on APIErrorObjectNotFound { message } ... on EnrollInCoursePayload { _ } } } }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean
    ) {
        // The whole input is sent as the single variable $input, matching the EnrollInCourseInput!
        // declaration in document; it is written unbuffered as a nested JSON object.
        writer.name("input")
        ObjectAdapter(CourseSlugInputAdapter, false).toJson(writer, customScalarAdapters, input)
    }

    data class CourseMutation(
        val enrollInCourse: EnrollInCourse,
    )

    data class Data(
        val courseMutation: CourseMutation,
    ) : Mutation.Data

    /**
     * The three nullable fields mirror the three inline fragments in document. Only the one whose
     * type matches __typename has fields selected, so the other two are expected to be null.
     */
    data class EnrollInCourse(
        val __typename: String,
        val onAPIErrorNoActiveUser: OnAPIErrorNoActiveUser?,
        val onAPIErrorObjectNotFound: OnAPIErrorObjectNotFound?,
        val onEnrollInCoursePayload: OnEnrollInCoursePayload?,
    )

    data class OnAPIErrorNoActiveUser(
        val message: String,
    )

    data class OnAPIErrorObjectNotFound(
        val message: String,
    )

    /**
     * Success carries no data beyond the field _, which is held here as underscore.
     */
    data class OnEnrollInCoursePayload(
        val underscore: Boolean,
    ) {
        // The GraphQL field is named "_", which Kotlin reserves as an identifier
        override fun toString(): String = "OnEnrollInCoursePayload(_=$underscore)"
    }

    override fun name(): String = "enrollInCourse"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
