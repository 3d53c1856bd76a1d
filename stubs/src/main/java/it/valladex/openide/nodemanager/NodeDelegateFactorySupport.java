package it.valladex.openide.nodemanager;

import javax.annotation.Nonnull;

import org.openide.nodes.Node;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the base class of the node delegate factories of the outside it.valladex OpenIDE library: the
 * node is created once, then the same one is handed back.
 *
 **********************************************************************************************************************/
public abstract class NodeDelegateFactorySupport<T> implements NodeDelegateFactory
  {
    @Nonnull
    private final T owner;

    private Node nodeDelegate;

    protected NodeDelegateFactorySupport (final @Nonnull T owner)
      {
        this.owner = owner;
      }

    @Nonnull
    public T getOwner()
      {
        return owner;
      }

    @Override
    @Nonnull
    public synchronized Node findOrCreateNodeDelegate()
      {
        if (nodeDelegate == null)
          {
            nodeDelegate = createNodeDelegate();
          }

        return nodeDelegate;
      }

    @Nonnull
    protected abstract Node createNodeDelegate();
  }
