package com.syvinor.shake.internal.domain.models.crash

import java.io.Serializable

/** The threads of a crash as CrashReportBuilder collects them, the crashed one first. */
class CrashData(val threads: List<CrashThread>) : Serializable
