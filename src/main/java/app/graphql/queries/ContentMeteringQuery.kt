/*
 * Describes the ContentMetering GraphQL operation, which takes no variables. It asks for the
 * user's content quota, the quota left and its reset time, plus an optional banner and an optional
 * endstate with choice options. ContentMeteringAdapter parses the response into the nested data
 * classes below.
 */
package app.graphql.queries

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import java.util.ArrayList
import app.adapters.ContentMeteringAdapter
import app.learn.model.ContentAccessEndstateOptionAction
import app.learn.model.ContentAccessEndstateOptionIcon

class ContentMeteringQuery : Query<ContentMeteringQuery.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> = ContentMeteringAdapter.obj(false)

  override fun id(): String = "fb3fef7c67204da8b3a403b8bc72241ba3f1e35ed4254dbe250ff6197827f0b4"

  override fun document(): String =
    "query ContentMetering { contentMetering { quota quotaRemaining quotaResetsAt banner { title subtitle } endstate { title options { action icon title subtitle } } } }"

  override fun name(): String = "ContentMetering"

  /**
   * Left empty because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
  }

  /**
   * With no properties to compare, any two instances are equal and share one hash, so separate
   * ContentMeteringQuery objects are interchangeable as keys.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val contentMetering: ContentMetering?,
  ) : Query.Data

  /**
   * quotaResetsAt is typed as OffsetDateTime, so the server's offset is kept. Converting from the
   * JSON value is left to the adapter.
   */
  data class ContentMetering(
    val quota: Int,
    val quotaRemaining: Int,
    val quotaResetsAt: OffsetDateTime,
    val banner: Banner?,
    val endstate: Endstate?,
  )

  data class Banner(
    val title: String,
    val subtitle: String,
  )

  data class Endstate(
    val title: String,
    val options: List<Option?>,
  )

  /**
   * Each option pairs an action and an icon enum with display text. The options list itself may
   * hold null entries.
   */
  data class Option(
    val action: ContentAccessEndstateOptionAction,
    val icon: ContentAccessEndstateOptionIcon,
    val title: String,
    val subtitle: String,
  )
}
