package it.valladex.netbeans.visual;

import java.util.Collection;

import javax.annotation.Nonnull;

import org.netbeans.api.visual.model.ObjectScene;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.openide.nodes.Node;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the edge widget factory of the outside it.valladex visual library: found in the lookup of an
 * edge {@link Node} of a {@link NodeScene}, it creates the connections which draw the edge; the first one represents
 * it.
 *
 **********************************************************************************************************************/
public interface EdgeWidgetFactory
  {
    @Nonnull
    public Collection<? extends ConnectionWidget> createConnectionWidget (@Nonnull ObjectScene scene, @Nonnull Node node);
  }
