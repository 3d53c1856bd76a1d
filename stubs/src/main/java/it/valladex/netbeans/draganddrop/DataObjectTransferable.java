package it.valladex.netbeans.draganddrop;

import java.awt.datatransfer.DataFlavor;

import org.openide.loaders.DataObject;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the DataObject transferable of the outside it.valladex NetBeans library: the
 * {@link #DATA_OBJECT_FLAVOR} under which a file node of the NetBeans explorer hands in its {@link DataObject}.
 *
 **********************************************************************************************************************/
public final class DataObjectTransferable
  {
    public static final DataFlavor DATA_OBJECT_FLAVOR =
            new DataFlavor("application/x-java-openide-dataobjectdnd; class=" + DataObject.class.getName(), "DataObject");

    private DataObjectTransferable() { /* Private constructor - do not use. */ }
  }
