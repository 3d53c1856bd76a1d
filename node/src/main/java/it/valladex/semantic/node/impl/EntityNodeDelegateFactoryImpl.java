/*
 * Builds the EntityNode that stands for the entity this factory was created with.
 */
package it.valladex.semantic.node.impl;

import it.valladex.openide.nodemanager.NodeDelegateFactorySupport;
import it.valladex.semantic.other.Entity;

import javax.annotation.Nonnull;

import org.openide.nodes.Node;

/***********************************************************************************************************************
 *
 * A factory of {@link Node}s for an {@link Entity}.
 *
 **********************************************************************************************************************/
public class EntityNodeDelegateFactoryImpl extends NodeDelegateFactorySupport<Entity>
  {
    public EntityNodeDelegateFactoryImpl (final @Nonnull Entity entity)
      {
        super(entity);
      }

    @Nonnull
    protected Node createNodeDelegate()
      {
        // Uses the package-private EntityNode constructor, reachable because both classes share a
        // package; EntityNode's child factory clones this delegate when placing it as a child.
        return new EntityNode(getOwner());
      }
  }
