/*
 * Gives a do-nothing RepositoryListener, so a subclass overrides only the callback it needs; by
 * default every update event is ignored.
 */
package it.valladex.semantic.event;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * An empty implementation of {@link RepositoryListener}.
 *
 **********************************************************************************************************************/
public class RepositoryAdapter implements RepositoryListener
  {
    @Override
    public void repositoryUpdated (final @Nonnull RepositoryEvent event)
      {
      }
  }
