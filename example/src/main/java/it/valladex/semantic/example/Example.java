/*
 * Runs the browser in two phases on two threads. The main thread configures the import from
 * args[0], then waits while the event thread shows a progress panel bound to the import
 * controller. The import itself runs on the main thread, so the panel can follow its counts. A
 * failed import ends the JVM with status 1. Otherwise the frame's content is replaced, on the
 * event thread, by the panel from createContent. That panel's graph holds only the entities
 * present when it is built.
 */
package it.valladex.semantic.example;

import it.valladex.netbeans.util.Locator;
import it.valladex.netbeans.visual.NodeScene;
import it.valladex.openide.explorer.ExplorerPanel;
import it.valladex.openide.explorer.view.EnhancedBeanTreeView;
import it.valladex.semantic.graph.impl.VisualSemanticControllerImpl;
import it.valladex.semantic.importexport.ByteCountProgressPanel;
import it.valladex.semantic.importexport.ExportTargetSelectionPanel;
import it.valladex.semantic.importexport.ImportSourceSelectionController;
import it.valladex.semantic.node.EntityDropArea;
import it.valladex.semantic.node.SemanticNodeManager;
import it.valladex.semantic.openrdf.OpenRDFSemanticFactory;
import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;
import it.valladex.semantic.persistence.SemanticPersistence;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.Nonnull;
import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.netbeans.api.visual.graph.layout.GraphLayoutFactory;
import org.netbeans.api.visual.layout.LayoutFactory;

/***********************************************************************************************************************
 *
 * The start: imports the RDF file (N3 if its name ends with .n3, else RDF/XML) named on the command line into the
 * DEFAULT repository, showing the progress, then opens a window with the repository's node tree, the graph of its
 * entities, an entity drop area and the export panel.
 *
 **********************************************************************************************************************/
public final class Example
  {
    private Example() { /* Private constructor - do not use. */ }

    /**
     * Needs at least one argument; with none, the first use of args[0] throws before any window
     * opens.
     */
    public static void main (final @Nonnull String[] args)
      throws Exception
      {
        // The controller is fully configured before the frame exists, so the later bind and
        // doImport see the chosen file and MIME type.
        final ImportSourceSelectionController importController = new ImportSourceSelectionController();
        importController.setFile(args[0]);
        importController.setFileSelected(true);
        // The check is case-sensitive. For example, "data.n3" gives "text/n3", while "data.N3" and
        // "data.rdf" both give "application/rdf+xml".
        importController.setUrlMIMEType(args[0].endsWith(".n3") ? "text/n3" : "application/rdf+xml");
        final JFrame frame = new JFrame("RDF browser - " + args[0]);
        // Closing the window ends the whole JVM, including an import that is still running on the
        // main thread.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // invokeAndWait blocks the main thread until the panel is bound and shown, so the binding
        // is in place before the first byte is imported.
        EventQueue.invokeAndWait(() ->
          {
            final ByteCountProgressPanel progressPanel = new ByteCountProgressPanel();
            progressPanel.bind(importController, ImportSourceSelectionController.PROP_PROGRESSCOUNT, ImportSourceSelectionController.PROP_SIZE);
            frame.setContentPane(progressPanel);
            frame.pack();
            frame.setVisible(true);
          });

        try
          {
            // This runs outside the event thread, which stays free to repaint the progress panel
            // while the data is read.
            importController.doImport();
          }
        catch (Exception e)
          {
            System.err.println("Cannot import " + args[0] + ": " + e);
            // The dialog is modal, so the exit below waits until the user dismisses it. The code
            // after the catch block is never reached when the import fails.
            JOptionPane.showMessageDialog(frame, "Cannot import " + args[0] + ": " + e, "Error", JOptionPane.ERROR_MESSAGE);
            System.exit(1);
          }

        // Looks up the DEFAULT repository from the persistence service, the same one the import
        // filled, and wraps it in a delegating repository from the OpenRDF semantic factory.
        final Repository repository = OpenRDFSemanticFactory.Locator.findSemanticFactory()
                .createDelegatingRepository(Locator.find(SemanticPersistence.class).findRepositoryByName("DEFAULT"));

        // Swing components are built on the event thread. main returns right after scheduling
        // this, and the visible frame keeps the application running.
        EventQueue.invokeLater(() ->
          {
            frame.setContentPane(createContent(repository));
            // An explicit size replaces the small size that pack gave the progress panel.
            frame.setSize(1200, 800);
            // Makes the frame lay out the new content pane, which replaced the progress panel
            // after the frame was shown.
            frame.validate();
          });
      }

    /**
     * Builds a three-column panel: the node tree on the west, the entity graph in the centre, and
     * the drop area, export panel and Export button stacked on the east. It is called from the
     * event thread.
     */
    @Nonnull
    private static JComponent createContent (final @Nonnull Repository repository)
      {
        final EnhancedBeanTreeView treeView = new EnhancedBeanTreeView();
        // The root from findRootNodes only groups the top-level nodes, so hiding it shows its
        // children as the first level.
        treeView.setRootVisible(false);
        final ExplorerPanel treePanel = new ExplorerPanel(treeView);
        treePanel.getExplorerManager().setRootContext(SemanticNodeManager.Locator.findSemanticNodeManager().findRootNodes(repository));
        treePanel.setPreferredSize(new Dimension(300, 600));

        final NodeScene scene = new NodeScene();
        final JComponent graphView = scene.createView();
        // A TreeSet keeps entities in their natural order and drops duplicates, so an entity that
        // belongs to several types is added to the graph once.
        final Set<Entity> entities = new TreeSet<Entity>();

        for (final Type type : repository.getAllTypes())
          {
            entities.addAll(type.getAllEntities());
          }

        // Entities must be in the scene before the layout below runs, because the layout places
        // only the widgets already present.
        new VisualSemanticControllerImpl(scene).addEntities(entities);
        LayoutFactory.createSceneGraphLayout(scene, GraphLayoutFactory.createHierarchicalGraphLayout(scene, true)).invokeLayout();

        final ExportTargetSelectionPanel exportPanel = new ExportTargetSelectionPanel();
        // Each click exports with the target and format currently chosen in the export panel. A
        // failure is shown in a dialog and the window stays open.
        final JButton exportButton = new JButton(new AbstractAction("Export")
          {
            @Override
            public void actionPerformed (final @Nonnull ActionEvent event)
              {
                try
                  {
                    exportPanel.getController().doExport();
                  }
                catch (Exception e)
                  {
                    JOptionPane.showMessageDialog(exportPanel, "Cannot export: " + e, "Error", JOptionPane.ERROR_MESSAGE);
                  }
              }
          });

        final Box sidePanel = Box.createVerticalBox();
        sidePanel.add(new EntityDropArea());
        sidePanel.add(exportPanel);
        sidePanel.add(exportButton);

        final JPanel content = new JPanel(new BorderLayout());
        content.add(treePanel, BorderLayout.WEST);
        // The scroll pane lets a graph larger than the centre area be scrolled.
        content.add(new JScrollPane(graphView), BorderLayout.CENTER);
        content.add(sidePanel, BorderLayout.EAST);
        return content;
      }
  }
