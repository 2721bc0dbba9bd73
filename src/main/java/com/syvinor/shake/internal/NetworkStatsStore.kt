package com.syvinor.shake.internal

/** Registered by Shake.start and handed to the home actions; no caller in the tree calls a member of it. */
internal class NetworkStatsStore(val timeCalculator: TimeCalculator)
