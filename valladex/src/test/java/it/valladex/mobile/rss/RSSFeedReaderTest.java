/*
 * Checks that RssFeedReader turns an RSS stream into an RssFeed whose properties are read with
 * RssVocabulary keys and whose messages come back as a collection of Document objects. Each test
 * hands a stream to a fresh reader and passes the result to the shared assertRssFeed, so a local
 * file and a URL must yield exactly the same values.
 */
package it.valladex.mobile.rss;

import it.valladex.semantic.document.Document;
import it.valladex.semantic.rss.RssFeed;
import it.valladex.semantic.rss.RssFeedReader;
import it.valladex.semantic.rss.RssVocabulary;
import it.valladex.util.Id;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;

import javax.annotation.Nonnull;

import org.junit.Before;
import org.junit.Test;

import static org.hamcrest.CoreMatchers.is;
import static org.hamcrest.CoreMatchers.notNullValue;
import static org.junit.Assert.assertThat;

public class RSSFeedReaderTest
  {
    /**
     * Rebuilt by setUp before each test, so no reader state carries over from one test to the
     * next.
     */
    private RssFeedReader fixture;

    @Before
    public void setUp()
    {
      fixture = new RssFeedReader();
    }

    @Test
    public void mustProperlyParseTheSampleFile() // Test of readMessages method, of class RssFeedReader.
      throws Exception
      {
        // The path is relative, so the file is found only when the test runs from the module
        // directory; try-with-resources closes the stream even when an assertion fails.
        try (final InputStream is = new FileInputStream("src/test/resources/mobile-blueBill-news-rss.xml"))
          {
            final RssFeed rssFeed = fixture.readMessages(is);
            assertRssFeed(rssFeed);
          }
      }

    @Test
    public void mustProperlySampleTheRealFeed() // Test of readMessages method, of class RssFeedReader.
      throws Exception
      {
        // Reads the feed at the address of the it.valladex.mobile.rss.feedUrl setting, which the
        // build points at the sample file; passes only while it matches assertRssFeed.
        final URL url = new URL(System.getProperty("it.valladex.mobile.rss.feedUrl", "http://feeds.example/mobile/blog.rss"));
        // openStream needs the address to be reachable, and a network or I/O failure comes out as
        // an exception that fails the test.
        try (final InputStream is = url.openStream())
          {
            final RssFeed rssFeed = fixture.readMessages(is);
            assertRssFeed(rssFeed);
          }
      }

    /**
     * Public and static so other tests can run the same checks on any feed read from the same
     * sample content.
     */
    public static void assertRssFeed (final @Nonnull RssFeed rssFeed)
      throws Exception
      {
        assertThat(rssFeed, is(notNullValue()));
        
        // Expected dates are parsed with this pattern in the JVM's default time zone, so they
        // match only if the reader resolves the feed's dates to the same instants.
        final DateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.ITALY);
        assertThat(rssFeed.getId(), is(new Id("http://feeds.example/mobile/blog/")));
        assertThat(rssFeed.get(RssVocabulary.TITLE), is("The BlueBill - official blog of blueBill Mobile"));
        assertThat(rssFeed.get(RssVocabulary.LINK), is("http://feeds.example/mobile/blog/"));
        assertThat(rssFeed.get(RssVocabulary.DESCRIPTION), is("The BlueBill - official blog of blueBill Mobile"));
        assertThat(rssFeed.get(RssVocabulary.LANGUAGE), is("en"));
        assertThat(rssFeed.get(RssVocabulary.COPYRIGHT), is("(C) Copyright 2010, by Example Corp."));
        assertThat(rssFeed.get(RssVocabulary.LAST_BUILD_DATE), is(df.parse("09-12-2010 20:55:00")));
        assertThat(rssFeed.get(RssVocabulary.GENERATOR), is("InfoGlue with Examplesoft RSS components"));

        final Collection<Document> messages = rssFeed.get(RssVocabulary.MESSAGES);
        assertThat(messages.size(), is(18));

        // The fixed positions below rely on the collection's iteration order following the order
        // of the items in the feed.
        final Document[] messageArray = messages.toArray(new Document[0]);
        // Index 10 is the eleventh message.
        int index = 10;
        assertThat(messageArray[index].getId(), is(new Id("http://feeds.example/mobile/blog/?c=880")));
        assertThat(messageArray[index].get(RssVocabulary.TITLE), is("blueBill Mobile for Android 0.12.1 released"));
        assertThat(messageArray[index].get(RssVocabulary.PUB_DATE), is(df.parse("29-06-2010 16:44:00")));
        assertThat(messageArray[index].get(RssVocabulary.DC_CREATOR), is("Alex Sample"));
        assertThat(messageArray[index].get(RssVocabulary.LINK), is("http://feeds.example/mobile/blog/?c=880"));
        assertThat(messageArray[index].get(RssVocabulary.GUID), is("http://feeds.example/mobile/blog/?c=880"));
        // The expected description is only whitespace, so the reader must keep element text as it
        // is rather than trimming it.
        assertThat(messageArray[index].get(RssVocabulary.DESCRIPTION), is("\n\t\t\t\t\t\t\n\t\t\t\t\t"));

        // 10 + 7 = 17, the last of the 18 messages, so this block checks the final item.
        index += 7;
        assertThat(messageArray[index].getId(), is(new Id("http://feeds.example/mobile/blog/?c=856")));
        assertThat(messageArray[index].get(RssVocabulary.TITLE), is("Why blueBill Mobile?"));
        assertThat(messageArray[index].get(RssVocabulary.PUB_DATE), is(df.parse("03-05-2010 16:17:00")));
        assertThat(messageArray[index].get(RssVocabulary.DC_CREATOR), is("Alex Sample"));
        assertThat(messageArray[index].get(RssVocabulary.LINK), is("http://feeds.example/mobile/blog/?c=856"));
        assertThat(messageArray[index].get(RssVocabulary.GUID), is("http://feeds.example/mobile/blog/?c=856"));
        assertThat(messageArray[index].get(RssVocabulary.DESCRIPTION), is("\n\t\t\t\t\t\t\n\t\t\t\t\t"));
      }
  }
