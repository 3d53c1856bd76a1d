/*
 * Runs the inherited entity tests on OpenRDF, using the fixture's in-memory repository and its N3
 * dumper.
 */
package it.valladex.semantic.test;

import it.valladex.semantic.openrdf.OpenRDFEntity;
import it.valladex.semantic.openrdf.OpenRDFRepository;
import it.valladex.semantic.openrdf.OpenRDFType;

public class OpenRDFEntityTest extends EntityTestSupport<OpenRDFRepository, OpenRDFType, OpenRDFEntity>
  {
    @Override
    protected OpenRDFRepository createRepository()
      {
        // Each call gives a new, empty store.
        return OpenRDFFixture.createRepository();
      }

    @Override
    protected Dumper<OpenRDFRepository> createDumper()
      {
        return OpenRDFFixture.DUMPER;
      }
  }
