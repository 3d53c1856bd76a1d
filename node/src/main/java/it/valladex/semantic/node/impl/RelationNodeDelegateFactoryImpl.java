/*
 * Builds the node delegate for a relation as a RelationNode around the owner that was passed to
 * the constructor.
 */
package it.valladex.semantic.node.impl;

import it.valladex.openide.nodemanager.NodeDelegateFactorySupport;
import it.valladex.semantic.other.Relation;

import javax.annotation.Nonnull;

import org.openide.nodes.Node;

/***********************************************************************************************************************
 *
 * A factory of {@link Node}s for a {@link Relation}.
 *
 **********************************************************************************************************************/
public class RelationNodeDelegateFactoryImpl extends NodeDelegateFactorySupport<Relation>
  {
    public RelationNodeDelegateFactoryImpl (final @Nonnull Relation relation)
      {
        super(relation);
      }

    @Override
    @Nonnull
    protected Node createNodeDelegate()
      {
        return new RelationNode(getOwner());
      }
  }
