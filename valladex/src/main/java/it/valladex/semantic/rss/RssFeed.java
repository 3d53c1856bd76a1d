package it.valladex.semantic.rss;

import it.valladex.semantic.document.Document;
import it.valladex.util.Id;

import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * An RSS feed: a {@link Document} with the values of its channel and its messages under
 * {@link RssVocabulary#MESSAGES}.
 *
 **********************************************************************************************************************/
public class RssFeed extends Document
  {
    /**
     * Adds no state: the message list is just another value, read back with get(MESSAGES). The id
     * may be null.
     */
    public RssFeed (final @CheckForNull Id id, final @Nonnull Map<Key<?>, Object> values)
      {
        super(id, values);
      }
  }
