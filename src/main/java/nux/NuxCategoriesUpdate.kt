/*
 * Chooses the next NUX stage for a logged-in user who is in the NUX flow and reports it through
 * onFormChanged as a copy of the form state. Nothing is reported when either condition fails.
 */
package nux

import app.nux.LessonStep
import app.nux.NuxPage
import app.startup.User
import app.store.UserStore
import androidx.compose.runtime.State

/**
 * Moves a logged-in user who is in the NUX flow on to the next NUX stage.
 */
class NuxCategoriesUpdate(
    private val user: User,
    private val formState: UserStore.NuxState,
    private val onFormChanged: (UserStore.NuxState) -> Unit,
    private val categories: State<List<NuxPage>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (user.isLoggedIn && formState.isInNuxFlow) {
            var nuxStage = LessonStep.UserCategory
            // A user with answers whose category list lacks the Categories page skips category
            // picking. A premium member goes to RecommendedLearningPaths and anyone else to
            // OfferPaywall. Otherwise the stage stays UserCategory.
            if (!formState.answers.isEmpty() && !categories.value.contains(NuxPage.Categories)) {
                nuxStage = if (user.isPremiumMember) LessonStep.RecommendedLearningPaths else LessonStep.OfferPaywall
            }
            onFormChanged(formState.copy(nuxStage = nuxStage))
        }
    }
}
