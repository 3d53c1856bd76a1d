package it.valladex.semantic.other;

import java.util.Collection;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * An object which takes part in {@link Relation}s.
 *
 **********************************************************************************************************************/
public interface Relationable
  {
    /**
     * An option which narrows the search of {@link Relation}s.
     */
    public static interface FindOption
      {
      }

    /*******************************************************************************************************************
     *
     * Finds the {@link Relation}s in which this object is the subject or the object.
     *
     ******************************************************************************************************************/
    @Nonnull
    public Collection<Relation> findRelations (@Nonnull FindOption ... options);
  }
