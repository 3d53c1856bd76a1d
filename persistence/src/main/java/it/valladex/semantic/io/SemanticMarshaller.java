package it.valladex.semantic.io;

import java.io.IOException;
import java.io.Writer;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * Writes the contents of a repository in a given format (MIME type {@code text/n3} or {@code application/rdf+xml}).
 *
 **********************************************************************************************************************/
public interface SemanticMarshaller
  {
    /**
     * Holds no settings. DEFAULT is the shared instance to pass when none are needed.
     */
    public static class Configuration
      {
        public static final Configuration DEFAULT = new Configuration();
      }

    /**
     * A failure of the writer or of the store comes out as an IOException.
     */
    public void marshal (@Nonnull Writer writer, @Nonnull String mimeType, @Nonnull Configuration configuration)
      throws IOException;
  }
