package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.lesson.state.Exercise
import app.lesson.state.toDestination
import app.lesson2.LessonEntrySource
import app.navigation.Navigator
import app.navigation.destinations.HomeScreenDestination
import app.ui.extensions.navigate
import app.ui.extensions.provideScreenTracking
import loading.LoadingState

/**
 * The signed-in start screen: the recommended lessons the view model loads (from the home query,
 * kept in the CourseRecommendation table), a spinner until they arrive; a row opens its lesson.
 */
@Composable
internal fun HomeScreen(
    navigator: Navigator,
    viewModel: HomeViewModel = hiltViewModel(),
) = provideScreenTracking(HomeScreenDestination) {
    val homeContent by viewModel.homeContentState.collectAsState()
    val listState = rememberLazyListState()

    // Access sync, refresh and the progress fetch run once per entry into composition.
    LaunchedEffect("Viewed") {
        HomeScreenStartupEffect(viewModel)
    }

    val content = homeContent
    if (content is LoadingState.Loaded) {
        // The list returns to where it was when the screen was last left.
        LaunchedEffect(Unit) {
            HomeScrollToIndexEffect(listState, viewModel.scrollIndexFlow.value)
        }
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize().statusBarsPadding(),
        ) {
            items(content.value, key = { it.contentSlug to it.contentType }) { recommendation ->
                // A recommendation opens its lesson or practice, entered from Home (LessonEntrySource.Home, "lihp_recommendation").
                val exercise = Exercise(recommendation.courseSlug, recommendation.chapterSlug, recommendation.contentSlug, recommendation.contentType)
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .clickable { navigator.navigate(exercise.toDestination(LessonEntrySource.Home, null, recommendation.colorPalette)) }
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                ) {
                    Text(recommendation.recommendationReason, style = MaterialTheme.typography.labelMedium)
                    Text(recommendation.courseName, style = MaterialTheme.typography.titleMedium)
                    recommendation.contentName?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                    Text(recommendation.duration, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    } else {
        CircularProgressIndicator(modifier = Modifier.fillMaxSize().wrapContentSize())
    }

    // The first visible row is kept in the view model when the screen leaves composition.
    DisposableEffect(viewModel) {
        onDispose {
            HomeResultCallbackEffect(viewModel.homeContentState.value, { viewModel.mutableScrollIndex.value = it }, listState)
        }
    }
}
