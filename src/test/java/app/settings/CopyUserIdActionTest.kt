package app.settings

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.startup.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CopyUserIdActionTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @Test
    fun copiesTheUsersIdentity() {
        val user = User(identity = "u-42")
        CopyUserIdAction(user, context).invoke()
        assertEquals("u-42", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun copiesNothingWithoutAUser() {
        CopyUserIdAction(null, context).invoke()
        assertFalse(clipboard.hasPrimaryClip())
    }
}
