package it.valladex.netbeans.draganddrop;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the transferable support of the outside it.valladex NetBeans library: a {@link Transferable}
 * over the objects added under their flavors.
 *
 **********************************************************************************************************************/
public class TransferableSupport implements Transferable
  {
    private final Map<DataFlavor, Object> objects = new LinkedHashMap<DataFlavor, Object>();

    public void addObject (final @Nonnull DataFlavor flavor, final @Nonnull Object object)
      {
        objects.put(flavor, object);
      }

    @Override
    @Nonnull
    public DataFlavor[] getTransferDataFlavors()
      {
        return objects.keySet().toArray(new DataFlavor[0]);
      }

    @Override
    public boolean isDataFlavorSupported (final @Nonnull DataFlavor flavor)
      {
        return objects.containsKey(flavor);
      }

    @Override
    @Nonnull
    public Object getTransferData (final @Nonnull DataFlavor flavor)
      throws UnsupportedFlavorException
      {
        if (!objects.containsKey(flavor))
          {
            throw new UnsupportedFlavorException(flavor);
          }

        return objects.get(flavor);
      }
  }
