/*
 * Reads and writes the xp object of the leagues query, made of one required integer, lifetimeXp,
 * handled by IntAdapter.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.queries.LeaguesQuery.Xp

object LifetimeXpAdapter : Adapter<Xp> {
  val fieldNames = listOf("lifetimeXp")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Xp {
    var lifetimeXp: Int? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> lifetimeXp = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent lifetimeXp throws through missingField. A present value such as 1200 becomes
    // Xp(1200), and toJson writes it back as "lifetimeXp": 1200.
    if (lifetimeXp == null) {
      missingField(reader, "lifetimeXp")
    }
    return Xp(lifetimeXp)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Xp,
  ) {
    writer.name("lifetimeXp")
    IntAdapter.toJson(writer, customScalarAdapters, value.lifetimeXp)
  }
}
