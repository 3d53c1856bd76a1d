/*
 * Shows a tree of entity nodes that the user can drop in, and reports the entities collected
 * there. A hidden root, EntityContainerNode, accepts drops whose transferable carries an
 * EntityNode and adds a clone of that node as its child. getEntities then reads the Entity from
 * each child's lookup. Two actions remove the selected children or all of them, and listeners on
 * the root node and on the explorer manager keep their enabled states in step with the children
 * count and the selection.
 */
package it.valladex.semantic.node;

import it.valladex.openide.explorer.ExplorerPanel;
import it.valladex.openide.explorer.view.EnhancedBeanTreeView;
import it.valladex.semantic.node.impl.EntityNode;
import it.valladex.semantic.other.Entity;
import it.valladex.util.logging.Logger;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.Nonnull;
import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.NodeAdapter;
import org.openide.nodes.NodeListener;
import org.openide.nodes.NodeMemberEvent;
import org.openide.util.datatransfer.PasteType;

/***********************************************************************************************************************
 *
 * The tag dropping area.
 *
 **********************************************************************************************************************/
public class EntityDropArea extends ExplorerPanel
  {
    private static final String CLASS = EntityDropArea.class.getName();
    
    private static final Logger logger = Logger.getLogger(CLASS);

    /**
     * The hidden root of the view; every dropped node becomes its direct child, and the actions
     * and listeners below all reach the children through it.
     */
    private final Node containerNode = new EntityContainerNode();

    private final Action removeSelectedTagsAction = new AbstractAction()
      {
        @Override
        public void actionPerformed (final @Nonnull ActionEvent event) 
          {
            // Removes whatever the explorer manager has selected from the root's children; the
            // action is enabled only while the selection is non-empty.
            final Node[] nodes = getExplorerManager().getSelectedNodes();
            containerNode.getChildren().remove(nodes);
          }
      };
      
    private final Action removeAllTagsAction = new AbstractAction()
      {
        @Override
        public void actionPerformed (final @Nonnull ActionEvent event) 
          {
            // Takes a snapshot of the current children first and then removes them all in one
            // call.
            final Node[] all = containerNode.getChildren().getNodes();
            containerNode.getChildren().remove(all);
          }
      };

    /**
     * Re-evaluates the remove-all action after each add or remove of children, enabling it only
     * while at least one child is present.
     */
    private final NodeListener nodeListener = new NodeAdapter()
      {
        public void childrenAdded (final @Nonnull NodeMemberEvent event) 
          {
            update();
          }
        
        public void childrenRemoved (final @Nonnull NodeMemberEvent event) 
          {
            update();
          }

        private void update() 
          {
            removeAllTagsAction.setEnabled(containerNode.getChildren().getNodesCount() > 0);
          }
      };
      
    /**
     * Reacts to any explorer manager property change, not just selection changes, and rechecks
     * whether anything is selected.
     */
    private final PropertyChangeListener explorerManagerListener = new PropertyChangeListener()
      {
        @Override
        public void propertyChange (final @Nonnull PropertyChangeEvent event)
          {
            removeSelectedTagsAction.setEnabled(getExplorerManager().getSelectedNodes().length > 0);
          }
      };

    class EntityContainerNode extends AbstractNode
      {
        public EntityContainerNode() 
          {
            super(new Children.Array());
            setName("Entities");
          }

        /**
         * Accepts pastes and drops unconditionally; the actual filtering by flavor happens in
         * getDropType.
         */
        public boolean canPaste() 
          {
            return true;
          }

        /**
         * Returns a paste type only for transferables offering ENTITY_NODE_FLAVOR; any other
         * flavor, or a failure reading the data, yields null so the drop is refused, and the
         * failure is logged.
         */
        public PasteType getDropType (final @Nonnull Transferable transferable, final int action, final int index) 
          {
            try 
              {
                if (!transferable.isDataFlavorSupported(EntityNode.ENTITY_NODE_FLAVOR)) 
                  {
                    return null; // nothing to do
                  }
                
                final Node tagNode = (Node)transferable.getTransferData(EntityNode.ENTITY_NODE_FLAVOR);
                return new PasteType()
                  {
                    public Transferable paste() 
                      throws IOException 
                      {
                        // A node can have only one parent, so a clone of the dragged node is added
                        // and the original stays in its own tree; dropping the same entity twice
                        // adds two clones.
                        getChildren().add(new Node[]{ tagNode.cloneNode() });
                        
                        return null; // nothing to do
                      }
                  };
              }
            catch (IOException e) 
              {
                logger.throwing(CLASS, "getDropType()", e);
                return null;
              }
            catch (UnsupportedFlavorException e) 
              {
                logger.throwing(CLASS, "getDropType()", e);
                return null;
              }
          }
      }

    public EntityDropArea() 
      {
        super(new EnhancedBeanTreeView());
        ((EnhancedBeanTreeView)getView()).setRootVisible(false);
        // The container becomes the root context, but setRootVisible(false) above hides it, so
        // only the dropped nodes show.
        getExplorerManager().setRootContext(containerNode);
        containerNode.addNodeListener(nodeListener);
        getExplorerManager().addPropertyChangeListener(explorerManagerListener);
        // Both actions start disabled because the container begins empty and nothing is selected;
        // the listeners fire only on later changes.
        removeAllTagsAction.setEnabled(false);
        removeSelectedTagsAction.setEnabled(false);
      }

    /**
     * Walks the root's direct children in order and collects each one's Entity from its lookup,
     * skipping children without one; duplicates are kept, so an entity dropped twice is returned
     * twice.
     */
    public @Nonnull Collection<Entity> getEntities() 
      {
        final Collection<Entity> result = new ArrayList<Entity>();
        final Node node = getExplorerManager().getRootContext();

        for (final Node childNode : node.getChildren().getNodes()) 
          {
            final Entity entity = childNode.getLookup().lookup(Entity.class);
            if (entity != null) 
              {
                result.add(entity);
              }
          }

        return result;
      }

    public Action getRemoveSelectedNodesAction() 
      {
        return removeSelectedTagsAction;
      }

    public Action getRemoveAllNodesAction() 
      {
        return removeAllTagsAction;
      }
  }
