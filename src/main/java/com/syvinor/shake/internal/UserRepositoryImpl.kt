/*
 * Keeps the single local user record in the database in step with the server. Local edits save the
 * record with synced set to false, while registerUser and updateUser send it with the auth token
 * from shakePrefs.chatStore and store the server's id, end-user id and metadata with synced set to
 * true. The methods that edit an existing record load it with !!, so they need a user to exist
 * first, and updateUser also needs the userId that registerUser stores.
 */
package com.syvinor.shake.internal

import java.io.File

import com.syvinor.shake.internal.data.api.models.RegisterUserRequest
import com.syvinor.shake.internal.data.api.models.UpdateUserRequest
import com.syvinor.shake.internal.data.db.models.DbUser
import com.syvinor.shake.internal.domain.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import java.util.HashMap

internal class UserRepositoryImpl(
    private val db: DbApi,
    private val api: ShakeApi,
    private val mapper: UserMapper,
    private val shakePrefs: ServiceContainer,
) : UserRepository {

    override fun getUser(): User? {
        val dbUser = db.getUser() ?: return null
        return mapper.toUser(dbUser)
    }

    /**
     * The local record is cleared before the server call, so it is gone even when the request
     * fails; the request is skipped for a null or blank token and its errors are swallowed.
     */
    override suspend fun deleteUser() {
        db.clearUser()

        try {
            val authToken = shakePrefs.chatStore.value
            if (!authToken.isNullOrBlank()) {
                api.deleteUser(authToken)
            }
        } catch (e: Exception) {
            // do nothing
        }

    }

    /**
     * Reads only the database, exactly like getUser; no request is made.
     */
    override suspend fun fetchUser(): User? {
        val dbUser = db.getUser() ?: return null
        return mapper.toUser(dbUser)
    }

    override suspend fun updateUser() {
        val dbUser = db.getUser()!!
        val authToken = shakePrefs.chatStore.value
        val updateUserRequest = UpdateUserRequest(
            dbUser.endUserId,
            dbUser.metadata,
            authToken
        )

        // Throws if userId is null, which holds until registerUser has stored a server id.
        val response = api.updateUser(dbUser.userId!!, updateUserRequest)
        val rawResponse = response.raw()
        val responseBody = response.body()

        // Any other outcome, such as a 500 or a successful response with no body, leaves the
        // record and its synced flag unchanged.
        when {
            rawResponse.isSuccessful && responseBody != null -> {
                dbUser.userId = responseBody.id
                // Null fields from the server become an empty string and an empty map so the
                // record keeps non-null values.
                dbUser.endUserId = responseBody.endUserId ?: ""
                dbUser.metadata = responseBody.metadata ?: HashMap()
                dbUser.synced = true

                db.insertUser(dbUser)
            }
            // Username already exists, just mark the user as synced
            rawResponse.code == 403 -> {
                Logger2.logInfo("Cannot update user, username already exists. Marking user as synced...")
                dbUser.synced = true

                db.insertUser(dbUser)
            }
        }
    }

    override fun observeUser(): Flow<User> {

        // Wraps the database flow so each emitted DbUser reaches the collector already converted
        // by mapper.toUser.
        class MappedUserFlow(
            private val flow: Flow<DbUser>,
            private val repo: UserRepositoryImpl
        ) : Flow<User> {
            override suspend fun collect(collector: FlowCollector<User>) {

                class MappedUserCollector(
                    private val collector: FlowCollector<User>,
                    private val repo: UserRepositoryImpl
                ) : FlowCollector<DbUser> {
                    override suspend fun emit(value: DbUser) {
                        val newValue = repo.mapper.toUser(value)
                        collector.emit(newValue)
                    }
                }

                flow.collect(MappedUserCollector(collector, repo))
            }
        }

        // flowOn moves the database collection and mapping onto the IO dispatcher while the caller
        // collects in its own context.
        return MappedUserFlow(db.observeUser(), this).flowOn(Dispatchers.IO)
    }

    override suspend fun updateEndUserId(endUserId: String) {
        val dbUser = db.getUser()!!
        // Changing the id marks the record unsynced so it differs from what the server last
        // confirmed.
        dbUser.endUserId = endUserId
        dbUser.synced = false

        db.insertUser(dbUser)
    }

    override suspend fun registerUser() {
        val dbUser = db.getUser()!!
        val authToken = shakePrefs.chatStore.value
        val registerUserRequest = RegisterUserRequest(dbUser.endUserId, dbUser.metadata, authToken)

        // Unlike updateUser, no status is checked here; the returned model is written back as is.
        val response = api.registerUser(registerUserRequest)

        dbUser.userId = response.id
        dbUser.endUserId = response.endUserId ?: ""
        dbUser.metadata = response.metadata ?: HashMap()
        dbUser.synced = true

        db.insertUser(dbUser)
    }

    override suspend fun hasUserId(): Boolean {
        // True only when a record exists and its userId is neither null nor empty.
        return db.getUser()?.userId.isNullOrEmpty().not()
    }

    override suspend fun createUser(endUserId: String) {
        // Only endUserId and synced are set here; userId keeps the DbUser default until
        // registerUser stores one.
        val dbUser = DbUser()
        dbUser.endUserId = endUserId
        dbUser.synced = false

        db.insertUser(dbUser)
    }

    override suspend fun updateMetadata(metadata: Map<String, String>) {
        val dbUser = db.getUser()!!
        dbUser.metadata = metadata
        dbUser.synced = false

        db.insertUser(dbUser)
    }

    override suspend fun updateSynced(synced: Boolean) {
        // Throws NullPointerException when no user record exists.
        val dbUser = db.getUser()!!
        dbUser.synced = synced

        db.insertUser(dbUser)
    }

    /** The files the SDK keeps for the user on this device (its cache), by name. */
    override suspend fun loadReportFiles(): Map<String, File> =
        shakePrefs.cacheStore.directory.listFiles()?.associateBy { it.name } ?: emptyMap()
}
