package app.nux

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The onboarding (NUX) stage a user is at, stored in UserStore.NuxState. Registered under the name
 * that WebViewNuxSupplier gives the enum.
 */
@Serializable
@SerialName("org.jalmeza.android.ui.nux.state.NuxStage")
enum class LessonStep {
    Login,
    Signup,
    UserCategory,
    InterestsQuiz,
    OfferPaywall,
    Paywall,
    RecommendedLearningPaths,
    Recommendations,
    BeginLearningPath,
    StartLessonQuiz,
    StartLesson,
    Finish,
    Complete,
}
