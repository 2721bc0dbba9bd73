/*
 * Joins several source tracks end to end into one Track. Handler, metadata and subsample
 * information come from the first source alone, while samples, durations and sample entries are
 * the stored fields. Dependencies are appended in track order, composition offsets are expanded
 * per track and re-run-length-encoded across the joins, and sync sample numbers are shifted by
 * earlier tracks' sample counts. The derived views read tracks[0], so tracks must be set and
 * non-empty first.
 */
package app.track;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.mp4parser.boxes.iso14496.part12.CompositionTimeToSample;
import org.mp4parser.boxes.iso14496.part12.SampleDependencyTypeBox;
import org.mp4parser.boxes.iso14496.part12.SubSampleInformationBox;
import org.mp4parser.boxes.sampleentry.SampleEntry;

import logging.Loggers;
import media.AnimationState;
import media.Sample;
import media.Track;
import media.TrackMetaData;

public final class ConcatenatedTrack extends Track {
    public AnimationState[] tracks;
    public long[] durations;
    public ArrayList samples;
    public ArrayList sampleEntries;

    static {
        Loggers.get(ConcatenatedTrack.class);
    }

    @Override
    public List<SampleDependencyTypeBox.Entry> getSampleDependencies() {
        // Only the first track decides: if it has no dependency entries the result is null even
        // when later tracks have some; otherwise every track's list is appended in order.
        if (this.tracks[0].getSampleDependencies() == null || this.tracks[0].getSampleDependencies().isEmpty()) {
            return null;
        } else {
            LinkedList linkedList = new LinkedList();
            AnimationState[] trackArr = this.tracks;
            int length = trackArr.length;
            int i = 0;
            while (i < length) {
                linkedList.addAll(trackArr[i].getSampleDependencies());
                i++;
            }

            return linkedList;
        }
    }

    @Override
    public synchronized long[] getSampleDurations() {
        // Returns the stored array itself, so a caller that modifies it changes this track's
        // durations.
        return this.durations;
    }

    @Override
    public List<SampleEntry> getSampleEntries() {
        return this.sampleEntries;
    }

    @Override
    public String getHandler() {
        return this.tracks[0].getHandler();
    }

    @Override
    public List<CompositionTimeToSample.Entry> getCompositionTimes() {
        if (this.tracks[0].getCompositionTimes() == null || this.tracks[0].getCompositionTimes().isEmpty()) {
            return null;
        } else {
            LinkedList linkedList = new LinkedList();
            AnimationState[] trackArr = this.tracks;
            int length = trackArr.length;

            for (int i = 0; i < length; ++i) {
                // Each track's run-length entries become an int array holding one offset per
                // sample, so runs can be merged afresh across tracks.
                linkedList.add(CompositionTimeToSample.blowupCompositionTimes(trackArr[i].getCompositionTimes()));
            }

            // Re-compress the expanded offsets of all tracks into run-length entries
            LinkedList linkedList2 = new LinkedList();
            Iterator iterator = linkedList.iterator();

            while (iterator.hasNext()) {
                int[] ints = (int[]) iterator.next();
                int[] offsets = ints;
                int count = ints.length;

                for (int j = 0; j < count; ++j) {
                    int i = offsets[j];
                    // A run continues across track boundaries: offsets [5,5,7] from one track
                    // followed by [7,2] from the next give entries (2,5), (2,7), (1,2).
                    if (!linkedList2.isEmpty() && ((CompositionTimeToSample.Entry) linkedList2.getLast()).getOffset() == i) {
                        ((CompositionTimeToSample.Entry) linkedList2.getLast()).setCount(((CompositionTimeToSample.Entry) linkedList2.getLast()).getCount() + 1);
                    } else {
                        linkedList2.add(new CompositionTimeToSample.Entry(1, i));
                    }
                }
            }

            return linkedList2;
        }
    }

    @Override
    public void close() throws IOException {
        AnimationState[] trackArr = this.tracks;

        for (AnimationState track : trackArr) {
            track.close();
        }

    }

    @Override
    public TrackMetaData getTrackMetaData() {
        return this.tracks[0].getTrackMetaData();
    }

    @Override
    public List<Sample> getSamples() {
        return this.samples;
    }

    @Override
    public SubSampleInformationBox getSubsampleInformation() {
        return this.tracks[0].getSubsampleInformation();
    }

    /**
     * The constructor only hands the name to Track; tracks and the other fields stay null until
     * assigned.
     */
    public ConcatenatedTrack(String s) {
        super(s);
    }

    @Override
    public long[] getSyncSamples() {
        // As with the other derived lists, the first track alone decides whether the result is
        // null.
        if (this.tracks[0].getSyncSamples() != null && this.tracks[0].getSyncSamples().length > 0) {
            int length = 0;
            AnimationState[] trackArr = this.tracks;

            for (AnimationState track : trackArr) {
                // This first pass sizes the result, counting nothing for tracks that report no
                // sync samples.
                length += track.getSyncSamples() != null ? track.getSyncSamples().length : 0;
            }

            long[] result = new long[length];
            int n = 0;
            long sync = 0;

            // Shift each track's sync samples by the sample count of the tracks before it
            AnimationState[] sourceTracks = this.tracks;

            for (AnimationState track : sourceTracks) {
                if (track.getSyncSamples() != null) {
                    long[] syncSamples;
                    int count = (syncSamples = track.getSyncSamples()).length;

                    for (int j = 0; j < count; ++j) {
                        long l = syncSamples[j];
                        // Example: a 10-sample track with sync [1,6] followed by one with sync [1]
                        // yields [1,6,11].
                        result[n++] = sync + l;
                    }
                }

                // The offset grows for every track, including those without sync samples, so later
                // numbers stay aligned with positions in the joined sequence.
                sync += (long) track.getSamples().size();
            }

            return result;
        } else {
            return null;
        }
    }
}
