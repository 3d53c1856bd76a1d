package it.valladex.semantic.test;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * Formats each log record on a single line: time, level, logger and message, followed by the stack trace of the
 * thrown exception, if any.
 *
 **********************************************************************************************************************/
public class SingleLineLogFormatter extends Formatter
  {
    @Override
    @Nonnull
    public synchronized String format (final @Nonnull LogRecord record)
      {
        final StringWriter buffer = new StringWriter();
        final PrintWriter writer = new PrintWriter(buffer);
        writer.printf("%s %-7s %s - %s%n", new SimpleDateFormat("HH:mm:ss.SSS").format(new Date(record.getMillis())),
                      record.getLevel(), record.getLoggerName(), formatMessage(record));

        if (record.getThrown() != null)
          {
            record.getThrown().printStackTrace(writer);
          }

        writer.flush();
        return buffer.toString();
      }
  }
