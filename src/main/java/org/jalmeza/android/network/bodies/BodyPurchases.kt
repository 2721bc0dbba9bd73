/*
 * Converts Play Billing purchases into a Gson-serializable products list, one entry per purchase
 * in input order, each carrying the purchase's signature, token, state and time plus one
 * device-wide rooted flag.
 */
package org.jalmeza.android.network.bodies

import com.google.gson.annotations.SerializedName

import com.android.billingclient.api.Purchase

data class BodyPurchases(
    @field:SerializedName("products") val products: List<BodyPurchase>
) {

    /**
     * One serialized purchase; only orderId and developerPayload may be null, and the token key is
     * "token" rather than the property name.
     */
    data class BodyPurchase(
        @field:SerializedName("purchase_signature") val purchaseSignature: String,
        @field:SerializedName("order_id") val orderId: String?,
        @field:SerializedName("product_id") val productId: String,
        @field:SerializedName("token") val purchaseToken: String,
        @field:SerializedName("auto_renewing") val autoRenewing: Boolean,
        @field:SerializedName("package_name") val packageName: String,
        @field:SerializedName("purchase_time") val purchaseTime: Long,
        @field:SerializedName("purchase_state") val purchaseState: Int,
        @field:SerializedName("developer_payload") val developerPayload: String?,
        @field:SerializedName("rooted") val rooted: Boolean
    )

    /**
     * Maps each Purchase in order and stamps the same isRooted value on every entry; an empty
     * input list gives an empty products list.
     */
    constructor(purchases: List<Purchase>, isRooted: Boolean) : this(
        purchases.map {
            /**
             * Only the first of the purchase's product ids is kept, and first() throws if that
             * list is empty.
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
