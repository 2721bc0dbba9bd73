/*
 * Maps a course collaborator's JSON object to CourseBrief.Collaborator and back, with image, link
 * and name all required strings. fromJson reads the keys in any order and throws through
 * missingField if any of the three is absent; toJson writes them in list order.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CollaboratorAdapter : Adapter<CourseBrief.Collaborator> {
  val RESPONSE_NAMES = listOf(
    "image",
    "link",
    "name"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CourseBrief.Collaborator {
    var image: String? = null
    var link: String? = null
    var name: String? = null
    while(true) {
      // A result from selectName that matches none of the three indexes, as at the end of the
      // object, ends the loop.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> image = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CourseBrief.Collaborator(
      image = image ?: missingField(reader, "image"),
      link = link ?: missingField(reader, "link"),
      name = name ?: missingField(reader, "name")
    )
  }

  /**
   * No beginObject or endObject is written here, so the caller must open and close the object
   * around these three fields.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CourseBrief.Collaborator) {
    writer.name("image")
    StringAdapter.toJson(writer, customScalarAdapters, value.image)

    writer.name("link")
    StringAdapter.toJson(writer, customScalarAdapters, value.link)

    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
