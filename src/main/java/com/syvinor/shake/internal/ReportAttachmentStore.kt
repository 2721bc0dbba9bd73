package com.syvinor.shake.internal

/** Shared between Shake.start and the home actions; no caller in the tree calls a member of it. */
internal class ReportAttachmentStore
