package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose

/** Black box sample: used at a time. */
class AppMemoryUsage(@Expose val used: String?, timeOccurred: String) : TimeOccurred(timeOccurred)
