package it.valladex.netbeans.draganddrop;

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
     * Something to do with a {@link DataObject} which is pasted.
     */
    public static interface Action
      {
        public void paste (@Nonnull DataObject dataObject);
      }

    private DataObjectPasteType() { /* Private constructor - do not use. */ }
  }
