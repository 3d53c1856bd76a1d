/*
 * Carries, as its source, the repository whose contents changed; OpenRDFRepository builds one
 * after each successful read of data and hands it to every listener.
 */
package it.valladex.semantic.event;

import it.valladex.semantic.other.Repository;

import java.util.EventObject;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * Notifies that the contents of a {@link Repository}, its source, have changed.
 *
 **********************************************************************************************************************/
@SuppressWarnings("serial")
public class RepositoryEvent extends EventObject
  {
    public RepositoryEvent (final @Nonnull Repository repository)
      {
        // EventObject keeps the repository as the value of getSource and rejects a null source
        // with IllegalArgumentException.
        super(repository);
      }
  }
