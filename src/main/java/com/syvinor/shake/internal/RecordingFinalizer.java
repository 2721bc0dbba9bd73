package com.syvinor.shake.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Merges recorded fragment files into one movie at the given path, then deletes the fragments.
 */
public class RecordingFinalizer {

    private final FileStore fileStore;

    public RecordingFinalizer(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    public void finalizeRecording(String videoPath) {
        try {
            // Fragments are listed before loading so the delete step covers the same files,
            // including any that failed to load.
            File[] recordingFragments = fileStore.listFiles(new RecordingFileFilter());

            // Create raw movies from files
            List<we.e_2> movies = loadMovies();

            // Write merged movie to file
            if (movies.size() > 0) {
                we.e_2 resultingMovie = mergeTracks(movies);

                saveMovie(resultingMovie, videoPath);
            }

            // Remove fragments
            if (recordingFragments != null) {
                for (File movie : recordingFragments) {
                    movie.delete();
                }
            }
        } catch (Exception e) {
            Logger2.error("Failed to finalize recording", e);
        }
    }

    private void saveMovie(we.e_2 movie, String videoPath) {
        try {
            te.e_2 resultingContainer = new xe.c_2().a(movie);
            // The channel is not closed if writing throws.
            FileChannel fc = new FileOutputStream(videoPath).getChannel();
            resultingContainer.writeContainer(fc);
            fc.close();
        } catch (Exception e) {
            Logger2.error("Failed to save movie.", e);
        }
    }

    /**
     * Returns only fragments that parse; a fragment that throws on load is logged and deleted at
     * once.
     */
    private List<we.e_2> loadMovies() {
        // Get all fragments
        List<we.e_2> result = new ArrayList<>();
        try {
            File[] recordingFragments = fileStore.listFiles(new RecordingFileFilter());

            if (recordingFragments != null && recordingFragments.length > 0) {
                for (File fragment : recordingFragments) {
                    try {
                        we.e_2 movie = F.q0_2.b(fragment.getAbsolutePath());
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

    /**
     * Joins all "vide" tracks into one track, then crops it to roughly the last 15 seconds,
     * snapped to sync samples.
     */
    private we.e_2 mergeTracks(List<we.e_2> inputMovies) {
        LinkedList<we.i_2> tracks = new LinkedList<>();

        for (we.e_2 m : inputMovies) {
            for (we.i_2 t : (List<we.i_2>) m.b) {
                if (t.getHandler().equals("vide")) {
                    tracks.add(t);
                }
            }
        }

        we.e_2 resultingMovie = new we.e_2();

        if (!tracks.isEmpty()) {
            we.i_2[] tracksArray = tracks.toArray(new we.i_2[0]);

            String name = "";
            for (we.i_2 track : tracksArray) {
                name += track.getName() + " + ";
            }
            // Drops the trailing " + "; for tracks A and B the name becomes "A + B".
            name = name.substring(0, name.length() - 3);

            ze.a_2 mergedTracks = new ze.a_2(name);
            mergedTracks.e = new ArrayList<>();
            mergedTracks.f = new ArrayList<>();

            mergedTracks.d = tracksArray;

            for (we.i_2 track : tracksArray) {
                mergedTracks.f.addAll(track.O0());
            }

            for (we.i_2 track : tracksArray) {
                mergedTracks.e.addAll(track.T0());
            }

            // The first pass sizes the merged duration array and the second copies each track's
            // durations in order, so the total length equals the sum of the inputs.
            int len = 0;
            for (we.i_2 track : tracksArray) {
                len += track.G0().length;
            }
            mergedTracks.g = new long[len];

            len = 0;
            for (we.i_2 track : tracksArray) {
                long[] r = track.G0();
                System.arraycopy(r, 0, mergedTracks.g, len, r.length);
                len += r.length;
            }

            // Adding a new videotrack
            resultingMovie.a(mergedTracks);
        }

        // The movie's tracks are taken out and replaced, so it ends up holding only the cropped or
        // whole tracks added below.
        List<we.i_2> inputTracks = resultingMovie.b;
        resultingMovie.b = new LinkedList<>();

        // Length of the kept tail in seconds: a 40 s recording keeps from 25 s, and a 10 s one
        // keeps from 0.
        double BREAK = 15;

        double startTime = 0;
        double endTime = 0;

        for (we.i_2 inMovieTrack : inputTracks) {
            for (int j = 0; j < inMovieTrack.G0().length; j++) {
                long delta = inMovieTrack.G0()[j]; // in timescale
                // Sample durations are in timescale units, so dividing by the timescale gives
                // seconds; 3000 units at 1000 per second is 3 s.
                endTime += (double) delta / (double) inMovieTrack.e0().c;
            }
        }

        startTime = Math.max(0, endTime - BREAK);

        /*
            Fix start and end time
         */
        boolean startTimeCorrected = false;
        for (we.i_2 inMovieTrack : inputTracks) {
            // Only one track with sync samples is supported; a second one throws, which the
            // caller's catch turns into a logged failure.
            if (inMovieTrack.o0() != null &&
                    inMovieTrack.o0().length > 0) {
                if (startTimeCorrected) {
                    throw new RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.");
                }
                // The start moves back to the sync sample at or before it and the end moves
                // forward to the next one, so the crop begins on a decodable frame.
                startTime = findSyncTime(inMovieTrack, startTime, false);
                startTimeCorrected = true;

                endTime = findSyncTime(inMovieTrack, endTime, true);
            }
        }
        /*
            Find CroppedTrack Part of resulting movie
         */
        for (we.i_2 track : inputTracks) {
            long currentSample = 0;
            double currentTime = 0;
            double lastTime = -1;
            long startSample = -1;
            long endSample = -1;

            for (int i = 0; i < track.G0().length; i++) {
                long delta = track.G0()[i];

                // lastTime guards against zero-length samples, so each boundary takes the last
                // sample whose start is within the limit.
                if (currentTime > lastTime && currentTime <= startTime) {
                    // current sample is still before the new starttime
                    startSample = currentSample;
                }
                if (currentTime > lastTime && currentTime <= endTime) {
                    // current sample is after the new start time and still before the new endtime
                    endSample = currentSample;
                }
                lastTime = currentTime;
                currentTime += (double) delta / (double) track.e0().c;
                currentSample++;
            }
            // Equal start and end samples would give an empty crop, so the whole track is kept
            // instead.
            if (startSample == endSample) {
                // start and end fall on the same sample: take the complete track
                resultingMovie.a(track);
            } else {
                String name = "crop(" + track.getName() + ")";
                ze.b_2 cutTrack = new ze.b_2(name);
                cutTrack.d = track;
                cutTrack.e = (int) startSample;
                cutTrack.f = (int) endSample;
                resultingMovie.a(cutTrack);
            }
        }
        return resultingMovie;
    }

    /**
     * Sync sample numbers are 1-based and sorted for binary search; with no sync sample after the
     * given time, the last one is returned.
     */
    private double findSyncTime(we.i_2 track, double startTime, boolean atOrAfter) {
        double timeOfSyncSample;
        long currentSample = 0;
        double currentTime = 0;
        double[] syncSampleTimes = new double[track.o0().length];
        for (int j = 0; j < track.G0().length; j++) {
            long delta = track.G0()[j];

            // is the current sample one of the sync samples?
            if (Arrays.binarySearch(track.o0(), currentSample + 1) >= 0) {
                // samples always start with 1 but we start with zero therefore +1
                timeOfSyncSample = currentTime;
                syncSampleTimes[Arrays.binarySearch(track.o0(), currentSample + 1)] = timeOfSyncSample;
            }
            currentTime += (double) delta / (double) track.e0().c;
            currentSample++;

        }
        double previous = 0;
        for (double syncSampleTime : syncSampleTimes) {
            // Strictly greater, so a sync sample exactly at the given time becomes previous and is
            // returned when atOrAfter is false.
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
