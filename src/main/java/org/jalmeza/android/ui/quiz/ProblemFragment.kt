/*
 * Base fragment for one quiz problem. It builds the page from the host's problem at the "Position"
 * argument, loads the question into an embedded web view, picks an answer input by answer type and
 * routes button clicks. A submitted answer is checked locally first. When logged in, it is
 * resolved in a coroutine and the updated problem goes to the host. When logged out, the guess is
 * stored on the activity intent and the app restarts through login, and onCreateView replays that
 * pending action once. Subclasses supply answerability, labels, the wiki target, solutions and
 * continuation, and end states are saved before they are applied to the end-state text and check
 * button.
 */
package org.jalmeza.android.ui.quiz

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import kotlinx.coroutines.launch
import org.jalmeza.android.R
import org.jalmeza.android.images.ImageLoader
import org.jalmeza.android.ui.common.AppRater
import org.jalmeza.android.ui.common.BrFragment
import org.jalmeza.android.ui.common.views.BrLayoutTransition
import org.jalmeza.android.ui.common.views.BrScrollView
import org.jalmeza.android.ui.login.LoginActivity
import org.jalmeza.android.ui.quiz.views.AnswerView
import org.jalmeza.android.ui.quiz.views.CodexNoteCard
import org.jalmeza.android.ui.quiz.views.GlossaryCard
import org.jalmeza.android.ui.quiz.views.MultipleChoiceGroup
import org.jalmeza.android.ui.quiz.views.ProblemInput
import org.jalmeza.android.ui.quiz.views.ProblemLayout
import org.jalmeza.android.ui.web.EmbeddedWebView
import org.jalmeza.android.ui.web.WebActivity
import org.jalmeza.android.util.dimenPx
import org.jalmeza.android.util.logAnalytics
import org.jalmeza.android.util.makeLongToast
import org.jalmeza.android.util.roundCorners
import org.jalmeza.android.util.showGiveUpDialog

/**
 * Acts as the answer listener for the input views and as the click listener for the check,
 * explanation and wiki buttons.
 */
abstract class ProblemFragment: BrFragment(), AnswerView.Listener, View.OnClickListener {
    /**
     * Evaluated on first access and cached for the rest of this fragment instance's life.
     */
    val loggedIn by lazy { checkLoggedIn() }

    override fun shouldRetainState(): Boolean = true

    abstract fun isAnswerable(): Boolean

    abstract fun requiresLogin(): Boolean

    abstract fun canRequestSolution(context: Context): Boolean

    /**
     * Set in onCreateView when a pending "CheckAnswer" or "ViewSolutions" action was replayed, and
     * used there to hide the wiki button.
     */
    protected var handledIntentAction = false

    /**
     * Kept so that a new validation message cancels the one still showing.
     */
    protected var toast: Toast? = null

    /**
     * Either the multiple choice group or the numeric input chosen in onCreateView, or null for an
     * answer type neither handles.
     */
    private var answerInput: AnswerView? = null

    /**
     * requireArguments throws if the fragment has no arguments, and a missing "Position" key reads
     * as 0.
     */
    val position: Int get() =
        requireArguments().getInt("Position")
    /**
     * Null when detached or when the context is not a ProblemHost, which turns most of the methods
     * below into no-ops.
     */
    val host: ProblemHost? get() =
        context as? ProblemHost
    /**
     * Looked up from the host on every access, so it reflects whatever the host holds now.
     */
    val problem: Problem? get() =
        host?.getProblem(position)

    abstract fun bindViews(view: View)

    /**
     * Tells the question web view that its page is no longer the current pane; onResume sets it
     * back.
     */
    override fun onPause() {
        super.onPause()
        view?.findViewById<EmbeddedWebView>(R.id.webProblemQuestion)
                ?.setCurrentPane(false)
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<EmbeddedWebView>(R.id.webProblemQuestion)
                ?.setCurrentPane(true)
    }

    abstract fun getExplanationLabel(): Int

    abstract fun getWikiTarget(): String?

    open fun getCheckButtonLabel(): String =
            when {
                (problem?.isAnswered == true) || (problem?.state?.isSolved == true) ->
                    getString(R.string.btn_continue)
                else -> getString(R.string.problem_check_answer)
            }

    /**
     * validateAnswer returns 0 for a valid answer, and any other value is passed to makeLongToast
     * as the message, replacing the previous toast.
     */
    fun submitAnswer(answer: String) {
        val problem = problem ?: return
        val validationError = problem.validateAnswer(answer)
        if (validationError != 0) {
            toast?.cancel()
            toast = context?.let { ctx -> ctx.makeLongToast(validationError) }
            return
        }
        if (loggedIn) {
            // Submit the answer, then pass the updated problem to the host.
            launch {
                loadState(answer)
            }
        } else {
            // Reuses the activity's own intent with action "CheckAnswer" and the guess as
            // "SolvableGuess", so the intent that comes back after login makes onCreateView submit
            // it.
            val activity = activity ?: return
            val intent = activity.intent
            intent.setAction("CheckAnswer")
                    // Keep the guess so it can be checked after logging in.
                    .putExtras(bundleOf("SolvableGuess" to answer))
            startActivity(LoginActivity.createPostLoginIntent(activity, intent))
            activity.finish()
        }
    }

    open fun validateView(view: View) {}

    abstract fun continueProblem()

    /**
     * An answerable problem that is not solved asks for confirmation through the give-up dialog
     * before continuing, and any other problem continues at once.
     */
    fun checkAnswerOrLogin() {
        val activity = activity ?: return
        if (isAnswerable() && problem?.state?.isSolved != true) {
            activity.showGiveUpDialog { continueProblem() }
            return
        }
        continueProblem()
    }

    override fun onClick(view: View) {
        val problem = problem ?: return
        when (view.id) {
            R.id.bCheckAnswer -> {
                // The check button also serves as continue: an unsolved, unsubmitted problem
                // submits the input's answer, where a null answer submits nothing, and otherwise
                // the user may be asked to rate the app before the host advances.
                if (!problem.state.isSolved && !problem.isSubmitted) {
                    answerInput?.getAnswer(problem)?.let { answer ->
                        submitAnswer(answer)
                    }
                } else {
                    AppRater.maybeRateApp(view.context, ProblemFragment::class.java)
                    host?.continueToNext()
                }
            }
            R.id.bViewExplanation -> {
                val activity = activity ?: return
                // Logged-out users restart through login with "ViewSolutions". An unsolved problem
                // whose solution can be requested goes through the give-up dialog, and any other
                // case shows the solutions directly.
                if (!loggedIn) {
                    activity.startActivity(
                            LoginActivity.createPostLoginIntent(
                                    activity,
                                    activity.intent.setAction("ViewSolutions")))
                    activity.finish()
                } else if (!problem.state.isSolved && canRequestSolution(activity)) {
                    activity.showGiveUpDialog { showSolutions() }
                } else {
                    showSolutions()
                }
            }
            // Opens the wiki target without login and logs "clicked_wiki" with the problem slug as
            // "from" and the wiki target.
            R.id.bViewWiki -> {
                view.context.startActivity(
                        WebActivity.createLoggedOutIntent(
                                view.context,
                                getWikiTarget()))

                val from = problem.slug
                val target = getWikiTarget()
                val props = mapOf(
                        "from" to from,
                        "target" to target)
                context?.let { ctx ->
                    logAnalytics(
                            ctx,
                            "clicked_wiki",
                            props,
                            ProblemFragment::class.java)
                }
            }
        }
    }

    /**
     * The answer views call this. A solved or answered problem keeps the button enabled even when
     * enable is false, so that Continue stays clickable. For example, enable=false with
     * isSolved=true still enables it.
     */
    override fun setSubmitEnabled(enable: Boolean) {
        view?.findViewById<Button>(R.id.bCheckAnswer)?.let { bCheckAnswer ->
            bCheckAnswer.isEnabled =
                    enable ||
                            problem?.state?.isSolved ?: false ||
                            problem?.isAnswered ?: false
        }
    }

    abstract fun showSolutions()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // If the host or the problem is missing, the inflated layout is returned with nothing
        // bound and no listeners set.
        val view = inflater.inflate(R.layout.problem_fragment, container, false)

        val activity = host
        val problem = problem
        if (activity != null && problem != null) {
            // Fade the problem in once the question page has loaded.
            val fadeInAnim = AnimatorInflater.loadAnimator(
                    view.context, R.animator.problem_fade_in)
            // The fade targets the scroll view, starts when the question page finishes loading,
            // and hides the loading skeleton when it ends.
            fadeInAnim.setTarget(
                    view.findViewById<BrScrollView>(R.id.scrollProblem))
            fadeInAnim.addListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator?) {
                    super.onAnimationEnd(animator)
                    view.findViewById<View>(R.id.problemSkeleton).visibility = View.GONE
                }
            })
            view.findViewById<EmbeddedWebView>(
                    R.id.webProblemQuestion)
                    .setTag(R.id.courseSlug, activity.courseSlug)
            view.findViewById<EmbeddedWebView>(
                    R.id.webProblemQuestion)
                    .setOnPageFinished { fadeInAnim.start() }
            view.findViewById<EmbeddedWebView>(
                    R.id.webProblemQuestion)
                    .setGlossaryCard(view.findViewById<GlossaryCard>(R.id.cardGlossary))
            // The width callback looks the layout up through the fragment's current view at call
            // time, so it does nothing once that view is gone.
            view.findViewById<EmbeddedWebView>(
                    R.id.webProblemQuestion)
                    .setCodexNotes(view.findViewById<CodexNoteCard>(R.id.cardCodexNotes)) { width ->
                        val problemLayout: ProblemLayout? =
                                this@ProblemFragment.view?.findViewById(R.id.problemContainer)
                        problemLayout?.setCodexAdjustedWidth(width)
                    }
            // The page URL is formatted from the host's practice slug and the problem id.
            view.findViewById<EmbeddedWebView>(
                    R.id.webProblemQuestion)
                    .loadQuestion(
                            problem.title,
                            problem.slug,
                            "https://learning.example/practice/%s/?p=%d".format(
                                    activity.practiceSlug,
                                    problem.problemId))

            view.findViewById<Button>(R.id.bViewExplanation).setText(getExplanationLabel())
            // "single_select" and "multi_select" use the choice group, with multi-selection only
            // for "multi_select". "int" and "float" use the numeric input with a matching hint,
            // and every other type maps to null.
            answerInput = when(problem.answerType) {
                "single_select", "multi_select" -> {
                            view.findViewById<MultipleChoiceGroup>(
                                    R.id.mcqProblem).apply {
                                isMultiSelectable = problem.answerType == "multi_select"
                                answerListener = this@ProblemFragment
                            }
                        }
                "int", "float" -> {
                            view.findViewById<ProblemInput>(
                                    R.id.problemInputContainer).apply {
                                setHint(when (problem.answerType) {
                                            "int" -> R.string.problem_input_hint
                                            else -> R.string.problem_float_input_hint
                                })
                                answerListener = this@ProblemFragment
                            }
                        }
                else -> null
            }
            answerInput?.let { inputView ->
                inputView.bindProblem(problem)
                inputView.visibility = View.VISIBLE
            }
            // For an unsupported type the activity is finished after a toast, though the setup
            // below still runs on this view.
            if (answerInput == null) {
                view.context.makeLongToast(
                        R.string.problem_incompatible_answer_type, Toast.LENGTH_LONG)
                requireActivity().finish()
            }
            view.findViewById<Button>(
                    R.id.bCheckAnswer).setOnClickListener(this)
            view.findViewById<Button>(
                    R.id.bViewExplanation).setOnClickListener(this)

            // The wiki button stays hidden unless the user is logged in and a non-empty wiki
            // target exists.
            if (loggedIn && !getWikiTarget().isNullOrEmpty()) {
                val bViewWiki = view.findViewById<Button>(
                        R.id.bViewWiki)
                bViewWiki.setOnClickListener(this)
                bViewWiki.visibility = View.VISIBLE
            }
            view.findViewById<ProblemLayout>(
                    R.id.problemContainer)
                    .setStreakNotif(activity.streak)

            val problemContainer = view.findViewById<LinearLayout>(
                    R.id.problemContainer)
            problemContainer.layoutTransition = BrLayoutTransition()

            val intent = requireActivity().intent
            // Replays the action carried back from login. With "CheckAnswer" the "SolvableGuess"
            // extra must be present, because the !! throws otherwise.
            handledIntentAction = when(intent.action) {
                "CheckAnswer" -> {    // Check the guess kept from before logging in.
                    submitAnswer(intent.getStringExtra("SolvableGuess")!!)
                    true
                }
                "ViewSolutions" -> {  // Continue to the solutions.
                    showSolutions()
                    true
                }
                else -> {
                    false
                }
            }
            // Clearing the shared activity intent's action keeps later onCreateView calls in this
            // activity from replaying the same action.
            intent.action = null
            if (handledIntentAction) {
                view.findViewById<Button>(R.id.bViewWiki).visibility = View.GONE
            }

            if (user.isStaff) {
                // Staff users also see the expected answer.
                view.findViewById<TextView>(R.id.tvProblemStaffAnswer)
                        .text =
                        view.context.getString(R.string.problem_staff_answer, problem.staffAnswer)
                view.findViewById<TextView>(
                        R.id.tvProblemStaffAnswer)
                        .visibility = View.VISIBLE
            }

            // The subclass binds its own views first, and the optional validateView hook then runs
            // on the complete layout.
            bindViews(view)

            validateView(view)
        }
        return view
    }

    /**
     * The end state is saved in a coroutine before being applied with animation, and nothing
     * happens without a problem or a context.
     */
    fun showEndState(endState: Problem.EndState) {
        val problem = problem ?: return
        val context = context ?: return
        launch {
            problem.saveEndState(context, endState)
            applyEndState(endState, true)
        }
    }

    /**
     * Tints the header image background with color, where the default 0 is passed straight to
     * setTint. The header is hidden unless both heading and subhead are non-null.
     */
    fun View.setHeader(heading: String?, subhead: String?, imageUrl: String?, color: Int = 0) {
        val imgHeader = findViewById<ImageView>(R.id.imgHeader)
        imgHeader.background.setTint(color)
        // Header image with rounded corners.
        ImageLoader.load(imgHeader, imageUrl, dimenPx(R.dimen.problem_header_img_size)) {
            roundCorners(dimenPx(R.dimen.card_corner_radius_wide))
        }
        findViewById<TextView>(R.id.tvHeaderHeading).text = heading
        findViewById<TextView>(R.id.tvHeaderSubhead).text = subhead
        findViewById<View>(R.id.problemHeader).visibility =
                if (heading == null || subhead == null) View.GONE else View.VISIBLE
    }

    /**
     * Suspends while the problem resolves the answer, then hands the result to the host for this
     * position. It returns early when detached.
     */
    suspend fun loadState(answer: String) {
        val problem = problem ?: return
        val context = context ?: return
        val updatedProblem = problem.resolve(context, answer)
        host?.onProblemLoaded(updatedProblem, position)
    }

    /**
     * Binds the end-state text, then insets the scroll view by that text's height, animating the
     * inset when endAnim is true.
     */
    private fun applyEndState(endState: Problem.EndState, endAnim: Boolean) {
        val problem = problem ?: return

        view?.let { view ->
            problem.bindEndState(view.findViewById<TextView>(R.id.tvEndstate))

            view.findViewById<BrScrollView>(R.id.scrollProblem)
                    .applyTopInset(view.findViewById<TextView>(R.id.tvEndstate)
                            .height, endAnim)
            // A problem ends when it is solved or when the end state is anything but INCORRECT. An
            // unsolved INCORRECT leaves the button as it was so the user can retry, and otherwise
            // the host is told and the button is relabeled, usually to continue, and enabled.
            if (problem.state.isSolved || endState != Problem.EndState.INCORRECT) {
                host?.onProblemEnded(position)
                view.findViewById<Button>(R.id.bCheckAnswer).apply {
                    text = getCheckButtonLabel()
                    isEnabled = true
                }
            }
        }
    }
}
