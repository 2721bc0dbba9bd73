package app.api.adapters

import app.adapters.ListFactory
import app.adapters.NullableFieldWriter
import app.adapters.OptionalFieldWriter
import app.checks.Assertions
import app.collections.ListUtils
import app.graphql.Adapter
import app.graphql.Adapters
import app.graphql.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter
import app.scalars.LocalDateAdapter
import java.time.LocalDate

/**
 * Reads and writes a course brief object; the field order in RESPONSE_NAMES defines the index each
 * branch of fromJson matches.
 */
public object CourseBriefAdapter : Adapter<CourseBrief> {
  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      CourseBrief {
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
    var collaborators: MutableList<Collaborator>? = null
    // Reads fields in any order until selectName returns an index outside the list, which ends the
    // loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Fields read with AnyAdapter are cast to String, so a JSON null or a non-string value
        // fails the cast here rather than at construction.
        0 -> id = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> slug = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String
        2 -> title = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String
        3 -> description = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
            as String
        4 -> introText = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as
            String
        // imageUrl takes the adapter's result without a cast, so a null value is kept and passed
        // through as null.
        5 -> imageUrl = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> lessonCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters) as Int?
        7 -> exerciseCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters) as
            Int?
        8 -> percentComplete = Adapters.IntAdapter.fromJson(reader, customScalarAdapters) as
            Int?
        9 -> desktopOnly = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
            as Boolean?
        10 -> isNew = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters) as
            Boolean?
        11 -> previouslyEnrolled =
            Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?
        12 -> retiringOn =
            Adapters.nullable(LocalDateAdapter).fromJson(reader, customScalarAdapters) as
            LocalDate?
        13 -> {
          // Passing false gives each collaborator a non-null adapter, so a null item in the array
          // is not accepted as an element.
          val collaboratorAdapter = Adapters.forNullability(CollaboratorAdapter, false)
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

    // Every field except imageUrl and retiringOn is required; a field absent from the object is
    // reported through missingField with its name.
    return CourseBrief(
      id = id ?: Assertions.missingField(reader, "id"),
      slug = slug ?: Assertions.missingField(reader, "slug"),
      title = title ?: Assertions.missingField(reader, "title"),
      description = description ?: Assertions.missingField(reader, "description"),
      introText = introText ?: Assertions.missingField(reader, "introText"),
      imageUrl = imageUrl,
      lessonCount = lessonCount ?: Assertions.missingField(reader, "lessonCount"),
      exerciseCount = exerciseCount ?: Assertions.missingField(reader, "exerciseCount"),
      percentComplete = percentComplete ?: Assertions.missingField(reader, "percentComplete"),
      desktopOnly = desktopOnly ?: Assertions.missingField(reader, "desktopOnly"),
      isNew = isNew ?: Assertions.missingField(reader, "isNew"),
      previouslyEnrolled = previouslyEnrolled ?: Assertions.missingField(reader,
          "previouslyEnrolled"),
      retiringOn = retiringOn,
      collaborators = collaborators ?: Assertions.missingField(reader, "collaborators")
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CourseBrief
  ) {
    writer.name("id")
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("slug")
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.slug)

    writer.name("title")
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("description")
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.description)

    writer.name("introText")
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.introText)

    writer.name("imageUrl")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

    // Only this name is written directly; the names from exerciseCount through retiringOn are
    // written by the helper calls before them, so reordering these calls misnames the values.
    writer.name("lessonCount")
    // Each helper writes the value, then the name of the field that follows it
    OptionalFieldWriter.write(value.lessonCount, Adapters.IntAdapter, writer, customScalarAdapters,
        "exerciseCount")
    OptionalFieldWriter.write(value.exerciseCount, Adapters.IntAdapter, writer,
        customScalarAdapters, "percentComplete")
    OptionalFieldWriter.write(value.percentComplete, Adapters.IntAdapter, writer,
        customScalarAdapters, "desktopOnly")
    NullableFieldWriter.write(value.desktopOnly, Adapters.BooleanAdapter, writer,
        customScalarAdapters, "isNew")
    NullableFieldWriter.write(value.isNew, Adapters.BooleanAdapter, writer, customScalarAdapters,
        "previouslyEnrolled")
    NullableFieldWriter.write(value.previouslyEnrolled, Adapters.BooleanAdapter, writer,
        customScalarAdapters, "retiringOn")
    // The preceding helper has already written the retiringOn name, so this line writes only the
    // value.
    Adapters.nullable(LocalDateAdapter).toJson(writer, customScalarAdapters, value.retiringOn)

    writer.name("collaborators")
    val collaboratorAdapter = Adapters.forNullability(CollaboratorAdapter, false)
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
   * Index order must match the branches in fromJson: moving an entry shifts which variable
   * receives which field.
   */
  val RESPONSE_NAMES: List<String> = ListUtils.listOf(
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
