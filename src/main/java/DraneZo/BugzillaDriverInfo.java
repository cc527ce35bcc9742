/*
 * Holds fixed descriptive metadata for a JDBC driver and answers lookups against it. Callers can
 * get identity strings, the names of connection properties whose values are sensitive, an operator
 * list and a select prefix. getProperty maps a key, compared without regard to case, to a value;
 * most values are constants, and a few come from helpers such as NodeIdentity, LicenseManager and
 * CoreUtil. The select prefix and operator list are built on first request and kept in static
 * fields for later calls.
 */
package DraneZo;

import java.util.ArrayList;
import java.util.List;

public class BugzillaDriverInfo {
  public static String buildNumber = "8749";
  public static String packageName = "cdata.jdbc.bugzilla";
  public static String productCode = "SBRJV";
  public static String dataSourceName = "Bugzilla";
  public static String urlPrefix = "jdbc:bugzilla:";
  public static String helpUrl = "https://cdn.vendor.example/help/SBJ/jdbc/default.htm";
  public static String companyName = "Vendor Software, Inc.";
  public static String websiteUrl = "www.vendor.example";
  public static String rightsNotice = "All rights reserved.";
  public static Boolean enabled = false;
  public static String jarName = "cdata.jdbc.bugzilla.jar";
  public static String[] connectionSuffixes = new String[] { "_jdbc", "_synch", "_enthubh" };

  /**
   * Connection property names treated as passwords; getSensitivePropertyNames places them after
   * the key property names.
   */
  private static String[] passwordPropertyNames = new String[] {
    "FirewallPassword",
    "OdaPassword",
    "Password",
    "ProxyPassword",
    "PWD",
  };

  /**
   * Connection property names treated as keys; they come first in the combined sensitive list.
   */
  private static String[] keyPropertyNames = new String[] {
    "APIKey",
    "OAuthEncryptKey",
    "OEMKey",
    "PLI",
    "SSLCert",
    "SSLServerCert",
  };

  private static String[] privateOptionNames = new String[] {
  };

  private static String[] publicOptionNames = new String[] {
  };

  public static Setting parseSetting(String setting) {
    return ConnectionStringParser.parse(setting);
  }

  public static String[] getPasswordPropertyNames() {
    return passwordPropertyNames;
  }

  public static String[] getKeyPropertyNames() {
    return keyPropertyNames;
  }

  // key property names first, followed by the password property names
  public static String[] getSensitivePropertyNames() {
    // With 6 key names and 5 password names this allocates 11 slots; the second copy starts at
    // offset 6 so the two blocks do not overlap.
    String[] props = new String[keyPropertyNames.length + passwordPropertyNames.length];
    System.arraycopy(keyPropertyNames, 0, props, 0, keyPropertyNames.length);
    System.arraycopy(passwordPropertyNames, 0, props, keyPropertyNames.length, passwordPropertyNames.length);
    return props;
  }

  public static String[] getPrivateOptionNames() {
    return privateOptionNames;
  }

  public static String[] getPublicOptionNames() {
    return publicOptionNames;
  }

  public static void enableFipsCompliance() {
    PropertySet props = new PropertySet();
    props.load("UseFIPSCompliantAPI=true");
  }

  private static String selectPrefix;
  public static String getSelectPrefix() {
    // Set only on the first call; each later call returns the same cached string.
    if(selectPrefix == null) {
      selectPrefix = "select,";
    }
    return selectPrefix;
  }

  private static String[] operatorList;
  public static String[] getOperatorList() {
    // Built once, in the order =, >, AND, CONTAINS; each later call returns the same array
    // instance rather than a new one.
    if(operatorList == null) {
      List<String> list = new ArrayList<String>();
      
      list.add("=");
      list.add(">");
      
      list.add("AND");
      list.add("CONTAINS");
      
      operatorList = list.toArray(new String[0]);
    }
    return operatorList;
  }

  public static String getProperty(String key) {
    // Matching ignores case, so "version" and "VERSION" both return the version string; any key
    // not listed here falls through to the final return and yields null.
    if ("Product".equalsIgnoreCase(key))
      return "Vendor JDBC Driver for Bugzilla 2023";
    else if ("Edition".equalsIgnoreCase(key))
      return "JDBC";
    else if ("Version".equalsIgnoreCase(key))
      return "23.0.8749.0";
    else if ("Datasource".equalsIgnoreCase(key))
      return dataSourceName;
    else if ("NodeId".equalsIgnoreCase(key))
      return NodeIdentity.getNodeId();
    else if ("HelpURL".equalsIgnoreCase(key))
      return helpUrl;
    else if ("SKU".equalsIgnoreCase(key))
      return "SBJ";
    else if ("Lang".equalsIgnoreCase(key))
      return "en";
    else if ("License".equalsIgnoreCase(key))
      return LicenseManager.getLicenseText();
    else if ("Location".equalsIgnoreCase(key))
      return BugzillaDriverInfo.class.getProtectionDomain().getCodeSource().getLocation().getPath();
    else if ("Environment".equalsIgnoreCase(key))
      return CoreUtil.getSystemProperty("java.version", null);
    else if ("DataSyncVersion".equalsIgnoreCase(key))
      return "Starter";
    else if ("DataSyncCategory".equalsIgnoreCase(key))
      return "Source";
    else if ("AppCfg".equalsIgnoreCase(key))
      return "";
    else if ("DefaultLocation".equalsIgnoreCase(key))
      return getDefaultSchemaLocation();
    else if ("EnterpriseHubVersion".equalsIgnoreCase(key))
      return "";
    else if ("RealDB".equalsIgnoreCase(key))
      return "false";
    else if ("MarketingCategory".equalsIgnoreCase(key))
      return "collaboration";
    else if ("WhiteLabel".equalsIgnoreCase(key))
      return "false";
    else if ("SNO".equalsIgnoreCase(key)) {
      // Any exception from the serial lookup is swallowed, so a failed lookup returns null just
      // like an unknown key.
      try {
        return LicenseManager.getSerialNumber(null, null, null);
      } catch (Exception p) {
        // fail over to null value
      }
    }
    return null;
  }

  public static String getErrorText(int code) {
    // Returns null for every code, so callers get no text for any error number.
    return null;
  }

  public static LicenseInfo getLicenseInfo() {
    return LicenseManager.getLicenseInfo();
  }

  private static String getDefaultSchemaLocation() {
    // The %APPDATA% token is returned literally and is not expanded here.
    return "%APPDATA%\\Vendor\\Bugzilla Data Provider\\Schema";
  }
}
