/*
 * Base for exploration screens that fetches chapter data from bundled asset JSON or from the API,
 * and remaps the inherited slug accessors. getSubtopic is fixed to null, and the slug the parent
 * reads as subtopic is returned by getChapter instead. Both fetch methods block, and subclasses
 * call them from loader background threads.
 */
package org.jalmeza.android.practice;

import android.content.Context;
import android.support.annotation.ColorInt;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.jalmeza.android.api.BrApiResponse;

@SuppressWarnings("WeakerAccess")
public abstract class ExplorationFragment extends PracticeNavFragment {

  private static final String CHAPTERS_DIR = "chapters";

  /**
   * Also names the explorations.json asset that holds the exploration list.
   */
  public static final String EXPLORATIONS_SLUG = "explorations";
  @ColorInt
  public static final int EXPLORATIONS_FALLBACK_COLOR = 0xFFBBBBBB;

  @Override
  final String getSubtopic() {
    return null;
  }

  @Override
  final String getChapter() {
    return super.getSubtopic();
  }

  /**
   * Reads chapters/<topic>.json for the chapters and explorations.json for the matching
   * exploration. Any IOException falls back to a blocking API request on the loader thread. If no
   * slug matches, the exploration stays null. Each reader is closed once it has been parsed.
   */
  final QuizzesRequest.Data loadChaptersFromAssets(Context ctx) {
    try {
      Gson gson = new Gson();
      final String explorationSlug = getTopic();
      final QuizzesRequest.Data data = new QuizzesRequest.Data();
      BufferedReader cacheReader = new BufferedReader(new InputStreamReader(
            ctx.getAssets().open(CHAPTERS_DIR + "/" + explorationSlug
            + ".json")));
      try {
        data.chapters = gson.fromJson(cacheReader, Chapter[].class);
      } finally {
        cacheReader.close();
      }
      // If explorations.json fails to open after the chapters were parsed, the catch below
      // discards those chapters and returns the API result instead.
      cacheReader = new BufferedReader(new InputStreamReader(
          ctx.getAssets().open(EXPLORATIONS_SLUG + ".json")));
      QuizzesRequest.Exploration[] explorations;
      try {
        explorations = gson.fromJson(cacheReader,
            QuizzesRequest.Exploration[].class);
      } finally {
        cacheReader.close();
      }
      for (QuizzesRequest.Exploration ex : explorations) {
        if (explorationSlug.equals(ex.slug)) {
          data.exploration = ex;
          break;
        }
      }
      return data;
    } catch (IOException e) {
      return requestChapters();
    }
  }

  /**
   * Returns null for any unsuccessful response; the loader callbacks treat null as offline only
   * when it comes from the API loader.
   */
  final QuizzesRequest.Data requestChapters() {
    BrApiResponse<QuizzesRequest.Data> response =
        new QuizzesRequest(this, getSubject(), getTopic()).getResponse();
    return response.isSuccessful() ? response.data : null;
  }
}
