/*
 * Starts the shared session repository on demand. initializeSessions looks the repository up
 * through ServiceLocator, caches it in sharedSessionRepository, and calls start only when
 * shouldStart returns true. zza reads FlagSuppliers.all and returns zzpc.zzD().
 */
package app.sessions

import app.install.FlagSuppliers
import app.install.ServiceInterface
import app.locator.ServiceLocator
import app.sessions.core.SessionData
import app.sessions.core.SessionRepository
import com.google.android.gms.internal.measurement.zzpc

object SessionsInitializer : ServiceInterface {
    lateinit var sharedSessionRepository: SessionRepository

    @JvmStatic
    fun initializeSessions() {
        // Any Exception from the lookup, shouldStart or start is swallowed, so callers cannot tell
        // whether sessions started.
        try {
            // The lookup runs only while the property is unset; a lookup that throws leaves it
            // unset, so the next call tries again.
            if (!::sharedSessionRepository.isInitialized) {
                sharedSessionRepository =
                    ServiceLocator.getInstance().get(
                        SessionData::class.java,
                    ).sessionRepository()
            }

            if (sharedSessionRepository.shouldStart()) {
                sharedSessionRepository.start()
            }
        } catch (ignored: Exception) {
            // Session start-up is best effort.
        }
    }

    override fun zza(): Any? {
        val suppliers: List<*> = FlagSuppliers.all
        return zzpc.zzD()
    }
}
