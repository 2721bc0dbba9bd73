/*
 * Builds a suspend transform that sets or clears a UserStore's last completed exercise.
 */
package app.store

import app.lesson.state.Exercise

class UpdateLastCompletedExerciseContinuation(private val key: Exercise?, private val extendedStreak: Boolean) : suspend (UserStore) -> UserStore {
	override suspend operator fun invoke(userStore: UserStore): UserStore {
		// A null key clears the field, so extendedStreak is then ignored.
		return userStore.copy(
			lastCompletedExercise = if (key != null) UserStore.CompletedExercise(key, extendedStreak) else null
		)
	}
}
