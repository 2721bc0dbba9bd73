package app.nux

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.NavButton
import app.ui.components.NavIconType
import kotlinx.coroutines.launch
import onboarding.AnswerClickHandler
import onboarding.NuxDimensions
import onboarding.PrimaryButton
import onboarding.QuestionContent
import org.jalmeza.android.R

/**
 * The survey's question pages for a signed-in user (the UserCategory step), paged as the first
 * commit's survey pager pages them (onboarding/OnboardingKt.kt's OnboardingContent, kept out, whose
 * page dispatch is in no file): it opens after the last page already answered, offers no page past
 * the first unanswered one, and back (the system's or the chevron, from the second page on) returns a
 * page. Each page is the question's title over AnswerComposables' QuestionContent; a pick goes through
 * AnswerClickHandler to [onAnswers] with every answer so far. Continue waits for the page's answer and
 * moves on a page; on the last page it ends the survey through [onComplete].
 */
@Composable
internal fun NuxSurvey(
    pages: List<NuxPage.Question>,
    answers: Map<String, String>,
    snackbarHostState: SnackbarHostState,
    onAnswers: (Map<String, String>) -> Unit,
    onComplete: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val isAnswered = { page: NuxPage.Question -> page.option.id in answers }
    // Up to and including the first unanswered page; all of them once every page is answered.
    val pageCount = (pages.indexOfFirst { !isAnswered(it) }.takeIf { it >= 0 } ?: pages.lastIndex) + 1
    val startPage = remember { (pages.indexOfLast(isAnswered) + 1).coerceAtMost(pages.lastIndex) }
    val pagerState = rememberPagerState(initialPage = startPage) { pageCount }
    val toPage = { page: Int -> scope.launch { pagerState.animateScrollToPage(page) } }
    BackHandler(enabled = pagerState.currentPage > 0) { toPage(pagerState.currentPage - 1) }
    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        if (pagerState.currentPage > 0) NavButton(navIconType = NavIconType.BackChevron, onClick = { toPage(pagerState.currentPage - 1) })
        HorizontalPager(pagerState, Modifier.weight(1f)) { index ->
            val page = pages[index]
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                Text(page.title.resolve(), Modifier.padding(horizontal = NuxDimensions.HorizontalPadding).padding(top = 24.dp), style = MaterialTheme.typography.headlineSmall)
                QuestionContent(
                    page,
                    page.answers.find { it.value == answers[page.option.id] },
                    remember(page, onAnswers, answers, snackbarHostState) { AnswerClickHandler(page, onAnswers, answers, snackbarHostState) },
                )
            }
        }
        val current = pages[pagerState.currentPage]
        PrimaryButton(
            text = stringResource(R.string.btn_continue),
            modifier = Modifier.fillMaxWidth().padding(horizontal = NuxDimensions.HorizontalPadding, vertical = NuxDimensions.ButtonVerticalPadding),
            enabled = isAnswered(current),
        ) {
            if (pagerState.currentPage < pages.lastIndex) toPage(pagerState.currentPage + 1) else onComplete()
        }
    }
}
