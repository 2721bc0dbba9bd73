package app.branch

import x2.G_2

private class LogoutLinkAction : (G_2) -> Unit {
    override fun invoke(deepLink: G_2) {
        // Sets the link target to the account logout page on the sample app host.
        deepLink.b = "https://sample-app.example/account/logout"
    }
}
