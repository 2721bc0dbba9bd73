/*
 * Declares the web screen destination, which carries one mandatory string argument, url, in its
 * route path. Callers build a Direction with invoke, which serializes the url into the path. On
 * arrival, argsFrom reads the url back from a bundle or from saved state and throws if it is
 * missing. Content then passes the parsed url to the web screen along with the navigator and the
 * nav controller.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.navigation.navigator
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import web.ui.compose.WebScreen

object WebScreenDestination : BaseRoute(), TypedDestinationSpec<WebScreenNavArgs> {
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("url", UrlArgumentConfig())
        )
    override val deepLinks: List<NavDeepLink>
        get() = listOf()

    override val baseRoute = "web_screen"
    /**
     * The {url} placeholder must match the argument name declared above and read in both argsFrom
     * overloads.
     */
    override val route = "$baseRoute/{url}"

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    /**
     * This throws instead of returning a default, because the url argument is declared without
     * one.
     */
    override fun argsFrom(bundle: Bundle?): WebScreenNavArgs {
        val url = DestinationsStringNavType.safeGet(bundle, "url")
            ?: throw RuntimeException("'url' argument is mandatory, but was not present!")
        return WebScreenNavArgs(url)
    }

    /** The same mandatory "url" argument, read from a view model's saved state. */
    override fun argsFrom(savedStateHandle: SavedStateHandle): WebScreenNavArgs {
        val url = DestinationsStringNavType.get(savedStateHandle, "url")
            ?: throw RuntimeException("'url' argument is mandatory, but was not present!")
        return WebScreenNavArgs(url)
    }

    @Composable
    override fun DestinationScope<WebScreenNavArgs>.Content() {
        val destinationNavArgs = navArgs
        WebScreen(
            navigator,
            navController,
            url = destinationNavArgs.url
        )
    }

    operator fun invoke(url: String): Direction {
        // The url goes through the string nav type's serializer so that argsFrom can decode it
        // from the {url} segment.
        return Direction(baseRoute + "/" + DestinationsStringNavType.serializeValue("url", url))
    }

    override fun invoke(args: WebScreenNavArgs): Direction {
        return invoke(args.url)
    }

    override fun toString(): String = "WebScreenDestination"
}
