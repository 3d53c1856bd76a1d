package it.valladex.semantic.persistence;

import javax.annotation.Nonnull;

import org.openrdf.repository.Repository;

/***********************************************************************************************************************
 *
 * The service which gives the persistent repositories by name.
 *
 **********************************************************************************************************************/
public interface SemanticPersistence
  {
    /*******************************************************************************************************************
     *
     * Finds the repository with the given name; only {@code DEFAULT} exists.
     *
     ******************************************************************************************************************/
    @Nonnull
    public Repository findRepositoryByName (@Nonnull String name)
      throws NoSuchContextException;
  }
