package it.valladex.semantic.other;

import it.valladex.util.Id;

import java.util.SortedSet;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * A type (class) of the semantic model, grouping {@link Entity}s.
 *
 **********************************************************************************************************************/
public interface Type extends Comparable<Type>
  {
    @Nonnull
    public Id getId();

    /**
     * May be empty: the test gets "" for the type of an entity that has no stored rdf:type.
     */
    @Nonnull
    public String getDisplayName();

    @Nonnull
    public String stringValue();

    /*******************************************************************************************************************
     *
     * Finds the {@link Entity} of this type with the given id, creating it if it doesn't exist.
     *
     ******************************************************************************************************************/
    @Nonnull
    public Entity findOrCreateEntity (@Nonnull Id id, @Nonnull String displayName);

    /**
     * Sorted by Entity ordering. In OpenRDFType these are the subjects of rdf:type statements on
     * this type.
     */
    @Nonnull
    public SortedSet<Entity> getAllEntities();
  }
