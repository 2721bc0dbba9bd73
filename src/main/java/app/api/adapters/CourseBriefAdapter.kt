/*
 * Converts a course summary object between JSON and CourseBrief. fromJson matches each key against
 * RESPONSE_NAMES by position, keeps each value in a nullable local, and then builds CourseBrief,
 * failing on any required field that is still null. toJson writes the same fields back in
 * RESPONSE_NAMES order. Other adapters call this object to read the brief as a fragment of a
 * larger object.
 */
package app.api.adapters

import app.adapters.ListFactory
import app.api.adapters.CourseBrief.Collaborator
import app.adapters.OptionalFieldWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.scalars.LocalDateAdapter
import java.time.LocalDate

public object CourseBriefAdapter : Adapter<CourseBrief> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CourseBrief {
    // Each field starts as null, so after the loop null means the key never appeared; for imageUrl
    // and retiringOn it can also mean the JSON value was null.
    var id: String? = null
    var slug: String? = null
    var title: String? = null
    var description: String? = null
    var introText: String? = null
    var imageUrl: String? = null
    var lessonCount: Int? = null
    var exerciseCount: Int? = null
    var percentComplete: Int? = null
    var desktopOnly: Boolean? = null
    var isNew: Boolean? = null
    var previouslyEnrolled: Boolean? = null
    var retiringOn: LocalDate? = null
    var collaborators: ArrayList<Collaborator>? = null
    while (true) {
      // selectName gives the key's position in RESPONSE_NAMES, and any result outside 0 to 13 ends
      // the loop, so the branch numbers must match that list's order. A key repeated in the input
      // overwrites the earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = AnyAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> slug = AnyAdapter.fromJson(reader, customScalarAdapters) as String
        2 -> title = AnyAdapter.fromJson(reader, customScalarAdapters) as String
        3 -> description = AnyAdapter.fromJson(reader, customScalarAdapters)
            as String
        4 -> introText = AnyAdapter.fromJson(reader, customScalarAdapters) as
            String
        5 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> lessonCount = IntAdapter.fromJson(reader, customScalarAdapters)
        7 -> exerciseCount = IntAdapter.fromJson(reader, customScalarAdapters)
        8 -> percentComplete = IntAdapter.fromJson(reader, customScalarAdapters)
        9 -> desktopOnly = BooleanAdapter.fromJson(reader, customScalarAdapters)
        10 -> isNew = BooleanAdapter.fromJson(reader, customScalarAdapters)
        11 -> previouslyEnrolled =
            BooleanAdapter.fromJson(reader, customScalarAdapters)
        12 -> retiringOn =
            LocalDateAdapter.nullable().fromJson(reader, customScalarAdapters)
        13 -> {
          // obj(false) wraps CollaboratorAdapter so that each array item is read as its own JSON
          // object without buffering.
          val collaboratorAdapter = CollaboratorAdapter.obj(false)
          // newList opens the array, endArray closes it once all items are read
          collaborators = ListFactory.newList(reader)
          while (reader.hasNext()) {
            collaborators.add(collaboratorAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
        }
        else -> break
      }
    }

    // Required fields go through missingField, which throws with the field name. A payload without
    // lessonCount, for example, fails here instead of producing a partial CourseBrief, while
    // imageUrl and retiringOn pass through as null. An empty collaborators array still gives an
    // empty list and does not count as missing.
    return CourseBrief(
      id = id ?: missingField(reader, "id"),
      slug = slug ?: missingField(reader, "slug"),
      title = title ?: missingField(reader, "title"),
      description = description ?: missingField(reader, "description"),
      introText = introText ?: missingField(reader, "introText"),
      imageUrl = imageUrl,
      lessonCount = lessonCount ?: missingField(reader, "lessonCount"),
      exerciseCount = exerciseCount ?: missingField(reader, "exerciseCount"),
      percentComplete = percentComplete ?: missingField(reader, "percentComplete"),
      desktopOnly = desktopOnly ?: missingField(reader, "desktopOnly"),
      isNew = isNew ?: missingField(reader, "isNew"),
      previouslyEnrolled = previouslyEnrolled ?: missingField(reader,
          "previouslyEnrolled"),
      retiringOn = retiringOn,
      collaborators = collaborators ?: missingField(reader, "collaborators")
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CourseBrief
  ) {
    writer.name("id")
    AnyAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("slug")
    AnyAdapter.toJson(writer, customScalarAdapters, value.slug)

    writer.name("title")
    AnyAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("description")
    AnyAdapter.toJson(writer, customScalarAdapters, value.description)

    writer.name("introText")
    AnyAdapter.toJson(writer, customScalarAdapters, value.introText)

    writer.name("imageUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

    // Names and values are written one step apart. This line writes the name lessonCount. The
    // first helper writes lessonCount's value and then the name exerciseCount, and so on, until
    // the last helper writes previouslyEnrolled's value and the name retiringOn. The nullable
    // LocalDate adapter then writes retiringOn's value. Reordering these calls would attach values
    // to the wrong names.
    writer.name("lessonCount")
    // Each helper writes the value, then the name of the field that follows it
    OptionalFieldWriter.write(value.lessonCount, IntAdapter, writer, customScalarAdapters,
        "exerciseCount")
    OptionalFieldWriter.write(value.exerciseCount, IntAdapter, writer,
        customScalarAdapters, "percentComplete")
    OptionalFieldWriter.write(value.percentComplete, IntAdapter, writer,
        customScalarAdapters, "desktopOnly")
    OptionalFieldWriter.write(value.desktopOnly, BooleanAdapter, writer,
        customScalarAdapters, "isNew")
    OptionalFieldWriter.write(value.isNew, BooleanAdapter, writer, customScalarAdapters,
        "previouslyEnrolled")
    OptionalFieldWriter.write(value.previouslyEnrolled, BooleanAdapter, writer,
        customScalarAdapters, "retiringOn")
    LocalDateAdapter.nullable().toJson(writer, customScalarAdapters, value.retiringOn)

    writer.name("collaborators")
    val collaboratorAdapter = CollaboratorAdapter.obj(false)
    // Collaborators are always written as an array, with one object per item, and an empty list
    // gives an empty array.
    writer.beginArray()
    for (_item in value.collaborators) {
      collaboratorAdapter.toJson(
          writer, customScalarAdapters,
          _item
      )
    }

    writer.endArray()
  }

  /**
   * The key order here sets the indices used by fromJson's when branches, so inserting or moving a
   * name shifts every branch after it.
   */
  val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "slug",
      "title",
      "description",
      "introText",
      "imageUrl",
      "lessonCount",
      "exerciseCount",
      "percentComplete",
      "desktopOnly",
      "isNew",
      "previouslyEnrolled",
      "retiringOn",
      "collaborators"
  )
}
