package app.api.adapters

/**
 * Bonus XP amount paired with its description.
 */
data class ContentXpBonus(val bonusXp: Int, val description: String) : OperationResult.ResultData
