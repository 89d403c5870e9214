/*
 * Reads text catalog files and registers their PUBLIC entries with the inherited Resolver, which
 * then serves resolveEntity. A constructor takes the path list, either directly or from the
 * XML_CATALOG_FILES property. init stores the PUBLIC, BASE and SYSTEM command objects in cmdsTable
 * by name, then calls readCatalog for each path. readCatalog tokenizes a file, skips -- comments,
 * matches a command name, collects its arguments and calls perform. The base field is shared
 * between readCatalog, which sets it to each file's absolute path, and the commands: BASE replaces
 * it, and PUBLIC resolves its URI against it.
 */
package com.sun.ce.xml;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.util.Platform;
import com.sun.xml.parser.Resolver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * An entity resolver that reads text catalog files and registers
 * their entries with the parser's Resolver.
 *
 * The catalog file path(s) are taken from the constructor argument or,
 * by default, from the system property XML_CATALOG_FILES.
 *
 * - Caution : The catalog commands are case sensitive.
 */

public class XCatalogResolver extends Resolver {
    /**
     * Catalog command (internal only ) class, abstract
     */
    abstract class CatalogCmd {
        /**
         * Key under which the command is stored in cmdsTable and matched against tokens.
         */
        protected String name;
        /**
         * Number of tokens collected after the command name before perform is called.
         */
        protected int nargs;

        CatalogCmd(String name, int nargs) {
            this.name = name;
            this.nargs = nargs;
        }

        abstract boolean perform(String[] args);
    }

    /**
     * PUBLIC Catalog command class
     */
    final class PublicCmd extends CatalogCmd {
        PublicCmd() {
            super("PUBLIC", 2);
        }

        boolean perform(String[] args) {
            // The Class passed to Debug.trace is looked up once and cached in a static field.
            Trace trace = Debug.trace(xCatalogResolverPublicCmdClass != null ? xCatalogResolverPublicCmdClass
                 : (xCatalogResolverPublicCmdClass = classForName("com.sun.ce.xml.XCatalogResolver$PublicCmd")) , "perform");
            String pubid = args[0];
            String uri  = args[1];
            URL absUrl;

            // resolve the uri against the current base

            try {
                URL baseUrl;
                // The base path is turned into a file URL so a relative uri resolves against its
                // directory; e.g. base /cat/main.cat with uri dtd/a.dtd gives file:/cat/dtd/a.dtd.
                baseUrl = new URL("file:" + base);
                absUrl = new URL(baseUrl, uri);

                trace.println("Adding catalog entry " + pubid + " = " + absUrl.toString());
                registerCatalogEntry(pubid, absUrl.toString());
            } catch (MalformedURLException e) {
                trace.println("Bad filename:" + uri);
                // readCatalog does not check this result, so a bad entry is only traced.
                return false;
            }
            return true;
        }

    }

    /**
     * SYSTEM Catalog command class
     */

    final class SystemCmd extends CatalogCmd {
        SystemCmd() {
            super("SYSTEM", 2 );
        }

        boolean perform(String[] args) {
            // Its two arguments are consumed and ignored, which keeps the parser aligned with the
            // next command.
            return true;
        }

    }

    /**
     * BASE Catalog command class
     */

    final class BaseCmd extends CatalogCmd {
        BaseCmd() {
            super("BASE", 1);
        }

        boolean perform(String[] args) {
            // Later PUBLIC entries in the same file resolve against this value until readCatalog
            // resets base for the next file.
            base = args[0];
            return true;
        }

    }

    /*
     * Attributes
     */
    Hashtable cmdsTable = new Hashtable(); // Hashtable of the assoc (cmd, cmd object)
    String base = null;

    /**
     * Constructors
     */

     public XCatalogResolver(String s) {
		 init(s);
	 }

     /**
      * Without the property no commands are registered and no catalog is read.
      */
     public XCatalogResolver() {
        String s = System.getProperties().getProperty("XML_CATALOG_FILES");
        if (s == null) {
            System.err.println("Warning: property XML_CATALOG_FILES is empty");
        }
		else {
            init(s);
		}
     }

     private final void addCmd(CatalogCmd catalogCmd) {
		cmdsTable.put(catalogCmd.name, catalogCmd);
     }
	 static Class xCatalogResolverClass;
	 static Class xCatalogResolverPublicCmdClass;
   
   static Class classForName(String name) {
		   Class clazz;
		   try {
			   clazz = Class.forName(name);
		   } catch (ClassNotFoundException e) {
			   throw new NoClassDefFoundError(e.getMessage());
		   }
		   return clazz;
   }
     /**
      * Commands must be in cmdsTable before any file is read, because the parser recognises a
      * command only by looking up its name there.
      */
     private void init(String s) {

        /*
         * Let's load all the catalogs commands
         */
        addCmd( new PublicCmd() );
        addCmd( new BaseCmd() );
        addCmd( new SystemCmd() );

        /*
         * Let's read all the catalog file(s)
         */
        Vector v = Platform.parsePaths(s);
        for (int i = 0; i < v.size(); i++) {
            String fileName = (String)v.get(i);
            readCatalog(fileName);
        }
    }


    /**
     * Read a Catalog entries = (PUBLIC, SYSTEM, BASE)
     */

    private void readCatalog(String fileName) {
		Trace trace = Debug.trace(xCatalogResolverClass != null ? xCatalogResolverClass
		  : (xCatalogResolverClass = classForName("com.sun.ce.xml.XCatalogResolver")) ,"readCatalog", fileName);
        File catalogFile = new File(fileName);
        int READ_ARGS = 0;
        int READ_COMMENT = 1;

        base = catalogFile.getAbsolutePath();
        trace.println("Current base: " + base);

        try {
            /*
             * Let's define the catalog parser
             */

            int state = READ_ARGS; // assume that catalog info starts with arguments
            CatalogCmd cmd = null;
            // Reused for every command; only the first nargs slots belong to the current one.
            String[] args = new String[10];
            int nargs = 0;

            BufferedReader in = new BufferedReader(new FileReader(catalogFile));
            StreamTokenizer stok = new StreamTokenizer(in);
            // Characters up to space are separators, every other character forms words, and double
            // quotes delimit a quoted string, so each token is a run of non-blank text or a quoted
            // value without its quotes.
            stok.resetSyntax();
            stok.whitespaceChars(0, ' ');
            stok.wordChars('!', 65535);
            stok.quoteChar('\"');
            stok.eolIsSignificant(false);

            int ttype;

            /*
             * Main parsing loop
             */

            while ((ttype = stok.nextToken()) != StreamTokenizer.TT_EOF) {

                String s = stok.sval;

                if (s != null) {    // skip ttype, nval
                    if (state == READ_COMMENT) {
                        if (s.endsWith("--")) {
                            state = READ_ARGS;
                        }
                        continue;
                    }

                    // A token starting with -- opens a comment; one of at least four characters
                    // that also ends with -- (e.g. --x--) is a whole comment, while -- alone skips
                    // tokens until one ends with --.
                    if (s.startsWith("--")) {
                        if (s.length() < 4 || !s.endsWith("--"))  // else a whole comment
                            state = READ_COMMENT;
                        continue;
                    }

                    if (cmd == null) {
                        // With no command pending the token must be a command name; an unknown one
                        // is traced and the next token is tried as a name.
                        cmd = (CatalogCmd) cmdsTable.get(s); // catalog command
                        nargs = 0;

                        if (cmd == null) {
                            trace.println("Bad format in '" +  fileName + "'.\n"
                             + s + " unexpected.");
                        }
                        continue;
                    }

                    // Set the command argument(s), if needed
                    if (nargs < cmd.nargs) {
                        args[nargs] = s;
                        nargs++;
                    }

                    // Check if all cmd arguments are read
                    if (nargs == cmd.nargs) {
                        trace.println("Performing cmd " + cmd.name);
                        cmd.perform(args);
                        cmd = null;
                    }
                }
            }
            in.close();

        } catch (FileNotFoundException e) {
            // A missing or unreadable file is only traced, so the remaining catalog files are
            // still read.
            trace.println("Cannot found catalog file '" + fileName  + "'.");
        } catch (IOException e) {
            trace.println("Cannot read catalog file '" + fileName  + "'.");
        }

		trace.leave();
    }

    /**
     * Only adds tracing; matching uses the entries that PUBLIC commands registered on the
     * inherited Resolver.
     */
    public InputSource resolveEntity( String pubid, String sysid ) throws SAXException, IOException {
		Debug.trace(xCatalogResolverClass != null ? xCatalogResolverClass
         : (xCatalogResolverClass = classForName("com.sun.ce.xml.XCatalogResolver")) ,"resolveEntity",  pubid, sysid );
        return super.resolveEntity( pubid, sysid );
    }
}
