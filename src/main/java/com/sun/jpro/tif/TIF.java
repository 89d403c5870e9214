package com.sun.jpro.tif;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Static holder for the four framework services of this VM. All state is static and the private
 * constructor prevents instances.
 */
public class TIF {

/**
 * <code><b>PREFERENCES_CLASS</b></code> is the name of the system property
 * used to specify the name of the class to be loaded for the preference
 * factory.
 */
   public static final String PREFERENCES_CLASS = "tif.preferences.class";

/**
 * <code><b>CONFIGURATION_CLASS</b></code> is the name of the system property
 * used to specify the name of the class to be instantiated as the configuration
 * manager.
 */
   public static final String CONFIGURATION_CLASS = "tif.configuration.class";

/**
 * <code><b>REGISTRY_CLASS</b></code> is the name of the system property
 * used to specify the name of the class to be instantiated as the tool registry.
 */
   public static final String REGISTRY_CLASS = "tif.registry.class";

/**
 * <code><b>NOTIFIER_CLASS</b></code> is the name of the system property
 * used to specify the name of the class to be instantiated as the notifier.
 */
   public static final String NOTIFIER_CLASS = "tif.notifier.class";

/**
 * <code><b>PRODUCT_NAME</b></code> is the name of the property holding the
 * name of the product this Tool Integration Framework version contains.
 */
   public static final String PRODUCT_NAME = "tif.product.name";

/**
 * <code><b>PRODUCT_VERSION</b></code> is the name of the property holding the
 * current version of the Tool Integration Framework.
 */
   static final String PRODUCT_VERSION = "tif.product.version";

/**
 * <code><b>PRODUCT_HOME</b></code> is the name of the property referring to
 * the root of the Tool Integration Framework installation.
 */
   public static final String PRODUCT_HOME = "tif.product.home";

/**
 * <code><b>USER_HOME</b></code> is the name of the system property referring
 * to the user's home directory.
 */
   static final String USER_HOME = "user.home";


/*****************************************************************************
 *                         Variable definitions
 ****************************************************************************/
   private static boolean initialized = false;
   /**
    * These are created by init and never cleared here. A non-null field means that service was
    * created successfully.
    */
   private static TRegistry theRegistry = null;
   private static TNotifier theNotifier = null;
   private static TPreferencesFactory thePreferencesFactory = null;
   private static TConfiguration theConfiguration = null;

/*****************************************************************************
 *                         Lazily loaded class references
 ****************************************************************************/
	static Class objectClass;
	/**
	 * Loaded on first use by getToolListenerMethod and reused on later calls.
	 */
	static Class toolEventClass;

/*****************************************************************************
 *                         Constructors and finalizers
 ****************************************************************************/
   private TIF() { }

/*****************************************************************************
 *                         Misc. methods
 ****************************************************************************/
/**
 * <p>Checks if the Tool Integration Framework was initialized.</p>
 *
 * @exception TIntegrityError Thrown if the Tool Integration Framework is not
 * <code><i>initialized</i> == true</code>.
 *
 */
   static void checkIntegrity() {
      // The flag is set only after all four services exist, so passing this check means every
      // service field is non-null.
      if (!initialized)
      {
         throw new TIntegrityError(
         "The Tool Integration Framework has not been initialized yet"
         );
      }
   }

/**
 *  <p>Tries to load the specified class.</p>
 *
 *  @param  className Java-valid name specifying the class to be loaded
 *          via calling <code>Class.forName(className)</code>.
 *
 *  @return Class returns a java.lang.Class object for the given <code>className</code>
 *
 *  @throws NoClassDefFoundError if the given class couldn't have been loaded.
 */
   static Class loadClass(String className) {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         // Turns the checked ClassNotFoundException into an unchecked error, so callers can load
         // classes inside expressions without a try block. Only the message is kept.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }


/*****************************************************************************
 *                         Get methods
 ****************************************************************************/
/**
 * <p> Returns the object bound to the
 * configuration management facility of the Tool Integration Framework</p>
 *
 * @exception TIntegrityError if the Tool Integration Framework
 * has not been initialized yet.
 *
 * @return TConfiguration The current instance of the
 * TConfiguration interface
 */
   public static TConfiguration getConfiguration() {
      // These getters test the field, not the initialized flag. A service that was created is
      // returned even if init later failed on another service.
      if (theConfiguration == null)
         throw new TIntegrityError(
         "The Tool Integration Framework has not been initialized yet");
      return theConfiguration;
   }

/**
 * <p>Returns the current notifier used by Tool Integration Framework.</p>
 *
 * @exception TIntegrityError if the Tool Integration Framework
 * has not been initialized yet.
 *
 * @return TNotifier The current notifier
 *
 */
   public static TNotifier getNotifier() {
      if (theNotifier == null)
         throw new TIntegrityError(
         "The Tool Integration Framework has not been initialized yet");
      return theNotifier;
   }

/**
 * <p>Returns a preferences manager object used in the specified Java VM. This
 * method potentially instantiates the said manager.</p>
 *
 * @return TPreferences The instance of the Preferences Management Facility
 *
 * @throws Exception if the Preferences Management facilities could not been
 * created for some reason.
 */
   public static TPreferences getPreferences() throws Exception {
      if (thePreferencesFactory == null)
         throw new TIntegrityError(
         "The Tool Integration Framework has not been initialized yet");
      return thePreferencesFactory.getInstance();
   }

/**
 * <p>Returns a preferences manager object associated with the specified tool.</p>
 *
 * @param tool The tool for which the appropriate TPreferences object must be
 * returned
 *
 * @return TPreferences The instance of the Preferences Management Facility
 *
 * @throws Exception if the Preferences Management facilities could not been
 * created for some reason.
 */
   public static TPreferences getPreferences(TTool tool) throws Exception {
   	checkIntegrity();
      return thePreferencesFactory.getInstance(tool);
   }

/**
 * <p>Returns a TPreferences object initialized from the specified stream.</p>
 *
 * @param inputStream The stream to be used to initialize the preferences from.
 *
 * @return TPreferences The instance of the Preferences Management Facility
 *
 * @throws Exception if the Preferences Management facilities could not been
 * created for some reason.
 */
   public static TPreferences getPreferences(InputStream inputStream) throws Exception {
   	checkIntegrity();
      return thePreferencesFactory.getInstance(inputStream);
   }

/**
 * <p>Returns the current registry used by Tool Integration Framework.</p>
 *
 * @exception TIntegrityError if the Tool Integration Framework
 * has not been initialized yet.
 *
 * @return TRegistry The current registry
 *
 */
   public static TRegistry getRegistry() {
      if (theRegistry == null)
         throw new TIntegrityError(
         "The Tool Integration Framework has not been initialized yet");
      return theRegistry;
   }

   /**
    * Looks up a public listener method taking exactly one event argument. eventClass must be
    * TToolEvent or a subclass of it.
    */
   public static Method getToolListenerMethod(Class listenerClass,
      String methodName,
      Class eventClass
   )
   {
      try
      {
         if (!(toolEventClass != null ? toolEventClass
			 : (toolEventClass = loadClass("com.sun.jpro.tif.TToolEvent"))).isAssignableFrom(eventClass)) {
            throw new IllegalArgumentException(
            	"Wrong eventClass parameter - not a subclass of TToolEvent"
            );
         }

         // getMethod matches only public methods whose single parameter type is exactly
         // eventClass. A method declared with a superclass parameter is not found.
         return listenerClass.getMethod(methodName, new Class[] {eventClass});

      }
      catch (Exception e)
      {
         e.fillInStackTrace();
         // Every failure here becomes an Error carrying only the message. This includes the
         // IllegalArgumentException thrown above and NoSuchMethodException.
         throw new Error("TIF::getMethod(): Fatal exception: " +
         	e.getMessage());
      }
   }

/*****************************************************************************
 *                         Startup/shutdown methods
 ****************************************************************************/
/**
 * <p>Initializes the Tool Integration Framework. This method
 * instantiates the configuration/registrar/notifier managers for this VM
 * if they have not been loaded yet</p>
 *
 * @exception TIntegrityError Thrown if any of the required Tool
 * Integration Framework services cannot be created by the method for some reason.
 */
   public synchronized static void init(Object initializer) { try {
      	Object object;
      	Class[] classes;
      	Class theClass;
      	// The initializer is the single argument passed to each service's getInstance method or
      	// constructor.
      	Object[] parameterValues = {initializer};

      	// object stays null, so each invoke calls getInstance as a static method. Implementations
      	// must declare it static.
      	object = classes = null;

	// The parameter types are exactly {Object}. Implementations must declare getInstance(Object),
	// or a constructor taking Object; narrower parameter types do not match.
	classes = new Class[] {
			objectClass != null ? objectClass :
					(objectClass = loadClass("java.lang.Object"))
		};

	// Each service is created only while its field is null, so repeated calls keep existing
	// instances. After a partial failure, a retry creates only the missing ones, always in the
	// order configuration, registry, notifier, preferences factory.
	if (theConfiguration == null)
	{
		// The system property, when set, replaces the default implementation class name.
		theClass = Class.forName(System.getProperty(
				TIF.CONFIGURATION_CLASS,
                      				"com.sun.jpro.tif.TConfigurationBase"
			));

		theConfiguration = (TConfiguration)theClass.getMethod(
				"getInstance",
				classes
			).invoke(object, parameterValues);
	}

	if (theRegistry == null)
	{
		theClass = Class.forName(System.getProperty(
				TIF.REGISTRY_CLASS,
                      				"com.sun.jpro.tif.TRegistryBase"
			));

		theRegistry = (TRegistry)theClass.getMethod(
				"getInstance",
				classes
			).invoke(object, parameterValues);
	}

	if (theNotifier == null)
	{
		theClass = Class.forName(System.getProperty(
				TIF.NOTIFIER_CLASS,
                       		"com.sun.jpro.tif.TNotifierBase"
			));

		theNotifier = (TNotifier)theClass.getMethod(
				"getInstance",
				classes
			).invoke(object, parameterValues);
	}
	if (thePreferencesFactory == null)
	{
		theClass = Class.forName(System.getProperty(
				TIF.PREFERENCES_CLASS,
                       		"com.sun.jpro.tif.TPreferencesFactoryBase"
			));

		// Unlike the other three services, the factory is built through its public constructor
		// rather than a static getInstance.
		thePreferencesFactory = (TPreferencesFactory)theClass.getConstructor(
				classes
			).newInstance(parameterValues);
	}

	// Set last, so the flag is true only when all four creations succeeded.
	initialized = true;

      }
      catch (Exception e) {

         e.fillInStackTrace();
         // Any failure, including one thrown inside getInstance or the constructor, surfaces as
         // TIntegrityError with only the message. Services already created stay assigned.
         throw new TIntegrityError( e.getMessage()
         );

      }
   }

/**
 * This method saves modified preferences for all existing Preference contexts.
 * It, therefore, tries to save preferences for all tools and, possibly,
 * VM system preferences.
 *
 * @exception Exception Thrown for various preferences-related nastiness
 *
 */
   public static void saveAllPreferences() throws Exception {
   	checkIntegrity();
      thePreferencesFactory.saveAll();
   }

   public synchronized static void savePreferences() throws Exception {
   	checkIntegrity();
      thePreferencesFactory.saveAll();
   }

   public synchronized static Vector shutdown(boolean ignoreExceptions) {
      Vector exceptions = new Vector(3);

   	// An uninitialized framework throws here rather than being added to the returned list.
   	checkIntegrity();

      // Each step has its own try, so one failure does not skip the later steps. Exceptions are
      // collected in step order: preferences, configuration, notifier, registry.
      try
      {
         thePreferencesFactory.saveAll();
      }
      catch (Exception e)
      {
         exceptions.addElement(e);
      }

      try
      {
         getConfiguration().shutdown();
      }
      catch (Exception e)
      {
         exceptions.addElement(e);
      }

      try
      {
         getNotifier().unsubscribeAll();
      }
      catch (Exception e)
      {
         exceptions.addElement(e);
      }

      try
      {
         getRegistry().removeAll();
      }
      catch (Exception e)
      {
         exceptions.addElement(e);
      }
      // Returns null, not an empty Vector, when every step succeeded, so callers must check for
      // null.
      return exceptions.size() == 0 ? null : exceptions;
   }

   public static Vector startup(InputStream inputStream,
      boolean immediate,
      Object initializer
   )
   {
      // Services must exist before the configuration can run its startup.
      init(initializer);
      return getConfiguration().startup(inputStream, immediate);

   }

   public static Vector startup(boolean immediate, Object initializer) {
      // Same as the three-argument form, with a null input stream.
      return startup(null, immediate, initializer);
   }

}
