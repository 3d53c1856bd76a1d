/*
 * Builds what OpenRDF-backed tests use. createRepository gives a new in-memory repository on each
 * call, initialized and then wrapped by the project's semantic factory. DUMPER writes a title line
 * followed by the repository's statements as N3. unmarshal parses text of a given MIME type into a
 * repository against the test namespace.
 */
package it.valladex.semantic.test;

import it.valladex.semantic.io.SemanticMarshaller;
import it.valladex.semantic.io.SemanticUnmarshaller;
import it.valladex.semantic.openrdf.OpenRDFRepository;
import it.valladex.semantic.openrdf.OpenRDFSemanticFactory;

import java.io.StringReader;
import java.net.URI;

import javax.annotation.Nonnull;

import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.memory.MemoryStore;

/***********************************************************************************************************************
 *
 * What tests need to run against {@link OpenRDFRepository}: a fresh repository on a memory store, a dumper which
 * writes its statements as N3, and the reading of data into a repository.
 *
 **********************************************************************************************************************/
public final class OpenRDFFixture
  {
    public static final TestSupport.Dumper<OpenRDFRepository> DUMPER = (title, repository, writer) ->
      {
        writer.write(title + "\n");
        repository.getMarshaller().marshal(writer, "text/n3", SemanticMarshaller.Configuration.DEFAULT);
        // Flushing makes the dump visible in the writer's target even when the caller keeps the
        // writer open.
        writer.flush();
      };

    private OpenRDFFixture() { /* Private constructor - do not use. */ }

    @Nonnull
    public static OpenRDFRepository createRepository()
      {
        final Repository repository = new SailRepository(new MemoryStore());

        try
          {
            // The Sesame repository must be initialized before it is used; its checked exception
            // is rethrown unchecked, so callers need no throws clause.
            repository.initialize();
          }
        catch (RepositoryException e)
          {
            throw new IllegalStateException(e);
          }

        return OpenRDFSemanticFactory.Locator.findSemanticFactory().createDelegatingRepository(repository);
      }

    public static void unmarshal (final @Nonnull it.valladex.semantic.other.Repository repository,
                                  final @Nonnull String text,
                                  final @Nonnull String mimeType)
      throws Exception
      {
        final SemanticUnmarshaller.Configuration configuration = new SemanticUnmarshaller.Configuration();
        // Relative references in the parsed text resolve against the test namespace.
        configuration.setBaseURI(new URI(TestSupport.NS));
        repository.getUnmarshaller().unmarshal(new StringReader(text), mimeType, configuration);
      }
  }
