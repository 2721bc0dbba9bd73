/*
 * Holds one page of community feed entries plus a next-page path, and reads paging values out of
 * that path. getBeforeId and getSeenFeedItemTuples both call getNextPageUri, which puts a fixed
 * host in front of the stored path so Uri can parse its query string. Each call parses the path
 * again, so no parsed state is kept between calls. The nested ApiCommunityItem carries the fields
 * of one entry, and both classes build equality, hashing and text output from every field they
 * declare.
 */
package org.jalmeza.android.api.responses;

import android.net.Uri;

import java.util.List;

import s.b.b.a.a;
import s.f.d.y.c;

import t.m.m;
import t.r.b.i;

public final class ApiCommunityItems {

  /**
   * Defaults to the empty string, so a default instance parses to the bare host and both query
   * getters return null.
   */
  @c("next_page")
  public final String nextPage;

  @c("results")
  public final List<ApiCommunityItem> items;

  /**
   * The no-argument constructor is the only place these defaults are set: an empty path and the
   * m.f value for the list.
   */
  public ApiCommunityItems() {
    this.nextPage = "";
    this.items = m.f;
  }

  /**
   * Returns the decoded before_id query value, or null when the key is absent. Example: a nextPage
   * of "/feed?before_id=42" gives "42".
   */
  public final String getBeforeId() {
    return getNextPageUri().getQueryParameter("before_id");
  }

  public final List<ApiCommunityItem> getItems() {
    return this.items;
  }

  /**
   * Works the same way as getBeforeId but reads the seen_feed_item_tuples key, so it also yields
   * null when the path carries no query.
   */
  public final String getSeenFeedItemTuples() {
    return getNextPageUri().getQueryParameter("seen_feed_item_tuples");
  }

  // next_page is a path; it is resolved against the site root so its query parameters can be read
  public final Uri getNextPageUri() {
    String nextPage = this.nextPage;
    // A null path is swapped for "" because concatenating null would put the literal text "null"
    // into the URI.
    return Uri.parse("https://www.learning-app.example" + (nextPage == null ? "" : nextPage));
  }

  @Override
  public boolean equals(Object other) {
    // Identity returns true at once; otherwise the other object must be the same class and match
    // on both fields through i.a, and any mismatch falls through to false.
    if (this != other) {
      if (other instanceof ApiCommunityItems) {
        ApiCommunityItems ApiCommunityItems = (ApiCommunityItems) other;
        if (i.a((Object) this.nextPage, (Object) ApiCommunityItems.nextPage)
            && i.a(this.items, ApiCommunityItems.items)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String nextPage = this.nextPage;
    int itemsHash = 0;
    // Folds the two fields with a multiplier of 31, and a null field adds 0. Example: both fields
    // null gives 0 * 31 + 0 = 0.
    int result = (nextPage != null ? nextPage.hashCode() : 0) * 31;
    List<ApiCommunityItem> items = this.items;
    if (items != null) {
      itemsHash = items.hashCode();
    }
    return result + itemsHash;
  }

  @Override
  public String toString() {
    // Prints nextPage and then items, in declaration order.
    return a.a(a.a("ApiCommunityItems(nextPage=").append(this.nextPage).append(", items="),
        this.items, ")");
  }

  /**
   * One feed entry. Every string defaults to null and both flags to false, so any getter here can
   * return null.
   */
  public static final class ApiCommunityItem {

    @c("author")
    public final String author;

    @c("blurb")
    public final String blurb;

    @c("content_type")
    public final String contentType;

    @c("created")
    public final String created;

    @c("image")
    public final String imageUrl;

    @c("is_blurb_html")
    public final boolean isBlurbHtml;

    @c("is_title_html")
    public final boolean isTitleHtml;

    @c("slug")
    public final String slug;

    @c("title")
    public final String title;

    @c("url")
    public final String url;

    public ApiCommunityItem() {
      this.author = null;
      this.blurb = null;
      this.contentType = null;
      this.created = null;
      this.imageUrl = null;
      this.isBlurbHtml = false;
      this.isTitleHtml = false;
      this.slug = null;
      this.title = null;
      this.url = null;
    }

    public final String getAuthor() {
      return this.author;
    }

    public final String getBlurb() {
      return this.blurb;
    }

    public final String getImageUrl() {
      return this.imageUrl;
    }

    public final String getSlug() {
      return this.slug;
    }

    public final String getTitle() {
      return this.title;
    }

    public final String getUrl() {
      return this.url;
    }

    @Override
    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof ApiCommunityItem) {
          ApiCommunityItem ApiCommunityItem = (ApiCommunityItem) other;
          // Compares the first five strings, then the two flags, then the last three strings. A
          // mismatch at any stage falls through to false.
          if (i.a((Object) this.author, (Object) ApiCommunityItem.author)
              && i.a((Object) this.blurb, (Object) ApiCommunityItem.blurb)
              && i.a((Object) this.contentType, (Object) ApiCommunityItem.contentType)
              && i.a((Object) this.created, (Object) ApiCommunityItem.created)
              && i.a((Object) this.imageUrl, (Object) ApiCommunityItem.imageUrl)) {
            if (this.isBlurbHtml == ApiCommunityItem.isBlurbHtml) {
              if ((this.isTitleHtml == ApiCommunityItem.isTitleHtml)
                  && i.a((Object) this.slug, (Object) ApiCommunityItem.slug)
                  && i.a((Object) this.title, (Object) ApiCommunityItem.title)
                  && i.a((Object) this.url, (Object) ApiCommunityItem.url)) {
                return true;
              }
            }
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      String author = this.author;
      int urlHash = 0;
      // Folds all ten fields in declaration order, multiplying by 31 between steps. Each flag adds
      // 1 or 0, and each null string adds 0.
      int result = (author != null ? author.hashCode() : 0) * 31;
      String blurb = this.blurb;
      result = (result + (blurb != null ? blurb.hashCode() : 0)) * 31;
      String contentType = this.contentType;
      result = (result + (contentType != null ? contentType.hashCode() : 0)) * 31;
      String created = this.created;
      result = (result + (created != null ? created.hashCode() : 0)) * 31;
      String imageUrl = this.imageUrl;
      result = (result + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
      result = (result + (this.isBlurbHtml ? 1 : 0)) * 31;
      result = (result + (this.isTitleHtml ? 1 : 0)) * 31;
      String slug = this.slug;
      result = (result + (slug != null ? slug.hashCode() : 0)) * 31;
      String title = this.title;
      result = (result + (title != null ? title.hashCode() : 0)) * 31;
      String url = this.url;
      if (url != null) {
        urlHash = url.hashCode();
      }
      return result + urlHash;
    }

    @Override
    public String toString() {
      return a.a(a.a("ApiCommunityItem(author=").append(this.author).append(", blurb=")
          .append(this.blurb).append(", contentType=").append(this.contentType)
          .append(", created=").append(this.created).append(", imageUrl=").append(this.imageUrl)
          .append(", isBlurbHtml=").append(this.isBlurbHtml).append(", isTitleHtml=")
          .append(this.isTitleHtml).append(", slug=").append(this.slug).append(", title=")
          .append(this.title).append(", url="), this.url, ")");
    }
  }
}
