package it.valladex.semantic.openrdf;

import it.valladex.util.Id;

import javax.annotation.Nonnull;

import org.openrdf.model.Resource;

/***********************************************************************************************************************
 *
 * The common part of the objects which are views on a resource of an {@link OpenRDFRepository}: the resource and its
 * id, by which they are hashed and ordered.
 *
 **********************************************************************************************************************/
abstract class OpenRDFResource
  {
    @Nonnull
    protected final Resource resource;

    @Nonnull
    protected final Id id;

    OpenRDFResource (final @Nonnull Resource resource)
      {
        this.resource = resource;
        // The id is the resource's string value, so two views on the same resource hash, compare
        // and equal alike.
        this.id = new Id(resource.stringValue());
      }

    @Nonnull
    public Id getId()
      {
        return id;
      }

    @Nonnull
    public String stringValue()
      {
        return id.stringValue();
      }

    @Override
    public int hashCode()
      {
        // Hashing by id alone matches subclasses' equals, which compare only ids.
        return id.hashCode();
      }

    /**
     * Compares the ids, giving exactly -1, 0 or +1.
     */
    protected int compareIds (final @Nonnull Id otherId)
      {
        // String.compareTo gives a distance, such as -2 for "a" against "c"; signum narrows it to
        // -1.
        return Integer.signum(id.stringValue().compareTo(otherId.stringValue()));
      }
  }
