/*
 * Shows a course board screen: MiveRoScreen runs the route inside screen tracking, and
 * MiveRoContent draws an optional banner, a header, the scrolling board and a bottom next-up bar
 * once a course summary and lessons are present. Scroll, selection and travel state live in
 * remembered holders that are handed to one AirTrafficControl, which the header, board and next-up
 * bar all read. Board scrolls update a shared offset that the next-up bar also receives. Content
 * taps go through openContentWithAnimation, which may travel to the matching node before calling
 * back. HandleNux navigates to the first non-null nux exercise at most once.
 */
package mivero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import app.banners.Banners
import app.lesson.session.LessonSession
import app.lesson.state.Exercise
import app.lesson.state.toDestination
import app.lesson2.LessonEntrySource
import app.navigation.Navigator
import app.navigation.destinations.MiveRoScreenDestination
import app.startup.User
import app.ui.components.LoadingIndicator
import app.ui.extensions.provideScreenTracking
import app.ui.extensions.LocalExperiments
import app.ui.extensions.LocalScreenLoadTracer
import app.ui.extensions.bannerState
import app.ui.extensions.bottomFade
import app.ui.extensions.navigate
import app.ui.extensions.maxContentWidth
import app.ui.system.StatusBarStyle
import content.access.EndstateHolder
import mivero.board.BoardContent
import mivero.board.NextUpBar
import app.notifications2.PushNotificationBanner
import mivero.header.MiveRoHeader
import app.notifications2.LessonAction
import courses.icp.state.AirTrafficControl
import courses.icp.state.CourseSummary
import org.jalmeza.android.ui.courses.icp.state.ContentItem
import courses.icp.state.NextCourseInfo
import courses.icp.state.KojiAirTrafficControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun MiveRoScreen(
  navigator: Navigator,
  viewModel: MiveRoViewModel = hiltViewModel(),
) {
  provideScreenTracking(MiveRoScreenDestination) {
    MiveRoRoute(
      viewModel = viewModel,
      navigator = navigator,
    )
  }
}

@Composable
fun MiveRoContent(
  courseSummary: CourseSummary?,
  lessons: List<ContentItem>?,
  nextCourseInfo: NextCourseInfo?,
  isPremium: Boolean,
  progress: User.Stats,
  slug: String,
  nux: Exercise?,
  nuxState: State<LessonSession.Status?>,
  endstateState: EndstateHolder,
  showNux: Boolean,
  onStart: () -> Unit,
  onPractice: () -> Unit,
  onReview: () -> Unit,
  onJumpAhead: () -> Unit,
  onJumpHere: () -> Unit,
  onGoPremium: (Exercise) -> Unit,
  onContinue: (Exercise) -> Unit,
  onLesson: (Exercise) -> Unit,
  onNux: () -> Unit,
  onDesktopOnly: () -> Unit,
) {
  // A null lessons list and an empty list both fall to the loading indicator, so the board and its
  // controller are only built when there is at least one item.
  if (courseSummary != null && !lessons.isNullOrEmpty()) {
    val course = courseSummary.palette
    // remember has no key here, so the derived state keeps reading whichever nuxState was passed
    // on the first composition.
    val lessonStatus = remember { derivedStateOf { nuxState.value } }
    val listState = rememberLazyListState()
    val traveler = remember { KojiAirTrafficControl() }
    val density = LocalDensity.current
    // These holders are remembered without keys, so they keep their values when AirTrafficControl
    // is rebuilt and each new controller starts from the current selection and travel flags.
    val selectedIndex = remember { mutableStateOf<Int?>(null) }
    val pendingIndex = remember { mutableStateOf<Int?>(null) }
    val isTraveling = remember { mutableStateOf(false) }
    // rememberSaveable lets this flag survive saved-state restoration, unlike the plain remembered
    // holders around it.
    val hasScrolledToCurrent = rememberSaveable { mutableStateOf(false) }
    val isAnimating = remember { mutableStateOf(false) }
    // A new lessons list instance, list state or density builds a fresh controller, and the
    // LaunchedEffect keyed on it below then runs scrollToCurrentNode again.
    val airTrafficControl =
      remember(listState, lessons, hasScrolledToCurrent, density) {
        AirTrafficControl(
          listState,
          selectedIndex,
          pendingIndex,
          isTraveling,
          lessons,
          traveler,
          isAnimating,
          hasScrolledToCurrent,
          density,
        )
      }
    // The board's scroll callback writes this value through airTrafficControl.onScroll, and
    // NextUpBar receives the same holder, so both see one offset.
    val scrollOffset = remember { mutableLongStateOf(0L) }
    val coroutineScope = rememberCoroutineScope()

    val experimentStore = LocalExperiments.current
    val experiments = experimentStore.flags.collectAsState()
    // The banner needs both showNux and the lesson-entry experiment flag; with either false, the
    // header goes back to status-bar padding.
    val isBannerVisible = showNux && experiments.value.isLessonEntryEnabled
    val banner = bannerState(Banners.Placement.MiveRoBanner)

    Column(
      modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      if (isBannerVisible) {
        PushNotificationBanner(course, { banner.onClick() }, Modifier.fillMaxWidth())
      }

      val status = nuxState.value
      // When the banner is shown it sits above the header in the Column, so the header swaps
      // status-bar padding for an 8dp top gap; zIndex 100 draws it over the board.
      MiveRoHeader(
        courseSummary.name,
        progress,
        endstateState,
        isPremium,
        status != null && status.isActive,
        slug,
        airTrafficControl.isHeaderCollapsed.value,
        Modifier
          .maxContentWidth(MiveRoMaxWidth)
          .let { if (!isBannerVisible) it.statusBarsPadding() else it }
          .let { if (isBannerVisible) it.padding(top = 8.dp) else it }
          .bottomFade(4.dp)
          .zIndex(100f),
        onNux,
        onPractice,
        onReview,
        onDesktopOnly,
      )

      // The Box layers NextUpBar over the full-size board, pinned to the bottom center.
      Box(Modifier.fillMaxSize()) {
        BoardContent(
          courseSummary,
          lessons,
          nextCourseInfo,
          airTrafficControl,
          nux,
          lessonStatus,
          onStart,
          onGoPremium,
          { offset: Long -> airTrafficControl.onScroll(offset, scrollOffset) },
          onJumpAhead,
          onLesson,
          Modifier.align(Alignment.TopCenter).fillMaxSize(),
          WindowInsets.navigationBars.asPaddingValues(),
        )

        NextUpBar(
          courseSummary,
          airTrafficControl,
          course.resolveColor(),
          isPremium,
          scrollOffset,
          { action: LessonAction, element: Exercise ->
            when (action) {
              // Every action except JumpHere, including GoPremium, ContentMetered and DesktopOnly,
              // is sent through openContentWithAnimation with onContinue rather than onGoPremium.
              LessonAction.Continue,
              LessonAction.Practice,
              LessonAction.Start,
              LessonAction.Review,
              LessonAction.JumpAhead,
              LessonAction.JumpAheadWithPremium,
              -> openContentWithAnimation(coroutineScope, airTrafficControl, courseSummary, onContinue, element)
              LessonAction.JumpHere -> onJumpHere()
              LessonAction.GoPremium,
              LessonAction.ContentMetered,
              LessonAction.DesktopOnly,
              -> openContentWithAnimation(coroutineScope, airTrafficControl, courseSummary, onContinue, element)
            }
          },
          { element: Exercise ->
            openContentWithAnimation(coroutineScope, airTrafficControl, courseSummary, onContinue, element)
          },
          Modifier
            .maxContentWidth(MiveRoMaxWidth)
            .align(Alignment.BottomCenter)
            .padding(horizontal = 24.dp),
        )
      }
    }

    StatusBarStyle(darkIcons = true)

    // Keyed on the controller, so each rebuild of AirTrafficControl triggers another scroll to the
    // current node.
    LaunchedEffect(airTrafficControl) {
      airTrafficControl.scrollToCurrentNode()
    }

    // Restarts whenever the flags value changes, registering the latest flags again while showNux
    // stays true.
    LaunchedEffect(showNux, experimentStore, experiments.value) {
      if (showNux) {
        experimentStore.registerSource(experiments.value)
      }
    }

    // This runs on each composition that reaches the loaded branch, not only the first.
    LocalScreenLoadTracer.current.onLoaded()
  } else {
    LoadingIndicator(0f)
  }
}

/**
 * All work runs in one launched coroutine, so travelTo is called before onContentClicked, and the
 * callback runs in every case, even when the lock is off, statuses are null or nothing matches.
 */
fun openContentWithAnimation(
  coroutineScope: CoroutineScope,
  airTrafficControl: AirTrafficControl,
  courseSummary: CourseSummary,
  onContentClicked: (Exercise) -> Unit,
  element: Exercise,
) {
  coroutineScope.launch {
    if (courseSummary.lockState.enabled) {
      val nodes = airTrafficControl.nodeStatuses
      if (nodes != null) {
        var target: Int? = null
        // Only scroll when the board has more than one node.
        if (nodes.lastIndex > 0) {
          elementLoop@
          for ((index, lesson) in nodes.withIndex()) {
            // Only LessonItem entries are compared, and the labeled break keeps the first match,
            // so with duplicates the lowest index is the one traveled to.
            if (lesson is ContentItem.LessonItem && lesson.matches(element)) {
              target = index
              break@elementLoop
            }
          }
        }
        if (target != null) {
          airTrafficControl.traveler.travelTo(target)
        }
      }
    }
    onContentClicked(element)
  }
}

/**
 * The handled flag is remembered without keys, so within one composition lifetime at most one
 * navigation happens even though the effect restarts on each new nux value or navigator.
 */
@Composable
fun HandleNux(
  nuxState: State<Exercise?>,
  navigator: Navigator,
) {
  val nuxHandled = remember { mutableStateOf(false) }
  LaunchedEffect(nuxState.value, navigator) {
    // A null value does nothing and leaves the flag false, so a later non-null value still
    // navigates.
    nuxState
      .value
      .takeIf { !nuxHandled.value }
      ?.let {
        // The flag is set before navigate, so a later restart of the effect skips navigation even
        // if this call fails.
        nuxHandled.value = true
        navigator.navigate(
          it.toDestination(
            sourceContext = LessonEntrySource.Nux,
          ),
        )
      }
  }
}
