/*
 * Calls version 1 of the quizzes/user_category_selection endpoint. The no-argument form fetches
 * the category list; the int form sends a chosen id as category_id. getResponse parses JSON into
 * BrApiResponse of Data. getEmptyResponse sends the request and discards the result.
 */
package org.jalmeza.android.nux;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.jalmeza.android.api.ApiDatum;
import org.jalmeza.android.api.ApiException;
import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;

final class UserCategoryRequest extends BrApiRequest<UserCategoryRequest.Data> {

  private static final int API_VERSION = 1;
  private static final String API_PATH_QUIZZES = "quizzes";
  private static final String API_PATH_CATEGORY = "user_category_selection";
  private static final String DATA_CATEGORY_ID = "category_id";

  /**
   * The categories arrive under the user_categories key of the response data.
   */
  static final class Data {
    @SerializedName("user_categories") public UserCategory[] userCategories;
  }

  UserCategoryRequest(int categoryId) {
    super(null,
        new BrUrlBuilder().setVersion(API_VERSION)
            .setPath(API_PATH_QUIZZES, API_PATH_CATEGORY).toString(),
        new ApiDatum(DATA_CATEGORY_ID, categoryId));
  }

  UserCategoryRequest() {
    super(null,
        new BrUrlBuilder().setVersion(API_VERSION)
            .setPath(API_PATH_QUIZZES, API_PATH_CATEGORY).toString());
  }

  @NonNull
  @Override
  public BrApiResponse<Data> getResponse() {
    // An anonymous TypeToken subclass keeps the generic response type, which Gson needs and which
    // erasure would otherwise lose.
    final Type type = new TypeToken<BrApiResponse<Data>>() {}.getType();
    return getJsonResponse(type);
  }

  /**
   * An ApiException is swallowed, so callers get no signal that the request failed.
   */
  void getEmptyResponse() {
    // Only the request matters; the response is ignored.
    try { getResponseStream(); } catch (ApiException ignored) {}
  }
}
