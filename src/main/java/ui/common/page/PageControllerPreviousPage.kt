/*
 * Suspends while the pager animates to the page before the current one.
 */
package ui.common.page

suspend fun PageController<*>.previousPage() {
    val previousPage = pagerState.currentPage - 1
    pagerState.animateScrollToPage(page = previousPage)
}
