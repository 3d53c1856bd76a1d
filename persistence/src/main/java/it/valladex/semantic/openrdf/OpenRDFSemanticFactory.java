package it.valladex.semantic.openrdf;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * The factory of the semantic model backed by an OpenRDF (Sesame) repository.
 *
 **********************************************************************************************************************/
public interface OpenRDFSemanticFactory
  {
    /*******************************************************************************************************************
     *
     * Returns the {@link OpenRDFRepository} which delegates to the given Sesame repository; the same one is returned
     * for the same Sesame repository.
     *
     ******************************************************************************************************************/
    @Nonnull
    public OpenRDFRepository createDelegatingRepository (@Nonnull org.openrdf.repository.Repository repository);

    /*******************************************************************************************************************
     *
     * Returns the default {@link OpenRDFSemanticFactory}.
     *
     ******************************************************************************************************************/
    public final static class Locator
      {
        private Locator() { /* Private constructor - do not use. */ }

        @Nonnull
        public final static OpenRDFSemanticFactory findSemanticFactory()
          {
            // Callers go through this lookup instead of building OpenRDFSemanticFactoryImpl,
            // because its one-wrapper-per-Sesame-repository rule holds only within a single
            // factory instance.
            return it.valladex.netbeans.util.Locator.find(OpenRDFSemanticFactory.class);
          }
      }
  }
