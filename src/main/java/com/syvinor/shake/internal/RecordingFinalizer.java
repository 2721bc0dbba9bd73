/*
 * Merges the recording fragments listed by FileStore into one MP4 that holds at most the last
 * fifteen seconds of video, writes it to the given path and deletes the fragments. loadMovies
 * parses each fragment. mergeTracks joins the video tracks end to end and clips them to a tail
 * window aligned to sync samples, and saveMovie writes the result. finalizeRecording catches and
 * logs every exception, so callers never see a failure.
 */
package com.syvinor.shake.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import org.mp4parser.Container;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AppendTrack;
import org.mp4parser.muxer.tracks.ClippedTrack;

public class RecordingFinalizer {

    private final FileStore fileStore;

    public RecordingFinalizer(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    public void finalizeRecording(String videoPath) {
        try {
            // The list is taken once here for the deletion at the end; loadMovies lists the
            // directory again on its own.
            File[] recordingFragments = fileStore.listFiles(new RecordingFileFilter());

            // Create raw movies from files
            List<Movie> movies = loadMovies();

            // Write merged movie to file
            if (movies.size() > 0) {
                Movie resultingMovie = mergeTracks(movies);

                saveMovie(resultingMovie, videoPath);
            }

            // Remove fragments
            if (recordingFragments != null) {
                // Reached only when loading, merging and saving threw nothing; saveMovie rethrows
                // its errors, so after a failed write the fragments stay on disk.
                for (File movie : recordingFragments) {
                    movie.delete();
                }
            }
        } catch (Exception e) {
            Logger2.error("Failed to finalize recording", e);
        }
    }

    private void saveMovie(Movie movie, String videoPath) {
        try {
            Container resultingContainer = new DefaultMp4Builder().build(movie);
            // The stream and channel are closed even if writing throws.
            try (FileOutputStream fos = new FileOutputStream(videoPath);
                 FileChannel fc = fos.getChannel()) {
                resultingContainer.writeContainer(fc);
            }
        } catch (Exception e) {
            Logger2.error("Failed to save movie.", e);
            throw new RuntimeException("Failed to save movie.", e);
        }
    }

    private List<Movie> loadMovies() {
        // Get all fragments
        List<Movie> result = new ArrayList<>();
        try {
            File[] recordingFragments = fileStore.listFiles(new RecordingFileFilter());

            if (recordingFragments != null && recordingFragments.length > 0) {
                for (File fragment : recordingFragments) {
                    try {
                        // Each fragment is parsed separately; any Throwable, Errors included,
                        // drops and deletes only that fragment, and the rest are still loaded.
                        Movie movie = MovieCreator.build(fragment.getAbsolutePath());
                        result.add(movie);
                    } catch (Throwable thr) {
                        Logger2.error("Failed to create movie from corrupted file.", thr);
                        fragment.delete();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error("Failed to build movies.", e);
        }
        return result;
    }

    private Movie mergeTracks(List<Movie> inputMovies) throws IOException {
        LinkedList<Track> tracks = new LinkedList<>();

        for (Movie m : inputMovies) {
            for (Track t : m.getTracks()) {
                // Only tracks with handler type vide, the MP4 code for video, are kept; audio and
                // other tracks are dropped.
                if (t.getHandler().equals("vide")) {
                    tracks.add(t);
                }
            }
        }

        Movie resultingMovie = new Movie();

        if (!tracks.isEmpty()) {
            Track[] tracksArray = tracks.toArray(new Track[0]);

            // AppendTrack plays the tracks one after another, in the order the fragments were
            // loaded.
            AppendTrack mergedTracks = new AppendTrack(tracksArray);

            // Adding a new videotrack
            resultingMovie.addTrack(mergedTracks);
        }

        // The merged track is taken out and the movie emptied so it can be refilled with clipped
        // tracks; with no video tracks every loop is skipped and an empty movie is returned.
        List<Track> inputTracks = resultingMovie.getTracks();
        resultingMovie.setTracks(new LinkedList<>());

        double BREAK = 15;

        double startTime = 0;
        double endTime = 0;

        for (Track inMovieTrack : inputTracks) {
            for (int j = 0; j < inMovieTrack.getSampleDurations().length; j++) {
                long delta = inMovieTrack.getSampleDurations()[j]; // in timescale
                // Durations are in timescale units, e.g. 30 samples of 1000 at timescale 30000 add
                // one second.
                endTime += (double) delta / (double) inMovieTrack.getTrackMetaData().getTimescale();
            }
        }

        // For example, a 40 second recording gives a window from 25 to 40 seconds, and anything
        // under 15 seconds starts at 0.
        startTime = Math.max(0, endTime - BREAK);

        /*
            Fix start and end time
         */
        boolean startTimeCorrected = false;
        for (Track inMovieTrack : inputTracks) {
            // A second track with sync samples throws, because both would adjust the one shared
            // start time; finalizeRecording logs that exception.
            if (inMovieTrack.getSyncSamples() != null &&
                    inMovieTrack.getSyncSamples().length > 0) {
                if (startTimeCorrected) {
                    throw new RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.");
                }
                // The start moves back to the last sync sample at or before it, so the clip begins
                // on a sync sample. The end moves to the first sync sample after it, but never
                // below the total duration.
                startTime = findSyncTime(inMovieTrack, startTime, false);
                startTimeCorrected = true;

                endTime = Math.max(endTime, findSyncTime(inMovieTrack, endTime, true));
            }
        }
        /*
            Find CroppedTrack Part of resulting movie
         */
        for (Track track : inputTracks) {
            long currentSample = 0;
            double currentTime = 0;
            double lastTime = -1;
            long startSample = -1;
            long endSample = -1;

            for (int i = 0; i < track.getSampleDurations().length; i++) {
                long delta = track.getSampleDurations()[i];

                // startSample ends as the last sample starting at or before startTime, and
                // endSample as the last one starting at or before endTime. The currentTime >
                // lastTime test skips zero-duration samples that share a start, so with 40
                // one-second samples and a 25 to 40 window these become 25 and 39.
                if (currentTime > lastTime && currentTime <= startTime) {
                    // current sample is still before the new starttime
                    startSample = currentSample;
                }
                if (currentTime > lastTime && currentTime <= endTime) {
                    // current sample is after the new start time and still before the new endtime
                    endSample = currentSample;
                }
                lastTime = currentTime;
                currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
                currentSample++;
            }
            // Equal indices, as in a one-sample track, add the whole track unclipped.
            if (startSample == endSample) {
                // start and end fall on the same sample: take the complete track
                resultingMovie.addTrack(track);
            } else {
                ClippedTrack cutTrack = new ClippedTrack(track, startSample, endSample);
                resultingMovie.addTrack(cutTrack);
            }
        }
        return resultingMovie;
    }

    /**
     * Returns the last sync time not after the given moment (0 if there is none), or with
     * atOrAfter the first one after it. Sync sample numbers are 1-based and are searched with
     * binarySearch, so they must be sorted ascending. Example with one-second samples and sync
     * samples 1 and 31, at 0 and 30 seconds: 25 gives 0, and 40 with atOrAfter gives 30.
     */
    private double findSyncTime(Track track, double startTime, boolean atOrAfter) {
        double timeOfSyncSample;
        long currentSample = 0;
        double currentTime = 0;
        double[] syncSampleTimes = new double[track.getSyncSamples().length];
        for (int j = 0; j < track.getSampleDurations().length; j++) {
            long delta = track.getSampleDurations()[j];

            // is the current sample one of the sync samples?
            if (Arrays.binarySearch(track.getSyncSamples(), currentSample + 1) >= 0) {
                // samples always start with 1 but we start with zero therefore +1
                timeOfSyncSample = currentTime;
                syncSampleTimes[Arrays.binarySearch(track.getSyncSamples(), currentSample + 1)] = timeOfSyncSample;
            }
            currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
            currentSample++;

        }
        double previous = 0;
        for (double syncSampleTime : syncSampleTimes) {
            if (syncSampleTime > startTime) {
                if (atOrAfter) {
                    return syncSampleTime;
                }
                return previous;
            }
            previous = syncSampleTime;
        }
        // no sync sample after the given time: use the last one
        return syncSampleTimes[syncSampleTimes.length - 1];
    }
}
