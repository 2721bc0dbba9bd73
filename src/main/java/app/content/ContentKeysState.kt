package app.content

/**
 * The keys bottom sheet's state, written from its callers (app.keys.ContentKeysBottomSheetEffect
 * and app.keys.SheetLambda), with only the member they read.
 */
object ContentKeysState {
    /**
     * What the keys sheet shows: [kind] is the number of keys the user has left (tracked as
     * keys_remaining; zero or less dims the sheet's key).
     */
    data class ContentKeysSheetContent(val kind: Int)
}
