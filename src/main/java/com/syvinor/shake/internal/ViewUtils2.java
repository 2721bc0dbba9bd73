/*
 * Static view-tree helpers covering unit conversion, collection of descendants of given surface
 * types, geometry checks, choice of a text identifier for a view, and a visibility test.
 * getAllDescendants walks a tree recursively in pre-order, and the find methods and isCovered
 * filter the list it returns. isVisibleToUser chains isShown, isOnScreen and isCovered; isCovered
 * compares each view in the root's tree with the target by list position, bounds, id, alpha and
 * background.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvinor.shake.ShakeInfo;
import com.syvinor.shake.internal.domain.models.TouchEvent;
import com.syvinor.shake.internal.domain.models.TouchEvent.PropertyType;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewUtils2 {

    /**
     * Scales dp by densityDpi over the default density. Example: densityDpi 480 over
     * DENSITY_DEFAULT 160 gives a factor of 3, so 10 dp becomes 30 px.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi
                / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * A view that is not a ViewGroup has no descendants, so it gets a new empty list.
     */
    public static List findGlSurfaceViews(View view) {
        if (!(view instanceof ViewGroup)) {
            return new ArrayList();
        }

        List<GLSurfaceView> glSurfaceViews = new ArrayList<>();

        List<View> descendants = ViewUtils2.getAllDescendants(view);

        for (View descendant : descendants) {
            if (descendant instanceof GLSurfaceView) {
                glSurfaceViews.add((GLSurfaceView) descendant);
            }
        }

        return glSurfaceViews;
    }

    public static List findSurfaceViews(View view) {
        if (!(view instanceof ViewGroup)) {
            return new ArrayList();
        }

        List<SurfaceView> surfaceViews = new ArrayList<>();

        List<View> descendants = ViewUtils2.getAllDescendants(view);

        for (View descendant : descendants) {
            if (descendant instanceof SurfaceView) {
                // GLSurfaceView extends SurfaceView, so it is excluded here and left to
                // findGlSurfaceViews alone.
                if (!(descendant instanceof GLSurfaceView)) {
                    surfaceViews.add((SurfaceView) descendant);
                }
            }
        }

        return surfaceViews;
    }

    public static List findTextureViews(View view) {
        if (!(view instanceof ViewGroup)) {
            return new ArrayList();
        }

        List<TextureView> textureViews = new ArrayList<>();

        List<View> descendants = ViewUtils2.getAllDescendants(view);

        for (View descendant : descendants) {
            if (descendant instanceof TextureView) {
                textureViews.add((TextureView) descendant);
            }
        }

        return textureViews;
    }

    /**
     * Pre-order walk: each child comes before its own descendants, siblings follow child index
     * order, and the parent itself is left out. Example: a root with children A (holding A1) and B
     * gives [A, A1, B]. isCovered relies on this order, treating a later index as higher.
     */
    public static List getAllDescendants(View parent) {
        if (parent == null) {
            return new ArrayList();
        }

        if (!(parent instanceof ViewGroup)) {
            return new ArrayList();
        }

        ViewGroup viewGroup = (ViewGroup) parent;

        List descendants = new ArrayList();

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            descendants.add(child);
            descendants.addAll(ViewUtils2.getAllDescendants(child));
        }

        return descendants;
    }

    public static boolean containsRect(View container, View child) {
        Rect containerRect = new Rect();
        Rect childRect = new Rect();

        container.getGlobalVisibleRect(containerRect);
        child.getGlobalVisibleRect(childRect);

        return containerRect.contains(childRect);
    }

    /**
     * True if any view in the container's subtree, the container included, has the child's id, not
     * only the child itself.
     */
    public static boolean containsViewId(View container, View child) {
        View foundView = container.findViewById(child.getId());
        return foundView != null;
    }

    /**
     * Takes the child's drawing rect in its own coordinates and offsets it into the group's
     * coordinates; the child must be a descendant of the group.
     */
    public static Rect getRectInGroup(View child, ViewGroup group) {
        Rect childRect = new Rect();
        child.getDrawingRect(childRect);
        group.offsetDescendantRectToMyCoords(child, childRect);
        return childRect;
    }

    /**
     * Tries, in order, the resource entry name (only on the Android platform), the content
     * description, the text of a TextView, and then the hint of an EditText, stopping at the first
     * non-empty value. Example: a Button with no named id, no description and the text Save yields
     * (TEXT, Save).
     */
    public static Pair<TouchEvent.PropertyType, String> getViewIdentifier(View view) {
        String identifier = null;
        PropertyType identifierType = PropertyType.NONE;

        ShakeInfo shakeInfo = SettingsStore.getShakeInfo();
        if (shakeInfo != null && "Android".equals(shakeInfo.getPlatform())) {
            // getResourceEntryName throws for an id with no resource entry; the exception is
            // caught and identifier stays null, so the next fallback runs.
            try {
                identifier = view.getResources().getResourceEntryName(view.getId());
                identifierType = resolvePropertyType(identifier, PropertyType.ID);
            } catch (Exception ignored) {
            }
        }

        if (StringUtils2.isNullOrEmpty(identifier)) {
            // Assigns an empty string rather than null, so the identifier returned at the end is
            // never null.
            identifier = view.getContentDescription() != null ? view.getContentDescription().toString() : "";
            identifierType = resolvePropertyType(identifier, PropertyType.CONTENT_DESCRIPTION);
        }

        if (StringUtils2.isNullOrEmpty(identifier)) {
            if (view instanceof TextView) {
                identifier = ((TextView) view).getText().toString();
                identifierType = resolvePropertyType(identifier, PropertyType.TEXT);

                if (StringUtils2.isNullOrEmpty(identifier)) {
                    if (view instanceof EditText) {
                        identifier = ((TextView) view).getHint() != null ? ((TextView) view).getHint().toString() : "";
                        identifierType = resolvePropertyType(identifier, PropertyType.HINT);
                    }
                }
            }
        }

        // When every source is empty, the result pairs NONE with an empty string.
        return new Pair<>(identifierType, identifier);
    }

    /**
     * Screen coordinates of the view's top-left corner; getScreenY reads the second element the
     * same way.
     */
    public static int getScreenX(View view) {
        int[] a = new int[2];
        view.getLocationOnScreen(a);
        return a[0];
    }

    public static int getScreenY(View view) {
        int[] a = new int[2];
        view.getLocationOnScreen(a);
        return a[1];
    }

    /**
     * Compares the view's global visible rect with the full display size from the system
     * resources. intersect returns true when the two rects share any area, and it modifies
     * actualPosition in the process.
     */
    public static boolean isOnScreen(View view) {
        Rect actualPosition = new Rect();
        view.getGlobalVisibleRect(actualPosition);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        Rect screen = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        return actualPosition.intersect(screen);
    }

    /**
     * Returns true if some view in the root's tree comes later in pre-order than the target, does
     * not hold the target's id in its subtree, contains the target's visible rect, has alpha
     * exactly 1, and has a background. If the target is the root itself, it is absent from the
     * list, so its index is -1 and every other view counts as later.
     */
    public static boolean isCovered(View view) {
        View rootView = view.getRootView();
        List<View> views = getAllDescendants(rootView);

        for (View overlappingView : views) {
            int overlappingViewIndex = views.indexOf(overlappingView);
            int viewIndex = views.indexOf(view);
            // Leaves out the target's ancestors and the target itself, since looking up the
            // target's id in them succeeds.
            boolean containedInside = containsViewId(overlappingView, view);
            boolean containedInsideCheck = !containedInside;
            boolean overlapsView = containsRect(overlappingView, view);
            boolean indexIsHigher = overlappingViewIndex > viewIndex;
            boolean transparent = overlappingView.getAlpha() == 1.0f;
            boolean visible = overlappingView.getBackground() != null;

            if (containedInsideCheck && overlapsView && indexIsHigher && transparent && visible) {
                return true;
            }
        }

        return false;
    }

    public static boolean isVisibleToUser(View view) {
        // Short-circuits in order, so the null check guards the rest and isCovered, the walk over
        // the whole tree, runs only after the cheaper checks pass.
        return view != null && view.isShown() && isOnScreen(view) && !isCovered(view);
    }

    /**
     * Any empty or null identifier is reported as NONE whatever type was proposed.
     */
    private static PropertyType resolvePropertyType(String identifier, PropertyType type) {
        if (StringUtils2.isNullOrEmpty(identifier)) {
            return PropertyType.NONE;
        }

        return type;
    }
}
