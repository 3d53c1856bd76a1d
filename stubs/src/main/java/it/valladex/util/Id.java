package it.valladex.util;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the identifier of the outside it.valladex utility library: an immutable string, equal and
 * hashed by that string.
 *
 **********************************************************************************************************************/
public class Id
  {
    @Nonnull
    private final String value;

    public Id (final @Nonnull String value)
      {
        this.value = value;
      }

    @Nonnull
    public String stringValue()
      {
        return value;
      }

    @Override
    public boolean equals (final Object object)
      {
        return (object instanceof Id) && value.equals(((Id)object).value);
      }

    @Override
    public int hashCode()
      {
        return value.hashCode();
      }
  }
