/*
 * Holds an optional id and values under typed keys. The caller's map is copied at construction, so
 * later changes to it don't reach the document, and get returns a value typed by its key.
 */
package it.valladex.semantic.document;

import it.valladex.util.Id;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * A document: an id and a set of values, each found under a typed {@link Key}.
 *
 **********************************************************************************************************************/
public class Document
  {
    /*******************************************************************************************************************
     *
     * The key of a value of type {@code T}.
     *
     ******************************************************************************************************************/
    public static final class Key<T>
      {
        @Nonnull
        private final String name;

        /**
         * Key does not override equals or hashCode, so a stored value is found only with the same
         * Key instance, such as RssVocabulary.TITLE, and never with a new Key of the same name.
         */
        public Key (final @Nonnull String name)
          {
            this.name = name;
          }

        @Nonnull
        public String getName()
          {
            return name;
          }
      }

    @CheckForNull
    private final Id id;

    private final Map<Key<?>, Object> values = new HashMap<Key<?>, Object>();

    public Document (final @CheckForNull Id id, final @Nonnull Map<Key<?>, Object> values)
      {
        this.id = id;
        this.values.putAll(values);
      }

    @CheckForNull
    public Id getId()
      {
        return id;
      }

    @CheckForNull
    @SuppressWarnings("unchecked")
    public <T> T get (final @Nonnull Key<T> key)
      {
        // The cast is unchecked, so a value of the wrong type fails only where the caller uses it;
        // a key with no value gives null.
        return (T)values.get(key);
      }
  }
