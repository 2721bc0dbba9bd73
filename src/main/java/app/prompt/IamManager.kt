/*
 * Decides when to fetch one in-app prompt and exposes the queued prompts as a flow. A lifecycle
 * observer calls launchFetchIam on each resume and cancels the running job on destroy. fetchIam
 * reads the user store once and returns early on several conditions; otherwise it asks the push
 * opt-in provider and, failing that, the remote provider, and queues any result. ShownPrompts
 * removes shown prompts from the queue, and canShow reports changes to the iamsEnabled setting.
 */
package app.prompt

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.datastore.core.DataStore
import kotlinx.coroutines.launch
import app.message.provider.PushOptInIamProvider
import app.message.provider.RemoteIamProvider
import app.store.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import androidx.lifecycle.lifecycleScope
import app.util.AtomicFlowQueue
import kotlinx.coroutines.flow.first
import java.time.OffsetDateTime
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IamManager @Inject constructor(
    private val pushOptInIamProvider: PushOptInIamProvider,
    private val remoteIamProvider: RemoteIamProvider,
    private val userStore: DataStore<UserStore>
) {
    /**
     * Time of the last fetch that reached the providers; it is read and written only inside
     * synchronized(manager), since fetches run on Dispatchers.IO.
     */
    private var lastFetchTime: OffsetDateTime? = null
    /**
     * Job from the most recent launchFetchIam call; a new launch is skipped while it is active,
     * and ON_DESTROY cancels it.
     */
    private var fetchJob: Job? = null
    val fetching = AtomicBoolean(false)

    /**
     * Not registered here; once the caller adds it to a lifecycle, it removes itself on
     * ON_DESTROY.
     */
    val lifecycleObserver = LifecycleStateObserver()

    inner class LifecycleStateObserver : LifecycleEventObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                // Each resume may start a fetch in the owner's lifecycleScope, but launchFetchIam
                // skips it while the previous job is still active.
                Lifecycle.Event.ON_RESUME -> launchFetchIam(this@IamManager, source.lifecycleScope)
                Lifecycle.Event.ON_DESTROY -> {
                    // Cancels any in-flight fetch, then detaches this observer so no later event
                    // can start another.
                    fetchJob?.cancel()
                    source.lifecycle.removeObserver(this)
                }
                else -> {}
            }
        }
    }

    /**
     * Queue of prompts to show; its flow backs iams, prompts enter only through fetchIam and leave
     * only through ShownPrompts.record.
     */
    private val iamState = AtomicFlowQueue<PromptKind>(0)
    val iams: Flow<PromptKind?> = iamState.flow

    /** The prompts the IAM sheet has shown (IamDisposableEffect records each as it closes): each leaves the queue. */
    val shownPrompts = ShownPrompts()

    inner class ShownPrompts {
        fun record(prompt: PromptKind) {
            iamState.remove(prompt)
        }
    }

    /**
     * Maps each UserStore emission to user.iamsEnabled by hand: the wrapping collector forwards
     * only that boolean downstream.
     */
    private class IamFlow(private val flow: Flow<UserStore>) : Flow<Boolean> {

        private class BooleanMapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UserStore> {

            override suspend fun emit(value: UserStore) = collector.emit(value.user.iamsEnabled)
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(BooleanMapCollector(collector))
    }

    /**
     * Emits only when iamsEnabled differs from the previous value, so store writes that leave the
     * setting unchanged are dropped.
     */
    val canShow: Flow<Boolean> = IamFlow(userStore.data).distinctUntilChanged()

    companion object {

        // None of the early returns below touch lastFetchTime, so only a call that reaches the
        // providers starts the one-minute wait.
        suspend fun fetchIam(manager: IamManager) {
            val userStore = manager.userStore.data.first()
            // Works from one snapshot of the store: it does no fetch when prompts are disabled or
            // nux.isInNuxFlow is set.
            if (!userStore.user.iamsEnabled || userStore.nux.isInNuxFlow) return
            if (manager.fetching.getAndSet(false)) return

            // No IAM while the last screen was inside a course
            val lastScreenUrl = userStore.lastScreenUrl
            if (lastScreenUrl != null) {
                // Example: a path /courses/a/b/c gives four segments starting with courses, so the
                // fetch stops; /courses/a has only two segments and passes.
                val pathSegments = Uri.parse(lastScreenUrl)?.pathSegments
                if (pathSegments != null && pathSegments.size >= 4 && pathSegments[0] == "courses") return
            }

            // A prompt is still waiting, so no new one is fetched until the sheet records it as
            // shown.
            if (manager.iamState.peek() != null) return

            // At most one fetch per minute
            synchronized(manager) {
                // Example: after a fetch at time T, a call at T+40s returns here and a call at
                // T+61s goes on; a null lastFetchTime always passes.
                if (manager.lastFetchTime?.plusMinutes(1)?.isAfter(OffsetDateTime.now()) == true) return
            }

            // The push opt-in prompt has priority; the remote provider is asked only when it
            // returns null.
            val iam = manager.pushOptInIamProvider.get() ?: manager.remoteIamProvider.get()
            if (iam != null) manager.iamState.add(iam)

            // Stamped even when both providers returned null, so an empty result still starts the
            // one-minute wait.
            synchronized(manager) {
                manager.lastFetchTime = OffsetDateTime.now()
            }

        }

        fun launchFetchIam(manager: IamManager, lifecycle: LifecycleCoroutineScope) {
            // Keeps repeated resumes or flag emissions from stacking fetches while one is running.
            if (manager.fetchJob?.isActive == true) return
            // Runs off the main thread in the given scope, so the job ends with that scope as well
            // as on ON_DESTROY.
            manager.fetchJob = lifecycle.launch(Dispatchers.IO) {
                fetchIam(manager)
            }
        }
    }
}
