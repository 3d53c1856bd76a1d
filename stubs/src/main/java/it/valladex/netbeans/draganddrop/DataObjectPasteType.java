package it.valladex.netbeans.draganddrop;

import java.awt.datatransfer.DataFlavor;

import javax.annotation.Nonnull;

import org.openide.loaders.DataObject;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the DataObject paste support of the outside it.valladex NetBeans library.
 *
 **********************************************************************************************************************/
public final class DataObjectPasteType
  {
    /**
     * The flavor under which a transferable carries an {@link Action}.
     */
    public static final DataFlavor ACTION_FLAVOR = new DataFlavor(Action.class, "DataObjectPasteType.Action");

    /**
     * Something to do with a {@link DataObject} which is pasted.
     */
    public static interface Action
      {
        public void paste (@Nonnull DataObject dataObject);
      }

    private DataObjectPasteType() { /* Private constructor - do not use. */ }
  }
