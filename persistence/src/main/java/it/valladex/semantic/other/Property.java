package it.valladex.semantic.other;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * A property of an {@link Entity}: a value of a given {@link Type}.
 *
 **********************************************************************************************************************/
public interface Property<T>
  {
    @Nonnull
    public Type getType();

    @Nonnull
    public String getDisplayName();

    /**
     * The test reads a literal property of an unmarshalled entity back as its plain string.
     */
    @Nonnull
    public T get();
  }
