package app.home2

import app.content.CourseRecommendation
import kotlinx.coroutines.flow.Flow
import loading.LoadingState

interface HomeStateSource {

    /**
     * Recommendation state combined from the network and the local database.
     */
    fun getState(): Flow<LoadingState<List<CourseRecommendation>, Unit>>

    /**
     * Asks for fresh recommendations; the new state arrives through getState().
     */
    fun refresh()

}
