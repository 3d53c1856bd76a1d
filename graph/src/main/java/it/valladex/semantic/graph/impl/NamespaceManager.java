/*
 * Shortens URIs for display labels by swapping a known namespace prefix for its short form. The
 * table is filled once per instance by the initializer block, and lookups only read it.
 */
package it.valladex.semantic.graph.impl;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public class NamespaceManager
  {
    /**
     * Keys are full namespace prefixes and values are the text put in their place. Some values end
     * in a colon and some do not, and the value is inserted exactly as written.
     */
    private final Map<String, String> map = new HashMap<String, String>();
    
    {
      map.put("http://www.w3.org/1999/02/22-rdf-syntax-ns",       "rdf");
      map.put("http://www.w3.org/2000/01/rdf-schema",             "rdfs");
      map.put("http://www.w3.org/2000/10/XMLSchema",              "xsd");
      map.put("http://purl.org/dc/elements/1.1/",                 "dc:");
      map.put("http://genealogy.example/gedcom/rdf",              "ged:");
      map.put("http://www.daml.org/2001/01/gedcom/gedcom",        "daml");
      map.put("http://www.syr.edu/2008/12/28-vrc/vrc",            "vrc");
      map.put("http://xmlns.com/foaf/0.1/",                       "foaf:");
      map.put("http://xmlns.com/wot/0.1/",                        "wot");
      map.put("http://www.w3.org/2003/01/geo/wgs84_pos",          "geo");
      map.put("http://www.w3.org/2000/10/swap/pim/contact",       "contact:");
      map.put("http://www.w3.org/ns/auth/cert",                   "cert");
      map.put("http://www.w3.org/ns/auth/rsa",                    "rsa");
      map.put("http://www.iana.org/assignments/relation/",        "iana:");
      map.put("http://ontology.example/work/atom-owl/2006-06-06/", "awol");
    }
    
    public String resolveURI (@Nonnull final String uri)
      {
        for (final Map.Entry<String, String> entry : map.entrySet())
          {
            if (uri.startsWith(entry.getKey()))
              {
                return uri.replaceFirst(entry.getKey(), entry.getValue());
              }
          }
        
        // A URI with no known prefix is returned unchanged.
        return uri;
      }
  }
