package it.valladex.openide.nodemanager;

import javax.annotation.Nonnull;

import org.openide.nodes.Node;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the node delegate factory of the outside it.valladex OpenIDE library: a capability which gives
 * the {@link Node} representing its owner.
 *
 **********************************************************************************************************************/
public interface NodeDelegateFactory
  {
    @Nonnull
    public Node findOrCreateNodeDelegate();
  }
