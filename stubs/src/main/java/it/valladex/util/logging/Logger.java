/*
 * Wraps the java.util.logging logger of the same name, formatting with String.format only when the
 * level is loggable; throwing passes straight through.
 */
package it.valladex.util.logging;

import javax.annotation.Nonnull;

import java.util.logging.Level;

/***********************************************************************************************************************
 *
 * Stand-in (stubs/) for the logger of the outside it.valladex utility library: messages are formatted as
 * {@link String#format(String, Object...)} and written through {@code java.util.logging}.
 *
 **********************************************************************************************************************/
public final class Logger
  {
    @Nonnull
    private final java.util.logging.Logger delegate;

    private Logger (final @Nonnull String name)
      {
        delegate = java.util.logging.Logger.getLogger(name);
      }

    @Nonnull
    public static Logger getLogger (final @Nonnull String name)
      {
        return new Logger(name);
      }

    public void fine (final @Nonnull String format, final @Nonnull Object ... args)
      {
        log(Level.FINE, format, args);
      }

    public void finer (final @Nonnull String format, final @Nonnull Object ... args)
      {
        log(Level.FINER, format, args);
      }

    public void finest (final @Nonnull String format, final @Nonnull Object ... args)
      {
        log(Level.FINEST, format, args);
      }

    public void throwing (final @Nonnull String className, final @Nonnull String methodName, final @Nonnull Throwable throwable)
      {
        delegate.throwing(className, methodName, throwable);
      }

    private void log (final @Nonnull Level level, final @Nonnull String format, final @Nonnull Object ... args)
      {
        if (delegate.isLoggable(level))
          {
            delegate.log(level, String.format(format, args));
          }
      }
  }
