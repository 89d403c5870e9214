/*
 * Stand-in for Sun's JavaHelp: only what EWS calls (the ids of a help set's map).
 */
package javax.help;

import java.net.URL;

public final class Map {

    private Map() {
    }

    /** A map id of a help set */
    public static final class ID {

        final String id;
        final HelpSet hs;

        private ID(String id, HelpSet hs) {
            this.id = id;
            this.hs = hs;
        }

        public static ID create(String id, HelpSet hs) {
            return new ID(id, hs);
        }

        /** @return the page of this id, null if the help set's map does not hold it */
        URL getURL() {
            return hs.getURL(id);
        }

        public boolean equals(Object obj) {
            return (obj instanceof ID) && ((ID) obj).id.equals(id) && ((ID) obj).hs == hs;
        }

        public int hashCode() {
            return id.hashCode();
        }

        /** Debug traces print the id */
        public String toString() {
            return id;
        }
    }
}
