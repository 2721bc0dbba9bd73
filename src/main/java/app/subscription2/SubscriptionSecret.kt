package app.subscription2

import app.secrets.SecretBuilder

/** Writes the subscription secret into a [SecretBuilder]. */
val subscriptionSecret: SecretBuilder.() -> Unit = {
    builder.append("<SECRET>")
}
