package com.syvinor.shake.internal

/** Registered by Shake.start and handed to the history screen; no caller in the tree calls a member of it. */
internal class ReportStore(val logWriter: LogWriter)
