/*
 * Presents the statements of a Sesame store as types, entities and relations, and reads and writes
 * them in RDF formats. Every query and change goes through execute, which opens a connection, runs
 * one task in a transaction, commits, rolls back whatever is still open and closes the connection;
 * perform turns its errors unchecked for the model's methods. Types are cached here by id and
 * entities inside their types. Only the unmarshaller notifies listeners; create and replace do
 * not.
 */
package it.valladex.semantic.openrdf;

import it.valladex.netbeans.capabilitiesprovider.CapabilitiesProvider;
import it.valladex.semantic.event.RepositoryEvent;
import it.valladex.semantic.event.RepositoryListener;
import it.valladex.semantic.io.SemanticMarshaller;
import it.valladex.semantic.io.SemanticUnmarshaller;
import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;
import it.valladex.util.Id;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;
import org.openrdf.model.Resource;
import org.openrdf.model.Statement;
import org.openrdf.model.URI;
import org.openrdf.model.Value;
import org.openrdf.model.vocabulary.RDF;
import org.openrdf.model.vocabulary.RDFS;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.rio.RDFFormat;
import org.openrdf.rio.Rio;

/***********************************************************************************************************************
 *
 * A {@link Repository} which is a view on the statements of an OpenRDF (Sesame) repository.
 *
 **********************************************************************************************************************/
public class OpenRDFRepository implements Repository
  {
    /**
     * A piece of work done in a transaction of a connection to the Sesame repository.
     */
    private static interface ConnectionTask<T>
      {
        /**
         * Runs inside an open transaction; any exception it throws rolls the transaction back and
         * reaches the caller as an IOException.
         */
        public T run (@Nonnull RepositoryConnection connection)
          throws Exception;
      }

    /**
     * The wrapped Sesame store, asked for a fresh connection per task and for its value factory.
     */
    @Nonnull
    private final org.openrdf.repository.Repository repository;

    /**
     * One OpenRDFType per resource id, filled by findType under the lock of this repository; the
     * untyped type is kept outside it.
     */
    private final Map<Id, OpenRDFType> typeMap = new HashMap<Id, OpenRDFType>();

    /**
     * A copy-on-write list, so the notification loop walks a snapshot and a listener may add or
     * remove listeners while being notified.
     */
    private final List<RepositoryListener> listeners = new CopyOnWriteArrayList<RepositoryListener>();

    /**
     * The type of the resources with no rdf:type: its display name is empty.
     */
    private final OpenRDFType untypedType = new OpenRDFType(this, RDFS.RESOURCE)
      {
        // Resources without a resource-valued rdf:type become entities of this type; it reads no
        // label, and being outside typeMap it is a different object from findType(RDFS.RESOURCE).
        @Override
        @Nonnull
        public String getDisplayName()
          {
            return "";
          }
      };

    OpenRDFRepository (final @Nonnull org.openrdf.repository.Repository repository)
      {
        this.repository = repository;
      }

    @Override
    @Nonnull
    public Type findOrCreateType (final @Nonnull Id id, final @Nonnull String displayName)
      {
        // States the id as an rdfs:Class with the label, then returns the cached type; a later
        // call with another label adds a second rdfs:label rather than replacing the first.
        return findType(create(id, RDFS.CLASS, displayName));
      }

    /*******************************************************************************************************************
     *
     * {@inheritDoc} Every rdfs:Class and every object of rdf:type, sorted by id.
     *
     ******************************************************************************************************************/
    @Override
    @Nonnull
    public SortedSet<Type> getAllTypes()
      {
        // The TreeSet orders types by id and keeps one per id, since both loops can find the same
        // class.
        final SortedSet<Type> types = new TreeSet<Type>();

        for (final Statement statement : findStatements(null, RDF.TYPE, RDFS.CLASS))
          {
            types.add(findType(statement.getSubject()));
          }

        // Every resource object of rdf:type counts: after findOrCreateType(x), the statement x
        // rdf:type rdfs:Class gives x in the first loop and rdfs:Class itself here, so both are
        // listed.
        for (final Statement statement : findStatements(null, RDF.TYPE, null))
          {
            if (statement.getObject() instanceof Resource)
              {
                types.add(findType((Resource)statement.getObject()));
              }
          }

        return types;
      }

    @Override
    @Nonnull
    public SemanticMarshaller getMarshaller()
      {
        return (writer, mimeType, configuration) -> execute(connection ->
          {
            // The whole store is written in one transaction, in the format chosen from the MIME
            // type; failures arrive as IOException through execute.
            connection.export(Rio.createWriter(RDFFormat.forMIMEType(mimeType), writer));
            return null;
          });
      }

    /*******************************************************************************************************************
     *
     * {@inheritDoc} The listeners are notified after the data has been read.
     *
     ******************************************************************************************************************/
    @Override
    @Nonnull
    public SemanticUnmarshaller getUnmarshaller()
      {
        return (reader, mimeType, configuration) ->
          {
            execute(connection ->
              {
                // The base URI must be set in the configuration: a null one fails inside the task,
                // so nothing is added and the caller gets an IOException.
                connection.add(reader, configuration.getBaseURI().toString(), RDFFormat.forMIMEType(mimeType));
                return null;
              });

            // Reached only when the transaction committed, since execute throws otherwise; the
            // event's source is this repository.
            final RepositoryEvent event = new RepositoryEvent(this);

            for (final RepositoryListener listener : listeners)
              {
                listener.repositoryUpdated(event);
              }
          };
      }

    @Override
    public void addListener (final @Nonnull RepositoryListener listener)
      {
        listeners.add(listener);
      }

    @Override
    public void removeListener (final @Nonnull RepositoryListener listener)
      {
        listeners.remove(listener);
      }

    /*******************************************************************************************************************
     *
     * Returns the only {@link OpenRDFType} of the given resource.
     *
     ******************************************************************************************************************/
    @Nonnull
    synchronized OpenRDFType findType (final @Nonnull Resource resource)
      {
        // computeIfAbsent under the lock keeps one type object per id, so types reached by
        // different paths are the same object.
        return typeMap.computeIfAbsent(new Id(resource.stringValue()), id -> new OpenRDFType(this, resource));
      }

    /*******************************************************************************************************************
     *
     * Returns the {@link OpenRDFEntity} of the given resource, as an entity of its first rdf:type.
     *
     ******************************************************************************************************************/
    @Nonnull
    OpenRDFEntity findEntity (final @Nonnull Resource resource)
      {
        // Literal objects of rdf:type are skipped; with several types, the first in the store's
        // order wins and the entity is cached in that type.
        for (final Statement statement : findStatements(resource, RDF.TYPE, null))
          {
            if (statement.getObject() instanceof Resource)
              {
                return findType((Resource)statement.getObject()).findEntity(resource);
              }
          }

        // Reached when no resource-valued rdf:type exists.
        return untypedType.findEntity(resource);
      }

    /*******************************************************************************************************************
     *
     * Returns the rdfs:label of the given resource, or its id when it has none.
     *
     ******************************************************************************************************************/
    @Nonnull
    String findDisplayName (final @Nonnull Resource resource)
      {
        final List<Statement> labels = findStatements(resource, RDFS.LABEL, null);
        return labels.isEmpty() ? resource.stringValue() : labels.get(0).getObject().stringValue();
      }

    /*******************************************************************************************************************
     *
     * States that the given id is of the given type and has the given label.
     *
     ******************************************************************************************************************/
    @Nonnull
    URI create (final @Nonnull Id id, final @Nonnull Resource type, final @Nonnull String displayName)
      {
        final URI uri = createURI(id);
        // Both statements are added in one transaction, so a failure leaves neither; store errors
        // surface as IllegalStateException through perform.
        perform(connection ->
          {
            connection.add(uri, RDF.TYPE, type);
            connection.add(uri, RDFS.LABEL, createLiteral(displayName));
            return null;
          });
        return uri;
      }

    /*******************************************************************************************************************
     *
     * Replaces the values of the given predicate of the given subject with the given object.
     *
     ******************************************************************************************************************/
    void replace (final @Nonnull Resource subject, final @Nonnull URI predicate, final @Nonnull Value object)
      {
        perform(connection ->
          {
            // Removing every object of the predicate before adding the new one, in the same
            // transaction, leaves exactly one value, or the old ones if anything fails.
            connection.remove(subject, predicate, null);
            connection.add(subject, predicate, object);
            return null;
          });
      }

    @Nonnull
    List<Statement> findStatements (final @CheckForNull Resource subject,
                                    final @CheckForNull URI predicate,
                                    final @CheckForNull Value object)
      {
        // A null argument matches anything; inferred statements are left out, and asList copies
        // the results into a list before the connection is closed.
        return perform(connection -> connection.getStatements(subject, predicate, object, false).asList());
      }

    @Nonnull
    URI createURI (final @Nonnull Id id)
      {
        // Uses only the value factory, with no connection or transaction.
        return repository.getValueFactory().createURI(id.stringValue());
      }

    @Nonnull
    Value createLiteral (final @Nonnull String value)
      {
        return repository.getValueFactory().createLiteral(value);
      }

    /*******************************************************************************************************************
     *
     * Creates the {@link Lookup} of an object of the model: the object itself and what every registered
     * {@link CapabilitiesProvider} for its class creates for it.
     *
     ******************************************************************************************************************/
    @Nonnull
    @SuppressWarnings("unchecked")
    static Lookup createLookup (final @Nonnull Object owner)
      {
        final List<Object> contents = new ArrayList<Object>();
        contents.add(owner);

        // Every registered CapabilitiesProvider is asked; only those whose managed class the owner
        // is an instance of add capabilities, and that isInstance test is what makes the unchecked
        // cast fit.
        for (final CapabilitiesProvider<?> provider : Lookup.getDefault().lookupAll(CapabilitiesProvider.class))
          {
            if (provider.getManagedClass().isInstance(owner))
              {
                contents.addAll(((CapabilitiesProvider<Object>)provider).createCapabilities(owner));
              }
          }

        // The contents are fixed, with the owner first: providers registered later never reach a
        // lookup already built.
        return Lookups.fixed(contents.toArray());
      }

    /*******************************************************************************************************************
     *
     * Runs a task for the model, whose interfaces throw no checked exceptions.
     *
     ******************************************************************************************************************/
    private <T> T perform (final @Nonnull ConnectionTask<T> task)
      {
        try
          {
            return execute(task);
          }
        catch (IOException e)
          {
            // execute reports every store failure as IOException, so each failure of the model's
            // methods becomes an unchecked exception with the cause kept.
            throw new IllegalStateException(e);
          }
      }

    /*******************************************************************************************************************
     *
     * Runs a task in a transaction; the errors of the store come out as {@link IOException}s.
     *
     ******************************************************************************************************************/
    private <T> T execute (final @Nonnull ConnectionTask<T> task)
      throws IOException
      {
        try
          {
            final RepositoryConnection connection = repository.getConnection();

            try
              {
                // The task always runs inside an explicit transaction, so its statements are added
                // or removed together.
                connection.begin();
                final T result = task.run(connection);
                connection.commit();
                return result;
              }
            finally
              {
                // After a successful commit the connection is no longer active; it stays active
                // only when the task or the commit threw, and then its changes are rolled back.
                if (connection.isActive())
                  {
                    connection.rollback();
                  }

                connection.close();
              }
          }
        catch (IOException e)
          {
            // IOExceptions from a task pass through unchanged instead of being wrapped again.
            throw e;
          }
        catch (Exception e)
          {
            // Any other exception, checked or unchecked, becomes an IOException with it as cause.
            throw new IOException(e);
          }
      }
  }
