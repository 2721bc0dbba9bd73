package app.paywall

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RemainingTimeMapperTest {
    @Test
    fun offerTimeLeftNeverGoesBelowZero() {
        val mapper = RemainingTimeMapper()
        assertEquals(0L, mapper.invoke(null))
        assertEquals(0L, mapper.invoke(System.currentTimeMillis() - 5_000))
        assertTrue(mapper.invoke(System.currentTimeMillis() + 60_000) as Long in 1..60_000)
    }
}
