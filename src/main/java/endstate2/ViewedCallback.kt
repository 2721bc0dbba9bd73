package endstate2

/** Written from its callers (PremiumSizzleVideoPage): a page's callback for having been viewed. */
typealias ViewedCallback = () -> Unit
