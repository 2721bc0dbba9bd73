package com.syvinor.shake.internal.domain.models

import com.google.gson.annotations.Expose

/** Black box sample: orientation at a time. */
class Orientation(@Expose val orientation: String?, timeOccurred: String) : TimeOccurred(timeOccurred)
