/*
 * Checks that RecordingFinalizer joins the MP4 fragments kept in a FileStore folder into one video
 * at the given path, then deletes the fragments. The fragment helper builds each input with
 * mp4parser: a single video track of one-second samples, each of them a sync sample. The output is
 * read back with MovieCreator to count its samples. A fragment that does not parse is deleted, and
 * then no output file is written.
 */
package com.syvinor.shake.internal

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.mp4parser.boxes.sampleentry.VisualSampleEntry
import org.mp4parser.muxer.AbstractTrack
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.Sample
import org.mp4parser.muxer.SampleImpl
import org.mp4parser.muxer.TrackMetaData
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingFinalizerTest {
    /**
     * A fresh folder for each test, deleted afterwards, so fragments never carry over from one
     * test to the next.
     */
    @get:Rule val tmp = TemporaryFolder()

    /** Writes a recorded fragment: a video track of [seconds] one-second samples, each a sync sample. */
    private fun fragment(dir: File, name: String, seconds: Int = 3): File {
        // One sample entry is shared by the track and every one of its samples.
        val entry = VisualSampleEntry("avc1")
        val track = object : AbstractTrack(name) {
            override fun getSampleEntries() = listOf<org.mp4parser.boxes.sampleentry.SampleEntry>(entry)
            // With a timescale of 1000, a duration of 1000 makes each sample last one second.
            override fun getSampleDurations() = LongArray(seconds) { 1000 }
            override fun getTrackMetaData() = TrackMetaData().apply { timescale = 1000 }
            override fun getHandler() = "vide"
            // Every sample holds the same eight bytes, 0 to 7, so only the sample count and timing
            // tell fragments apart.
            override fun getSamples(): List<Sample> = List(seconds) { SampleImpl(ByteBuffer.wrap(ByteArray(8) { it.toByte() }), entry) }
            // Sync sample numbers start at 1, so it + 1 marks samples 1 to seconds, which is every
            // sample.
            override fun getSyncSamples() = LongArray(seconds) { it + 1L }
            override fun close() {}
        }
        val file = File(dir, "$name.mp4")
        // DefaultMp4Builder turns the one-track movie into an MP4 container, written through the
        // file's channel.
        FileOutputStream(file).use { DefaultMp4Builder().build(Movie().apply { addTrack(track) }).writeContainer(it.channel) }
        return file
    }

    @Test
    fun joinsFragmentsIntoOneVideoAndDeletesThem() {
        val dir = tmp.newFolder("recording")
        val first = fragment(dir, "video1")
        val second = fragment(dir, "video2")
        val out = File(tmp.root, "video.mp4")

        // Reads the fragments from the folder and writes the joined video to out.
        RecordingFinalizer(FileStore(dir)).finalizeRecording(out.path)

        // Parsing the output again shows that it is a valid movie.
        val tracks = MovieCreator.build(out.path).tracks
        assertEquals(1, tracks.size)
        assertEquals("vide", tracks[0].handler)
        // Both fragments' samples, cropped at the last sync sample (six seconds end after the fifth).
        assertEquals(5, tracks[0].samples.size)
        // Neither fragment is left after the join.
        assertFalse(first.exists() || second.exists())
    }

    @Test
    fun deletesAFragmentThatDoesNotParseAndWritesNothing() {
        val dir = tmp.newFolder("recording")
        // Text with an .mp4 name, so it is picked up as a fragment but fails to parse.
        val broken = File(dir, "video1.mp4").apply { writeText("not a movie") }
        val out = File(tmp.root, "video.mp4")

        RecordingFinalizer(FileStore(dir)).finalizeRecording(out.path)

        assertFalse(broken.exists())
        // A broken fragment produces no output file at all.
        assertTrue(!out.exists())
    }

    @Test
    fun aLongRecordingKeepsOnlyItsLast15Seconds() {
        val dir = tmp.newFolder("recording")
        // Two 10-sample fragments give 20 seconds, which is more than the 15-second limit the test
        // name gives.
        fragment(dir, "video1", seconds = 10)
        fragment(dir, "video2", seconds = 10)
        val out = File(tmp.root, "video.mp4")

        RecordingFinalizer(FileStore(dir)).finalizeRecording(out.path)

        // 20 seconds: from the fifth second, up to the last sync sample.
        assertEquals(14, MovieCreator.build(out.path).tracks[0].samples.size)
    }
}
