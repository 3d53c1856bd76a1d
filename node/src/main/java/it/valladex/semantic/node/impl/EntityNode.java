/*
 * Represents one Entity in the node tree, with the entities that are partOf it as children, sorted
 * by display name. Each child is a clone of the node delegate supplied by the NodeDelegateFactory
 * found in the child entity's lookup. Copying the node yields a transferable with three flavors:
 * the entity, the node itself and a paste action that tags a DataObject with the entity. Pasting a
 * DataObject onto the node goes through PasteTypeFactory to the same AddEntityPasteType. Both name
 * and display name fall back to a gedcom name property when the entity has no name beyond its id.
 */
package it.valladex.semantic.node.impl;

import it.valladex.netbeans.draganddrop.DataObjectPasteType;
import it.valladex.netbeans.draganddrop.TransferableSupport;
import it.valladex.openide.nodemanager.NodeDelegateFactory;
import it.valladex.semantic.node.dnd.AddEntityPasteType;
import it.valladex.semantic.node.dnd.PasteTypeFactory;
import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Relation;
import it.valladex.semantic.other.Type;
import it.valladex.util.Id;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;

import javax.annotation.Nonnull;

import org.openide.loaders.DataObject;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.datatransfer.PasteType;

/***********************************************************************************************************************
 *
 * The default {@link Node} which represents an {@link Entity}. It holds an instance of the wrapped
 * {@link Entity} and provides directly its children.
 * 
 **********************************************************************************************************************/
public class EntityNode extends SemanticNode
  {
    @Nonnull
    private static final String CLASS = EntityNode.class.getName();
    
    @Nonnull
    private static final Logger logger = Logger.getLogger(CLASS);
    
    /*******************************************************************************************************************
     *
     * The {@link DataFlavor} used to make D&D of {@link Entity}s with other components that may choose to support
     * it.
     * 
     ******************************************************************************************************************/
    @Nonnull
    public static final DataFlavor ENTITY_FLAVOR = new DataFlavor(Entity.class, "Entity");
    
    /*******************************************************************************************************************
     *
     * The {@link DataFlavor} used to make D&D of {@link EntityNode}s with other components that may choose to
     * support it.
     * 
     ******************************************************************************************************************/
    @Nonnull
    public static final DataFlavor ENTITY_NODE_FLAVOR = new DataFlavor(EntityNode.class, "EntityNode");
    
    /*******************************************************************************************************************
     *
     * A factory of child nodes (that is, related entities). This is the default implementation which creates children
     * by following the <a href="http://www.daml.org/2001/01/gedcom/gedcom.daml#partOf">gedcom:partOf</a> relations,
     * sorted by display name.
     * 
     ******************************************************************************************************************/
    protected static class EntityChildFactory extends ChildFactory<Entity>
      {
        @Nonnull
        private final Entity entity;

        public EntityChildFactory (final @Nonnull Entity entity) 
          {
            this.entity = entity;
          }

        /**
         * Keeps only relations whose object is this very entity, compared by identity, and whose
         * type IRI contains "partOf"; each such relation's subject is cast to Entity and becomes a
         * child, so a relation "chapter partOf book" makes chapter a child of book, not the
         * reverse.
         */
        protected boolean createKeys (final @Nonnull List<Entity> keys)
          {
            final List<Entity> entities = new ArrayList<Entity>();

            for (final Relation relation : entity.findRelations())
              {
                if ((relation.getObject() == entity) && relation.getType().stringValue().contains("partOf"))
                  {
                    entities.add((Entity)relation.getSubject());
                  }
              }

            // The collator uses the default locale, so the ordering follows locale rules rather
            // than raw character codes.
            final Collator collator = Collator.getInstance();

            Collections.sort(entities, new Comparator<Entity>()
              {
                @Override
                public int compare (final @Nonnull Entity t1, final @Nonnull Entity t2)
                  {
                    return collator.compare(t1.getDisplayName(), t2.getDisplayName());
                  }
              });

            // Returning true marks the key list as complete in a single pass.
            keys.addAll(entities);

            return true;
          } 

        @Override
        @Nonnull
        protected final Node createNodeForKey (final @Nonnull Entity entity)
          {
            // Each child entity must carry a NodeDelegateFactory in its lookup; with assertions
            // disabled, a missing one fails on the next line instead.
            final NodeDelegateFactory nodeFactory = entity.getLookup().lookup(NodeDelegateFactory.class);
            assert (nodeFactory != null) : "No NodeDelegateFactory for " + entity;
            // The shared delegate is cloned because a node can sit under only one parent, which
            // lets the same entity appear under several containers.
            return nodeFactory.findOrCreateNodeDelegate().cloneNode();
          } 
        
        public final void refresh()
          {
            // Passes false, so the refresh is not forced to run in the calling thread.
            refresh(false);
          }
      } // end class EntityChildFactory

    private final Entity entity;
    
    private final PasteTypeFactory pasteTypeFactory;
    
    @Nonnull
    protected final EntityChildFactory entityChildFactory;
    
    /**
     * Package-private: entity nodes are built from within this package, for example by
     * EntityNodeDelegateFactoryImpl.
     */
    EntityNode (final @Nonnull Entity entity)
      { 
        this(entity, new EntityChildFactory(entity));
      }
    
    /**
     * Private, so that the same child factory instance is passed to super and also kept in
     * entityChildFactory for refreshChildren.
     */
    private EntityNode (final @Nonnull Entity entity, 
                        final @Nonnull EntityChildFactory entityChildFactory)
      {
        super(Children.create(entityChildFactory, true), entity);
        this.entity = entity;
        this.entityChildFactory = entityChildFactory;
        
        pasteTypeFactory = new PasteTypeFactory(entity);
      }
    
    /**
     * For subclasses that bring their own child factory; no entity is held and no paste type
     * factory is built, so createPasteTypes then adds only the inherited paste types.
     */
    protected EntityNode (final @Nonnull EntityChildFactory entityChildFactory)
      {
        super(Children.create(entityChildFactory, true));
        this.entity = null;
        this.entityChildFactory = entityChildFactory;
        pasteTypeFactory = null;
      }
    
    @Override
    public void destroy() 
      throws IOException 
      {
        super.destroy();
      }

    @Nonnull
    public String getDisplayName() 
      {
        return findDisplayName(entity);
      }

    @Nonnull
    public String getName() 
      {
        return findDisplayName(entity);
      }

    /**
     * Re-runs createKeys, picking up partOf relations added or removed since the children were
     * last built.
     */
    public final void refreshChildren()
      {
        entityChildFactory.refresh();
      }
    
    /**
     * Each call builds a fresh EntityTransferable bound to this node and its entity.
     */
    @Nonnull
    public Transferable clipboardCopy() 
      throws IOException 
      {
        return new EntityTransferable();
      }

    @Override
    @Nonnull
    public String toString() 
      {
        return "EntityNode[" + entity + "]";
      }

    /*******************************************************************************************************************
     * 
     * {@inheritDoc}
     * 
     ******************************************************************************************************************/
    @Override
    protected void createPasteTypes (final @Nonnull Transferable transferable, final @Nonnull List<PasteType> pasteTypes) 
      {
        // The entity-specific paste type, when there is one, is added ahead of the inherited ones.
        if (pasteTypeFactory != null)
          {
            pasteTypeFactory.createPasteTypes(transferable, pasteTypes);
          }
        super.createPasteTypes(transferable, pasteTypes);
      }  

    /*******************************************************************************************************************
     *
     * Finds a suitable display name for an {@link Entity}.
     *
     ******************************************************************************************************************/
    @Nonnull
    static String findDisplayName (final @Nonnull Entity entity)
      {
        // Example: an entity whose display name equals its id IRI but has a gedcom name property
        // "Maria" shows as "Maria"; one whose display name differs from its id keeps that display
        // name, and one without the property keeps the IRI.
        final String displayName = entity.getDisplayName();
        
        if (entity.getId().stringValue().equals(displayName))
          {
            final Id nameTypeId = new Id("http://www.daml.org/2001/01/gedcom/gedcom#name");
            // The Name type is obtained with findOrCreateType from the entity's own repository
            // before the property is read.
            final Type nameType = entity.getRepository().findOrCreateType(nameTypeId, "Name");
            final Object property = entity.getProperty(nameType);
            
            if (property != null)
              {
                return property.toString();
              }
          }
        
        return displayName;
      }
    
    /*******************************************************************************************************************
     *
     * A {@link Transferable} associated to an {@link Entity}.
     *
     ******************************************************************************************************************/
    class EntityTransferable extends TransferableSupport 
      {
        public EntityTransferable()
          {
            // The entity, this node and a paste action are offered under separate flavors so a
            // drop target can pick the one it understands; EntityDropArea reads
            // ENTITY_NODE_FLAVOR.
            addObject(ENTITY_FLAVOR, entity);
            addObject(ENTITY_NODE_FLAVOR, EntityNode.this); 
            addObject(DataObjectPasteType.ACTION_FLAVOR, new EntityPasteAction());
          }
      } // end class EntityTransferable

    class EntityPasteAction implements DataObjectPasteType.Action
      {
        public void paste (final @Nonnull DataObject dataObject)
          {
            try
              {
                // An IOException while tagging is logged and swallowed, so the caller sees no
                // failure.
                new AddEntityPasteType(entity, dataObject).paste();
              }
            catch (IOException e)
              {
                logger.throwing(CLASS, "paste()", e);
              }
          }    
      }
  }
