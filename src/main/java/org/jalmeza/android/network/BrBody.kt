/*
 * Request bodies for network calls, written as data classes nested in one object. Gson writes each
 * field under the key in its SerializedName annotation, so renaming a Kotlin property leaves the
 * JSON unchanged while editing an annotation changes the key the server receives. The classes hold
 * no shared state and need no call order.
 */
package org.jalmeza.android.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import org.jalmeza.android.data.models.Event
import org.jalmeza.android.payment.PaymentHelper

@Keep
object BrBody {
    data class PaymentToken(
        @SerializedName("products")
        val products: List<Product>
    ) {
        /**
         * Builds one Product per purchase from its productId and purchaseToken, keeping array
         * order; an empty array gives an empty products list.
         */
        constructor(purchases: Array<PaymentHelper.Purchase>) : this(
            purchases.map { Product(id = it.productId, token = it.purchaseToken) }
        )

        data class Product(
            @SerializedName("product_id")
            val id: String,
            @SerializedName("token")
            val token: String
        )
    }

    /**
     * The birthday goes out as three separate integers, unlike SignupSocial, which sends it as one
     * string. The password is sent under the key "password1".
     */
    data class SignupEmail(
        @SerializedName("institution_type")
        val institutionType: Int = 0,
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("last_name")
        val lastName: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("birthday_year")
        val birthdayYear: Int,
        @SerializedName("birthday_month")
        val birthdayMonth: Int,
        @SerializedName("birthday_day")
        val birthdayDay: Int,
        @SerializedName("password1")
        val password: String
    )

    /**
     * Unlike SignupEmail, this body carries no password but does carry country, city and school;
     * institutionType again defaults to 0.
     */
    data class SignupSocial(
        @SerializedName("institution_type")
        val institutionType: Int = 0,
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("last_name")
        val lastName: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("birthday")
        val birthday: String,
        @SerializedName("country_of_residence")
        val country: String,
        @SerializedName("city")
        val city: String,
        @SerializedName("school")
        val school: String
    )

    data class Login(
        @SerializedName("login")
        val login: String,
        @SerializedName("password")
        val password: String
    )

    data class LoginToken(
        @SerializedName("access_token")
        val token: String
    )

    data class DeviceId(
        @SerializedName("device_id")
        val deviceId: String
    )

    data class ProblemReminders(
        @SerializedName("tracks")
        val tracks: IntArray,
        @SerializedName("send_time")
        val sendTime: String
    )

    /**
     * The default time is read once, when the object is built rather than when it is serialized,
     * as milliseconds since the Unix epoch.
     */
    data class Sync(
        @SerializedName("current_utc_time")
        val time: Long = System.currentTimeMillis(),
        @SerializedName("events")
        val events: Collection<Event>
    )

    /**
     * Only processor is non-null; the other fields may be null, and additional defaults to null
     * when not passed.
     */
    data class Purchase(
        @SerializedName("price")
        val price: String?,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("interval")
        val interval: String?,
        @SerializedName("processor")
        val processor: String,
        @SerializedName("ltv")
        val ltv: String?,
        @SerializedName("additional")
        val additional: Map<String, String>? = null
    )

    data class Preload(
        @SerializedName("slugs")
        val slugs: List<String>
    )

    data class CategoryId(
        @SerializedName("category_id")
        val categoryId: Int
    )

    data class Country(
        @SerializedName("country")
        val country: String
    )
}
