/*
 * Maps the payment object of the active user to ActiveUser.Payment, which carries one required
 * boolean flag. UserAdapter reads it with obj(false) and treats a missing payment as an error.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.missingField

object PremiumAdapter : Adapter<ActiveUser.Payment> {
    val fieldNames = listOf("hasBrilliantPremium")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : ActiveUser.Payment	{
		var hasPremium: Boolean? = null

		while(true) {
			when(reader.selectName(fieldNames)) {
				0 -> hasPremium = BooleanAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// The error names the JSON key rather than the local hasPremium, so the message matches
		// the response.
		if(hasPremium == null) missingField(reader, "hasBrilliantPremium")
		
		return ActiveUser.Payment(
			hasBrilliantPremium = hasPremium
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUser.Payment) {
		writer.name("hasBrilliantPremium")
		BooleanAdapter.toJson(writer, customScalarAdapters, value.hasBrilliantPremium)
	}
}
