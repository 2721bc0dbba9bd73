/*
 * Displays one interstitial page of a quiz, chosen by the Position argument set in newInstance,
 * and advances the quiz when Continue is pressed. The hosting context supplies the page, slugs and
 * quiz through the QuizHost interface. View creation loads the page's content into an embedded web
 * view with a page name and a practice URL, and passes a fade-in animator for the scroll view to
 * the web view's page-finished callback. It then fills a chapter header from the host's quiz. Host
 * accesses are null-checked, so without a QuizHost the layout stays bare and clicks are ignored.
 */
package org.jalmeza.android.ui.quiz;

import a.a.b.a.c_2;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.main.FragmentHost;
import app.core.main.ViewIds;
import app.core.main.images.ImageLoader;
import app.core.main.screens.common.transitions.ContentLayoutTransition;
import app.core.main.screens.content.offline.OfflineAssets;
import app.core.main.screens.quiz.CodexNotesCallback;
import app.core.main.screens.quiz.ContinueClickTask;
import app.core.main.screens.quiz.FadeInListener;
import app.core.main.screens.quiz.FadeInOnPageFinished;
import app.core.main.screens.quiz.Quiz;
import app.core.main.screens.quiz.QuizHost;
import app.core.main.screens.quiz.QuizPage;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import f.a.L;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import shared.util.ui.ext.ActivityUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import org.jalmeza.android.R;
import org.jalmeza.android.api.responses.ApiProblemset;
import org.jalmeza.android.ui.common.BrFragment;
import org.jalmeza.android.ui.common.views.BrScrollView;
import org.jalmeza.android.ui.quiz.views.CodexNoteCard;
import org.jalmeza.android.ui.quiz.views.GlossaryCard;
import org.jalmeza.android.ui.web.EmbeddedWebView;

public class InterstitialFragment extends BrFragment implements View.OnClickListener {
    public HashMap viewCache;

    /**
     * Constant true, returned by isEnabled.
     */
    public final boolean enabled = true;

    /**
     * Static accessors that let callers outside the instance reach the fragment's host lookups.
     */
    public static final FragmentHost fragmentHostOf(InterstitialFragment fragment) {
        return fragment.getFragmentHost();
    }

    public static final QuizHost quizHostOf(InterstitialFragment fragment) {
        return fragment.getQuizHost();
    }

    public InterstitialFragment() {
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null inflater throws. Otherwise the layout is inflated without attaching, and content
        // is filled only when the host can supply the page at this position.
        if (layoutInflater != null) {
            View inflate = layoutInflater.inflate(R.layout.interstitial_fragment, viewGroup, false);
            QuizPage currentPage = getCurrentPage();
            if (currentPage != null) {
                // The animator targets the scroll view and is not started here. It goes to
                // FadeInOnPageFinished, which becomes the web view's page-finished callback.
                Animator loadAnimator = AnimatorInflater.loadAnimator(inflate.getContext(), R.animator.problem_fade_in);
                loadAnimator.setTarget((BrScrollView) inflate.findViewById(ViewIds.interstitialScrollView));
                loadAnimator.addListener(new FadeInListener(inflate, this));
                WebView webView = (EmbeddedWebView) inflate.findViewById(ViewIds.webInterstitial);
                QuizHost quizHost = getQuizHost();
                // Tags the web view with the course slug, or with null when no host is attached.
                webView.setTag(R.id.courseSlug, quizHost != null ? quizHost.getCourseSlug() : null);
                ((EmbeddedWebView) inflate.findViewById(ViewIds.webInterstitial)).setOnPageFinished(new FadeInOnPageFinished(loadAnimator));
                ((EmbeddedWebView) inflate.findViewById(ViewIds.webInterstitial)).setGlossaryCard((GlossaryCard) inflate.findViewById(ViewIds.cardGlossary));
                // The codex note card gets a CodexNotesCallback bound to this fragment; the
                // glossary card was attached just above.
                EmbeddedWebView codexWebView = (EmbeddedWebView) inflate.findViewById(ViewIds.webInterstitial);
                CodexNoteCard codexNoteCard = (CodexNoteCard) inflate.findViewById(ViewIds.cardCodexNotes);
                Intrinsics.checkExpressionValueIsNotNull(codexNoteCard, "cardCodexNotes");
                codexWebView.setCodexNoteCard(codexNoteCard, new CodexNotesCallback(this));
                EmbeddedWebView embeddedWebView = (EmbeddedWebView) inflate.findViewById(ViewIds.webInterstitial);
                String content = currentPage.getContent();
                // The page name is the prefix plus the page id, so id 42 gives interstitial-42.
                StringBuilder builder = GeneratedOutlineSupport.a("interstitial-");
                builder.append(currentPage.getId());
                String pageName = builder.toString();
                Object[] objArr = new Object[2];
                QuizHost quizHost2 = getQuizHost();
                objArr[0] = quizHost2 != null ? quizHost2.getPracticeSlug() : null;
                objArr[1] = currentPage.getProblemId();
                // Fills the practice slug and problem id into the template, so slug algebra and
                // problem 7 give a path ending practice/algebra/?p=7. A null slug is formatted as
                // the text null.
                String format = String.format("https://courses.example/practice/%s/?p=%d", Arrays.copyOf(objArr, objArr.length));
                Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(this, *args)");
                embeddedWebView.loadContent(content, pageName, format);
                ((Button) inflate.findViewById(ViewIds.bInterstitialContinue)).setOnClickListener(this);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(ViewIds.llInterstitialContainer);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llInterstitialContainer");
                linearLayout.setLayoutTransition(new ContentLayoutTransition());
                QuizHost quizHost3 = getQuizHost();
                if (quizHost3 != null) {
                    Quiz quiz = quizHost3.getQuiz();
                    // The header is filled only when host, quiz and chapter all exist; otherwise
                    // it keeps its layout defaults.
                    if (quiz != null) {
                        ApiProblemset.ApiChapter apiChapter = quiz.chapter;
                        if (apiChapter != null) {
                            ImageView imageView = (ImageView) inflate.findViewById(ViewIds.imgHeader);
                            Intrinsics.checkExpressionValueIsNotNull(imageView, "imgHeader");
                            // Tinted with the chapter color, parsed the same way as in
                            // EndstateActivity.start.
                            imageView.getBackground().setTint(ActivityUtils.parseColorOrDefault(apiChapter.getColor(), 0, 1));
                            ImageView imageView2 = (ImageView) inflate.findViewById(ViewIds.imgHeader);
                            Intrinsics.checkExpressionValueIsNotNull(imageView2, "imgHeader");
                            String imageUrl = apiChapter.getImageUrl();
                            Object model = imageUrl;
                            // Header image size in pixels, read through the inflated view and used
                            // below to size remote image requests.
                            int imageWidth = ActivityUtils.getViewDimenPx(inflate, R.dimen.problem_header_img_size);
                            // Leaving this block skips reloading an image that is already shown
                            loadImage:
                            if (imageUrl == null || imageUrl.length() == 0) {
                                imageView2.setImageDrawable(null);
                            } else if (!Intrinsics.areEqual(imageView2.getTag(R.id.imageUrlTag), model)
                                    || imageView2.getDrawable() == null) {
                                imageView2.setTag(R.id.imageUrlTag, model);
                                ImageLoader imageLoader = ImageLoader.INSTANCE;
                                int resId = GeneratedOutlineSupport.a(imageView2, "context", imageUrl);
                                RequestBuilder request;
                                RequestOptions options;
                                // Tries a non-zero resource id first, then an offline asset file,
                                // then the URL, which may carry the width.
                                if (resId != 0) {
                                    // An identical resource id already tagged on the view leaves
                                    // the labeled block without reloading. The heading texts below
                                    // still run.
                                    if (Intrinsics.areEqual(imageView2.getTag(R.id.imageResIdTag), Integer.valueOf(resId))) {
                                        break loadImage;
                                    }
                                    request = GeneratedOutlineSupport.a(resId,
                                            GeneratedOutlineSupport.a(resId, imageView2, R.id.imageResIdTag, "context"),
                                            "context.glide.load(resId)");
                                    options = new RequestOptions();
                                } else {
                                    File file = GeneratedOutlineSupport.a(imageView2, "context", OfflineAssets.INSTANCE, imageUrl);
                                    if (file != null) {
                                        request = GeneratedOutlineSupport.a(imageView2, "context", file, "context.glide.load(imgAsset)");
                                        options = new RequestOptions();
                                    } else {
                                        RequestManager requestManager = GeneratedOutlineSupport.a(imageView2, "context");
                                        // A zero width keeps the raw URL string as the load model.
                                        if (imageWidth != 0) {
                                            Uri uri = Uri.parse(imageUrl);
                                            model = GeneratedOutlineSupport.a(uri, "Uri.parse(this)", imageWidth, uri, "width");
                                        }
                                        request = requestManager.load(model);
                                        options = GeneratedOutlineSupport.a(request,
                                                "context.glide.load(if (i\u2026(\"width\", \"$imageWidth\"))");
                                    }
                                }
                                // The wide card corner radius is added to the branch's options
                                // before they are applied.
                                ActivityUtils.applyRoundedCorners(options,
                                        ActivityUtils.getViewDimenPx(inflate, R.dimen.card_corner_radius_wide));
                                RequestBuilder styledRequest = request.apply(options);
                                Intrinsics.checkExpressionValueIsNotNull(styledRequest, "apply(RequestOptions().apply(options))");
                                ActivityUtils.prepareRequest(styledRequest).a(imageView2);
                            }
                            TextView textView = (TextView) inflate.findViewById(ViewIds.tvHeaderHeading);
                            Intrinsics.checkExpressionValueIsNotNull(textView, "tvHeaderHeading");
                            textView.setText(apiChapter.getName());
                            TextView textView2 = (TextView) inflate.findViewById(ViewIds.tvHeaderSubhead);
                            Intrinsics.checkExpressionValueIsNotNull(textView2, "tvHeaderSubhead");
                            textView2.setText(quiz.name);
                            View findViewById = inflate.findViewById(ViewIds.interstitialHeader);
                            Intrinsics.checkExpressionValueIsNotNull(findViewById, "interstitialHeader");
                            // Hidden with GONE only when the chapter name is null; an empty name
                            // still leaves the header visible.
                            findViewById.setVisibility((apiChapter.getName() == null ? 1 : 0) != 0 ? 8 : 0);
                        }
                    }
                }
            }
            return inflate;
        }
        Intrinsics.throwParameterIsNullException("inflater");
        throw null;
    }

    @Override
    public void C() {
        super.C();
        clearViewCache();
    }

    @Override
    public void E() {
        super.E();
        // When H_2 is null, nothing changes beyond the superclass call.
        View view = this.H_2;
        if (view != null) {
            EmbeddedWebView embeddedWebView = (EmbeddedWebView) view.findViewById(ViewIds.webInterstitial);
            if (embeddedWebView != null) {
                // E marks the web view as not the current pane, and F below sets it back to true.
                embeddedWebView.setCurrentPane(false);
            }
        }
    }

    @Override
    public void F() {
        super.F();
        View view = this.H_2;
        if (view != null) {
            EmbeddedWebView embeddedWebView = (EmbeddedWebView) view.findViewById(ViewIds.webInterstitial);
            if (embeddedWebView != null) {
                embeddedWebView.setCurrentPane(true);
            }
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onClick(View view) {
        // A null view throws, and with no current page the click is ignored.
        if (view != null) {
            QuizPage currentPage = getCurrentPage();
            if (currentPage != null) {
                if (view.getId() == R.id.bInterstitialContinue) {
                    // The continue task is launched with this fragment, the clicked view and the
                    // page, before the page is marked complete and the host moves on.
                    ActivityUtils.launch(this, L.b, null, new ContinueClickTask(this, view, currentPage, null), 2, null);
                    QuizHost quizHost = getQuizHost();
                    if (quizHost != null) {
                        // Marks the page at this fragment's Position, the same value
                        // getCurrentPage uses.
                        quizHost.markPageComplete(Q().getInt("Position"));
                    }
                    QuizHost quizHost2 = getQuizHost();
                    if (quizHost2 != null) {
                        quizHost2.goToNextPage();
                    }
                }
            }
        } else {
            Intrinsics.throwParameterIsNullException("v");
            throw null;
        }
    }

    /**
     * Null when no QuizHost is attached; otherwise the host's page at the Position argument.
     */
    public final QuizPage getCurrentPage() {
        QuizHost quizHost = getQuizHost();
        return quizHost != null ? quizHost.getPage(Q().getInt("Position")) : null;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * The position is stored under the Position key, which getCurrentPage and onClick read back.
     */
    public static final InterstitialFragment newInstance(int i) {
        InterstitialFragment interstitialFragment = new InterstitialFragment();
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair<>("Position", Integer.valueOf(i));
        interstitialFragment.f(c_2.a(pairs));
        return interstitialFragment;
    }

    /**
     * Returns the value of m() when it implements QuizHost. Any other value, including null, gives
     * null.
     */
    public final QuizHost getQuizHost() {
        QuizHost quizHost;
        Context context = m();
        if (context instanceof QuizHost) {
            quizHost = (QuizHost) context;
        } else {
            quizHost = null;
        }
        return quizHost;
    }
}
