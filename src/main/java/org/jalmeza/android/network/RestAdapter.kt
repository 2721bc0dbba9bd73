/*
 * Builds one Retrofit-backed API client when the object is first used and exposes thin wrapper
 * methods that turn plain arguments into request bodies and forward them to the Api interface.
 * Every request goes through an OkHttp client carrying HeaderInterceptor, and responses are parsed
 * by a Gson instance with a custom QuizContent deserializer. The coroutine call adapter makes
 * calls return Deferred values that callers await. The login and signup wrappers attach the
 * advertising id from BrAnalytics through the adId helper.
 */
package org.jalmeza.android.network

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.data.models.Event
import org.jalmeza.android.data.models.Product
import org.jalmeza.android.data.models.Quiz
import org.jalmeza.android.data.models.QuizContent
import org.jalmeza.android.payment.PaymentHelper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Suppress("MemberVisibilityCanPrivate", "unused")
object RestAdapter {

    /**
     * Assigned once in init and used by every wrapper; Kotlin runs init the first time the object
     * is accessed, so no wrapper can reach an unset api.
     */
    private val api: Api

    init {
        // Registering the deserializer sends every QuizContent value in a response through
        // QuizContent.Deserializer instead of Gson's reflective field mapping.
        val gson = GsonBuilder().registerTypeAdapter(
            QuizContent::class.java, QuizContent.Deserializer()).create()
        val client = OkHttpClient.Builder().apply {
            // The interceptor applies to every request made with this client, because the client
            // is handed to Retrofit below.
            addInterceptor(HeaderInterceptor())
        }.build()
        val retrofit = Retrofit.Builder().apply {
            baseUrl("https://jalmeza.org/")
            // Lets Api methods declare Deferred return types; without this factory Retrofit has no
            // adapter for those methods and their calls fail.
            addCallAdapterFactory(CoroutineCallAdapterFactory())
            // Uses the customised gson above, so the QuizContent deserializer takes part in
            // parsing responses.
            addConverterFactory(GsonConverterFactory.create(gson))
            client(client)
        }.build()
        // Retrofit generates the Api implementation from the interface's annotations.
        api = retrofit.create(Api::class.java)
    }

    // API METHODS

    fun communityProblems(sortType: String, difficulty: String, subject: String): Deferred<Any> =  // TODO: Model
            api.communityProblems(sortType, difficulty, subject)

    fun communityWiki(subject: String): Deferred<Any> =  // TODO: Model
            api.communityWiki(subject)

    fun dailyProblem(slug: String) =
            api.dailyProblem(slug)

    /**
     * With no argument the offset is 0.
     */
    fun dailyProblems(offset: Int = 0) =
            api.dailyProblems(offset)

    fun dailyReminders(tracks: IntArray, sendTime: String) =
            api.dailyReminders(BrBody.ProblemReminders(tracks, sendTime))

    fun deviceId(token: String) =
            api.deviceId(BrBody.DeviceId(token))

    /**
     * Same body as the single-argument overload, with identity passed as an extra argument.
     */
    fun deviceId(token: String, identity: String) =
            api.deviceId(BrBody.DeviceId(token), identity)

    fun heartbeat() =
            api.heartbeat()

    fun login(email: String, password: String) =
            api.login(advertisingId = adId(), body = BrBody.Login(email, password))

    fun loginFacebook(identity: String, token: String) =
            api.loginFacebook(adId(), identity, BrBody.LoginToken(token))

    fun loginGoogle(identity: String, token: String) =
            api.loginGoogle(adId(), identity, BrBody.LoginToken(token))

    /**
     * This wrapper and the next call the same endpoint and differ only in the fixed type string.
     */
    fun notifyUnreleasedChapterQuiz(chapterSlug: String) =
            api.notifyUnreleasedQuizzes(type = "chapter", slug = chapterSlug)

    fun notifyUnreleasedCourseQuiz(courseSlug: String) =
            api.notifyUnreleasedQuizzes(type = "exploration", slug = courseSlug)

    /**
     * A Kotlin default argument is evaluated at each call, so the country is read from
     * BrAnalytics.getLocation() every time no code is given.
     */
    fun paymentProducts(countryCode: String = BrAnalytics.getLocation()) =
            api.paymentProducts(body = BrBody.Country(countryCode))

    /**
     * The vararg arrives as an array whose elements may be null, and the array goes into the body
     * unchanged.
     */
    fun paymentTokens(vararg purchases: PaymentHelper.Purchase?) =
            api.paymentTokens(body = BrBody.PaymentToken(purchases))

    fun potw() =
            api.potw()

    /**
     * The third argument is fixed to true, so callers cannot change it.
     */
    fun potwQuiz(date: String, level: String, problem: String): Deferred<BrResponse<Quiz>> =
            api.potwQuiz(date, level, true, problem)

    fun preload(slugs: List<String>) =
            api.preload(BrBody.Preload(slugs))

    fun preload(topic: String, subtopic: String) =
            api.preload(topic, subtopic)

    fun problems(slug: String) =
            api.problems(slug)

    /**
     * Omitted subtopic, chapter and problem are forwarded as null, and the second argument is
     * fixed to true.
     */
    fun quiz(quizSlug: String, subtopic: String? = null,
             chapter: String? = null, problem: String? = null): Deferred<BrResponse<Quiz>> =
            api.quiz(quizSlug, true, subtopic, chapter, problem)

    fun quizChapters(subject: String, topic: String, subtopic: String) =
            api.quizChapters(subject = subject, topic = topic, subtopic = subtopic)

    /**
     * Adds chapter to the three-argument overload above, which passes its arguments by name.
     */
    fun quizChapters(subject: String, topic: String, subtopic: String, chapter: String) =
            api.quizChapters(subject, topic, subtopic, chapter)

    fun quizSubtopics(subject: String, topic: String) =
            api.quizSubtopics(subject = subject, topic = topic)

    fun quizTopics() =
            api.quizTopics()

    fun setPrivacyAlertFlag() =
            api.setPrivacyAlertFlag()

    /**
     * The birthday comes in as three integers and is placed into separate day, month and year
     * fields of the body.
     */
    fun signupEmail(identity: String, firstName: String, lastName: String, email: String,
                    birthdayYear: Int, birthdayMonth: Int, birthdayDay: Int, password: String) =
            api.signupEmail(adId(), identity,
                    BrBody.SignupEmail(
                            day = birthdayDay,
                            email = email,
                            firstName = firstName,
                            lastName = lastName,
                            month = birthdayMonth,
                            password = password,
                            year = birthdayYear
                    ))

    /**
     * Unlike signupEmail, this sends no identity and takes the birthday as one string, plus city,
     * country and school.
     */
    fun signupSocial(firstName: String, lastName: String, email: String, birthday: String,
                     country: String, city: String, school: String) =
            api.signupSocial(advertisingId = adId(),
                    body = BrBody.SignupSocial(
                            city = city,
                            country = country,
                            email = email,
                            firstName = firstName,
                            lastName = lastName,
                            school = school,
                            birthday = birthday
                    ))

    fun stats() =
            api.stats()

    fun stats(topic: String) =
            api.stats(topic)

    fun syncProblemActivity(events: Collection<Event>) =
            api.syncProblemActivity(body = BrBody.Sync(events = events))

    fun trackPaywallAccess() =
            api.trackPaywallAccess()

    /**
     * Maps Product fields onto the purchase body: interval becomes itemSubType and ltv becomes
     * itemCategory, while itemType and eventData are fixed values.
     */
    fun trackPurchase(product: Product) =
            api.trackPurchase(body = BrBody.Purchase(
                    currencyCode = product.currency,
                    itemPrice = product.price,
                    itemSubType = product.interval,
                    itemCategory = product.ltv,
                    itemType = "google_wallet",
                    eventData = mapOf("client" to "android", "version" to "4.2.0")))

    fun updateUserCategory(categoryId: Int) =
            api.updateUserCategory(body = BrBody.CategoryId(categoryId))

    fun userCategories() =
            api.userCategories()

    fun userSelf() =
            api.userSelf()

    fun warehouse() =
            api.warehouse()

    // HELPERS

    private fun adId() =
            BrAnalytics.getAdvertisingId() ?: ""
}
