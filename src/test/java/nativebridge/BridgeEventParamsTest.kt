/*
 * Decodes bridge event parameters with the default Json: blockIndex in BlockIndexChangedParams is
 * required, while both fields of EndstateSlugs may be missing.
 */
package nativebridge

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class BridgeEventParamsTest {
    @Test
    fun blockIndexIsReadAndRequired() {
        assertEquals(BlockIndexChangedParams(0), Json.decodeFromString(BlockIndexChangedParams.serializer(), """{"blockIndex":0}"""))
        // An empty object throws MissingFieldException; the index is not defaulted to 0.
        assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(BlockIndexChangedParams.serializer(), "{}")
        }
    }

    @Test
    fun endstateSlugsMayBeAbsent() {
        assertEquals(EndstateSlugs(null, null), Json.decodeFromString(EndstateSlugs.serializer(), "{}"))
        // When only lessonSlug is given, it is read; the other field stays null.
        assertEquals("lesson-1", Json.decodeFromString(EndstateSlugs.serializer(), """{"lessonSlug":"lesson-1"}""").lessonSlug)
    }
}
