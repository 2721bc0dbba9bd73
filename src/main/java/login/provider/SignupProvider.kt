/*
 * Contract for creating an account from SignupData and returning the API's user data.
 */
package login.provider

import signup.SignupData
import org.jalmeza.android.network.responses.ApiData
import org.jalmeza.android.network.responses.ApiUserData

interface SignupProvider {

    suspend fun signUp(data: SignupData): ApiData<ApiUserData>
}
