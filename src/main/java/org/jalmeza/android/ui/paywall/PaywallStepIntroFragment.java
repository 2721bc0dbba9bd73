/*
 * Shows the course intro page: the course image, a card tinted with the course colour, the course
 * name and an unlock line built from that name. The constructor stores the name, colour and image
 * URL in delegate fields whose descriptors sit in $$delegatedProperties, and onViewCreated reads
 * them back once the view exists. The image source is chosen in order: a matching resource id,
 * then a local offline file, then the remote URL. Tags on the ImageView let repeat calls skip a
 * reload.
 */
package org.jalmeza.android.ui.paywall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.main.base.ViewIds;
import app.main.base.data.images.ImageResources;
import app.main.base.data.offline.files.OfflineFiles;

import java.io.File;
import java.util.HashMap;

import org.jalmeza.android.R;
import org.jalmeza.android.ui.common.BrFragment;

import s.c.a.k;

import t.m.j_2;
import t.r.b.i;
import t.r.b.l_2;
import t.r.b.x;
import t.s.b;
import t.u.h;

public final class PaywallStepIntroFragment extends BrFragment {
    /**
     * Property descriptors in a fixed order (0 name, 1 color, 2 imageUrl); every read and write
     * below indexes into this array.
     */
    public static final h[] $$delegatedProperties;
    public final b name$delegate = j_2.a(this, null, 1);
    public final b color$delegate = j_2.a(this, null, 1);
    public final b imageUrl$delegate = j_2.a(this, null, 1);
    public HashMap viewCache;

    static {
        h[] properties = new h[3];
        l_2 nameProperty = new l_2(x.a(PaywallStepIntroFragment.class), "name", "getName()Ljava/lang/String;");
        x.a.a(nameProperty);
        properties[0] = nameProperty;
        l_2 colorProperty = new l_2(x.a(PaywallStepIntroFragment.class), "color", "getColor()I");
        x.a.a(colorProperty);
        properties[1] = colorProperty;
        l_2 imageUrlProperty = new l_2(x.a(PaywallStepIntroFragment.class), "imageUrl", "getImageUrl()Ljava/lang/String;");
        x.a.a(imageUrlProperty);
        properties[2] = imageUrlProperty;
        $$delegatedProperties = properties;
    }

    /**
     * name and imageUrl must be non-null or construction ends with an exception; color is already
     * a resolved int and is boxed for storage.
     */
    public PaywallStepIntroFragment(String name, int color, String imageUrl) {
        super(R.layout.paywall_course_intro);
        if (name == null) {
            i.a("name");
            throw null;
        }
        if (imageUrl == null) {
            i.a("imageUrl");
            throw null;
        }
        name$delegate.a(this, $$delegatedProperties[0], name);
        color$delegate.a(this, $$delegatedProperties[1], Integer.valueOf(color));
        imageUrl$delegate.a(this, $$delegatedProperties[2], imageUrl);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            i.a("view");
            throw null;
        }
        super.onViewCreated(view, bundle);
        ImageView imageView = (ImageView) view.findViewById(ViewIds.imgPaywallCourse);
        i.a(imageView, "imgPaywallCourse");
        String url = (String) imageUrl$delegate.a(this, $$delegatedProperties[2]);
        Object source = url;
        // Computed before the branches but used only on the remote URL path, and there only when
        // nonzero.
        int imageWidth = j_2.a(view, R.dimen.paywall_course_img_size);
        // A null or empty URL clears the image rather than leaving a previous one in place.
        if (source == null || url.length() == 0) {
            imageView.setImageDrawable(null);
        } else if (!i.a(imageView.getTag(R.id.imageUrlTag), source) || imageView.getDrawable() == null) {
            imageView.setTag(R.id.imageUrlTag, source);
            ImageResources imageResources = ImageResources.INSTANCE;
            Context context = imageView.getContext();
            i.a(context, "context");
            // A nonzero id is used as the image source ahead of any offline file or URL.
            int resId = ImageResources.getResIdDefault(imageResources, context, url, null, 4);
            s.c.a.j_2<Drawable> request;
            s.c.a.t.h options;
            s.c.a.j_2<Drawable> withOptions;
            if (resId != 0) {
                // The resource id tag guards this branch separately: if the view already carries
                // the same id, nothing is loaded, even though the URL tag was just reset.
                if (!i.a(imageView.getTag(R.id.imageResIdTag), Integer.valueOf(resId))) {
                    imageView.setTag(R.id.imageResIdTag, Integer.valueOf(resId));
                    Context context2 = imageView.getContext();
                    i.a(context2, "context");
                    request = j_2.e(context2).a(Integer.valueOf(resId));
                    i.a(request, "context.glide.load(resId)");
                    options = new s.c.a.t.h();
                    withOptions = request.a_5(options);
                    i.a(withOptions, "apply(RequestOptions().apply(options))");
                    j_2.a(withOptions).a(imageView);
                }
            } else {
                // Without a resource id, a local offline copy of the URL is preferred; the URL
                // itself is used only when getLocalFile returns null.
                OfflineFiles offlineFiles = OfflineFiles.INSTANCE;
                Context context3 = imageView.getContext();
                i.a(context3, "context");
                File file = offlineFiles.getLocalFile(context3, url);
                if (file != null) {
                    Context context4 = imageView.getContext();
                    i.a(context4, "context");
                    request = j_2.e(context4).a(file);
                    i.a(request, "context.glide.load(imgAsset)");
                    options = new s.c.a.t.h();
                } else {
                    Context context4 = imageView.getContext();
                    i.a(context4, "context");
                    k glide = j_2.e(context4);
                    // With a nonzero width, the source becomes the parsed URI combined with a
                    // width value, so a size of 120 is passed as the string "120"; with zero, the
                    // plain URL string is kept.
                    if (imageWidth != 0) {
                        Uri parse = Uri.parse(url);
                        i.a(parse, "Uri.parse(this)");
                        source = j_2.a(parse, "width", String.valueOf(imageWidth));
                    }
                    request = glide.a(source);
                    i.a(request, "context.glide.load(if (i…(\"width\", \"$imageWidth\"))");
                    options = new s.c.a.t.h();
                }
                // The file and URL paths share this last step, each applied with a new options
                // object.
                withOptions = request.a_5(options);
                i.a(withOptions, "apply(RequestOptions().apply(options))");
                j_2.a(withOptions).a(imageView);
            }
        }
        ((CardView) view.findViewById(ViewIds.cardCourse)).setCardBackgroundColor(((Number) color$delegate.a(this, $$delegatedProperties[1])).intValue());
        // The name text and the unlock text both read the stored name; an empty name makes the
        // unlock line say "this one" instead.
        TextView textView = (TextView) view.findViewById(ViewIds.tvPaywallCourseName);
        i.a(textView, "tvPaywallCourseName");
        textView.setText(getName());
        TextView textView2 = (TextView) view.findViewById(ViewIds.tvPaywallCourseUnlock);
        i.a(textView2, "tvPaywallCourseUnlock");
        textView2.setText(view.getContext().getString(R.string.paywall_courses_unlock,
                getName().length() == 0 ? "this one" : getName()));
    }

    /**
     * Only sets the layout; no values are stored in the delegates.
     */
    public PaywallStepIntroFragment() {
        super(R.layout.paywall_course_intro);
    }

    @Override
    public void M() {
        super.M();
        clearCachedViews();
    }

    @Override
    public void clearCachedViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Reads the name from delegate index 0; onViewCreated calls it for both text views.
     */
    public final String getName() {
        return (String) name$delegate.a(this, $$delegatedProperties[0]);
    }
}
