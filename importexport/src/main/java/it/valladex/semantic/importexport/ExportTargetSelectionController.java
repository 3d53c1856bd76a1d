/*
 * Writes the contents of the repository named "DEFAULT" to the path in the inherited file
 * property, serialized in the format named by urlMIMEType. doExport looks up the persistence
 * service and the semantic factory, wraps the repository, takes its marshaller and writes through
 * a FileOutputStream. The stream is closed in a finally block. A failure on close is only logged,
 * so any exception already in flight is not replaced. The file property must be set before the
 * call, because new File(null) throws.
 */
package it.valladex.semantic.importexport;

import it.valladex.netbeans.util.Locator;
import it.valladex.semantic.io.SemanticMarshaller;
import it.valladex.semantic.openrdf.OpenRDFSemanticFactory;
import it.valladex.semantic.other.Repository;
import it.valladex.semantic.persistence.NoSuchContextException;
import it.valladex.semantic.persistence.SemanticPersistence;
import it.valladex.util.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;

import org.jdesktop.beansbinding.BindingGroup;

public class ExportTargetSelectionController extends AbstractSelectionController
  {
    /**
     * Serves both as the logger name and as the source class passed to logger.throwing.
     */
    private static final String CLASS = ExportTargetSelectionController.class.getName();
    
    private static final Logger logger = Logger.getLogger(CLASS);

    public ExportTargetSelectionController()
      {
      }
    
    /**
     * Propagates IOException when the file cannot be opened or written. NoSuchContextException is
     * declared in the throws clause.
     */
    public void doExport() throws NoSuchContextException, IOException, URISyntaxException
      {
        logger.fine("doExport()");
        
        OutputStream os = null;       
        
        try
          {
            URI uri = null;
            final String mimeType = getUrlMIMEType();
            final SemanticPersistence persistence = Locator.find(SemanticPersistence.class);
            final OpenRDFSemanticFactory factory = OpenRDFSemanticFactory.Locator.findSemanticFactory();
            // The marshaller comes from this delegating wrapper, not from the persisted repository
            // object itself.
            final Repository repository = factory.createDelegatingRepository(persistence.findRepositoryByName("DEFAULT"));
            final SemanticMarshaller marshaller = repository.getMarshaller();

            final File file = new File(getFile());
            uri = file.toURI();
            logger.finer(">>>> writing to file: %s - uri: %s - MIME type: %s", file.getAbsolutePath(), uri, mimeType);
            os = new FileOutputStream(file);

            if (os != null)
              {
                final BindingGroup bindings = new BindingGroup();
                bindings.bind();
                
                final Writer wr = new OutputStreamWriter(os);
                final SemanticMarshaller.Configuration configuration = SemanticMarshaller.Configuration.DEFAULT;
                marshaller.marshal(wr, mimeType, configuration);
                
                bindings.unbind();
              }
          }
        finally
          {
            // os stays null if the repository lookup or opening the file fails, so there is
            // nothing to close.
            if (os != null)
              {
                try
                  {
                    os.close();
                  }
                catch (IOException e)
                  {
                    logger.throwing(CLASS, "doExport()", e);
                  }
              }
          }
      }
  }
