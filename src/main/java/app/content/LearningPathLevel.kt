package app.content

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * A level of a learning path, stored in the LearningPathLevel table; deleting its path deletes it
 * (columns as in BrDatabaseOpenDelegate).
 */
@Entity(
    primaryKeys = ["levelNumber", "learningPathSlug"],
    foreignKeys = [
        ForeignKey(entity = LearningPath::class, parentColumns = ["slug"], childColumns = ["learningPathSlug"],
            onDelete = ForeignKey.CASCADE),
    ],
    indices = [Index("levelNumber"), Index("learningPathSlug")],
)
data class LearningPathLevel(
    val levelNumber: Int,
    val learningPathSlug: String,
    val title: String,
    @ColumnInfo(name = "introText") val description: String,
    @Embedded val userData: UserData,
) {
    data class UserData(val percentComplete: Int)
}
