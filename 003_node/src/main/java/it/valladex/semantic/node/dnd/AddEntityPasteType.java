package it.valladex.semantic.node.dnd;

import it.valladex.semantic.other.Entity;

import java.awt.datatransfer.Transferable;

import javax.annotation.Nonnull;

import org.openide.loaders.DataObject;
import org.openide.util.datatransfer.PasteType;

/**
 * Paste type offered when a DataObject is dropped onto an entity node; it holds both the target
 * entity and the dropped object.
 */
public class AddEntityPasteType extends PasteType 
  {
    @Nonnull
    private final Entity entity;

    @Nonnull
    private final DataObject dataObject;

    public AddEntityPasteType (final @Nonnull Entity entity, final @Nonnull DataObject dataObject) 
      {
        this.entity = entity;
        this.dataObject = dataObject;
      }
    
    @Nonnull
    public String getDisplayName() 
      {
        // Label shown for this choice in the paste menu.
        return "Paste ...";
      }
    
    public Transferable paste() 
      {
        return null;
      }
  }
