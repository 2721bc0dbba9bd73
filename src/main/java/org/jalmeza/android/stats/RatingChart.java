/*
 * Draws a rating history as a line graph over level-labeled grid lines, with a date axis below and
 * a caption overlay for sample data. setRatings parses API entries and calls setZoom, which picks
 * the window ending at the last entry and stores the date and rating scales in fields that onDraw
 * and its helpers read. Nothing is drawn until at least one entry parses. The list is read oldest
 * first, newest last.
 */
package org.jalmeza.android.stats;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jalmeza.android.R;
import org.jalmeza.android.utils.BrUi;

public final class RatingChart extends View {

  /**
   * Milliseconds per day, matching the epoch-millisecond dates held in Rating.
   */
  private static final long DAY = 24 * 60 * 60 * 1000;
  /**
   * Pixels kept below the plot for tick marks and date labels.
   */
  private static final int BOTTOM_OFFSET = 80;
  /**
   * Rating units between grid lines; also the unit the vertical bounds are rounded to.
   */
  private static final int RATING_STEP = 250;
  private static final float LABEL_TEXT_SIZE = 40f;
  private static final float GRID_LINE_WIDTH = 2f;

  private static final DateFormat EXAMPLE_DATE = new SimpleDateFormat("MMM", Locale.US);
  private static final DateFormat AXIS_DATE = new SimpleDateFormat("MMM d", Locale.US);

  private final Paint graphPaint = new Paint();
  private final Paint gridPaint = new Paint();
  private final Paint axisPaint = new Paint();
  private final Paint labelPaint = new Paint();
  private final Paint examplePaint = new Paint();
  private final Paint percentilePaint = new Paint();

  private final List<Rating> ratings = new ArrayList<>();
  private final List<String> axisDates = new ArrayList<>();
  private final PointF last = new PointF();

  private boolean example;
  /**
   * Window state set by setZoom. start is the index of the first entry drawn, the dates are in
   * milliseconds, maxRating is the value at the top edge and rangeRating is the span down to the
   * plot bottom.
   */
  private long startDate;
  private long endDate;
  private long rangeDate;
  private int maxRating;
  private int rangeRating;
  private int start;
  private DateFormat dateFormat = AXIS_DATE;

  private final String exampleData;
  private final String examplePercentile;

  public RatingChart(Context context, AttributeSet attrs) {
    super(context, attrs);
    Resources res = context.getResources();
    graphPaint.setColor(BrUi.getColor(res, R.color.primary));
    graphPaint.setStrokeWidth(10);
    graphPaint.setStrokeCap(Paint.Cap.ROUND);
    graphPaint.setAntiAlias(true);

    gridPaint.setColor(BrUi.getColor(res, R.color.divider));
    gridPaint.setStrokeWidth(GRID_LINE_WIDTH);

    axisPaint.setColor(BrUi.getColor(res, R.color.dark_font));
    axisPaint.setStrokeWidth(GRID_LINE_WIDTH);

    labelPaint.setColor(BrUi.getColor(res, R.color.gray_font));
    labelPaint.setTextSize(LABEL_TEXT_SIZE);
    labelPaint.setAntiAlias(true);

    examplePaint.setColor(BrUi.getColor(res, R.color.gray_font));
    examplePaint.setTextSize(128f);
    examplePaint.setFakeBoldText(true);
    examplePaint.setAntiAlias(true);

    percentilePaint.setColor(BrUi.getColor(res, R.color.dark_font));
    percentilePaint.setTextSize(60f);
    percentilePaint.setAntiAlias(true);

    exampleData = res.getString(R.string.stats_example_data);
    examplePercentile = res.getString(R.string.stats_example_percentile);
  }

  /**
   * A null array leaves the current data untouched. Otherwise entries whose date fails to parse
   * are skipped and the zoom resets to one year.
   */
  void setRatings(StatsRequest.Rating[] ratingObjs, boolean example) {
    if (ratingObjs != null) {
      ratings.clear();
      for (StatsRequest.Rating object : ratingObjs) {
        try {
          ratings.add(new Rating(object));
        } catch (ParseException ignored) {}
      }
      this.example = example;
      if (this.example) {
        dateFormat = EXAMPLE_DATE;
      } else {
        dateFormat = AXIS_DATE;
      }
      setZoom(R.string.stats_zoom_1_year);
    }
  }

  void setZoom(int zoom) {
    final int size = ratings.size();
    if (size == 0) {
      return;
    }
    // Date of the last entry; the window always ends here.
    long earliestDate = ratings.get(size - 1).date;
    long range;
    switch (zoom) {
      case R.string.stats_zoom_1_week:
        range = 7 * DAY;
        break;
      case R.string.stats_zoom_3_months:
        range = 90 * DAY;
        break;
      case R.string.stats_zoom_1_year:
      default:
        range = 365 * DAY;
        break;
    }
    long startRange = earliestDate - range;
    double highestRating = 0;
    double lowestRating = Double.MAX_VALUE;
    // Walks back from the last entry until one falls before the window, recording the rating
    // extremes. start ends at the oldest entry inside the window, or at 0 if all entries fit.
    for (start = size; start > 0; start--) {
      Rating rating = ratings.get(start - 1);
      if (rating.date < startRange) {
        break;
      }
      if (rating.rating > highestRating) {
        highestRating = rating.rating;
      }
      if (rating.rating < lowestRating) {
        lowestRating = rating.rating;
      }
    }
    startDate = ratings.get(start).date;
    endDate = ratings.get(size - 1).date;
    rangeDate = endDate - startDate;
    final int ratingStep = RATING_STEP;
    // The bounds snap outward to multiples of 250 and always cover at least 1000 to 2250. For
    // example, ratings from 1420 to 1830 give max 2250, min 1000 and range 1250.
    maxRating = Math.max((int) Math.ceil(highestRating / ratingStep) * ratingStep, 9 * ratingStep);
    int minRating = Math.min((int) Math.floor(lowestRating / ratingStep) * ratingStep, 4 * ratingStep);
    rangeRating = Math.max(maxRating - minRating, 5 * ratingStep);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (ratings.size() == 0) {
      return;
    }

    final int plotWidth = getWidth();
    final int plotHeight = getHeight() - BOTTOM_OFFSET;

    // Milliseconds and rating units per pixel. When every entry shares one date, startDate stands
    // in for the span so the divisor is not zero.
    float pixelToDate = (float) (rangeDate != 0 ? rangeDate : startDate) / plotWidth;
    float pixelToRating = (float) rangeRating / plotHeight;

    drawGrid(canvas, plotWidth, pixelToRating);
    drawGraph(canvas, pixelToDate, pixelToRating);
    drawAxis(canvas, plotWidth, plotHeight);
    if (example) {
      drawExample(canvas, plotWidth, plotHeight);
    }
  }

  private void drawGrid(@NonNull Canvas canvas, int plotWidth, float pixelToRating) {
    canvas.drawLine(0, 1, plotWidth, 1, gridPaint);
    // Lines are placed downward from the top, one per 250 below maxRating. A line's level is its
    // value in steps of 250, minus 3: with maxRating 2250, the first line (2000) is Level 5.
    // Levels of 0 or less get no label.
    for (int rating = RATING_STEP; rating < rangeRating; rating += RATING_STEP) {
      int y = (int) (rating / pixelToRating);
      canvas.drawLine(0, y, plotWidth, y, gridPaint);
      int level = (maxRating - rating) / RATING_STEP - 3;
      String label = (level > 0) ? ("Level " + level) : "";
      canvas.drawText(label, 10, y - 10, labelPaint);
    }
  }

  private void drawGraph(@NonNull Canvas canvas, float pixelToDate, float pixelToRating) {
    Rating rating = ratings.get(start);
    // x is the time elapsed since startDate and y the distance below maxRating, both scaled to
    // pixels; each segment joins a point to the one before it.
    float x = (rating.date - startDate) / pixelToDate;
    float y = (maxRating - rating.rating) / pixelToRating;
    last.set(x, y);
    for (int i = start + 1, size = ratings.size(); i < size; i++) {
      rating = ratings.get(i);
      x = (rating.date - startDate) / pixelToDate;
      y = (maxRating - rating.rating) / pixelToRating;
      canvas.drawLine(x, y, last.x, last.y, graphPaint);
      last.set(x, y);
    }
  }

  private void drawAxis(@NonNull Canvas canvas, int plotWidth, int plotHeight) {
    // Ticks sit at every eighth of the width and hang half a label height below the axis.
    int step = plotWidth / 8;
    for (int x = step; x < plotWidth; x += step) {
      canvas.drawLine(x, plotHeight + LABEL_TEXT_SIZE / 2, x, plotHeight, axisPaint);
    }

    long date;
    // Labels repeating the previous one (starting from the epoch) are left blank.
    String label, prevLabel = dateFormat.format(0L);
    long increment;

    axisDates.clear();
    // Label dates fall at the odd eighths of the window (1/8, 3/8, 5/8, 7/8). A label equal to the
    // one before it is blanked.
    increment = (long) Math.floor(rangeDate / 8L);
    date = startDate + increment;
    for (; date < endDate; date += 2 * increment) {
      label = dateFormat.format(date);
      axisDates.add(label.equals(prevLabel) ? "" : label);
      prevLabel = label;
    }
    // An empty list falls back to the end date. Padding to four labels keeps each slot a quarter
    // of the width.
    if (axisDates.size() == 0) {
      axisDates.add(dateFormat.format(endDate));
    }
    for (int i = axisDates.size(); i < 4; i++) {
      axisDates.add("");
    }
    final float textY = plotHeight + LABEL_TEXT_SIZE / 2 + LABEL_TEXT_SIZE;
    int size = axisDates.size();
    int labelStep = plotWidth / size;
    for (int i = 0; i < size; i++) {
      label = axisDates.get(i);
      // With four labels, label i is centred on the tick at (2i+1) eighths; for an 800 px width
      // the centres are 100, 300, 500 and 700.
      float textX = i * labelStep + step - labelPaint.measureText(label) / 2;
      canvas.drawText(label, textX, textY, labelPaint);
    }

    canvas.drawLine(0, plotHeight, plotWidth, plotHeight, axisPaint);
  }

  private void drawExample(@NonNull Canvas canvas, int plotWidth, int plotHeight) {
    // The caption is centred in the plot, and the percentile note is right-aligned 20 px in from
    // the right and bottom edges.
    float width = examplePaint.measureText(exampleData);
    canvas.drawText(exampleData, plotWidth/2 - width/2, plotHeight/2, examplePaint);

    float percentileWidth = percentilePaint.measureText(examplePercentile);
    float x = plotWidth - percentileWidth - 20;
    canvas.drawText(examplePercentile, x, plotHeight - 20, percentilePaint);
  }

  /**
   * Rating response holder.
   */
  private static final class Rating {
    long date;
    int rating;

    Rating(StatsRequest.Rating object) throws ParseException {
      // Dates are kept as epoch milliseconds. A parse failure propagates to setRatings, which
      // drops the entry.
      date = StatsFragment.Companion.getApiDateFormatter().parse(object.date).getTime();
      rating = object.rating;
    }
  }
}
