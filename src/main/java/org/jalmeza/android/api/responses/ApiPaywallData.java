/*
 * Describes what surrounds a paywall: colour, image and name strings for a chapter and a course,
 * plus a list of ApiPaywallExample entries. The six strings are set to null where they are
 * declared, and the list is set to m.f in the constructor. The getters hand back the fields
 * unchanged. Equality, hashing and text output take the fields in the same fixed order.
 */
package org.jalmeza.android.api.responses;

import java.util.List;

import s.b.b.a.a;
import s.f.d.y.c;

import t.m.m;
import t.r.b.i;

public final class ApiPaywallData {

  @c("chapter_color")
  public final String chapterColor = null;

  @c("chapter_image")
  public final String chapterImage = null;

  @c("chapter_name")
  public final String chapterName = null;

  /**
   * The three course fields carry annotation keys that begin with exploration_, not course_, so a
   * search for either name alone misses half the mapping.
   */
  @c("exploration_color")
  public final String courseColor = null;

  @c("exploration_image")
  public final String courseImage = null;

  @c("exploration_name")
  public final String courseName = null;

  @c("paywall_examples")
  public final List<ApiPaywallExample> examples;

  /**
   * Only the list gets a value here; the strings already received null in their declarations.
   */
  public ApiPaywallData() {
    this.examples = m.f;
  }

  public final String getChapterColor() {
    return this.chapterColor;
  }

  public final String getChapterImage() {
    return this.chapterImage;
  }

  public final String getChapterName() {
    return this.chapterName;
  }

  public final String getCourseColor() {
    return this.courseColor;
  }

  public final String getCourseImage() {
    return this.courseImage;
  }

  public final String getCourseName() {
    return this.courseName;
  }

  public final List<ApiPaywallExample> getExamples() {
    return this.examples;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ApiPaywallData) {
        ApiPaywallData ApiPaywallData = (ApiPaywallData) other;
        // Returns true only when all seven fields match through i.a, checked in declaration order.
        if (i.a((Object) this.chapterColor, (Object) ApiPaywallData.chapterColor)
            && i.a((Object) this.chapterImage, (Object) ApiPaywallData.chapterImage)
            && i.a((Object) this.chapterName, (Object) ApiPaywallData.chapterName)
            && i.a((Object) this.courseColor, (Object) ApiPaywallData.courseColor)
            && i.a((Object) this.courseImage, (Object) ApiPaywallData.courseImage)
            && i.a((Object) this.courseName, (Object) ApiPaywallData.courseName)
            && i.a(this.examples, ApiPaywallData.examples)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String chapterColor = this.chapterColor;
    int examplesHash = 0;
    // Folds the six strings and then the list with a multiplier of 31, and a null field adds 0.
    // Example: every field null gives 0.
    int result = (chapterColor != null ? chapterColor.hashCode() : 0) * 31;
    String chapterImage = this.chapterImage;
    result = (result + (chapterImage != null ? chapterImage.hashCode() : 0)) * 31;
    String chapterName = this.chapterName;
    result = (result + (chapterName != null ? chapterName.hashCode() : 0)) * 31;
    String courseColor = this.courseColor;
    result = (result + (courseColor != null ? courseColor.hashCode() : 0)) * 31;
    String courseImage = this.courseImage;
    result = (result + (courseImage != null ? courseImage.hashCode() : 0)) * 31;
    String courseName = this.courseName;
    result = (result + (courseName != null ? courseName.hashCode() : 0)) * 31;
    List<ApiPaywallExample> examples = this.examples;
    if (examples != null) {
      examplesHash = examples.hashCode();
    }
    return result + examplesHash;
  }

  @Override
  public String toString() {
    // Prints the fields under their Java names, so the course values appear as courseColor and so
    // on, not with the exploration_ key names.
    return a.a(a.a("ApiPaywallData(chapterColor=").append(this.chapterColor)
        .append(", chapterImage=").append(this.chapterImage).append(", chapterName=")
        .append(this.chapterName).append(", courseColor=").append(this.courseColor)
        .append(", courseImage=").append(this.courseImage).append(", courseName=")
        .append(this.courseName).append(", examples="), this.examples, ")");
  }
}
