/*
 * Supplies, for each Entity, a single capability: an EntityNodeDelegateFactoryImpl bound to that
 * entity, which builds its EntityNode.
 */
package it.valladex.semantic.node.impl;

import it.valladex.netbeans.capabilitiesprovider.CapabilitiesProviderSupport;
import it.valladex.semantic.other.Entity;

import java.util.Collection;
import java.util.Collections;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * The capability provider for {@link Entity}s.
 * 
 **********************************************************************************************************************/
public class EntityNodeCapabilitiesProvider extends CapabilitiesProviderSupport<Entity>
  {
    public EntityNodeCapabilitiesProvider()
      {
        super(Entity.class);
      }

    @Override
    @Nonnull
    public Collection<? extends Object> createCapabilities (final @Nonnull Entity entity)
      {
        // A fresh factory is created on each call and returned in an immutable single-element
        // list.
        return Collections.singletonList(new EntityNodeDelegateFactoryImpl(entity));
      }
  }
