/*
 * Stands for one class resource and hands out the entities stated to be of it. Entities are cached
 * per id in this type, so repeated lookups through the same type give the same object, while
 * labels and member lists are queried from the store on every call.
 */
package it.valladex.semantic.openrdf;

import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Type;
import it.valladex.util.Id;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.annotation.Nonnull;

import org.openrdf.model.Resource;
import org.openrdf.model.Statement;
import org.openrdf.model.vocabulary.RDF;

/***********************************************************************************************************************
 *
 * A {@link Type} of an {@link OpenRDFRepository}: a resource which is the object of rdf:type.
 *
 **********************************************************************************************************************/
public class OpenRDFType extends OpenRDFResource implements Type
  {
    @Nonnull
    private final OpenRDFRepository repository;

    /**
     * Filled only by findEntity, under the lock of this type; entries are never removed.
     */
    private final Map<Id, OpenRDFEntity> entityMap = new HashMap<Id, OpenRDFEntity>();

    OpenRDFType (final @Nonnull OpenRDFRepository repository, final @Nonnull Resource resource)
      {
        super(resource);
        this.repository = repository;
      }

    @Override
    @Nonnull
    public String getDisplayName()
      {
        return repository.findDisplayName(resource);
      }

    @Override
    @Nonnull
    public Entity findOrCreateEntity (final @Nonnull Id id, final @Nonnull String displayName)
      {
        // States that the id is of this type with the given label, then returns the entity cached
        // here; an entity with several types may so have one object per type, all equal by id.
        return findEntity(repository.create(id, resource, displayName));
      }

    @Override
    @Nonnull
    public SortedSet<Entity> getAllEntities()
      {
        final SortedSet<Entity> entities = new TreeSet<Entity>();

        // Each subject stated to be of this type; the TreeSet orders them by id and drops repeats.
        for (final Statement statement : repository.findStatements(null, RDF.TYPE, resource))
          {
            entities.add(findEntity(statement.getSubject()));
          }

        return entities;
      }

    @Override
    public int compareTo (final @Nonnull Type other)
      {
        return compareIds(other.getId());
      }

    @Override
    public boolean equals (final Object object)
      {
        // Any Type with the same id is equal, so the repository's untyped type equals the type
        // found for rdfs:Resource.
        return (object instanceof Type) && id.equals(((Type)object).getId());
      }

    @Override
    @Nonnull
    public String toString()
      {
        // getDisplayName runs a store query.
        return "OpenRDFType[" + id.stringValue() + " (" + getDisplayName() + ")]";
      }

    @Nonnull
    OpenRDFRepository getRepository()
      {
        return repository;
      }

    /*******************************************************************************************************************
     *
     * Returns the only {@link OpenRDFEntity} of this type for the given resource.
     *
     ******************************************************************************************************************/
    @Nonnull
    synchronized OpenRDFEntity findEntity (final @Nonnull Resource entityResource)
      {
        return entityMap.computeIfAbsent(new Id(entityResource.stringValue()), id -> new OpenRDFEntity(this, entityResource));
      }
  }
