/*
 * Defines the Home query, which takes no variables and fetches recommended courses under
 * suggestedContent, one RecommendedCourse per entry. SuggestedContentAdapter turns the response
 * into HomeQueryData. Because there are no variables, equality and hashing depend only on the
 * class.
 */
package app.graphql.queries

import app.adapters.SuggestedContentAdapter
import app.learn.model.ContentType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class HomeQuery : Query<HomeQuery.HomeQueryData> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<HomeQueryData> = SuggestedContentAdapter.obj()

    override fun id(): String = "8aa1939e82c73c879ec08ff19166d9eb33fb61bc5b537fa697f8408499129e79"

    override fun document(): String {
        return "query Home { suggestedContent { recommendedCoursesV2 { chapterSlug color { s500 } contentName contentSlug contentType courseName courseSlug currentChapterNumber duration imageUrl isContentComplete isInProgress isPremium recommendationReason } } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // This query has no variables.
    }

    /**
     * With no variables every instance requests the same data, so any two HomeQuery objects are
     * equal. The javaClass check rules out subclasses, and hashCode uses the class so that equal
     * objects hash alike.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == HomeQuery::class.java

    override fun hashCode(): Int = HomeQuery::class.hashCode()

    override fun name(): String = "Home"

    data class Color(
        val s500: String
    )

    data class HomeQueryData(
        val suggestedContent: SuggestedContent,
    ) : Query.Data

    /**
     * Fields follow the selection in document() one for one. contentName is the only nullable one,
     * and color carries just the s500 shade.
     */
    data class RecommendedCourse(
        val chapterSlug: String,
        val color: Color,
        val contentName: String?,
        val contentSlug: String,
        val contentType: ContentType,
        val courseName: String,
        val courseSlug: String,
        val currentChapterNumber: Int,
        val duration: String,
        val imageUrl: String,
        val isContentComplete: Boolean,
        val isInProgress: Boolean,
        val isPremium: Boolean,
        val recommendationReason: String
    )

    data class SuggestedContent(
        val recommendedCoursesV2: List<RecommendedCourse>)
}
