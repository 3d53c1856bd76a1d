/*
 * Checks the semantic nodes against a small repository. The repository has three types and two
 * places, with rome part of italy. The tree is traversed, then the repository changes and the same
 * nodes are expected to follow. Entity nodes are dropped into an EntityDropArea and removed again.
 * Files from a memory file system are dragged, cut and pasted onto entity nodes, which should tag
 * them as foaf Documents with dc subjects. Passing true to getNodes waits for children that are
 * created in the background.
 */
package it.valladex.semantic.node;

import it.valladex.netbeans.draganddrop.DataObjectPasteType;
import it.valladex.openide.nodemanager.NodeDelegateFactory;
import it.valladex.semantic.node.impl.RelationNode;
import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Lookupable;
import it.valladex.semantic.other.Relation;
import it.valladex.semantic.other.Relationable;
import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;
import it.valladex.semantic.test.OpenRDFFixture;
import it.valladex.util.Id;

import java.awt.EventQueue;
import java.awt.datatransfer.StringSelection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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

    /**
     * Looked up once for each test instance.
     */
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
        // This partOf relation is what makes Rome appear as a child of Italy in the tree.
        rome.setProperty(repository.findOrCreateType(new Id(NS + "partOf"), "part of"), italy);
      }

    @Test
    public void theTreeShowsNamespacesTypesEntitiesAndParts()
      throws Exception
      {
        // Passing true waits until the lazily built children are ready, instead of returning a
        // partial list.
        final Node[] roots = manager.findRootNodes(repository).getChildren().getNodes(true);
        final Node[] nameSpaces = roots[0].getChildren().getNodes(true);
        assertEquals(NS, nameSpaces[0].getDisplayName());
        // The property partOf is a type too, so it is listed with Person and Place under its
        // namespace.
        assertEquals(List.of("Person", "Place", "part of"), childNames(nameSpaces[0]));
        final Node placeNode = nameSpaces[0].getChildren().getNodes(true)[1];
        assertEquals(List.of("Italy", "Rome"), childNames(placeNode));
        // Italy's only child is Rome, its part.
        assertEquals(List.of("Rome"), childNames(placeNode.getChildren().getNodes(true)[0]));
        // The second root lists one node for each type in the repository.
        assertEquals(repository.getAllTypes().size(), roots[1].getChildren().getNodes(true).length);

        final Entity lazio = place.findOrCreateEntity(new Id(NS + "lazio"), "Lazio");
        // Adds a second namespace and a second partOf relation, from rome to lazio.
        OpenRDFFixture.unmarshal(repository, "<x> a <http://b.example/ns#A> . <y> a <http://b.example/ns#B> . <rome> <partOf> <lazio> .", "text/n3");
        // The same root node, fetched before the change, now shows 2 namespaces, so the children
        // follow the repository.
        assertEquals(2, roots[0].getChildren().getNodes(true).length);
        // Rome now appears under lazio as well as italy, since each entity node shown in the tree
        // is a copy of its delegate.
        assertEquals(List.of("Rome"), childNames(delegate(lazio))); // a second parent

        // A container node built now includes lazio, so the list becomes Italy, Lazio, Rome.
        assertEquals(List.of("Italy", "Lazio", "Rome"), childNames(manager.createEntityContainerNode(place)));
        assertNotNull(manager.findIcon(place));
        assertEquals("Rome", manager.findDisplayName(rome));
        // rome's relation gets its node delegate through the relation capability, which builds a
        // RelationNode.
        assertTrue(delegate(rome.findRelations().iterator().next()) instanceof RelationNode);
      }

    @Test
    public void theDropAreaCollectsDroppedEntities()
      throws Exception
      {
        final EntityDropArea dropArea = new EntityDropArea();
        final Node container = dropArea.getExplorerManager().getRootContext();
        // Remove-all is disabled while the area is empty.
        assertFalse(dropArea.getRemoveAllNodesAction().isEnabled());
        // Plain text is not an entity, so it gets no drop type.
        assertNull(container.getDropType(new StringSelection("text"), 0, -1));
        container.getChildren().getNodes(); // as the view does when it shows the area

        for (final Entity entity : List.of(italy, rome))
          {
            // Pastes a copy of each entity's node, as a clipboard drop would.
            container.getDropType(delegate(entity).clipboardCopy(), 0, -1).paste();
          }

        // Entities are kept in drop order.
        assertEquals(List.of(italy, rome), dropArea.getEntities());
        assertTrue(dropArea.getRemoveAllNodesAction().isEnabled());
        // Nothing is selected yet, so remove-selected is disabled.
        assertFalse(dropArea.getRemoveSelectedNodesAction().isEnabled());
        dropArea.getExplorerManager().setSelectedNodes(new Node[] { container.getChildren().getNodes()[0] });
        EventQueue.invokeAndWait(() -> { }); // the explorer manager notifies its listeners in the event thread
        assertTrue(dropArea.getRemoveSelectedNodesAction().isEnabled());
        dropArea.getRemoveSelectedNodesAction().actionPerformed(null);
        // Removing the selected first node leaves only rome.
        assertEquals(List.of(rome), dropArea.getEntities());
        dropArea.getRemoveAllNodesAction().actionPerformed(null);
        assertTrue(dropArea.getEntities().isEmpty());
        assertFalse(dropArea.getRemoveAllNodesAction().isEnabled());
      }

    @Test
    public void filesAreTaggedWithEntities()
      throws Exception
      {
        // A memory file system keeps the test files off the disk.
        final FileObject folder = FileUtil.createMemoryFileSystem().getRoot();
        final Node fileNode = DataObject.find(folder.createData("map.png")).getNodeDelegate();
        // A drag onto rome and a cut onto italy both tag map.png.
        delegate(rome).getDropType(fileNode.drag(), 0, -1).paste();
        delegate(italy).getDropType(fileNode.clipboardCut(), 0, -1).paste();
        final DataObjectPasteType.Action action =
                (DataObjectPasteType.Action)delegate(italy).clipboardCopy().getTransferData(DataObjectPasteType.ACTION_FLAVOR);
        // The action from italy's copied node tags notes.txt with italy directly, without a drop.
        action.paste(DataObject.find(folder.createData("notes.txt")));

        // findOrCreateType returns the Document type that the tagging created.
        final Type document = repository.findOrCreateType(new Id("http://xmlns.com/foaf/0.1/Document"), "Document");
        // map.png sorts first among the Document entities.
        final Entity map = document.getAllEntities().first();
        assertEquals("map.png", map.getDisplayName());
        final Set<Relationable> subjects = new HashSet<>();

        for (final Relation tag : map.findRelations())
          {
            assertEquals("http://purl.org/dc/elements/1.1/subject", tag.getDisplayName());
            // Each tag is a dc subject relation whose object is the entity it was dropped on.
            subjects.add(tag.getObject());
          }

        assertEquals(Set.of(rome, italy), subjects);
        // notes.txt, the last Document, is tagged with italy only.
        assertSame(italy, document.getAllEntities().last().findRelations().iterator().next().getObject());
        // An entity node dropped onto another entity node offers no paste types.
        assertEquals(0, delegate(rome).getPasteTypes(delegate(italy).clipboardCopy()).length);
      }

    /**
     * Gets the object's node delegate from the factory in its lookup.
     */
    private static Node delegate (final Lookupable object)
      {
        return object.getLookup().lookup(NodeDelegateFactory.class).findOrCreateNodeDelegate();
      }

    /**
     * Waits for lazily created children and returns their display names in order.
     */
    private static List<String> childNames (final Node node)
      {
        return Stream.of(node.getChildren().getNodes(true)).map(Node::getDisplayName).collect(Collectors.toList());
      }
  }
