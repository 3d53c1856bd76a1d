/*
 * Shows the types that belong to one namespace, under a node named after that namespace. Its child
 * factory, built on TypeNode's, picks from the repository every type whose IRI starts with the
 * namespace string.
 */
package it.valladex.semantic.node.impl;

import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;

import java.util.Set;
import java.util.TreeSet;

import javax.annotation.Nonnull;

import org.openide.nodes.Children;

/***********************************************************************************************************************
 *
 * A {@link Node} which represents a namespace; its children are the {@link Type}s whose IRIs start with that
 * namespace.
 * 
 **********************************************************************************************************************/
@SuppressWarnings("serial")
public class NamespaceNode extends SemanticNode
  {
    protected static class NamespaceChildFactory extends TypeNode.TypeChildFactory
      {
        @Nonnull
        private final Repository repository;
        
        @Nonnull
        private final String nameSpace;
        
        public NamespaceChildFactory (final @Nonnull Repository repository, final @Nonnull String nameSpace)
          {
            super(null);
            this.repository = repository;
            this.nameSpace = nameSpace;
          }
        
        @Override
        @Nonnull
        protected Set<Type> findTypes()
          {
            // Collected in a TreeSet, which orders the types by their natural ordering and keeps
            // only one of any that compare equal.
            final Set<Type> result = new TreeSet<Type>();
            
            for (final Type type : repository.getAllTypes())
              {
                if (type.getId().stringValue().startsWith(nameSpace))
                  {
                    result.add(type);
                  }
              }
            
            return result;
          }
      }
    
    @Nonnull
    private final String nameSpace;
    
    public NamespaceNode (final @Nonnull Repository repository, final @Nonnull String nameSpace) 
      {
        super(Children.create(new NamespaceChildFactory(repository, nameSpace), true));
        this.nameSpace = nameSpace;
        // The namespace string serves as both the name and the display name.
        setName(nameSpace);
        setDisplayName(nameSpace);
      }
  }
