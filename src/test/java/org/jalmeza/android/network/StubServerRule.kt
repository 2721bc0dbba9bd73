package org.jalmeza.android.network

import org.junit.rules.ExternalResource
import stubs.server.StubServer

/** Starts the server stand-in with the seed user signed in and points the app's ApiConfig at it for one test. */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start(0)
        server.state().signIn("ada@example.com")
        ApiConfig.current = ApiConfig("test", "http", "127.0.0.1:${server.port()}")
    }

    override fun after() {
        server.stop()
        ApiConfig.current = ApiConfig.DEFAULT
    }
}
