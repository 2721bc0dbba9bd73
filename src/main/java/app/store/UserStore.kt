/*
 * Defines the serializable per-user state snapshot: account, stats, onboarding progress, product
 * offerings, league, last completed exercise and content access. Every field has a default, so a
 * record with no fields decodes to a fresh state where onboarding starts at the user-category
 * step.
 */
package app.store

import content.access.EndstateHolder
import app.lesson.state.Exercise
import app.league.League
import app.nux.LessonStep
import app.products.ProductOfferings
import app.startup.User
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("org.jalmeza.android.data.stores.UserStore")
data class UserStore(
	val user: User = User(),
	val stats: User.Stats? = null,
	val lastScreenUrl: String? = null,
	val nux: NuxState = NuxState.defaultForUserCategory(),
	@SerialName("chaptersDisplayedPremiumNudge")
	val chaptersDisplayedCompletionCelebration: Set<String> = setOf(),
	@SerialName("productOfferings")
	val products: ProductOfferings? = null,
	val leagues: League = League(),
	val lastCompletedExercise: CompletedExercise? = null,
	val contentAccess: EndstateHolder? = null
) {
	@Serializable
	@SerialName("org.jalmeza.android.data.stores.UserStore.CompletedExercise")
	data class CompletedExercise(
		val key: Exercise,
		val extendedStreak: Boolean
	)

	@Serializable
	@SerialName("org.jalmeza.android.data.stores.UserStore.NuxState")
	data class NuxState(
		val nuxStage: LessonStep = LessonStep.Complete,
		val answers: Map<String, String> = emptyMap(),
		val learningPathSlug: String? = null,
		val targetCourseSlug: String? = null
	) {
		/**
		 * True while onboarding is unfinished: every stage except Complete and Login counts.
		 */
		val isInNuxFlow get() = nuxStage !in listOf<LessonStep>(LessonStep.Complete, LessonStep.Login)

		companion object {
			fun defaultForUserCategory() = NuxState(nuxStage = LessonStep.UserCategory)
			fun defaultForComplete() = NuxState(nuxStage = LessonStep.Complete)
		}
	}
}
