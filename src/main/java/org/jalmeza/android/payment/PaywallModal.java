/*
 * Builds intents that open this paywall screen and shows the paywall for them. Each intent carries
 * a source tag and optional extras that describe what is being sold: a first free solution, a
 * locked solution, or a locked chapter with its exploration name, color, image and example texts.
 * When onUserLoggedIn runs, the screen puts a PaywallFragment in its container and hands it all of
 * the intent's extras. The caller learns the outcome through the activity result: the close button
 * reports RESULT_CANCELED, and onSuccess reports RESULT_OK and finishes.
 */
package org.jalmeza.android.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;

import org.jalmeza.android.R;
import org.jalmeza.android.practice.Chapter;
import org.jalmeza.android.practice.QuizRequest;
import org.jalmeza.android.practice.QuizzesRequest;

public final class PaywallModal extends PaywallActivity {

    /**
     * Every public factory goes through this method, so each intent names this class and carries a
     * SOURCE extra. The factories below pass either "quiz" or "solution".
     */
    private static Intent getIntent(@NonNull Context context,
            String source) {
        return new Intent(context, PaywallModal.class)
                .putExtra("org.jalmeza.android.SOURCE", source);
    }

    public static Intent getIntent(@NonNull Context context) {
        return getIntent(context, "quiz");
    }

    public static Intent getFirstSolutionFreeIntent(
            @NonNull Context context) {
        // The flag is added on top of the "solution" source, so the fragment receives both the
        // source and this boolean in the same bundle.
        return getIntent(context, "solution").putExtra("org.jalmeza.android.FirstSolutionFree", true);
    }

    public static Intent getLockedSolutionIntent(
            @NonNull Context context) {
        return getIntent(context, "solution").putExtra("org.jalmeza.android.LockedSolution", true);
    }

    public static Intent getLockedChapterIntent(@NonNull Context context,
                                                @NonNull QuizRequest.Quiz.PaywallData paywallData) {
        return getLockedChapterIntent(context, paywallData.explorationName,
                paywallData.explorationColor, paywallData.explorationImage,
                paywallData.chapterName, paywallData.examples);
    }

    public static Intent getLockedChapterIntent(@NonNull Context context,
                                                @NonNull Chapter chapter,
                                                QuizzesRequest.Exploration exploration) {
        // Without an exploration, the exploration fields go down as null, which gives the gray
        // default color and no name or image extras. The chapter's name and examples are still
        // sent.
        return (exploration != null) ?
                getLockedChapterIntent(context, exploration.name,
                        exploration.color, exploration.image,
                        chapter.name, chapter.examples) :
                getLockedChapterIntent(context, null, null, null,
                        chapter.name, chapter.examples);
    }

    private static Intent getLockedChapterIntent(@NonNull Context context,
                                                 String explorationName, String explorationColor,
                                                 String explorationImage, String chapterName,
                                                 Chapter.Example[] chapterExamples) {
        // A non-null string goes through Color.parseColor, which throws IllegalArgumentException
        // on text it cannot read. For example, "#ff0000" becomes 0xffff0000. A null color falls
        // back to opaque light gray.
        int color = (explorationColor != null) ? Color.parseColor(explorationColor) : 0xffbbbbbb;
        final Intent intent = getIntent(context, "quiz")
                .putExtra("org.jalmeza.android.ChapterName", chapterName)
                .putExtra("org.jalmeza.android.ExplorationColor", color)
                .putExtra("org.jalmeza.android.ExplorationImage", explorationImage)
                .putExtra("org.jalmeza.android.ExplorationName", explorationName);

        final ArrayList<String> examples = new ArrayList<String>();
        // The examples extra is only set when the chapter has an examples array, so a missing
        // array and an array of blank texts arrive differently: no extra versus an empty list.
        if (chapterExamples != null) {
            for (Chapter.Example example : chapterExamples) {
                // Null and empty texts are dropped. For example, three examples where one text is
                // "" produce a list of two.
                if (example.example != null && !example.example.isEmpty()) {
                    examples.add(example.example);
                }
            }
            intent.putExtra("org.jalmeza.android.ChapterExamples", examples);
        }
        return intent;
    }

    @Override protected void onUserLoggedIn() {
        setContentView(R.layout.paywall_modal);

        final Intent intent = getIntent();
        // The whole extras bundle, including SOURCE and any chapter extras, becomes the fragment's
        // input.
        try {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.paywall_container,
                            PaywallFragment.newInstance(intent.getExtras(), true)).commit();
        } catch (IllegalStateException e) {
            // If the fragment transaction throws IllegalStateException, the method returns here,
            // before the close button gets its listener.
            return;
        }

        final View close = findViewById(R.id.button_close_x);
        assert close != null;
        close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The result is set before onBackPressed, so the cancel code is in place when the
                // activity closes.
                setResult(RESULT_CANCELED);
                onBackPressed();
            }
        });
    }

    @Override public void onSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
