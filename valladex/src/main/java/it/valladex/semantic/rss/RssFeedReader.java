/*
 * Parses an RSS stream with the JDK DOM parser and turns its first channel element into an
 * RssFeed. Known child elements become text or date values. Each item child becomes a message
 * Document, and all of them are collected into one list stored under MESSAGES. Parser setup, XML
 * and date errors all surface as IOException.
 */
package it.valladex.semantic.rss;

import it.valladex.semantic.document.Document;
import it.valladex.semantic.document.Document.Key;
import it.valladex.util.Id;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import static it.valladex.semantic.rss.RssVocabulary.*;

/***********************************************************************************************************************
 *
 * Reads an RSS 2.0 feed. The feed's id is the channel's link, a message's id is its guid; messages are kept in the
 * order of the feed, texts as they are, and dates (RFC 822) are parsed into {@link Date}s.
 *
 **********************************************************************************************************************/
public class RssFeedReader
  {
    /**
     * Names are compared as written, and the default factory is not namespace-aware, so dc:creator
     * matches only with that exact prefix.
     */
    private static final List<Key<String>> TEXT_KEYS =
            Arrays.asList(TITLE, LINK, DESCRIPTION, LANGUAGE, COPYRIGHT, GENERATOR, DC_CREATOR, GUID);

    private static final List<Key<Date>> DATE_KEYS = Arrays.asList(LAST_BUILD_DATE, PUB_DATE);

    @Nonnull
    public RssFeed readMessages (final @Nonnull InputStream is)
      throws IOException
      {
        try
          {
            final Element rss = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
            // Only the first channel element is read.
            final Element channel = (Element)rss.getElementsByTagName("channel").item(0);
            final List<Document> messages = new ArrayList<Document>();
            final Map<Key<?>, Object> values = readValues(channel, messages);
            // The recursive readValues calls have filled the list by now, in the order the items
            // appear.
            values.put(MESSAGES, messages);
            // The feed id comes from the channel's own link; without a link it is null.
            return new RssFeed(findId((String)values.get(LINK)), values);
          }
        catch (ParserConfigurationException | SAXException | ParseException e)
          {
            throw new IOException(e);
          }
      }

    /*******************************************************************************************************************
     *
     * Reads the values of the child elements of the given element, adding the messages it holds to the given list.
     *
     ******************************************************************************************************************/
    @Nonnull
    private Map<Key<?>, Object> readValues (final @Nonnull Element element, final @Nonnull List<Document> messages)
      throws ParseException
      {
        final Map<Key<?>, Object> values = new HashMap<Key<?>, Object>();
        // Locale.US lets English day and month abbreviations parse whatever the default locale is,
        // and a new instance per call keeps this SimpleDateFormat unshared.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);

        // Every child node is visited, including whitespace text, whose name #text matches no key;
        // a repeated element overwrites the earlier value.
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
          {
            final String name = node.getNodeName();
            final String text = node.getTextContent();

            if (name.equals(MESSAGES.getName()))
              {
                // An item is read by this same method with the same list, so an item nested inside
                // it is appended first, and its values stay in its own map, not the channel's.
                final Map<Key<?>, Object> messageValues = readValues((Element)node, messages);
                messages.add(new Document(findId((String)messageValues.get(GUID)), messageValues));
              }

            for (final Key<String> key : TEXT_KEYS)
              {
                if (name.equals(key.getName()))
                  {
                    values.put(key, text);
                  }
              }

            for (final Key<Date> key : DATE_KEYS)
              {
                if (name.equals(key.getName()))
                  {
                    // A date that does not match the pattern throws ParseException and aborts the
                    // whole read.
                    values.put(key, dateFormat.parse(text));
                  }
              }
          }

        return values;
      }

    @CheckForNull
    private static Id findId (final @CheckForNull String value)
      {
        return (value == null) ? null : new Id(value);
      }
  }
