/*
 * Swing form where the user picks the export target file and format. It creates its own
 * ExportTargetSelectionController in initComponents and ties it to the widgets with Beans Binding.
 * The text field is bound both ways to the controller's file property. The combo box takes its
 * items from getMIMETypes and binds its selection both ways to urlMIMEType. The Choose button's
 * action is given the text field. Callers use getController() to reach the chosen values and run
 * the export.
 */
package it.valladex.semantic.importexport;

import it.valladex.openide.util.actions.DefaultSelectFileAction;

import javax.annotation.Nonnull;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;

public class ExportTargetSelectionPanel extends JPanel 
  {
    /**
     * Assigned in initComponents, which the constructor runs first, so it is set for the panel's
     * whole life.
     */
    private ExportTargetSelectionController controller;
    
    /**
     * The action can only be attached after initComponents has created btChoose. setAction takes
     * the button text from the action's name, so "Choose..." replaces the text set in
     * initComponents.
     */
    public ExportTargetSelectionPanel() 
      {
        initComponents();
        btChoose.setAction(new DefaultSelectFileAction("Choose...", 
                                                       JFileChooser.FILES_ONLY, tfTargetFile));
      }
    
    /**
     * Returns the same instance the widgets are bound to, so its file and urlMIMEType always hold
     * the current form values.
     */
    @Nonnull
    public ExportTargetSelectionController getController()
      {
        return controller;
      }
    
    private void initComponents() 
      {//GEN-BEGIN:initComponents
        org.jdesktop.beansbinding.Binding binding;
        org.jdesktop.beansbinding.ELProperty eLProperty;

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // Must exist before the bindings below take it as their source.
        controller = new ExportTargetSelectionController();
        jPanel1 = new JPanel();
        tfTargetFile = new JTextField();
        btChoose = new JButton();
        cbMimeType = new JComboBox();
        lbTargetFile = new JLabel();
        lbMimeType = new JLabel();

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        // READ_WRITE: edits in the field reach controller.file, and calls to setFile show up in
        // the field.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, controller, org.jdesktop.beansbinding.ELProperty.create("${file}"), tfTargetFile, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        btChoose.setText(org.openide.util.NbBundle.getMessage(ExportTargetSelectionPanel.class, "ExportTargetSelectionPanel.btChoose.text")); // NOI18N
        // "MIMETypes" resolves to getMIMETypes, giving the items "text/n3" and
        // "application/rdf+xml".
        eLProperty = org.jdesktop.beansbinding.ELProperty.create("${MIMETypes}");
        org.jdesktop.swingbinding.JComboBoxBinding jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, controller, eLProperty, cbMimeType);
        bindingGroup.addBinding(jComboBoxBinding);

        // A second binding links the combo's selectedItem with urlMIMEType, so picking an item
        // sets the export format, and setUrlMIMEType in code moves the selection.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, controller, org.jdesktop.beansbinding.ELProperty.create("${urlMIMEType}"), cbMimeType, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        lbTargetFile.setText(org.openide.util.NbBundle.getMessage(ExportTargetSelectionPanel.class, "ExportTargetSelectionPanel.lbTargetFile.text")); // NOI18N
        lbMimeType.setText(org.openide.util.NbBundle.getMessage(ExportTargetSelectionPanel.class, "ExportTargetSelectionPanel.lbMimeType.text")); // NOI18N

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The text field is at least 374 wide and stretches. The MIME label, the 151-wide combo
        // and the button line up at the trailing edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(tfTargetFile, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                        .add(lbMimeType)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cbMimeType, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 151, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(lbTargetFile)
                    .add(GroupLayout.TRAILING, btChoose))
                .addContainerGap())
        );
        // Vertical order: file label, text field, button, then the MIME label and combo on one
        // row, with fixed gaps of 16 and 12.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(16, 16, 16)
                .add(lbTargetFile)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(tfTargetFile, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btChoose)
                .add(12, 12, 12)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(lbMimeType)
                    .add(cbMimeType, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(11, Short.MAX_VALUE))
        );

        // Activates all three bindings and pulls the controller's initial values into the widgets.
        bindingGroup.bind();
    }//GEN-END:initComponents
// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btChoose;
    private javax.swing.JComboBox cbMimeType;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lbMimeType;
    private javax.swing.JLabel lbTargetFile;
    private javax.swing.JTextField tfTargetFile;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
  }
