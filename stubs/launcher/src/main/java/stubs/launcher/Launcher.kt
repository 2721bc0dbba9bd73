// Stand-in for the host's part of the start (README's start command): see the class comment.
package stubs.launcher

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.core.DataStore
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import java.io.File
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.network.ApiConfig
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * Stands in for the device that starts the app (README's start command): Robolectric creates the
 * Application the manifest names, this starts the server stand-in (stubs/server) on 127.0.0.1 and
 * reaches it under the site host learning.example as the HTTP proxy (http.proxyHost/http.proxyPort:
 * the app sends its signature and session cookie only to its site hosts), points the app at that host
 * through the server picker's setting (the AppStore's currentApiConfig and
 * org.jalmeza.android.network.ApiConfig.current), reports the network up as a device with wifi does
 * (Robolectric starts with none), launches the manifest's launcher activity (or,
 * given -Dlink=<uri>, the activity that link resolves to, with that intent), then prints the
 * texts on the screen and writes a PNG of it (-Dshot=<file>, default build/app/target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    companion object {
        /**
         * The crash service's address is a setting that App's start reads (Sentry starts while Hilt
         * injects it): unless one is given, a local address where nothing listens.
         */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            if (System.getProperty("sentry.dsn") == null) System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }

        /** Reports the network up, as the system does for wifi (Robolectric starts with none). */
        @JvmStatic
        fun reportWifi(app: Application) {
            val cm = app.getSystemService(ConnectivityManager::class.java)
            val wifi = ShadowNetwork.newInstance(7)
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(cm).setNetworkCapabilities(wifi, caps)
            shadowOf(cm).networkCallbacks.forEach { it.onAvailable(wifi); it.onCapabilitiesChanged(wifi, caps) }
        }
    }

    @Test
    fun start() {
        val server = StubServer.start(0)
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            println("application: ${app.javaClass.name}")
            System.setProperty("http.proxyHost", "127.0.0.1")
            System.setProperty("http.proxyPort", server.port().toString())
            pointAtServer(app, "learning.example")
            println("server reached through the proxy http://127.0.0.1:${server.port()} (the server stand-in)")
            // The manifest's providers, which the system creates as the process starts (Robolectric only when one is asked for).
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
            reportWifi(app)

            val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
            val intent = if (link != null) {
                Intent(Intent.ACTION_VIEW, Uri.parse(link))
            } else {
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            }
            intent.setPackage(app.packageName)
            val info = app.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo
                ?: error("no activity of ${app.packageName} answers $intent")
            intent.setClassName(app, info.name)
            println("launching ${info.name} with $intent")
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(info.name) as Class<out Activity>
            val controller = Robolectric.buildActivity(activityClass, intent).setup()
            repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(200) }
            val cm = app.getSystemService(ConnectivityManager::class.java)
            shadowOf(cm).networkCallbacks.filterIsInstance<NetworkStateMonitor>().forEach { println("network, as the app counts it: ${it.state.value}") }

            val root = controller.get().window.decorView
            // Drawn first: a Compose root measures and lays out as it draws, and a lazy list composes its rows then.
            val shot = draw(root)
            println("---- texts on the screen ----")
            texts(root).forEach { println(it) }
            println("-----------------------------")
            val file = File(System.getProperty("shot") ?: "build/app/target/screen.png").absoluteFile
            file.parentFile?.mkdirs()
            file.outputStream().use { out -> shot.compress(Bitmap.CompressFormat.PNG, 100, out) }
            println("screenshot: $file")
        } finally {
            System.clearProperty("http.proxyHost")
            System.clearProperty("http.proxyPort")
            server.stop()
        }
    }

    /**
     * Sets what the server picker sets: the stored currentApiConfig of the app's DataStore<AppStore>
     * (App.appStore, filled by Hilt) and the ApiConfig the network layer reads.
     */
    internal fun pointAtServer(app: Application, domain: String) {
        ApiConfig.current = ApiConfig("local", "http", domain)
        val getter = app.javaClass.methods.firstOrNull { it.name == "getAppStore" } ?: return
        @Suppress("UNCHECKED_CAST")
        val store = getter.invoke(app) as DataStore<Any>
        runBlocking {
            store.updateData { current -> copyWith(current, "currentApiConfig", domain) }
        }
        println("server: http://$domain (stored as currentApiConfig)")
    }

    /** The data class's own copy(), changing one property to an ApiConfig("local", "http", domain). */
    internal fun copyWith(current: Any, property: String, domain: String): Any {
        val cls = current.javaClass
        val getter = cls.getMethod("get" + property.replaceFirstChar { it.uppercase() })
        val copy = cls.methods.first { it.name == "copy" }
        val index = (1..copy.parameterCount).first {
            cls.getMethod("component$it").invoke(current) === getter.invoke(current)
        } - 1
        val type = copy.parameterTypes[index]
        val value = type.getConstructor(String::class.java, String::class.java, String::class.java)
            .newInstance("local", "http", domain)
        val args = (1..copy.parameterCount).map { cls.getMethod("component$it").invoke(current) }
            .toMutableList<Any?>()
        args[index] = value
        return copy.invoke(current, *args.toTypedArray())
    }

    internal fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        if (view is RootForTest) {
            view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[$it]" }
            }
        } else if (view is TextView && view.isShown && view.text.isNotEmpty()) {
            out += view.text.toString()
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) out += texts(view.getChildAt(i))
        return out
    }

    internal fun draw(root: View): Bitmap {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        return bitmap
    }
}
