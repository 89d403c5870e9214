/*
 * Stand-in for Sun's JavaHelp: only what EWS calls.
 * A help set is read from its .hs file, its map files and its views (all taken as
 * tables of contents) with the JDK's DOM parser; DTDs are not loaded.
 */
package javax.help;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class HelpSet {

    /** Map id -> page URL */
    private final HashMap<String, URL> pages = new HashMap<>();
    /** View name -> view */
    private final HashMap<String, TOCView> views = new HashMap<>();

    /**
     * Reads the help set at url. The pages are found through their URLs,
     * so the class loader is not used.
     */
    public HelpSet(ClassLoader loader, URL url)
        throws IOException, SAXException, ParserConfigurationException {
        Document helpSet = read(url);
        NodeList maps = helpSet.getElementsByTagName("mapref");
        for (int i = 0; i < maps.getLength(); i++) {
            URL mapURL = new URL(url, ((Element) maps.item(i)).getAttribute("location"));
            NodeList ids = read(mapURL).getElementsByTagName("mapID");
            for (int j = 0; j < ids.getLength(); j++) {
                Element id = (Element) ids.item(j);
                pages.put(id.getAttribute("target"), new URL(mapURL, id.getAttribute("url")));
            }
        }
        NodeList viewList = helpSet.getElementsByTagName("view");
        for (int i = 0; i < viewList.getLength(); i++) {
            Element view = (Element) viewList.item(i);
            URL data = new URL(url, text(view, "data"));
            views.put(text(view, "name"), new TOCView(this, read(data).getDocumentElement()));
        }
    }

    public TOCView getNavigatorView(String name) {
        return views.get(name);
    }

    /** @return the page of the map id, null if the map does not hold it */
    URL getURL(String id) {
        return pages.get(id);
    }

    /** @return the id of the page at url, null if no map id leads there */
    Map.ID getID(URL url) {
        for (java.util.Map.Entry<String, URL> page : pages.entrySet())
            if (page.getValue().equals(url))
                return Map.ID.create(page.getKey(), this);
        return null;
    }

    private static String text(Element parent, String tag) {
        return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    private static Document read(URL url)
        throws IOException, SAXException, ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory.newDocumentBuilder().parse(url.toExternalForm());
    }
}
