package app.adapters

import app.graphql.queries.SubscriptionCancellationReasonsQuery

/**
 * Maps account settings holding the list of cancellation reason options.
 */
object CancellationReasonOptionsAdapter : J4.a_2<SubscriptionCancellationReasonsQuery.AccountSettings> {
  val FIELD_NAMES = listOf("subscriptionCancellationReasonOptions")

  override fun b(reader: N4.f_2, customScalarAdapters: J4.m_2): SubscriptionCancellationReasonsQuery.AccountSettings {
    var subscriptionCancellationReasonOptions: List<SubscriptionCancellationReasonsQuery.SubscriptionCancellationReasonOption>? = null

    while (true) {
      when (reader.n1(FIELD_NAMES)) {
        0 -> {
          val optionAdapter = J4.b_2.b(NameMessageAdapter, false)
          // The list is assigned before it is filled, so the field is non-null even when the array
          // is empty.
          val options: ArrayList<SubscriptionCancellationReasonsQuery.SubscriptionCancellationReasonOption> = ListReader.startList(reader)
          subscriptionCancellationReasonOptions = options
          // Reads one option per element until the array ends; L then closes the array so the next
          // key can be read.
          while (reader.hasNext()) {
            options.add(optionAdapter.b(reader, customScalarAdapters))
          }
          reader.L()
        }
        else -> break
      }
    }

    // A missing options key is passed to missingField; an empty array gives an empty list.
    return SubscriptionCancellationReasonsQuery.AccountSettings(
      subscriptionCancellationReasonOptions = subscriptionCancellationReasonOptions ?: B.n0_2.d(reader, "subscriptionCancellationReasonOptions"),
    )
  }

  override fun a(writer: N4.g_2, customScalarAdapters: J4.m_2, value: SubscriptionCancellationReasonsQuery.AccountSettings) {
    writer.u1("subscriptionCancellationReasonOptions")
    val optionAdapter = J4.b_2.b(NameMessageAdapter, false)
    // M opens the array and L closes it, matching the reader's start and end.
    writer.M()
    for (option in value.subscriptionCancellationReasonOptions) {
      optionAdapter.a(writer, customScalarAdapters, option)
    }
    writer.L()
  }
}
