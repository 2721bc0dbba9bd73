package app.util

/** Written from its caller (MiveRoViewModel: a course's percentComplete). */
fun Int.isZero(): Boolean = this == 0
