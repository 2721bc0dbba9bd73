/*
 * Reads and writes the course-enrollment result, which may be an APIErrorNoActiveUser, an
 * APIErrorObjectNotFound or an EnrollInCoursePayload, told apart by __typename. fromJson reads
 * __typename first, then tests it against each fragment's type. On a match it rewinds and hands
 * the same object to that fragment's readFrom, and the other fragments stay null. toJson writes
 * __typename and then each non-null fragment's fields into one flat object through the fragment
 * writers.
 */
package app.adapters

import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import app.graphql.queries.EnrollInCourseMutation

object EnrollmentResultAdapter : Adapter<EnrollInCourseMutation.EnrollInCourse> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: EnrollInCourseMutation.EnrollInCourse) {
    writer.name("__typename")
    AnyAdapter.toJson(writer, customScalarAdapters, value.__typename)
    val onAPIErrorNoActiveUser = value.onAPIErrorNoActiveUser
     if (onAPIErrorNoActiveUser != null) {
      ErrorMessageAdapter2.writeTo(writer, customScalarAdapters, onAPIErrorNoActiveUser)
    }
    val onAPIErrorObjectNotFound = value.onAPIErrorObjectNotFound
     if (onAPIErrorObjectNotFound != null) {
      ObjectNotFoundErrorAdapter.writeTo(writer, customScalarAdapters, onAPIErrorObjectNotFound)
    }
    val onEnrollInCoursePayload = value.onEnrollInCoursePayload
     if (onEnrollInCoursePayload != null) {
      EnrollInCoursePayloadAdapter.writeTo(writer, customScalarAdapters, onEnrollInCoursePayload)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EnrollInCourseMutation.EnrollInCourse {
    // Both values are passed to evaluate, where each expression below is a bare type condition, so
    // only typename changes the outcome.
    val deferredFragmentIdentifiers = customScalarAdapters.deferredFragmentIdentifiers
    val falseVariables = customScalarAdapters.falseVariables
    var typename: String? = null
    var onAPIErrorNoActiveUser : EnrollInCourseMutation.OnAPIErrorNoActiveUser?
    var onAPIErrorObjectNotFound : EnrollInCourseMutation.OnAPIErrorObjectNotFound?
    var onEnrollInCoursePayload : EnrollInCourseMutation.OnEnrollInCoursePayload?

    while (true) {
      // Any result other than 0 ends this pass, and the fragment fields are picked up later from
      // the rewound reader.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = AnyAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // This throws directly, so a missing __typename fails before any fragment is read.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }   
    // Read an inline fragment only when the typename matches it
    if(possibleTypes("APIErrorNoActiveUser").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      // rewind goes back to the object's first field, which needs a reader that can replay the
      // object, such as one produced by a buffered obj(true) wrapper.
      reader.rewind()
      onAPIErrorNoActiveUser = ErrorMessageAdapter2.readFrom(reader, customScalarAdapters)
    } else {
      onAPIErrorNoActiveUser=null
    }
    if(possibleTypes("APIErrorObjectNotFound").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onAPIErrorObjectNotFound = ObjectNotFoundErrorAdapter.readFrom(reader, customScalarAdapters)
    } else {
      onAPIErrorObjectNotFound=null
    }
    // The three tests are independent, so all of them run rather than stopping at the first match.
    if(possibleTypes("EnrollInCoursePayload").evaluate(falseVariables, typename, deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onEnrollInCoursePayload = EnrollInCoursePayloadAdapter.readFrom(reader, customScalarAdapters)
    } else {
      onEnrollInCoursePayload=null
    }  
    return EnrollInCourseMutation.EnrollInCourse(
      __typename = typename,
      onAPIErrorNoActiveUser = onAPIErrorNoActiveUser,
      onAPIErrorObjectNotFound = onAPIErrorObjectNotFound,
      onEnrollInCoursePayload = onEnrollInCoursePayload
    )
  }
}
