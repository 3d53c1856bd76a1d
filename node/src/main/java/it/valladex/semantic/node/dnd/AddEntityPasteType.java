package it.valladex.semantic.node.dnd;

import it.valladex.semantic.io.SemanticUnmarshaller;
import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Repository;
import it.valladex.semantic.other.Type;
import it.valladex.util.Id;

import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;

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
    
    /**
     * Tags the file with the entity: in the entity's repository the file becomes a document, with the entity as its
     * subject.
     */
    public Transferable paste() 
      throws IOException
      {
        final Repository repository = entity.getRepository();
        final Type documentType = repository.findOrCreateType(new Id("http://xmlns.com/foaf/0.1/Document"), "Document");
        final Id fileId = new Id(dataObject.getPrimaryFile().toURL().toExternalForm());
        documentType.findOrCreateEntity(fileId, dataObject.getName());
        // The tag is stated as one more statement, so that the earlier tags stay (setProperty would replace them).
        final SemanticUnmarshaller.Configuration configuration = new SemanticUnmarshaller.Configuration();
        configuration.setBaseURI(URI.create(fileId.stringValue()));
        final String tag = "<" + fileId.stringValue() + "> <http://purl.org/dc/elements/1.1/subject> <" + entity.getId().stringValue() + "> .";
        repository.getUnmarshaller().unmarshal(new StringReader(tag), "text/n3", configuration);
        return null;
      }
  }
