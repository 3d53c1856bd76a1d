/*
 * Registers, for each Relation, a capability list with one entry: a
 * RelationNodeDelegateFactoryImpl bound to that relation. This is how a relation's lookup gets the
 * factory that builds its RelationNode.
 */
package it.valladex.semantic.node.impl;

import it.valladex.netbeans.capabilitiesprovider.CapabilitiesProviderSupport;
import it.valladex.semantic.other.Relation;

import java.util.Collection;
import java.util.Collections;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * The capability provider for {@link Relation}s.
 *
 **********************************************************************************************************************/
public class RelationNodeCapabilitiesProvider extends CapabilitiesProviderSupport<Relation>
  {
    public RelationNodeCapabilitiesProvider()
      {
        super(Relation.class);
      }

    @Override
    @Nonnull
    public Collection<? extends Object> createCapabilities (final @Nonnull Relation relation)
      {
        // A new factory is created for each call, bound to the relation given.
        return Collections.singletonList(new RelationNodeDelegateFactoryImpl(relation));
      }
  }
