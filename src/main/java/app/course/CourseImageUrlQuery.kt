package app.course

import O2.a_2
import app.state.User

// Kind 0 lists the image URLs of all courses; any other kind pairs two values of a user.
class CourseImageUrlQuery(
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val db = arg as a_2
                val statement = db.F1("SELECT imageUrl FROM Course WHERE imageUrl IS NOT NULL")
                return try {
                    val results = mutableListOf<String>()
                    // Reads column 0 of every row in turn; an empty table yields an empty list.
                    while (statement.y1()) {
                        results += statement.S0(0)
                    }
                    results
                } finally {
                    statement.close()
                }
            }

            else -> {
                val user = arg as User
                // Pairs the user's key with its value.
                return Pair(user.key, user.value)
            }
        }
    }
}
