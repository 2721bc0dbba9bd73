/*
 * Carries an updated flag, a string-keyed map of ApiProblemset.ApiUserData, and a hash string.
 * Only the flag is set in the constructor; the map and the string are set to null where they are
 * declared, so both getters can return null. Equality, hashing and text output cover all three
 * fields.
 */
package org.jalmeza.android.api.responses;

import java.util.Map;

import s.b.b.a.a;
import s.f.d.y.c;

import t.r.b.i;

public final class ApiOfflineCoursesUserData {

  @c("updated")
  public final boolean updated;

  @c("data")
  public final Map<String, ApiProblemset.ApiUserData> quizUserData = null;

  @c("data_hash")
  public final String dataHash = null;

  public ApiOfflineCoursesUserData() {
    this.updated = false;
  }

  public final String getDataHash() {
    return this.dataHash;
  }

  public final Map<String, ApiProblemset.ApiUserData> getQuizUserData() {
    return this.quizUserData;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ApiOfflineCoursesUserData) {
        ApiOfflineCoursesUserData ApiOfflineCoursesUserData =
            (ApiOfflineCoursesUserData) other;
        if ((this.updated == ApiOfflineCoursesUserData.updated)
            && i.a(this.quizUserData, ApiOfflineCoursesUserData.quizUserData)
            && i.a((Object) this.dataHash, (Object) ApiOfflineCoursesUserData.dataHash)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds flag, map and string with a multiplier of 31. Example: updated true with the other two
    // null gives (1 * 31 + 0) * 31 + 0 = 961.
    int result = (this.updated ? 1 : 0) * 31;
    Map<String, ApiProblemset.ApiUserData> quizUserData = this.quizUserData;
    int dataHashCode = 0;
    result = (result + (quizUserData != null ? quizUserData.hashCode() : 0)) * 31;
    String dataHash = this.dataHash;
    if (dataHash != null) {
      dataHashCode = dataHash.hashCode();
    }
    return result + dataHashCode;
  }

  @Override
  public String toString() {
    return a.a(a.a("ApiOfflineCoursesUserData(updated=")
        .append(this.updated).append(", quizUserData=").append(this.quizUserData)
        .append(", dataHash="), this.dataHash, ")");
  }
}
