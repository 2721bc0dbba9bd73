package app.graphql.queries

import adapters.CourseSlugInputAdapter
import app.adapters.EnrollInCourseSelections
import app.apollo.api.Adapter
import app.apollo.api.Adapters
import app.apollo.api.CustomScalarAdapters
import app.apollo.api.Operation
import app.apollo.api.json.JsonWriter
import app.learn.model.EnrollInCourseInput

data class EnrollInCourseMutation(
    val input: EnrollInCourseInput,
) : Operation<EnrollInCourseMutation.Data> {
    override fun adapter(): Adapter<Data> = Adapters.obj(EnrollInCourseSelections, false)

    override fun operationId(): String = "d6253864f97d6ae6fab9b4e8e65c6c2db8578c9153d3eafec9b268cd3eb7c365"

    /**
     * Each error type is selected only for its message; EnrollInCoursePayload selects just the "_"
     * field, so success carries no data beyond the type.
     */
    override fun document(): String = "mutation enrollInCourse(${"$"}input: EnrollInCourseInput!) { courseMutation { enrollInCourse(input: ${"$"}input) { __typename ... on APIErrorNoActiveUser { message } ... on APIErrorObjectNotFound { message } ... on EnrollInCoursePayload { _ } } } }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("input")
        // The whole input object is written through CourseSlugInputAdapter, so any field that
        // adapter does not write is never sent.
        Adapters.obj(CourseSlugInputAdapter, false).toJson(writer, customScalarAdapters, input)
    }

    data class CourseMutation(
        val enrollInCourse: EnrollInCourse,
    )

    data class Data(
        val courseMutation: CourseMutation,
    ) : Operation.Data

    /**
     * At most one of the three nullable members is set, chosen by __typename; an unlisted type
     * leaves all of them null.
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
     * The only member mirrors the "_" placeholder field, so it carries no meaning beyond showing
     * that enrollment succeeded.
     */
    data class OnEnrollInCoursePayload(
        val underscore: Boolean,
    ) {
        // The GraphQL field is named "_", which Kotlin reserves as an identifier
        override fun toString(): String = "OnEnrollInCoursePayload(_=$underscore)"
    }

    override fun name(): String = "enrollInCourse"
}
