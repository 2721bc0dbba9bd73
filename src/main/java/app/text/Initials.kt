package app.text

/** The first letters of the first two words of [name] ("Ada Lovelace" -> "AL"); "" for a blank name. */
fun initials(name: String): String =
    name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1) }
