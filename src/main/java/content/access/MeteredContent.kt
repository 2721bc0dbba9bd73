package content.access

/**
 * Written from its callers (EndstateScreen.ContentMeteringPremiumNudge and its page): the content
 * metering end state the server sends (ContentMeteringQuery's endstate), its title and one item per
 * option.
 */
data class MeteredContent(
    val title: String,
    val items: List<Item>,
) {
    data class Item(
        val kind: Kind,
        val title: String,
        val subtitle: String,
        val source: Source,
    ) {
        enum class Kind { KEY, TIMER }

        enum class Source { DISMISS, PAYWALL }
    }
}
