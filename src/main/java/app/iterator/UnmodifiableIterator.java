/*
 * Base for iterators that reject removal: remove() always throws UnsupportedOperationException.
 */
package app.iterator;

import java.util.Iterator;

public abstract class UnmodifiableIterator<E> implements Iterator<E> {
    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
