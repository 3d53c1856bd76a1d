/*
 * Covers the import–export round trip. An N3 temp file is imported by URL, with a progress panel
 * checking the byte counts. The DEFAULT repository is then exported as RDF/XML through the export
 * panel's own widgets, read back into an in-memory store and compared statement by statement. A
 * second test checks that a failed import leaves DEFAULT unchanged.
 */
package it.valladex.semantic.importexport;

import it.valladex.netbeans.util.Locator;
import it.valladex.semantic.persistence.SemanticPersistence;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.rio.RDFFormat;
import org.openrdf.sail.memory.MemoryStore;

import static org.junit.Assert.*;

public class ImportExportTest
  {
    /**
     * JUnit 4 creates a new instance for each test method, so each test gets a fresh controller.
     */
    private final ImportSourceSelectionController importer = new ImportSourceSelectionController();

    @Test
    public void importedDataIsExportedInTheChosenFormat()
      throws Exception
      {
        final File source = File.createTempFile("source", ".n3");
        Files.writeString(source.toPath(), "<http://www.example.com/a> a <http://www.example.com/T> .");
        final ByteCountProgressPanel progressPanel = new ByteCountProgressPanel();
        progressPanel.bind(importer, "progressCount", "size");
        importer.setUrlMIMEType("text/n3");
        importer.setUrl(source.toURI().toString());
        // This runs before the URL is selected, and the assertion below shows it leaves the
        // panel's total at 0.
        importer.doImport();
        assertEquals(0, progressPanel.getTotalByteCount());
        importer.setUrlSelected(true);
        importer.doImport();
        // Once the URL is selected, the total and processed counts both equal the file length,
        // which shows the whole file was read.
        assertEquals((int)source.length(), progressPanel.getTotalByteCount());
        assertEquals((int)source.length(), progressPanel.getProcessedByteCount());

        final ExportTargetSelectionPanel exportPanel = new ExportTargetSelectionPanel();
        final File target = File.createTempFile("target", ".rdf");
        // The panel's first text field holds the target path.
        find(exportPanel, JTextField.class).setText(target.getPath());
        final JComboBox<?> formats = find(exportPanel, JComboBox.class);
        // Exactly two export formats are offered.
        assertEquals(2, formats.getItemCount());
        formats.setSelectedItem("application/rdf+xml");
        exportPanel.getController().doExport();

        final Repository copy = new SailRepository(new MemoryStore());
        copy.initialize();
        // The base URI is empty because the exported data uses absolute IRIs only.
        copy.getConnection().add(target, "", RDFFormat.RDFXML);
        // Compared as sets, so statement order in the export does not matter.
        assertEquals(statements(Locator.find(SemanticPersistence.class).findRepositoryByName("DEFAULT")), statements(copy));
      }

    @Test
    public void aMissingFileIsNotImported()
      throws Exception
      {
        final Set<Object> before = statements(Locator.find(SemanticPersistence.class).findRepositoryByName("DEFAULT"));
        importer.setUrlMIMEType("text/n3");
        importer.setFile("no-such-file.n3");
        importer.setFileSelected(true);

        // The import fails with an IOException; the comparison below shows nothing was added.
        assertThrows(IOException.class, importer::doImport);
        assertEquals(before, statements(Locator.find(SemanticPersistence.class).findRepositoryByName("DEFAULT")));
      }

    /**
     * Reads every explicit statement, leaving inferred ones out, into a set so order is ignored.
     * The connection is closed before returning.
     */
    private static Set<Object> statements (final Repository repository)
      throws Exception
      {
        final RepositoryConnection connection = repository.getConnection();
        final Set<Object> statements = new HashSet<>(connection.getStatements(null, null, null, false).asList());
        connection.close();
        return statements;
      }

    /**
     * Searches depth-first in component order and returns the first component of the given type,
     * or null if there is none.
     */
    private static <T> T find (final Container container, final Class<T> type)
      {
        for (final Component component : container.getComponents())
          {
            final T found = type.isInstance(component) ? type.cast(component)
                          : (component instanceof Container) ? find((Container)component, type) : null;

            if (found != null)
              {
                return found;
              }
          }

        return null;
      }
  }
