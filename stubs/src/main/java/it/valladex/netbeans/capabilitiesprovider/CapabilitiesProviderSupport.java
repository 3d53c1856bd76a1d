package it.valladex.netbeans.capabilitiesprovider;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the base class of the capabilities providers of the outside it.valladex NetBeans library.
 *
 **********************************************************************************************************************/
public abstract class CapabilitiesProviderSupport<T> implements CapabilitiesProvider<T>
  {
    @Nonnull
    private final Class<T> managedClass;

    protected CapabilitiesProviderSupport (final @Nonnull Class<T> managedClass)
      {
        this.managedClass = managedClass;
      }

    @Override
    @Nonnull
    public Class<T> getManagedClass()
      {
        return managedClass;
      }
  }
