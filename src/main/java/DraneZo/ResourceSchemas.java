/*
 * Keeps a class-wide registry that maps an upper-cased group name to a table of resource scripts.
 * Each script is XML text keyed by an upper-cased file name such as "USERS.RSD". The static
 * initializer fills the registry once, with the single group "BUGZILLA", when the class is first
 * initialized, so every static lookup already sees the filled table. forName and forBugzilla build
 * an instance whose current table is the matching inner table, or an empty one for an unknown
 * name. getSchema, hasSchema and getSchemaNames then read only that current table, and no method
 * adds, removes or replaces entries after initialization.
 */
package DraneZo;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Each instance is a read-only view over one group of resource scripts. The private constructor
 * means instances come only from forName or forBugzilla. Two instances obtained for the same known
 * name hold the very same inner table, because forName assigns the stored reference rather than
 * building a new one. An instance obtained for an unknown name keeps its own empty table for its
 * whole life. Nothing on the instance can switch it to another group afterwards, so a caller that
 * wants a different group must call forName again.
 */
public class ResourceSchemas {
	/**
	 * Outer key is the group name upper-cased, so "Bugzilla", "bugzilla" and "BUGZILLA" all reach
	 * the same entry. Inner key is a resource file name upper-cased with its extension kept, for
	 * example "ATTACHMENTS.RSD" or "SYS_ACTIVATELICENSE.RSB". Inner value is the full script text.
	 * The field is static and initialized before the static block runs, so the block can put into
	 * it. Hashtable rejects null keys and null values, which is why a present key always maps to
	 * non-null text.
	 */
	private static Hashtable<String, Hashtable<String, String>> schemas = new Hashtable<String, Hashtable<String, String>>();

	/**
	 * Starts as an empty table so an instance is usable even when forName finds no matching group:
	 * lookups then return null and getSchemaNames returns an array of length 0. forName overwrites
	 * this reference with the shared inner table for a known group. Since no member of this class
	 * writes into the table, sharing it between instances does not let one instance's reads see
	 * another's changes. Any new code that did put into it would change every instance for that
	 * group at once.
	 */
	private Hashtable<String, String> currentschema = new Hashtable<String, String>();
	  /**
	   * Shortcut for the only group the static block registers. It goes through forName, so it
	   * gets the same upper-casing and the same shared inner table as a direct forName("Bugzilla")
	   * call.
	   */
	  public static ResourceSchemas forBugzilla() throws ResourceException {
		// "Bugzilla" becomes "BUGZILLA" inside forName, which is exactly the key the static block
		// stores. The returned instance therefore always holds the populated table, with its 24
		// script entries, rather than the empty fallback.
		return ResourceSchemas.forName("Bugzilla");
	}  
  /**
   * Private, with an empty body. The only path to an instance is a factory method, which then sets
   * currentschema. Without that step the instance keeps the empty table created by the field
   * initializer.
   */
  private ResourceSchemas() {
  }

  /**
   * Returns the script text for one resource name, or null. The lookup is case-insensitive on the
   * input only: "users.rsd", "Users.RSD" and "USERS.RSD" all become "USERS.RSD" and find the same
   * entry. The extension is part of the key, so "Users" without ".rsd" returns null. A name
   * registered with an .RSB suffix is likewise found only with that suffix, for example
   * "Sys_ClearMetadataCache.rsb". Stored keys must themselves be upper-case, since a key like
   * "Users.rsd" could never match an upper-cased input.
   */
  public String getSchema(String table) {
    // Null is the single "not found" result, used for a null input, an empty input and an unknown
    // name alike.
    String ret = null;
    // The null test keeps toUpperCase from throwing NullPointerException. The length test treats
    // "" as unknown, and since "" upper-cased stays "" and no key is empty, the result would be
    // null either way. Short-circuit evaluation means length() is only called once table is known
    // to be non-null.
    if (table != null && table.length() > 0) {
      // Upper-casing makes the lookup match the upper-case keys written in the static block.
      // Example: "comments.rsd" becomes "COMMENTS.RSD", which is one of the stored keys.
      String tableName = table.toUpperCase();
      // On an instance from an unknown group this test is always false, because the table is
      // empty.
      if (currentschema.containsKey(tableName)) {
        // The value cannot be null here, since Hashtable refuses null values on put, so a found
        // key always yields text.
        ret = currentschema.get(tableName);
      }
    }
    // A single exit point. Callers must handle null, because no exception is raised for a missing
    // resource.
    return ret;
  }

  /**
   * Reports whether getSchema would return text for this name, with the same rules:
   * case-insensitive, extension required, false for null or "". An instance from an unknown group
   * answers false for every name.
   */
  public boolean hasSchema(String table) {
    // Comparing against null is enough, because a present key can only map to non-null text. This
    // makes hasSchema true exactly when the key exists after upper-casing.
    return getSchema(table) != null;
  }

  /**
   * Lists the keys of the current table exactly as stored: upper-case, with their ".RSD" or ".RSB"
   * suffix. Each returned name fed back into getSchema finds its text. Hashtable enumeration order
   * depends on hashing, not on insertion, so callers must not rely on the listing order matching
   * the order of the static block. For the "BUGZILLA" group the array has 24 elements, and for an
   * unknown group it has 0.
   */
  public String[] getSchemaNames() {
    // A raw Enumeration is used, so each element comes back as Object and needs the cast below.
    // Every key put in the static block is a String, so the cast cannot fail for the shown data.
    Enumeration keys = currentschema.keys();
    // The array length is fixed from size() before walking the keys. This relies on the table not
    // changing between these two calls, which holds for the shown code because nothing writes to
    // the table after initialization.
    String[] ret = new String[currentschema.size()];
    // Next free slot in ret. It ends equal to ret.length once the enumeration is drained.
    int i = 0;
    // The loop runs once per key. With 24 keys it fills indices 0 to 23 and then stops, so the
    // array has no null gaps.
    while (keys.hasMoreElements()) {
      // Post-increment stores into slot i and then advances it, so the first key lands at index 0.
      ret[i++] = (String)keys.nextElement();
    }
    // A new array is built on every call, so a caller that edits the returned array does not
    // change the table.
    return ret;
  }

  /**
   * Checks the outer registry, not a resource name. "Bugzilla" or "BUGZILLA" returns true, while
   * "USERS.RSD" returns false because resource names live only in the inner tables. A null
   * argument throws NullPointerException from toUpperCase, since there is no null guard here,
   * unlike getSchema. A true answer means forName will return an instance with a populated table
   * rather than the empty fallback.
   */
  public static boolean isKnown(String param) {
    // Same upper-casing as forName, so isKnown(x) is true exactly when forName(x) would find a
    // registered group.
    String schemaName = param.toUpperCase();
    // containsKey only tests presence. The inner table registered for the group is not inspected,
    // and it holds 24 entries for "BUGZILLA".
    return schemas.containsKey(schemaName);
  }

  /**
   * Builds a fresh instance on each call. For a known group it points the instance at the shared
   * inner table; for an unknown name it leaves the empty table in place instead of failing. The
   * shown body raises no ResourceException for an unknown name, so callers that must tell the two
   * cases apart should use isKnown first or check getSchemaNames().length. A null param throws
   * NullPointerException at the upper-casing step, before any instance is built.
   */
  public static ResourceSchemas forName(String param) throws ResourceException {
    // Upper-casing here and in the static block is what makes group names case-insensitive.
    // "bugzilla", "Bugzilla" and "BUGZILLA" all resolve to the stored "BUGZILLA" key.
    String schemaName = param.toUpperCase();
    // The instance exists before the lookup, so even an unknown name gets a usable object holding
    // its own empty table.
    ResourceSchemas ret = new ResourceSchemas();
    // Qualifying with the class name reads the static registry explicitly. Static initialization
    // has already filled it by the time any static method of this class runs.
    if (ResourceSchemas.schemas.containsKey(schemaName)) {
      // The assignment shares the registry's inner table rather than copying it. Every instance
      // for "BUGZILLA" therefore reads the same 24 entries, and no per-call copying cost is paid.
      ret.currentschema = ResourceSchemas.schemas.get(schemaName);
    }
    
    // The returned instance is never null: it carries either the shared table or the empty
    // default.
    return ret;
  }

  static {
    {
      // Each value added below is one complete script document. An info section lists columns as
      // attr elements, with a name, an xs:type, optional key, filterable, internalname,
      // isPathParameter, mirror, aggregate and filterName attributes, and a desc text. Several
      // scripts also declare input parameters. Data scripts end with a GET section that calls the
      // bugzillaadoSelect operation and pushes its output. The Sys_ entries call other operations
      // instead. The class stores these strings and hands them back unchanged, so edits to
      // attribute names or XML structure are not checked here.
      Hashtable<String, String> schema = new Hashtable<String, String>();
      // Registration happens before the inner puts, and that order is fine because the registry
      // holds the table by reference, so entries added afterwards are visible through it. The name
      // is upper-cased at registration to match the upper-casing done by forName and isKnown.
      // Every inner key below is written already upper-case with its extension, because getSchema
      // upper-cases its input but does not touch stored keys. A new script added here under a
      // mixed-case key would be stored but unreachable.
      schemas.put(("Bugzilla").toUpperCase(), schema);
    	
      // Attachments.rsd
      schema.put("ATTACHMENTS.RSD", 
    		  "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +

    	        "  <rsb:info title=\"Attachments\" " +
    	      		"other:idxpath=\"/json/attachments/*\" other:xpath=\"/json/bugs/*\" " +
    	      		"other:supportsProjection=\"true\" " +
    	      		"description=\"Use the bug and/or attachment ID to get data about attachments. Private attachments will only be returned if you are in the appropriate group or if you are the submitter of the attachment.\" " +
    	      		">"+
    	  
    	        "    <!-- Column definitions -->"+
    	        "    <attr name=\"Id\"                           xs:type=\"int\"             key=\"true\"             other:filterable=\"true\"            other:internalname=\"id\"                  other:isPathParameter=\"true\"     desc=\"The numeric ID of the attachment.\"/>"+
    	        "    <attr name=\"FileName\"                     xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"file_name\"                                            desc=\"The file name of the attachment.\"/>"+
    	        "    <attr name=\"Data\"                         xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"data\"                                                 desc=\"The raw data of the attachment, encoded as Base64.\"/>"+
    	        "    <attr name=\"Size\"                         xs:type=\"int\"                                    other:filterable=\"false\"           other:internalname=\"size\"                                                 desc=\"The length (in bytes) of the attachment.\"/>"+
    	        "    <attr name=\"BugId\"                        xs:type=\"int\"                                    other:filterable=\"true\"            other:internalname=\"bug_id\"              other:isPathParameter=\"true\"     desc=\"The numeric ID of the bug that the attachment is attached to.\"/>"+
    	        "    <attr name=\"Summary\"                      xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"summary\"                                              desc=\"A short string describing the attachment.\"/>"+
    	        "    <attr name=\"CreationTime\"                 xs:type=\"datetime\"                               other:filterable=\"false\"           other:internalname=\"creation_time\"                                        desc=\"The time the attachment was created.\"/>"+
    	        "    <attr name=\"LastChangeTime\"               xs:type=\"datetime\"                               other:filterable=\"false\"           other:internalname=\"last_change_time\"                                     desc=\"The last time the attachment was modified.\"/>"+
    	        "    <attr name=\"ContentType\"                  xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"content_type\"                                         desc=\"The MIME type of the attachment.\"/>"+
    	        "    <attr name=\"Creator\"                      xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"creator\"                                              desc=\"The login name of the user that created the attachment.\"/>"+
    	        "    <attr name=\"IsPrivate\"                    xs:type=\"boolean\"                                other:filterable=\"false\"           other:internalname=\"is_private\"                                           desc=\"'true' if the attachment is private (only visible to a certain group called the &quot;insidergroup&quot;, 'false' otherwise.\"/>"+
    	        "    <attr name=\"IsObsolete\"                   xs:type=\"boolean\"                                other:filterable=\"false\"           other:internalname=\"is_obsolete\"                                          desc=\"'true' if the attachment is obsolete, 'false' otherwise.\"/>"+
    	        "    <attr name=\"IsPatch\"                      xs:type=\"boolean\"                                other:filterable=\"false\"           other:internalname=\"is_patch\"                                             desc=\"'true' if the attachment is a patch, 'false' otherwise.\"/>"+
    	      
    	        "  </rsb:info>" +
    	  
    	  "  <!-- Operation definitions -->" +
    	        "  <rsb:script method=\"GET\">" +
    	        "    <rsb:call op=\"bugzillaadoSelect\" out=\"toout\">" +
    	        "      <rsb:push item=\"toout\"/>" +
    	        "    </rsb:call>" +
    	        "  </rsb:script>" +
    	      "</rsb:script>");
      	

      // BugCcDetail.rsd
      schema.put("BUGCCDETAIL.RSD", 
    		  "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +

    	      "  <rsb:info title=\"BugCcDetail\" other:xpath=\"/json/bugs/cc_detail\" " +
    	        "description=\"Returns details of a CC using the Id of the CC.\">" +
    	  
    	        "    <!-- Column definitions -->" +
    	        "    <attr name=\"Id\"                           xs:type=\"int\"               key=\"true\"      other:filterable=\"false\"          other:internalname=\"id\"                                                               desc=\"The ID of the CC list member.\"/>" +
    	        "    <attr name=\"Name\"                         xs:type=\"string\"                            other:filterable=\"false\"          other:internalname=\"name\"                                                             desc=\"The name of the CC list member.\"/>" +
    	        "    <attr name=\"RealName\"                     xs:type=\"string\"                            other:filterable=\"false\"          other:internalname=\"real_name\"                                                        desc=\"The 'real' name of the CC list member.\"/>" +
    	        "    <attr name=\"Email\"                        xs:type=\"string\"                            other:filterable=\"false\"          other:internalname=\"email\"                                                            desc=\"The e-mail of the CC list member.\"/>" +
    	        "    <attr name=\"BugId\"                        xs:type=\"int\"      other:required=\"true\"    other:filterable=\"true\"           other:internalname=\"bugid\"    other:mirror=\"true\"     other:isPathParameter=\"true\"    desc=\"The ID of the bug you're trying to get the CC details from.\"/>" +
    	        "  </rsb:info>" +
    	        "  <!-- Operation definitions -->" +
    	        "  <rsb:script method=\"GET\">" +
    	        "    <rsb:call op=\"bugzillaadoSelect\" out=\"toout\">" +
    	        "      <rsb:push item=\"toout\"/>" +
    	        "    </rsb:call>" +
    	        "  </rsb:script>" +
    	      "</rsb:script>");
      
   // BugFields.rsd
      schema.put("BUGFIELDS.RSD", 
    		  "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +

    	      "  <rsb:info title=\"BugFields\" other:xpath=\"/json/fields/\" " +
    	        "other:supportsProjection=\"true\" other:idxpath=\"/json/fields/\" " +
    	        "description=\"Get information about valid bug fields.\">" +
    	  
    	        "    <!-- Column definitions -->" +
    	        "    <attr name=\"Id\"                           xs:type=\"int\"             key=\"true\"             other:filterable=\"false\"           other:internalname=\"id\"                    other:isPathParameter=\"true\"         desc=\"An integer ID uniquely identifying this field in this installation only.\"/>" +
    	        "    <attr name=\"Name\"                         xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"name\"                                                       desc=\"The internal name of this field. This is a unique identifier for this field. If this is not a custom field, then this name will be the same across all Bugzilla installations.\"/>" +
    	        "    <attr name=\"DisplayName\"                  xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"display_name\"                                               desc=\"The name of the field, as it is shown in the user interface.\"/>" +
    	        "    <attr name=\"Type\"                         xs:type=\"int\"                                    other:filterable=\"false\"           other:internalname=\"type\"                                                       desc=\"The number of the fieldtype. The following values are defined: '0' - Field type unknown, '1' - Single-line string field, '2' - Single value field, '3' - Multiple value field, '4' - Multi-line text value, '5' - Date field with time, '6' - Bug ID field, '7' - See Also field, '8' - Keywords field, '9' - Date field, '10' - Integer field\"/>" +
    	        "    <attr name=\"IsCustom\"                     xs:type=\"boolean\"                                other:filterable=\"false\"           other:internalname=\"is_custom\"                                                                           desc=\"'true' when this is a custom field, 'false' otherwise.\"/>" +
    	        "    <attr name=\"IsMandatory\"                  xs:type=\"boolean\"                                other:filterable=\"false\"           other:internalname=\"is_mandatory\"                                                                        desc=\"'true' if the field must have a value when filing new bugs. Also, mandatory fields cannot have their value cleared when updating bugs.\"/>" +
    	        "    <attr name=\"IsOnBugEntry\"                 xs:type=\"boolean\"                                other:filterable=\"false\"           other:internalname=\"is_on_bug_entry\"                                                                     desc=\"For custom fields, this is 'true' if the field is shown when you enter a new bug. For standard fields, this is currently always 'false', even if the field shows up when entering a bug.\"/>" +
    	        "    <attr name=\"VisibilityField\"              xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"visibility_field\"                                                                    desc=\"The name of a field that controls the visibility of this field in the user interface. This field only appears in the user interface when the named field is equal to one of the values is VisibilityValues. This value can be null.\"/>" +
    	        "    <attr name=\"ValueField\"                   xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"value_field\"                                                                         desc=\"The name of the field that controls whether or not particular values of the field are shown in the user interface. This value can be null.\"/>" +
    	        "    <attr name=\"VisibilityValues\"             xs:type=\"string\"                                                                    other:internalname=\"visibility_values\"         other:aggregate=\"visibility_values\"                       desc=\"This field is only shown when visibility_field matches one of these string values. When VisibilityField is null, then this is an empty array.\"/>" +
    	        "    <attr name=\"Values\"                       xs:type=\"string\"                                                                    other:internalname=\"values\"                    other:aggregate=\"values\"                                  desc=\"The legal values for select-type (drop-down and multiple-selection) fields. This is also populated for the Component, Version, TargetMilestone, and Keywords fields, but not for the Product field.\"/>" +
    	        "  </rsb:info>" +
    	        "  <!-- Operation definitions -->" +
    	        "  <rsb:script method=\"GET\">" +
    	        "    <rsb:call op=\"bugzillaadoSelect\" out=\"toout\">" +
    	        "      <rsb:push item=\"toout\"/>" +
    	        "    </rsb:call>" +
    	        "  </rsb:script>" +
    	      "</rsb:script>");
      
   // BugHistory.rsd
      schema.put("BUGHISTORY.RSD", 
    		  "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +

    	      "  <rsb:info title=\"BugHistory\"  " +
    	        "other:xpaths=\"/json/bugs/history,/json/bugs/history/changes\" " +
    	        "description=\"Returns information on the history of the bug you specified.\">" +
    	  
    	        "    <!-- Column definitions -->" +
    	        "    <attr name=\"Who\"                           xs:type=\"string\"                                  other:filterable=\"false\"           other:internalname=\"/json/bugs/history/who\"                                                               desc=\"The login name of the user who performed the bug change.\"/>" +
    	        "    <attr name=\"When\"                          xs:type=\"datetime\"                                other:filterable=\"false\"           other:internalname=\"/json/bugs/history/when\"                                                              desc=\"The date the bug activity/change happened.\"/>" +
    	        "    <attr name=\"FieldName\"                     xs:type=\"string\"                                  other:filterable=\"false\"           other:internalname=\"/json/bugs/history/changes/field_name\"                                                desc=\"The name of the bug field that has changed.\"/>" +
    	        "    <attr name=\"Was\"                           xs:type=\"string\"                                  other:filterable=\"false\"           other:internalname=\"/json/bugs/history/changes/removed\"                                                   desc=\"The previous value of the bug field which has been deleted by the change.\"/>" +
    	        "    <attr name=\"Became\"                        xs:type=\"string\"                                  other:filterable=\"false\"           other:internalname=\"/json/bugs/history/changes/added\"                                                     desc=\"The new value of the bug field which has been added by the change.\"/>" +
    	        "    <attr name=\"AttachmentId\"                  xs:type=\"int\"                                     other:filterable=\"false\"           other:internalname=\"/json/bugs/history/changes/attachment_id\"                                             desc=\"The ID of the attachment that was changed. This has a value only if the change was to an attachment.\"/>" +
    	        "    <attr name=\"BugId\"                         xs:type=\"int\"      other:isPathParameter=\"true\"   other:filterable=\"true\"            other:internalname=\"bugid\"                                    references=\"Bugs.Id\"  other:mirror=\"true\"   desc=\"The ID of the bug.\"/>" +
    	        "  </rsb:info>" +
    	        "  <!-- Operation definitions -->" +
    	        "  <rsb:script method=\"GET\">" +
    	        "    <rsb:call op=\"bugzillaadoSelect\" out=\"toout\">" +
    	        "      <rsb:push item=\"toout\"/>" +
    	        "    </rsb:call>" +
    	        "  </rsb:script>" +
    	      "</rsb:script>");
      
   // BugsInternal.rsd
      schema.put("BUGSINTERNAL.RSD", 
    		  "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +

    	      "<rsb:info title=\"Bugs\" " +
    	      "description=\"Get information about your bugs.\"" +
    	      "     other:isinternal=\"true\"" +
    	      ">" +
    	      
    	        "<!-- Column definitions -->" +
    	        "<attr name=\"Id\"                       xs:type=\"int\"        key=\"true\"         other:filterable=\"true\"         other:internalname=\"id\"                                                                                                      desc=\"The unique numeric ID of this bug.\"/>" +
    	        "<attr name=\"Summary\"                  xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"summary\"                                                                                                 desc=\"The summary of this bug.\"/>" +
    	        "<attr name=\"AssignedTo\"               xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"assigned_to\"                                                                                             desc=\"The login name of the user to whom the bug is assigned.\"/>" +
    	        "<attr name=\"Status\"                   xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"status\"                                                                                                  desc=\"The current status of the bug.\"/>" +
    	        "<attr name=\"AliasAggregate\"           xs:type=\"string\"                                                        other:internalname=\"alias\"                                                                    other:aggregate=\"/alias\"       desc=\"The unique aliases of this bug.\"/>" +
    	        "<attr name=\"ActualTime\"               xs:type=\"double\"                        other:filterable=\"true\"         other:internalname=\"actual_time\"                                                                                             desc=\"The total number of hours that this bug has taken so far. If you are not in the time-tracking group, this field will not be included in the return value.\"/>" +
    	        "<attr name=\"AssignedToId\"             xs:type=\"int\"                                                           other:internalname=\"assigned_to_detail.id\"             other:filtername=\"assigned_to_detail\"                                 desc=\"The Id of the user to whom the bug is assigned\"/>" +
    	        "<attr name=\"AssignedToRealName\"       xs:type=\"string\"                                                        other:internalname=\"assigned_to_detail.real_name\"      other:filtername=\"assigned_to_detail\"                                 desc=\"The 'real' name of the user to whom the bug is assigned\"/>" +
    	        "<attr name=\"AssignedToEmail\"          xs:type=\"string\"                                                        other:internalname=\"assigned_to_detail.email\"          other:filtername=\"assigned_to_detail\"                                 desc=\"The e-mail of the user to whom the bug is assigned\"/>" +
    	        "<attr name=\"Classification\"           xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"classification\"                                                                                          desc=\"The name of the current classification the bug is in.\"/>" +
    	        "<attr name=\"Component\"                xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"component\"                                                                                               desc=\"The name of the current component of this bug.\"/>" +
    	        "<attr name=\"CreationTime\"             xs:type=\"datetime\"                      other:filterable=\"true\"         other:internalname=\"creation_time\"                                                                                           desc=\"When the bug was created.\"/>" +
    	        "<attr name=\"Creator\"                  xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"creator\"                                                                                                 desc=\"The login name of the person who filed this bug (the reporter).\"/>" +
    	        "<attr name=\"Deadline\"                 xs:type=\"datetime\"                      other:filterable=\"true\"         other:internalname=\"deadline\"                                                                                                desc=\"The day that this bug is due to be completed, in the format YYYY-MM-DD.\"/>" +
    	        "<attr name=\"DuplicateOf\"              xs:type=\"int\"                                                           other:internalname=\"dupe_of\"                                                                                                 desc=\"The bug ID of the bug that this bug is a duplicate of. If this bug isn't a duplicate of any bug, this will be null.\"/>" +
    	        "<attr name=\"EstimatedTime\"            xs:type=\"double\"                        other:filterable=\"true\"         other:internalname=\"estimated_time\"                                                                                          desc=\"The number of hours that it was estimated that this bug would take. If you are not in the time-tracking group, this field will not be included in the return value.\"/>" +
    	        "<attr name=\"IsCcAccessible\"           xs:type=\"boolean\"                       other:filterable=\"true\"         other:internalname=\"is_cc_accessible\"                                                                                        desc=\"If true, this bug can be accessed by members of the CC list, even if they are not in the groups the bug is restricted to.\"/>" +
    	        "<attr name=\"IsConfirmed\"              xs:type=\"boolean\"                       other:filterable=\"true\"         other:internalname=\"is_confirmed\"                                                                                            desc=\"'true' if the bug has been confirmed. Usually this means that the bug has at some point been moved out of the 'UNCONFIRMED' status and into another open status.\"/>" +
    	        "<attr name=\"IsOpen\"                   xs:type=\"boolean\"                       other:filterable=\"true\"         other:internalname=\"is_open\"                                                                                                 desc=\"'true' true if this bug is open, 'false' if it is closed.\"/>" +
    	        "<attr name=\"IsCreatorAccessible\"      xs:type=\"boolean\"                       other:filterable=\"true\"         other:internalname=\"is_creator_accessible\"                                                                                   desc=\"If true, this bug can be accessed by the creator of the bug, even if they are not a member of the groups the bug is restricted to.\"/>" +
    	        "<attr name=\"LastChangeTime\"           xs:type=\"datetime\"                      other:filterable=\"true\"         other:internalname=\"last_change_time\"                                                                                        desc=\"When the bug was last changed.\"/>" +
    	        "<attr name=\"CreatorId\"                xs:type=\"int\"                                                           other:internalname=\"creator_detail.id\"                 other:filtername=\"creator\"                                            desc=\"The ID of the person who filed this bug (the reporter).\"/>" +
    	        "<attr name=\"CreatorRealName\"          xs:type=\"string\"                                                        other:internalname=\"creator_detail.real_name\"          other:filtername=\"creator\"                                            desc=\"The real name of the person who filed this bug (the reporter).\"/>" +
    	        "<attr name=\"CreatorName\"              xs:type=\"string\"                                                        other:internalname=\"creator_detail.name\"               other:filtername=\"creator\"                                            desc=\"The name of the person who filed this bug (the reporter).\"/>" +
    	        "<attr name=\"CreatorEmail\"             xs:type=\"string\"                                                        other:internalname=\"creator_detail.email\"              other:filtername=\"creator\"                                            desc=\"The e-mail of the person who filed this bug (the reporter).\"/>" +
    	        "<attr name=\"OperatingSystem\"          xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"op_sys\"                                                                                                  desc=\"The name of the operating system that the bug was filed against.\"/>" +
    	        "<attr name=\"Platform\"                 xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"platform\"                                                                                                desc=\"The name of the platform (hardware) that the bug was filed against.\"/>" +
    	        "<attr name=\"Priority\"                 xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"priority\"                                                                                                desc=\"The priority of the bug.\"/>" +
    	        "<attr name=\"Product\"                  xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"product\"                                                                                                 desc=\"The name of the product this bug is in.\"/>" +
    	        "<attr name=\"QAContact\"                xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"qa_contact\"                                                                                              desc=\"The login name of the current QA Contact on the bug.\"/>" +
    	        "<attr name=\"RemainingTime\"            xs:type=\"double\"                        other:filterable=\"true\"         other:internalname=\"remaining_time\"                                                                                          desc=\"The number of hours of work remaining until work on this bug is complete. If you are not in the time-tracking group, this field will not be included in the return value.\"/>" +
    	        "<attr name=\"Resolution\"               xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"resolution\"                                                                                              desc=\"The current resolution of the bug, or an empty string if the bug is open.\"/>" +
    	        "<attr name=\"Severity\"                 xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"severity\"                                                                                                desc=\"The current severity of the bug.\"/>" +
    	        "<attr name=\"TargetMilestone\"          xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"target_milestone\"                                                                                        desc=\"The milestone that this bug is supposed to be fixed by, or for closed bugs, the milestone that it was fixed for.\"/>" +
    	        "<attr name=\"UpdateToken\"              xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"update_token\"                                                                                            desc=\"The token that you would have to pass to the process_bug.cgi page in order to update this bug. This changes every time the bug is updated. This field is not returned to logged-out users.\"/>" +
    	        "<attr name=\"URL\"                      xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"url\"                                                                                                     desc=\"A URL that demonstrates the problem described in the bug, or is somehow related to the bug report.\"/>" +
    	        "<attr name=\"Version\"                  xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"version\"                                                                                                 desc=\"The version the bug was reported against.\"/>" +
    	        "<attr name=\"Whiteboard\"               xs:type=\"string\"                        other:filterable=\"true\"         other:internalname=\"whiteboard\"                                                                                              desc=\"The value of the &quot;status whiteboard&quot; field on the bug.\"/>" +
    	        "<attr name=\"BlocksAggregate\"          xs:type=\"string\"                                                        other:internalname=\"blocks\"                                                                   other:aggregate=\"/blocks\"      desc=\"The IDs of bugs that are &quot;blocked&quot; by this bug.\"/>" +
    	        "<attr name=\"CCAggregate\"              xs:type=\"string\"                                                        other:internalname=\"cc\"                                                                       other:aggregate=\"/cc\"          desc=\"The login names of users on the CC list of this bug.\"/>" +
    	        "<attr name=\"DependsOnAggregate\"       xs:type=\"string\"                                                        other:internalname=\"depends_on\"                                                               other:aggregate=\"/depends_on\"  desc=\"The IDs of bugs that this bug &quot;depends on&quot;.\"/>" +
    	        "<attr name=\"KeywordsAggregate\"        xs:type=\"string\"                                                        other:internalname=\"keywords\"                                                                 other:aggregate=\"/keywords\"    desc=\"Each keyword that is on this bug.\"/>" +
    	        "<attr name=\"SeeAlsoAggregate\"         xs:type=\"string\"                                                        other:internalname=\"see_also\"                                                                 other:aggregate=\"/see_also\"    desc=\"The URLs in the See Also field on the bug.\"/>" +
    	        "</rsb:info>" +
    	        "<!-- Operation definitions -->" +
    	        "<rsb:script method=\"GET\">" +
    	        "<rsb:call op=\"bugzillaadoSelect\" out=\"toout\">" +
    	        "<rsb:push item=\"toout\"/>" +
    	        "</rsb:call>" +
    	        "</rsb:script>" +
    	      "</rsb:script>");
    
 // Comments.rsd
    schema.put("COMMENTS.RSD", 
    		"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +

    			"  <rsb:info title=\"Comments\" " +
      			"description=\"Use the bug ID or comment ID to get data about comments.\" " +
      			"other:supportsProjection=\"true\" " +
      			"other:xpaths=\"/json/bugs/*/comments\"   " +
      			"other:idxpath=\"/json/comments/*/\"" +
      			">" +
    	      
      		"    <!-- Column definitions -->" +
      		"    <attr name=\"Id\"                            xs:type=\"int\"             key=\"true\"             other:filterable=\"true\"            other:internalname=\"id\"              other:isPathParameter=\"true\"     desc=\"The globally unique ID for the comment.\"/>" +
    		"    <attr name=\"BugId\"                         xs:type=\"int\"                                    other:filterable=\"true\"            other:internalname=\"bug_id\"          other:isPathParameter=\"true\"     desc=\"The ID of the bug that this comment is on.\"/>" +
    		"    <attr name=\"AttachmentId\"                  xs:type=\"int\"                                    other:filterable=\"false\"           other:internalname=\"attachment_id\"                                    desc=\"If the comment was made on an attachment, then this will be the ID of that attachment. Otherwise, this value will be null.\"/>" +
    		"    <attr name=\"Text\"                          xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"text\"                                             desc=\"The actual text of the comment.\"/>" +
    		"    <attr name=\"Count\"                         xs:type=\"int\"                                    other:filterable=\"false\"           other:internalname=\"count\"                                            desc=\"The number of the comment local to the bug. The Description is 0, and the comments start with 1.\"/>" +
    		"    <attr name=\"Creator\"                       xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"creator\"                                          desc=\"The login name of the comment's author.\"/>" +
    		"    <attr name=\"CreationTime\"                  xs:type=\"datetime\"                               other:filterable=\"false\"           other:internalname=\"creation_time\"                                    desc=\"The time (in Bugzilla's time zone) that the comment was added.\"/>" +
    		"    <attr name=\"IsPrivate\"                     xs:type=\"boolean\"                                other:filterable=\"false\"           other:internalname=\"is_private\"                                       desc=\"'true' if this comment is private (only visible to a certain group called the &quot;insidergroup&quot;), 'false' otherwise.\"/>" +
    		"  </rsb:info>" +
    		"  <!-- Operation definitions -->" +
    		"  <rsb:script method=\"GET\">" +
    		"    <rsb:call op=\"bugzillaadoSelect\" out=\"toout\">" +
    		"      <rsb:push item=\"toout\"/>" +
    		"    </rsb:call>" +
    		"  </rsb:script>" +
    		"</rsb:script>"
      );

    // CommentTags.rsd
    schema.put("COMMENTTAGS.RSD", 
    		"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +

    		"  <rsb:info title=\"CommentTags\" " +
      		"other:xpaths=\"/\" " +
    		"description=\"Get information about the tags currently set for a comment.\">" +
    		"    <!-- Column definitions -->" +
    		"    <attr name=\"Tag\"                              xs:type=\"string\"                       other:filterable=\"false\"        other:internalname=\"json\"                                                                desc=\"The comment tag that matched the specified query.\"/>" +
    		"    <attr name=\"Query\"                            xs:type=\"string\"                       other:filterable=\"true\"           other:mirror=\"true\"    other:filterName=\"query\"     other:isPathParameter=\"true\"       desc=\"The query that is specified.\"/>" +
    		"  </rsb:info>" +
    		"  <!-- Operation definitions -->" +
    		"  <rsb:script method=\"GET\">" +
    		"    <rsb:call op=\"bugzillaadoSelect\" out=\"toout\">" +
    		"      <rsb:push item=\"toout\"/>" +
    		"    </rsb:call>" +
    		"  </rsb:script>" +
    		"</rsb:script>"
      );

 // ComponentFlagTypes.rsd
    schema.put("COMPONENTFLAGTYPES.RSD", 
    		"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +

    		"  <rsb:info title=\"ComponentFlagTypes\" " +
    		"other:projection=\"components,id,name\"    " +
    		"other:xpaths=\"/json/products/components\"   " +
    		"other:supportsProjection=\"true\"   " +
    		"description=\"Get information about the flag types of a component.\" >" +

    		"    <!-- Column definitions -->" +
    		"    <attr name=\"Id\"                           xs:type=\"int\"               key=\"true\"        other:filterable=\"false\"           other:internalname=\"id\"                                                                                           desc=\"The ID of the flagtype.\"/>" +
    		"    <attr name=\"FlagName\"                     xs:type=\"string\"                              other:filterable=\"false\"           other:internalname=\"name\"                                                                                         desc=\"The name of the flagtype.\"/>" +
    		"    <attr name=\"Description\"                  xs:type=\"string\"                              other:filterable=\"false\"           other:internalname=\"description\"                                                                                  desc=\"The description of the flagtype.\"/>" +
    		"    <attr name=\"CcList\"                       xs:type=\"string\"                              other:filterable=\"false\"           other:internalname=\"cc_list\"                                                                                      desc=\"The concatenated CC list for the flagtype, as a single string.\"/>" +
    		"    <attr name=\"SortKey\"                      xs:type=\"int\"                                 other:filterable=\"false\"           other:internalname=\"sort_key\"                                                                                     desc=\"The sortkey of the flagtype.\"/>" +
    		"    <attr name=\"IsActive\"                     xs:type=\"boolean\"                             other:filterable=\"false\"           other:internalname=\"is_active\"                                                                                    desc=\"If the flagtype is active or disabled. A disabled flagtype is not deleted, but you are prevented from adding new flags to it.\"/>" +
    		"    <attr name=\"IsRequestable\"                xs:type=\"boolean\"                             other:filterable=\"false\"           other:internalname=\"is_requestable\"                                                                               desc=\"If you can request the given flagtype (that is, if the '?' flag is available or not).\"/>" +
    		"    <attr name=\"IsRequesteeble\"               xs:type=\"boolean\"                             other:filterable=\"false\"           other:internalname=\"is_requesteeble\"                                                                              desc=\"If you can ask someone specifically or not.\"/>" +
    		"    <attr name=\"IsMultiplicable\"              xs:type=\"boolean\"                             other:filterable=\"false\"           other:internalname=\"is_multiplicable\"                                                                             desc=\"If you can have more than one flag for the given flagtype in a given bug/attachment.\"/>" +
    		"    <attr name=\"GrantGroup\"                   xs:type=\"int\"                                 other:filterable=\"false\"           other:internalname=\"grant_group\"                                                                                  desc=\"The group ID that is allowed to grant/deny flags of this type. If the item is not included, then all users are allowed to grant/deny this flagtype.\"/>" +
    		"    <attr name=\"RequestGroup\"                 xs:type=\"int\"                                 other:filterable=\"false\"           other:internalname=\"group\"                                                                                        desc=\"The group ID that is allowed to request the flag if the flag is of the type requestable. If the item is not included, then all users are allowed request this flagtype.\"/>" +
    		"    <attr name=\"ProductName\"                  xs:type=\"string\"     other:required =\"true\"   other:filterable=\"true\"            other:internalname=\"productname\"                    other:mirror=\"true\"          other:isPathParameter=\"true\"     desc=\"The product that contains the component these flagtypes are in.\"/>" +
    		"    <attr name=\"ComponentName\"                xs:type=\"string\"     other:required =\"true\"   other:filterable=\"false\"           other:internalname=\"name\"                                                                                         desc=\"The component these flagtypes are in.\"/>" +
    		"    <attr name=\"Type\"                         xs:type=\"string\"                              other:filterable=\"false\"           other:internalname=\"producttype\"                    other:mirror=\"false\"                                          desc=\"If this flag type belongs to a 'bug' or an 'attachment'\"/>" +
    		"  </rsb:info>" +
    		"  <!-- Operation definitions -->" +
    		"  <rsb:script method=\"GET\">" +
    		"    <rsb:call op=\"bugzillaadoSelect\" out=\"toout\">" +
    		"      <rsb:push item=\"toout\"/>" +
    		"    </rsb:call>" +
    		"  </rsb:script>" +
    		"</rsb:script>"
      );

 // Flags.rsd
    schema.put("FLAGS.RSD", 
    		"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +

    		"  <rsb:info title=\"Flags\" other:xpath=\"/json/bugs,/json/bugs/flags\" " +
    		"description=\"Get information on either the flags of an attachment or the flags of a bug.\">" +
    		"    <!-- Column definitions -->" +
    		"    <attr name=\"Id\"                           xs:type=\"int\"               key=\"true\"                other:internalname=\"id\"                                                                                                                   desc=\"The ID of the flag.\"/>" +
    		"    <attr name=\"Name\"                         xs:type=\"string\"                                      other:internalname=\"name\"                                                                                                                 desc=\"The name of the flag.\"/>" +
    		"    <attr name=\"TypeId\"                       xs:type=\"int\"                                         other:internalname=\"type_id\"                                                                                                              desc=\"The type ID of the flag.\"/>" +
    		"    <attr name=\"Status\"                       xs:type=\"string\"                                      other:internalname=\"status\"                                                                                                               desc=\"The current status of the flag.\"/>" +
    		"    <attr name=\"Setter\"                       xs:type=\"string\"                                      other:internalname=\"setter\"                                                                                                               desc=\"The login name of the user who created or last modified the flag.\"/>" +
    		"    <attr name=\"CreationDate\"                 xs:type=\"datetime\"                                    other:internalname=\"creation_date\"                                                                                                        desc=\"The timestamp when this flag was originally created.\"/>" +
    		"    <attr name=\"ModificationDate\"             xs:type=\"datetime\"                                    other:internalname=\"modification_date\"                                                                                                    desc=\"The timestamp when the flag was last modified.\"/>" +
    		"    <attr name=\"BugId\"                        xs:type=\"int\"            other:filterable=\"true\"      other:internalname=\"bugid\"                  other:filterName=\"bug_id\"           other:mirror=\"true\"    other:isPathParameter=\"true\"       desc=\"The ID of the flag.\"/>" +
    		"    <attr name=\"AttachmentId\"                 xs:type=\"int\"            other:filterable=\"true\"      other:internalname=\"attachmentid\"           other:filterName=\"attachment_id\"    other:mirror=\"true\"    other:isPathParameter=\"true\"       desc=\"The ID of the flag.\"/>" +
    		"  </rsb:info>" +
    		"  <!-- Operation definitions -->" +
    		"  <rsb:script method=\"GET\">" +
    		"    <rsb:call op=\"bugzillaadoSelect\" out=\"toout\">" +
    		"      <rsb:push item=\"toout\"/>" +
    		"    </rsb:call>" +
    		"  </rsb:script>" +
    		"</rsb:script>"
      );

// Groups.rsd
   schema.put("GROUPS.RSD", 
  		 "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
  		 
            "  <rsb:info title=\"Groups\" other:xpath=\"/json/groups\" " +
            "description=\"Returns information about Bugzilla groups.\">" +
      
            "    <!-- Column definitions -->" +
            "    <attr name=\"Id\"                           xs:type=\"int\"             key=\"true\"             other:filterable=\"true\"            other:internalname=\"id\"                                desc=\"The unique integer ID that Bugzilla uses to identify this group. Even if the name of the group changes, this ID will stay the same.\"/>" +
            "    <attr name=\"Name\"                         xs:type=\"string\"                                 other:filterable=\"true\"            other:internalname=\"name\"                              desc=\"The name of the group.\"/>" +
            "    <attr name=\"Description\"                  xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"description\"                       desc=\"The description of the group.\"/>" +
            "    <attr name=\"IsBugGroup\"                   xs:type=\"int\"                                    other:filterable=\"false\"           other:internalname=\"is_bug_group\"                      desc=\"If this group is to be used for bug reports or is only administrative specific.\"/>" +
            "    <attr name=\"UserRegExp\"                   xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"user_regexp\"                       desc=\"A regular expression that allows users to be added to this group if their login matches.\"/>" +
            "    <attr name=\"IsActive\"                     xs:type=\"boolean\"                                other:filterable=\"false\"           other:internalname=\"is_active\"                         desc=\"If this group is currently active or not.\"/>" +
            "    <attr name=\"Membership\"                   xs:type=\"int\"                                    other:filterable=\"true\"            other:internalname=\"membership\"    other:mirror=\"true\" desc=\"Set this to 1 to get the users of the group. This field holds no information.\"/>" +
            "    <attr name=\"Users\"                        xs:type=\"string\"                                 other:filterable=\"false\"           other:aggregate=\"membership\"                           desc=\"User objects that are members of this group; only returned if the user sets the 'Membership' parameter to 1.\"/>" +
            "  </rsb:info>" +
            "  <!-- Operation definitions -->" +
            "  <rsb:script method=\"GET\">" +
            "    <rsb:call op=\"bugzillaadoSelect\" out=\"toout\">" +
            "      <rsb:push item=\"toout\"/>" +
            "    </rsb:call>" +
            "  </rsb:script>" +
		        "</rsb:script>"
      );

// ProductComponents.rsd
 schema.put("PRODUCTCOMPONENTS.RSD", 
		 		"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +

		 		"  <rsb:info title=\"ProductComponents\" other:projection=\"components,id,name\" " +
		 				"other:isProductEndpoint=\"true\" " +
		 				"other:xpaths=\"/json/products,/json/products/components\" " +
			            "other:idxpath=\"/json/products/components\"    " +
		 		"description=\"Get information on the components of a product.\">" +
			        "    <!-- Column definitions -->" +
			        "    <attr name=\"Id\"                           xs:type=\"int\"               key=\"true\"        other:filterable=\"false\"           other:internalname=\"/json/products/components/id\"                                                                                               desc=\"An integer ID uniquely identifying the component in this installation only.\"/>" +
			        "    <attr name=\"Name\"                         xs:type=\"string\"                              other:filterable=\"false\"           other:internalname=\"/json/products/components/name\"                                                                                             desc=\"The name of the component. This is a unique identifier for this component.\"/>" +
			        "    <attr name=\"ProductId\"                    xs:type=\"int\"       other:mirror=\"true\"       other:filterable=\"true\"            other:internalname=\"/json/products/id\"                               other:filterName=\"Products_Id\"         other:isPathParameter=\"true\"        desc=\"The ID of the product this component belongs to.\"/>" +
			        "    <attr name=\"ProductName\"                  xs:type=\"string\"    other:mirror=\"true\"       other:filterable=\"true\"            other:internalname=\"/json/products/name\"                             other:filterName=\"Products_Name\"       other:isPathParameter=\"true\"        desc=\"The name of the product this component belongs to.\"/>" +

			        "    <attr name=\"Description\"                  xs:type=\"string\"                              other:filterable=\"false\"           other:internalname=\"/json/products/components/description\"                                                                                      desc=\"A description of the component, which may contain HTML.\"/>" +
			        "    <attr name=\"DefaulAssignedTo\"             xs:type=\"string\"                              other:filterable=\"false\"           other:internalname=\"/json/products/components/default_assigned_to\"                                                                              desc=\"The login name of the user to whom new bugs will be assigned by default.\"/>" +
			        "    <attr name=\"DefaultQAContact\"             xs:type=\"string\"                              other:filterable=\"false\"           other:internalname=\"/json/products/components/default_qa_contact\"                                                                               desc=\"The login name of the user who will be set as the QA Contact for new bugs by default. This will be an empty string if the QA contact is not defined.\"/>" +
			        "    <attr name=\"SortKey\"                      xs:type=\"int\"                                 other:filterable=\"false\"           other:internalname=\"/json/products/components/sort_key\"                                                                                         desc=\"Components, when displayed in a list, are sorted first by this integer and then secondly by their name.\"/>" +
			        "    <attr name=\"IsActive\"                     xs:type=\"boolean\"                             other:filterable=\"false\"           other:internalname=\"/json/products/components/is_active\"                                                                                        desc=\"A Boolean indicating if the component is active. Inactive components are not enabled for new bugs.\"/>" +
			       		
			        //Input	
			        "        <input name=\"ProductType\"                 xs:type=\"string\"       required=\"false\"        other:filterable=\"true\"           other:filterName=\"ProductType\"                                                                              other:isPathParameter=\"true\"        desc=\"The type of the product. Can have one of the following values: accessible, selectable, enterable\" />" +
			        "      </rsb:info>" +
			  
			        "  <!-- Operation definitions -->" +
			        "  <rsb:script method=\"GET\">" +
			        "    <rsb:call op=\"bugzillaadoSelect\" out=\"toout\">" +
			        "      <rsb:push item=\"toout\"/>" +
			        "    </rsb:call>" +
			        "  </rsb:script>" +
			      "</rsb:script>"
    );
	
// ProductMilestones.rsd
     schema.put("PRODUCTMILESTONES.RSD", 
   		 
             "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +

           		 "  <rsb:info title=\"ProductMilestones\" " +
           		 "other:xpaths=\"/json/products,/json/products/milestones\" " +
           		 
           		 "other:isProductEndpoint=\"true\" " +
           		"other:projection=\"milestones,id,name\" " +
           		"description=\"Get information about milestones of a certain product.\">" +
           		
           		"    <!-- Column definitions -->" +
           		"    <attr name=\"Id\"                           xs:type=\"int\"               key=\"true\"        other:filterable=\"false\"          other:internalname=\"/json/products/milestones/id\"         other:filterName=\"id\"                                                     desc=\"An integer ID uniquely identifying this milestone.\"/>" +
           		"    <attr name=\"Name\"                         xs:type=\"string\"                              other:filterable=\"false\"          other:internalname=\"/json/products/milestones/name\"       other:filterName=\"name\"                                                   desc=\"The name of the milestone of the product.\"/>" +
           		"    <attr name=\"IsActive\"                     xs:type=\"boolean\"                             other:filterable=\"false\"          other:internalname=\"/json/products/milestones/is_active\"                                                                            desc=\"A Boolean indicating if this milestone of the product is active.\"/>" +
           		"    <attr name=\"SortKey\"                      xs:type=\"int\"                                 other:filterable=\"false\"          other:internalname=\"/json/products/milestones/sort_key\"                                                                             desc=\"The sorting key of this milestone of the product.\"/>" +
           		"    <attr name=\"ProductId\"                    xs:type=\"int\"       other:mirror=\"true\"       other:filterable=\"true\"           other:internalname=\"/json/products/id\"                    other:filterName=\"products_id\"         other:isPathParameter=\"true\"       desc=\"The ID of the product this milestone belongs to.\"/>" +
           		"    <attr name=\"ProductName\"                  xs:type=\"string\"    other:mirror=\"true\"       other:filterable=\"true\"           other:internalname=\"/json/products/name\"                  other:filterName=\"products_name\"       other:isPathParameter=\"true\"       desc=\"The name of the product this milestone belongs to.\"/>" +
           		
           		//Inputs
           		"        <input name=\"ProductType\" \t              xs:type=\"string\"   required=\"false\"           other:filterable=\"true\"           other:filterName=\"ProductType\"                                                                   other:isPathParameter=\"true\"       desc=\"The type of the product. Can have one of the following values: accessible, selectable, enterable\" />" +
           		"      </rsb:info>" +
           		
           		"  <!-- Operation definitions -->" +
           		"  <rsb:script method=\"GET\">" +
           		"    <rsb:call op=\"bugzillaadoSelect\" out=\"toout\">" +
           		"      <rsb:push item=\"toout\"/>" +
           		"    </rsb:call>" +
           		"  </rsb:script>" +
           		"</rsb:script>"
         );

// Products.rsd
     schema.put("PRODUCTS.RSD", 
     		"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +

           		 "  <rsb:info title=\"Products\" other:xpath=\"/json/products\" " +
           		 "other:isProductEndpoint=\"true\" " +
           		 "other:supportsProjection=\"true\" " +
           		"description=\"List the available products and get information about them.\">" +
           		"    <!-- Column definitions -->" +
           		"    <attr name=\"Id\"                           xs:type=\"int\"               key=\"true\"        other:filterable=\"true\"       other:filterName=\"id\"     other:internalname=\"id\"                   other:isPathParameter=\"true\"     desc=\"An integer ID uniquely identifying the product in this installation only.\"/>" +
           		"    <attr name=\"Name\"                         xs:type=\"string\"            key=\"true\"        other:filterable=\"true\"       other:filterName=\"name\"    other:internalname=\"name\"                 other:isPathParameter=\"true\"     desc=\"The name of the product. This is a unique identifier for the product.\"/>" +	    
           		"    <attr name=\"Description\"                   xs:type=\"string\"                             other:filterable=\"false\"          other:internalname=\"description\"                                           desc=\"A description of the product, which may contain HTML.\"/>" +
           		"    <attr name=\"IsActive\"                       xs:type=\"boolean\"                           other:filterable=\"false\"          other:internalname=\"is_active\"                                             desc=\"A Boolean indicating if the product is active.\"/>" +
           		"    <attr name=\"Classification\"                 xs:type=\"string\"                            other:filterable=\"false\"          other:internalname=\"classification\"                                        desc=\"The classification name for the product.\"/>" +
           		"    <attr name=\"DefaultMilestone\"              xs:type=\"string\"                             other:filterable=\"false\"          other:internalname=\"default_milestone\"                                     desc=\"The name of the default milestone for the product.\"/>" +
           		"    <attr name=\"HasUnconfirmed\"               xs:type=\"boolean\"                             other:filterable=\"false\"          other:internalname=\"has_unconfirmed\"                                       desc=\"Indicates if the UNCONFIRMED bug status is available for this product.\"/>" +
           		//Inputs
           		"        <input name=\"Type\" \txs:type=\"string\"    other:filterable=\"true\"    other:filterName=\"type\"    required=\"false\"      other:isPathParameter=\"true\"      desc=\"The type of the product. Can have one of the following values: accessible, selectable, enterable\" />" +
           		"      </rsb:info>" +
           		
           		"  <!-- Operation definitions -->" +
           		"  <rsb:script method=\"GET\">" +
           		"    <rsb:call op=\"bugzillaadoSelect\" out=\"toout\">" +
           		"      <rsb:push item=\"toout\"/>" +
           		"    </rsb:call>" +
           		"  </rsb:script>" +
           		"</rsb:script>"   
         );
// ProductVersions.rsd
  schema.put("PRODUCTVERSIONS.RSD", 
		 "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
				 
       		 "  <rsb:info title=\"ProductVersions\"      " +
      		 	"other:projection=\"versions,id,name\"     " +
      		 	"other:isProductEndpoint=\"true\"     " +
      		 	"other:xpaths=\"/json/products/versions,/json/products\"       " +
			    "description=\"Allows you to get information about versions of a certain product.\">" +
	        "    <!-- Column definitions -->" +
	        "    <attr name=\"Id\"                           xs:type=\"int\"               key=\"true\"        other:filterable=\"false\"                                              other:internalName=\"/json/products/versions/id\"                                               desc=\"An integer ID uniquely identifying the version of this product.\"/>" +
	        "    <attr name=\"Name\"                         xs:type=\"string\"                              other:filterable=\"false\"                                              other:internalName=\"/json/products/versions/name\"                                             desc=\"The name of the version of the product.\"/>" +
	        "    <attr name=\"IsActive\"                     xs:type=\"boolean\"                             other:filterable=\"false\"                                              other:internalname=\"/json/products/versions/is_active\"                                        desc=\"A Boolean indicating if this version of the product is active.\"/>" +
	        "    <attr name=\"SortKey\"                      xs:type=\"int\"                                 other:filterable=\"false\"                                              other:internalname=\"/json/products/versions/sort_key\"                                         desc=\"The sorting key of this version of the product.\"/>" +
	        "    <attr name=\"ProductId\"                    xs:type=\"int\"       other:mirror=\"true\"       other:filterable=\"true\"           other:filterName=\"products_id\"      other:internalName=\"/json/products/id\"                     other:isPathParameter=\"true\"       desc=\"The ID of the product this version belongs to.\"/>" +
	        "    <attr name=\"ProductName\"                  xs:type=\"string\"    other:mirror=\"true\"       other:filterable=\"true\"           other:filterName=\"products_name\"    other:internalName=\"/json/products/name\"                   other:isPathParameter=\"true\"       desc=\"The name of the product this version belongs to.\"/>" +
	        
	        //Inputs
	        "        <input name=\"ProductType\"                 xs:type=\"string\"         required=\"false\"     other:filterable=\"true\"           other:filterName=\"ProductType\"                                                                 other:isPathParameter=\"true\"       desc=\"The type of the product. Can have one of the following values: accessible, selectable, enterable\" />" +
	        "      </rsb:info>" +
	  
	        "  <!-- Operation definitions -->" +
	        "  <rsb:script method=\"GET\">" +
	        "    <rsb:call op=\"bugzillaadoSelect\" out=\"toout\">" +
	        "      <rsb:push item=\"toout\"/>" +
	        "    </rsb:call>" +
	        "  </rsb:script>" +
	      "</rsb:script>"
);

   
   // Sys_Connect
   schema.put("SYS_CONNECT.RSD", 
       "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
         "  <rsb:info title=\"Sys_Connect\" description=\"This is a system table that allows you to test a connection.\">" +
         "  </rsb:info>" +
         "  <rsb:call op=\"bugzillaadoTestConnection\" out=\"toout\">" +
         "    <rsb:push item=\"toout\"/>" +
         "  </rsb:call>" +
       "</rsb:script>"
     );

   // Sys_Data
   schema.put("SYS_DATA.RSD", 
       "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
         "  <rsb:info title=\"Sys_Data\" description=\"This is a system table.\">" +
         "    <input name=\"*\"         desc=\"Input varies depending on the table.\" />" +
         "    <input name=\"Table\"     desc=\"The name of the table.\" required=\"true\" />" +
         "  </rsb:info>" +
         "    <rsb:script method=\"GET\">" +
         "    <rsb:push op=\"bugzillaadoSelect\" input=\"_input\"/>" +
         "  </rsb:script>" +
       "  </rsb:script>"
     );

   // Sys_Indexes
   schema.put("SYS_INDEXES.RSD", 
       "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
         "  <rsb:info title=\"Sys_Indexes\" description=\"This is a system table that lists the indexes of the table.\">" +
         "    <attr name=\"IndexName\"                    desc=\"The name of the index.\" />" +
         "    <attr name=\"ColumnName\"                   desc=\"The name of the column.\" />" +
         "    <attr name=\"CatalogName\"                  desc=\"The name of the catalog.\" />" +
         "    <attr name=\"SchemaName\"                   desc=\"The name of the schema.\" />" +
         "    <attr name=\"TableName\"                    desc=\"The name of the table.\" />" +
         "    <attr name=\"IsUnique\"   xs:type=\"boolean\" desc=\"Indicates whether the index value is unique.\"/>" +
         "    <attr name=\"IsPrimary\"  xs:type=\"boolean\" desc=\"Indicates whether the column is primary key.\"  />" +
         "    <attr name=\"Type\"                         desc=\"The type of the column.\" />" +
         "    <attr name=\"SortOrder\"                    desc=\"The order used in the collation of the index.\" />" +
         
         "        <input name=\"TableName\" desc=\"The name of the table to list indexes for.\" />" +
         
         "  </rsb:info>" +
         "  <rsb:push op=\"coreListIndexes\" />" +
       "</rsb:script>"
     );

   // Sys_TableColumns
   schema.put("SYS_TABLECOLUMNS.RSD", 
       "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
         "  <rsb:info title=\"sys_tablecolumns\" description=\"This script lists the table columns.\">" +
         "    <attr name=\"ColumnName\" desc=\"The name of the column.\" />" +
         "    <attr name=\"IsKey\" desc=\"If the column is a key.\" xs:type=\"boolean\" />" +
         "    <attr name=\"SystemDataType\" desc=\"The data type of the column.\" />" +
         "    <attr name=\"IsReadOnly\" desc=\"If the column is read-only.\" xs:type=\"boolean\" />" +
         "    <attr name=\"Description\" desc=\"The description of the column.\" />" +
         "    <input name=\"TableName\" desc=\"The name of the table to describe.\" />" +
         "  </rsb:info>" +
         "  <rsb:call op=\"bugzillaadoSysListColumns\">" +
         "    <rsb:push />" +
         "  </rsb:call>" +
       "</rsb:script>"
     );
   // Sys_Tables
   schema.put("SYS_TABLES.RSD", 
       "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
          "    <rsb:info title=\"Sys_Tables\" description=\"This is a system table that provides a list of tables.\">" +
         "    <attr name=\"TableName\"      desc=\"The name of the table.\" />" +
         "    <attr name=\"TableType#\"      desc=\"Determines if the resource is a TABLE or a VIEW\" />" +
         "  </rsb:info>" +
         "  <rsb:call op=\"bugzillaadoSysListViews\">" +
         "    <rsb:push/>" +  
         "   </rsb:call>" +
       "</rsb:script>"
     );
   
   // Users.rsd
   schema.put("USERS.RSD", 
   		"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
         "  <rsb:info title=\"Users\" other:xpath=\"/json/users/\" " +
         "other:supportsProjection=\"true\" " +
         "description=\"Allows you to get information about user accounts.\">" +
         "    <!-- Column definitions -->" +
         "    <attr name=\"Id\"                           xs:type=\"int\"             key=\"true\"             other:filterable=\"true\"            other:internalname=\"id\"                  other:isPathParameter=\"true\"                      desc=\"The unique integer ID that Bugzilla uses to represent this user. Even if the user's login name changes, this ID will not change.\"/>" +
         "    <attr name=\"Name\"                         xs:type=\"string\"                                 other:filterable=\"true\"            other:internalname=\"name\"                other:isPathParameter=\"true\"                      desc=\"The login name of the user.\"/>" +
         "    <attr name=\"RealName\"                     xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"real_name\"                                                             desc=\"The actual name of the user. This field may be blank.\"/>" +
         "    <attr name=\"Email\"                        xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"email\"                                                                 desc=\"The email address of the user.\"/>" +
         "    <attr name=\"CanLogin\"                     xs:type=\"boolean\"                                other:filterable=\"false\"           other:internalname=\"can_login\"                                                             desc=\"A Boolean value to indicate if the user can log in to Bugzilla.\"/>" +
         "    <attr name=\"EmailEnabled\"                 xs:type=\"boolean\"                                other:filterable=\"false\"           other:internalname=\"email_enabled\"                                                         desc=\"A Boolean value to indicate if bug-related mail will be sent to the user or not.\"/>" +
         "    <attr name=\"LoginDeniedText\"              xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"login_denied_text\"                                                     desc=\"A text field that holds the reason for disabling a user from logging in to Bugzilla. If empty, then the user account is enabled; otherwise, it is disabled/closed.\"/>" +
         "    <attr name=\"SavedSearches\"                xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"saved_searches\"                 other:aggregate=\"saved_searches\"       desc=\"The user's saved searches.\"/>" +
         "    <attr name=\"SavedReports\"                 xs:type=\"string\"                                 other:filterable=\"false\"           other:internalname=\"saved_reports\"                  other:aggregate=\"saved_reports\"        desc=\"The user's saved reports.\"/>" +
         "  </rsb:info>" +
         "  <!-- Operation definitions -->" +
         "  <rsb:script method=\"GET\">" +
         "    <rsb:call op=\"bugzillaadoSelect\" out=\"toout\">" +
         "      <rsb:push item=\"toout\"/>" +
         "    </rsb:call>" +
         "  </rsb:script>" +
       "</rsb:script>"
     );
   
   // Sys_ActivateLicense
   schema.put("SYS_ACTIVATELICENSE.RSB", 
       "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
         "  <rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\">" +
         "    <input name=\"ProductKey\"   required =\"true\"     desc=\"The product key to be activated.\"/>" +
         "    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>" +
         "  </rsb:info>" +
         "  <rsb:push op=\"coreInstallLicense\"/>" +
       "</rsb:script>"
     );

   // Sys_ClearMetadataCache
   schema.put("SYS_CLEARMETADATACACHE.RSB", 
       "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
         "  <rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\">" +
         "    <input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" />" +
         "    <input name=\"Name\" desc=\"The table or procedure name.\"/>" +
         "  </rsb:info>" +
         "  <rsb:push op=\"coreClearMetadataCache\"/>" +
       "</rsb:script>"
     );

   // Sys_InstallTrialLicense
   schema.put("SYS_INSTALLTRIALLICENSE.RSB", 
       "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
         "  <rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\">" +
         "    <input name=\"Name\"         required =\"true\"     desc=\"The user name.\"/>" +
         "    <input name=\"Email\"        required =\"true\"     desc=\"The user email address.\"/>" +
         "    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>" +
         "  </rsb:info>" +
         "  <rsb:push op=\"coreInstallLicense\"/>" +
       "</rsb:script>"
     );

   // Sys_ExtensionColumns 
   schema.put("SYS_EXTENSIONCOLUMNS.RSD", 
     "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">" +
       "  <rsb:info title=\"sys_extensionColumns\" " +
         "description=\"A list of extension columns\" other:isinternal=\"true\">" +
       "    <attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" " +
          "description=\"The token of the next page data.\" other:extension=\"api_call\" />" +
       "  </rsb:info>" +
       "</rsb:script>"
     );
    }
  }
}
