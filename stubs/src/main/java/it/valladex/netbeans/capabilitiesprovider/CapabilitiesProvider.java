package it.valladex.netbeans.capabilitiesprovider;

import java.util.Collection;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the capabilities provider of the outside it.valladex NetBeans library: a service, registered
 * in the default Lookup, which creates the capabilities (objects to put in a lookup) of the objects of a given class.
 *
 **********************************************************************************************************************/
public interface CapabilitiesProvider<T>
  {
    /**
     * The class of the objects this provider creates capabilities for.
     */
    @Nonnull
    public Class<T> getManagedClass();

    @Nonnull
    public Collection<? extends Object> createCapabilities (@Nonnull T owner);
  }
