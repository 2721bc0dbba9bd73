/*
 * Base for course screens that calls loadItems on every start, after the superclass's own onStart.
 */
package org.jalmeza.android.ui.courses;

import org.jalmeza.android.ui.common.PracticeNavFragment;

public abstract class CourseFragment extends PracticeNavFragment {
    @Override
    public void onStart() {
        super.onStart();
        loadItems();
    }
}
