package app.alerts

import app.graphql.queries.SoundSettingsQuery

/**
 * Reduces a sound settings session to its sound-effects flag.
 */
object ResultValueExtractor: (SoundSettingsQuery.SoundSettingsSession) -> Boolean {

    override fun invoke(it: SoundSettingsQuery.SoundSettingsSession) = it.enableSoundEffects
}
