/*
 * Defines the contract for showing semantic entities and the relations between them as a graph. It
 * also defines two pluggable factories: one builds the widget for a single entity node, and the
 * other builds the connection for a single relation node. An implementation can use these in place
 * of its own default drawing.
 */
package it.valladex.semantic.graph;

import it.valladex.semantic.other.Entity;

import java.util.Set;

import javax.annotation.Nonnull;

import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.openide.nodes.Node;

/***********************************************************************************************************************
 *
 * A visualizer for the semantic model. Draws {@link Entity} and {@link Relation} with a graph layout.
 *
 * @stereotype Controller
 *
 **********************************************************************************************************************/
public interface VisualSemanticController
  {
    public void addEntities  (@Nonnull Set<Entity> entities);

    public void clean();

    public static interface EntityWidgetFactory
      {
        public Widget createWidget (@Nonnull Scene scene, @Nonnull Node node);
      }

    public static interface RelationWidgetFactory
      {
        public ConnectionWidget createWidget (@Nonnull Scene scene, @Nonnull Node node);
      }
  }
