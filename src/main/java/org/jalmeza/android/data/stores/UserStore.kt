/*
 * Holds the app's saved per-user state in one serializable snapshot: profile, stats, experiment
 * assignments, last bottom tab, onboarding progress, offline download counters, per-chapter flags
 * and products. Every field has a default, so an empty instance is valid.
 */
package org.jalmeza.android.data.stores

import knobs.ExperimentKnobs
import kotlinx.serialization.Serializable
import org.jalmeza.android.api.responses.Experiment
import org.jalmeza.android.data.User
import org.jalmeza.android.data.entities.Product
import org.jalmeza.android.ui.common.navigation.BottomNavType
import org.jalmeza.android.ui.nux.NuxStage

/**
 * Because each property has a default, kotlinx.serialization can decode older or partial data that
 * lacks a key.
 */
@Serializable
data class UserStore(
    val user: User = User(),
    val stats: User.Stats = User.Stats(),
    val experiments: Map<String, Experiment> = emptyMap(),
    val lastTab: BottomNavType = BottomNavType.Courses,
    val nux: NuxState = NuxState(),
    val offline: OfflineState = OfflineState(),
    val chaptersDisplayedPremiumNudge: Set<String> = emptySet(),
    val chaptersWithCompletedQuiz: Set<String> = emptySet(),
    val products: List<Product> = emptyList(),
) {
    /**
     * A fresh state starts with nuxStage Complete and both slugs null.
     */
    @Serializable
    data class NuxState(
        val nuxStage: NuxStage = NuxStage.Complete,
        val answers: Map<String, String> = emptyMap(),
        val learningPathSlug: String? = null,
        val targetCourseSlug: String? = null,
    )

    /**
     * Defaults give 0 active leases against a maximum of 6.
     */
    @Serializable
    data class OfflineState(
        val activeLeaseCt: Int = 0,
        val maxLeases: Int = 6,
        val hasSeenDownloadsAlert: Boolean = false,
    )

    // Computed from experiments on first access; delegated, so not serialized.
    val experimentsLazy by lazy { ExperimentKnobs.fromExperiments(experiments) }
}
