package org.jalmeza.android;

import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Subclass of {@link FragmentStatePagerAdapter} that ignores any
 * state passed to {@link #restoreState}.
 */
public abstract class BrFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public BrFragmentStatePagerAdapter(FragmentManager fm) { super(fm); }

    /**
     * Saved state is dropped, so after a restore the fragments are created fresh rather than
     * rebuilt from saved state.
     */
    @Override public void restoreState(Parcelable p, ClassLoader cl) { /* ignore */ }

}
