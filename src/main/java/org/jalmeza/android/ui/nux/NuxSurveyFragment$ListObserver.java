/*
 * Replaces an ItemAdapter's whole item list with each new value delivered to this observer.
 */
package org.jalmeza.android.ui.nux;

import androidx.lifecycle.Observer;

import java.util.List;

import org.jalmeza.android.ui.shared.list.ItemAdapter;

public final class NuxSurveyFragment$ListObserver<T> implements Observer<T> {
    public final ItemAdapter adapter;

    public NuxSurveyFragment$ListObserver(ItemAdapter itemAdapter) {
        this.adapter = itemAdapter;
    }

    @Override
    public final void onChanged(T o) {
        // The value is cast without a check, so anything other than a List would throw a
        // ClassCastException here.
        List list = (List) o;
        this.adapter.setItems(list);
    }
}
