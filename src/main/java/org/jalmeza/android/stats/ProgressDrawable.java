package org.jalmeza.android.stats;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import org.jalmeza.android.R;
import org.jalmeza.android.Util;

/**
 * A rounded progress bar.
 */
public final class ProgressDrawable extends Drawable {

  /**
   * The radius of rounded corners.
   */
  private static final int RADIUS = 5;

  /**
   * The inset from the canvas edges.
   */
  private static final int PADDING = 5;

  /**
   * The stroke width.
   */
  private static final int STROKE = 5;

  /**
   * Paint of the outline.
   */
  private final Paint outline = new Paint();

  /**
   * Paint of the progress fill.
   */
  private final Paint progressFill = new Paint();

  /**
   * Paint of the progress stroke.
   */
  private final Paint progressStroke = new Paint();

  /**
   * A shared rectangle.
   */
  private final RectF rect = new RectF();

  /**
   * The percentage of progress.
   */
  private final float percent;

  /**
   * percent is expected in 0..1 and is scaled against the inner width when drawing.
   */
  public ProgressDrawable(@NonNull Resources res, @FloatRange(from = 0, to = 1) float percent) {
    this.percent = percent;

    outline.setColor(Util.getColor(res, R.color.inactive));
    outline.setStyle(Paint.Style.STROKE);
    outline.setStrokeWidth(STROKE);

    progressStroke.setColor(Util.getColor(res, R.color.brilliant_green_dark));
    progressStroke.setStyle(Paint.Style.STROKE);
    progressStroke.setStrokeWidth(STROKE);

    progressFill.setColor(Util.getColor(res, R.color.brilliant_green));
    progressFill.setStyle(Paint.Style.FILL);
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    // The right and bottom edges are also inset by PADDING; for example, a 100 px wide canvas
    // draws from 5 to 95.
    int height = canvas.getHeight() - PADDING;
    int width = canvas.getWidth() - PADDING;
    rect.set(PADDING, PADDING, width, height);
    canvas.drawRoundRect(rect, RADIUS, RADIUS, outline);

    // The fill's right edge is measured from the left inset across the inner width. At 0.5 on a
    // 100 px canvas it ends at 50.
    rect.set(PADDING, PADDING, PADDING + (width - PADDING) * percent, height);
    canvas.drawRoundRect(rect, RADIUS, RADIUS, progressFill);
    // The fill is drawn before the stroke so that the darker outline stays visible on top.
    canvas.drawRoundRect(rect, RADIUS, RADIUS, progressStroke);
  }

  @Override
  public void setAlpha(int alpha) {}

  @Override
  public void setColorFilter(ColorFilter colorFilter) {}

  @Override
  public int getOpacity() {
    // Reported as translucent since the corners and the area outside the bar are left undrawn.
    return PixelFormat.TRANSLUCENT;
  }
}
