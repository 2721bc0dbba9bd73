/*
 * Suspends while the pager animates to the page after the current one.
 */
package ui.common.page

suspend fun PageController<*>.nextPage() {
    val nextPage = pagerState.currentPage + 1
    pagerState.animateScrollToPage(page = nextPage)
}
