package app.branch

import x2.G_2

private class LoginLinkAction : (G_2) -> Unit {
    override fun invoke(deepLink: G_2) {
        // Sets the link target to the account login page on the sample app host.
        deepLink.b = "https://sample-app.example/account/login"
    }
}
