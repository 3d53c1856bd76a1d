/*
 * Tests check that RssFeedReader turns an RSS stream into an RssFeed whose channel fields are read
 * through RssVocabulary keys and whose items become Document messages. A new reader is built
 * before each test method, so no reader state carries over between tests. The local sample file
 * and the downloaded feed both go through the shared assertRssFeed checks, while a hand-written
 * channel with no items covers the empty case.
 */
package it.valladex.semantic.rss;

import it.valladex.semantic.document.Document;
import it.valladex.util.Id;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;

import javax.annotation.Nonnull;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

import static org.hamcrest.CoreMatchers.*;
import static org.hamcrest.MatcherAssert.*;

public class RssFeedReaderTest
{
    /**
     * Replaced by setupFixture before every test, so each test works on its own reader.
     */
    private RssFeedReader fixture;

    @BeforeMethod
    public void setupFixture()
      {
        fixture = new RssFeedReader();
      }

    @Test
    public void must_properly_parse_the_sample_file()
      throws Exception
      {
        // The relative path resolves against the working directory, so the test must run from the
        // module root; try-with-resources closes the stream even when an assertion fails.
        try (final InputStream is = new FileInputStream("src/test/resources/blueBill-news-rss.xml"))
          {
            final RssFeed rssFeed = fixture.readMessages(is);
            assertRssFeed(rssFeed);
          }
      }

    /**
     * Reads the feed at the address of the it.valladex.semantic.rss.feedUrl setting, which the build
     * points at the sample file; fails after 20 seconds. The feed must match the sample file exactly,
     * because both tests share one set of assertions.
     */
    @Test(timeOut = 20000)
    public void must_properly_parse_a_downloaded_feed()
      throws Exception
      {
        // The hard-coded address is used only when the setting is absent.
        URL url = new URL(System.getProperty("it.valladex.semantic.rss.feedUrl", "http://blog.example/mobile/blog.rss"));
        // openStream performs network I/O, and the test's timeOut stops a stalled read from
        // hanging the run.
        try (final InputStream is = url.openStream())
          {
            final RssFeed rssFeed = fixture.readMessages(is);
            assertRssFeed(rssFeed);
          }
      }

    @Test
    public void must_give_no_messages_for_a_feed_without_items()
      throws Exception
      {
        // A minimal channel with a link but no item elements; the assertions show the feed id is
        // taken from the channel link.
        final String feed = "<rss version='2.0'><channel><link>http://blog.example/</link></channel></rss>";
        final RssFeed rssFeed = fixture.readMessages(new ByteArrayInputStream(feed.getBytes("UTF-8")));
        assertThat(rssFeed.getId(), is(new Id("http://blog.example/")));
        // An empty collection is expected here, not null, since isEmpty would throw on null.
        assertThat(rssFeed.get(RssVocabulary.MESSAGES).isEmpty(), is(true));
      }

    public static void assertRssFeed (@Nonnull final RssFeed rssFeed)
      throws Exception
      {
        assertThat(rssFeed, is(notNullValue()));
        // Dates are compared as parsed Date values, not strings, and these expected values are
        // parsed in the JVM default time zone.
        final DateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.ITALY);

        // The feed id equals the channel link, as in the empty-feed test.
        assertThat(rssFeed.getId(), is(new Id("http://blog.example/mobile/blog/")));
        assertThat(rssFeed.get(RssVocabulary.TITLE), is("The BlueBill - official blog of blueBill Mobile"));
        assertThat(rssFeed.get(RssVocabulary.LINK), is("http://blog.example/mobile/blog/"));
        assertThat(rssFeed.get(RssVocabulary.DESCRIPTION), is("The BlueBill - official blog of blueBill Mobile"));
        assertThat(rssFeed.get(RssVocabulary.LANGUAGE), is("en"));
        assertThat(rssFeed.get(RssVocabulary.COPYRIGHT), is("(C) Copyright 2010, by Example Company"));
        assertThat(rssFeed.get(RssVocabulary.LAST_BUILD_DATE), is(df.parse("20-06-2011 11:42:00")));
        assertThat(rssFeed.get(RssVocabulary.GENERATOR), is("InfoGlue with Example RSS components"));

        final Collection<Document> messages = rssFeed.get(RssVocabulary.MESSAGES);
        // Indexes 11 and 18 below depend on the collection keeping a stable iteration order; 18 is
        // the last of the 19 messages.
        assertThat(messages.size(), is(19));

        // Converting to an array gives positional access to single messages.
        final Document[] messages2 = messages.toArray(new Document[0]);

        int i = 11;
        // For this message the id, link and guid all carry the same address.
        assertThat(messages2[i].getId(), is(new Id("http://blog.example/mobile/blog/?c=880")));
        assertThat(messages2[i].get(RssVocabulary.TITLE), is("blueBill Mobile for Android 0.12.1 released"));
        assertThat(messages2[i].get(RssVocabulary.PUB_DATE), is(df.parse("29-06-2010 16:44:00")));
        assertThat(messages2[i].get(RssVocabulary.DC_CREATOR), is("Alex Sample"));
        assertThat(messages2[i].get(RssVocabulary.LINK), is("http://blog.example/mobile/blog/?c=880"));
        assertThat(messages2[i].get(RssVocabulary.GUID), is("http://blog.example/mobile/blog/?c=880"));
        // Whitespace inside the description is kept as is, not trimmed, so the newlines and tabs
        // from the source are expected exactly.
        assertThat(messages2[i].get(RssVocabulary.DESCRIPTION), is("\n\t\t\t\t\t\t\n\t\t\t\t\t"));

        i = 18;
        assertThat(messages2[i].getId(), is(new Id("http://blog.example/mobile/blog/?c=856")));
        assertThat(messages2[i].get(RssVocabulary.TITLE), is("Why blueBill Mobile?"));
        assertThat(messages2[i].get(RssVocabulary.PUB_DATE), is(df.parse("03-05-2010 16:17:00")));
        assertThat(messages2[i].get(RssVocabulary.DC_CREATOR), is("Alex Sample"));
        assertThat(messages2[i].get(RssVocabulary.LINK), is("http://blog.example/mobile/blog/?c=856"));
        assertThat(messages2[i].get(RssVocabulary.GUID), is("http://blog.example/mobile/blog/?c=856"));
        assertThat(messages2[i].get(RssVocabulary.DESCRIPTION), is("\n\t\t\t\t\t\t\n\t\t\t\t\t"));
      }
}
