/*
 * Presents one RDF resource as an entity whose properties and relations are read from, and written
 * to, the store on every call, through the repository reached via its type. Nothing about its
 * statements is cached: each getter runs a query in its own transaction, and each setter replaces
 * statements in another. Instances come only from OpenRDFType.findEntity, which keeps one per id
 * in each type, and they compare, hash and equal by id alone.
 */
package it.valladex.semantic.openrdf;

import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Property;
import it.valladex.semantic.other.Relation;
import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

import org.openide.util.Lookup;
import org.openrdf.model.Resource;
import org.openrdf.model.Statement;
import org.openrdf.model.Value;
import org.openrdf.model.vocabulary.RDF;

/***********************************************************************************************************************
 *
 * An {@link Entity} of an {@link OpenRDFRepository}: a resource and the statements of which it is the subject.
 *
 **********************************************************************************************************************/
public class OpenRDFEntity extends OpenRDFResource implements Entity
  {
    /**
     * A statement with the entity as subject: its predicate is the type, its object the value.
     */
    private static class OpenRDFProperty implements Property<String>
      {
        @Nonnull
        private final Type type;

        @Nonnull
        private final String value;

        /**
         * Holds a snapshot: the value is the object's text at the time getProperties ran, and
         * later changes to the store do not reach it.
         */
        public OpenRDFProperty (final @Nonnull Type type, final @Nonnull String value)
          {
            this.type = type;
            this.value = value;
          }

        @Override
        @Nonnull
        public Type getType()
          {
            return type;
          }

        @Override
        @Nonnull
        public String getDisplayName()
          {
            // The id of the predicate is shown, not its rdfs:label.
            return type.stringValue();
          }

        @Override
        @Nonnull
        public String get()
          {
            return value;
          }
      }

    /**
     * The type this entity was found through; it also leads to the repository for every query.
     */
    @Nonnull
    private final OpenRDFType type;

    /**
     * Built on first use by getLookup and then kept, under the lock of this entity.
     */
    private Lookup lookup;

    OpenRDFEntity (final @Nonnull OpenRDFType type, final @Nonnull Resource resource)
      {
        super(resource);
        this.type = type;
      }

    @Override
    @Nonnull
    public Type getType()
      {
        return type;
      }

    @Override
    @Nonnull
    public Repository getRepository()
      {
        return type.getRepository();
      }

    @Override
    @Nonnull
    public String getDisplayName()
      {
        // The first rdfs:label of the resource, or its id text when it has none.
        return type.getRepository().findDisplayName(resource);
      }

    /*******************************************************************************************************************
     *
     * {@inheritDoc} The value is the text of a literal, or the id of a resource.
     *
     ******************************************************************************************************************/
    @Override
    @CheckForNull
    public Object getProperty (final @Nonnull Type propertyType)
      {
        final OpenRDFRepository repository = type.getRepository();
        // The predicate is built from the id of the given type; every statement with it is
        // fetched, but only the first, in the order the store returns them, is used.
        final List<Statement> statements = repository.findStatements(resource, repository.createURI(propertyType.getId()), null);
        // A resource object yields its id: after setProperty(t, otherEntity), getProperty(t)
        // returns the other entity's id text; after setProperty(t, 42) it returns "42".
        return statements.isEmpty() ? null : statements.get(0).getObject().stringValue();
      }

    /*******************************************************************************************************************
     *
     * {@inheritDoc} An {@link OpenRDFEntity} value is stated as a resource, so it makes a {@link Relation}; any other
     * value is stated as a literal.
     *
     ******************************************************************************************************************/
    @Override
    public void setProperty (final @Nonnull Type propertyType, final @Nonnull Object value)
      {
        final OpenRDFRepository repository = type.getRepository();
        // Any other value, numbers included, becomes a plain literal of its toString text, so its
        // Java type is lost.
        final Value object = (value instanceof OpenRDFEntity) ? ((OpenRDFEntity)value).resource
                                                              : repository.createLiteral(value.toString());
        // Every earlier value of this predicate is removed in the same transaction, so afterwards
        // the property holds only the new value.
        repository.replace(resource, repository.createURI(propertyType.getId()), object);
      }

    @Override
    @Nonnull
    public Collection<Property<?>> getProperties()
      {
        final OpenRDFRepository repository = type.getRepository();
        final List<Property<?>> properties = new ArrayList<Property<?>>();

        // Every statement with this entity as subject counts, so rdf:type and rdfs:label come back
        // as properties too, and a predicate with several values yields several properties.
        for (final Statement statement : repository.findStatements(resource, null, null))
          {
            properties.add(new OpenRDFProperty(repository.findType(statement.getPredicate()),
                                               statement.getObject().stringValue()));
          }

        return properties;
      }

    /*******************************************************************************************************************
     *
     * {@inheritDoc} The statements between this entity and another resource, in either direction, rdf:type aside.
     *
     ******************************************************************************************************************/
    @Override
    @Nonnull
    public Collection<Relation> findRelations (final @Nonnull FindOption ... options)
      {
        final OpenRDFRepository repository = type.getRepository();
        final List<Relation> relations = new ArrayList<Relation>();

        for (final Statement statement : repository.findStatements(resource, null, null))
          {
            // Outgoing statements whose object is a literal are properties, not relations, so they
            // are skipped.
            if (!statement.getPredicate().equals(RDF.TYPE) && (statement.getObject() instanceof Resource))
              {
                relations.add(new OpenRDFRelation(this, repository.findType(statement.getPredicate()),
                                                  repository.findEntity((Resource)statement.getObject())));
              }
          }

        // Incoming statements always have a resource subject, so only rdf:type needs skipping;
        // findEntity picks the subject's entity by its first rdf:type.
        for (final Statement statement : repository.findStatements(null, null, resource))
          {
            if (!statement.getPredicate().equals(RDF.TYPE))
              {
                relations.add(new OpenRDFRelation(repository.findEntity(statement.getSubject()),
                                                  repository.findType(statement.getPredicate()), this));
              }
          }

        return relations;
      }

    @Override
    @Nonnull
    public synchronized Lookup getLookup()
      {
        // The capability providers run only for entities whose lookup is asked for, and the lock
        // lets only one lookup be built.
        if (lookup == null)
          {
            lookup = OpenRDFRepository.createLookup(this);
          }

        return lookup;
      }

    @Override
    public int compareTo (final @Nonnull Entity other)
      {
        // Ordered by the signum of the String comparison of the ids, so the result is -1, 0 or +1.
        return compareIds(other.getId());
      }

    @Override
    public boolean equals (final Object object)
      {
        // Any Entity with the same id is equal, whatever its type or class; the hash inherited
        // from OpenRDFResource is also taken from the id, which keeps the two consistent.
        return (object instanceof Entity) && id.equals(((Entity)object).getId());
      }

    @Override
    @Nonnull
    public String toString()
      {
        // getDisplayName queries the store, so printing an entity runs a transaction.
        return "OpenRDFEntity[" + id.stringValue() + " (" + getDisplayName() + "): " + type + "]";
      }
  }
