package it.valladex.semantic.io;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * Reads data in a given format (MIME type {@code text/n3} or {@code application/rdf+xml}) into a repository.
 *
 **********************************************************************************************************************/
public interface SemanticUnmarshaller
  {
    public static class Configuration
      {
        /**
         * The URI against which the relative references of the data are resolved.
         */
        private URI baseURI;

        /**
         * Set it before unmarshalling, because the OpenRDF unmarshaller calls toString() on it.
         */
        public void setBaseURI (final @Nonnull URI baseURI)
          {
            this.baseURI = baseURI;
          }

        /**
         * Null until it has been set.
         */
        public URI getBaseURI()
          {
            return baseURI;
          }
      }

    public void unmarshal (@Nonnull Reader reader, @Nonnull String mimeType, @Nonnull Configuration configuration)
      throws IOException;
  }
