package it.valladex.semantic.node;

import it.valladex.openide.nodemanager.NodeDelegateFactory;
import it.valladex.semantic.io.SemanticUnmarshaller;
import it.valladex.semantic.node.impl.RelationNode;
import it.valladex.semantic.openrdf.OpenRDFSemanticFactory;
import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;
import it.valladex.util.Id;

import java.awt.EventQueue;
import java.awt.datatransfer.StringSelection;
import java.io.StringReader;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.openide.nodes.Node;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.memory.MemoryStore;

import static org.junit.Assert.*;

public class SemanticNodeManagerTest
  {
    private static final String NS = "http://www.example.com/";

    private final SemanticNodeManager manager = SemanticNodeManager.Locator.findSemanticNodeManager();

    private Repository repository;

    private Type place;

    private Entity italy;

    private Entity rome;

    @Before
    public void setUp()
      throws Exception
      {
        final SailRepository store = new SailRepository(new MemoryStore());
        store.initialize();
        repository = OpenRDFSemanticFactory.Locator.findSemanticFactory().createDelegatingRepository(store);
        repository.findOrCreateType(new Id(NS + "Person"), "Person");
        place = repository.findOrCreateType(new Id(NS + "Place"), "Place");
        italy = place.findOrCreateEntity(new Id(NS + "italy"), "Italy");
        rome = place.findOrCreateEntity(new Id(NS + "rome"), "Rome");
        rome.setProperty(repository.findOrCreateType(new Id(NS + "partOf"), "part of"), italy);
      }

    @Test
    public void theTreeShowsNamespacesTypesEntitiesAndParts()
      throws Exception
      {
        final Node[] roots = manager.findRootNodes(repository).getChildren().getNodes(true);
        final Node[] nameSpaces = roots[0].getChildren().getNodes(true);
        assertEquals(NS, nameSpaces[0].getDisplayName());
        assertEquals(Arrays.asList("Person", "Place", "part of"), names(nameSpaces[0].getChildren().getNodes(true)));
        final Node[] places = nameSpaces[0].getChildren().getNodes(true)[1].getChildren().getNodes(true);
        assertEquals(Arrays.asList("Italy", "Rome"), names(places));
        assertEquals(Arrays.asList("Rome"), names(places[0].getChildren().getNodes(true)));
        assertEquals(repository.getAllTypes().size(), roots[1].getChildren().getNodes(true).length);

        final SemanticUnmarshaller.Configuration configuration = new SemanticUnmarshaller.Configuration();
        configuration.setBaseURI(new URI(NS));
        repository.getUnmarshaller().unmarshal(new StringReader("<x> a <http://b.example/ns#A> . <y> a <http://b.example/ns#B> ."),
                                               "text/n3", configuration);
        assertEquals(2, roots[0].getChildren().getNodes(true).length);

        assertEquals(Arrays.asList("Italy", "Rome"), names(manager.createEntityContainerNode(place).getChildren().getNodes(true)));
        assertNotNull(manager.findIcon(place));
        assertEquals("Rome", manager.findDisplayName(rome));
        assertTrue(rome.findRelations().iterator().next().getLookup().lookup(NodeDelegateFactory.class)
                       .findOrCreateNodeDelegate() instanceof RelationNode);
      }

    @Test
    public void theDropAreaCollectsDroppedEntities()
      throws Exception
      {
        final EntityDropArea dropArea = new EntityDropArea();
        final Node container = dropArea.getExplorerManager().getRootContext();
        assertFalse(dropArea.getRemoveAllNodesAction().isEnabled());
        assertNull(container.getDropType(new StringSelection("text"), 0, -1));
        container.getChildren().getNodes(); // as the view does when it shows the area

        for (final Entity entity : Arrays.asList(italy, rome))
          {
            final Node node = entity.getLookup().lookup(NodeDelegateFactory.class).findOrCreateNodeDelegate();
            container.getDropType(node.clipboardCopy(), 0, -1).paste();
          }

        assertEquals(Arrays.asList(italy, rome), dropArea.getEntities());
        assertTrue(dropArea.getRemoveAllNodesAction().isEnabled());
        assertFalse(dropArea.getRemoveSelectedNodesAction().isEnabled());
        dropArea.getExplorerManager().setSelectedNodes(new Node[] { container.getChildren().getNodes()[0] });
        EventQueue.invokeAndWait(() -> { }); // the explorer manager notifies its listeners in the event thread
        assertTrue(dropArea.getRemoveSelectedNodesAction().isEnabled());
        dropArea.getRemoveSelectedNodesAction().actionPerformed(null);
        assertEquals(Collections.singletonList(rome), dropArea.getEntities());
        dropArea.getRemoveAllNodesAction().actionPerformed(null);
        assertTrue(dropArea.getEntities().isEmpty());
        assertFalse(dropArea.getRemoveAllNodesAction().isEnabled());
      }

    private static java.util.List<String> names (final Node[] nodes)
      {
        final java.util.List<String> names = new java.util.ArrayList<>();

        for (final Node node : nodes)
          {
            names.add(node.getDisplayName());
          }

        return names;
      }
  }
