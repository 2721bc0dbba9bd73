/*
 * Each load navigates up first, then passes the URI, the navController and the stored url string
 * to navigateSafely.
 */
package app.lesson2

import android.net.Uri
import androidx.navigation.NavController
import app.navigation.Navigator
import app.ui.extensions.navigateSafely

class LessonUriLoader(
    navigator: Navigator,
    private val navController: NavController,
    private val url: String,
) {
    private val navigator = navigator

    suspend fun load(uri: Uri) {
        this.navigator.navigateUp()
        navigateSafely(this.navController, uri, this.url)
    }
}
