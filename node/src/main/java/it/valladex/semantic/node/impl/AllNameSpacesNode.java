/*
 * Lists the namespaces of the repository's types as child nodes, with one NamespaceNode per
 * namespace. The child factory feeds every type IRI to a NameSpaceSegmenter and uses the
 * namespaces it reports as keys, in that set's sorted order. A listener registered in the
 * constructor refreshes the factory on every repository update, and destroy removes that listener
 * again.
 */
package it.valladex.semantic.node.impl;

import it.valladex.semantic.event.RepositoryAdapter;
import it.valladex.semantic.event.RepositoryEvent;
import it.valladex.semantic.event.RepositoryListener;
import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nonnull;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/***********************************************************************************************************************
 *
 * A {@link Node} which contains all namespaces in the {@link Repository}. It starts from a set of IRIs, and
 * creates a set of {@link NamespaceNode}s, each one grouping IRIs with the same namespace.
 * 
 **********************************************************************************************************************/
@SuppressWarnings("serial")
public class AllNameSpacesNode extends SemanticNode
  {
    protected static class NameSpaceChildFactory extends ChildFactory<String>
      {
        @Nonnull
        private final Repository repository;
        
        public NameSpaceChildFactory (final @Nonnull Repository repository)
          {
            this.repository = repository;
          }
        
        @Override
        @Nonnull
        protected Node createNodeForKey (final @Nonnull String namespace)
          {
            return new NamespaceNode(repository, namespace);
          }
        
        /**
         * Builds the keys from scratch on each call, so a refresh after a repository update
         * recomputes all namespaces; returning true tells the factory the key list is complete.
         */
        protected boolean createKeys (final @Nonnull List<String> list)
          {
            final NameSpaceSegmenter nameSpaceSegmenter = new NameSpaceSegmenter();
            
            for (final Type type : repository.getAllTypes())
              {
                nameSpaceSegmenter.add(type.getId().stringValue());
              }
            
            list.addAll(nameSpaceSegmenter.getNameSpaces());
            
            return true;
          } 
        
        /**
         * Passes true, asking for the refresh to run in the calling thread rather than being
         * scheduled for later.
         */
        public void refresh()
          {
            refresh(true);
          }
      } // end class NameSpaceChildFactory
    
// start change listener    
    private final RepositoryListener repositoryListener = new RepositoryAdapter()
      {
        // Any repository change, whatever it touched, triggers a full rebuild of the namespace
        // list.
        public void repositoryUpdated (final @Nonnull RepositoryEvent event)
          {
            childFactory.refresh(); 
          }
      };
//      end change listener
      
    @Nonnull
    private final Repository repository;
    
    @Nonnull
    private final NameSpaceChildFactory childFactory;

    public AllNameSpacesNode (final @Nonnull Repository repository) 
      {
        this(repository, new NameSpaceChildFactory(repository));
      }

    /**
     * The factory comes in as a parameter so the same instance can go both to the Children handed
     * to super and to the field the listener uses; it cannot be stored in a field before super()
     * returns.
     */
    private AllNameSpacesNode (final @Nonnull Repository repository,
                               final @Nonnull NameSpaceChildFactory childFactory)
      {
        super(Children.create(childFactory, true));
        this.repository = repository;
        this.childFactory = childFactory;
        // Registered last, after childFactory is assigned, so an update cannot reach the listener
        // while that field is still unset.
        repository.addListener(repositoryListener);
      }

    /*******************************************************************************************************************
     *
     * {@inheritDoc}
     *
     ******************************************************************************************************************/
    @Override
    public void destroy() 
      throws IOException 
      {
        // Unregisters before destroying, so repository updates no longer reach this node's factory
        // once the node is gone.
        repository.removeListener(repositoryListener);
        super.destroy();
      }
  }
