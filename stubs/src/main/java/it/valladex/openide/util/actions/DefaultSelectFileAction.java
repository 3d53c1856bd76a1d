package it.valladex.openide.util.actions;

import java.awt.event.ActionEvent;

import javax.annotation.Nonnull;
import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the file selection action of the outside it.valladex OpenIDE library: opens a
 * {@link JFileChooser} in the given mode and writes the chosen path into a text field.
 *
 **********************************************************************************************************************/
@SuppressWarnings("serial")
public class DefaultSelectFileAction extends AbstractAction
  {
    private final int fileSelectionMode;

    @Nonnull
    private final JTextField textField;

    public DefaultSelectFileAction (final @Nonnull String name, final int fileSelectionMode, final @Nonnull JTextField textField)
      {
        super(name);
        this.fileSelectionMode = fileSelectionMode;
        this.textField = textField;
      }

    @Override
    public void actionPerformed (final @Nonnull ActionEvent event)
      {
        final JFileChooser fileChooser = new JFileChooser(textField.getText());
        fileChooser.setFileSelectionMode(fileSelectionMode);

        if (fileChooser.showDialog(textField, null) == JFileChooser.APPROVE_OPTION)
          {
            textField.setText(fileChooser.getSelectedFile().getAbsolutePath());
          }
      }
  }
