package it.valladex.semantic.other;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * A relation of a given {@link Type} from a subject to an object.
 *
 **********************************************************************************************************************/
public interface Relation extends Lookupable
  {
    @Nonnull
    public Relationable getSubject();

    @Nonnull
    public Relationable getObject();

    @Nonnull
    public Type getType();

    /**
     * The test expects the type's id here, not the display name given when the type was created.
     */
    @Nonnull
    public String getDisplayName();
  }
