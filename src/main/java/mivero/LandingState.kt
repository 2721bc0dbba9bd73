package mivero

import experiment.ExperimentStore

/*
 * The course landing's two loads, written from their caller MiveRoInitEffect (the "Viewed" effect that
 * StreakScreenContent, the first commit's body of the page, runs each time the page shows).
 */

/** The course, fetched again (as MiveRoViewModel's init fetches it), so that progress made away from the page shows on return. */
internal suspend fun loadLandingState(viewModel: MiveRoViewModel) {
    viewModel.courseApi.queryMiveRo(viewModel.courseSlug)
}

/** Experiments scoped to the course shown, as the course directory's "Viewed" effect (CourseDirectoryInitEffect) scopes them to the directory. */
internal fun refreshLandingState(viewModel: MiveRoViewModel) {
    viewModel.experimentManager.setScope(ExperimentStore.ExperimentScope.MiveRo(viewModel.courseSlug))
}
