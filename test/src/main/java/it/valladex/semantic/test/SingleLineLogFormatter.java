/*
 * A java.util.logging formatter that renders each record on one line, followed by the stack trace
 * of its exception when the record carries one.
 */
package it.valladex.semantic.test;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * Formats a log record on a single line (time, level, logger, message), then the stack trace of its exception.
 *
 **********************************************************************************************************************/
public class SingleLineLogFormatter extends Formatter
  {
    @Override
    @Nonnull
    public String format (final @Nonnull LogRecord record)
      {
        final StringWriter buffer = new StringWriter();
        final PrintWriter writer = new PrintWriter(buffer);
        // %tT.%<tL prints the record time as hours:minutes:seconds.milliseconds from a single
        // argument, and %-7s pads the level to seven columns, so INFO gets three trailing spaces
        // and the messages line up.
        writer.printf("%tT.%<tL %-7s %s - %s%n", record.getMillis(), record.getLevel(), record.getLoggerName(), formatMessage(record));

        if (record.getThrown() != null)
          {
            record.getThrown().printStackTrace(writer);
          }

        return buffer.toString();
      }
  }
