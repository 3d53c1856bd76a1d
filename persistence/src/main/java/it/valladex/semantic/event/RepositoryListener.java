/*
 * Declares the single callback by which a repository reports changed contents; OpenRDFRepository
 * calls it once per registered listener after each completed unmarshal.
 */
package it.valladex.semantic.event;

import java.util.EventListener;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * Listens to the changes of a {@link it.valladex.semantic.other.Repository}.
 *
 **********************************************************************************************************************/
public interface RepositoryListener extends EventListener
  {
    public void repositoryUpdated (@Nonnull RepositoryEvent event);
  }
