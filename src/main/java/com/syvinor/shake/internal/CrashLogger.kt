package com.syvinor.shake.internal

/** Handed to ErrorReporter by Shake.start; no caller in the tree calls a member of it. */
internal class CrashLogger
