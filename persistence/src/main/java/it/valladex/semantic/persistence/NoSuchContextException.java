/*
 * Checked exception for a repository name that has no repository; its message carries the
 * requested name.
 */
package it.valladex.semantic.persistence;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * Thrown when no repository exists with a given name.
 *
 **********************************************************************************************************************/
@SuppressWarnings("serial")
public class NoSuchContextException extends Exception
  {
    public NoSuchContextException (final @Nonnull String name)
      {
        // For example, the name "TEST" gives the message "No such context: TEST".
        super("No such context: " + name);
      }
  }
