package it.valladex.semantic.node;

import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;

import java.awt.Image;

import javax.annotation.Nonnull;

import org.openide.nodes.Node;
import org.openide.util.Lookup;

/***********************************************************************************************************************
 *
 * A {@link Lookup} provider object which can be used throughout the {@link Node}s hierarchy provided by
 * {@link it.valladex.semantic.node}.
 * 
 **********************************************************************************************************************/
public interface SemanticNodeManager
  {
    /*******************************************************************************************************************
     *
     * Creates a {@link Node} which represents a {@link Repository}.
     * 
     ******************************************************************************************************************/
    @Nonnull
    public Node findRootNodes (@Nonnull Repository repository);

    /*******************************************************************************************************************
     *
     * Creates a {@link Node} which represents a container for {@link Entity}s grouped by a given {@link Type}.
     * 
     ******************************************************************************************************************/
    @Nonnull
    public Node createEntityContainerNode (@Nonnull Type type);
    
    /*******************************************************************************************************************
     *
     * Finds the icon associated to a given {@link Type}.
     *
     ******************************************************************************************************************/
    @Nonnull
    public Image findIcon (@Nonnull Type type);
    
    /*******************************************************************************************************************
     *
     * Finds the icon associated to a given {@link Entity}.
     *
     ******************************************************************************************************************/
    @Nonnull
    public Image findIcon (@Nonnull Entity entity);
    
    /*******************************************************************************************************************
     *
     * Finds the display name associated to a given {@link Entity}.
     *
     ******************************************************************************************************************/
    @Nonnull
    public String findDisplayName (@Nonnull Entity entity);

    /*******************************************************************************************************************
     *
     * Returns the default {@link SemanticNodeManager}.
     *
     ******************************************************************************************************************/
    public final static class Locator 
      { 
        /**
         * Holder for a static lookup method only; it is never instantiated.
         */
        private Locator() { /* Private constructor - do not use. */ }
        
        /**
         * Asks the global Lookup on every call and caches nothing, so each call sees whatever
         * implementation is registered at that moment.
         */
        @Nonnull
        public final static SemanticNodeManager findSemanticNodeManager()
          {
            final Lookup lookup = Lookup.getDefault();
            final SemanticNodeManager semanticNodeManager = lookup.lookup(SemanticNodeManager.class);
            
            // A missing registration fails here with an explicit message, so callers can rely on
            // the non-null result instead of meeting a NullPointerException later, far from the
            // cause.
            if (semanticNodeManager == null)
              {
                throw new RuntimeException("Cannot lookup SemanticNodeManager");
              }
              
            return semanticNodeManager;
          }
      }
  }
