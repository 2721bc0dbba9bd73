/*
 * Shows one question from the host activity's list and manages answering it: the question HTML
 * goes into an embedded web view, answers come from a type-specific answer view, and guesses are
 * validated, verified, sent to the sync service and turned into an end-state banner. The host
 * activity must implement SolvableListener and supply the question by position. Arguments must be
 * set before the view is built, because the lazy question and login flag read them. A logged-out
 * user is sent to login with the pending action stored in the activity's intent, and onCreateView
 * replays and then clears that action when the fragment is shown again.
 */
package org.jalmeza.android.solvable

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.jalmeza.android.BrAppRater
import org.jalmeza.android.BrFragment
import org.jalmeza.android.R
import org.jalmeza.android.SyncCompleteReceiver
import org.jalmeza.android.SyncService
import org.jalmeza.android.User
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.login.LoginActivity
import org.jalmeza.android.ui.base.extensions.getVibrator
import org.jalmeza.android.ui.base.views.CodexNoteCard
import org.jalmeza.android.ui.base.views.GlossaryCard
import org.jalmeza.android.utils.BrScrollView
import org.jalmeza.android.utils.BrViewPager
import org.jalmeza.android.web.EmbeddedWebView
import org.jalmeza.android.web.WebActivity

/**
 * Subclasses supply button labels, the wiki link, the confirmation policy, the header and the
 * navigation to solutions and disputes, while this class owns input checking and end-state
 * display.
 */
abstract class SolvableFragment : BrFragment(),
    SolvableAnswerView.SolvableAnswerListener,
    EmbeddedWebView.WebViewInteractionListener, View.OnClickListener {

    /**
     * Contract for the host activity. onAttach checks it, and the solvableListener getter casts to
     * it on every use.
     */
    interface SolvableListener {
        val parentPager: BrViewPager?
        val quizSlug: String?
        val streakNotif: View
        fun getSolvable(position: Int): Solvable
        fun onNextSolvable()
        fun onSolvableCompleted(position: Int)
    }

    /**
     * Banner states. On a revisit the fade-in start picks CORRECT for a correct answer; for a
     * give-up it picks SOLUTION if solutions or discussions were viewed and DISPUTES if not;
     * otherwise it picks INCORRECT.
     */
    enum class Endstate {
        CORRECT, INCORRECT, SOLUTION,
        DISPUTES
    }

    protected abstract val position: Int
    /**
     * Resolved once, on first read, from ARG_POSITION rather than the abstract position, so
     * arguments and an attached activity must both exist before first access.
     */
    protected val solvable: Solvable by lazy {
        solvableListener.getSolvable(args.getInt(ARG_POSITION))
    }
    /**
     * Defaults to true when the argument is missing, so a fragment built without setArguments acts
     * as logged in.
     */
    protected val loggedIn by lazy { args.getBoolean(ARG_LOGGED_IN, true) }
    var answerView: SolvableAnswerView? = null
        private set
    /**
     * True when this view creation replayed a check or solutions action carried over from a login
     * redirect.
     */
    var postLogin = false
        private set
    /**
     * Built again for each view around the solution button. It is registered only in checkInput
     * and unregistered both on view recreation and in onDestroy.
     */
    private var syncCompleteReceiver: SyncCompleteReceiver? = null
    /**
     * Kept so that a new invalid-guess message cancels the previous one instead of queueing behind
     * it.
     */
    private var invalidGuessToast: Toast? = null

    /**
     * Lazy because it needs a context. onCreateView sets its target to the scroll view, and
     * onPageFinished starts it once the question HTML has loaded.
     */
    private val solvableFadeinAnimator: Animator by lazy {
        AnimatorInflater.loadAnimator(requireContext(), R.animator.solvable_fade_in).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                // Leaves the scroll view fully opaque when the animation ends.
                override fun onAnimationEnd(animator: Animator) {
                    view?.findViewById<BrScrollView>(R.id.scrollSolvable)?.apply {
                        alpha = 1f
                    }
                }
                override fun onAnimationStart(animator: Animator) {
                    // Only a question that is already completed, for example one revisited in the
                    // pager, gets its final state restored. The false flag means scroll position
                    // is not kept, because the page has just been laid out.
                    when (solvable.isCompleted) {
                        false -> return
                    }
                    answerView?.updateState(solvable)
                    setEndstate(
                        when {
                            solvable.isCorrect -> Endstate.CORRECT
                            solvable.gaveUp() -> {
                                when (solvable.viewedSolutionOrDiscussions()) {
                                    true -> Endstate.SOLUTION
                                    false -> Endstate.DISPUTES
                                }
                            }
                            else -> Endstate.INCORRECT
                        },
                        false
                    )
                }
            })
        }
    }

    /**
     * Throws if the fragment is detached or the activity does not implement the contract, so it
     * must not be read after detachment.
     */
    protected val solvableListener get() = activity as? SolvableListener
        ?: throw IllegalStateException("solvableListener cannot not be null")

    @StringRes protected abstract fun getSolutionButtonString(): Int
    /**
     * Falls back to the generic continue label when the question's own text is empty.
     */
    protected open fun getContinueButtonString(): String =
        solvable.continueButtonText.takeIf { it.isNotEmpty() }
            ?: getString(R.string.solvable_continue)
    protected abstract val wikiUrl: String?
    protected abstract fun disableSolutionsDuringSync(): Boolean
    protected abstract fun confirmViewSolutions(context: Context): Boolean
    protected abstract fun confirmViewDisputes(): Boolean
    protected abstract fun setSolvableHeader(headerView: SolvableHeaderView)
    protected open fun additionalInit(view: View) {}

    /**
     * Stores position and login state as the fragment's arguments and also returns the bundle.
     * Call it before anything reads solvable or loggedIn.
     */
    protected fun setArguments(position: Int, loggedIn: Boolean): Bundle {
        return Bundle().apply {
            putInt(ARG_POSITION, position)
            putBoolean(ARG_LOGGED_IN, loggedIn)
            arguments = this
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time instead of at the first listener use.
        if (context !is SolvableListener) {
            throw ClassCastException("Parent Context does not implement SolvableListener interface")
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.solvable_fragment, container, false)
        // The animator is targeted here, and the scroll view stays hidden or faded until the web
        // view reports the page has finished.
        solvableFadeinAnimator.setTarget(layout.findViewById<BrScrollView>(R.id.scrollSolvable))
        layout.findViewById<EmbeddedWebView>(R.id.webQuestionView).run {
            setInteractionListener(this@SolvableFragment)
            renderHtml(solvable.question, solvable.slug)
        }
        layout.findViewById<Button>(R.id.bViewSolution).run {
            setText(getSolutionButtonString())
        }
        // The answer view type depends on the question. A null result means this app cannot render
        // that answer type.
        answerView = solvable.getAnswerView(layout, this).also {
            it?.updateState(solvable)
            it?.visibility = View.VISIBLE
        }
        // An unsupported answer type shows a message and closes the host activity.
        if (answerView == null) {
            Toast.makeText(layout.context, R.string.solvable_incompatible_answer_type, Toast.LENGTH_LONG).show()
            requireActivity().finish()
        }
        layout.findViewById<Button>(R.id.bCheckAnswer).setOnClickListener(this)
        layout.findViewById<Button>(R.id.bViewSolution).setOnClickListener(this)
        layout.findViewById<ImageButton>(R.id.bGlossaryCloseX).setOnClickListener(this)
        layout.findViewById<Button>(R.id.bCodexNoteNext).setOnClickListener(this)
        // The wiki button stays hidden unless the user is logged in and the subclass provides a
        // URL.
        if (loggedIn && wikiUrl != null) {
            layout.findViewById<Button>(R.id.bViewWiki).apply {
                setOnClickListener(this@SolvableFragment)
                visibility = View.VISIBLE
            }
        }
        layout.findViewById<SolvableLayout>(R.id.solvableLayout)
            .setStreakNotif(solvableListener.streakNotif)
        // onCreateView can run again for the same fragment instance, so the old receiver is
        // unregistered before it is replaced. Otherwise it would stay registered.
        syncCompleteReceiver?.let {
            LocalBroadcastManager.getInstance(layout.context).unregisterReceiver(it)
        }
        syncCompleteReceiver = SyncCompleteReceiver(layout.findViewById(R.id.bViewSolution))
        requireActivity().apply {
            intent.let {
                // Replays an action stored before a login redirect. For example, a logged-out
                // guess sets CheckAnswer plus the guess extra, and after login the guess is
                // checked here automatically.
                postLogin = when (it.action) {
                    INTENT_ACTION_CHECK_ANSWER -> {
                        checkInput(it.getStringExtra(EXTRA_GUESS))
                        true
                    }
                    INTENT_ACTION_VIEW_SOLUTIONS -> {
                        viewSolutions()
                        true
                    }
                    else -> false
                }
                // The action is cleared so that a later view recreation does not replay the same
                // guess or solutions request.
                it.action = null
            }
        }
        if (postLogin) {
            layout.findViewById<View>(R.id.bViewWiki).visibility = View.GONE
        }
        val user = User.getInstance(layout.context)
        // Staff answers are shown only to users whose account allows cheating.
        if (user.isCheatingAllowed) {
            layout.findViewById<TextView>(R.id.tvSolvableStaffAnswer).apply {
                text = solvable.getStaffAnswers(context)
                visibility = View.VISIBLE
            }
        }
        val headerView = layout.findViewById<SolvableHeaderView>(R.id.headerViewSolvable)
        setSolvableHeader(headerView)
        additionalInit(layout)
        return layout
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The check button also acts as the continue button once the question is completed or
            // its solutions, discussions or disputes have been viewed.
            R.id.bCheckAnswer -> {
                when {
                    solvable.isCompleted || solvable.viewedSolutionOrDiscussionsOrDisputes() -> {
                        solvableListener.onNextSolvable()
                        BrAppRater.askForRating(v.context)
                    }
                    else -> answerView?.getInput(solvable)?.let { checkInput(it) }
                }
            }
            R.id.bViewSolution -> {
                activity?.let { activity ->
                    when {
                        // A logged-out user is sent to login with the solutions action stored in
                        // the activity's intent, and this activity is closed.
                        !loggedIn -> {
                            LoginActivity.start(activity, activity.intent.apply {
                                action = INTENT_ACTION_VIEW_SOLUTIONS
                            })
                            activity.finish()
                        }
                        // Solutions open directly when the question is already completed or the
                        // subclass needs no confirmation. Otherwise a dialog asks first.
                        solvable.isCompleted || !confirmViewSolutions(activity) -> viewSolutions()
                        else -> {
                            AlertDialog.Builder(activity, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
                                .setMessage(R.string.solvable_confirm_view_solutions)
                                .setPositiveButton(R.string.solvable_confirm_view_solutions_positive) { _, _ ->
                                    viewSolutions()
                                }
                                .setNegativeButton(R.string.solvable_confirm_view_solutions_negative, null)
                                .show()
                        }
                    }
                }
            }
            R.id.bViewWiki -> {
                WebActivity.startLoggedOut(v.context, wikiUrl)
                BrAnalytics.trackAction(v.context, ANALYTICS_CLICKED_WIKI, solvable.slug, wikiUrl)
            }
            R.id.bCodexNoteNext -> {
                // Returns early when the codex card or its current codex is missing.
                val codex = view?.findViewById<CodexNoteCard>(R.id.cardCodexNotes)?.codex ?: return
                // Advances to the next note unless the current note is the last, and tells the
                // page's script in either case.
                if (!codex.isLast) {
                    codexShowNote(codex.codexEnvId, codex.noteIndex + 1)
                }
                view?.findViewById<EmbeddedWebView>(R.id.webQuestionView)
                    ?.evaluateJavascript("window.Android.codexTappedNext('${codex.codexEnvId}');")
            }
            R.id.bGlossaryCloseX -> {
                view?.findViewById<GlossaryCard>(R.id.cardGlossary)?.hide()
            }
        }
    }

    override fun onDestroy() {
        syncCompleteReceiver?.apply {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this)
        }
        super.onDestroy()
    }

    /**
     * Asks for confirmation only when the subclass requires it and the question is still open.
     * Completed questions go straight to disputes.
     */
    fun reportSolvable() {
        activity?.let { activity ->
            if (confirmViewDisputes() && !solvable.isCompleted) {
                AlertDialog.Builder(activity, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
                    .setMessage(R.string.solvable_confirm_view_disputes)
                    .setPositiveButton(R.string.solvable_confirm_view_disputes_positive) { _, _ ->
                        viewDisputes()
                    }
                    .setNegativeButton(R.string.solvable_confirm_view_disputes_negative, null)
                    .show()
            } else viewDisputes()
        }
    }

    private fun checkInput(guess: String) {
        // validateGuess returns a string resource id for the error, or 0 when the guess is
        // acceptable.
        solvable.validateGuess(guess).let { err ->
            if (err != 0) {
                return showInvalidGuessToast(err)
            }
        }
        // When logged out, the guess is stored in the activity's intent together with the check
        // action before the redirect to login, so onCreateView can check it after login.
        if (!loggedIn) {
            activity?.let { activity ->
                activity.intent.apply {
                    action = INTENT_ACTION_CHECK_ANSWER
                    putExtras(bundleOf(EXTRA_GUESS to guess))
                }.let { intent ->
                    startActivity(LoginActivity.getIntent(activity, intent))
                    activity.finish()
                }
            }
            return
        }

        // Verifies locally first, so the answer view, the sync call and the end state below all
        // see the updated correctness and completion.
        solvable.verifyGuess(guess)
        answerView?.updateState(solvable)
        val context = context ?: return
        // For subclasses that need it, the solution button is disabled, and the receiver, which
        // holds that button, is registered for the sync service's offline-mode filter.
        if (disableSolutionsDuringSync()) {
            view?.findViewById<Button>(R.id.bViewSolution)?.apply {
                isEnabled = false
            }
            syncCompleteReceiver?.apply {
                LocalBroadcastManager.getInstance(context)
                    .registerReceiver(this, SyncService.INTENT_FILTER_OFFLINE_MODE)
            }
        }
        // Records the attempt through the sync service, using the question's formatted guess and
        // the result of local verification.
        SyncService.attemptSolvable(
            context,
            solvableListener.quizSlug,
            solvable.formatGuess(guess),
            solvable.isCorrect,
            solvable.id,
            solvable.attemptId
        )

        val correct = solvable.isCorrect
        // A banner appears only once the question is completed. A wrong guess that leaves the
        // question open shows no end state.
        if (solvable.isCompleted) {
            setEndstate(if (correct) Endstate.CORRECT else Endstate.INCORRECT, true)
        }
        // A wrong answer vibrates for 100 ms when the device has a vibrator. A SecurityException
        // is swallowed.
        if (!correct) {
            context.getVibrator()?.apply {
                if (hasVibrator()) {
                    try {
                        vibrate(100)
                    } catch (ex: SecurityException) {
                        // Vibration is optional feedback; ignore failures.
                    }
                }
            }
        }
        // Only the first guess on a question is reported to analytics.
        if (solvable.isFirstGuess) {
            BrAnalytics.trackAttempt(context, solvable.slug)
        }
    }

    private fun showInvalidGuessToast(@StringRes err: Int) {
        invalidGuessToast?.apply { cancel() }
        invalidGuessToast = Toast.makeText(context, err, Toast.LENGTH_SHORT).apply { show() }
    }

    /**
     * Shows the banner and pushes the scroll content down by the banner's current height. With
     * maintainScrollPosition set, the scroll view is asked to keep the user's position.
     */
    fun setEndstate(endstate: Endstate, maintainScrollPosition: Boolean) {
        view?.apply {
            this.findViewById<EndstateView>(R.id.endstateViewSolvable).setEndstate(endstate, solvable)
            this.findViewById<BrScrollView>(R.id.scrollSolvable).insetTop(
                this.findViewById<EndstateView>(R.id.endstateViewSolvable).height,
                maintainScrollPosition
            )
            // Any end state other than INCORRECT, or any completed question, reports completion to
            // the host and turns the check button into an enabled continue button.
            if (solvable.isCompleted || endstate != Endstate.INCORRECT) {
                solvableListener.onSolvableCompleted(position)
                this.findViewById<Button>(R.id.bCheckAnswer).text = getContinueButtonString()
                this.findViewById<Button>(R.id.bCheckAnswer).isEnabled = true
            }
        }
    }

    protected abstract fun viewSolutions()
    protected abstract fun viewDisputes()

    /**
     * Completion is read before viewSolution is called, so the banner is set only if the question
     * was still open when this call began. The DISPUTES state is passed as the disputes flag.
     */
    protected fun onViewSolution(endstate: Endstate) {
        val wasNotCompleted = !solvable.isCompleted
        solvable.viewSolution(requireContext(), solvableListener.quizSlug, endstate == Endstate.DISPUTES)
        answerView?.updateState(solvable)
        solvableListener.onSolvableCompleted(position)
        if (wasNotCompleted) {
            setEndstate(endstate, true)
        }
    }

    override fun onAnswerChanged(answerAvailable: Boolean) {
        // The check button is enabled only while the answer view reports that an answer is
        // available.
        view?.findViewById<Button>(R.id.bCheckAnswer)?.apply {
            isEnabled = answerAvailable
        }
    }

    override fun onWebviewClickTrackable(action: String?, target: String?) {
    }

    /**
     * Locks from page interactions in the web view disable pager swiping horizontally and solvable
     * scrolling vertically.
     */
    override fun onInteractionChange(lockX: Boolean, lockY: Boolean) {
        solvableListener.parentPager?.setSwipeEnabled(!lockX)
        view?.findViewById<BrScrollView>(R.id.scrollSolvable)?.setScrollEnabled(!lockY)
    }

    override fun onPageFinished() {
        solvableFadeinAnimator.start()
    }

    override fun codexHideNotes(codexEnvId: Int) {
        view?.findViewById<CodexNoteCard>(R.id.cardCodexNotes)?.hide()
    }

    /**
     * Shows the given note of the given codex environment from this question's codex list.
     */
    override fun codexShowNote(codexEnvId: Int, noteIndex: Int) {
        view?.findViewById<CodexNoteCard>(R.id.cardCodexNotes)
            ?.show(solvable.codexEnvs, codexEnvId, noteIndex)
    }

    override fun glossaryShowCard(glossarySlug: String?,
                                  termString: String?,
                                  termDefinition: String?) {
        // Only the definition is passed to the glossary card.
        view?.findViewById<GlossaryCard>(R.id.cardGlossary)?.show(termDefinition)
    }

    companion object {
        /**
         * Signals the parent Activity to check the provided answer text.
         *
         * Extras:
         *   [EXTRA_GUESS] -- Answer guessed by the user.
         */
        const val INTENT_ACTION_CHECK_ANSWER = "org.jalmeza.android.CheckAnswer"

        /**
         * Signals the parent Activity to show solutions.
         */
        const val INTENT_ACTION_VIEW_SOLUTIONS = "org.jalmeza.android.ViewSolutions"

        /**
         * Key for the guess saved in the activity's intent during a login redirect.
         */
        private const val EXTRA_GUESS = "org.jalmeza.android.SolvableGuess"
        private const val ARG_LOGGED_IN = "org.jalmeza.android.LoggedIn"
        const val ARG_POSITION = "org.jalmeza.android.Position"

        const val ANALYTICS_CLICKED_WIKI = "clicked_wiki"

        const val PATH_PROBLEMS = "problems"
        const val PATH_SOLUTION_DISCUSSIONS = "solution_discussions"
        const val PATH_DISPUTES = "disputes"
    }
}
