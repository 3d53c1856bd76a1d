/*
 * Declares the Key instances that RssFeedReader stores values under. Since keys match by instance,
 * readers of an RssFeed or its messages must use these same constants to get values back.
 */
package it.valladex.semantic.rss;

import it.valladex.semantic.document.Document;
import it.valladex.semantic.document.Document.Key;

import java.util.Collection;
import java.util.Date;

/***********************************************************************************************************************
 *
 * The keys of the values of an {@link RssFeed} and of its messages, named after the RSS 2.0 elements.
 *
 **********************************************************************************************************************/
public final class RssVocabulary
  {
    public static final Key<String> TITLE = new Key<String>("title");

    public static final Key<String> LINK = new Key<String>("link");

    public static final Key<String> DESCRIPTION = new Key<String>("description");

    public static final Key<String> LANGUAGE = new Key<String>("language");

    public static final Key<String> COPYRIGHT = new Key<String>("copyright");

    public static final Key<Date> LAST_BUILD_DATE = new Key<Date>("lastBuildDate");

    public static final Key<String> GENERATOR = new Key<String>("generator");

    /**
     * Named item, the element of each message; its value is the list of message Documents in feed
     * order.
     */
    public static final Key<Collection<Document>> MESSAGES = new Key<Collection<Document>>("item");

    public static final Key<Date> PUB_DATE = new Key<Date>("pubDate");

    /**
     * The name carries the prefix because the reader compares raw qualified element names.
     */
    public static final Key<String> DC_CREATOR = new Key<String>("dc:creator");

    public static final Key<String> GUID = new Key<String>("guid");

    private RssVocabulary() { /* Private constructor - do not use. */ }
  }
