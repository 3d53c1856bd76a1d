/*
 * Loads a small FOAF graph, then on the event thread builds a scene through
 * VisualSemanticControllerImpl with custom factories for one entity type and one relation. It
 * checks the node and edge counts, alice's labels and the arrows. It then triggers the tree layout
 * action, waits for the animation off the event thread, and on the event thread checks the
 * widgets' vertical order and that clean empties the scene. The scene and controller live in
 * fields so both event-thread blocks share them.
 */
package it.valladex.semantic.graph.impl;

import it.valladex.netbeans.visual.NodeScene;
import it.valladex.semantic.graph.VisualSemanticController.EntityWidgetFactory;
import it.valladex.semantic.graph.VisualSemanticController.RelationWidgetFactory;
import it.valladex.semantic.openrdf.OpenRDFRepository;
import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Type;
import it.valladex.semantic.test.OpenRDFFixture;
import it.valladex.util.Id;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.junit.Test;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;
import org.openide.nodes.Node;

import static org.junit.Assert.*;

public class VisualSemanticControllerImplTest
  {
    private static final String NS = "http://www.example.com/";

    private NodeScene scene;

    private VisualSemanticControllerImpl controller;

    @Test
    public void entitiesAndRelationsAreDrawn()
      throws Exception
      {
        final OpenRDFRepository repository = OpenRDFFixture.createRepository();
        // alice and bob are persons and rome is a City. The name is a literal, while knows and
        // livesIn point to other entities. Relative names resolve under NS, as the asserted labels
        // show.
        OpenRDFFixture.unmarshal(repository, "@prefix foaf: <http://xmlns.com/foaf/0.1/> . <alice> a foaf:Person ; foaf:name \"Alice\" ;"
                + " foaf:knows <bob> ; <livesIn> <rome> . <bob> a foaf:Person . <rome> a <City> .", "text/n3");
        // getAllTypes is sorted, and the test relies on foaf:Person sorting last among the types.
        final Type person = repository.getAllTypes().last(); // foaf:Person
        // alice sorts before bob, so first() is alice.
        final Entity alice = person.getAllEntities().first();

        EventQueue.invokeAndWait(() -> // widgets are changed in the event thread only
          {
            scene = new NodeScene();
            controller = new VisualSemanticControllerImpl(scene);
            // Entities of type City get a plain label reading "city" instead of the default
            // widget.
            controller.registerWidgetFactory(repository.findOrCreateType(new Id(NS + "City"), "City"),
                                             (EntityWidgetFactory)(s, node) -> new LabelWidget(s, "city"));
            // livesIn relations are drawn as a connection with no label widget.
            controller.registerWidgetFactory(repository.findOrCreateType(new Id(NS + "livesIn"), "lives in"),
                                             (RelationWidgetFactory)(s, node) -> new ConnectionWidget(s));
            // Adding the same entities twice checks that nothing is duplicated.
            controller.addEntities(person.getAllEntities());
            controller.addEntities(person.getAllEntities());
            // The scene has 3 nodes: alice and bob, plus rome, which is reached through livesIn.
            // It has 2 edges, knows and livesIn; foaf:name is a literal, so it becomes a row, not
            // an edge.
            assertEquals(3, scene.getNodes().size());
            assertEquals(2, scene.getEdges().size());

            final Widget aliceWidget = scene.findWidget(controller.findNode(alice));
            // Labels are collected in pre-order, in child order, so their indexes follow the
            // widget structure.
            final List<LabelWidget> labels = labels(aliceWidget, new ArrayList<>());
            assertEquals(Font.BOLD, labels.get(0).getFont().getStyle());
            assertEquals(Font.ITALIC, labels.get(1).getFont().getStyle());
            assertEquals("foaf:Person", labels.get(1).getLabel());
            final Set<String> rows = new HashSet<>();
            // Property rows are compared as a set, so their order is not checked. The foaf prefix
            // is kept, while NS names appear as full IRIs.
            labels.subList(2, labels.size()).forEach(label -> rows.add(label.getLabel()));
            assertEquals(Set.of("foaf:name = Alice", "foaf:knows = " + NS + "bob", NS + "livesIn = " + NS + "rome"), rows);

            final Set<String> arrows = new HashSet<>();

            for (final Node edge : scene.getEdges())
              {
                final ConnectionWidget connection = (ConnectionWidget)scene.findWidget(edge);
                // Both edges start from alice, because every relation in the data has alice as its
                // subject.
                assertSame(aliceWidget, connection.getSourceAnchor().getRelatedWidget());
                // text gives "" for a widget without labels, so the bare livesIn connection and
                // its "city" target give " -> city".
                arrows.add(text(connection) + " -> " + text(connection.getTargetAnchor().getRelatedWidget()));
              }

            // the registered factories draw livesIn as a bare connection and the City entity as "city"
            assertEquals(Set.of("foaf:knows -> " + NS + "bob", " -> city"), arrows);

            // The tree layout action is expected to be the last one on the node's menu.
            final Action[] actions = controller.findNode(alice).getActions(true);
            assertEquals("Apply tree layout", actions[actions.length - 1].getValue(Action.NAME));
            actions[actions.length - 1].actionPerformed(null);
            // Validating with a graphics context gives the widgets their bounds, which the
            // scheduled layout needs.
            scene.validate(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics()); // as a view does
          });

        // The sleep runs on the test thread, so the event thread is free to play the layout
        // animation.
        Thread.sleep(2000); // the layout moves the widgets to their places in an animation
        EventQueue.invokeAndWait(() ->
          {
            // A smaller y means higher on the screen. The tree layout started at alice places it
            // above bob, which is the last Person entity.
            assertTrue(scene.findWidget(controller.findNode(alice)).getPreferredLocation().y
                       < scene.findWidget(controller.findNode(person.getAllEntities().last())).getPreferredLocation().y);
            controller.clean();
            assertTrue(scene.getNodes().isEmpty() && scene.getEdges().isEmpty());
          });
      }

    /**
     * Returns the first label found in pre-order, or "" if the widget and its children have no
     * label.
     */
    private static String text (final Widget widget)
      {
        return labels(widget, new ArrayList<>()).stream().map(LabelWidget::getLabel).findFirst().orElse("");
      }

    /**
     * Walks the widget tree depth-first and adds every LabelWidget to the given list, which is
     * returned so calls can be chained.
     */
    private static List<LabelWidget> labels (final Widget widget, final List<LabelWidget> labels)
      {
        if (widget instanceof LabelWidget)
          {
            labels.add((LabelWidget)widget);
          }

        for (final Widget child : widget.getChildren())
          {
            labels(child, labels);
          }

        return labels;
      }
  }
