package org.jalmeza.android.solvable;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import org.jalmeza.android.R;
import org.jalmeza.android.ResourceService;
import org.jalmeza.android.utils.RoundedColorDrawable;

/**
 * A view that displays the Problem image
 */
public final class SolvableHeaderView extends RelativeLayout {

  /**
   * The image view that contains the Problem image.
   */
  private final ImageView headerImage;

  /**
   * The text view that displays the Problem heading.
   */
  private final TextView headingView;

  /**
   * The text view the displays the Problem subheading.
   */
  private final TextView subheadingView;

  /**
   * Cached pixel sizes shared by every instance; -1 marks them as not yet loaded from resources.
   */
  private static float radiusPx = -1f;
  private static float sizePx = -1f;

  public SolvableHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.solvable_header_view, this);

    headerImage = findViewById(R.id.imgSolvableHeader);
    headingView = findViewById(R.id.tvSolvableHeaderHeading);
    subheadingView = findViewById(R.id.tvSolvableHeaderSubheading);
    // Loaded once by the first instance, so later instances reuse the same corner radius and image
    // size.
    if (radiusPx < 0 || sizePx < 0) {
      Resources resources = context.getResources();
      radiusPx = resources.getDimensionPixelSize(R.dimen.card_corner_radius2);
      sizePx = resources.getDimensionPixelSize(R.dimen.solvable_header_image);
    }
  }

  /**
   * Sets the heading, sub-heading, and image.
   *
   * @param heading The text of the heading
   * @param subheading The text of the sub-heading
   * @param imageUrl The URL of the image
   */
  void setHeader(String heading, String subheading, String imageUrl) {

    // Any missing value leaves the view untouched, including its visibility, so a partial header
    // is never shown.
    if (heading == null || subheading == null || imageUrl == null) {
      return;
    }
    // The image arrives later through a callback, so the text and visibility below are set before
    // the image appears.
    ResourceService.fetchImage(getContext(), imageUrl, bitmap -> {
      RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(headerImage.getResources(), bitmap);
      rounded.setCornerRadius(radiusPx);
      headerImage.setImageDrawable(rounded);
    });
    headingView.setText(heading);
    subheadingView.setText(subheading);
    setVisibility(View.VISIBLE);
  }

  /**
   * The rounded color background fills the image area with a square of sizePx while the image
   * loads.
   */
  public void setHeader(String heading, String subheading, String imageUrl, @ColorInt int color) {
    headerImage.setBackground(new RoundedColorDrawable(color, sizePx, sizePx, radiusPx));
    setHeader(heading, subheading, imageUrl);
  }
}
