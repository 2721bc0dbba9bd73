/*
 * Parses and writes one deactivation reason option of the active user: a message, a name and the
 * requiresOtherExplanation flag, all three required. Keys may arrive in any order, and unknown
 * keys are skipped. Writing always emits them in fieldNames order inside an object the caller
 * opens.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.missingField

object ReasonAdapter : Adapter<ActiveUser.DeactivationReasonOption> {
    val fieldNames = listOf("message", "name", "requiresOtherExplanation")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : ActiveUser.DeactivationReasonOption	{
		var message: String? = null
		var name: String? = null
		var requiresOtherExplanation: Boolean? = null

		while(true) {
			// A key seen twice overwrites the earlier value, since each branch just reassigns its
			// variable.
			when(reader.selectName(fieldNames)) {
				0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
				1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
				2 -> requiresOtherExplanation = BooleanAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// Because missingField throws, the first absent field in this order is the one reported,
		// and the constructor below receives only non-null values.
		if(message == null) missingField(reader, "message")
		if(name == null) missingField(reader, "name")
		if(requiresOtherExplanation == null) missingField(reader, "requiresOtherExplanation")
		
		return ActiveUser.DeactivationReasonOption(
			message = message,
			name = name,
			requiresOtherExplanation = requiresOtherExplanation
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveUser.DeactivationReasonOption) {
		writer.name("message")
		StringAdapter.toJson(writer, customScalarAdapters, value.message)
		writer.name("name")
		StringAdapter.toJson(writer, customScalarAdapters, value.name)
		writer.name("requiresOtherExplanation")
		BooleanAdapter.toJson(writer, customScalarAdapters, value.requiresOtherExplanation)
	}
}
