package com.syvinor.shake.internal

import com.syvinor.shake.internal.data.db.models.DbUser
import com.syvinor.shake.internal.domain.models.User

/** The stored user row as the SDK's user. */
internal class UserMapper {
    fun toUser(dbUser: DbUser): User = User(dbUser.userId, dbUser.endUserId, dbUser.metadata, dbUser.synced)
}
