/*
 * A WebView that caps the ex size of inline SVGs in an HTML fragment, wraps it in a page linking a
 * type-specific stylesheet, and loads it. The constructor reads the type and caps from XML
 * attributes, renderHtml runs scaleSvgs before loading against the asset base URL so the
 * stylesheet path resolves, and onSizeChanged forwards layout changes to an optional listener.
 */
package org.jalmeza.android.web;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jalmeza.android.R;

public class ScaledWebView extends WebView {

    public interface SizeChangedListener {
        void onSizeChanged();
    }

    private enum Type {
        /**
         * TITLE caps each SVG's height and CONTENT caps its width, each paired with its own
         * stylesheet.
         */
        TITLE("titles.css", PATTERN_HEIGHT), CONTENT("solvables.css", PATTERN_WIDTH);
        private final String css;
        private final Pattern pattern;
        Type(String css, Pattern pattern) {
            this.css = css;
            this.pattern = pattern;
        }
        public static Type get(int index) {
            Type type;
            try {
                // An out-of-range ordinal, such as 5 or -1, falls back to CONTENT instead of
                // throwing.
                type = Type.values()[index];
            } catch (IndexOutOfBoundsException ignore) {
                type = CONTENT;
            }
            return type;
        }
    }

    private static final String BASE_URL = "file:///android_asset/";
    private static final String CONTENT_TYPE = "text/html";
    private static final String ENCODING = "UTF-8";
    private static final String HTML = "<html><head>" +
        "<link href='%s' type='text/css' rel='stylesheet'/>" +
        "</head><body>%s</body></html>";

    /**
     * Group 2 is the number before "ex;", while groups 1 and 3 keep the surrounding tag text so
     * only that number changes.
     */
    private static final Pattern PATTERN_WIDTH =
            Pattern.compile("(<svg .*?style=.*?width: *)([0-9.]+)(ex;.*?>.*?</svg>)");
    private static final Pattern PATTERN_HEIGHT =
            Pattern.compile("(<svg .*?style=.*?height: *)([0-9.]+)(ex;.*?>.*?</svg>)");

    private final ScaledWebView.Type type;
    private final float maxSvgWidth, maxSvgHeight;
    private ScaledWebView.SizeChangedListener onSizeChanged;

    public ScaledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ScaledWebView, 0, 0);
        try {
            type = ScaledWebView.Type.get(ta.getInt(
                    R.styleable.ScaledWebView_scaledWebViewType, ScaledWebView.Type.CONTENT.ordinal()));
            // These defaults, 35 ex wide and 4.75 ex tall, apply when the layout omits the
            // attribute.
            maxSvgWidth = ta.getFloat(R.styleable.ScaledWebView_scaledWebViewMaxSvgWidth, 35f);
            maxSvgHeight = ta.getFloat(R.styleable.ScaledWebView_scaledWebViewMaxSvgHeight, 4.75f);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            ta.recycle();
        }

        WebSettings settings = getSettings();
        settings.setLoadWithOverviewMode(true);
    }

    public void renderHtml(String html) {
        // For TITLE this holds the height cap, which pairs with the height pattern.
        float scaleWidth = type == ScaledWebView.Type.TITLE ? maxSvgHeight : maxSvgWidth;
        String scaledHtml = scaleSvgs(html, type.pattern, scaleWidth);
        String fullHtml = String.format(HTML, type.css, scaledHtml);
        loadDataWithBaseURL(BASE_URL, fullHtml, CONTENT_TYPE, ENCODING, null);
    }

    public void setSizeChangedListener(ScaledWebView.SizeChangedListener onSizeChanged) {
        this.onSizeChanged = onSizeChanged;
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // The listener is optional, so size changes are ignored until one is set.
        if (onSizeChanged != null)
            onSizeChanged.onSizeChanged();
    }

    // Caps the matched SVG dimension (in ex) at rescaleDimen; null or empty input gives "".
    private static String scaleSvgs(String html, Pattern scaleDimen, float rescaleDimen) {
        String scaledHtml =  "";
        if (html != null && !html.isEmpty()) {
            Matcher matcher = scaleDimen.matcher(html);
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                String widthString = matcher.group(2);
                float width = Float.valueOf(widthString);
                // With a cap of 35, a width of 40 becomes "35.0", while 20 keeps its original text
                // "20".
                String replaceWidthString = width > rescaleDimen ? String.valueOf(rescaleDimen) : widthString;
                matcher.appendReplacement(sb, "$1" + replaceWidthString + "$3");
            }
            // Appending the tail keeps everything after the last match, so HTML with no SVG passes
            // through unchanged.
            matcher.appendTail(sb);
            scaledHtml = sb.toString();
        }
        return scaledHtml;
    }
}
