package it.valladex.semantic.openrdf;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * The default {@link OpenRDFSemanticFactory}: one {@link OpenRDFRepository} per Sesame repository, so that every
 * caller shares its objects and listeners.
 *
 **********************************************************************************************************************/
public class OpenRDFSemanticFactoryImpl implements OpenRDFSemanticFactory
  {
    /**
     * Keyed by the Sesame repository's own equals and hashCode. Entries are never removed, so each
     * wrapper lives as long as the factory.
     */
    private final Map<org.openrdf.repository.Repository, OpenRDFRepository> repositoryMap =
            new HashMap<org.openrdf.repository.Repository, OpenRDFRepository>();

    @Override
    @Nonnull
    public synchronized OpenRDFRepository createDelegatingRepository (final @Nonnull org.openrdf.repository.Repository repository)
      {
        // Synchronized so that two callers can't both miss and build two wrappers, with separate
        // listeners, for one store.
        return repositoryMap.computeIfAbsent(repository, OpenRDFRepository::new);
      }
  }
