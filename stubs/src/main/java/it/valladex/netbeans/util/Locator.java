package it.valladex.netbeans.util;

import javax.annotation.Nonnull;

import org.openide.util.Lookup;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the service locator of the outside it.valladex NetBeans library: finds a service registered
 * in the default {@link Lookup}.
 *
 **********************************************************************************************************************/
public final class Locator
  {
    private Locator() { /* Private constructor - do not use. */ }

    @Nonnull
    public static <T> T find (final @Nonnull Class<T> serviceClass)
      {
        final T service = Lookup.getDefault().lookup(serviceClass);

        if (service == null)
          {
            throw new RuntimeException("Cannot lookup " + serviceClass.getName());
          }

        return service;
      }
  }
