/*
 * Runs the inherited repository tests on OpenRDF, with repositories and the N3 dumper taken from
 * the fixture.
 */
package it.valladex.semantic.test;

import it.valladex.semantic.openrdf.OpenRDFRepository;

public class OpenRDFRepositoryTest extends RepositoryTestSupport<OpenRDFRepository>
  {
    @Override
    protected OpenRDFRepository createRepository()
      {
        return OpenRDFFixture.createRepository();
      }

    @Override
    protected Dumper<OpenRDFRepository> createDumper()
      {
        return OpenRDFFixture.DUMPER;
      }
  }
