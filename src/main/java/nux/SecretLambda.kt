/*
 * Appends a fixed string literal to the given builder's text.
 */
package nux

import secret.SecretBuilder

class SecretLambda : (SecretBuilder) -> Unit {
    override fun invoke(secret: SecretBuilder) {
        secret.builder.append("SECRET_PLACEHOLDER")
    }
}
