/*
 * Gives the single named RDF repository. It builds and initializes the repository on the first
 * request, then hands back the same instance; any other name is refused with
 * NoSuchContextException.
 */
package it.valladex.semantic.persistence.impl;

import it.valladex.semantic.persistence.NoSuchContextException;
import it.valladex.semantic.persistence.SemanticPersistence;

import java.io.File;

import javax.annotation.Nonnull;

import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.memory.MemoryStore;

/***********************************************************************************************************************
 *
 * The default {@link SemanticPersistence}: the {@code DEFAULT} repository is a Sesame memory store kept in the folder
 * named by the system property {@link #PROP_DIRECTORY} (by default under the user's home), so that its contents
 * outlive the program.
 *
 **********************************************************************************************************************/
public class SemanticPersistenceImpl implements SemanticPersistence
  {
    public static final String PROP_DIRECTORY = "it.valladex.semantic.persistence.dir";

    private static final String DEFAULT = "DEFAULT";

    private Repository defaultRepository;

    @Override
    @Nonnull
    public synchronized Repository findRepositoryByName (final @Nonnull String name)
      throws NoSuchContextException
      {
        // The match is exact and case-sensitive, so "default" is rejected; the check comes before
        // creation, so a wrong name never builds a store.
        if (!DEFAULT.equals(name))
          {
            throw new NoSuchContextException(name);
          }

        // Lazy creation under the method's lock, so concurrent first callers cannot build two
        // stores over the same folder.
        if (defaultRepository == null)
          {
            // Fallback folder, e.g. <home>/.semantic/DEFAULT; the property is read only here, so
            // changing it after the first successful call has no effect.
            final String home = System.getProperty("user.home") + File.separator + ".semantic" + File.separator + DEFAULT;
            final Repository repository = new SailRepository(new MemoryStore(new File(System.getProperty(PROP_DIRECTORY, home))));

            try
              {
                repository.initialize();
              }
            catch (RepositoryException e)
              {
                // An initialization failure becomes unchecked; the field stays null, so the next
                // call starts again from scratch.
                throw new IllegalStateException(e);
              }

            // Assigned only after initialization succeeds, so a caller never receives an
            // uninitialized repository.
            defaultRepository = repository;
          }

        return defaultRepository;
      }
  }
