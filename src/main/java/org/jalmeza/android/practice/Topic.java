/*
 * Topic entry either deserialized by Gson from API JSON or built from stored values through the
 * public constructor. toString returns the name, so a Topic can be shown wherever its text form is
 * used.
 */
package org.jalmeza.android.practice;

import com.google.gson.annotations.SerializedName;

public final class Topic {
  /**
   * Gson can use this private no-argument constructor, which is what lets field initializers such
   * as filterLevel's take effect.
   */
  private Topic() {
  }

  public Topic(String subject, String slug, String name, boolean published, boolean filterable, int filterLevel) {
    this.subjectSlug = subject;
    this.slug = slug;
    this.name = name;
    this.published = published;
    this.filterable = filterable;
    this.filterLevel = filterLevel;
  }

  @SerializedName("topic_slug") public String slug;
  @SerializedName("name") public String name;
  @SerializedName("published") public boolean published;
  @SerializedName("filterable") public boolean filterable;
  /**
   * Gson keeps this default of 1 when the field is missing. The public constructor always sets it
   * from its argument.
   */
  @SerializedName("filter_level") public int filterLevel = 1;
  @SerializedName("subject_slug") public String subjectSlug;
  /**
   * Filled only by Gson. The public constructor leaves it null.
   */
  @SerializedName("default_subtopic_slug") public String defaultSubtopicSlug;

  @Override
  public String toString() {
    return name;
  }
}
