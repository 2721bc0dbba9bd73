package app.login

import android.app.Application
import androidx.datastore.core.DataStore
import app.state.SessionManager
import app.store.UserStore
import dagger.Module
import dagger.hilt.EntryPoint
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import login.provider.AppleLoginProvider
import login.provider.EmailLoginProvider
import login.provider.FacebookLoginProvider
import login.provider.GoogleLoginProvider
import network.api.AccountApi

/**
 * LoginManager and its four sign-in providers, one each, as app.di.AppComponent builds them
 * (cases 40, 41 and 43-45); the AccountApi they share is the network module's (case 42).
 */
@Module
@InstallIn(SingletonComponent::class)
class LoginModule {

    @Provides
    @Singleton
    fun appleLoginProvider(api: AccountApi, userStore: DataStore<UserStore>) = AppleLoginProvider(api, userStore)

    @Provides
    @Singleton
    fun facebookLoginProvider(api: AccountApi, userStore: DataStore<UserStore>) = FacebookLoginProvider(api, userStore)

    @Provides
    @Singleton
    fun googleLoginProvider(context: Application, api: AccountApi, userStore: DataStore<UserStore>) =
        GoogleLoginProvider(context, api, userStore)

    @Provides
    @Singleton
    fun emailLoginProvider(api: AccountApi, userStore: DataStore<UserStore>) = EmailLoginProvider(api, userStore)

    @Provides
    @Singleton
    fun loginManager(
        context: Application,
        apple: AppleLoginProvider,
        facebook: FacebookLoginProvider,
        google: GoogleLoginProvider,
        email: EmailLoginProvider,
    ) = LoginManager(context, apple, facebook, google, email)
}

/**
 * What NuxScreenDestination hands its screen from the app's graph (a destination is no Hilt
 * class): the LoginManager above, the user's store and the session manager.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface LoginEntryPoint {
    fun loginManager(): LoginManager
    fun userStore(): DataStore<UserStore>
    fun sessionManager(): SessionManager
}
