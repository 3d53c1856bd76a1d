package it.valladex.openide.explorer.view;

import org.openide.explorer.view.BeanTreeView;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the tree view of the outside it.valladex OpenIDE library: a plain {@link BeanTreeView}.
 *
 **********************************************************************************************************************/
@SuppressWarnings("serial")
public class EnhancedBeanTreeView extends BeanTreeView
  {
  }
