package app.api.adapters

/** A gameboard level's node: its __typename and the gameboardNode fragment (read by ContentNodeAdapter). */
data class ContentNode(
    val __typename: String,
    val gameboardNode: GameboardNode,
)
