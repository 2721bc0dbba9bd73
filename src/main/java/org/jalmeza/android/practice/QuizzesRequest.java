/*
 * Fetches data from the versioned "quizzes" API endpoint, appending the given slugs as path
 * segments, and parses the JSON reply with Gson into Data. Data is one shape shared by several
 * callers: each reads the fields its request fills (subtopics, chapters and so on), and fields
 * absent from a reply stay null.
 */
package org.jalmeza.android.practice;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.RedirectHandler;

public final class QuizzesRequest extends BrApiRequest<QuizzesRequest.Data> {
  private static final String API_PATH = "quizzes";
  private static final int API_VERSION = 1;

  /**
   * The slugs are appended as path segments in the order given, so passing subject and topic asks
   * for a shallower level than also passing subtopic and chapter.
   */
  public QuizzesRequest(@NonNull RedirectHandler handler, String... quizPath) {
    super(handler, new BrUrlBuilder()
        .setVersion(API_VERSION)
        .setPath(API_PATH)
        .appendPath(quizPath)
        .toString());
  }

  @Override @NonNull protected BrApiResponse<Data> getResponse() {
    // The anonymous TypeToken subclass keeps the full generic type, so Gson can build
    // BrApiResponse<Data> despite erasure.
    return getJsonResponse(new TypeToken<BrApiResponse<Data>>() {}.getType());
  }

  public final static class Exploration {
    /**
     * Lets an Exploration be built from stored values as well as from JSON.
     */
    public Exploration(String slug, String name, String blurb, String image, String color) {
      this.slug = slug;
      this.name = name;
      this.blurb = blurb;
      this.image = image;
      this.color = color;
    }

    @SerializedName("slug") public String slug;
    @SerializedName("name") public String name;
    @SerializedName("blurb") public String blurb;
    @SerializedName("image") public String image;
    @SerializedName("color") public String color;
  }

  final static class RecentChapter {
    @SerializedName("name") public String name;
    @SerializedName("topic_slug") public String topic;
    @SerializedName("image_url") public String imageUrl;
    @SerializedName("url") public String url;
  }

  /**
   * Reply body. Callers null-check the array they use, because a reply carries only some of these
   * fields.
   */
  final static class Data {
    @SerializedName("subtopic_name") public String subtopicTitle;
    @SerializedName("subtopics") public Subtopic[] subtopics;
    @SerializedName("chapters") public Chapter[] chapters;
    @SerializedName("recent_chapters") public RecentChapter[] recentChapters;
    @SerializedName("topics") public Topic[] topics;
    @SerializedName("explorations") public Exploration[] explorations;
    @SerializedName("exploration") public Exploration exploration;
  }
}
