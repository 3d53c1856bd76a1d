/*
 * Draws the default box for an entity node as a vertical stack. The stack holds a bold display
 * name, then an italic type label if the entity's type has a non-empty display name, then one
 * "name = value" row per property. The type, property names and values are shortened through one
 * shared NamespaceManager. Properties typed rdf:type or rdfs:label are left out. The container for
 * the property rows is built only when the first property that will be shown arrives.
 */
package it.valladex.semantic.graph.impl;

import it.valladex.semantic.other.Entity;
import it.valladex.semantic.other.Property;

import java.awt.Font;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.openide.nodes.Node;
import org.openide.util.Parameters;

public class DefaultEntityWidget extends Widget 
  {
      private static final String RDF_TYPE = "http://www.w3.org/1999/02/22-rdf-syntax-ns#type";
      private static final String RDFS_LABEL = "http://www.w3.org/2000/01/rdf-schema#label";
                                                                       
    /**
     * A single border instance is shared by the labels and the property box of every entity
     * widget.
     */
    private static final Border BORDER_4 = BorderFactory.createLineBorder(4);
    
    @Nonnull
    private final Node node;
    
    private LabelWidget displayNameWidget;
    private LabelWidget typeWidget;
    private Widget propertiesWidget;
    
    /**
     * Static, so every entity widget uses the same prefix table.
     */
    private static final NamespaceManager nameSpaceManager = new NamespaceManager();

    public DefaultEntityWidget (@Nonnull final Scene scene, @Nonnull final Node node)
      {
        super(scene);
        Parameters.notNull("node", node);
        this.node = node;
        
        setLayout(LayoutFactory.createVerticalFlowLayout());
        setBorder(BorderFactory.createLineBorder());
        setOpaque(true);
        setCheckClipping(true);

        displayNameWidget = new LabelWidget(scene);
        displayNameWidget.setFont(scene.getDefaultFont().deriveFont(Font.BOLD));
        displayNameWidget.setLabel(node.getDisplayName());
        displayNameWidget.setBorder(BORDER_4);   
        addChild(displayNameWidget);
        
        // The node's lookup must hold an Entity that has a type; without one, the call chain below
        // throws before any type or property is drawn.
        final Entity entity = node.getLookup().lookup(Entity.class);
        if (!entity.getType().getDisplayName().equals(""))
          {
            typeWidget = new LabelWidget(scene);
            typeWidget.setFont(scene.getDefaultFont().deriveFont(Font.ITALIC));
            typeWidget.setLabel(nameSpaceManager.resolveURI(entity.getType().getDisplayName()));
            typeWidget.setBorder(BORDER_4);   
            addChild(typeWidget);
          }
        
        // A property whose type URI is in this list gets no row; the entity's type already has its
        // own label above.
        final List<String> ignoredPropertyTypes = Arrays.asList(RDF_TYPE, RDFS_LABEL); 
        
        for(final Property<?> property : entity.getProperties())
          {
            if (!ignoredPropertyTypes.contains(property.getType().stringValue()))
              {
                addPropertyWidget(property);
              }
          }
      }
    
    /**
     * Shows or hides only the bold name label; the type label and property rows keep their own
     * visibility.
     */
    public void setDisplayNameVisible (final boolean selected)
      {
        displayNameWidget.setVisible(selected);
      }
    
    public boolean isDisplayNameVisible()
      {
        return displayNameWidget.isVisible();
      }
          
    private void addPropertyWidget (@Nonnull final Property<?> property)
      {
        final Scene scene = getScene();
        
        // Because the container is created lazily, an entity with no shown property gets no empty
        // bordered box.
        if (propertiesWidget == null)
          {
            propertiesWidget = new Widget(scene);
            propertiesWidget.setLayout(LayoutFactory.createVerticalFlowLayout());
            propertiesWidget.setOpaque(false);
            propertiesWidget.setBorder(BORDER_4);
            addChild(propertiesWidget);
          }
        
        final Widget widget = new Widget(scene);
        widget.setLayout(LayoutFactory.createHorizontalFlowLayout());
                
        final LabelWidget labelWidget = new LabelWidget(scene);
        
        final String name = nameSpaceManager.resolveURI(property.getDisplayName());
        final String value = nameSpaceManager.resolveURI(property.get().toString());
        labelWidget.setLabel(name + " = " + value);
        widget.addChild(labelWidget);
        
        propertiesWidget.addChild(widget);
      }
  }
