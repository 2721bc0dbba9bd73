/*
 * Hosts the SDK's screens as fragments stacked in one root view and picks the first screen from
 * the integer "shakeScreen" intent extra. The HistoryNavigator callbacks then move between
 * screens. Each show method pops the top back stack entry if it already has that method's tag,
 * then adds a new fragment under the tag and puts it on the back stack, so asking again for the
 * same screen replaces it instead of stacking a copy. Back handling reads the top entry's tag to
 * choose between popping, going home and dismissing. Closing, screenshot and video paths all clear
 * the open flag in SettingsStore before finish().
 */
package com.syvinor.shake.ui

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.syvinor.shake.R
import com.syvinor.shake.internal.ServiceContainer
import com.syvinor.shake.internal.ChatFragment
import com.syvinor.shake.internal.ChatScreenFragment
import com.syvinor.shake.internal.HistoryDetailFragment
import com.syvinor.shake.internal.HistoryNavigator
import com.syvinor.shake.internal.HomeFragment
import com.syvinor.shake.internal.InspectFragment
import com.syvinor.shake.internal.KeyboardHider
import com.syvinor.shake.internal.Logger2
import com.syvinor.shake.internal.NewTicketFragment
import com.syvinor.shake.internal.SettingsStore
import com.syvinor.shake.internal.ShakeSdk
import com.syvinor.shake.internal.ShakeHistoryFragment
import com.syvinor.shake.internal.TicketMarkFragment
import com.syvinor.shake.internal.domain.models.Attachment
import com.syvinor.shake.ui.base.LoggerActivity

/**
 * Every screen fragment is added into R.id.shake_sdk_root_view under a short tag, and the same
 * string is used as its back stack entry name, which later lookups compare against.
 */
class ShakeActivity : LoggerActivity(R.layout.shake_sdk_activity),
    HistoryNavigator {

    /**
     * Read once from ServiceContainer when the activity is built; each use goes through a safe
     * call, so a null value makes that step do nothing.
     */
    private var invocationData = ServiceContainer.invocationData
    private var lifecycleHelper = ServiceContainer.viewModelStore
    private var screenRecordingManager = ServiceContainer.screenRecordingManager

    /**
     * Called on dismissal and whenever the user backs out of the "b5" entry.
     */
    private fun releaseCallbacks() {
        invocationData?.clear();
        lifecycleHelper?.clear();
    }

    private fun applyTheme() {
        val themeLoader = ShakeSdk.themeLoader

        if (themeLoader != null) {
            val targetSdkVersion = applicationContext.applicationInfo.targetSdkVersion

            // The window background gets the theme color only when both the device API level and
            // the app's target are above UPSIDE_DOWN_CAKE; a device on 35 with target 34 still
            // takes the per-bar color branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                targetSdkVersion > Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            ) {
                window.setBackgroundDrawable(ColorDrawable(themeLoader.backgroundColor))
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = themeLoader.backgroundColor
                window.navigationBarColor = themeLoader.backgroundColor
            }
            // The root view is colored too, so the padding added for system bars shows the same
            // color.
            val rootLayout = findViewById<View>(R.id.shake_sdk_root_view);
            rootLayout?.setBackgroundColor(themeLoader.backgroundColor);
        }
    }

    private fun setupWindowInsets() {
        val rootLayout = findViewById<View>(R.id.shake_sdk_root_view);
        // Only the device level is checked here, unlike applyTheme, which also checks the target:
        // newer devices turn insets into padding, older ones rely on fitsSystemWindows.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            rootLayout?.setOnApplyWindowInsetsListener { v, insets -> applySystemBarInsets(v, insets) }
        } else {
            rootLayout?.fitsSystemWindows = true;
        }
    }

    /**
     * The API requirement holds because this is only registered inside the SDK_INT check in
     * setupWindowInsets.
     */
    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    private fun applySystemBarInsets(
        v: View,
        insets: WindowInsets
    ): WindowInsets {
        val systemBars = insets.getInsets(WindowInsets.Type.systemBars())
        v.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            systemBars.bottom,
        )
        // Returning CONSUMED keeps child views from padding themselves for the same bars again.
        return WindowInsets.CONSUMED
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setupWindowInsets();
        Logger2.info("Shake opened.");
        // After recreation the FragmentManager restores the back stack, so handling the intent
        // again would add a duplicate screen.
        if (savedInstanceState == null) {
            val intent = intent
            handleIntent(intent);
        }

        applyTheme();
    }

    /**
     * Every new intent adds its screen on top of the current stack; no saved-state check applies
     * here.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    // Name of the topmost back stack entry, or an empty string when there is none
    private val currentFragmentName: String
        get() {
            var entry: FragmentManager.BackStackEntry? = null
            if (supportFragmentManager.backStackEntryCount > 0) {
                entry =
                    supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
            }
            return entry?.name ?: ""
        }

    private fun handleIntent(intent: Intent) {
        // A missing extra reads as 0 and opens home; only 0, 1, 3 and 99 open a screen, and any
        // other value, such as 2, closes the activity.
        var screen = intent.getIntExtra("shakeScreen", 0)
        when (screen) {
            0 -> {
                this.showHomeScreen();
                return;
            }

            1 -> {
                this.showNewTicketScreen();
                return;
            }

            3 -> {
                var ticketId = intent.getStringExtra("ticketId");
                // A missing ticket id is passed on as an empty string, not null.
                if (ticketId == null) ticketId = "";
                this.showTicketChatScreen(ticketId);
                return;
            }

            99 -> {
                this.showChatScreen();
                return
            }

            else -> this.finish();
        }
    }

    fun showHomeScreen() {
        Logger2.debug("Home screen displayed")
        val currentFragmentName = this@ShakeActivity.currentFragmentName

        // popBackStack is queued and runs before the commit below, so a stack [a3] ends as [a3]
        // with a fresh HomeFragment.
        if (currentFragmentName == "a3") {
            supportFragmentManager.popBackStack()
        }
        val fragment = HomeFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.shake_sdk_root_view, fragment, "a3"
        )
        transaction.addToBackStack("a3")
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showNewTicketScreen() {
        Logger2.debug("NewTicket screen displayed")

        val currentFragmentName = this@ShakeActivity.currentFragmentName

        if (currentFragmentName == "b5") {
            supportFragmentManager.popBackStack()
        }

        val fragment = NewTicketFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.shake_sdk_root_view, fragment, "b5")
        transaction.addToBackStack("b5")
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showActivityHistoryScreen() {
        Logger2.debug("Activity history screen displayed")
        val currentFragmentName = this@ShakeActivity.currentFragmentName

        if (currentFragmentName == "i") {
            supportFragmentManager.popBackStack()
        }
        val fragment = ShakeHistoryFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.shake_sdk_root_view, fragment, "i"
        )
        transaction.addToBackStack("i")
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showTicketChatScreen(ticketId: String) {
        Logger2.debug("Chat screen displayed")
        val currentFragmentName = this@ShakeActivity.currentFragmentName

        // A "w4" entry on top is also replaced, so [a3, w4] becomes [a3, g0].
        if (currentFragmentName == "g0" || currentFragmentName == "w4") {
            supportFragmentManager.popBackStack()
        }
        val bundle = Bundle()
        bundle.putSerializable("ticketId", ticketId)

        val fragment = ChatScreenFragment()
        fragment.setArguments(bundle)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.shake_sdk_root_view, fragment, "g0"
        )
        transaction.addToBackStack("g0")
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showChatScreen() {
        Logger2.debug("New chat screen displayed")
        val currentFragmentName = this@ShakeActivity.currentFragmentName

        if (currentFragmentName == "w4") {
            supportFragmentManager.popBackStack()
        }
        val fragment = ChatFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.shake_sdk_root_view, fragment, "w4"
        )
        transaction.addToBackStack("w4")
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showActivityHistoryDetail(title: Int, detailFragment: ArrayList<*>) {
        Logger2.debug("Activity history detail screen displayed")

        val currentFragmentName = this@ShakeActivity.currentFragmentName

        if (currentFragmentName == "g") {
            supportFragmentManager.popBackStack()
        }
        val bundle = Bundle()
        // The list is stored as Serializable, so its elements must be serializable too when the
        // bundle is saved with the fragment state.
        bundle.putSerializable("detailFragment", detailFragment)
        bundle.putInt("detailFragmentTitle", title)

        val fragment: Fragment = HistoryDetailFragment()
        fragment.arguments = bundle

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.shake_sdk_root_view, fragment, "g"
        )
        transaction.addToBackStack("g")
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showInspectScreen() {
        Logger2.debug("Inspect screen displayed")

        val currentFragmentName = this@ShakeActivity.currentFragmentName

        if (currentFragmentName == "k3") {
            supportFragmentManager.popBackStack()
        }
        val fragment = InspectFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.shake_sdk_root_view, fragment, "k3"
        )
        transaction.addToBackStack("k3")
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showTicketMarkScreen(attachment: Attachment) {
        Logger2.debug("TicketMark screen displayed")

        val currentFragmentName = this@ShakeActivity.currentFragmentName

        if (currentFragmentName == "o9") {
            supportFragmentManager.popBackStack()
        }
        val bundle = Bundle()
        // Only the attachment's id goes into the arguments, not the Attachment itself.
        bundle.putSerializable("attachmentId", attachment.id)

        val fragment: Fragment = TicketMarkFragment()
        fragment.arguments = bundle

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.shake_sdk_root_view, fragment, "o9"
        )
        transaction.addToBackStack("o9")
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    /**
     * navigateHome true sets isShowMessage false and may notify the recording manager; false sets
     * isShowMessage true. Either way the dismiss listener runs before finish().
     */
    private fun dismissShake(navigateHome: Boolean) {
        Logger2.info("Shake closed")
        SettingsStore.setShakeOpen(false)
        releaseCallbacks()

        // Set after releaseCallbacks has already called clear().
        invocationData?.isShowMessage = !navigateHome
        val shakeConfiguration = SettingsStore.getGlobalReportConfiguration()
        shakeConfiguration?.shakeDismissListener?.onShakeDismiss()
        if (navigateHome) {
            // isTaskRoot is false when another activity sits below this one in the task.
            if (!isTaskRoot) screenRecordingManager?.onShakeClosed()
        }
        finish()
    }

    override fun dismissShakeAndExit() = dismissShake(true)

    override fun dismissShakeWithCallback() = dismissShake(false)

    /**
     * Sends in-app back actions through the same tag rules as the system back action.
     */
    override fun navigateBack() {
        onBackPressed()
    }

    override fun onBackPressed() {
        Logger2.debug("Navigated back")

        // The keyboard is hidden before any fragment is popped or the activity finishes.
        KeyboardHider.hideKeyboard(this)
        val n = supportFragmentManager.backStackEntryCount
        val entry =
            supportFragmentManager.getBackStackEntryAt(n - 1)

        val name = entry.name
        // Leaving "b5" releases callbacks at any depth, not only when it is the last entry.
        if (name == "b5") {
            this.releaseCallbacks()
        }

        // With one entry, "b5", "g0" or "w4" is swapped for home: launched with shakeScreen=1, the
        // stack [b5] becomes [a3]. Because the pop is queued, showHomeScreen still sees "b5" on
        // top and does not pop a second time. A lone "a3" or any other tag closes the SDK.
        if (n == 1) {
            if (name == "b5" || name == "g0" || name == "w4") {
                supportFragmentManager.popBackStack()
                this.showHomeScreen()
            } else {
                dismissShakeAndExit()
            }
        } else {
            // Deeper stacks use the default handling, which pops the top entry.
            super.onBackPressed()
        }
    }

    /**
     * Unlike dismissal, this path neither releases callbacks nor calls the dismiss listener; it
     * only records the request flag and finishes.
     */
    override fun onGrabScreenshot() {
        Logger2.debug("Grab screenshot pressed")
        SettingsStore.setShakeOpen(false)
        SettingsStore.setScreenshotRequested(true)
        finish()
    }

    /**
     * Sets the same open flag as the screenshot path but records a video request instead.
     */
    override fun onRecordVideo() {
        Logger2.debug("Record video pressed")
        SettingsStore.setShakeOpen(false)
        SettingsStore.setVideoRecordingRequested(true)
        // Unlike the screenshot path, recording also notifies the screen recording manager before
        // finishing.
        screenRecordingManager?.onRecordVideoRequested()
        finish()
    }
}
