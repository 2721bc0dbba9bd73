/*
 * Maps a Chapter onto one ten-slot INSERT OR REPLACE into the Chapter table: s0 gives the SQL and
 * q0 binds the values, so a row that clashes on a unique key is replaced rather than added twice.
 */
package app.course

import C2.c_2
import app.content.Chapter

class ChapterInsertionAdapter(
    kind: Int
) : c_2(kind) {

    override fun s0(): String =
        "INSERT OR REPLACE INTO `Chapter` " +
                "(`slug`,`courseSlug`,`index`,`name`,`chapterNumber`,`hideNameAndDescription`,`descriptionBullet1`,`descriptionBullet2`,`isLocked`,`percentComplete`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?)"

    override fun q0(statement: O2.c_2, value: Any?) {
        val chapter = value as Chapter
        statement.p0(1, chapter.slug)
        statement.p0(2, chapter.courseSlug)
        // Slot numbers follow s0's column order; integers go in as Long and booleans as 1 or 0, so
        // hideNameAndDescription true binds 1L at slot 6.
        statement.g(3, chapter.index.toLong())
        statement.p0(4, chapter.name)
        statement.g(5, chapter.chapterNumber.toLong())
        statement.g(6, if (chapter.hideNameAndDescription) 1L else 0L)
        // A missing descriptions object and a null bullet both take the i branch for that slot.
        chapter.descriptions?.bullet1?.let { statement.p0(7, it) }
            ?: statement.i(7)
        chapter.descriptions?.bullet2?.let { statement.p0(8, it) }
            ?: statement.i(8)
        statement.g(9, if (chapter.userData.isLocked) 1L else 0L)
        statement.g(10, chapter.userData.percentComplete.toLong())
    }
}
