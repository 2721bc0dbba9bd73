/*
 * Builds the content lambda for the recommendations AnimatedContent, keyed on a loading flag.
 * While loading, it shows a centred progress ring with a caption. Otherwise it shows a scrolling
 * list of learning paths followed by electives, plus a continue button below the list. One
 * selectedIndex covers both lists, and the button turns it back into a path or a course.
 */
package onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.CourseOption
import components.LearningPathOption
import components.NuxHeader
import app.content.Course
import app.content.LearningPath
import app.nux.NuxRecommendations
import app.ui.modifiers.elevationShadow
import app.design.ContentWidth
import app.design.contentWidth
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography
import app.theme.accent
import app.theme.neutral
import org.jalmeza.android.R

// Content of the recommendations screen: a spinner while loading, otherwise a selectable list with a continue button.
internal fun NuxRecommendationsContent(
    recommendations: NuxRecommendations,
    onClickLearningPath: (LearningPath) -> Unit,
    onClickCourse: (Course) -> Unit
): @Composable AnimatedContentScope.(Boolean) -> Unit = { loading ->
    if (loading) {
        // fillMaxSize, then padding, then wrapContentSize centres the column within the padded
        // screen area.
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp).wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(96.dp),
                color = MaterialTheme.colorScheme.accent.shade(500),
                strokeWidth = 12.dp,
                trackColor = MaterialTheme.colorScheme.neutral.shade(100)
            )
            Text(
                text = stringResource(R.string.nux_finding_recommendations),
                modifier = Modifier.contentWidth(ContentWidth.Narrow),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.bodyLarge
            )
        }
    } else {
        // scrollState is shared between the scrolling column and the shadow animation, so the
        // button's shadow follows the scroll position.
        val scrollState = rememberScrollState()
        // Index 0 is selected by default, so the first learning path starts selected, or the first
        // elective if there are no paths. The state is remembered only while this branch stays
        // composed.
        var selectedIndex by remember { mutableIntStateOf(0) }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // weight(1f) gives the list whatever height is left after the button. The list scrolls
            // inside that space, and the button stays pinned below it.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .statusBarsPadding()
                    .padding(horizontal = NuxDimensions.HorizontalPadding, vertical = 32.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .contentWidth(ContentWidth.Wide)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                NuxHeader(nuxHeaderContent, null, Modifier.padding(bottom = 16.dp))
                // Learning paths take indices 0 until learningPaths.size. The third argument is
                // true only for the first path.
                recommendations.learningPaths.forEachIndexed { index, learningPath ->
                    LearningPathOption(learningPath, index == selectedIndex, index == 0, { selectedIndex = index })
                }
                recommendations.electives.forEachIndexed { courseIndex, course ->
                    // Courses are numbered after all learning paths
                    val index = recommendations.learningPaths.size + courseIndex
                    // Example: with 2 paths, the elective at courseIndex 1 has index 3. Tapping it
                    // sets selectedIndex to 3.
                    CourseOption(course, selectedIndex == index, { selectedIndex = index })
                }
            }
            // The shadow is 4 dp while more list content lies below the visible area, and 0 dp
            // once the end is reached. The change is animated.
            val shadowElevation by animateDpAsState(
                targetValue = if (scrollState.canScrollForward) 4.dp else 0.dp,
                label = "shadowElevation"
            )
            // The button is always enabled. Because of the index rule above, every valid selection
            // maps to exactly one item.
            PrimaryButton(
                text = stringResource(R.string.btn_continue),
                modifier = Modifier
                    .fillMaxWidth()
                    .elevationShadow(shadowElevation)
                    .padding(vertical = NuxDimensions.ButtonVerticalPadding)
                    .navigationBarsPadding(),
                enabled = true,
                onClick = {
                    val learningPath = recommendations.learningPaths.getOrNull(selectedIndex)
                    if (learningPath != null) {
                        // A selectedIndex below learningPaths.size picks a learning path.
                        onClickLearningPath(learningPath)
                    } else {
                        // Otherwise the index is shifted back into elective range. Example: with 2
                        // paths and selectedIndex 3, this gives electives[1]. An index outside
                        // both ranges calls nothing.
                        recommendations.electives
                            .getOrNull(selectedIndex - recommendations.learningPaths.size)
                            ?.let(onClickCourse)
                    }
                }
            )
        }
    }
}
