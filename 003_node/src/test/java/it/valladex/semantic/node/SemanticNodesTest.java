package it.valladex.semantic.node;

import it.valladex.netbeans.draganddrop.DataObjectPasteType;
import it.valladex.netbeans.draganddrop.DataObjectTransferable;
import it.valladex.openide.nodemanager.NodeDelegateFactory;
import it.valladex.semantic.node.impl.RelationNode;
import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Lookupable;
import it.valladex.semantic.other.Relation;
import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;
import it.valladex.semantic.test.OpenRDFFixture;
import it.valladex.util.Id;

import java.awt.EventQueue;
import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;

import static org.junit.Assert.*;

public class SemanticNodesTest
  {
    private static final String NS = "http://www.example.com/";

    private final SemanticNodeManager manager = SemanticNodeManager.Locator.findSemanticNodeManager();

    private Repository repository;

    private Type place;

    private Entity italy;

    private Entity rome;

    @Before
    public void setUp()
      {
        repository = OpenRDFFixture.createRepository();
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
        assertEquals(Arrays.asList("Person", "Place", "part of"), names(Arrays.asList(nameSpaces[0].getChildren().getNodes(true))));
        final Node[] places = nameSpaces[0].getChildren().getNodes(true)[1].getChildren().getNodes(true);
        assertEquals(Arrays.asList("Italy", "Rome"), names(Arrays.asList(places)));
        assertEquals(Arrays.asList("Rome"), names(Arrays.asList(places[0].getChildren().getNodes(true))));
        assertEquals(repository.getAllTypes().size(), roots[1].getChildren().getNodes(true).length);

        OpenRDFFixture.unmarshal(repository, "<x> a <http://b.example/ns#A> . <y> a <http://b.example/ns#B> .", "text/n3");
        assertEquals(2, roots[0].getChildren().getNodes(true).length);

        assertEquals(Arrays.asList("Italy", "Rome"), names(Arrays.asList(manager.createEntityContainerNode(place).getChildren().getNodes(true))));
        assertNotNull(manager.findIcon(place));
        assertEquals("Rome", manager.findDisplayName(rome));
        assertTrue(delegate(rome.findRelations().iterator().next()) instanceof RelationNode);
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
            container.getDropType(delegate(entity).clipboardCopy(), 0, -1).paste();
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

    @Test
    public void filesAreTaggedWithEntities()
      throws Exception
      {
        final FileObject folder = FileUtil.createMemoryFileSystem().getRoot();
        final DataObject notes = DataObject.find(folder.createData("notes.txt"));
        delegate(rome).getDropType(new DataObjectTransferable(notes), 0, -1).paste();
        final DataObjectPasteType.Action action =
                (DataObjectPasteType.Action)delegate(italy).clipboardCopy().getTransferData(DataObjectPasteType.ACTION_FLAVOR);
        action.paste(DataObject.find(folder.createData("map.png")));

        final Type document = repository.findOrCreateType(new Id("http://xmlns.com/foaf/0.1/Document"), "Document");
        assertEquals(Arrays.asList("map.png", "notes.txt"), names(document.getAllEntities()));
        final Relation tag = document.getAllEntities().last().findRelations().iterator().next();
        assertEquals("http://purl.org/dc/elements/1.1/subject", tag.getDisplayName());
        assertSame(rome, tag.getObject());
        assertTrue(rome.findRelations().contains(tag));
        assertEquals(0, delegate(rome).getPasteTypes(delegate(italy).clipboardCopy()).length);
      }

    private static Node delegate (final Lookupable object)
      {
        return object.getLookup().lookup(NodeDelegateFactory.class).findOrCreateNodeDelegate();
      }

    private static List<String> names (final Iterable<?> objects)
      {
        final List<String> names = new ArrayList<>();

        for (final Object object : objects)
          {
            names.add((object instanceof Node) ? ((Node)object).getDisplayName() : ((Entity)object).getDisplayName());
          }

        return names;
      }
  }
