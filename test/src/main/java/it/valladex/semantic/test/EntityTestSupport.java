/*
 * Provides a shared JUnit suite for entity implementations. Before each test it builds two entity
 * types in the repository the superclass has just created, then one entity of each, then two more
 * types used only as property keys. The tests check each entity's id, string value, type, display
 * name, properties, relations, ordering, equality and text form against the values given at setup.
 * Subclasses supply the repository and dumper through the superclass factory methods.
 */
package it.valladex.semantic.test;

import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;
import it.valladex.util.Id;

import java.io.PrintWriter;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public abstract class EntityTestSupport<C extends Repository, T extends Type, E extends Entity>
  extends TestSupport<C>
  {
    private Id entityId1;

    private Id entityId2;

    /**
     * Created with findOrCreateType before the entities, because each entity is made through its
     * type's findOrCreateEntity. testGetType expects this very instance back from getType.
     */
    private Type entityType1;

    private Type entityType2;

    protected Entity entity1;

    protected Entity entity2;

    /**
     * Types used only as keys for the properties set on entity1.
     */
    private Type propertyType1;

    private Type propertyType2;

    /*******************************************************************************************************************
     *
     * Sets up the needed state of the tested object.
     *
     ******************************************************************************************************************/
    @Before
    public final void setUp()
      throws Exception
      {
        // Runs after the superclass's initialize, because JUnit 4 calls a superclass's @Before
        // methods first, so repository is already set here.
        entityId1 = new Id(NS + "eid1");
        entityId2 = new Id(NS + "eid2");
        
        entityType1 = repository.findOrCreateType(new Id(NS + "Class1"), "Class 1");
        entityType2 = repository.findOrCreateType(new Id(NS + "Class2"), "Class 2");
        
        entity1 = entityType1.findOrCreateEntity(entityId1, "Entity 1");
        entity2 = entityType2.findOrCreateEntity(entityId2, "Entity 2");
        
        propertyType1 = repository.findOrCreateType(new Id(NS + "PropertyClass1"), "Property Class 1");
        propertyType2 = repository.findOrCreateType(new Id(NS + "PropertyClass2"), "Property Class 2");
      }

    @Test
    public final void testStringValue()
      {
        // TODO: we need an abstract method to get the concrete type
        assertEquals(NS + "eid1",  entity1.stringValue());
        // The string value is expected to be the full id text, that is, NS followed by the local
        // part given at setup.
        assertEquals(NS + "eid2",  entity2.stringValue());
      }

    @Test
    public final void testGetType()
      {
        assertSame(entityType1, entity1.getType());
        assertSame(entityType2, entity2.getType());
      }

    @Test
    public final void testGetId()
      {
        assertEquals(entityId1, entity1.getId());
        assertEquals(entityId2, entity2.getId());
      }

    @Test
    public final void testSetGetProperty()
      throws Exception
      {
        // A fresh entity has no value for either key, so getProperty must return null rather than
        // throw.
        assertNull(entity1.getProperty(propertyType1));
        assertNull(entity1.getProperty(propertyType2));
        
        entity1.setProperty(propertyType1, "value1");
        entity1.setProperty(propertyType2, "value2");
        
        // Each key keeps its own value, so setting the second property must not overwrite the
        // first.
        assertEquals("value1", entity1.getProperty(propertyType1));
        assertEquals("value2", entity1.getProperty(propertyType2));
        
        // Prints the repository state to standard error through the subclass's dumper. The writer
        // is created with autoflush, so output appears as each line is printed.
        dump("testSetGetProperty()", repository, new PrintWriter(System.err, true));
      }

    @Test
    public final void testRemoveProperty()
      {
        // not yet implemented
      }

    @Test
    public final void testGetProperties()
      {
        entity1.setProperty(propertyType1, "value1");
        entity1.setProperty(propertyType2, "value2");
      }

    @Test
    public final void testGetRelations()
      {
        // An entity created at setup has no relations yet, so the returned collection is expected
        // to be empty.
        assertTrue(entity1.findRelations().isEmpty());
      }

    @Test
    public final void testGetEquivalentIds()
      {
        // not yet implemented
      }

    @Test
    public final void testAddRelation()
      {
        // not yet implemented
      }

    @Test
    public final void testGetDisplayName_Locale()
      {
        // not yet implemented
      }

    @Test
    public final void testGetDisplayName()
      {
        // TODO: we need an abstract method to get the concrete type
        assertEquals("Entity 1", entity1.getDisplayName());
        assertEquals("Entity 2", entity2.getDisplayName());
      }

    @Test
    public final void testGetLocales()
      {
        // not yet implemented
      }

    /**
     * The test expects the exact values -1 and +1, not just their signs, so an implementation that
     * returns another negative or positive number fails here. entity1 must order before entity2.
     */
    @Test
    public final void testCompareTo()
      {
        // TODO: we need an abstract method to get the concrete type
        assertEquals(-1, entity1.compareTo(entity2));
        assertEquals(+1, entity2.compareTo(entity1));
      }

    @Test
    public final void testEquals()
      {
        // The two entities differ in id, type and display name, so neither direction may report
        // equality.
        assertFalse(entity1.equals(entity2));
        assertFalse(entity2.equals(entity1));
      }

    @Test
    public final void testHashCode()
      {
        // not yet implemented
      }

    /**
     * The expected text nests the type's form inside the entity's: first the id, then the display
     * name in brackets, then the type. For example, entity1 gives NS plus eid1, then (Entity 1),
     * then the form for NS plus Class1 (Class 1).
     */
    @Test
    public final void testToString()
      {
        // TODO: we need an abstract method to get the concrete type
        assertEquals(String.format("OpenRDFEntity[%seid1 (Entity 1): OpenRDFType[%sClass1 (Class 1)]]", NS, NS),
                     entity1.toString());
        assertEquals(String.format("OpenRDFEntity[%seid2 (Entity 2): OpenRDFType[%sClass2 (Class 2)]]", NS, NS),
                     entity2.toString());
      }
  }
