package app.api.adapters

import app.learn.model.ContentAccessStatus
import com.apollographql.apollo.api.Fragment

/** The gameboardLevel fragment of the course landing query (read by GameboardLevelAdapter): one level of a course's board. */
data class GameboardLevel(
    val slug: String,
    val name: String,
    val percentComplete: Int,
    val contentAccessStatus: ContentAccessStatus,
    val descriptionBullet1: String?,
    val descriptionBullet2: String?,
    val hideNameAndDescription: Boolean,
    val nodes: List<ContentNode>,
)
