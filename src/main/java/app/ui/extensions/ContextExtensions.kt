/*
 * Launches other apps from a Context, such as the browser, a store page, an email composer or a
 * subscription page, and runs the WebView version alert. Every launch ends in startIntentSafely,
 * which starts it through the enclosing Activity when there is one and otherwise adds
 * FLAG_ACTIVITY_NEW_TASK. The alert state is the webViewVersionAlertNextAlertAt timestamp in the
 * DataStore: getWebViewPackageInfo supplies the PackageInfo that isWebViewVersionOutdated checks,
 * and both can push that timestamp out.
 */
package app.ui.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AndroidRuntimeException
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.core.DataStore
import androidx.webkit.WebViewCompat
import androidx.work.WorkManager
import logging.Logger
import org.jalmeza.android.R
import org.jalmeza.android.data.stores.AppStore
import app.ui.dialog.AppDialog
import app.ui.dialog.DialogButton
import app.ui.dialog.DialogSpec
import compose.render.sections.TextValue
import app.util.SyncLazy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import util.collectFlowValue

@Composable
fun showDismissibleDialog(dismiss: () -> Unit) {
    val context = LocalContext.current
    val updateButtonText = TextValue.Id(R.string.webview_update)
    val onUpdate = remember(context) { { openPlayStoreListing(context, "com.google.android.webview") } }
    AppDialog(DialogSpec(R.string.webview_update_title, R.string.webview_update_message, DialogButton(updateButtonText, onUpdate), null, dismiss))
}

/**
 * Unwraps ContextWrapper layers through baseContext recursively until it reaches an Activity; a
 * context that is neither an Activity nor a wrapper ends the walk with null.
 */
fun Context.findActivity(): Activity? = (this as? Activity) ?: (this as? ContextWrapper)
    ?.let { sr: ContextWrapper ->
        sr.baseContext.findActivity()
    }

/**
 * SupervisorJob keeps one failing child coroutine from cancelling the others, and the work runs on
 * Dispatchers.Default.
 */
private val applicationScopeProvider = SyncLazy<CoroutineScope> { _ ->
    CoroutineScope(SupervisorJob() + Dispatchers.Default)
}

val Context.applicationScope: CoroutineScope by applicationScopeProvider

fun Context.getWorkManager(): WorkManager {
    val workManager = WorkManager.getInstance(this)
    return workManager
}

/**
 * A major WebView version below this, such as 84, makes isWebViewVersionOutdated return false and
 * schedule the next alert.
 */
private const val MINIMUM_AUTO_UPDATE_VERSION: Int = 85

/**
 * Returns false when the WebView major version is below the minimum and the alert is due,
 * true otherwise; the next alert time is stored in both cases.
 */
internal suspend fun isWebViewVersionOutdated(
    packageInfo: PackageInfo,
    dataStore: DataStore<AppStore>,
): Boolean {
    val appStore = dataStore.collectFlowValue()

    // A next-alert time that is still in the future means the alert is snoozed or disabled, so the
    // version is not checked.
    if (appStore.webViewVersionAlertNextAlertAt > System.currentTimeMillis()) {
        return true
    }
    // Takes the text before the first dot, so "84.0.1" gives 84; a missing or non-numeric version
    // gives null and falls into the up-to-date branch.
    val majorVersion = packageInfo.versionName?.substringBefore('.')?.toIntOrNull()
    return if (majorVersion != null && majorVersion < MINIMUM_AUTO_UPDATE_VERSION) {
        // Snoozes the alert for one day by setting the next alert time to now plus 86,400,000 ms.
        dataStore.updateData {
            it.copy(webViewVersionAlertNextAlertAt = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1))
        }
        false
    } else {
        // Long.MAX_VALUE can never be below currentTimeMillis, so the check above returns true
        // from then on and the version is never read again.
        dataStore.updateData { it.copy(webViewVersionAlertNextAlertAt = Long.MAX_VALUE) }
        true
    }
}

fun openUri(context: Context, uri: Uri) {
    startIntentSafely(context, Intent("android.intent.action.VIEW", uri))
}

/**
 * Opens the uri in a browser; the selector limits resolution to apps that handle plain http links.
 */
fun openInBrowser(context: Context, uri: Uri) {
    // This intent is only the selector: an empty http URI that matches apps handling browsable
    // http links. The outer intent, named selector, carries the real uri and is the one started.
    val intent = Intent().apply {
        action = "android.intent.action.VIEW"
        addCategory("android.intent.category.BROWSABLE")
        data = Uri.fromParts("http", "", null)
    }
    val selector = Intent().apply {
        action = "android.intent.action.VIEW"
        addCategory("android.intent.category.BROWSABLE")
        this.data = uri
        this.selector = intent
    }
    startIntentSafely(context, selector)
}

/**
 * Open a link in the browser or send a support email if the URI is a mailto link.
 */
fun openLinkOrEmail(context: Context, uri: Uri, profileId: String?) = when {
    uri.isHierarchical -> openInBrowser(context, uri)
    // A mailto link ignores the address in the URI and opens the support email with profileId;
    // other opaque schemes get a plain VIEW intent.
    uri.isOpaque && uri.isOpaque -> when {
        "mailto".equals(uri.scheme, ignoreCase = true) -> sendSupportEmail(context, profileId)
        else -> startIntentSafely(context, Intent("android.intent.action.VIEW", uri))
    }
    else -> Unit
}

fun openPlayStoreListing(context: Context, packageName: String) {
    try {
        openUri(context, Uri.parse("market://details?id=$packageName"))
    } catch (e: ActivityNotFoundException) {
        openUri(
            context,
            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
        )
    }
}

fun Context.rateApp() {
    openPlayStoreListing(this, packageName)
}

fun openSubscriptionSettings(context: Context, subscriptionId: String) {
    try {
        // The sku parameter carries subscriptionId, while the package parameter is fixed and does
        // not follow the running app's package name.
        val url =
            "https://play.google.com/store/account/subscriptions?sku=$subscriptionId&package=com.example.learnapp"
        startIntentSafely(context, Intent("android.intent.action.VIEW", Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        Logger.e("ContextExt", IllegalStateException("Failed to open subscription settings in the Play Store", e))
    }
}

fun sendEmail(
    context: Context,
    chooserTitle: String,
    to: String,
    subject: String?,
    message: String?
) {
    // SENDTO with a bare mailto: URI lets only email clients resolve it, and the recipient goes in
    // EXTRA_EMAIL. A null or empty subject or message is left out rather than sent as a blank
    // extra.
    val intent = Intent("android.intent.action.SENDTO").apply {
        data = Uri.parse("mailto:")
        putExtra("android.intent.extra.EMAIL", arrayOf(to))
        if (!subject.isNullOrEmpty()) {
            putExtra("android.intent.extra.SUBJECT", subject)
        }
        if (!message.isNullOrEmpty()) {
            putExtra("android.intent.extra.TEXT", message)
        }
    }
    val chooser = Intent.createChooser(intent, chooserTitle)
    if (chooser.resolveActivity(context.packageManager) != null) {
        startIntentSafely(context, chooser)
    }
}

fun sendFeedbackEmail(context: Context, profileId: String?, subject: String) {
    val chooserTitle = context.getString(R.string.feedback_chooser_title)
    val header = context.getString(R.string.feedback_message)
    val deviceModel = Build.MODEL
    val androidVersion = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
    val appVersion = context.getString(R.string.feedback_app_version, "9.6.0", 511)
    val userId = "Ident: $profileId"
    // The whole body, including the profile id, is sent as plain text without escaping.
    val message = "$header\n\n\n\n\n________________\n$deviceModel\n$androidVersion\n$appVersion\n$userId"
    // The body is the header, four empty lines and a separator, followed by the model, OS, app
    // version and id, one per line.
    sendEmail(context, chooserTitle, "support@learnapp.example", subject, message)
}

fun sendSupportEmail(context: Context, profileId: String?) {
    sendFeedbackEmail(context, profileId, context.getString(R.string.feedback_subject))
}

/**
 * startActivity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the flag is added
 * only when no Activity is found. A missing handler is dropped silently, and the other two caught
 * types are logged.
 */
fun startIntentSafely(context: Context, intent: Intent) {
    try {
        (context.findActivity()?.apply { startActivity(intent) } ?: context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
    } catch (_: ActivityNotFoundException) {
    } catch (e: UnsupportedOperationException) {
        Logger.e("ContextExt", IllegalStateException("Failed to start intent $intent", e))
    } catch (e: AndroidRuntimeException) {
        Logger.e("ContextExt", IllegalStateException("Failed to start intent $intent", e))
    }
}

/**
 * Returns the current WebView package; if it can't be determined, the WebView alert is disabled.
 */
suspend fun getWebViewPackageInfo(
    context: Context,
    dataStore: DataStore<AppStore>,
): PackageInfo? = try {
    WebViewCompat.getCurrentWebViewPackage(context)
} catch (e: Exception) {
    Logger.e("ContextExt", e)
    // Storing Long.MAX_VALUE disables the alert for good, just as isWebViewVersionOutdated does
    // for an up-to-date version.
    dataStore.updateData { it.copy(webViewVersionAlertNextAlertAt = Long.MAX_VALUE) }
    null
}
