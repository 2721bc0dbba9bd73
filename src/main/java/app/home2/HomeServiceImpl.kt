/*
 * Supplies home-screen course recommendations by joining a network query, run through a
 * QueryRegulator built with the connectivity monitor, with recommendations stored in BrDatabase;
 * refresh reaches only the regulator.
 */
package app.home2

import app.content.CourseRecommendation
import app.graphql.queries.NetworkStateMonitor
import app.network.api.HomeApi
import app.regulator.QueryRegulator
import mapping.mapData
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import org.jalmeza.android.data.BrDatabase
import loading.LoadingState

class HomeServiceImpl(
    connectivityObserver: NetworkStateMonitor,
    val db: BrDatabase,
    val homeApi: HomeApi
) : HomeStateSource {

    private val recommendations = QueryRegulator(connectivityObserver, fetch = {
        LoadingState.flowOf {
            // A failed query or a missing course list gives an empty list instead of throwing.
            homeApi.queryHome()
                .getOrNull()
                ?.suggestedContent
                ?.recommendedCoursesV2
                .orEmpty()
        }
    }, MutableStateFlow(true))

    /**
     * combine waits until both the regulator data and the database flow have emitted, then
     * recomputes on every later emission of either.
     */
    override fun getState(): Flow<LoadingState<List<CourseRecommendation>, Unit>> {
        return combine(
            recommendations.data,
            db.recommendationDao().observeRecommendations()
        ) { res, courses ->
            // Stored courses win as soon as one of them was recommended today
            val today = LocalDate.now()
            // If a stored row has lastRecommended equal to today, all stored rows are emitted as
            // Loaded; otherwise the network result goes through mapData with a function returning
            // an empty list.
            when {
                courses.any { c -> c.lastRecommended == today } ->
                    LoadingState.Loaded(courses)

                else -> res.mapData { emptyList<CourseRecommendation>() }
            }
        }
    }

    override fun refresh() {
        recommendations.refresh()
    }

}
