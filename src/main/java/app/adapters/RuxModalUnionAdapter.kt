/*
 * Parses the Rux union and fills in its members according to __typename. After the name loop reads
 * __typename, four type checks run in a fixed order. Each match rewinds the reader to the start of
 * the object and lets that member's adapter parse it into the matching field. toJson writes
 * __typename and then the fields of every non-null member into the same object, so its output
 * follows which members fromJson filled.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.queries.InAppMessageRuxQuery.OnRuxFreeStreakSave
import app.graphql.queries.InAppMessageRuxQuery.OnRuxPaywallModal
import app.graphql.queries.InAppMessageRuxQuery.OnRuxCalsaRix
import app.graphql.queries.InAppMessageRuxQuery.OnRuxReactivationSurvey
import app.graphql.queries.InAppMessageRuxQuery.Rux

object RuxModalUnionAdapter: Adapter<Rux> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Rux {
        var __typename: kotlin.String? = null
        // These two values come from the caller's CustomScalarAdapters and feed every type check
        // below.
        val deferredFragmentIdentifiers = customScalarAdapters.deferredFragmentIdentifiers
        val falseVariables = customScalarAdapters.falseVariables
        var onRuxPaywallModal: OnRuxPaywallModal? = null
        var onRuxCalsaRix: OnRuxCalsaRix? = null
        var onRuxReactivationSurvey: OnRuxReactivationSurvey? = null
        var onRuxFreeStreakSave: OnRuxFreeStreakSave? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without __typename no member can be chosen, so checkNotNull throws
        // IllegalStateException.
        checkNotNull(__typename) { "__typename was not found" }
        // Each check names a different single type, so one __typename fills at most one member.
        // For example, "RuxCalsaRix" sets only onRuxCalsaRix. A name that matches none of the four
        // leaves all of them null and still returns a Rux.
        onRuxPaywallModal = if (possibleTypes("RuxPaywallModal").evaluate(falseVariables, __typename!!, deferredFragmentIdentifiers, null)) {
            // Each branch rewinds first, because the name loop has already moved into the object
            // and the member adapter reads from its start.
            reader.rewind()
            ServedRuxUuidAdapter.fromJson(reader, customScalarAdapters)
        } else null
        onRuxCalsaRix = if (possibleTypes("RuxCalsaRix").evaluate(falseVariables, __typename!!, deferredFragmentIdentifiers, null)) {
            reader.rewind()
            DaysInactiveAdapter.fromJson(reader, customScalarAdapters)
        } else null
        onRuxReactivationSurvey = if (possibleTypes("RuxReactivationSurvey").evaluate(falseVariables, __typename!!, deferredFragmentIdentifiers, null)) {
            reader.rewind()
            CourseAdapter.fromJson(reader, customScalarAdapters)
        } else null
        if (possibleTypes("RuxFreeStreakSave").evaluate(falseVariables, __typename!!, deferredFragmentIdentifiers, null)) {
            reader.rewind()
            onRuxFreeStreakSave =
                ServedRuxPracticeAdapter.fromJson(reader, customScalarAdapters)
        }
        return Rux(
            __typename = __typename!!,
            onRuxPaywallModal = onRuxPaywallModal,
            onRuxCalsaRix = onRuxCalsaRix,
            onRuxReactivationSurvey = onRuxReactivationSurvey,
            onRuxFreeStreakSave = onRuxFreeStreakSave
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Rux,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Members are written in the same order fromJson checks them. After a parse, at most one
        // of them is non-null.
        value.onRuxPaywallModal?.let { ServedRuxUuidAdapter.toJson(writer, customScalarAdapters,
            it
        ) }
        value.onRuxCalsaRix?.let { DaysInactiveAdapter.toJson(writer, customScalarAdapters, it) }
        value.onRuxReactivationSurvey?.let { CourseAdapter.toJson(writer, customScalarAdapters, it) }
        value.onRuxFreeStreakSave?.let { ServedRuxPracticeAdapter.toJson(writer, customScalarAdapters,
            it
        ) }
    }

}
