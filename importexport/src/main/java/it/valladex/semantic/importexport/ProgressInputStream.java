/*
 * Wraps a file or URL stream and counts the bytes that pass through it. The total is fixed at
 * construction: the file length, or the connection's content length. Every read and skip reports
 * its result to count, which adds positive amounts and fires a change of the processed count with
 * old and new values. Listeners run on the thread that reads.
 */
package it.valladex.semantic.importexport;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * An {@link InputStream} from a file or a URL which counts the bytes read. The count and the total size are bound
 * properties, so that a progress view can follow the read.
 *
 **********************************************************************************************************************/
public class ProgressInputStream extends FilterInputStream
  {
    public static final String PROP_PROCESSED_BYTE_COUNT = "processedByteCount";

    public static final String PROP_TOTAL_BYTE_COUNT = "totalByteCount";

    /**
     * Events carry this stream as their source.
     */
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Grows only; end of stream and zero-length reads leave it as it is.
     */
    private int processedByteCount;

    private final int totalByteCount;

    public ProgressInputStream (final @Nonnull File file)
      throws IOException
      {
        super(new FileInputStream(file));
        // Measured once, so a file that grows while it is read is not reflected in the total.
        totalByteCount = (int)file.length();
      }

    public ProgressInputStream (final @Nonnull URL url)
      throws IOException
      {
        // Delegating with the connection lets the stream and its content length come from the same
        // connection.
        this(url.openConnection());
      }

    private ProgressInputStream (final @Nonnull URLConnection connection)
      throws IOException
      {
        super(connection.getInputStream());
        // URLConnection gives -1 when the server does not send a content length.
        totalByteCount = connection.getContentLength();
      }

    public int getProcessedByteCount()
      {
        return processedByteCount;
      }

    /**
     * The size of the file, or the content length of the URL.
     */
    public int getTotalByteCount()
      {
        return totalByteCount;
      }

    @Override
    public int read()
      throws IOException
      {
        final int b = super.read();
        // A single-byte read returns -1 at end of stream, which counts as 0.
        count((b < 0) ? 0 : 1);
        return b;
      }

    @Override
    public int read (final @Nonnull byte[] buffer, final int offset, final int length)
      throws IOException
      {
        final int n = super.read(buffer, offset, length);
        // n is -1 at end of stream, which count ignores.
        count(n);
        return n;
      }

    @Override
    public long skip (final long n)
      throws IOException
      {
        final long skipped = super.skip(n);
        // Skipped bytes count as processed even though the caller never sees them.
        count((int)skipped);
        return skipped;
      }

    public void addPropertyChangeListener (final @Nonnull PropertyChangeListener listener)
      {
        propertyChangeSupport.addPropertyChangeListener(listener);
      }

    public void removePropertyChangeListener (final @Nonnull PropertyChangeListener listener)
      {
        propertyChangeSupport.removePropertyChangeListener(listener);
      }

    /**
     * For example, with 100 bytes counted, a read of 50 fires an event from 100 to 150, while a
     * read returning -1 or 0 fires nothing.
     */
    private void count (final int n)
      {
        if (n > 0)
          {
            final int old = processedByteCount;
            processedByteCount += n;
            propertyChangeSupport.firePropertyChange(PROP_PROCESSED_BYTE_COUNT, old, processedByteCount);
          }
      }
  }
