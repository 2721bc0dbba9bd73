package endstate2

import app.learn.model.LessonOrPracticeReference

class SummaryContinueCoroutine(
    private val provider: EndstateProvider,
) {

    suspend fun run() {
        // Nothing happens while no targets are set; the first and second entries are each optional
        // and resolved independently.
        val target = provider.targets.value ?: return

        val first = target.first?.let(provider::lessonReference)
        val second = target.second?.let(provider::lessonReference)
        // Only targets that resolve to a reference are sent; nothing is queried when none do.
        listOfNotNull(first, second).takeIf(List<LessonOrPracticeReference>::isNotEmpty)?.let { provider.contentApi.queryEndstates(it) }
    }

}
