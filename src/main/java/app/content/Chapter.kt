package app.content

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index

/**
 * A chapter (a level of a course's gameboard), stored in the Chapter table (columns as in
 * BrDatabaseOpenDelegate, written as ChapterInsertionAdapter binds them).
 */
@Entity(primaryKeys = ["slug", "courseSlug"], indices = [Index("slug"), Index("courseSlug")])
data class Chapter(
    val slug: String,
    val courseSlug: String,
    val index: Int,
    val name: String,
    val chapterNumber: Int,
    val hideNameAndDescription: Boolean,
    @Embedded val descriptions: Descriptions?,
    @Embedded val userData: UserData,
) {
    data class Descriptions(
        @ColumnInfo(name = "descriptionBullet1") val bullet1: String?,
        @ColumnInfo(name = "descriptionBullet2") val bullet2: String?,
    )

    data class UserData(val isLocked: Boolean, val percentComplete: Int)
}
