package org.jalmeza.android.network.bodies

import V7.c_2

import com.android.billingclient.api.Purchase

data class BodyPurchases(
    @field:c_2("products") val products: List<BodyPurchase>
) {

    data class BodyPurchase(
        @field:c_2("purchase_signature") val purchaseSignature: String,
        @field:c_2("order_id") val orderId: String?,
        @field:c_2("product_id") val productId: String,
        @field:c_2("token") val purchaseToken: String,
        @field:c_2("auto_renewing") val autoRenewing: Boolean,
        @field:c_2("package_name") val packageName: String,
        @field:c_2("purchase_time") val purchaseTime: Long,
        @field:c_2("purchase_state") val purchaseState: Int,
        @field:c_2("developer_payload") val developerPayload: String?,
        @field:c_2("rooted") val rooted: Boolean
    )

    /**
     * Builds the body from billing purchases, one entry per purchase, keeping input order; an
     * empty list gives an empty products list.
     */
    constructor(purchases: List<Purchase>, isRooted: Boolean) : this(
        purchases.map {
            /**
             * Only the first product id of each purchase is sent, and first() throws if a purchase
             * lists none. The same rooted flag is stamped on every entry.
             */
            BodyPurchase(
                purchaseSignature = it.signature,
                orderId = it.orderId,
                productId = it.products.first(),
                purchaseToken = it.purchaseToken,
                autoRenewing = it.isAutoRenewing,
                packageName = it.packageName,
                purchaseTime = it.purchaseTime,
                purchaseState = it.purchaseState,
                developerPayload = it.developerPayload,
                rooted = isRooted
            )
        }
    )
}
