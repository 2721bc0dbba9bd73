package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose

/**
 * The server's answer to a file upload: where the file now lives.
 */
class RemoteUrl(@Expose var url: String? = null)
