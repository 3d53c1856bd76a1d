/*
 * Provides shared JUnit tests for repository implementations. They exercise findOrCreateType and
 * getAllTypes on the fresh repository the superclass creates before each test, then dump the
 * resulting state to standard error.
 */
package it.valladex.semantic.test;

import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;
import it.valladex.util.Id;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.SortedSet;

import org.junit.Test;

import static org.junit.Assert.*;

public abstract class RepositoryTestSupport<C extends Repository>
  extends TestSupport<C>
  {
    @Test
    public void testFindOrCreateType()
      throws Exception
      {
        final Type type1 = repository.findOrCreateType(new Id(NS + "Class1"), "Class 1");
        assertNotNull(type1);

        // A second call with an equal id must return the very same instance, not an equal copy, so
        // an existing type is looked up rather than created again.
        final Type type1b = repository.findOrCreateType(new Id(NS + "Class1"), "Class 1");
        assertSame(type1, type1b);
        
        dump("testFindOrCreateType()", repository, new PrintWriter(System.err, true));
      }

    @Test
    public void testGetAllTypes()
      throws Exception
      {
        final Type type1 = repository.findOrCreateType(new Id(NS + "Class1"), "Class 1");
        final Type type2 = repository.findOrCreateType(new Id(NS + "Class2"), "Class 2");
        final Type type3 = repository.findOrCreateType(new Id(NS + "Class3"), "Class 3");
        final Type type4 = repository.findOrCreateType(new Id(NS + "Class4"), "Class 4");
        
        // Besides the four types created here, the repository is expected to report a fifth, the
        // RDF Schema Class type, for a size of five.
        final SortedSet<Type> allTypes = repository.getAllTypes();
        // TODO: rdfs:Class, why?
        assertEquals("Found: " + allTypes, 5, allTypes.size());
        
        // The sorted order is expected to list Class1 to Class4 first, in the order of their
        // numbers, with the RDF Schema Class type last.
        final Iterator<Type> i = allTypes.iterator();
        assertSame(type1, i.next());
        assertSame(type2, i.next());
        assertSame(type3, i.next());
        assertSame(type4, i.next());
        assertEquals("http://www.w3.org/2000/01/rdf-schema#Class", i.next().getId().stringValue());
        
        dump("testGetAllTypes()", repository, new PrintWriter(System.err, true));
      }
  }
