/*
 * Reads a session's enableSoundEffects flag as a plain function.
 */
package app.alerts

import app.graphql.queries.SoundSettingsQuery

object ResultValueExtractor: (SoundSettingsQuery.Session) -> Boolean {

    override fun invoke(it: SoundSettingsQuery.Session) = it.enableSoundEffects
}
