/*
 * Shows a single Relation, using the relation's own display name as both the node's name and its
 * display name; the relation is also handed to SemanticNode's constructor.
 */
package it.valladex.semantic.node.impl;

import it.valladex.semantic.other.Relation;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * {@link Node} representing a {@link Relation}.
 * 
 **********************************************************************************************************************/
public class RelationNode extends SemanticNode
  {
    @Nonnull
    private final Relation relation;      

    public RelationNode (final @Nonnull Relation relation)
      {
        super(relation);
        this.relation = relation;
      }

    @Nonnull
    public String getDisplayName() 
      {
        return relation.getDisplayName(); 
      }
    
    @Nonnull
    public String getName() 
      {
        return relation.getDisplayName(); 
      }
  }
