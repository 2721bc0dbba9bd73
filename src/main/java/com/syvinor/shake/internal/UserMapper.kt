package com.syvinor.shake.internal

import com.syvinor.shake.internal.data.db.models.DbUser
import com.syvinor.shake.internal.domain.models.User

/**
 * The stored user row as the SDK's user. No row (ShakeDatabase.observeUser emits null while the
 * users table is empty) is a user without ids, which the home and the chat take as not identified.
 */
internal class UserMapper {
    fun toUser(dbUser: DbUser?): User = User(dbUser?.userId, dbUser?.endUserId, dbUser?.metadata, dbUser?.synced ?: false)
}
