/*
 * Provides shared JUnit tests for type implementations. Before each test it creates three types in
 * the fresh repository: two from separate but equal ids and one from a different id. The tests
 * check that equal ids map to the same type and that ids, string values and display names come
 * back as given. They also check that each entity is created once per id and listed under its own
 * type in sorted order, and that comparison, equality, hash codes and text form are consistent
 * with this.
 */
package it.valladex.semantic.test;

import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;
import it.valladex.util.Id;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.SortedSet;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public abstract class TypeTestSupport<C extends Repository, T extends Type>
  extends TestSupport<C>
  {
    private Id id1;

    /**
     * A separate Id object with the same text as id1, used to check lookup by equal id rather than
     * by reference.
     */
    private Id id1b;
    
    private Id id2;
    
    protected T type1;

    protected T type1b;

    protected T type2;

    /*******************************************************************************************************************
     *
     * Sets up the needed state of the tested object.
     *
     ******************************************************************************************************************/
    @Before
    public final void setUp()
      {
        id1  = new Id(NS + "Class1");
        id1b = new Id(NS + "Class1");
        id2  = new Id(NS + "Class2");
        
        type1  = (T)repository.findOrCreateType(id1,  "Class 1");
        // Because id1b equals id1, this call is expected to return the type created on the line
        // above, so type1 and type1b denote the same type.
        type1b = (T)repository.findOrCreateType(id1b, "Class 1");
        type2  = (T)repository.findOrCreateType(id2,  "Class 2"); 
      }

    @Test
    public final void testGetId()
      {
        assertEquals(id1,  type1.getId());
        assertEquals(id1b, type1b.getId());
        assertEquals(id2,  type2.getId());
      }

    @Test
    public final void testStringValue()
      {
        // TODO: we need an abstract method to get the concrete type
        assertEquals(NS + "Class1",  type1.stringValue());
        // type1b gives the same text as type1 because both come from ids with equal text.
        assertEquals(NS + "Class1",  type1b.stringValue());
        assertEquals(NS + "Class2",  type2.stringValue());
      }

    @Test
    public void testGetDisplayName_Locale()
      {
        // not yet implemented
      }

    @Test
    public final void testGetDisplayName()
      {
        // TODO: we need an abstract method to get the concrete type
        assertEquals("Class 1", type1.getDisplayName());
        assertEquals("Class 1", type1b.getDisplayName());
        assertEquals("Class 2", type2.getDisplayName());
      }

    @Test
    public final void testGetLocales()
      {
        // not yet implemented
      }

    @Test
    public final void testFindOrCreateEntity()
      throws Exception
      {
        final Id eid1  = new Id(NS + "EntityType1");
        final Id eid1b = new Id(NS + "EntityType1");
        final Id eid2  = new Id(NS + "EntityType2");
        
        final Entity entity1 = type1.findOrCreateEntity(eid1, "Entity Type 1");
        assertNotNull(entity1);

        // An equal but distinct id under the same type must yield the same entity instance, which
        // the assertSame below checks.
        final Entity entity1b = type1.findOrCreateEntity(eid1b, "Entity Type 1");
        assertNotNull(entity1b);

        // A different id yields a new entity, even under the same type.
        final Entity entity2 = type1.findOrCreateEntity(eid2, "Entity Type 2");
        assertNotNull(entity2);
        assertNotSame(entity1, entity2);

        assertSame(entity1, entity1b);

        dump("testFindOrCreateEntity()", repository, new PrintWriter(System.err, true));
      }

    @Test
    public void testGetAllEntities()
      throws Exception
      {
        final Entity entity1 = type1.findOrCreateEntity(new Id(NS + "Entity1"), "Entity 1");
        final Entity entity2 = type1.findOrCreateEntity(new Id(NS + "Entity2"), "Entity 2");
        final Entity entity3 = type2.findOrCreateEntity(new Id(NS + "Entity3"), "Entity 3");
        final Entity entity4 = type2.findOrCreateEntity(new Id(NS + "Entity4"), "Entity 4");

        // getAllEntities returns only the entities of its own type: the two made under type1, not
        // those under type2, sorted with Entity1 before Entity2.
        final SortedSet<Entity> allEntitiesType1 = type1.getAllEntities();
        assertEquals(2, allEntitiesType1.size());
        final Iterator<Entity> i1 = allEntitiesType1.iterator();
        assertSame(entity1, i1.next());
        assertSame(entity2, i1.next());

        final SortedSet<Entity> allEntitiesType2 = type2.getAllEntities();
        assertEquals(2, allEntitiesType2.size());
        final Iterator<Entity> i2 = allEntitiesType2.iterator();
        assertSame(entity3, i2.next());
        assertSame(entity4, i2.next());
        
        dump("testGetAllEntities()", repository, new PrintWriter(System.err, true));
      }

    @Test
    public final void testCompareTo()
      {
        // Equal ids compare as 0 in both directions. Class1 against Class2 must give exactly -1,
        // and the reverse exactly +1.
        assertEquals( 0, type1.compareTo(type1b));
        assertEquals( 0, type1b.compareTo(type1));
        assertEquals(-1, type1.compareTo(type2));
        assertEquals(+1, type2.compareTo(type1));
      }

    @Test
    public final void testEquals()
      {
        assertTrue(type1.equals(type1b));
        assertTrue(type1b.equals(type1));
        assertFalse(type1.equals(type2));
        assertFalse(type2.equals(type1));
      }

    @Test
    public final void testHashCode()
      {
        // Only the equal pair is checked, since equal objects must share a hash code while unequal
        // types may collide.
        assertEquals(type1.hashCode(), type1b.hashCode());
      }

    /**
     * The expected form is the id text followed by the display name in brackets, wrapped in the
     * type's label. For example, type1 gives NS plus Class1, then (Class 1).
     */
    @Test
    public final void testToString()
      {
        // TODO: we need an abstract method to get the concrete type
        assertEquals(String.format("OpenRDFType[%sClass1 (Class 1)]", NS), type1.toString());
        assertEquals(String.format("OpenRDFType[%sClass1 (Class 1)]", NS), type1b.toString());
        assertEquals(String.format("OpenRDFType[%sClass2 (Class 2)]", NS), type2.toString());
      }
  }
