/*
 * Offers, for one entity, a way to paste a dropped DataObject so that the file gets tagged with
 * that entity. When the transferable carries a DataObject, one AddEntityPasteType is appended to
 * the caller's list. Otherwise, or if reading the data fails, the list is left unchanged and the
 * failure is only logged.
 */
package it.valladex.semantic.node.dnd;

import it.valladex.netbeans.draganddrop.DataObjectTransferable;
import it.valladex.semantic.other.Entity;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

import javax.annotation.Nonnull;

import org.openide.loaders.DataObject;
import org.openide.util.datatransfer.PasteType;

public class PasteTypeFactory 
  {
    private static final String CLASS = PasteTypeFactory.class.getName();
    
    private static final Logger logger = Logger.getLogger(CLASS);
    
    private static final DataFlavor DATA_OBJECT_FLAVOR = DataObjectTransferable.DATA_OBJECT_FLAVOR;
    
    @Nonnull
    private final Entity entity;
    
    public PasteTypeFactory (final @Nonnull Entity entity) 
      {
        this.entity = entity;
      }
    
    public void createPasteTypes (final @Nonnull Transferable transferable, final @Nonnull List<PasteType> pasteTypes) 
      {
        logger.finest("createPasteTypes(" + transferable + ", " + pasteTypes + ")");
        if (transferable.isDataFlavorSupported(DATA_OBJECT_FLAVOR)) 
          {
            try 
              {
                // The paste type keeps this factory's entity and the dropped object; the tagging
                // itself waits until its paste() runs.
                final DataObject dataObject = (DataObject)transferable.getTransferData(DATA_OBJECT_FLAVOR);
                pasteTypes.add(new AddEntityPasteType(entity, dataObject));
              }
            catch (IOException e) 
              {
                logger.throwing(CLASS, "createPasteTypes()", e);
              }
            catch (UnsupportedFlavorException e) 
              {
                logger.throwing(CLASS, "createPasteTypes()", e);
              }
          }
      }
  }
