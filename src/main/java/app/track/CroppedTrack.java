/*
 * Exposes the samples of a source track from fromSample up to but not including toSample as a
 * Track of its own. Samples and dependencies are subList views, durations are copied into a new
 * array, composition offset runs are trimmed at both ends, and sync sample numbers are filtered to
 * the range and rebased by fromSample. Handler, sample entries, subsample information and metadata
 * pass straight through, and close closes the source.
 */
package app.track;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.mp4parser.boxes.iso14496.part12.CompositionTimeToSample;
import org.mp4parser.boxes.iso14496.part12.SampleDependencyTypeBox;
import org.mp4parser.boxes.iso14496.part12.SubSampleInformationBox;
import org.mp4parser.boxes.sampleentry.SampleEntry;

import media.AnimationState;
import media.Sample;
import media.Track;
import media.TrackMetaData;

public final class CroppedTrack extends Track {
    public int fromSample;
    public AnimationState track;
    public int toSample;

    @Override
    public List<SampleDependencyTypeBox.Entry> getSampleDependencies() {
        List<SampleDependencyTypeBox.Entry> result;
        if (this.track.getSampleDependencies() != null && !this.track.getSampleDependencies().isEmpty()) {
            // subList returns a view and throws unless 0 <= fromSample <= toSample <= size.
            result = this.track.getSampleDependencies().subList(fromSample, toSample);
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public String getHandler() {
        return this.track.getHandler();
    }

    @Override
    public synchronized long[] getSampleDurations() {
        // Example: fromSample 10 and toSample 25 copy the 15 durations at source indexes 10 to 24
        // into a fresh array.
        int length = this.toSample - this.fromSample;
        long[] newSamplesDurations = new long[length];
        System.arraycopy(this.track.getSampleDurations(), this.fromSample, newSamplesDurations, 0, length);
        return newSamplesDurations;
    }

    @Override
    public List<SampleEntry> getSampleEntries() {
        return this.track.getSampleEntries();
    }

    @Override
    public SubSampleInformationBox getSubsampleInformation() {
        return this.track.getSubsampleInformation();
    }

    @Override
    public List<CompositionTimeToSample.Entry> getCompositionTimes() {
        List<CompositionTimeToSample.Entry> origCompositionTimes = this.track.getCompositionTimes();
        long current = 0L;
        long from = this.fromSample;
        long to = this.toSample;
        if (origCompositionTimes == null || origCompositionTimes.isEmpty()) {
            return null;
        } else {
            ListIterator<CompositionTimeToSample.Entry> it = origCompositionTimes.listIterator();
            List<CompositionTimeToSample.Entry> subEntries = new ArrayList<>();

            // Skip the entries that end before the first kept sample
            CompositionTimeToSample.Entry e;
            // Trace with runs (4,a), (3,b), (5,c), from 5, to 10: the first run ends at 4 and is
            // skipped, the second is cut to (2,b) and current becomes 7, then the tail loop stops
            // at (5,c) and appends (3,c), five samples in all.
            while (true) {
                // If the runs total no more than fromSample, next throws NoSuchElementException.
                e = it.next();
                if ((long) e.getCount() + current <= from) {
                    current += (long) e.getCount();
                } else {
                    // A run that covers the whole range on its own becomes the single entry (to -
                    // from, offset).
                    if ((long) e.getCount() + current >= to) {
                        subEntries.add(new CompositionTimeToSample.Entry((int) (to - from), e.getOffset()));
                        return subEntries;
                    }

                    subEntries.add(new CompositionTimeToSample.Entry((int) ((long) e.getCount() + current - from), e.getOffset()));
                    current += (long) e.getCount();
                    break;
                }
            }

            while (it.hasNext()) {
                e = it.next();
                // Middle runs that end before toSample are copied whole; the run that reaches it
                // is trimmed after the loop.
                if (current + (long) e.getCount() >= to) {
                    break;
                }

                subEntries.add(e);
                current += (long) e.getCount();
            }

            subEntries.add(new CompositionTimeToSample.Entry((int) (to - current), e.getOffset()));
            return subEntries;
        }
    }

    @Override
    public synchronized long[] getSyncSamples() {
        if (this.track.getSyncSamples() != null) {
            long[] sync = this.track.getSyncSamples();
            int start = 0;
            int end = sync.length;

            int l;
            int i;
            // start counts the sync entries below fromSample. Example: sync [1,5,9,14] with from 4
            // gives start 1.
            for (l = 0; l < sync.length; ++l) {
                if (sync[l] >= this.fromSample) {
                    break;
                }

                ++start;
            }

            // Entries greater than toSample are dropped, so a value equal to toSample is kept;
            // with to 12 the example keeps [5,9], rebased below to [1,5].
            while (end > 0 && this.toSample < sync[end - 1]) {
                --end;
            }

            l = end - start;
            long[] returnme = new long[l];
            System.arraycopy(this.track.getSyncSamples(), start, returnme, 0, l);

            for (i = 0; i < returnme.length; ++i) {
                returnme[i] -= this.fromSample;
            }

            return returnme;
        } else {
            return null;
        }
    }

    @Override
    public void close() throws IOException {
        this.track.close();
    }

    @Override
    public List<Sample> getSamples() {
        // This is a view of the source list, with the same index rules as subList.
        return this.track.getSamples().subList(this.fromSample, this.toSample);
    }

    @Override
    public TrackMetaData getTrackMetaData() {
        return this.track.getTrackMetaData();
    }

    /**
     * Only the name goes to Track; track stays null and both bounds stay 0 until assigned.
     */
    public CroppedTrack(String s) {
        super(s);
    }
}
