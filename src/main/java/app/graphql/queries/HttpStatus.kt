package app.graphql.queries

class HttpStatus(
  val statusCode: Int,
) {
  /**
   * Codes outside 200 to 599, such as 0 or 100, count as unknown.
   */
  val isUnknown: Boolean = statusCode !in 200..599

  /** True for HTTP status codes from 500 to 599. */
  val isServerError: Boolean = statusCode in 500..599

  override fun toString(): String {
    return if (isUnknown) "HTTP UNKNOWN" else "HTTP $statusCode"
  }
}
