/*
 * Builds a challenge page URL from the mandatory "challengeSlug" saved-state argument and exposes
 * the network monitor alongside it.
 */
package org.jalmeza.android.ui.challenge

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.graphql.queries.NetworkStateMonitor

class ChallengesViewModel(
    savedStateHandle: SavedStateHandle,
    val connectivity: NetworkStateMonitor,
) : ViewModel() {
    val challengeUrl: String

    init {
        // A missing slug throws here, so construction fails rather than leaving challengeUrl
        // unset; a slug of "intro" yields ".../challenges/intro".
        val challengeSlug = savedStateHandle.get<String>("challengeSlug")
            ?: throw RuntimeException("'challengeSlug' argument is mandatory, but was not present!")
        challengeUrl = "https://learning.example/challenges/$challengeSlug"
    }
}
