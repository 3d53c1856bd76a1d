/*
 * Reads semantic data from a chosen file or URL into the repository named "DEFAULT", parsed in the
 * format given by urlMIMEType. doImport picks the source from the inherited fileSelected and
 * urlSelected flags, with the file taking precedence. If neither flag is set, it opens nothing and
 * imports nothing. The source is wrapped in a ProgressInputStream. While unmarshalling runs, that
 * stream's processed and total byte counts are bound into this controller's progressCount and
 * size, so listeners of those properties can follow the read. The stream is closed in finally, and
 * a close failure is only logged.
 */
package it.valladex.semantic.importexport;

import it.valladex.netbeans.util.Locator;
import it.valladex.semantic.io.SemanticUnmarshaller;
import it.valladex.semantic.openrdf.OpenRDFSemanticFactory;
import it.valladex.semantic.other.Repository;
import it.valladex.semantic.persistence.NoSuchContextException;
import it.valladex.semantic.persistence.SemanticPersistence;
import it.valladex.util.logging.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;

public class ImportSourceSelectionController extends AbstractSelectionController
  {
    private static final String CLASS = ImportSourceSelectionController.class.getName();
    
    private static final Logger logger = Logger.getLogger(CLASS);

    public ImportSourceSelectionController()
      {
      }
    
    /**
     * Throws MalformedURLException, an IOException, when the URL text cannot be parsed. Throws
     * URISyntaxException when a parsed URL is not a valid URI. Errors from unmarshalling propagate
     * after the bindings are removed and the stream is closed.
     */
    public void doImport() throws NoSuchContextException, IOException, URISyntaxException
      {
        logger.fine("doImport()");
        
        ProgressInputStream is = null;       
        
        try
          {
            URI uri = null;
            final String mimeType = getUrlMIMEType();
            final SemanticPersistence persistence = Locator.find(SemanticPersistence.class);
            final OpenRDFSemanticFactory factory = OpenRDFSemanticFactory.Locator.findSemanticFactory();
            final Repository repository = factory.createDelegatingRepository(persistence.findRepositoryByName("DEFAULT"));
            final SemanticUnmarshaller unmarshaller = repository.getUnmarshaller();

            // Checked first, so when both flags are true the file wins and the URL is ignored.
            if (isFileSelected())
              {
                final File file = new File(getFile());
                uri = file.toURI();
                logger.finer(">>>> reading from file: %s - uri: %s - MIME type: %s", file.getAbsolutePath(), uri, mimeType);
                is = new ProgressInputStream(file);
              }
            else if (isUrlSelected())
              {
                final URL url = new URL(getUrl());
                uri = url.toURI();
                logger.finer(">>>> reading from URL: %s - uri: %s - MIME type: %s", url, uri, mimeType);
                is = new ProgressInputStream(url);
              }

            // is stays null when neither flag is set, so the method only closes nothing and
            // returns.
            if (is != null)
              {
                final BindingGroup bindings = new BindingGroup();
                // The stream's byte counters feed progressCount and size, which fire events to any
                // listeners on this controller.
                bindings.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                           is, BeanProperty.create(ProgressInputStream.PROP_PROCESSED_BYTE_COUNT),
                                           this, BeanProperty.create(PROP_PROGRESSCOUNT)));
                bindings.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                           is, BeanProperty.create(ProgressInputStream.PROP_TOTAL_BYTE_COUNT),
                                           this, BeanProperty.create(PROP_SIZE)));
                // Binding copies the stream's current counts into this controller at once, before
                // reading starts.
                bindings.bind();
                
                final Reader rd = new InputStreamReader(is);
                final SemanticUnmarshaller.Configuration configuration = new SemanticUnmarshaller.Configuration();
                // The source location becomes the base for resolving relative references in the
                // data, for example the file:/ URI built from the chosen file.
                configuration.setBaseURI(uri);

                try
                  {
                    unmarshaller.unmarshal(rd, mimeType, configuration);
                  }
                finally
                  {
                    // Also when unmarshalling throws, so no binding stays attached to the closed
                    // stream.
                    bindings.unbind();
                  }
              }
          }
        finally
          {
            // Closing here also covers the path where unmarshalling threw.
            if (is != null)
              {
                try
                  {
                    is.close();
                  }
                catch (IOException e)
                  {
                    logger.throwing(CLASS, "doImport()", e);
                  }
              }
          }
      }
  }
