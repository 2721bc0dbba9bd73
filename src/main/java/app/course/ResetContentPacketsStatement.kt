/*
 * Puts every ContentPacket row back to 'NotStarted' and unlocked, skipping any row whose change
 * would break a constraint; the literal must equal statusToString(NotStarted).
 */
package app.course

import O2.a_2

class ResetContentPacketsStatement : Function1<a_2, Unit> {
    override fun invoke(connection: a_2) {
        val statement = connection.F1("UPDATE OR IGNORE ContentPacket SET status = 'NotStarted', isLockedPremium = 0")
        try {
            statement.y1()
        } finally {
            statement.close()
        }
    }
}
