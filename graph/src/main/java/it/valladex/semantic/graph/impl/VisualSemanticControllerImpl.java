/*
 * Turns entities and their relations into nodes and edges of a NodeScene. addEntities asks
 * findNode for one cached wrapper node per entity or relation, adds missing nodes, and links each
 * not-yet-drawn outgoing relation from its subject to its object. Each wrapper carries the scene
 * and one of two widget factories in its lookup. When a widget is built, those factories consult
 * the per-type maps filled by registerWidgetFactory and fall back to default drawing.
 */
package it.valladex.semantic.graph.impl;

import it.valladex.netbeans.visual.EdgeWidgetFactory;
import it.valladex.netbeans.visual.NodeScene;
import it.valladex.netbeans.visual.NodeWidgetFactory;
import it.valladex.openide.nodemanager.NodeDelegateFactory;
import it.valladex.semantic.graph.VisualSemanticController;
import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Lookupable;
import it.valladex.semantic.other.Relation;
import it.valladex.semantic.other.Type;
import it.valladex.util.logging.Logger;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.anchor.AnchorShape;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.model.ObjectScene;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;
import org.openide.nodes.Node;
import org.openide.util.Parameters;

public class VisualSemanticControllerImpl implements VisualSemanticController
  {
    private static final String CLASS = VisualSemanticControllerImpl.class.getName();

    private static final Logger logger = Logger.getLogger(CLASS);

    @Nonnull
    private final NodeScene scene;

    /**
     * Both maps are read each time a widget is built, so a factory registered later affects only
     * widgets built afterwards.
     */
    private final Map<Type, EntityWidgetFactory> entityWidgetFactoryMapByType = new HashMap<Type, EntityWidgetFactory>();

    private final Map<Type, RelationWidgetFactory> relationWidgetFactoryMapByType = new HashMap<Type, RelationWidgetFactory>();

    private final NamespaceManager namespaceManager = new NamespaceManager();

    public VisualSemanticControllerImpl (final @Nonnull NodeScene scene)
      {
        Parameters.notNull("scene", scene);
        this.scene = scene;
      }

    /**
     * Registering again for the same type replaces the earlier factory.
     */
    public void registerWidgetFactory (final @Nonnull Type type, final @Nonnull EntityWidgetFactory widgetFactory)
      {
        logger.fine("registerWidgetFactory(%s, %s)", type, widgetFactory);
        Parameters.notNull("type", type);
        Parameters.notNull("widgetFactory", widgetFactory);
        entityWidgetFactoryMapByType.put(type, widgetFactory);
      }

    public void registerWidgetFactory (final @Nonnull Type type, final @Nonnull RelationWidgetFactory widgetFactory)
      {
        logger.fine("registerWidgetFactory(%s, %s)", type, widgetFactory);
        Parameters.notNull("type", type);
        Parameters.notNull("widgetFactory", widgetFactory);
        relationWidgetFactoryMapByType.put(type, widgetFactory);
      }

    @Override
    public void addEntities (final @Nonnull Set<Entity> entities)
      {
        logger.fine("addEntities(%d entities)", entities.size());
        Parameters.notNull("entities", entities);

        for (final Entity entity : entities)
          {
            logger.finer(">>>> creating widget for Entity: %s", entity);

            // findNode returns the same Node for the same entity on every call, and the isNode
            // check relies on that to avoid adding the node twice.
            final Node entityNode = findNode(entity);

            if (!scene.isNode(entityNode))
              {
                scene.addNode(entityNode);
              }

            for (final Relation relation : entity.findRelations())
              {
                // The identity comparison means a relation is drawn only from its own subject and
                // never again from its object. The isEdge check skips relations an earlier call
                // has already drawn.
                if ((relation.getSubject() == entity) && !scene.isEdge(findNode(relation))) // only outgoing relations not yet drawn are drawn from here
                  {
                    final Node relationNode = findNode(relation);
                    final Node subjectNode  = findNode(relation.getSubject());
                    final Node objectNode   = findNode(relation.getObject());

                    // The object entity may be missing from the given set; it is still added so
                    // the edge has both ends in the scene.
                    if (!scene.isNode(subjectNode)) scene.addNode(subjectNode);
                    if (!scene.isNode(objectNode))  scene.addNode(objectNode);

                    // The edge is put into the scene first, and only then are its source and
                    // target set.
                    scene.addEdge(relationNode);
                    scene.setEdgeSource(relationNode, subjectNode);
                    scene.setEdgeTarget(relationNode, objectNode);
                  }
              }
          }

        // The scene is validated once, after all additions, so the new widgets are laid out
        // together.
        scene.validate();
      }

    @Override
    public void clean()
      {
        // Only the scene is emptied; the node cache keeps its entries, so entities added again
        // reuse their earlier nodes.
        scene.removeAllNodes();
      }

    /**
     * Maps each entity or relation to its wrapper node, matched by the object's equals and
     * hashCode. Reusing the wrapper keeps the scene's node and edge checks consistent across
     * calls.
     */
    final Map<Object, Node> nodeFlyweightMap = new HashMap<Object, Node>();

    @Nonnull
    public Node findNode (@Nonnull final Object object)
      {
        Node node = nodeFlyweightMap.get(object);

        if (node == null)
          {
            // The object must be Lookupable and offer a NodeDelegateFactory; otherwise the cast
            // fails or the delegate call throws.
            final NodeDelegateFactory nodeFactory = ((Lookupable)object).getLookup().lookup(NodeDelegateFactory.class);

            assert (nodeFactory != null) : "No NodeFactory for " + object;

            // Entities get the node widget factory and every other object gets the edge factory.
            // The chosen factory goes into the wrapper's lookup next to the scene.
            final Object factory = (object instanceof Entity)
                ? nodeWidgetFactory
                : edgeWidgetFactory;

            node = new ViewerFilterNode(nodeFactory.findOrCreateNodeDelegate(), scene, factory);
            nodeFlyweightMap.put(object, node);
          }

        assert (node != null);
        return node;
      }

    final NodeWidgetFactory nodeWidgetFactory = new NodeWidgetFactory()
      {
        public Collection<? extends Widget> createWidgets (final @Nonnull ObjectScene scene, final @Nonnull Node node)
          {
            // A factory registered for the entity's type wins; otherwise the default entity box is
            // drawn. The move action is added in both cases, so every entity widget can be
            // dragged.
            final EntityWidgetFactory factory = entityWidgetFactoryMapByType.get(node.getLookup().lookup(Entity.class).getType());
            final Widget widget = (factory != null) ? factory.createWidget(scene, node) : new DefaultEntityWidget(scene, node);
            widget.getActions().addAction(ActionFactory.createMoveAction());
            return Collections.singletonList(widget);
          }
      };

    final EdgeWidgetFactory edgeWidgetFactory = new EdgeWidgetFactory()
      {
        public Collection<? extends ConnectionWidget> createConnectionWidget (final @Nonnull ObjectScene scene, final @Nonnull Node relation)
          {
            // A registered relation factory's widget is returned as it is, without the default
            // arrow or label.
            final RelationWidgetFactory factory = relationWidgetFactoryMapByType.get(relation.getLookup().lookup(Relation.class).getType());

            if (factory != null)
              {
                return Collections.singletonList(factory.createWidget(scene, relation));
              }

            final ConnectionWidget widget = new ConnectionWidget(scene);
            widget.setTargetAnchorShape(AnchorShape.TRIANGLE_FILLED);
            final LabelWidget connectionLabel = new LabelWidget(scene, namespaceManager.resolveURI(relation.getDisplayName()));
            connectionLabel.setOpaque(true);
            widget.addChild(connectionLabel);
            // The label is centred halfway along the line at 0.5, and it is opaque so the line
            // does not show through the text.
            widget.setConstraint(connectionLabel, LayoutFactory.ConnectionWidgetLayoutAlignment.CENTER, 0.5f);
            return Collections.singletonList(widget);
          }
      };
  }
