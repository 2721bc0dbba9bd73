/*
 * Subtopic entry read from API JSON by Gson or rebuilt from stored values. On that path the image
 * URL array arrives as a JSON string and is parsed here, and toString returns the name.
 */
package org.jalmeza.android.practice;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class Subtopic {
  public Subtopic(String name, String slug, String imageUrlsJson) {
    this.name = name;
    this.slug = slug;

    // A null or empty string leaves imageUrls null, and the adapter then adds no images.
    if (imageUrlsJson != null && !imageUrlsJson.isEmpty()) {
      final Gson gson = new Gson();
      imageUrls = gson.fromJson(imageUrlsJson, String[].class);
    }
  }

  @SerializedName("name") public String name;
  @SerializedName("slug") public String slug;
  @SerializedName("chapter_image_urls") public String[] imageUrls;

  @Override
  public String toString() {
    return name;
  }
}
