/*
 * Shows a course lesson in a web view by fetching the lesson content over the network and
 * streaming it into the view. It then reacts to the callbacks the web view raises through
 * LessonEventHandler. The slugs and block index are stored through argumentProperty delegates, and
 * the same arguments Bundle seeds the view model, which supplies the slugs used for the request.
 * Block index changes flow back into that property, so each later URI or reload reflects the
 * current position. Finishing a lesson marks it complete in the local database and opens an
 * endstate screen, whose result decides whether to replay, open the next lesson, or leave.
 */
package org.jalmeza.android.ui.courses.lesson

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import java.io.InputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import org.jalmeza.android.App
import org.jalmeza.android.R
import org.jalmeza.android.api.ApiClient
import org.jalmeza.android.api.exceptions.ApiException
import org.jalmeza.android.databinding.CourseLessonFragmentBinding
import org.jalmeza.android.ui.common.AnalyticsHost
import org.jalmeza.android.ui.common.BaseFragment
import org.jalmeza.android.ui.common.catalog.CatalogItem
import org.jalmeza.android.ui.common.quiz.EndstateFragment
import org.jalmeza.problemsvue.BlockIndexChangedParams
import org.jalmeza.problemsvue.LessonAnalyticsParams
import org.jalmeza.problemsvue.LessonEventHandler
import org.jalmeza.problemsvue.LessonParsedParams
import org.jalmeza.problemsvue.SaveStateJSON

class CourseLessonFragment() : BaseFragment(R.layout.course_lesson_fragment), LessonEventHandler, AnalyticsHost {

    /**
     * Fills the argument-backed properties after delegating to the no-arg constructor, which is
     * the one Android calls when it recreates the fragment.
     */
    constructor(
        courseSlug: String,
        chapterSlug: String,
        lessonSlug: String,
        blockIndex: Long? = null
    ) : this() {
        this.courseSlug = courseSlug
        this.chapterSlug = chapterSlug
        this.lessonSlug = lessonSlug
        this.blockIndex = blockIndex
    }

    private var courseSlug: String by argumentProperty()
    private var chapterSlug: String by argumentProperty()
    private var lessonSlug: String by argumentProperty()

    /**
     * Block index within the lesson; appended to the lesson URI (see [buildLessonUri]) when set.
     */
    private var blockIndex: Long? by argumentProperty()

    /**
     * The arguments Bundle is passed as the default state, so the view model sees the same slugs
     * the fragment was created with.
     */
    override val viewModel by viewModels<CourseLessonViewModel> {
        SavedStateViewModelFactory(requireActivity().application, this, arguments)
    }
    private val binding by viewBinding(CourseLessonFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.webView.setEventHandler(this)
        // launchWhenStarted keeps the fetch suspended until the view lifecycle reaches STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            loadWebView(binding)
        }
        loadChapter(chapterSlug)
    }

    /**
     * Fetches on the IO dispatcher, and a response without a body is turned into an ApiException.
     * CancellationException is rethrown so cancelling the scope is not handled as a load failure.
     * Other failures are reported unless they are network or connectivity errors, and then a
     * snackbar offers a retry.
     */
    suspend fun loadWebView(binding: CourseLessonFragmentBinding) {
        binding.pbLoading.isVisible = true
        try {
            val inputStream = withContext(Dispatchers.IO) {
                val response = ApiClient.instance.lessons.getLesson(
                    viewModel.courseSlug,
                    viewModel.chapterSlug,
                    viewModel.lessonSlug
                )
                response.body()?.byteStream() ?: throw ApiException(HttpException(response), "Response<ResponseBody>")
            }
            binding.webView.loadContent(
                buildLessonUri().toString(),
                blockIndex,
                lessonSlug,
                inputStream,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.toApiException<InputStream>()
            if (!e.isNetworkError && !e.isConnectivityError) {
                binding.reportError(throwable = e) {}
            }
            showSnackbar(
                coordinatorLayout?.snackbar(R.string.offline_unable_to_connect, Snackbar.LENGTH_LONG) {
                    setAction(R.string.retry) {
                        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                            loadWebView(binding)
                        }
                    }
                    // Any dismissal other than tapping retry, such as a timeout or swipe, leaves
                    // the lesson screen.
                    addCallback(onDismissed = { _, event ->
                        if (event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
                            navigateBack()
                        }
                    })
                }
            )
        }
        // Runs after both success and the handled failure, so the progress bar always stays up for
        // at least 600 ms before hiding.
        delay(600L)
        binding.pbLoading.isVisible = false
    }

    override fun showEndstate() {
        lifecycleScope.launchWhenStarted {
            // With no stored lesson row there is nothing to pass to the endstate, so the screen is
            // left instead.
            val lesson = App.database().lessonDao().findLesson(lessonSlug) ?: run {
                navigateBack()
                return@launchWhenStarted
            }

            // Completion is written at 100 before the endstate is shown, so it is recorded
            // whatever the user chooses next.
            App.database().lessonDao().markComplete(lessonSlug, chapterSlug, courseSlug, 100f)
            // Result 101 replays from block 1 when online, 102 opens the next lesson, and 103 goes
            // back. A missing result defaults to 0 and is ignored, as is any other code.
            setFragmentResultListener(EndstateFragment::class.java.simpleName) { _, bundle ->
                when (bundle.getInt("Result", 0)) {
                    101 -> {
                        if (App.connectivity().isOffline()) {
                            showMessage(R.string.offline_unable_to_connect)
                        } else {
                            // Setting 1 makes buildLessonUri append "1", so the reload starts from
                            // that block.
                            blockIndex = 1L
                            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                                binding?.let { loadWebView(it) }
                            }
                        }
                    }
                    102 -> lifecycleScope.launch {
                        openNextLesson(lesson)
                    }
                    103 -> navigateBack()
                }
            }
            EndstateFragment().apply {
                quiz = lesson
            }.setTarget(this@CourseLessonFragment)
        }
    }

    /**
     * Back is consumed only when the web view has history to pop. Otherwise, or when the binding
     * is gone, it returns false.
     */
    override fun onBackPressed() = binding?.webView?.run {
        this.canGoBack().also {
            if (it) this.goBack()
        }
    } ?: false

    override fun onLessonReady() {}

    override fun closeLesson() {
        navigateBack()
    }

    override fun restoreState(params: SaveStateJSON) {
        viewModel.apply {
            // If the JSON cannot be turned into an object, no saved state is restored.
            gson<JsonObject>(params.json)?.let {
                viewModelScope.launch { restoreSaveState(it) }
            }
        }
    }

    override fun lessonParsed(params: LessonParsedParams) {
        lifecycleScope.launch {
            // Uses the chapter slug reported by the parsed lesson rather than the fragment's
            // chapterSlug, with the block index narrowed to Int.
            App.database().lessonDao().updateProgress(params.lesson.chapter.slug, params.blockIndex.toInt(), lessonSlug)
        }
    }

    override fun trackAnalytics(params: LessonAnalyticsParams) {
        val event = params.category
        val props = params.properties.let {
            // When properties do not parse, the event is still tracked, just without extra
            // properties.
            gson<HashMap<String, Any>>(it)
        }

        trackRawEvent(event) {
            props?.let { putAll(it) }
        }
    }

    override fun onBlockIndexChanged(params: BlockIndexChangedParams) {
        // Keeping the latest index means a retry or rebuilt URI resumes at this block.
        blockIndex = params.blockIndex
    }

    /**
     * The block index is added as a last path segment only when set. For example, blockIndex 3
     * makes the path end in "3", while null leaves the lesson path unchanged.
     */
    override fun buildLessonUri(): Uri {
        val uri = Uri.Builder()
        uri.appendLessonPath(CatalogItem.Section.COURSES.urlSegment(), courseSlug, chapterSlug, lessonSlug)
        blockIndex?.let {
            uri.appendPath(it.toString())
        }
        return uri.build()
    }
}
