package api

import app.adapters.toCourse
import app.adapters.toModel
import app.graphql.queries.EnrollInCourseMutation
import app.graphql.queries.EnrollInLearningPathMutation
import app.graphql.queries.SaveNuxAnswersMutation
import app.graphql.queries.SuggestedNuxContentQuery
import app.learn.model.EnrollInCourseInput
import app.learn.model.EnrollInLearningPathInput
import app.learn.model.NuxQuestionAnswer
import app.learn.model.SaveNuxAnswersInput
import app.nux.NuxRecommendations
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.exceptions.ApiException
import javax.inject.Inject

/**
 * Written from its callers (nux.NuxViewModel's fetchRecommendations and saveAnswers,
 * EnrollLearningPathAction's enrollInLearningPath, NuxEmailHandler's enrollInCourse): the onboarding's server operations over
 * [networkClient], SuggestedNuxContentQuery, SaveNuxAnswersMutation, EnrollInLearningPathMutation and EnrollInCourseMutation.
 */
class NuxApi @Inject constructor(private val networkClient: NetworkClient) {

    /** The learning paths and elective courses the server suggests, as the stored content models. */
    suspend fun fetchRecommendations(): Result<NuxRecommendations> =
        networkClient.query(SuggestedNuxContentQuery()) { data ->
            NuxRecommendations(
                learningPaths = data.suggestedContent.learningPaths.orEmpty()
                    .map { it.learningPathWithLevelsAndCourses.learningPath.toModel() },
                electives = data.suggestedContent.electiveCourses.orEmpty().map { it.courseBrief.toCourse("") },
            )
        }

    /** Saves the survey's answers, question slug to answer slug. */
    suspend fun saveAnswers(answers: Map<String, String>): Result<Boolean> =
        networkClient.mutate(
            SaveNuxAnswersMutation(SaveNuxAnswersInput(answers.mapTo(ArrayList()) { (question, answer) -> NuxQuestionAnswer(question, answer) }))
        ) { it.saveNuxAnswers.result }

    /** Enrolls the user in a learning path; an error the server answers with fails the result. */
    suspend fun enrollInLearningPath(input: EnrollInLearningPathInput): Result<Unit> =
        networkClient.mutate(EnrollInLearningPathMutation(input)) { it.learningPathMutation.enrollInLearningPath }
            .mapCatching { result ->
                val invalid = result.onAPIErrorInvalidInput
                val message = invalid?.message ?: result.onAPIErrorNoActiveUser?.message ?: result.onAPIErrorObjectNotFound?.message
                if (message != null) {
                    throw ApiException(null, responseType = result.__typename, errorField = invalid?.fieldName, errorMsg = message)
                }
            }

    /** Enrolls the user in an elective course; an error the server answers with fails the result. */
    suspend fun enrollInCourse(input: EnrollInCourseInput): Result<Unit> =
        networkClient.mutate(EnrollInCourseMutation(input)) { it.courseMutation.enrollInCourse }
            .mapCatching { result ->
                val message = result.onAPIErrorNoActiveUser?.message ?: result.onAPIErrorObjectNotFound?.message
                if (message != null) {
                    throw ApiException(null, responseType = result.__typename, errorMsg = message)
                }
            }
}
