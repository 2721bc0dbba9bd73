/*
 * Records in the user store that one chapter's completion celebration has been displayed.
 */
package endstate2

class ChapterCelebrationCoroutine(
    private val provider: EndstateProvider,
    private val chapterId: String,
) {

    suspend fun run() {
        provider.userStore.updateData {
            // Adds chapterId to the stored collection and keeps every other field of the stored
            // value unchanged.
            it.copy(
                chaptersDisplayedCompletionCelebration = it.chaptersDisplayedCompletionCelebration + chapterId,
            )
        }
    }

}
