/*
 * Declares reading, creating, registering, updating and deleting the stored user, watching it as a
 * flow, and listing the files kept for it.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.User
import kotlinx.coroutines.flow.Flow
import java.io.File

/** The registered user, kept in the SDK's database and synced with the server. */
interface UserRepository {
    fun getUser(): User?
    suspend fun deleteUser()
    suspend fun fetchUser(): User?
    suspend fun updateUser()
    fun observeUser(): Flow<User>
    /**
     * In UserRepositoryImpl, local changes clear synced so that a later update sends them.
     */
    suspend fun updateEndUserId(endUserId: String)
    suspend fun registerUser()
    suspend fun hasUserId(): Boolean
    suspend fun createUser(endUserId: String)
    suspend fun updateMetadata(metadata: Map<String, String>)
    suspend fun updateSynced(synced: Boolean)
    /**
     * In UserRepositoryImpl the map is keyed by file name.
     */
    suspend fun loadReportFiles(): Map<String, File>
}
