/*
 * Shows a progress bar and an "N bytes" label for a transfer that counts bytes. bind() attaches
 * read-only bindings from two named properties of any bean to this panel's processedByteCount and
 * totalByteCount. Those setters fire change events and move the bar. A binding built in
 * initComponents turns processedByteCount into the label text. The bar is indeterminate from
 * construction until the first call to setTotalByteCount gives it a maximum.
 */
package it.valladex.semantic.importexport;

import javax.annotation.Nonnegative;
import javax.annotation.Nonnull;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.openide.util.Parameters;

public class ByteCountProgressPanel extends javax.swing.JPanel 
  {
    /**
     * These names must match the setter and getter names below, since bind() and the label binding
     * resolve them by name.
     */
    public static final String PROP_PROCESSED_BYTE_COUNT = "processedByteCount";
    
    public static final String PROP_TOTAL_BYTE_COUNT = "totalByteCount";
    
    protected int processedByteCount;
    
    protected int totalByteCount;
    
    /**
     * Until a total arrives there is no maximum to measure against, so the bar only animates.
     */
    public ByteCountProgressPanel() 
      {
        initComponents();
        pbProgressBar.setIndeterminate(true);
      }
    
    /**
     * Fails fast through Parameters.notNull if any argument is null. READ means values flow only
     * from the source into this panel and never back. The source must expose readable properties
     * with the given names, for example a controller's "progressCount" and "size". The returned
     * group is the caller's to unbind when the transfer ends, which detaches the panel from the
     * source.
     */
    @Nonnull
    public BindingGroup bind (final @Nonnull Object source,
                              final @Nonnull String processedByteCountPropertyName,
                              final @Nonnull String totalByteCountPropertyName)
      {
        Parameters.notNull("source", source);
        Parameters.notNull("processedByteCountPropertyName", processedByteCountPropertyName);
        Parameters.notNull("totalByteCountPropertyName", totalByteCountPropertyName);
        
        final BindingGroup bindings = new BindingGroup();
        bindings.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                                           source, BeanProperty.create(processedByteCountPropertyName),
                                           this, BeanProperty.create(PROP_PROCESSED_BYTE_COUNT)));
        bindings.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                                           source, BeanProperty.create(totalByteCountPropertyName),
                                           this, BeanProperty.create(PROP_TOTAL_BYTE_COUNT)));
        // Binding copies the source's current values at once, so the bar reflects the source's
        // state before any further change event arrives.
        bindings.bind();
        return bindings;
      }
    
    /**
     * The event must fire so that the label binding from initComponents, which listens to this
     * property, refreshes its text.
     */
    public void setProcessedByteCount (final @Nonnegative int processedByteCount) 
      {
        final int old = this.processedByteCount;
        this.processedByteCount = processedByteCount;
        firePropertyChange(PROP_PROCESSED_BYTE_COUNT, old, processedByteCount);
        pbProgressBar.setValue(processedByteCount);
      }
    
    @Nonnegative
    public int getProcessedByteCount() 
      {
        return processedByteCount;
      }
    
    /**
     * Sets the bar's maximum and switches it to determinate mode. For example, with a total of
     * 2048 and 512 processed, the bar shows a quarter.
     */
    public void setTotalByteCount (final @Nonnegative int totalByteCount) 
      {
        final int old = this.totalByteCount;
        this.totalByteCount = totalByteCount;
        firePropertyChange(PROP_TOTAL_BYTE_COUNT, old, totalByteCount);
        pbProgressBar.setMaximum(totalByteCount);
        pbProgressBar.setIndeterminate(false);
      }
    
    @Nonnegative
    public int getTotalByteCount() 
      {
        return totalByteCount;
      }
    
    /**
     * Builds the form: a titled inner panel holding the bar above a row with the static label and
     * the byte-count label.
     */
    private void initComponents() 
      {//GEN-BEGIN:initComponents
        org.jdesktop.beansbinding.Binding binding;

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        jPanel1 = new javax.swing.JPanel();
        lbLoaded = new javax.swing.JLabel();
        pbProgressBar = new javax.swing.JProgressBar();
        lbBytes = new javax.swing.JLabel();

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // Both labels use a font two points smaller than the default.
        lbLoaded.setFont(lbLoaded.getFont().deriveFont(lbLoaded.getFont().getSize()-2f));
        lbLoaded.setText(org.openide.util.NbBundle.getMessage(ByteCountProgressPanel.class, "ByteCountProgressPanel.lbLoaded.text")); // NOI18N

        lbBytes.setFont(lbBytes.getFont().deriveFont(lbBytes.getFont().getSize()-2f));
        // The EL expression renders, for example, 512 as "512 bytes".
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${processedByteCount} bytes"), lbBytes, org.jdesktop.beansbinding.BeanProperty.create("text"));
        // If the property is null or cannot be read, the label shows "0 bytes" instead of an empty
        // or broken string.
        binding.setSourceNullValue("0 bytes");
        binding.setSourceUnreadableValue("0 bytes");
        bindingGroup.addBinding(binding);

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The bar is at least 395 wide and stretches with the panel; the byte label stays fixed at
        // 173.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pbProgressBar, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(lbLoaded)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(lbBytes, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 173, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(pbProgressBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(lbLoaded)
                    .add(lbBytes, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 16, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Activates the label binding, so later changes to processedByteCount update the text.
        bindingGroup.bind();
    }//GEN-END:initComponents
// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lbBytes;
    private javax.swing.JLabel lbLoaded;
    private javax.swing.JProgressBar pbProgressBar;
    /**
     * Holds only the internal label binding, kept apart from the group that bind() returns.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
  }
