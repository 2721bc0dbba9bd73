package com.syvinor.shake.internal

/** Size of the metadata as sent: its keys and values in UTF-8. */
internal val Map<String, String>.sizeInBytes: Long
    get() = entries.sumOf { (it.key.toByteArray().size + (it.value?.toByteArray()?.size ?: 0)).toLong() }
