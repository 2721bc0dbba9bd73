/*
 * Builds the view for one interstitial page of a quiz, choosing the layout and the data to bind
 * from the page's type. newInstance stores only a position in the arguments, and onCreateView
 * later asks the InterstitialFragment base for the current page, inflates that type's layout and
 * fills its image and text views. Title, intro and outro pages read chapter and quiz data from the
 * page's QuizInfo, while any other type uses the interstitial's own image, title and description.
 * Every image follows the same tag-guarded order: a bundled resource id, then an offline asset
 * file, then the URL itself, with a width step when a nonzero width is known.
 */
package org.jalmeza.android.ui.quiz;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import app.utils.android.views.ActivityUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.core.common.ViewIds;
import app.core.common.data.content.offline.ImageAssets;
import app.core.common.data.interstitial.Interstitial;
import app.core.common.data.interstitial.QuizInfo;
import app.core.common.images.ImageLoader;

import java.io.File;
import java.util.HashMap;

import org.jalmeza.android.R;
import org.jalmeza.android.api.responses.ApiNextQuiz;
import org.jalmeza.android.api.responses.ApiProblemset;
import org.jalmeza.android.ui.quiz.views.QuizProgress;

/**
 * Holds no state of its own beyond the view cache; the page to show comes from the base class each
 * time a view is created.
 */
public final class ChapterIntroFragment extends InterstitialFragment {
    /**
     * Cache map that both onDestroyView and _$_clearFindViewByIdCache empty; nothing shown here
     * fills it, and both methods skip it when it is null.
     */
    public HashMap _$_findViewCache;

    /**
     * Creates the fragment with a single argument, the page position under the key "Position"; the
     * one-element pair array is passed to a helper whose result becomes the arguments bundle.
     */
    public static final ChapterIntroFragment newInstance(int position) {
        ChapterIntroFragment fragment = new ChapterIntroFragment();
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair<>("Position", position);
        fragment.setArguments(a.a.b.a.c_2.a(pairs));
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // The superclass teardown runs first, then the cache is emptied so no entries from the
        // destroyed view remain; a null cache is simply skipped.
        super.onDestroyView();
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing page is reported through ActivityUtils.reportError as an
        // IllegalStateException, not thrown; the message ends with the activity's isFinishing
        // flag, or null when no activity is attached, and returning null means no view is created.
        Interstitial interstitial = getCurrentPage();
        if (interstitial == null) {
            Activity activity;
            ActivityUtils.reportError(this,
                    new IllegalStateException(c.c.b.a.a_2.a("interstitial was null, activity.isFinishing: ")
                    .append((activity = getActivity()) != null ? Boolean.valueOf(activity.isFinishing()) : null).toString()));
            return null;
        }
        // attachToRoot is false: the container only supplies layout params, and the returned view
        // is attached by the fragment machinery.
        View view = inflater.inflate(interstitial.getType().layoutRes, container, false);
        Context context = view.getContext();
        // Full display width minus 32dp, clamped at zero; on a 1080px-wide screen at density 3
        // this is 1080 - 96 = 984px. Title, intro and default pages use it for the URL width step,
        // and a value of zero skips that step.
        int imageWidth = ActivityUtils.getDisplaySize(context).getWidth() - ActivityUtils.dpToPx(view, 32);
        if (imageWidth < 0) {
            imageWidth = 0;
        }
        Interstitial.Type type = interstitial.getType();
        TextView textView;
        String html;
        CharSequence text;
        // Every branch except OUTRO leaves its target view in textView and its content in text,
        // then breaks so the shared setText after the switch binds them; OUTRO sets all its texts
        // itself and returns early.
        switch (type) {
            case TITLE:
                {
                    // The cast requires TITLE pages to be ChapterPage instances; any other class
                    // here throws ClassCastException, and the INTRO and OUTRO branches rely on the
                    // same cast.
                    QuizInfo content = ((Interstitial.ChapterPage) interstitial).quiz;
                    ImageView imgChapterIntro = (ImageView) view.findViewById(ViewIds.imgChapterIntro);
                    ApiProblemset.ApiChapter chapter = content.chapter;
                    Object load;
                    String imageUrl;
                    // With no chapter, both imageUrl and load stay null, which the check below
                    // turns into a cleared image.
                    if (chapter != null) {
                        imageUrl = chapter.getImageUrl();
                        load = imageUrl;
                    } else {
                        imageUrl = null;
                        load = null;
                    }
                    // A bundled drawable, an offline asset or the remote image sized to the view width
                    if (load == null || imageUrl.length() == 0) {
                        imgChapterIntro.setImageDrawable(null);
                    } else if (!Intrinsics.areEqual(imgChapterIntro.getTag(R.id.imageUrlTag), load)
                            || imgChapterIntro.getDrawable() == null) {
                        // A load starts only when the remembered URL differs or the view has no
                        // drawable, so rebinding the same URL does not restart it. The tag stores
                        // the raw URL before any width step replaces load, so the next comparison
                        // is against that same raw string.
                        imgChapterIntro.setTag(R.id.imageUrlTag, load);
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        // A nonzero result selects the bundled-resource path; zero falls through
                        // to the asset file and then the URL.
                        int resId = c.c.b.a.a_2.a(imgChapterIntro, "context", imageUrl);
                        RequestBuilder request;
                        RequestOptions options;
                        RequestBuilder applied;
                        if (resId != 0) {
                            // A second tag remembers the resource id; when it already matches, no
                            // request is made and the current drawable stays.
                            if (!Intrinsics.areEqual(imgChapterIntro.getTag(R.id.imageResIdTag), Integer.valueOf(resId))) {
                                request = c.c.b.a.a_2.a(resId,
                                        c.c.b.a.a_2.a(resId, imgChapterIntro, R.id.imageResIdTag, "context"),
                                        "context.glide.load(resId)");
                                options = new RequestOptions();
                                applied = request.apply(options);
                                ActivityUtils.withDefaults(applied).into(imgChapterIntro);
                            }
                        } else {
                            // A non-null File means an offline copy exists and is loaded with
                            // plain RequestOptions; null falls through to loading the URL.
                            File imgAsset = c.c.b.a.a_2.a(imgChapterIntro, "context", ImageAssets.INSTANCE, imageUrl);
                            if (imgAsset != null) {
                                request = c.c.b.a.a_2.a(imgChapterIntro, "context", imgAsset, "context.glide.load(imgAsset)");
                                options = new RequestOptions();
                            } else {
                                RequestManager glide = c.c.b.a.a_2.a(imgChapterIntro, "context");
                                // When the width is zero the raw URL string is loaded; otherwise
                                // load is replaced by a helper's result built from the parsed Uri,
                                // the width and the "width" key.
                                if (imageWidth != 0) {
                                    Uri uri = Uri.parse(imageUrl);
                                    load = c.c.b.a.a_2.a(uri, "Uri.parse(this)", imageWidth, uri, "width");
                                }
                                request = glide.load(load);
                                options = c.c.b.a.a_2.a(request, "context.glide.load(if (i\u2026(\"width\", \"$imageWidth\"))");
                            }
                            // The asset and URL paths share this apply and into call, so both pass
                            // through ActivityUtils.withDefaults before targeting the view.
                            applied = request.apply(options);
                            ActivityUtils.withDefaults(applied).into(imgChapterIntro);
                        }
                    }
                    // The course name is set directly, while the chapter name, or null when there
                    // is no chapter, is left for the shared setText after the switch.
                    TextView tvChapterIntroCourse = (TextView) view.findViewById(ViewIds.tvChapterIntroCourse);
                    tvChapterIntroCourse.setText(content.courseName);
                    textView = (TextView) view.findViewById(ViewIds.tvChapterIntroChapter);
                    ApiProblemset.ApiChapter titleChapter = content.chapter;
                    if (titleChapter != null) {
                        text = titleChapter.getName();
                        break;
                    }
                    text = null;
                    break;
                }
            case INTRO:
                {
                    // Same image sequence as the title page, applied to the intro image view and
                    // using the same display-based width.
                    QuizInfo content = ((Interstitial.ChapterPage) interstitial).quiz;
                    ImageView imgChapterIntroIntro = (ImageView) view.findViewById(ViewIds.imgChapterIntroIntro);
                    ApiProblemset.ApiChapter chapter = content.chapter;
                    Object load;
                    String imageUrl;
                    if (chapter != null) {
                        imageUrl = chapter.getImageUrl();
                        load = imageUrl;
                    } else {
                        imageUrl = null;
                        load = null;
                    }
                    if (load == null || imageUrl.length() == 0) {
                        imgChapterIntroIntro.setImageDrawable(null);
                    } else if (!Intrinsics.areEqual(imgChapterIntroIntro.getTag(R.id.imageUrlTag), load)
                            || imgChapterIntroIntro.getDrawable() == null) {
                        imgChapterIntroIntro.setTag(R.id.imageUrlTag, load);
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        int resId = c.c.b.a.a_2.a(imgChapterIntroIntro, "context", imageUrl);
                        RequestBuilder request;
                        RequestOptions options;
                        RequestBuilder applied;
                        if (resId != 0) {
                            if (!Intrinsics.areEqual(imgChapterIntroIntro.getTag(R.id.imageResIdTag), Integer.valueOf(resId))) {
                                request = c.c.b.a.a_2.a(resId,
                                        c.c.b.a.a_2.a(resId, imgChapterIntroIntro, R.id.imageResIdTag, "context"),
                                        "context.glide.load(resId)");
                                options = new RequestOptions();
                                applied = request.apply(options);
                                ActivityUtils.withDefaults(applied).into(imgChapterIntroIntro);
                            }
                        } else {
                            File imgAsset = c.c.b.a.a_2.a(imgChapterIntroIntro, "context", ImageAssets.INSTANCE, imageUrl);
                            if (imgAsset != null) {
                                request = c.c.b.a.a_2.a(imgChapterIntroIntro, "context", imgAsset, "context.glide.load(imgAsset)");
                                options = new RequestOptions();
                            } else {
                                RequestManager glide = c.c.b.a.a_2.a(imgChapterIntroIntro, "context");
                                if (imageWidth != 0) {
                                    Uri uri = Uri.parse(imageUrl);
                                    load = c.c.b.a.a_2.a(uri, "Uri.parse(this)", imageWidth, uri, "width");
                                }
                                request = glide.load(load);
                                options = c.c.b.a.a_2.a(request, "context.glide.load(if (i\u2026(\"width\", \"$imageWidth\"))");
                            }
                            applied = request.apply(options);
                            ActivityUtils.withDefaults(applied).into(imgChapterIntroIntro);
                        }
                    }
                    textView = (TextView) view.findViewById(ViewIds.tvChapterIntroIntro);
                    ApiProblemset.ApiChapter introChapter = content.chapter;
                    // The isIntroHtml flag chooses the path: when set, the intro string goes
                    // through a helper with the value 63 and two nulls, and a null intro gives
                    // null text; otherwise the plain intro string is shown as is.
                    if (introChapter != null && introChapter.isIntroHtml()) {
                        html = content.chapter.getIntro();
                        if (html != null) {
                            text = a.a.b.a.c_2.a(html, 63, null, null);
                            break;
                        }
                        text = null;
                        break;
                    }
                    ApiProblemset.ApiChapter plainChapter = content.chapter;
                    // Reached when there is no chapter or the flag is off; no chapter leaves text
                    // null and the view empty.
                    if (plainChapter != null) {
                        text = plainChapter.getIntro();
                        break;
                    }
                    text = null;
                    break;
                }
            case OUTRO:
                {
                    // Outro pages fill two cards, the current quiz from content's own fields and
                    // the next quiz from content.nextQuiz, plus the chapter outro text.
                    QuizInfo content = ((Interstitial.ChapterPage) interstitial).quiz;
                    ImageView imgThisQuiz = (ImageView) view.findViewById(ViewIds.imgThisQuiz);
                    String thisQuizUrl = content.imageUrl;
                    Object loadThisQuiz = thisQuizUrl;
                    // Unlike the other branches, the width for the URL step comes from a fixed
                    // dimension resource, the background card image size, not from the display
                    // width.
                    int dimens = ActivityUtils.dimenPx(view,
                            R.dimen.chapter_intro_outro_background_card_img_size);
                    // The current quiz's URL is read from content.imageUrl directly, so this image
                    // does not depend on a chapter being present.
                    if (loadThisQuiz == null || thisQuizUrl.length() == 0) {
                        imgThisQuiz.setImageDrawable(null);
                    } else if (!Intrinsics.areEqual(imgThisQuiz.getTag(R.id.imageUrlTag), loadThisQuiz)
                            || imgThisQuiz.getDrawable() == null) {
                        imgThisQuiz.setTag(R.id.imageUrlTag, loadThisQuiz);
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        int resId = c.c.b.a.a_2.a(imgThisQuiz, "context", thisQuizUrl);
                        RequestBuilder request;
                        RequestOptions options;
                        RequestBuilder applied;
                        if (resId != 0) {
                            if (!Intrinsics.areEqual(imgThisQuiz.getTag(R.id.imageResIdTag), Integer.valueOf(resId))) {
                                request = c.c.b.a.a_2.a(resId,
                                        c.c.b.a.a_2.a(resId, imgThisQuiz, R.id.imageResIdTag, "context"),
                                        "context.glide.load(resId)");
                                options = new RequestOptions();
                                applied = request.apply(options);
                                ActivityUtils.withDefaults(applied).into(imgThisQuiz);
                            }
                        } else {
                            File imgAsset = c.c.b.a.a_2.a(imgThisQuiz, "context", ImageAssets.INSTANCE, thisQuizUrl);
                            if (imgAsset != null) {
                                request = c.c.b.a.a_2.a(imgThisQuiz, "context", imgAsset, "context.glide.load(imgAsset)");
                                options = new RequestOptions();
                            } else {
                                RequestManager glide = c.c.b.a.a_2.a(imgThisQuiz, "context");
                                if (dimens != 0) {
                                    Uri uri = Uri.parse(thisQuizUrl);
                                    loadThisQuiz = c.c.b.a.a_2.a(uri, "Uri.parse(this)", dimens, uri, "width");
                                }
                                request = glide.load(loadThisQuiz);
                                options = c.c.b.a.a_2.a(request, "context.glide.load(if (i\u2026(\"width\", \"$imageWidth\"))");
                            }
                            applied = request.apply(options);
                            ActivityUtils.withDefaults(applied).into(imgThisQuiz);
                        }
                    }
                    ImageView imgNextQuiz = (ImageView) view.findViewById(ViewIds.imgNextQuiz);
                    // A null nextQuiz leaves both the URL and load null, so the next-quiz image is
                    // cleared.
                    ApiNextQuiz nextQuiz = content.nextQuiz;
                    Object loadNextQuiz;
                    String nextQuizUrl;
                    if (nextQuiz != null) {
                        nextQuizUrl = nextQuiz.getImageUrl();
                        loadNextQuiz = nextQuizUrl;
                    } else {
                        nextQuizUrl = null;
                        loadNextQuiz = null;
                    }
                    // The next-quiz image uses the foreground card size, kept separate from the
                    // background size above, so each card computes its own width.
                    int dimens2 = ActivityUtils.dimenPx(view,
                            R.dimen.chapter_intro_outro_foreground_card_img_size);
                    if (loadNextQuiz == null || nextQuizUrl.length() == 0) {
                        imgNextQuiz.setImageDrawable(null);
                    } else if (!Intrinsics.areEqual(imgNextQuiz.getTag(R.id.imageUrlTag), loadNextQuiz)
                            || imgNextQuiz.getDrawable() == null) {
                        imgNextQuiz.setTag(R.id.imageUrlTag, loadNextQuiz);
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        int resId = c.c.b.a.a_2.a(imgNextQuiz, "context", nextQuizUrl);
                        RequestBuilder request;
                        RequestOptions options;
                        RequestBuilder applied;
                        if (resId != 0) {
                            if (!Intrinsics.areEqual(imgNextQuiz.getTag(R.id.imageResIdTag), Integer.valueOf(resId))) {
                                request = c.c.b.a.a_2.a(resId,
                                        c.c.b.a.a_2.a(resId, imgNextQuiz, R.id.imageResIdTag, "context"),
                                        "context.glide.load(resId)");
                                options = new RequestOptions();
                                applied = request.apply(options);
                                ActivityUtils.withDefaults(applied).into(imgNextQuiz);
                            }
                        } else {
                            File imgAsset = c.c.b.a.a_2.a(imgNextQuiz, "context", ImageAssets.INSTANCE, nextQuizUrl);
                            if (imgAsset != null) {
                                request = c.c.b.a.a_2.a(imgNextQuiz, "context", imgAsset, "context.glide.load(imgAsset)");
                                options = new RequestOptions();
                            } else {
                                RequestManager glide = c.c.b.a.a_2.a(imgNextQuiz, "context");
                                if (dimens2 != 0) {
                                    Uri uri = Uri.parse(nextQuizUrl);
                                    loadNextQuiz = c.c.b.a.a_2.a(uri, "Uri.parse(this)", dimens2, uri, "width");
                                }
                                request = glide.load(loadNextQuiz);
                                options = c.c.b.a.a_2.a(request, "context.glide.load(if (i\u2026(\"width\", \"$imageWidth\"))");
                            }
                            applied = request.apply(options);
                            ActivityUtils.withDefaults(applied).into(imgNextQuiz);
                        }
                    }
                    TextView tvThisQuizName = (TextView) view.findViewById(ViewIds.tvThisQuizName);
                    // The current quiz name comes straight from content, with no chapter or
                    // nextQuiz check.
                    tvThisQuizName.setText(content.name);
                    TextView tvNextQuizName = (TextView) view.findViewById(ViewIds.tvNextQuizName);
                    ApiNextQuiz nextQuizForName = content.nextQuiz;
                    // With no next quiz the name view gets null and shows nothing.
                    tvNextQuizName.setText(nextQuizForName != null ? nextQuizForName.getName() : null);
                    TextView tvChapterIntroOutro = (TextView) view.findViewById(ViewIds.tvChapterIntroOutro);
                    ApiProblemset.ApiChapter outroChapter = content.chapter;
                    CharSequence outroText;
                    // Same HTML-or-plain choice as the intro page, driven by isOutroHtml and
                    // getOutro; no chapter, or a null HTML outro, yields null text.
                    if (outroChapter != null && outroChapter.isOutroHtml()) {
                        String outroHtml = content.chapter.getOutro();
                        if (outroHtml != null) {
                            outroText = a.a.b.a.c_2.a(outroHtml, 63, null, null);
                        } else {
                            outroText = null;
                        }
                    } else {
                        ApiProblemset.ApiChapter plainChapter = content.chapter;
                        if (plainChapter != null) {
                            outroText = plainChapter.getOutro();
                        } else {
                            outroText = null;
                        }
                    }
                    // After the outro text is set, the next-quiz progress view receives a fresh
                    // six-element boolean array, all false.
                    tvChapterIntroOutro.setText(outroText);
                    ((QuizProgress) view.findViewById(ViewIds.quizProgressNext)).setQuizContent(new boolean[6]);
                    // Returns here instead of breaking, since textView and text are never assigned
                    // on this path and must not reach the shared setText below.
                    return view;
                }
            default:
                {
                    // Any other page type reads its image, title and description from the
                    // interstitial itself, so no ChapterPage cast is made.
                    ImageView imgChapterIntroSlide = (ImageView) view.findViewById(ViewIds.imgChapterIntroSlide);
                    String imgAssetName = interstitial.getImageUrl();
                    Object load = imgAssetName;
                    if (load == null || imgAssetName.length() == 0) {
                        imgChapterIntroSlide.setImageDrawable(null);
                    } else if (!Intrinsics.areEqual(imgChapterIntroSlide.getTag(R.id.imageUrlTag), load)
                            || imgChapterIntroSlide.getDrawable() == null) {
                        imgChapterIntroSlide.setTag(R.id.imageUrlTag, load);
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        int resId = c.c.b.a.a_2.a(imgChapterIntroSlide, "context", imgAssetName);
                        RequestBuilder request;
                        RequestOptions options;
                        RequestBuilder applied;
                        if (resId != 0) {
                            if (!Intrinsics.areEqual(imgChapterIntroSlide.getTag(R.id.imageResIdTag), Integer.valueOf(resId))) {
                                request = c.c.b.a.a_2.a(resId,
                                        c.c.b.a.a_2.a(resId, imgChapterIntroSlide, R.id.imageResIdTag, "context"),
                                        "context.glide.load(resId)");
                                options = new RequestOptions();
                                applied = request.apply(options);
                                ActivityUtils.withDefaults(applied).into(imgChapterIntroSlide);
                            }
                        } else {
                            File imgAsset = c.c.b.a.a_2.a(imgChapterIntroSlide, "context", ImageAssets.INSTANCE, imgAssetName);
                            if (imgAsset != null) {
                                request = c.c.b.a.a_2.a(imgChapterIntroSlide, "context", imgAsset, "context.glide.load(imgAsset)");
                                options = new RequestOptions();
                            } else {
                                RequestManager glide = c.c.b.a.a_2.a(imgChapterIntroSlide, "context");
                                // Uses the same display-based width as the title and intro pages;
                                // zero loads the raw string.
                                if (imageWidth != 0) {
                                    Uri uri = Uri.parse(imgAssetName);
                                    load = c.c.b.a.a_2.a(uri, "Uri.parse(this)", imageWidth, uri, "width");
                                }
                                request = glide.load(load);
                                options = c.c.b.a.a_2.a(request, "context.glide.load(if (i\u2026(\"width\", \"$imageWidth\"))");
                            }
                            applied = request.apply(options);
                            ActivityUtils.withDefaults(applied).into(imgChapterIntroSlide);
                        }
                    }
                    TextView tvChapterIntroSlideTitle = (TextView) view.findViewById(ViewIds.tvChapterIntroSlideTitle);
                    // The title is set directly, with no HTML step.
                    tvChapterIntroSlideTitle.setText(interstitial.getTitle());
                    textView = (TextView) view.findViewById(ViewIds.tvChapterIntroSlideDescription);
                    // The description always goes through the same HTML helper as the chapter
                    // texts, with no plain-text path; a null description leaves text null.
                    html = interstitial.getDescription();
                    if (html != null) {
                        text = a.a.b.a.c_2.a(html, 63, null, null);
                        break;
                    }
                    text = null;
                    break;
                }
        }
        // Binds what the TITLE, INTRO or default branch chose; null text empties the view.
        textView.setText(text);
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
