/*
 * Item key wrapping one file attachment, with priority 3 unless another is given.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Attachment

internal class FilesOtherItem(
    id: String,
    val attachment: Attachment,
    priority: Int = 3,
) : ItemKey(id, priority) {

    /**
     * Equality and hash use only the attachment, so two items with different id or priority still
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as FilesOtherItem
        if (attachment != other.attachment) return false

        return true
    }

    override fun hashCode(): Int {
        return attachment.hashCode()
    }

}
