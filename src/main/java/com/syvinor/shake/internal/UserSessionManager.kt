/*
 * Runs user session operations (register, unregister, metadata update, id update, sync) one at a
 * time in the background. Each public method wraps one use-case call in a lazy job and queues it
 * without suspending the caller. A single consumer started at construction takes jobs off the
 * channel and waits for each before taking the next, so calls execute in the order they were made.
 */
package com.syvinor.shake.internal

import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

internal class UserSessionManager(
    private val registerUserUseCase: RegisterUserUseCase,
    private val updateUserMetadataUseCase: UpdateUserMetadataUseCase,
    private val updateUserIdUseCase: UpdateUserUseCase,
    private val syncUserUseCase: UserSyncUseCase,
    private val unregisterUserUseCase: UnregisterUserUseCase
) {

    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * With unlimited capacity, trySend is not rejected for lack of space, so callers never block
     * on a full buffer.
     */
    private val jobQueue = Channel<Job>(Channel.UNLIMITED)

    init {
        // Queued jobs are lazy; they run one after another in the order they were queued.
        scope.launch {
            // join starts a lazy job and suspends until it finishes, which is what begins each
            // queued operation.
            jobQueue.consumeEach { job ->
                job.join()
            }
        }
    }

    fun register(userRegisterEvent: RegisterUserUseCase.RegisterUserEvent) {
        // Lazy start keeps the job from running until the consumer reaches it in the queue.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            registerUserUseCase.invoke(userRegisterEvent)
        }
        jobQueue.trySend(job)
    }

    fun unregister() {
        val job = scope.launch(start = CoroutineStart.LAZY) {
            unregisterUserUseCase.invoke(Unit)
        }
        jobQueue.trySend(job)
    }

    fun updateMetadata(params: UpdateUserMetadataUseCase.Params) {
        jobQueue.trySend(
            scope.launch(start = CoroutineStart.LAZY) {
                updateUserMetadataUseCase.execute(params)
            }
        )
    }

    fun updateUserId(params: UpdateUserUseCase.Params) {
        jobQueue.trySend(
            scope.launch(start = CoroutineStart.LAZY) {
                updateUserIdUseCase.execute(params)
            }
        )
    }

    fun sync() {
        val job = scope.launch(start = CoroutineStart.LAZY) {
            syncUserUseCase.invoke()
        }
        jobQueue.trySend(job)
    }

}
