/*
 * JUnit tests that look up SemanticPersistence through Locator, checking that the result is a
 * SemanticPersistenceImpl and that asking it for the repository named "OTHER" fails.
 */
package it.valladex.semantic.persistence;

import it.valladex.netbeans.util.Locator;
import it.valladex.semantic.persistence.impl.SemanticPersistenceImpl;

import org.junit.Assert;
import org.junit.Test;

public class SemanticPersistenceTest
  {
    @Test
    public void testLocator()
      {
        final SemanticPersistence semanticPersistence = Locator.find(SemanticPersistence.class);
        Assert.assertNotNull(semanticPersistence);
        Assert.assertTrue(semanticPersistence instanceof SemanticPersistenceImpl);
      }

    @Test(expected = NoSuchContextException.class)
    public void testUnknownName()
      throws Exception
      {
        // Passes only if this call throws NoSuchContextException; returning normally or throwing
        // another type fails the test.
        Locator.find(SemanticPersistence.class).findRepositoryByName("OTHER");
      }
  }
