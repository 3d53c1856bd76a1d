/*
 * Tests NameSpaceSegmenter: the static common helper that finds a shared URI prefix, and the
 * add-then-getNameSpaces flow that reduces many URIs to a sorted set of namespaces.
 */
package it.valladex.semantic.node.impl;

import java.util.Iterator;
import java.util.SortedSet;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class NameSpaceSegmenterTest
 {
    private NameSpaceSegmenter fixture;

    @Before
    public void setUp()
      {
        // Each test gets a fresh segmenter, so URIs added in one test never reach another.
        fixture = new NameSpaceSegmenter();
      }

    @Test
    public void common()
      {
        // The shared prefix is cut back to its last '/' or '#'; "abc/de" and "abc/d" share
        // "abc/d", which becomes "abc/", and a shared part without a separator, such as "abc",
        // gives "".
        Assert.assertEquals("abc/", NameSpaceSegmenter.common("abc/de", "abc/"));
        Assert.assertEquals("", NameSpaceSegmenter.common("abc/de", "abcfg"));
        Assert.assertEquals("", NameSpaceSegmenter.common("abcde", "bcde"));
        Assert.assertEquals("abc#", NameSpaceSegmenter.common("abc#de", "abc#d"));
        Assert.assertEquals("abc/", NameSpaceSegmenter.common("abc/de", "abc/d"));
      }

    @Test
    public void test()
      {
        fixture.add("http://www.daml.org/2001/01/gedcom/gedcom#Birth");
        fixture.add("http://www.daml.org/2001/01/gedcom/gedcom#Death");
        fixture.add("http://www.daml.org/2001/01/gedcom/gedcom#Divorce");
        fixture.add("http://www.daml.org/2001/01/gedcom/gedcom#Family");
        fixture.add("http://www.daml.org/2001/01/gedcom/gedcom#Individual");
        fixture.add("http://www.daml.org/2001/01/gedcom/gedcom#Marriage");

        fixture.add("http://www.example.com/foo");
        fixture.add("http://www.example.com/bar");

        fixture.add("http://www.example2.com/foo#aa");
        fixture.add("http://www.example2.com/foo#ab");
        fixture.add("http://www.example2.com/bar"); // its root is a parent of the namespace above

        final SortedSet<String> nameSpaces = fixture.getNameSpaces();
        System.err.println("RESULT " + nameSpaces);
        Assert.assertEquals(4, nameSpaces.size());

        final Iterator<String> i = nameSpaces.iterator();
        // The SortedSet iterates in string order, so the expected order is fixed.
        Assert.assertEquals("http://www.daml.org/2001/01/gedcom/gedcom#", i.next());
        Assert.assertEquals("http://www.example.com/", i.next());
        Assert.assertEquals("http://www.example2.com/", i.next());
        Assert.assertEquals("http://www.example2.com/foo#", i.next());
      }
  }
