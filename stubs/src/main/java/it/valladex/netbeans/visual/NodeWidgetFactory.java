package it.valladex.netbeans.visual;

import java.util.Collection;

import javax.annotation.Nonnull;

import org.netbeans.api.visual.model.ObjectScene;
import org.netbeans.api.visual.widget.Widget;
import org.openide.nodes.Node;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the node widget factory of the outside it.valladex visual library: found in the lookup of a
 * {@link Node} of a {@link NodeScene}, it creates the widgets which draw the node; the first one represents it.
 *
 **********************************************************************************************************************/
public interface NodeWidgetFactory
  {
    @Nonnull
    public Collection<? extends Widget> createWidgets (@Nonnull ObjectScene scene, @Nonnull Node node);
  }
