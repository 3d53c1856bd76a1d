/*
 * Runs the inherited type tests on OpenRDF, with a fresh in-memory repository from the fixture and
 * its N3 dumper for output.
 */
package it.valladex.semantic.test;

import it.valladex.semantic.openrdf.OpenRDFRepository;
import it.valladex.semantic.openrdf.OpenRDFType;

public class OpenRDFTypeTest extends TypeTestSupport<OpenRDFRepository, OpenRDFType>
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
