/*
 * Holds the user's choice of a source or target as bound bean properties: a file path or URL, a
 * MIME type, flags saying which of file or URL is selected, and a progress count and size. Each
 * setter stores the new value and then fires a change event, named by the matching PROP_ constant,
 * through one shared PropertyChangeSupport. Swing bindings and listeners added with
 * addPropertyChangeListener therefore see each changed value. The import and export controllers
 * inherit this state and read it when they run the transfer.
 */
package it.valladex.semantic.importexport;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;
import java.util.List;

public class AbstractSelectionController
  {
    /**
     * The PROP_ names must match the getter and setter names, because Beans Binding finds
     * properties by name: "file" resolves to getFile and setFile.
     */
    public static final String PROP_FILE = "file";
    
    public static final String PROP_URL = "url";
    
    public static final String PROP_URLMIMETYPE = "urlMIMEType";
    
    public static final String PROP_FILESELECTED = "fileSelected";
    
    public static final String PROP_URLSELECTED = "urlSelected";
    
    /**
     * Receives the processed byte count during an import; size receives the total.
     */
    public static final String PROP_PROGRESSCOUNT = "progressCount";
    public static final String PROP_SIZE = "size";
    
    protected String file;
    
    protected String url;
    
    protected String urlMIMEType;
    
    protected boolean fileSelected;
    
    protected boolean urlSelected;
    
    protected int progressCount;
    
    protected int size;
    
    /**
     * Uses this object as the event source, so listeners get this controller from each event.
     */
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * Returns a new fixed-size list on each call. Bindings read it as the property "MIMETypes",
     * since a name starting with two capitals keeps its case.
     */
    public List<String> getMIMETypes()
      {
        return Arrays.asList("text/n3", "application/rdf+xml");
      }
    
    public AbstractSelectionController()
      {
      }
    
    /**
     * The old value is read before the assignment so the event carries both values;
     * PropertyChangeSupport sends nothing when old and new are equal.
     */
    public void setUrlSelected(boolean urlSelected)
      {
        boolean old = this.urlSelected;
        this.urlSelected = urlSelected;
        propertyChangeSupport.firePropertyChange (PROP_URLSELECTED, old, urlSelected);
      }
    
    public boolean isUrlSelected()
      {
        return urlSelected;
      }
    
    public void setFileSelected(boolean fileSelected)
      {
        boolean old = this.fileSelected;
        this.fileSelected = fileSelected;
        propertyChangeSupport.firePropertyChange (PROP_FILESELECTED, old, fileSelected);
      }
    
    public boolean isFileSelected()
      {
        return fileSelected;
      }
    
    public void setUrlMIMEType(String urlMIMEType)
      {
        String old = this.urlMIMEType;
        this.urlMIMEType = urlMIMEType;
        propertyChangeSupport.firePropertyChange (PROP_URLMIMETYPE, old, urlMIMEType);
      }
    
    public String getUrlMIMEType()
      {
        return urlMIMEType;
      }
    
    public void setUrl(String url)
      {
        String old = this.url;
        this.url = url;
        propertyChangeSupport.firePropertyChange (PROP_URL, old, url);
      }
    
    public String getUrl()
      {
        return url;
      }
    
    public void setFile(String file)
      {
        String old = this.file;
        this.file = file;
        propertyChangeSupport.firePropertyChange (PROP_FILE, old, file);
      }
    
    public String getFile()
      {
        return file;
      }
    
    /**
     * Called through a binding as bytes are read, so each call can notify listeners.
     */
    public void setProgressCount(int progressCount)
      {
        int old = this.progressCount;
        this.progressCount = progressCount;
        propertyChangeSupport.firePropertyChange (PROP_PROGRESSCOUNT, old, progressCount);
      }
    
    public int getProgressCount()
      {
        return progressCount;
      }
    
    public void setSize(int size)
      {
        int old = this.size;
        this.size = size;
        propertyChangeSupport.firePropertyChange (PROP_SIZE, old, size);
      }
    
    public int getSize()
      {
        return size;
      }
    
    public void addPropertyChangeListener(PropertyChangeListener listener)
      {
        propertyChangeSupport.addPropertyChangeListener(listener);
      }
    
    public void removePropertyChangeListener(PropertyChangeListener listener)
      {
        propertyChangeSupport.removePropertyChangeListener(listener);
      }
  }
