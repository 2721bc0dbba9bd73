/*
 * Deletes every ContentPacket row of one course and closes the statement in finally, even if
 * binding or y1 throws; a course with no rows deletes nothing.
 */
package app.course

import O2.a_2

class DeleteContentPacketsStatement(
    val courseSlug: String,
) : Function1<a_2, Unit> {
    override fun invoke(connection: a_2) {
        val statement = connection.F1("DELETE FROM ContentPacket WHERE courseSlug = ?")
        try {
            statement.p0(1, courseSlug)
            statement.y1()
        } finally {
            statement.close()
        }
    }
}
