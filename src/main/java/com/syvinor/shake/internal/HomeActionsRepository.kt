package com.syvinor.shake.internal

/**
 * The home screen's source of actions, registered by Shake.start with the report manager, the
 * network stats and the attachment store. Its reader (HomeViewModel, which collects it as a flow of
 * ShakeHomeAction) and the action classes are not in the build, so it offers no member yet.
 */
internal class HomeActionsRepository(
    private val reportManager: ReportManager,
    private val networkStatsStore: NetworkStatsStore,
    private val attachmentStore: ReportAttachmentStore,
)
