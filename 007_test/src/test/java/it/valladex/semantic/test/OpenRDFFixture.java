package it.valladex.semantic.test;

import it.valladex.semantic.io.SemanticMarshaller;
import it.valladex.semantic.openrdf.OpenRDFRepository;
import it.valladex.semantic.openrdf.OpenRDFSemanticFactory;

import javax.annotation.Nonnull;

import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.memory.MemoryStore;

/***********************************************************************************************************************
 *
 * What the suites need to run against {@link OpenRDFRepository}: a fresh repository on a memory store, and a dumper
 * which writes its statements as N3.
 *
 **********************************************************************************************************************/
final class OpenRDFFixture
  {
    static final TestSupport.Dumper<OpenRDFRepository> DUMPER = (title, repository, writer) ->
      {
        writer.write(title + "\n");
        repository.getMarshaller().marshal(writer, "text/n3", SemanticMarshaller.Configuration.DEFAULT);
        writer.flush();
      };

    private OpenRDFFixture() { /* Private constructor - do not use. */ }

    @Nonnull
    static OpenRDFRepository createRepository()
      {
        final Repository repository = new SailRepository(new MemoryStore());

        try
          {
            repository.initialize();
          }
        catch (RepositoryException e)
          {
            throw new IllegalStateException(e);
          }

        return OpenRDFSemanticFactory.Locator.findSemanticFactory().createDelegatingRepository(repository);
      }
  }
