/*
 * Wraps a node for the graph view as a childless copy. Its lookup joins the original's lookup with
 * extra objects, and its action list adds the tree-layout action.
 */
package it.valladex.semantic.graph.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;

import org.openide.nodes.FilterNode;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;

public class ViewerFilterNode extends FilterNode
  {
    public ViewerFilterNode (final Node original, final Object... extraLookupObjects)
      {
        // LEAF keeps the wrapper free of children. The extra objects become findable through the
        // wrapper's lookup together with everything the original offers.
        super(original, FilterNode.Children.LEAF, new ProxyLookup(original.getLookup(), Lookups.fixed(extraLookupObjects)));
      }

    @Override
    public Action[] getActions (final boolean context)
      {
        // The list is copied into an ArrayList because Arrays.asList cannot grow.
        final List<Action> myActions = new ArrayList<Action>(Arrays.asList(getOriginal().getActions(context)));
        myActions.add(new ApplyTreeLayoutAction(this));
        return myActions.toArray(new Action[0]);
      }
  }
