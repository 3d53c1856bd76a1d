package it.valladex.openide.explorer;

import java.awt.BorderLayout;

import javax.annotation.Nonnull;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.openide.explorer.ExplorerManager;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the explorer panel of the outside it.valladex OpenIDE library: a panel which holds an explorer
 * view and provides the {@link ExplorerManager} that the view finds.
 *
 **********************************************************************************************************************/
@SuppressWarnings("serial")
public class ExplorerPanel extends JPanel implements ExplorerManager.Provider
  {
    private final ExplorerManager explorerManager = new ExplorerManager();

    @Nonnull
    private final JComponent view;

    public ExplorerPanel (final @Nonnull JComponent view)
      {
        super(new BorderLayout());
        this.view = view;
        add(view, BorderLayout.CENTER);
      }

    @Nonnull
    public JComponent getView()
      {
        return view;
      }

    @Override
    @Nonnull
    public ExplorerManager getExplorerManager()
      {
        return explorerManager;
      }
  }
