/*
 * Feeds a quiz's content pages to a fragment pager, creating each page's fragment through an
 * injected creator and tracking live fragments by position. setData replaces the quiz and page
 * array and forces every page to be rebuilt. getNextContent decides where to move after a page:
 * strictly in order for chapter intros, otherwise to the next incomplete page, wrapping to the
 * start. getNumWrong counts pages not answered correctly.
 */
package org.jalmeza.android.practice;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.jalmeza.android.utils.BrFragmentStatePagerAdapter;

final class QuizContentAdapter extends BrFragmentStatePagerAdapter {
    
    interface QuizContentCreator {
        @NonNull Fragment createQuizContentFragment(@NonNull final Content content, 
                @NonNull final Quiz quiz, final int contentIndex);
    }
    
    /**
     * Starts empty so getCount is 0 before setData.
     */
    private Content[] contents = new Content[0];
    private Quiz quiz;
    private final QuizContentCreator creator;
    /**
     * Filled in getItem and cleared in destroyItem, so getFragment returns null for pages not
     * currently instantiated or not solvable.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    
    QuizContentAdapter(final FragmentManager fragmentManager,
            @NonNull final QuizContentCreator quizFragmentCreator) {
        super(fragmentManager);
        creator = quizFragmentCreator;
    }

    Content getContent(final int index) {
        return contents[index];
    }

    QuizSolvableFragment getFragment(final int index) {
        final Fragment fragment;
        return (fragment = fragments.get(index)) instanceof QuizSolvableFragment ?
                (QuizSolvableFragment)fragment : null;
    }
    
    @Override public int getCount() {
        return contents.length;
    }

    @Override public Fragment getItem(final int position) {
        final Fragment fragment = creator.createQuizContentFragment(contents[position], quiz,
                position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override public void destroyItem(final ViewGroup container, final int position,
            final Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    @Override public int getItemPosition(@NonNull final Object object) {
        // Forces all pages to be recreated when the data changes
        return POSITION_NONE;
    }

    public void setData(@NonNull final Quiz data, @NonNull final Content[] content) {
        quiz = data;
        contents = content;
        notifyDataSetChanged();
    }

    /**
     * Requires setData to have run, since quiz is read without a null check.
     */
    @Nullable Integer getNextContent(final int activeIndex) {
        // Chapter intros go to the next index regardless of completion, and null after the last
        // page.
        if (Quiz.Type.CHAPTER_INTRO.equals(quiz.type)) {
            final int nextIndex = activeIndex + 1;
            return nextIndex < contents.length ? nextIndex : null;
        } else {
            // Other quizzes search forward, then wrap from 0 through the active page itself; e.g.
            // 5 pages, active 3, pages 1 and 4 incomplete gives 4, only page 1 incomplete gives 1,
            // none incomplete gives null.
            for (int i = activeIndex + 1; i < contents.length; i++) {
                if (!contents[i].isCompleted()) {
                    return i;
                }
            }
            for (int j = 0; j <= activeIndex; j++) {
                if (!contents[j].isCompleted()) {
                    return j;
                }
            }
            return null;
        }
    }

    int getNumWrong() {
        int wrong = 0;
        for (final Content content : contents) {
            // Interstitials always report correct, so only solvables can raise this count.
            if (!content.isCorrect()) {
                wrong++;
            }
        }
        return wrong;
    }
}
