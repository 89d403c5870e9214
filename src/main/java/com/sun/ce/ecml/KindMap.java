/*
 * Two static tables, kept in step by put, map tag strings to integer kinds and back; getKind looks
 * up by tag and getTag looks up by kind.
 */
package com.sun.ce.ecml;

import java.util.Hashtable;

final class KindMap {

    static Hashtable tagToKind = new Hashtable() ;
    static Hashtable kindToTag = new Hashtable() ;

    public static int getKind(String tag) {
        Integer res = (Integer)tagToKind.get(tag) ;
        // An unknown tag yields 0 instead of an error, unlike getTag.
        if (res == null) {
            return 0 ;
        }
        return res.intValue() ;
    }

    public static String getTag(int kind) {
        String res  = (String) kindToTag.get(new Integer(kind)) ;
        if (res == null) {
            throw new RuntimeException("Cannot get tag name for kind="+kind+".") ;
        }
        return res ;
    }

    public static void put(String tag,int kind) {
        Integer i = new Integer(kind) ;
        // Re-putting a tag with a new kind leaves the old kind still mapped back to that tag, e.g.
        // put("a",1) then put("a",2) keeps 1 -> "a".
        tagToKind.put(tag,i) ;
        kindToTag.put(i,tag) ;
    }

}
