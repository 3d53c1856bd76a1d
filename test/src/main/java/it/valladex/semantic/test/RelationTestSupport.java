/*
 * Empty base for relation tests; it inherits only the repository and dumper setup.
 */
package it.valladex.semantic.test;

import it.valladex.semantic.other.Relation;
import it.valladex.semantic.other.Repository;

public abstract class RelationTestSupport<C extends Repository, R extends Relation>
    extends TestSupport<C>
  {
  }
