/*
 * Exercises the semantic model over Sesame repositories through the factory's delegating wrappers.
 * One test builds types, entities, a property and a relation in the DEFAULT store found through
 * the service locator, and checks that property values are replaced and that a relation is seen
 * from both ends. The other loads RDF/XML and N3 text into a fresh memory store and checks how the
 * statements read as types, entities and properties. It then marshals in each format and reloads
 * into a new store to compare the statement sets.
 */
package it.valladex.semantic.openrdf;

import it.valladex.netbeans.util.Locator;
import it.valladex.semantic.event.RepositoryEvent;
import it.valladex.semantic.io.SemanticMarshaller;
import it.valladex.semantic.io.SemanticUnmarshaller;
import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Relation;
import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;
import it.valladex.semantic.persistence.SemanticPersistence;
import it.valladex.util.Id;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.memory.MemoryStore;

import static org.junit.Assert.*;

public class OpenRDFModelTest
  {
    private static final String NS = "http://www.example.com/";

    private static final String RDF_XML = "<rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#' xmlns:ex='" + NS + "'>"
            + "<ex:Person rdf:about='" + NS + "alice'><ex:knows rdf:resource='" + NS + "bob'/></ex:Person></rdf:RDF>";

    private static final String N3 = "<" + NS + "bob> <" + NS + "name> \"Bob\" .";

    /**
     * Shared by both tests; it wraps raw Sesame repositories into the semantic model.
     */
    private final OpenRDFSemanticFactory factory = OpenRDFSemanticFactory.Locator.findSemanticFactory();

    @Test
    public void theDefaultRepositoryHoldsWhatIsCreated()
      throws Exception
      {
        // Goes through the locator, so a SemanticPersistence must be registered in the default
        // Lookup; this store has a data folder, unlike the ones from createStore.
        final org.openrdf.repository.Repository store = Locator.find(SemanticPersistence.class).findRepositoryByName("DEFAULT");
        final Repository repository = factory.createDelegatingRepository(store);
        // Wrapping the same store twice must give the identical object, so model objects built
        // through either wrapper are shared.
        assertSame(repository, factory.createDelegatingRepository(store));

        final Type person = repository.findOrCreateType(new Id(NS + "Person"), "Person");
        final Type knows = repository.findOrCreateType(new Id(NS + "knows"), "knows");
        final Type age = repository.findOrCreateType(new Id(NS + "age"), "age");
        final Entity alice = person.findOrCreateEntity(new Id(NS + "alice"), "Alice");
        final Entity bob = person.findOrCreateEntity(new Id(NS + "bob"), "Bob");
        alice.setProperty(age, "30");
        // The second value must replace the first rather than sit beside it, as the later check
        // for "31" requires.
        alice.setProperty(age, "31");
        alice.setProperty(knows, bob);

        assertEquals("31", alice.getProperty(age));
        // alice must have exactly one relation, knows bob; the age value set above is not counted
        // as a relation.
        final Relation relation = alice.findRelations().iterator().next();
        assertEquals(1, alice.findRelations().size());
        assertSame(alice, relation.getSubject());
        assertSame(bob, relation.getObject());
        assertSame(knows, relation.getType());
        // The relation's display name is the predicate's full URI, not the "knows" given when the
        // type was created.
        assertEquals(NS + "knows", relation.getDisplayName());
        // Both ends report the same relations in the same order, since comparing lists is
        // order-sensitive.
        assertEquals(new ArrayList<>(alice.findRelations()), new ArrayList<>(bob.findRelations()));
      }

    @Test
    public void unmarshalledDataIsReadAsTheModelAndMarshalsBack()
      throws Exception
      {
        final SailRepository store = createStore();
        final OpenRDFRepository repository = factory.createDelegatingRepository(store);
        final List<RepositoryEvent> events = new ArrayList<>();
        repository.addListener(events::add);
        unmarshal(repository, RDF_XML, "application/rdf+xml");
        unmarshal(repository, N3, "text/n3");
        // One event per unmarshal call, not one per statement.
        assertEquals(2, events.size());

        // ex:Person is only the object of rdf:type, and has no label
        assertEquals(1, repository.getAllTypes().size());
        final Type person = repository.getAllTypes().first();
        assertEquals(NS + "Person", person.getDisplayName());
        final Entity alice = person.getAllEntities().first();
        // Without a label, the entity's display name is its full URI.
        assertEquals(NS + "alice", alice.getDisplayName());
        final Entity bob = (Entity)alice.findRelations().iterator().next().getObject();
        // bob has no rdf:type statement, yet getType still gives a type, whose display name is
        // empty.
        assertEquals("", bob.getType().getDisplayName());
        // The literal from the N3 text is read as a property of bob.
        assertEquals("Bob", bob.getProperties().iterator().next().get());

        for (final String mimeType : new String[] { "text/n3", "application/rdf+xml" })
          {
            final StringWriter writer = new StringWriter();
            // Each format is marshalled from the same source store and reloaded into its own fresh
            // copy, so a loss in either format shows up as a difference between the sets.
            repository.getMarshaller().marshal(writer, mimeType, SemanticMarshaller.Configuration.DEFAULT);
            final SailRepository copy = createStore();
            unmarshal(factory.createDelegatingRepository(copy), writer.toString(), mimeType);
            assertEquals(statements(store), statements(copy));
          }
      }

    private static void unmarshal (final Repository repository, final String text, final String mimeType)
      throws Exception
      {
        final SemanticUnmarshaller.Configuration configuration = new SemanticUnmarshaller.Configuration();
        // Relative URIs in the parsed text resolve against NS.
        configuration.setBaseURI(new URI(NS));
        repository.getUnmarshaller().unmarshal(new StringReader(text), mimeType, configuration);
      }

    private static SailRepository createStore()
      throws Exception
      {
        final SailRepository store = new SailRepository(new MemoryStore());
        store.initialize();
        return store;
      }

    private static HashSet<Object> statements (final SailRepository store)
      throws Exception
      {
        final RepositoryConnection connection = store.getConnection();
        // Passing false for inferred statements compares only explicit ones; the HashSet makes the
        // comparison ignore order and duplicates.
        final HashSet<Object> statements = new HashSet<>(connection.getStatements(null, null, null, false).asList());
        connection.close();
        return statements;
      }
  }
