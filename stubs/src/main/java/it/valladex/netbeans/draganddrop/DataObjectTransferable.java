package it.valladex.netbeans.draganddrop;

import java.awt.datatransfer.DataFlavor;

import javax.annotation.Nonnull;

import org.openide.loaders.DataObject;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the DataObject transferable of the outside it.valladex NetBeans library: carries a
 * {@link DataObject} under {@link #DATA_OBJECT_FLAVOR}.
 *
 **********************************************************************************************************************/
public class DataObjectTransferable extends TransferableSupport
  {
    public static final DataFlavor DATA_OBJECT_FLAVOR = new DataFlavor(DataObject.class, "DataObject");

    public DataObjectTransferable (final @Nonnull DataObject dataObject)
      {
        addObject(DATA_OBJECT_FLAVOR, dataObject);
      }
  }
