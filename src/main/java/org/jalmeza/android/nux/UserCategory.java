/*
 * A user category record that Gson maps from the API response or from the bundled JSON asset,
 * using the JSON names given on each field.
 */
package org.jalmeza.android.nux;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserCategory implements Serializable {

  @SerializedName("id") int id;
  @SerializedName("name") String name;
  @SerializedName("short_description") String shortDescription;
  @SerializedName("long_description") String longDescription;
  @SerializedName("image_url") String imageUrl;
  @SerializedName("suggested_for") public String suggestedFor;
  @SerializedName("recommended_course_slugs") public String[] recommendedCourseSlugs;
}
