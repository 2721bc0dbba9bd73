/*
 * A suspending callback that does nothing when invoked.
 */
package courses.icp.state

private object TravelToEmptyLambda {
    suspend operator fun invoke() {}
}
