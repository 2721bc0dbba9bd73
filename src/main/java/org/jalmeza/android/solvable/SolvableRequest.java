package org.jalmeza.android.solvable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.jalmeza.android.api.BrApiRequest;
import org.jalmeza.android.api.BrApiResponse;
import org.jalmeza.android.api.BrUrlBuilder;
import org.jalmeza.android.api.RedirectHandler;

/**
 * Makes a request to the Problems API.
 */
public final class SolvableRequest extends BrApiRequest<SolvableRequest.Data> {

  /**
   * The Problems API version to use.
   */
  private static final int API_VERSION = 1;

  /**
   * The API path component for the Problems API.
   */
  public static final String API_PATH = "problems";

  /**
   * Constructs a new API request for the Problems API.
   *
   * @param pathComp The next path component in the Problems API URL.
   */
  SolvableRequest(String pathComp, @NonNull RedirectHandler handler) {
    // The URL is built from the fixed API version, the "problems" path and the given path
    // component.
    super(handler, new BrUrlBuilder()
      .setVersion(API_VERSION)
      .setPath(API_PATH, pathComp)
      .toString()
    );
  }

  @NonNull
  @Override
  protected BrApiResponse<Data> getResponse() {
    // The anonymous TypeToken subclass keeps the generic type, so Gson can parse the nested Data.
    return getJsonResponse(new TypeToken<BrApiResponse<Data>>() {}.getType());
  }

  /**
   * JSON body: the "problems" array and the "user_is_active" flag.
   */
  public final class Data {
    @SerializedName("problems")
    public Solvable[] solvables;

    @SerializedName("user_is_active")
    public boolean loggedIn;
  }
}
