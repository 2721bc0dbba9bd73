/*
 * Feeds the survey list: a header row followed by one row per category. Tapping a row marks it as
 * selected, rebinds every row so the highlight moves, and reports the choice to the listener.
 */
package org.jalmeza.android.nux;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jalmeza.android.R;
import org.jalmeza.android.ResourceService;

final class UserCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  interface SurveyListener {
    void onSurveyCategoryChosen(@NonNull UserCategory category);
  }

  /**
   * View types: only position 0 is the header, and every other position is a category.
   */
  @IntDef({Type.HEADER, Type.CATEGORY})
  @Retention(RetentionPolicy.SOURCE)
  private @interface Type {
    int HEADER = 0;
    int CATEGORY = 1;
  }

  private final UserCategory[] userCategories;
  private final SurveyListener surveyListener;
  /**
   * Null until the first tap; rows are matched to it by id, not by object identity.
   */
  private UserCategory selectedCategory;

  UserCategoryAdapter(
      @NonNull UserCategory[] userCategories,
      @NonNull SurveyListener surveyListener) {
    this.surveyListener = surveyListener;
    this.userCategories = userCategories;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case Type.HEADER:
        final View headerView = inflater.inflate(R.layout.nux_survey_header, parent, false);
        return new HeaderHolder(headerView);
      default:
        final View categoryView = inflater.inflate(R.layout.nux_user_category, parent, false);
        return new CategoryHolder(categoryView);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Position 0 is the header, so categories are offset by one: position 3 binds
    // userCategories[2].
    if (position == 0) {
      final TextView header = (TextView) ((HeaderHolder) holder).itemView;
      header.setText(R.string.nux_survey_heading);
    } else {
      final CategoryHolder categoryHolder = (CategoryHolder) holder;
      final UserCategory category = userCategories[position - 1];

      ResourceService.setImage(categoryHolder.categoryImage, category.imageUrl);
      categoryHolder.shortDescription.setText(category.shortDescription);
      categoryHolder.longDescription.setText(category.longDescription);
      // Selection state is only applied once some category has been chosen.
      if (selectedCategory != null) {
        holder.itemView.setSelected(selectedCategory.id == category.id);
      }
      // The click listener is reset on every bind, so a recycled row always reports the category
      // it currently shows.
      categoryHolder.itemView.setOnClickListener(v -> {
        selectedCategory = category;
        // Rebinding all rows clears the highlight on the previous choice before the listener hears
        // of the new one.
        notifyDataSetChanged();
        surveyListener.onSurveyCategoryChosen(category);
      });
    }
  }

  @Override
  public int getItemCount() {
    return userCategories.length + 1;  // Account for header cell.
  }

  @Type
  @Override
  public int getItemViewType(int position) {
    return position == 0 ? Type.HEADER : Type.CATEGORY;
  }

  static final class HeaderHolder extends RecyclerView.ViewHolder {

    HeaderHolder(View itemView) {
      super(itemView);
    }
  }

  static final class CategoryHolder extends RecyclerView.ViewHolder {

    private final ImageView categoryImage;
    private final TextView shortDescription;
    private final TextView longDescription;

    CategoryHolder(View itemView) {
      super(itemView);
      categoryImage = (ImageView) itemView.findViewById(R.id.imgUserCategory);
      shortDescription = (TextView) itemView.findViewById(R.id.tvUserCategoryShortDesc);
      longDescription = (TextView) itemView.findViewById(R.id.tvUserCategoryLongDesc);
    }
  }
}
