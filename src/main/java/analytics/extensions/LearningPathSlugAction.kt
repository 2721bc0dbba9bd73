/*
 * Writes the learning path slug into an event map under learning_path_slug, and stores null as it
 * is.
 */
package analytics.extensions

class LearningPathSlugAction(
    val learningPathSlug: String?
) : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(event: MutableMap<String, Any?>) {
        event["learning_path_slug"] = learningPathSlug
    }
}
