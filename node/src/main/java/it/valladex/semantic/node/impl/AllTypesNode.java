/*
 * Shows every type of a repository as children, reusing TypeNode's child machinery with a factory
 * whose findTypes returns the repository's full type set. The node takes its name from the bundle
 * key FN_AllCategories and refuses copy, cut, destroy and rename.
 */
package it.valladex.semantic.node.impl;

import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;

import java.io.IOException;
import java.util.Set;
import java.util.logging.Logger;

import javax.annotation.Nonnull;

import org.openide.util.NbBundle;

/***********************************************************************************************************************
 *
 * A {@link Node} which contains all {@link Type}s.
 * 
 **********************************************************************************************************************/
@SuppressWarnings("serial")
public class AllTypesNode extends TypeNode
  {
    private static final String CLASS = AllTypesNode.class.getName();
    
    private static final Logger logger = Logger.getLogger(CLASS);

    protected static class TypeChildFactory extends TypeNode.TypeChildFactory
      {
        @Nonnull
        private final Repository repository;

        /**
         * Passes null to the parent factory, whose findTypes is replaced below, and keeps the
         * repository to query instead.
         */
        public TypeChildFactory (final @Nonnull Repository repository)
          {
            super(null);
            this.repository = repository;
          }

        @Override
        @Nonnull
        protected Set<Type> findTypes()
          {
            return repository.getAllTypes(); // TODO: remove underscored types
          }
      }

    @Nonnull
    private final Repository repository;
    
    @Nonnull
    private final TypeChildFactory childFactory;

    public AllTypesNode (final @Nonnull Repository repository)
      {
        this(repository, new TypeChildFactory(repository));
      }

    /**
     * The same factory instance goes to super and to the field, which is why it is built in the
     * public constructor and passed in here.
     */
    private AllTypesNode (final @Nonnull Repository repository,
                          final @Nonnull TypeChildFactory childFactory)
      {
        super(childFactory);
        this.repository = repository;
        this.childFactory = childFactory;
        setName(NbBundle.getMessage(AllTypesNode.class, "FN_AllCategories"));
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
        super.destroy();
      }

    /**
     * Together with the three overrides below, this keeps the all-types node fixed: it can be
     * neither copied, cut, deleted nor renamed.
     */
    @Override
    public boolean canCopy()
      {
        return false;
      }

    @Override
    public boolean canCut()
      {
        return false;
      }

    @Override
    public boolean canDestroy()
      {
        return false;
      }

    @Override
    public boolean canRename()
      {
        return false;
      }
  }
