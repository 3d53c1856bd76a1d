package it.valladex.semantic.other;

import it.valladex.util.Id;

import java.util.Collection;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * A resource of the semantic model, belonging to a {@link Type}.
 *
 **********************************************************************************************************************/
public interface Entity extends Relationable, Lookupable, Comparable<Entity>
  {
    @Nonnull
    public Id getId();

    @Nonnull
    public Type getType();

    /**
     * May fall back to the id string: the test reads an unlabelled entity's name as its URI.
     */
    @Nonnull
    public String getDisplayName();

    /**
     * Expected to equal getId().stringValue(), as in OpenRDFResource.
     */
    @Nonnull
    public String stringValue();

    @Nonnull
    public Repository getRepository();

    /*******************************************************************************************************************
     *
     * Returns the value of the property of the given {@link Type}, or {@code null} if it has not been set.
     *
     ******************************************************************************************************************/
    @CheckForNull
    public Object getProperty (@Nonnull Type type);

    /*******************************************************************************************************************
     *
     * Sets the value of the property of the given {@link Type}, replacing the previous one.
     *
     ******************************************************************************************************************/
    public void setProperty (@Nonnull Type type, @Nonnull Object value);

    /**
     * The test reads a literal loaded for an entity back through its first Property.
     */
    @Nonnull
    public Collection<Property<?>> getProperties();
  }
