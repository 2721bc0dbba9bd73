package org.jalmeza.android.network.workers

import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.jalmeza.android.network.fcm.NotificationService
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PushTokenRegistrationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    /** A new push token of a signed-in user reaches the server: NotificationService hands it to RegistrationWorker, which the app's worker factory makes, as a job the system can run. */
    @Test
    fun aNewPushTokenIsRegisteredWithTheServer() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        val ada = stub.server.state().user("ada@example.com")

        inTheAppsProcess(app)
        Robolectric.setupService(NotificationService::class.java).onNewToken("token-1")
        // Offline, it waits as a system job, which JobScheduler takes only through a service the manifest declares (WorkManager's SystemJobService).
        val system = WorkManagerImpl.getInstance(app).schedulers.filterIsInstance<SystemJobScheduler>().single()
        val scheduler = ReflectionHelpers.getField<JobScheduler>(system, "mJobScheduler")
        // WorkManager's own jobs carry their work's id (other libraries may have theirs pending too).
        fun workJob() = scheduler.allPendingJobs.firstOrNull { it.extras.containsKey("EXTRA_WORK_SPEC_ID") }
        val queued = System.currentTimeMillis() + 20_000
        while (workJob() == null && System.currentTimeMillis() < queued) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        val job = workJob()!!
        val service = app.packageManager.queryIntentServices(Intent().setComponent(job.service), 0).singleOrNull()?.serviceInfo
        assertEquals("the job's service is declared", job.service.className, service?.name)
        assertEquals(JobService.PERMISSION_BIND, service!!.permission)
        val deadline = System.currentTimeMillis() + 20_000
        while (synchronized(stub.server.state()) { ada.devices().isEmpty() } && System.currentTimeMillis() < deadline) {
            FromStart.reportWifi(app)
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertEquals(listOf("token-1"), synchronized(stub.server.state()) { ada.devices() })
    }
}

// A class of its own (own JVM): WorkManager's instance is static.
@RunWith(RobolectricTestRunner::class)
class PushTokenRetryTest {
    @get:Rule
    val stub = StubServerRule()

    /** A push token sent while the server can't be reached isn't given up: the registration waits to be retried. */
    @Test
    fun aTokenSentWhileTheServerIsDownIsRetried() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        inTheAppsProcess(app)
        stub.server.stop()
        Robolectric.setupService(NotificationService::class.java).onNewToken("token-1")
        fun work() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("RegistrationWorker").get().single()
        val deadline = System.currentTimeMillis() + 20_000
        while (work().let { it.state == WorkInfo.State.RUNNING || it.runAttemptCount == 0 && !it.state.isFinished } && System.currentTimeMillis() < deadline) {
            FromStart.reportWifi(app)
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.ENQUEUED, work().state)
    }
}

/** The app's own process, as on a device: Robolectric names none, and WorkManager runs work only in it. */
private fun inTheAppsProcess(app: App) {
    val bound = ReflectionHelpers.getField<Any>(ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.app.ActivityThread"), "currentActivityThread"), "mBoundApplication")
    ReflectionHelpers.setField(bound, "processName", app.packageName)
    app.applicationInfo.processName = app.packageName
}
