/*
 * Decodes the polymorphic mobile-offering result by first reading __typename and then reading the
 * same object once for each branch the type name matches. The branches are MobileOffering,
 * AlreadySubscribedError and NotLoggedInError, and each fragment adapter rewinds the reader before
 * parsing. Branches that don't match stay null. Encoding writes __typename followed by the fields
 * of whichever branches are present, all in one object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes
import app.graphql.queries.SubscriptionOfferingsQuery.MobileOfferingV2

object SubscribeResultAdapter : Adapter<MobileOfferingV2> {
    val responseNames = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileOfferingV2 {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // While scanning for __typename, keys that are not in responseNames are not read
                // here. They are picked up later by the fragment adapters after a rewind.
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without a type name no branch can be chosen, so parsing stops with an
        // IllegalStateException instead of returning an empty result.
        if (_typename == null) {
            throw IllegalStateException("__typename was not found")
        }
        // Each matching inline fragment is read again from the start of the object
        val _onMobileOffering = if (possibleTypes("MobileOffering").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // rewind moves back to the start of the current object, so the fragment adapter sees
            // every key, including those passed over while looking for __typename.
            reader.rewind()
            DiscountOfferAdapter.readFrom(reader, customScalarAdapters)
        } else null
        // Each check is independent, so for example a __typename of AlreadySubscribedError fills
        // only onAlreadySubscribedError and leaves the other two null.
        val _onAlreadySubscribedError = if (possibleTypes("AlreadySubscribedError").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            AlreadySubscribedErrorAdapter.fromJson(reader, customScalarAdapters)
        } else null
        val _onNotLoggedInError = if (possibleTypes("NotLoggedInError").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            MessageAdapter.readFrom(reader, customScalarAdapters)
        } else null

        return MobileOfferingV2(
            __typename = _typename,
            onMobileOffering = _onMobileOffering,
            onAlreadySubscribedError = _onAlreadySubscribedError,
            onNotLoggedInError = _onNotLoggedInError,
        )
    }

    /**
     * The fragment adapters add their pairs to the same object after __typename. A branch that is
     * null writes nothing.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileOfferingV2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.onMobileOffering?.let { DiscountOfferAdapter.writeTo(writer, customScalarAdapters, it) }
        value.onAlreadySubscribedError?.let { AlreadySubscribedErrorAdapter.toJson(writer, customScalarAdapters, it) }
        value.onNotLoggedInError?.let { MessageAdapter.writeTo(writer, customScalarAdapters, it) }
    }
}
