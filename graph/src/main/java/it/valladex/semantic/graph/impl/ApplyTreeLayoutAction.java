/*
 * A Swing action that re-lays the whole scene as a tree rooted at the node it belongs to. It
 * builds a tree graph layout, makes that node the root, fetches the scene from the node's lookup,
 * and runs the layout at once instead of scheduling it.
 */
package it.valladex.semantic.graph.impl;

import it.valladex.netbeans.visual.NodeScene;

import java.awt.event.ActionEvent;

import javax.annotation.Nonnull;
import javax.swing.AbstractAction;

import org.netbeans.api.visual.graph.layout.GraphLayout;
import org.netbeans.api.visual.graph.layout.GraphLayoutFactory;
import org.netbeans.api.visual.graph.layout.GraphLayoutSupport;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.layout.SceneLayout;
import org.openide.nodes.Node;

final public class ApplyTreeLayoutAction extends AbstractAction
  {
    @Nonnull
    private final ViewerFilterNode node;
    
    public ApplyTreeLayoutAction (final ViewerFilterNode node)
      {
        this.node = node;
        putValue(NAME, "Apply tree layout");
      }

    @Override
    public void actionPerformed (final ActionEvent e) 
      {
        @SuppressWarnings("unchecked")
        final GraphLayout<Node, Node> graphlayout = GraphLayoutFactory.createTreeGraphLayout(100, 100, 50, 50, true);
        GraphLayoutSupport.setTreeGraphLayoutRootNode(graphlayout, node);
        // The node must carry a NodeScene in its lookup; the controller's findNode puts the scene
        // there when it wraps each node.
        final NodeScene scene = node.getLookup().lookup(NodeScene.class);
        final SceneLayout layout = LayoutFactory.createSceneGraphLayout(scene, graphlayout);
        layout.invokeLayoutImmediately();
      }
  }
