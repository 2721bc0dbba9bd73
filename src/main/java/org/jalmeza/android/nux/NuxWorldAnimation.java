/*
 * Loads a bundled HTML page into an embedded web view and fades the view in once the page
 * finishes. The page's size parameter is worked out after layout from the web view's height in dp,
 * capped at 200.
 */
package org.jalmeza.android.nux;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jalmeza.android.R;
import org.jalmeza.android.utils.BrUi;
import org.jalmeza.android.web.EmbeddedWebView;

public final class NuxWorldAnimation extends NuxAnimation {

  public NuxWorldAnimation(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressWarnings("ResourceType")
  @Override
  void startAnimation() {
    final Context context = getContext();
    final DisplayMetrics dm = context.getResources().getDisplayMetrics();

    final EmbeddedWebView webView = (EmbeddedWebView) findViewById(R.id.webAnimationWorld);
    webView.setWebViewClient(new WebViewClient() {
      @Override public void onPageFinished(WebView view, String url) {
        // A new fade animator is inflated on each page finish and targeted at the web view.
        final Animator fadeIn = AnimatorInflater.loadAnimator(context, R.animator.nux_animation_world);
        fadeIn.setTarget(webView);
        fadeIn.addListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            // Forces full opacity when the fade ends, including when it is cancelled part way.
            webView.setAlpha(1f);
          }
        });
        fadeIn.start();
      }
    });

    getViewTreeObserver().addOnGlobalLayoutListener(new BrUi.BrGlobalLayoutListener(this) {
      @Override protected void onLayout() {
        // Pixels per dp, used to turn the view's pixel height into dp: 600px at density 2 gives
        // 300, which the cap reduces to 200.
        final float density = BrUi.dp2px(dm, 1);
        final int webFrameHeight = (int) (webView.getHeight() / density);

        final int size = Math.min(webFrameHeight, 200);
        // Builds a file-scheme URI for the bundled page, passing the size as a query parameter.
        final String uri = new Uri.Builder()
            .scheme(ContentResolver.SCHEME_FILE)
            .path("/android_asset/nux/world.html")
            .appendQueryParameter("size", String.valueOf(size))
            .toString();
        webView.loadUrl(uri);
      }
    });
  }
}
