package components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.content.Course
import app.content.LearningPath
import app.ui.components.ImageComponents
import kotlinx.coroutines.flow.Flow
import org.jalmeza.android.R

/*
 * Written from their caller, onboarding's NuxRecommendationsContent (the tree has none of them):
 * the recommendations page's header and its selectable learning path and elective course rows.
 */

/** The page's header: the text [content] says (its latest), above the options. [answer] is an answer shown with it, if any. */
@Composable
fun NuxHeader(content: Flow<String>, answer: String?, modifier: Modifier = Modifier) {
    val text by content.collectAsState(initial = "")
    Column(modifier) {
        Text(text, style = MaterialTheme.typography.titleLarge)
        if (answer != null) Text(answer, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A recommended learning path; [isTopPick] (the first path) is labelled as recommended. */
@Composable
fun LearningPathOption(learningPath: LearningPath, selected: Boolean, isTopPick: Boolean, onClick: () -> Unit) {
    NuxOption(selected, onClick) {
        // In the overline style (the theme's labelSmall), as the first commit's card draws its top-pick badge (app/course/ui2/CourseCards.kt:164-173).
        if (isTopPick) Text(stringResource(R.string.recommended).uppercase(), style = MaterialTheme.typography.labelSmall)
        // The path's picture, 40 dp, growing to 48 when picked, as the first commit's card draws it (app/course/ui2/CourseCards.kt:71-73,126-131).
        ImageComponents.imageWithPlaceholder(learningPath.imageUrl, Modifier.size(animateDpAsState(if (selected) 48.dp else 40.dp, spring(stiffness = 400f)).value))
        Text(learningPath.title, style = MaterialTheme.typography.titleMedium)
        // Centred across the card, as the first commit's card draws its description (app/course/ui2/CourseCards.kt:152-161).
        Text(learningPath.description, Modifier.fillMaxWidth(), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A recommended elective course. */
@Composable
fun CourseOption(course: Course, selected: Boolean, onClick: () -> Unit) {
    NuxOption(selected, onClick) {
        ImageComponents.imageWithPlaceholder(course.imageUrl, Modifier.size(40.dp))
        Text(course.name, style = MaterialTheme.typography.titleMedium)
        course.blurb?.let { Text(it, Modifier.fillMaxWidth(), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium) }
    }
}

@Composable
private fun NuxOption(selected: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
    // As the first commit's card (app/course/ui2/CourseCards.kt:85-111): no ripple, a press shows in the border.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    OutlinedCard(
        modifier = Modifier.fillMaxWidth().semantics { this.selected = selected }
            .clickable(interactionSource = interactionSource, indication = null, role = Role.Button, onClick = onClick),
        shape = RoundedCornerShape(20),
        border = BorderStroke(2.dp, if (selected || pressed) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline),
    ) {
        Column(Modifier.padding(16.dp)) { content() }
    }
}
