package it.valladex.semantic.node.impl;

import it.valladex.openide.nodemanager.NodeDelegateFactory;
import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Type;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/***********************************************************************************************************************
 *
 * A {@link Node} which represents a {@link Type}: its children are the {@link Entity}s of that type.
 *
 **********************************************************************************************************************/
@SuppressWarnings("serial")
public class TypeNode extends SemanticNode
  {
    /**
     * Creates a node for each type given by {@link #findTypes()}, then one for each entity of the type, if any.
     */
    protected static class TypeChildFactory extends ChildFactory<Object>
      {
        /**
         * Null when the node lists only the types given by findTypes().
         */
        @CheckForNull
        private final Type type;

        public TypeChildFactory (final @CheckForNull Type type)
          {
            this.type = type;
          }

        /**
         * The types whose nodes are children; none, unless overridden.
         */
        @Nonnull
        protected Set<Type> findTypes()
          {
            return Collections.emptySet();
          }

        /**
         * Types come before entities. Returning true tells the factory that all keys are ready in
         * one pass.
         */
        @Override
        protected boolean createKeys (final @Nonnull List<Object> keys)
          {
            keys.addAll(findTypes());

            if (type != null)
              {
                keys.addAll(type.getAllEntities());
              }

            return true;
          }

        /**
         * An entity's node delegate can have only one parent, so a copy of it is shown here.
         */
        @Override
        @Nonnull
        protected Node createNodeForKey (final @Nonnull Object key)
          {
            // Keys are only Types or Entities; anything else would fail the cast below.
            if (key instanceof Type)
              {
                return new TypeNode((Type)key);
              }

            // Every entity's lookup is expected to hold a NodeDelegateFactory.
            return ((Entity)key).getLookup().lookup(NodeDelegateFactory.class).findOrCreateNodeDelegate().cloneNode();
          }
      }

    public TypeNode (final @Nonnull Type type)
      {
        // True makes the children be computed asynchronously; callers that need them at once pass
        // true to getNodes.
        super(Children.create(new TypeChildFactory(type), true), type);
        // The name is the type's id string, and the display name is its label.
        setName(type.stringValue());
        setDisplayName(type.getDisplayName());
      }

    /**
     * For subclasses whose factory lists types. This node has no object in its lookup and no name
     * set here.
     */
    protected TypeNode (final @Nonnull TypeChildFactory childFactory)
      {
        super(Children.create(childFactory, true));
      }
  }
