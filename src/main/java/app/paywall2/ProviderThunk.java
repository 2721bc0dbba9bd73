/*
 * Returns one of four lazily computed values chosen by kind, each derived from the single stored
 * value cast to the type that kind expects. The return type differs per kind, so the caller must
 * know which kind it built.
 */
package app.paywall2;

import com.braze.models.cards.Card;
import com.braze.ui.widget.BaseCardView;

import app.content.ContentItem;
import app.lesson.state.Exercise;
import app.list.ListState;
import kotlin.jvm.functions.Function0;

public final class ProviderThunk implements Function0 {
    public final int kind;

    public final Object value;

    public ProviderThunk(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Yields a boxed Boolean that is true when the list state has at least one
                // element.
                return ((ListState) this.value).size() > 0;
            case 1:
                return BaseCardView.a((Card) this.value);
            case 2:
                {
                    ContentItem contentItem = (ContentItem) this.value;
                    String slug = contentItem.slug;
                    // Only items with a slug can be opened as practice
                    return slug != null ? new Exercise(contentItem.id, contentItem.title, slug, Exercise.ContentType.Practice, 0, null, null, 240) : null;
                }
            // Any kind other than 0, 1 or 2 falls through to here.
            default:
                return com.braze.managers.f_2.b((com.braze.managers.d_2) this.value);
        }
    }
}
