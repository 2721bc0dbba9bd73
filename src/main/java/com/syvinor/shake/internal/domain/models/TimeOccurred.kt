package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose
import java.io.Serializable

/** A black box sample, taken at timeOccurred. */
abstract class TimeOccurred(@Expose val timeOccurred: String) : Serializable
