/*
 * Adapts FragmentStatePagerAdapter so that saved pager state is ignored when it is restored.
 */
package org.jalmeza.android.utils;

import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class BrFragmentStatePagerAdapter
        extends FragmentStatePagerAdapter {

    protected BrFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The empty body keeps any saved fragment states from being applied on restore.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {}
}
