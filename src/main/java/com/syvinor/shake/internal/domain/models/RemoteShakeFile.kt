package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * An attached file already uploaded, sent in the report by its url.
 */
class RemoteShakeFile(@Expose var url: String?) : Serializable
