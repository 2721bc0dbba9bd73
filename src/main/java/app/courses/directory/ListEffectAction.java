/*
 * Keeps the items, title and content function of a CourseDirectoryContent call and replays that
 * call when invoked with a Composer. The second invoke argument is ignored, and Unit.a is
 * returned.
 */
package app.courses.directory;

import D7.E0_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

public final class ListEffectAction implements Function2 {
    public final List items;
    public final String title;
    public final Function2 content;

    public ListEffectAction(List items, String title, Function2 content, int changedFlags) {
        this.items = items;
        this.title = title;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The flag value passed on is fixed at E0_2.b(1) for every call.
        int changedFlags = E0_2.b(1);
        CourseDirectoryScreenKt.CourseDirectoryContent(items, title, content, composer, changedFlags);
        return Unit.a;
    }
}
