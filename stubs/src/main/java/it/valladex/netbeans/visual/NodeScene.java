package it.valladex.netbeans.visual;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.Nonnull;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.anchor.AnchorFactory;
import org.netbeans.api.visual.graph.GraphScene;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;
import org.openide.nodes.Node;
import org.openide.util.Utilities;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the node scene of the outside it.valladex visual library: a graph of {@link Node}s, whose
 * widgets come from the {@link NodeWidgetFactory} and {@link EdgeWidgetFactory} in each node's lookup. Edges are
 * anchored to the rectangles of their ends, and each node widget has a popup menu of the node's actions.
 *
 **********************************************************************************************************************/
public class NodeScene extends GraphScene<Node, Node>
  {
    private final LayerWidget mainLayer = new LayerWidget(this);

    private final LayerWidget connectionLayer = new LayerWidget(this);

    public NodeScene()
      {
        addChild(mainLayer);
        addChild(connectionLayer);
      }

    /*******************************************************************************************************************
     *
     * Removes every node and edge.
     *
     ******************************************************************************************************************/
    public void removeAllNodes()
      {
        for (final Node edge : new ArrayList<Node>(getEdges()))
          {
            removeEdge(edge);
          }

        for (final Node node : new ArrayList<Node>(getNodes()))
          {
            removeNode(node);
          }
      }

    @Override
    @Nonnull
    protected Widget attachNodeWidget (final @Nonnull Node node)
      {
        final Collection<? extends Widget> widgets = node.getLookup().lookup(NodeWidgetFactory.class).createWidgets(this, node);
        final Widget widget = widgets.iterator().next();
        widget.getActions().addAction(ActionFactory.createPopupMenuAction(
                (popupWidget, location) -> Utilities.actionsToPopup(node.getActions(true), node.getLookup())));

        for (final Widget child : widgets)
          {
            mainLayer.addChild(child);
          }

        return widget;
      }

    @Override
    @Nonnull
    protected Widget attachEdgeWidget (final @Nonnull Node edge)
      {
        final Collection<? extends ConnectionWidget> widgets =
                edge.getLookup().lookup(EdgeWidgetFactory.class).createConnectionWidget(this, edge);

        for (final Widget child : widgets)
          {
            connectionLayer.addChild(child);
          }

        return widgets.iterator().next();
      }

    @Override
    protected void attachEdgeSourceAnchor (final @Nonnull Node edge, final Node oldSourceNode, final Node sourceNode)
      {
        ((ConnectionWidget)findWidget(edge)).setSourceAnchor(AnchorFactory.createRectangularAnchor(findWidget(sourceNode)));
      }

    @Override
    protected void attachEdgeTargetAnchor (final @Nonnull Node edge, final Node oldTargetNode, final Node targetNode)
      {
        ((ConnectionWidget)findWidget(edge)).setTargetAnchor(AnchorFactory.createRectangularAnchor(findWidget(targetNode)));
      }
  }
