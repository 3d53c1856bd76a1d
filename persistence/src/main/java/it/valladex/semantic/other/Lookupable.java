package it.valladex.semantic.other;

import javax.annotation.Nonnull;

import org.openide.util.Lookup;

/***********************************************************************************************************************
 *
 * An object which exposes its capabilities through a {@link Lookup}.
 *
 **********************************************************************************************************************/
public interface Lookupable
  {
    /**
     * Capabilities are found by querying this Lookup for a class, not from the object's own type.
     */
    @Nonnull
    public Lookup getLookup();
  }
