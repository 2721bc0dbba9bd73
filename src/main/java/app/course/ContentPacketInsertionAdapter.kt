/*
 * Turns a ContentPacket into the eight positional slots of an INSERT OR REPLACE into
 * ContentPacket, bound in the column order given by s0's text.
 */
package app.course

import C2.c_2
import app.content.ContentPacket

class ContentPacketInsertionAdapter(
    kind: Int
) : c_2(kind) {

    override fun s0(): String =
        "INSERT OR REPLACE INTO `ContentPacket` " +
                "(`courseSlug`,`chapterSlug`,`lessonSlug`,`practiceSlug`,`name`,`index`,`isLockedPremium`,`status`) " +
                "VALUES (?,?,?,?,?,?,?,?)"

    override fun q0(statement: O2.c_2, value: Any?) {
        val packet = value as ContentPacket
        statement.p0(1, packet.courseSlug)
        statement.p0(2, packet.chapterSlug)
        statement.p0(3, packet.lessonSlug)
        // practiceSlug is the one value tested for null here; null takes the i(4) branch.
        val practiceSlug = packet.practiceSlug
        if (practiceSlug != null) statement.p0(
            4, practiceSlug
        ) else statement.i(4)
        statement.p0(5, packet.name)
        statement.g(6, packet.index.toLong())
        statement.g(7, if (packet.isLockedPremium) 1L else 0L)
        // Status is stored as its name text, so Complete is written as "Complete", the form that
        // the SQL filters and statusFromString expect.
        statement.p0(
            8, ContentPacketDaoImpl.statusToString(packet.status)
        )
    }
}
