/*
 * Collects the Relationable items passed to the constructor into a set, so duplicates collapse,
 * and exposes them read-only through getContents and iteration.
 */
package it.valladex.semantic.selection;

import it.valladex.semantic.other.Relationable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.annotation.Nonnull;

public class RelationableSelection implements Iterable<Relationable>
{
    public final Set<Relationable> contents = new HashSet<>();

    public RelationableSelection (@Nonnull final Relationable... contents)
    {
        this.contents.addAll(Arrays.asList(contents));
    }

    @Nonnull
    public Collection<Relationable> getContents()
    {
        // The view tracks later changes to contents, but writes through it throw
        // UnsupportedOperationException.
        return Collections.unmodifiableSet(contents);
    }

    @Override @Nonnull
    public Iterator<Relationable> iterator()
    {
        // The iterator comes from the unmodifiable view, so its remove also throws.
        return getContents().iterator();
    }
}
