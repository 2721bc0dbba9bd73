/*
 * Pairs an environment id, -1 by default, with its optional list of codex notes.
 */
package org.jalmeza.android.data.models

import com.google.gson.annotations.SerializedName

data class CodexEnv(
    @field:SerializedName("env_id")
    val envId: Int = -1,
    @field:SerializedName("notes")
    val codexNotes: List<CodexNote>? = null
)
