/*
 * Lets the user choose one category from a list and then continue. Category items come from a
 * lazily created NuxViewModel and are shown through the adapter. Tapping a card flips the
 * selection in the adapter, enables the Continue button and records the choice in the view model.
 * Continue then reads that choice back, stores it as JSON in SharedPreferences, marks the survey
 * complete, passes the category to the activity and navigates to the courses screen. If no
 * category has been recorded, Continue shows a message instead.
 */
package org.jalmeza.android.ui.nux;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jalmeza.android.R;
import org.jalmeza.android.api.responses.NuxUserCategory;
import org.jalmeza.android.data.json.JsonConverter;
import org.jalmeza.android.ui.common.BrActivity;
import org.jalmeza.android.ui.common.BrFragment;
import org.jalmeza.android.ui.courses.courses.CoursesFragment;
import org.jalmeza.android.ui.shared.list.ItemAdapter;
import org.jalmeza.android.ui.shared.viewmodel.ViewModelFactoryProducer;

import support.fragment.ktx.viewmodel.FragmentViewModelLazies;

import t.m.j_2;

import unnamed.OwnerProducerLambda;
import unnamed.StoreProducerLambda;

public final class NuxSurveyFragment extends BrFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the reference for the viewModel property; getViewModel reads it but only uses the lazy
     * value.
     */
    public static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NuxSurveyFragment.class), "viewModel", "getViewModel()Lorg/jalmeza/android/ui/nux/NuxViewModel;"))};
    public HashMap _$_findViewCache;
    public final ItemAdapter adapter = new ItemAdapter(this);
    public final Lazy viewModelLazy;

    public NuxSurveyFragment() {
        super(R.layout.nux_survey_fragment);
        OwnerProducerLambda ownerProducer = new OwnerProducerLambda(6, this);
        // The view model is not created here; the Lazy builds it on the first getViewModel call,
        // using the store and factory producers given.
        this.viewModelLazy = FragmentViewModelLazies.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NuxViewModel.class), new StoreProducerLambda(7, ownerProducer), new ViewModelFactoryProducer(this));
    }

    @Override
    public void M() {
        super.M();
        clearViewCache();
    }

    public final NuxViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        KProperty kProperty = properties[0];
        return (NuxViewModel) lazy.getValue();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((Button) view.findViewById(R.id.bNuxSurveyContinue)).setOnClickListener(this);
        ((RecyclerView) view.findViewById(R.id.rvNuxSurvey)).setHasFixedSize(true);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvNuxSurvey);
        recyclerView.setAdapter(this.adapter);
        // Each new list of category items from the view model replaces the adapter contents, and
        // observing stops with this fragment's view lifecycle.
        getViewModel().getCategoryItems().observe(getViewLifecycleOwner(), new NuxSurveyFragment$ListObserver(this.adapter));
    }

    @Override
    public void onClick(View view) {
        View view2 = view;
        int id = view.getId();
        // Continue path; the selection it reads is the one recorded by the card branch below.
        if (id == R.id.bNuxSurveyContinue) {
            NuxUserCategory category = getViewModel().getSelectedCategory();
            // If nothing was selected, the user gets a message and nothing is saved, completed or
            // navigated.
            if (category == null) {
                BrFragment.showMessage$default(this, R.string.nux_survey_unselected, 0, null, 6, null);
                return;
            }
            // Remember the chosen category
            SharedPreferences.Editor editor = j_2.a(view2).edit();
            // The category is saved as JSON under the key NuxUserCategory; apply commits the write
            // in the background rather than blocking.
            editor.putString("NuxUserCategory", JsonConverter.get().toJson(category));
            editor.apply();
            getViewModel().completeSurvey();
            // Passes the event name together with the category's id and name as pairs to j_2.a.
            j_2.a(this, "user_category_selected", j_2.a(new Pair[]{new Pair("category_id", Integer.valueOf(category.getId())), new Pair("category_name", category.getName())}));
            BrActivity activity = getBrActivity();
            // The activity may be absent, so the category is only handed over when one exists.
            if (activity != null) {
                activity.setUserCategory(category);
            }
            BrFragment.navigate$default(this, new CoursesFragment(), false, 2, null);
        } else if (id == R.id.cardNuxUserCategory) {
            Object tag = view.getTag();
            Object obj = null;
            // A tag that is not a NuxUserCategory leaves obj null, so the tap is ignored.
            if (tag instanceof NuxUserCategory) {
                obj = tag;
            }
            NuxUserCategory nuxUserCategory = (NuxUserCategory) obj;
            if (nuxUserCategory != null) {
                // Every item is run through the selector, so only the tapped card ends up
                // selected.
                this.adapter.updateItems(new NuxSurveyFragment$CategorySelector(nuxUserCategory));
                View view3 = this.L;
                // The Continue button is found through L rather than the clicked card, and each
                // lookup is null-checked before it is enabled.
                if (view3 != null) {
                    Button button = (Button) view3.findViewById(R.id.bNuxSurveyContinue);
                    if (button != null) {
                        button.setEnabled(true);
                    }
                }
                // Records the choice so that a later Continue tap finds it through
                // getSelectedCategory.
                getViewModel().selectCategory(nuxUserCategory);
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
