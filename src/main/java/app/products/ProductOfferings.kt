package app.products

import kotlinx.serialization.Serializable

/**
 * The product offerings the store keeps under "productOfferings"; null until fetched.
 */
@Serializable
class ProductOfferings
