package it.valladex.semantic.node.impl;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.annotation.Nonnull;

/***********************************************************************************************************************
 *
 * Segments a set of resources in a number of namespaces. It starts from a set of IRIs, and assigns an IRI to the
 * same namespace when two IRIs have the same root. The namespace is a substring which terminates with a # or a /.
 * Thus, for example, <code>http://www.daml.org/2001/01/gedcom/gedcom#name</code> would be in the namespace
 * <code>http://www.daml.org/2001/01/gedcom/gedcom#</code>.<br/>
 * For example, given:
 * <pre>http://www.daml.org/2001/01/gedcom/gedcom#name
http://www.daml.org/2001/01/gedcom/gedcom#source
http://www.daml.org/2001/01/gedcom/gedcom#Person
http://www.daml.org/2001/01/gedcom/gedcom#Event
http://www.daml.org/2001/01/gedcom/gedcom#Denotation
http://xmlns.com/foaf/0.1/Image
http://xmlns.com/foaf/0.1/img</pre>
 * this algorithm will generate the following namespaces:
 * <pre>http://www.daml.org/2001/01/gedcom/gedcom#
http://xmlns.com/foaf/0.1/</pre>
 * 
 **********************************************************************************************************************/
public class NameSpaceSegmenter
  {
    /**
     * Roots already accepted as namespaces, kept sorted; only this set is returned.
     */
    private final SortedSet<String> nameSpaces = new TreeSet<String>();
    
    /**
     * IRIs that have not yet produced a namespace, kept so later IRIs can be paired with them.
     */
    private final SortedSet<String> pendingSet = new TreeSet<String>();

    public void add (final @Nonnull String nameSpace)
      {
        // The first IRI cannot be paired with anything, so it only waits. A single IRI on its own
        // therefore never yields a namespace.
        if (nameSpaces.isEmpty() && pendingSet.isEmpty())
          {
            pendingSet.add(nameSpace);
          }
        else if (nameSpaces.contains(nameSpace) || pendingSet.contains(nameSpace))
          {
            // Exact duplicates are ignored, which also keeps common() from being called with two
            // equal strings.
            return;
          }
        else
          {
            final List<String> list = new ArrayList<String>();
            
            list.addAll(nameSpaces);
            list.addAll(pendingSet);
            
            for (final String pending : list)
              {
                // A root is accepted only when it parses as a URI with a non-empty path. A prefix
                // that ends at the scheme's "//" either fails to parse or has no path, so it is
                // rejected.
                final String root = common(pending, nameSpace);
                System.err.println("TRYING ROOT " + root);
                
                try 
                  {
                    final URI uri = new URI(root);
                
                    if ((uri.getPath() != null) && !uri.getPath().equals(""))
                      {
                        System.err.println("VALID: " + root + " $ " + uri.getPath());
                
                        if (root.equals(pending) && pendingSet.add(pending)) // the IRI lies in a namespace already found
                          {
                            pendingSet.remove(pending);
                            return;
                          }
            
                        nameSpaces.add(root);
                      }
                  }
                catch (URISyntaxException ex)
                  {
                    // ok
                  }
                  
                System.err.println("NOT VALID " + root);
              }
            
            // The new IRI stays pending so that later IRIs can pair with it.
            pendingSet.add(nameSpace);
          }
      }

    /*******************************************************************************************************************
     *
     * Returns the name spaces discovered so far.
     *
     ******************************************************************************************************************/
    public SortedSet<String> getNameSpaces()
      {
        System.err.println("UNRESOLVED " + pendingSet);
        // Read-only view; IRIs still pending are not included.
        return Collections.unmodifiableSortedSet(nameSpaces);
      }
    
    /*******************************************************************************************************************
     *
     * Computes the common root of two IRIs.
     *
     ******************************************************************************************************************/
    protected static String common (final @Nonnull String s1, final @Nonnull String s2)
      {
        assert !s1.equals(s2); // TODO: remove me

        int lastSeparator = -1;
        
        // Scans the shared prefix and remembers the last '/' or '#' in it. For example, "p/q#r"
        // and "p/q#s" give "p/q#". With no shared separator, lastSeparator stays -1 and the
        // result is "".
        for (int i = 0; i<Math.min(s1.length(), s2.length()); i++)
          {
            final char c1 = s1.charAt(i);
            
            if (c1 != s2.charAt(i))
              {
                break;
              }
            
            if ((c1 == '/') || (c1 == '#'))
              {
                lastSeparator = i;
              }
          }
        
        return s1.substring(0, lastSeparator + 1);
      }
  }
