/*
 * Implements a JDBC Driver that registers itself with DriverManager when the class loads and
 * accepts URLs that start with one of two base prefixes, a long one and a short one with one
 * segment fewer, optionally preceded by a catalog prefix from PropertyCatalog.prefixes. connect
 * normalizes each caller property name and checks it against a set of known names, fills defaults
 * either from a catalog cursor or from a fixed table, then overlays settings parsed from the URL,
 * so URL settings win. The merged map becomes a ConnectionConfig behind a new BugzillaConnection.
 * getPropertyInfo builds DriverPropertyInfo entries either straight from a catalog cursor or from
 * a hard-coded list merged with URL settings. The static rtk field is shared process-wide and is
 * copied into any connection whose settings lack a nonempty rtk entry.
 */
package cdata.jdbc.bugzilla;

import DraneZo.CoreUtil;
import DraneZo.Localizer;
import DraneZo.ProviderMetadata;
import DraneZo.ConnectionConfig;
import DraneZo.ConnectionConfigFactory;
import DraneZo.RuntimeKeys;
import DraneZo.ConnectionStringParser;
import DraneZo.DriverBase;
import DraneZo.LogCategory;
import DraneZo.PropertyCursor;
import DraneZo.PropertyCatalog;
import DraneZo.DriverSupport;
import DraneZo.MetadataKey;
import DraneZo.TextUtils;
import DraneZo.BugzillaDriverInfo;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * checkPropertyName, called unqualified in connect, is not declared here, so it comes from
 * DriverBase or one of its supertypes. Instances hold no per-connection state of their own; each
 * connect call builds its maps locally, and only the static rtk field is shared between calls.
 */
public class BugzillaDriver extends DriverBase implements Driver {
  /**
   * Every loop over this array starts at index 1, so element 0 is never tried as a URL prefix,
   * either when accepting a URL or when choosing a property catalog.
   */
  private static final String[] prefixes = PropertyCatalog.prefixes;
  /**
   * Shared by all instances and threads. setRTK writes it, getRTK reads it with a fallback, and
   * connect copies it into the configuration only when the caller and URL supply no nonempty rtk
   * value.
   */
  private static String rtk;

  static {
  	// Runs once during class initialization, before the registration below, so the language is
  	// already set when the first instance exists.
  	Localizer.setLanguage("en");
    try {
      // Registering an instance during static initialization makes the driver available to
      // DriverManager as soon as the class is loaded. Any exception is swallowed, so class
      // initialization does not fail because registration failed.
      DriverManager.registerDriver(new BugzillaDriver());
    } catch (Exception ex) {}
  }

  /**
   * The public no-argument constructor lets the static block and getRTK create instances. The
   * constructor does no work itself; all setup happens per call in connect.
   */
  public BugzillaDriver() throws SQLException {}

/**
 * Replaces the process-wide value for all later connect and getRTK calls. Passing null makes
 * getRTK fall back to RuntimeKeys.resolve and stops connect from injecting a value.
 */
public static void setRTK(String v) {
    rtk = v;
  }

  /**
   * Returns the value stored by setRTK if there is one, otherwise the result of
   * RuntimeKeys.resolve with code 14 for this class, and returns "" if that result is null too.
   * Example: setRTK never called and resolve returns null gives "". The resolved value is not
   * stored back into rtk, so each call resolves again.
   */
  public static String getRTK() throws Exception {
    String s = rtk;
    // The new instance is used only to obtain its Class object. The one-element int array is
    // passed in, and its contents are not read after the call.
    if (s == null)
      s = RuntimeKeys.resolve(14, (new BugzillaDriver()).getClass(), new int[1]);
    return (s != null) ? s : "";
  }

  /**
   * Returns true only when RuntimeKeys.verify with code 14 and no class returns exactly 0; any
   * other return value yields false.
   */
  public static boolean checkRTK(String v) {
    boolean bool = false;
    if (RuntimeKeys.verify(14, null, v) == 0)
      bool = true;
    return bool;
  }

  /**
   * Matching is case-insensitive because the URL is lowercased before each startsWith test.
   * Example: "JDBC:" followed by the long base prefix's remainder in upper case still matches.
   */
  @Override
  public boolean acceptsURL(String url) throws SQLException {
    // The system property is read again on every call. Only a value that Boolean.parseBoolean
    // accepts as true, ignoring case, turns off the bare short base prefix. The catalog-prefixed
    // forms on the later line still accept the short base prefix even then.
    boolean cdataOnly = Boolean.parseBoolean(CoreUtil.getSystemProperty("cdata.jdbc.useCDataPrefixOnly", "false"));
    // A null or empty URL falls through to false and is never lowercased, so null does not raise
    // an exception here.
    if (url != null && !url.isEmpty()) {
      String lowerCaseUrl = url.toLowerCase();
      if (lowerCaseUrl.startsWith("jdbc:cdata:bugzilla:") || (!cdataOnly && lowerCaseUrl.startsWith("jdbc:bugzilla:")))
        return true;
      // Each catalog prefix is joined to either base prefix with a colon. Example: if prefixes[1]
      // were "hub", a URL starting with "hub:" and then either base prefix would be accepted.
      for (int i = 1; i < prefixes.length; i++) {
        if (lowerCaseUrl.startsWith(prefixes[i] + ":" + "jdbc:cdata:bugzilla:") || lowerCaseUrl.startsWith(prefixes[i] + ":" + "jdbc:bugzilla:"))
          return true;
      }
    }
    return false;
  }

  /**
   * This overload is not part of java.sql.Driver. It passes an empty Properties object, so only
   * URL settings and built-in defaults reach the connection.
   */
  public Connection connect(String url) throws SQLException { return connect(url, new Properties()); }

  /**
   * Builds a new list on every call. connect uses it twice: first to widen the set of accepted
   * names, then to copy any of these properties the caller supplied, with no default, so absent
   * names stay absent from the configuration.
   */
  private static ArrayList<String> getConnectionPropertyNames() {
    ArrayList<String> connectionPropertyNames = new ArrayList<>();
    // All names are lowercase with no spaces or underscores, because connect normalizes caller
    // keys that way before checking them against the set these names join.
    connectionPropertyNames.add("allowloadlocalinfile");
    connectionPropertyNames.add("allowlocalinfile");
    connectionPropertyNames.add("allownormalizebitasbool");
    connectionPropertyNames.add("allowreadonlycolumnsinupdate");
    connectionPropertyNames.add("appendzerosuffixtodecimal");
    connectionPropertyNames.add("booleanasbit");
    connectionPropertyNames.add("booleancolumnsize");
    connectionPropertyNames.add("cachecommandtimeout");
    connectionPropertyNames.add("cachedbhaspoolingenabled");
    connectionPropertyNames.add("cacheoptions");
    connectionPropertyNames.add("cacheschema");
    connectionPropertyNames.add("cachestatusconnection");
    connectionPropertyNames.add("cachestatusprovider");
    connectionPropertyNames.add("cachetransactionsize");
    connectionPropertyNames.add("charset");
    connectionPropertyNames.add("checkpromptmode");
    connectionPropertyNames.add("class");
    connectionPropertyNames.add("clientculture");
    connectionPropertyNames.add("connecttimeout");
    connectionPropertyNames.add("contentbidiformatstr");
    connectionPropertyNames.add("convertdatetimetogmt");
    connectionPropertyNames.add("culture");
    connectionPropertyNames.add("customizeddefaultcatalogname");
    connectionPropertyNames.add("customizeddefaultschemaname");
    connectionPropertyNames.add("customizedlog");
    connectionPropertyNames.add("database");
    connectionPropertyNames.add("datestringformat");
    connectionPropertyNames.add("datetimestringformat");
    connectionPropertyNames.add("dbtable");
    connectionPropertyNames.add("defaultbinarysize");
    connectionPropertyNames.add("defaultcolumnsize");
    connectionPropertyNames.add("defaultdecimalprecision");
    connectionPropertyNames.add("defaultdecimalscale");
    connectionPropertyNames.add("defaultlongvarcharcolumnsize");
    connectionPropertyNames.add("defaulttimestampscale");
    connectionPropertyNames.add("disabletelemetry");
    connectionPropertyNames.add("driver");
    connectionPropertyNames.add("driverconfigonly");
    connectionPropertyNames.add("emptydatevalue");
    connectionPropertyNames.add("enabledscripttypes");
    connectionPropertyNames.add("enableexecspschemaonlyquery");
    connectionPropertyNames.add("enableloosecriteriaevaluation");
    connectionPropertyNames.add("enablemultipesyncs");
    connectionPropertyNames.add("enablepowerbicriteriamodifier");
    connectionPropertyNames.add("encalgo");
    connectionPropertyNames.add("enciv");
    connectionPropertyNames.add("enckey");
    connectionPropertyNames.add("enckeylen");
    connectionPropertyNames.add("excludeembeddedschemas");
    connectionPropertyNames.add("executestoredprocforschema");
    connectionPropertyNames.add("fetchsize");
    connectionPropertyNames.add("hideconnectionstringinlog");
    connectionPropertyNames.add("hidecustomerdatainexceptions");
    connectionPropertyNames.add("hideproperties");
    connectionPropertyNames.add("identifierquotestring");
    connectionPropertyNames.add("ignoretypeerrors");
    connectionPropertyNames.add("ignoretypes");
    connectionPropertyNames.add("includesynonyms");
    connectionPropertyNames.add("invariantdecimalstring");
    connectionPropertyNames.add("jar");
    connectionPropertyNames.add("javatruststorepassword");
    connectionPropertyNames.add("javatruststorepath");
    connectionPropertyNames.add("javatruststoreprovider");
    connectionPropertyNames.add("javatruststoretype");
    connectionPropertyNames.add("jdbcdriverclassname");
    connectionPropertyNames.add("jdbcurl");
    connectionPropertyNames.add("logprefix");
    connectionPropertyNames.add("maxbinarysize");
    connectionPropertyNames.add("maxkeycolumnsize");
    connectionPropertyNames.add("maxprecision");
    connectionPropertyNames.add("maxthreads");
    connectionPropertyNames.add("metadatabidiformatstr");
    connectionPropertyNames.add("minimumdatetime");
    connectionPropertyNames.add("oauthencryptkey");
    connectionPropertyNames.add("odadriverclass");
    connectionPropertyNames.add("odajndiname");
    connectionPropertyNames.add("odapassword");
    connectionPropertyNames.add("odapropertyconfigid");
    connectionPropertyNames.add("odaurl");
    connectionPropertyNames.add("odauser");
    connectionPropertyNames.add("oemkey");
    connectionPropertyNames.add("password");
    connectionPropertyNames.add("pli");
    connectionPropertyNames.add("preferreddateformats");
    connectionPropertyNames.add("preferredtimeformats");
    connectionPropertyNames.add("preloaddatalocation");
    connectionPropertyNames.add("prompt");
    connectionPropertyNames.add("providerpermissions");
    connectionPropertyNames.add("pwd");
    connectionPropertyNames.add("query");
    connectionPropertyNames.add("querycache");
    connectionPropertyNames.add("readonly");
    connectionPropertyNames.add("remarksreporting");
    connectionPropertyNames.add("replaceinvaliddateswithnull");
    connectionPropertyNames.add("replaceinvalidtypeswithnull");
    connectionPropertyNames.add("replicateignoredeletederrors");
    connectionPropertyNames.add("replicateinterval");
    connectionPropertyNames.add("replicatestartdate");
    connectionPropertyNames.add("reportmetadataexceptions");
    connectionPropertyNames.add("returncatalog");
    connectionPropertyNames.add("returnschema");
    connectionPropertyNames.add("returnviewsastables");
    connectionPropertyNames.add("schemacacheduration");
    connectionPropertyNames.add("selectmethod");
    connectionPropertyNames.add("setbigstringtryclob");
    connectionPropertyNames.add("sqldbmsname");
    connectionPropertyNames.add("sslcert");
    connectionPropertyNames.add("supportaccesslinkedmode");
    connectionPropertyNames.add("supportenhancedsql");
    connectionPropertyNames.add("supportnativedatatype");
    connectionPropertyNames.add("supportscatalogsintabledefinitions");
    connectionPropertyNames.add("supportsschemasintabledefinitions");
    connectionPropertyNames.add("testpooledconnection");
    connectionPropertyNames.add("throwskeynotfound");
    connectionPropertyNames.add("timestringformat");
    connectionPropertyNames.add("transactionasbatch");
    connectionPropertyNames.add("uid");
    connectionPropertyNames.add("usecacheinaccesslinkedmode");
    connectionPropertyNames.add("useclientsidepaging");
    connectionPropertyNames.add("usecolumnlabelascolumnname");
    connectionPropertyNames.add("useinternalsecurityapi");
    connectionPropertyNames.add("useplatformsslvalidator");
    connectionPropertyNames.add("user");
    connectionPropertyNames.add("useragent");
    connectionPropertyNames.add("username");
    connectionPropertyNames.add("userviewsschemaname");
    connectionPropertyNames.add("validatestoredprocedureparameters");
    connectionPropertyNames.add("webservertimeout");
    // A fresh ArrayList is returned each time, so callers may change it without affecting later
    // calls.
    return connectionPropertyNames;
  }

  /**
   * Runs in stages. It rejects foreign URLs, builds the accepted-name set, and splits off the
   * settings part of the URL. Unless a stored config already matches it, caller properties are
   * normalized and defaults are filled in. URL settings are then parsed and overlaid, the rtk
   * value is injected, and the connection is created. Finally, visible properties are logged when
   * logging is on. Only the URL-parsing and later stages run inside the try block that converts
   * exceptions into SQLException.
   */
  @Override
  public Connection connect(String url, Properties _connectionProperties) throws SQLException {
    // Returning null rather than throwing follows the Driver contract, so DriverManager can offer
    // the URL to other registered drivers.
    if (!acceptsURL(url))
      return null; 
    // The accepted-name set is rebuilt on every call. It is a HashSet, so adding the standard
    // names afterwards cannot create duplicates if a name appears in both groups.
    HashSet<String> connectionPropertyNames = new HashSet<>();
    // These driver-specific names are lowercase with no spaces or underscores, matching the
    // normalized form of caller and URL keys.
    connectionPropertyNames.add("apikey");
    connectionPropertyNames.add("autocache");
    connectionPropertyNames.add("batchsize");
    connectionPropertyNames.add("browsableschemas");
    connectionPropertyNames.add("cacheconnection");
    connectionPropertyNames.add("cachedriver");
    connectionPropertyNames.add("cachelocation");
    connectionPropertyNames.add("cachemetadata");
    connectionPropertyNames.add("cachetolerance");
    connectionPropertyNames.add("connectionlifetime");
    connectionPropertyNames.add("connectonopen");
    connectionPropertyNames.add("firewallpassword");
    connectionPropertyNames.add("firewallport");
    connectionPropertyNames.add("firewallserver");
    connectionPropertyNames.add("firewalltype");
    connectionPropertyNames.add("firewalluser");
    connectionPropertyNames.add("includecustomfields");
    connectionPropertyNames.add("location");
    connectionPropertyNames.add("logfile");
    connectionPropertyNames.add("logmodules");
    connectionPropertyNames.add("maxlogfilecount");
    connectionPropertyNames.add("maxlogfilesize");
    connectionPropertyNames.add("maxrows");
    connectionPropertyNames.add("offline");
    connectionPropertyNames.add("other");
    connectionPropertyNames.add("pagesize");
    connectionPropertyNames.add("poolidletimeout");
    connectionPropertyNames.add("poolmaxsize");
    connectionPropertyNames.add("poolminsize");
    connectionPropertyNames.add("poolwaittime");
    connectionPropertyNames.add("proxyauthscheme");
    connectionPropertyNames.add("proxyautodetect");
    connectionPropertyNames.add("proxyexceptions");
    connectionPropertyNames.add("proxypassword");
    connectionPropertyNames.add("proxyport");
    connectionPropertyNames.add("proxyserver");
    connectionPropertyNames.add("proxyssltype");
    connectionPropertyNames.add("proxyuser");
    connectionPropertyNames.add("pseudocolumns");
    connectionPropertyNames.add("rowscandepth");
    connectionPropertyNames.add("rtk");
    connectionPropertyNames.add("sslservercert");
    connectionPropertyNames.add("tables");
    connectionPropertyNames.add("timeout");
    connectionPropertyNames.add("url");
    connectionPropertyNames.add("useconnectionpooling");
    connectionPropertyNames.add("userdefinedviews");
    connectionPropertyNames.add("verbosity");
    connectionPropertyNames.add("views");
    // The same list drives the later copy step, so a name added in getConnectionPropertyNames is
    // both accepted and copied when present.
    ArrayList<String> connectionStandardPropertyNames = getConnectionPropertyNames();
    for (String standardPropertyName : connectionStandardPropertyNames)
      connectionPropertyNames.add(standardPropertyName); 
    // Stays null unless a catalog-prefixed URL is recognized. A null value selects the fixed
    // default table below; a cursor selects catalog-driven defaults.
    PropertyCursor connectionInformation = null;
    String source = "";
    // Set to 1 only for the config form of the URL. connect later turns it into a
    // driverconfigonly=true entry.
    int driverConfigOnly = 0;
    // The config form is tested first because it also starts with the long base prefix; otherwise
    // the next branch would treat "config:" as part of the settings. The tests use a lowercased
    // copy, but substring cuts the original URL, so the settings keep their case.
    if (url.toLowerCase().startsWith("jdbc:cdata:bugzilla:config:")) {
      source = url.substring("jdbc:cdata:bugzilla:config:".length());
      driverConfigOnly = 1;
    } else if (url.toLowerCase().startsWith("jdbc:cdata:bugzilla:") && url.length() > "jdbc:cdata:bugzilla:".length()) {
      source = url.substring("jdbc:cdata:bugzilla:".length());
    } else if (url.toLowerCase().startsWith("jdbc:bugzilla:") && url.length() > "jdbc:bugzilla:".length()) {
      source = url.substring("jdbc:bugzilla:".length());
    } else {
      // prefixed URLs take their property list from the catalog
      String converted = url.toLowerCase();
      // The first index whose prefix matches wins because of the break. For each index, the
      // short-base form is tried before the long-base form.
      for (int i = 1; i < prefixes.length; i++) {
        String cloudHubPrefix = prefixes[i] + ":" + "jdbc:bugzilla:";
        String enterpriseHubPrefix = prefixes[i] + ":" + "jdbc:cdata:bugzilla:";
        if (converted.startsWith(cloudHubPrefix)) {
          source = url.substring(cloudHubPrefix.length());
          // Opening the catalog for the matched prefix switches the default-filling step below to
          // read names and defaults from this cursor.
          connectionInformation = PropertyCatalog.open(prefixes[i]);
          break;
        } 
        if (converted.startsWith(enterpriseHubPrefix)) {
          source = url.substring(enterpriseHubPrefix.length());
          connectionInformation = PropertyCatalog.open(prefixes[i]);
          break;
        } 
      } 
    } 
    // connectionProperties holds the normalized caller properties and is handed to the connection
    // in setDriver. configurationProperties feeds createConfig. propertiesMap collects caller and
    // URL values, and only it is written to the log.
    Properties connectionProperties = new Properties();
    Hashtable<String, Object> configurationProperties = new Hashtable<String, Object>();
    Hashtable<String, Object> propertiesMap = new Hashtable<String, Object>();
    // Caller properties and defaults are processed only when no stored config is found for source.
    // When one is found, the configuration starts with only the URL settings parsed below, and the
    // caller's Properties are ignored, including in setDriver, which then receives an empty set.
    if (ConnectionConfigFactory.getInstance().findConfig(source) == null) {
      for (Iterator<Object> propertyNames = _connectionProperties.keySet().iterator(); propertyNames.hasNext(); ) {
        // Keys must be Strings; any other key type makes this cast throw ClassCastException, which
        // is outside the try block below and so is not converted to SQLException.
        String originalName = (String)propertyNames.next();
        // Normalization removes spaces and lowercases the name; outside the _persist_ namespace it
        // also removes underscores. Example: "Proxy Server" and "proxy_server" both become
        // "proxyserver", while "_persist_Foo Bar" becomes "_persist_foobar", keeps its underscores
        // and skips the name check.
        String propertyName = originalName.replace(" ", "").toLowerCase();
        if (!propertyName.startsWith("_persist_")) {
          propertyName = propertyName.replace("_", ""); 
          // propertyName is already lowercase at this point, so the extra toLowerCase has no
          // effect; the check always sees the normalized name.
          checkPropertyName(connectionPropertyNames, propertyName.toLowerCase());
        }
        // The value is stored under the normalized key. If two caller keys normalize to the same
        // name, such as "ProxyServer" and "proxy_server", the one iterated last wins, and
        // Hashtable iteration order is not defined.
        connectionProperties.put(propertyName, _connectionProperties.get(originalName));
        propertiesMap.put(propertyName, _connectionProperties.get(originalName));
        // In catalog mode every supplied property goes straight into the configuration, including
        // names the catalog does not list. Non-stream values become strings through putValue.
        if (connectionInformation != null)
          putValue(configurationProperties, propertyName, connectionProperties.get(propertyName));
      } 
      if (connectionInformation != null) {
        // Each catalog row gives the property name in field 0 and its default in field 3.
        // copyProperty stores the caller's value, or else that default, under the lowercased name,
        // so a caller value already put above is written again as a string.
        while (connectionInformation.next())
          copyProperty(configurationProperties, connectionInformation.getField(0), connectionProperties, connectionInformation.getField(0).toLowerCase(), connectionInformation.getField(3)); 
      } else {
        // Without a catalog, this fixed table supplies each driver-specific property. The caller's
        // value wins when present; otherwise the string default is used. Example: no timeout
        // supplied stores "60"; a caller key "Timeout" set to 30 is normalized to "timeout" and
        // stores "30".
        copyProperty(configurationProperties, "APIKey", connectionProperties, "apikey", "");
        copyProperty(configurationProperties, "AutoCache", connectionProperties, "autocache", "false");
        copyProperty(configurationProperties, "BatchSize", connectionProperties, "batchsize", "0");
        copyProperty(configurationProperties, "BrowsableSchemas", connectionProperties, "browsableschemas", "");
        copyProperty(configurationProperties, "CacheConnection", connectionProperties, "cacheconnection", "");
        copyProperty(configurationProperties, "CacheDriver", connectionProperties, "cachedriver", "");
        copyProperty(configurationProperties, "CacheLocation", connectionProperties, "cachelocation", "%APPDATA%\\ExampleCo\\Bugzilla Data Provider");
        copyProperty(configurationProperties, "CacheMetadata", connectionProperties, "cachemetadata", "false");
        copyProperty(configurationProperties, "CacheTolerance", connectionProperties, "cachetolerance", "600");
        copyProperty(configurationProperties, "ConnectionLifeTime", connectionProperties, "connectionlifetime", "0");
        copyProperty(configurationProperties, "ConnectOnOpen", connectionProperties, "connectonopen", "false");
        copyProperty(configurationProperties, "FirewallPassword", connectionProperties, "firewallpassword", "");
        copyProperty(configurationProperties, "FirewallPort", connectionProperties, "firewallport", "0");
        copyProperty(configurationProperties, "FirewallServer", connectionProperties, "firewallserver", "");
        copyProperty(configurationProperties, "FirewallType", connectionProperties, "firewalltype", "NONE");
        copyProperty(configurationProperties, "FirewallUser", connectionProperties, "firewalluser", "");
        // Boolean defaults are written with mixed case, such as "False" here and "false" for
        // AutoCache, and are stored exactly as written.
        copyProperty(configurationProperties, "IncludeCustomFields", connectionProperties, "includecustomfields", "False");
        copyProperty(configurationProperties, "Location", connectionProperties, "location", "%APPDATA%\\ExampleCo\\Bugzilla Data Provider\\Schema");
        copyProperty(configurationProperties, "Logfile", connectionProperties, "logfile", "");
        copyProperty(configurationProperties, "LogModules", connectionProperties, "logmodules", "");
        copyProperty(configurationProperties, "MaxLogFileCount", connectionProperties, "maxlogfilecount", "-1");
        copyProperty(configurationProperties, "MaxLogFileSize", connectionProperties, "maxlogfilesize", "100MB");
        copyProperty(configurationProperties, "MaxRows", connectionProperties, "maxrows", "-1");
        copyProperty(configurationProperties, "Offline", connectionProperties, "offline", "false");
        copyProperty(configurationProperties, "Other", connectionProperties, "other", "");
        copyProperty(configurationProperties, "Pagesize", connectionProperties, "pagesize", "-1");
        copyProperty(configurationProperties, "PoolIdleTimeout", connectionProperties, "poolidletimeout", "60");
        copyProperty(configurationProperties, "PoolMaxSize", connectionProperties, "poolmaxsize", "100");
        copyProperty(configurationProperties, "PoolMinSize", connectionProperties, "poolminsize", "1");
        copyProperty(configurationProperties, "PoolWaitTime", connectionProperties, "poolwaittime", "60");
        copyProperty(configurationProperties, "ProxyAuthScheme", connectionProperties, "proxyauthscheme", "BASIC");
        copyProperty(configurationProperties, "ProxyAutoDetect", connectionProperties, "proxyautodetect", "False");
        copyProperty(configurationProperties, "ProxyExceptions", connectionProperties, "proxyexceptions", "");
        copyProperty(configurationProperties, "ProxyPassword", connectionProperties, "proxypassword", "");
        copyProperty(configurationProperties, "ProxyPort", connectionProperties, "proxyport", "80");
        copyProperty(configurationProperties, "ProxyServer", connectionProperties, "proxyserver", "");
        copyProperty(configurationProperties, "ProxySSLType", connectionProperties, "proxyssltype", "AUTO");
        copyProperty(configurationProperties, "ProxyUser", connectionProperties, "proxyuser", "");
        copyProperty(configurationProperties, "PseudoColumns", connectionProperties, "pseudocolumns", "");
        copyProperty(configurationProperties, "RowScanDepth", connectionProperties, "rowscandepth", "40");
        // Because this default is "", the configuration always gets an rtk entry on this path. The
        // later injection step treats an empty entry as missing and replaces it with the static
        // value when one is set.
        copyProperty(configurationProperties, "RTK", connectionProperties, "rtk", "");
        copyProperty(configurationProperties, "SSLServerCert", connectionProperties, "sslservercert", "");
        copyProperty(configurationProperties, "Tables", connectionProperties, "tables", "");
        copyProperty(configurationProperties, "Timeout", connectionProperties, "timeout", "60");
        copyProperty(configurationProperties, "URL", connectionProperties, "url", "");
        copyProperty(configurationProperties, "UseConnectionPooling", connectionProperties, "useconnectionpooling", "False");
        copyProperty(configurationProperties, "UserDefinedViews", connectionProperties, "userdefinedviews", "");
        copyProperty(configurationProperties, "Verbosity", connectionProperties, "verbosity", "1");
        copyProperty(configurationProperties, "Views", connectionProperties, "views", "");
      } 
      // A null default means standard properties the caller did not supply are left out of the
      // configuration entirely, rather than stored as empty strings.
      for (String standardPropertyName : connectionStandardPropertyNames)
        copyProperty(configurationProperties, standardPropertyName, connectionProperties, standardPropertyName.toLowerCase(), null); 
    } 
    // Any exception from this point on, including a failure to decode or parse the URL settings or
    // to create the connection, is rethrown as an SQLException built from its message.
    try {
      String _settings = DriverSupport.decodeSource(source);
      // The decoded settings string is parsed into key/value pairs. The same decoded string is
      // also passed to createConfig below along with the merged map.
      Hashtable<String, String> settings = ConnectionStringParser.parse(_settings);
      for (Enumeration<String> e = settings.keys(); e.hasMoreElements(); ) {
        String key = e.nextElement();
        String value = settings.get(key);
        // URL values are trimmed, and keys get the same normalization as caller properties, so
        // both sources meet on one key. Example: caller Timeout=30 and URL Timeout=90 leave "90"
        // in the configuration and the log map, while connectionProperties keeps 30.
        value = value.trim();
        key = key.replace(" ", "").toLowerCase();
        if (!key.startsWith("_persist_")) {
          key = key.replace("_", ""); 
          checkPropertyName(connectionPropertyNames, key.toLowerCase());
        }
        // put overwrites, so URL settings take precedence over caller properties and defaults in
        // the configuration that createConfig receives.
        configurationProperties.put(key, value);
        propertiesMap.put(key, value);
      } 
      // The static value is used only when it is non-null and the merged settings have no rtk
      // entry or an empty one. Example: setRTK("k") with no rtk supplied stores "k"; a URL rtk of
      // "x" keeps "x".
      if (rtk != null && (configurationProperties.get("rtk") == null || configurationProperties.get("rtk").toString().isEmpty()))
        configurationProperties.put("rtk", (String)rtk); 
      // The key is stored in lowercase to match the normalized form of every other key in this
      // map.
      if (driverConfigOnly != 0)
        configurationProperties.put("DriverConfigOnly".toLowerCase(), "true"); 
      // Any exception from configuration creation, connection construction or setup below is
      // caught by the surrounding try and surfaces as an SQLException.
      ConnectionConfig connectionConfiguration = ConnectionConfigFactory.getInstance().createConfig("JDBC Driver", _settings, configurationProperties);
      BugzillaConnection connection = new BugzillaConnection(connectionConfiguration);
      // setDriver receives the normalized caller properties, not the URL settings, so values that
      // came only from the URL are absent from that Properties object.
      connection.setDriver(this, connectionProperties);
      // The original URL is kept with its case and any catalog prefix intact, not the extracted
      // settings string.
      connection.setUrl(url);
      // Without a log writer the connection is returned at once and nothing is logged.
      if (connectionConfiguration.getLogWriter() == null)
        return connection; 
      Enumeration<String> eCon = propertiesMap.keys();
      while (eCon.hasMoreElements()) {
        String key = eCon.nextElement();
        // Properties the configuration marks as hidden are skipped entirely, so neither their
        // names nor their values reach the log.
        if (connectionConfiguration.isHiddenProperty(key))
          continue; 
        Object oVal = propertiesMap.get(key);
        String val = (oVal == null) ? "" : CoreUtil.asString(oVal);
        // The other property may hold several settings in one string, so it first goes through
        // maskOther. It is then masked by name like every other value.
        if (key != null && key.equalsIgnoreCase("other"))
          val = connectionConfiguration.maskOther(val); 
        // Each visible property is logged at level 2 in the CONNECTION category. Its value is
        // masked according to whether the key is in BugzillaDriverInfo's sensitive-name list.
        connectionConfiguration.log(2, LogCategory.CONNECTION, "Connection Property: {0} = {1}", new Object[] { key, CoreUtil.maskSensitive(key, val, BugzillaDriverInfo.getSensitivePropertyNames()) });
      } 
      return connection;
    } catch (Exception ex) {
      // Only the message of the original exception is passed to createSqlException.
      throw DriverSupport.createSqlException(ex.getMessage());
    } 
  }

  /**
   * The major and minor versions are constants, so getMajorVersion and getMinorVersion always
   * report 23.0 regardless of any configuration.
   */
  @Override
  public int getMajorVersion() { return 23; }

  @Override
  public int getMinorVersion() { return 0; }

  /**
   * For a catalog-prefixed URL the catalog's own list is returned, and info and the URL settings
   * are ignored. Otherwise a fixed list of driver-specific properties is built. Each entry takes
   * its value from URL settings first, then from info, then from a built-in default, and the list
   * is converted to DriverPropertyInfo in that fixed order.
   */
  @Override
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
    // Replacing a null info lets every getProperty call below run without a null check.
    if (info == null)
      info = new Properties(); 
    String source = "";
    // There is no separate branch for the config form here. A config URL takes this branch, so its
    // source begins with "config:" before being decoded.
    if (url.toLowerCase().startsWith("jdbc:cdata:bugzilla:") && url.length() > "jdbc:cdata:bugzilla:".length()) {
      source = url.substring("jdbc:cdata:bugzilla:".length());
    } else if (url.toLowerCase().startsWith("jdbc:bugzilla:") && url.length() > "jdbc:bugzilla:".length()) {
      source = url.substring("jdbc:bugzilla:".length());
    } else {
      String converted = url.toLowerCase();
      for (int i = 1; i < prefixes.length; i++) {
        String cloudHubPrefix = prefixes[i] + ":" + "jdbc:bugzilla:";
        String enterpriseHubPrefix = prefixes[i] + ":" + "jdbc:cdata:bugzilla:";
        // A match returns immediately with the catalog's entries. Neither info nor any settings in
        // the URL affect the result.
        if (converted.startsWith(cloudHubPrefix) || converted.startsWith(enterpriseHubPrefix))
          return toPropertyInfo(PropertyCatalog.open(prefixes[i])); 
      } 
    } 
    // Settings are parsed only when the URL starts with a base prefix in exactly this case,
    // because this test does not lowercase the URL. Otherwise the map stays empty and every entry
    // comes from info or defaults.
    Hashtable<String, String> settings = new Hashtable<String, String>();
    if (url != null && (url.startsWith("jdbc:bugzilla:") || url.startsWith("jdbc:cdata:bugzilla:")))
      try {
        String _settings = DriverSupport.decodeSource(source);
        settings = ConnectionStringParser.parse(_settings);
      } catch (Exception ex) {
        throw DriverSupport.createSqlException(ex.getMessage());
      }  
    // Entries built from URL settings start with required false and no description or choices; the
    // block that picks one overwrites those fields with the canonical values.
    Hashtable<String, ProviderProperty> properties = new Hashtable<String, ProviderProperty>();
    for (Enumeration<String> e = settings.keys(); e.hasMoreElements(); ) {
      String key = e.nextElement();
      String value = settings.get(key);
      value = value.trim();
      // Keys come lowercased from ConnectionStringParser; only spaces are removed here.
      properties.put(key.replace(" ", ""), new ProviderProperty(key, value, false, null, null));
    } 
    // Entries are added in a fixed order, and that order carries through to the returned array.
    ArrayList<ProviderProperty> list = new ArrayList<ProviderProperty>();
    // Each block repeats one pattern: name, value from info under the lowercased key with a
    // default, description, choices, required flag, then a lookup of the URL setting. URL and
    // APIKey are the only entries marked required.
    String name = "URL";
    String value = info.getProperty("url", "").toString();
    String description = "The URL to the Bugzilla server used for logging in.";
    // Splitting an empty string on a comma yields a one-element array holding "", so a length of 1
    // means no choices and null is stored. Example: FirewallType's list gives four elements and is
    // kept.
    String[] choices = "".split(",");
    boolean required = true;
    String nameKey = name.toLowerCase();
    // A URL setting found under the lowercased name takes precedence: its object, with the value
    // from the URL, is used instead of a new one built from info. Lookup is exact, so only a URL
    // key equal to that lowercase form matches.
    ProviderProperty property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    // The metadata is overwritten even on an entry reused from the URL settings, so it gets the
    // canonical mixed-case name, description, required flag and choices rather than the raw key.
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "APIKey";
    // Properties.getProperty is case-sensitive, so info must use the lowercase key. Example: info
    // holding "APIKey" is not found and the value falls back to "".
    value = info.getProperty("apikey", "").toString();
    description = "An ApiKey to authenticate to your account. API keys can be created in the Preferences > API Keys section.";
    choices = "".split(",");
    required = true;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "SSLServerCert";
    value = info.getProperty("sslservercert", "").toString();
    description = "The certificate to be accepted from the server when connecting using TLS/SSL.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "FirewallType";
    // The default "NONE" is itself one of the four choices listed for this property.
    value = info.getProperty("firewalltype", "NONE").toString();
    description = "The protocol used by a proxy-based firewall.";
    // Four comma-separated values give a four-element array, so these choices are reported to
    // callers.
    choices = "NONE,TUNNEL,SOCKS4,SOCKS5".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "FirewallServer";
    value = info.getProperty("firewallserver", "").toString();
    description = "The name or IP address of a proxy-based firewall.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "FirewallPort";
    value = info.getProperty("firewallport", "0").toString();
    description = "The TCP port for a proxy-based firewall.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "FirewallUser";
    value = info.getProperty("firewalluser", "").toString();
    description = "The user name to use to authenticate with a proxy-based firewall.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "FirewallPassword";
    value = info.getProperty("firewallpassword", "").toString();
    description = "A password used to authenticate to a proxy-based firewall.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "ProxyAutoDetect";
    // The default is a string written as "False"; it is passed through as text and not converted
    // to a boolean.
    value = info.getProperty("proxyautodetect", "False").toString();
    description = "This indicates whether to use the system proxy settings or not. This takes precedence over other proxy settings, so you'll need to set ProxyAutoDetect to FALSE in order use custom proxy settings.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "ProxyServer";
    value = info.getProperty("proxyserver", "").toString();
    description = "The hostname or IP address of a proxy to route HTTP traffic through.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "ProxyPort";
    value = info.getProperty("proxyport", "80").toString();
    description = "The TCP port the ProxyServer proxy is running on.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "ProxyAuthScheme";
    value = info.getProperty("proxyauthscheme", "BASIC").toString();
    description = "The authentication type to use to authenticate to the ProxyServer proxy.";
    // Six comma-separated values give six reported choices, with "BASIC" as the default taken when
    // info has no value.
    choices = "BASIC,DIGEST,NONE,NEGOTIATE,NTLM,PROPRIETARY".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "ProxyUser";
    value = info.getProperty("proxyuser", "").toString();
    description = "A user name to be used to authenticate to the ProxyServer proxy.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "ProxyPassword";
    value = info.getProperty("proxypassword", "").toString();
    description = "A password to be used to authenticate to the ProxyServer proxy.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "ProxySSLType";
    value = info.getProperty("proxyssltype", "AUTO").toString();
    description = "The SSL type to use when connecting to the ProxyServer proxy.";
    // Four choices are reported, and the default "AUTO" is the first of them.
    choices = "AUTO,ALWAYS,NEVER,TUNNEL".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "ProxyExceptions";
    value = info.getProperty("proxyexceptions", "").toString();
    description = "A semicolon separated list of destination hostnames or IPs that are exempt from connecting through the ProxyServer .";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "Logfile";
    value = info.getProperty("logfile", "").toString();
    description = "A filepath which designates the name and location of the log file.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "Verbosity";
    value = info.getProperty("verbosity", "1").toString();
    description = "The verbosity level that determines the amount of detail included in the log file.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "LogModules";
    value = info.getProperty("logmodules", "").toString();
    description = "Core modules to be included in the log file.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "MaxLogFileSize";
    // The default is a size written as text with a unit suffix and is passed through unchanged.
    value = info.getProperty("maxlogfilesize", "100MB").toString();
    description = "A string specifying the maximum size in bytes for a log file (for example, 10 MB).";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "MaxLogFileCount";
    // A default of "-1" is passed through as text, like MaxRows and Pagesize below; this method
    // gives it no special meaning.
    value = info.getProperty("maxlogfilecount", "-1").toString();
    description = "A string specifying the maximum file count of log files.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "Location";
    value = info.getProperty("location", "%APPDATA%\\ExampleCo\\Bugzilla Data Provider\\Schema").toString();
    description = "A path to the directory that contains the schema files defining tables, views, and stored procedures.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "BrowsableSchemas";
    value = info.getProperty("browsableschemas", "").toString();
    description = "This property restricts the schemas reported to a subset of the available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "Tables";
    value = info.getProperty("tables", "").toString();
    description = "This property restricts the tables reported to a subset of the available tables. For example, Tables=TableA,TableB,TableC.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "Views";
    value = info.getProperty("views", "").toString();
    description = "Restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "AutoCache";
    value = info.getProperty("autocache", "false").toString();
    description = "Automatically caches the results of SELECT queries into a cache database specified by either CacheLocation or both of CacheConnection and CacheProvider .";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "CacheDriver";
    value = info.getProperty("cachedriver", "").toString();
    description = "The database driver used to cache data.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "CacheConnection";
    value = info.getProperty("cacheconnection", "").toString();
    description = "The connection string for the cache database. This property is always used in conjunction with CacheProvider . Setting both properties will override the value set for CacheLocation for caching data.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "CacheLocation";
    value = info.getProperty("cachelocation", "%APPDATA%\\ExampleCo\\Bugzilla Data Provider").toString();
    description = "Specifies the path to the cache when caching to a file.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "CacheTolerance";
    value = info.getProperty("cachetolerance", "600").toString();
    description = "The tolerance for stale data in the cache specified in seconds when using AutoCache .";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "Offline";
    value = info.getProperty("offline", "false").toString();
    description = "Use offline mode to get the data from the cache instead of the live source.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "CacheMetadata";
    value = info.getProperty("cachemetadata", "false").toString();
    description = "This property determines whether or not to cache the table metadata to a file store.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "BatchSize";
    value = info.getProperty("batchsize", "0").toString();
    description = "The maximum size of each batch operation to submit.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "ConnectionLifeTime";
    value = info.getProperty("connectionlifetime", "0").toString();
    description = "The maximum lifetime of a connection in seconds. Once the time has elapsed, the connection object is disposed.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "ConnectOnOpen";
    value = info.getProperty("connectonopen", "false").toString();
    description = "This property specifies whether to connect to the Bugzilla when the connection is opened.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "IncludeCustomFields";
    value = info.getProperty("includecustomfields", "False").toString();
    description = "Determines if Custom Fields should be included as table columns or not.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "MaxRows";
    value = info.getProperty("maxrows", "-1").toString();
    description = "Limits the number of rows returned when no aggregation or GROUP BY is used in the query. This takes precedence over LIMIT clauses.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "Other";
    value = info.getProperty("other", "").toString();
    description = "These hidden properties are used only in specific use cases.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "Pagesize";
    value = info.getProperty("pagesize", "-1").toString();
    description = "The maximum number of results to return per page from Bugzilla.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "PoolIdleTimeout";
    value = info.getProperty("poolidletimeout", "60").toString();
    description = "The allowed idle time for a connection before it is closed.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "PoolMaxSize";
    value = info.getProperty("poolmaxsize", "100").toString();
    description = "The maximum connections in the pool.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "PoolMinSize";
    value = info.getProperty("poolminsize", "1").toString();
    description = "The minimum number of connections in the pool.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "PoolWaitTime";
    value = info.getProperty("poolwaittime", "60").toString();
    description = "The max seconds to wait for an available connection.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "PseudoColumns";
    value = info.getProperty("pseudocolumns", "").toString();
    description = "This property indicates whether or not to include pseudo columns as columns to the table.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "RowScanDepth";
    value = info.getProperty("rowscandepth", "40").toString();
    description = "The maximum number of rows to scan to look for the columns available in a table.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    // Only the value from info or the URL is reported; the static rtk field set by setRTK is not
    // consulted here.
    name = "RTK";
    value = info.getProperty("rtk", "").toString();
    description = "The runtime key used for licensing.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "Timeout";
    value = info.getProperty("timeout", "60").toString();
    description = "The value in seconds until the timeout error is thrown, canceling the operation.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "UseConnectionPooling";
    value = info.getProperty("useconnectionpooling", "False").toString();
    description = "This property enables connection pooling.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    name = "UserDefinedViews";
    value = info.getProperty("userdefinedviews", "").toString();
    description = "A filepath pointing to the JSON configuration file containing your custom views.";
    choices = "".split(",");
    required = false;
    nameKey = name.toLowerCase();
    property = properties.containsKey(nameKey) ? properties.get(nameKey) : new ProviderProperty(name, value, required, description, (choices.length == 1) ? null : choices);
    property.description = description;
    property.name = name;
    property.required = required;
    property.choices = (choices.length == 1) ? null : choices;
    list.add(property);
    // Each ProviderProperty is copied into a new DriverPropertyInfo through createPropertyInfo,
    // keeping the list order.
    ArrayList<DriverPropertyInfo> driverProperties = new ArrayList<DriverPropertyInfo>();
    for (int i = 0; i < list.size(); i++) {
      ProviderProperty p = list.get(i);
      String str = p.name;
      // A name equal to user or password, ignoring case, gets a trailing space appended before it
      // becomes the DriverPropertyInfo name.
      if (str.equalsIgnoreCase("user")) {
        str = str + " ";
      } else if (str.equalsIgnoreCase("password")) {
        str = str + " ";
      } 
      driverProperties.add(createPropertyInfo(str, p.value, p.required, p.description, p.choices));
    } 
    // A zero-length array argument lets toArray allocate an array of the right size.
    return driverProperties.toArray(new DriverPropertyInfo[0]);
  }

  /**
   * Consumes the cursor row by row. Field 0 is the name, field 3 the value, field 6 the required
   * flag (true only for the text "true", ignoring case), field 5 the description and field 4 the
   * choices.
   */
  private DriverPropertyInfo[] toPropertyInfo(PropertyCursor connectionInformation) {
    ArrayList<DriverPropertyInfo> list = new ArrayList<DriverPropertyInfo>();
    while (connectionInformation.next()) {
      String choices = connectionInformation.getField(4);
      // Choices are split only when the text contains a comma. Example: "A,B" gives two choices,
      // while a single value "A" or an empty field gives null.
      list.add(createPropertyInfo(connectionInformation.getField(0), connectionInformation.getField(3), connectionInformation.getField(6).equalsIgnoreCase("true"), connectionInformation.getField(5), (choices.indexOf(",") > -1) ? choices.split(",") : null));
    } 
    return list.toArray(new DriverPropertyInfo[list.size()]);
  }

  /**
   * Stores one value under connectionPropertyName, which connect always passes in lowercase.
   * CustomizedLog, ignoring case, is copied as-is only when present and never gets a default. Any
   * InputStream is kept as the object. A present value is stored as its string form. An absent
   * value gets defaultValue unless that is null, in which case nothing is stored.
   */
  private static void copyProperty(Hashtable hashtable, String hashTableName, Properties connectionProperties, String connectionPropertyName, String defaultValue) {
    Object value = connectionProperties.get(connectionPropertyName);
    // Only this name keeps a present value without converting it to a string, and it is exempt
    // from defaults even when one is passed.
    if (TextUtils.equalsIgnoreCase("CustomizedLog", connectionPropertyName)) {
      if (connectionProperties.containsKey(connectionPropertyName))
        hashtable.put(connectionPropertyName, value); 
    } else if (value instanceof InputStream) {
      hashtable.put(connectionPropertyName, value);
    } else if (connectionProperties.containsKey(connectionPropertyName)) {
      hashtable.put(connectionPropertyName, value.toString());
    } else if (defaultValue != null) {
      hashtable.put(connectionPropertyName, defaultValue);
    } 
  }

  /**
   * Like copyProperty but without defaults or the special CustomizedLog case: an InputStream is
   * kept as the object, and any other value is stored as its string form.
   */
  private static void putValue(Hashtable<String, Object> hashtable, String key, Object value) {
    if (value instanceof InputStream) {
      hashtable.put(key, value);
    } else {
      hashtable.put(key, value.toString());
    } 
  }

  /**
   * DriverPropertyInfo's constructor sets only the name and value; value, required, description
   * and choices are then assigned on the public fields directly.
   */
  private DriverPropertyInfo createPropertyInfo(String name, String value, boolean required, String description, String[] choices) {
    DriverPropertyInfo info = new DriverPropertyInfo(name, null);
    info.value = value;
    info.required = required;
    info.description = description;
    info.choices = choices;
    return info;
  }

  /**
   * Returns false unconditionally, so this driver does not claim full JDBC compliance to callers
   * or tools.
   */
  @Override
  public boolean jdbcCompliant() { return false; }
  /**
   * Callers asking for a parent logger always get a SQLFeatureNotSupportedException.
   */
  @Override
  public Logger getParentLogger() throws SQLFeatureNotSupportedException { throw new SQLFeatureNotSupportedException("Not supported yet.");
      }
  
  /**
   * Returns descriptive entries read from BugzillaDriverInfo. The info argument selects extras:
   * "sync" adds cache-option and data-sync entries and omits License; "cloudhub" and
   * "enterprisehub" also omit License; any other value, including null, adds License.
   */
  public static Hashtable getInformation(String info) {
    Hashtable<Object, Object> hashFilter = new Hashtable<Object, Object>();
    hashFilter.put("Product", BugzillaDriverInfo.getProperty("Product"));
    hashFilter.put("Version", BugzillaDriverInfo.getProperty("Version"));
    hashFilter.put("Datasource", BugzillaDriverInfo.getProperty("Datasource"));
    hashFilter.put("NodeId", BugzillaDriverInfo.getProperty("NodeId"));
    hashFilter.put("HelpURL", BugzillaDriverInfo.getProperty("HelpURL"));
    hashFilter.put("SKU", BugzillaDriverInfo.getProperty("SKU"));
    hashFilter.put("Location", BugzillaDriverInfo.getProperty("Location"));
    hashFilter.put("Environment", BugzillaDriverInfo.getProperty("Environment"));
    hashFilter.put("EnterpriseHubVersion", BugzillaDriverInfo.getProperty("EnterpriseHubVersion"));
    hashFilter.put("AppCfg", BugzillaDriverInfo.getProperty("AppCfg"));
    hashFilter.put("MarketingCategory", BugzillaDriverInfo.getProperty("MarketingCategory"));
    hashFilter.put("RealDB", BugzillaDriverInfo.getProperty("RealDB"));
    // The literal is the receiver of equalsIgnoreCase, so a null info is safe here and simply
    // matches none of the special cases.
    if ("sync".equalsIgnoreCase(info)) {
      // This key comes from the MetadataKey enum's toString and its value from the shared
      // ProviderMetadata instance, unlike the other entries, which come from BugzillaDriverInfo.
      hashFilter.put(MetadataKey.PreferredCacheOptions.toString(), ProviderMetadata.instance.get(MetadataKey.PreferredCacheOptions));
      hashFilter.put("DataSyncVersion", BugzillaDriverInfo.getProperty("DataSyncVersion"));
      hashFilter.put("DataSyncCategory", BugzillaDriverInfo.getProperty("DataSyncCategory"));
    } 
    if (!"cloudhub".equalsIgnoreCase(info) && !"enterprisehub".equalsIgnoreCase(info) && !"sync".equalsIgnoreCase(info))
      hashFilter.put("License", BugzillaDriverInfo.getProperty("License")); 
    return hashFilter;
  }
  
  /**
   * Opens the catalog for protocolType and returns each row as an array of its first 18 fields
   * (indices 0 to 17) in cursor order. Rows for which isStandard returns false are included only
   * when includeArtificial is true.
   */
  public static List<String[]> getPropertyInfo(String protocolType, boolean includeArtificial) {
    List<String[]> propertyInfo = new ArrayList<String[]>();
    PropertyCursor connectionInformation = PropertyCatalog.open(protocolType);
    while (connectionInformation.next()) {
      if (includeArtificial || connectionInformation.isStandard())
        propertyInfo.add(new String[] { connectionInformation.getField(0), connectionInformation.getField(1), connectionInformation.getField(2), connectionInformation.getField(3), connectionInformation.getField(4), connectionInformation.getField(5), connectionInformation.getField(6), connectionInformation.getField(7), connectionInformation.getField(8), connectionInformation.getField(9), connectionInformation.getField(10), connectionInformation.getField(11), connectionInformation.getField(12), connectionInformation.getField(13), connectionInformation.getField(14), connectionInformation.getField(15), connectionInformation.getField(16), connectionInformation.getField(17) }); 
    } 
    return propertyInfo;
  }

  /**
   * A mutable holder used only while getPropertyInfo builds its list. Its fields are overwritten
   * freely before conversion to DriverPropertyInfo. As a non-static inner class, each instance is
   * tied to the driver instance that created it.
   */
  class ProviderProperty {
    public String name;
    
    public String value;
    
    public boolean required;
    
    public String description;
    
    public String[] choices;
    
    /**
     * Stores the five values as given without copying the choices array, so a null choices means
     * no fixed choices.
     */
    public ProviderProperty(String name, String value, boolean required, String description, String[] choices) {
      this.name = name;
      this.value = value;
      this.required = required;
      this.description = description;
      this.choices = choices;
    }
  }
}
