/*
 * Pairs two entities with the predicate that links them, as built by OpenRDFEntity.findRelations
 * from a statement in either direction. Its getters read only the three objects it was given; only
 * getLookup reaches further, through the capability providers.
 */
package it.valladex.semantic.openrdf;

import it.valladex.semantic.other.Relation;
import it.valladex.semantic.other.Relationable;
import it.valladex.semantic.other.Type;

import java.util.Objects;

import javax.annotation.Nonnull;

import org.openide.util.Lookup;

/***********************************************************************************************************************
 *
 * A {@link Relation} of an {@link OpenRDFRepository}: a statement between two resources. Relations are equal when
 * their subjects, types and objects are.
 *
 **********************************************************************************************************************/
public class OpenRDFRelation implements Relation
  {
    @Nonnull
    private final OpenRDFEntity subject;

    @Nonnull
    private final OpenRDFType type;

    @Nonnull
    private final OpenRDFEntity object;

    private Lookup lookup;

    OpenRDFRelation (final @Nonnull OpenRDFEntity subject, final @Nonnull OpenRDFType type, final @Nonnull OpenRDFEntity object)
      {
        this.subject = subject;
        this.type = type;
        this.object = object;
      }

    @Override
    @Nonnull
    public Relationable getSubject()
      {
        return subject;
      }

    @Override
    @Nonnull
    public Relationable getObject()
      {
        return object;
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
        // The predicate's id is shown, not its rdfs:label.
        return type.stringValue();
      }

    @Override
    @Nonnull
    public synchronized Lookup getLookup()
      {
        if (lookup == null)
          {
            // Built once on first request and then kept, under the lock of this relation.
            lookup = OpenRDFRepository.createLookup(this);
          }

        return lookup;
      }

    @Override
    public boolean equals (final Object other)
      {
        if (!(other instanceof OpenRDFRelation))
          {
            return false;
          }

        final OpenRDFRelation relation = (OpenRDFRelation)other;
        // Entities and types compare by id, so two relations built from the same statement at
        // different times are equal even when they hold different entity objects.
        return subject.equals(relation.subject) && type.equals(relation.type) && object.equals(relation.object);
      }

    @Override
    public int hashCode()
      {
        // The hashes of entities and types come from their ids, matching the equality above.
        return Objects.hash(subject, type, object);
      }

    @Override
    @Nonnull
    public String toString()
      {
        // Only ids are printed, so no store query is run.
        return "OpenRDFRelation[" + subject.stringValue() + " " + type.stringValue() + " " + object.stringValue() + "]";
      }
  }
