package it.valladex.semantic.node.impl;

import javax.annotation.Nonnull;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;

/***********************************************************************************************************************
 *
 * The base {@link Node} of the semantic hierarchy; the object it represents, if any, is in its lookup.
 *
 **********************************************************************************************************************/
public class SemanticNode extends AbstractNode
  {
    /**
     * No object goes into the lookup; the root from findRootNodes is built this way.
     */
    public SemanticNode (final @Nonnull Children children)
      {
        super(children);
      }

    /**
     * The lookup holds exactly the given object, so it can be found through the node.
     */
    public SemanticNode (final @Nonnull Children children, final @Nonnull Object object)
      {
        super(children, Lookups.singleton(object));
      }

    /**
     * A leaf representing the given object.
     */
    public SemanticNode (final @Nonnull Object object)
      {
        this(Children.LEAF, object);
      }
  }
