package it.valladex.semantic.other;

import it.valladex.semantic.event.RepositoryListener;
import it.valladex.semantic.io.SemanticMarshaller;
import it.valladex.semantic.io.SemanticUnmarshaller;
import it.valladex.util.Id;

import java.util.SortedSet;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * A repository of semantic data, holding {@link Type}s and their {@link Entity}s.
 *
 **********************************************************************************************************************/
public interface Repository
  {
    /*******************************************************************************************************************
     *
     * Finds the {@link Type} with the given id, creating it if it doesn't exist.
     *
     ******************************************************************************************************************/
    @Nonnull
    public Type findOrCreateType (@Nonnull Id id, @Nonnull String displayName);

    /**
     * Sorted by Type ordering, which for OpenRDFType is the id string.
     */
    @Nonnull
    public SortedSet<Type> getAllTypes();

    @Nonnull
    public SemanticMarshaller getMarshaller();

    @Nonnull
    public SemanticUnmarshaller getUnmarshaller();

    /**
     * The test sees one event per unmarshal call, even when that call reads several statements.
     */
    public void addListener (@Nonnull RepositoryListener listener);

    public void removeListener (@Nonnull RepositoryListener listener);
  }
