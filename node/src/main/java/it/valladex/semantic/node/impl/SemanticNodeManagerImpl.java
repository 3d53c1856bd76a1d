/*
 * Builds the semantic node tree for the explorer. The root has no object in its lookup and holds
 * two children, the namespaces node and the types node. Each type container is a new TypeNode.
 * Every type and every entity gets the same shared blank icon. Entity display names come from
 * EntityNode.
 */
package it.valladex.semantic.node.impl;

import it.valladex.semantic.node.SemanticNodeManager;
import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.annotation.Nonnull;

import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/***********************************************************************************************************************
 *
 * The default {@link SemanticNodeManager}.
 *
 **********************************************************************************************************************/
public class SemanticNodeManagerImpl implements SemanticNodeManager
  {
    /**
     * A blank placeholder, until types and entities have icons of their own.
     */
    private static final Image BLANK_ICON = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);

    /*******************************************************************************************************************
     *
     * {@inheritDoc} Its children are the node of all the namespaces and the node of all the types.
     *
     ******************************************************************************************************************/
    @Override
    @Nonnull
    public Node findRootNodes (final @Nonnull Repository repository)
      {
        final Node allNameSpacesNode = new AllNameSpacesNode(repository);
        // The name comes from the resource bundle key FN_AllNameSpaces next to this class, so it
        // can be localised.
        allNameSpacesNode.setName(NbBundle.getMessage(SemanticNodeManagerImpl.class, "FN_AllNameSpaces"));
        final Children.Array children = new Children.Array();
        // The order matters: callers take the namespaces node at index 0 and the types node at
        // index 1.
        children.add(new Node[] { allNameSpacesNode, new AllTypesNode(repository) });
        // The root is built without an object, so nothing is placed in its lookup.
        return new SemanticNode(children);
      }

    @Override
    @Nonnull
    public Node createEntityContainerNode (final @Nonnull Type type)
      {
        // Each call creates a new node, so separate callers do not share a parent.
        return new TypeNode(type);
      }

    @Override
    @Nonnull
    public Image findIcon (final @Nonnull Type type)
      {
        // The same image instance is returned for every type.
        return BLANK_ICON;
      }

    @Override
    @Nonnull
    public Image findIcon (final @Nonnull Entity entity)
      {
        // The same image instance is returned for every entity.
        return BLANK_ICON;
      }

    @Override
    @Nonnull
    public String findDisplayName (final @Nonnull Entity entity)
      {
        return EntityNode.findDisplayName(entity);
      }
  }
