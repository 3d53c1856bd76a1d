/*
 * Common base for the semantic test suites. A static class-level step configures java.util.logging
 * once. Before each test, the subclass factories create a fresh repository and dumper. Subclass
 * tests use repository directly and call dump to print its state; dump delegates to the dumper, so
 * it works only after initialize has run.
 */
package it.valladex.semantic.test;

import it.valladex.semantic.other.Repository;

import java.io.File;
import java.io.InputStream;
import java.io.Writer;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.annotation.Nonnull;

import org.junit.Before;
import org.junit.BeforeClass;

public abstract class TestSupport<C extends Repository>
  {
    /**
     * Namespace prefix for every id built in the tests.
     */
    public static final String NS = "http://www.example.com/";
   
    @Nonnull
    protected C repository;
        
    @Nonnull
    private Dumper<C> dumper;    
    
    public static interface Dumper<C>
      {
        public void dump (@Nonnull String title,
                          @Nonnull C context,
                          @Nonnull Writer writer) throws Exception;
      }

    @BeforeClass
    public static void setupLogging()
      {
        try
          {
            // If the basedir system property is unset, the concatenation yields a relative path
            // that starts with null.
            final File dir = new File(System.getProperty("basedir") + "/build/test/log");
            dir.mkdirs();
            System.err.println("LOGGING TO " + dir.getAbsolutePath());
            
            // Resolved relative to this class's package on the classpath.
            final InputStream is = TestSupport.class.getResourceAsStream("log.properties");
            LogManager.getLogManager().readConfiguration(is);
            is.close();
            
            final SingleLineLogFormatter formatter = new SingleLineLogFormatter();

            // Starts at this class's logger. The loop below stops at the logger that has no
            // parent, which is why the root's handlers are set after the loop.
            Logger rootLogger = Logger.getLogger(TestSupport.class.getName()); 

            // walks up to the root logger, setting the formatter on every handler along the way
            while (rootLogger.getParent() != null)
              {
                for (final Handler handler : rootLogger.getHandlers())
                  {
                    handler.setFormatter(formatter);
                  }
                
                rootLogger = rootLogger.getParent();
              }
            
            for (final Handler handler : rootLogger.getHandlers())
              {
                handler.setFormatter(formatter);
              }          
          }
        catch (Exception e)
          {
            // Any failure is only printed, so a logging problem never stops the tests from
            // running.
            e.printStackTrace();
          }
      }

    @Before
    public final void initialize()
      {
        // Both are rebuilt for every test, so no repository state carries over between test
        // methods.
        repository = createRepository();
        dumper = createDumper();
      }

    @Nonnull
    protected abstract C createRepository();
    
    @Nonnull
    protected abstract Dumper<C> createDumper();
    
    protected void dump(final @Nonnull String title,
                        final @Nonnull C context,
                        final @Nonnull Writer writer)
      throws Exception
      {
        dumper.dump(title, context, writer);
      }
  }
