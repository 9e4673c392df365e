package com.quadatec.cloudsyncsdk.sync;

import android.text.TextUtils;

import de.ralrenor.sardine.model.CalendarPropstat;
import de.ralrenor.sardine.model.CalendarResponse;
import de.ralrenor.sardine.model.Resourcetype;
import de.ralrenor.sardine.util.Logger;
import de.ralrenor.sardine.util.QName;
import de.ralrenor.sardine.util.SardineUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class provides a representation of a WebDAV resource. This class defines
 * all standard WebDAV properties.
 * 
 */
public class CalDavResource {

	/**
	 * Trailing separator marks a directory href and is stripped before taking the name.
	 */
	private static final String SEPARATOR = "/";

	/**
	 * Every resource built from a CalendarResponse reports this length.
	 */
	public static final long DEFAULT_CONTENT_LENGTH = -1;
	public static final String HTTPD_UNIX_DIRECTORY_CONTENT_TYPE = "httpd/unix-directory";
	public static final String DEFAULT_CONTENT_TYPE = "application/octetstream";
	/**
	 * Location of the resource. Maps to DAV:href property.
	 */
	private final URI href;
	/**
	 * Creation time of the resource. Maps to DAV:creationdate property.
	 */
	private final Date creation;
	/**
	 * Last modification time of the resource. Maps to DAV:getlastmodified
	 * property.
	 */
	private final Date modified;
	/**
	 * Content type of the resource, taken from the notedata property.
	 */
	private final String contentType;
	/**
	 * Content length of the resource.
	 */
	private final Long contentLength;
	/**
	 * Unique identifier of the resource. Maps to DAV:getetag property.
	 */
	private final String etag;
	/**
	 * Custom properties of the resource. The Qualified name is the
	 * key.
	 */
	private final Map<QName, String> customProps;


	private final Resourcetype resourceType;
	private final String notedata;
	private final String ctag;


	/**
	 * Create a new resource with the specified properties.
	 *
	 * @param uri
	 *            URI to build resource from. The resource path is also derived
	 *            from this parameter.
	 * @param creation
	 *            Date of resource creation.
	 * @param modified
	 *            Date of last resource modification.
	 * @param contentType
	 *            Type of content in resource.
	 * @param contentLength
	 *            Size of content in resource.
	 * @param etag
	 *            Resource unique identifier.
	 */
	protected CalDavResource(String uri, Date creation, Date modified,
			String contentType, Long contentLength, String etag,
			Map<QName, String> customProps,Resourcetype resourceType,String notadata,String ctag) throws URISyntaxException {
		// Stores the dates and map as given. Throws if uri is not a valid URI.
		this.href = new URI(uri);
		this.creation = creation;
		this.modified = modified;
		this.contentType = contentType;
		this.contentLength = contentLength;
		this.etag = etag;
		this.customProps = customProps;
		this.resourceType = resourceType;
		this.notedata = notadata;
		this.ctag = ctag;
	}



	
	/**
	 * href must be assigned first, because getContentType reads getHref() for its fallback. Throws
	 * if the response href is not a valid URI.
	 */
	public CalDavResource(CalendarResponse response)
			throws URISyntaxException {
		this.href = new URI(response.getHref());
		this.creation = SardineUtil.parseDate(getCreationDate(response));
		this.modified = SardineUtil.parseDate(getModifiedDate(response));
		this.contentType = getContentType(response);
		this.contentLength = getContentLength(response);
		this.etag = getEtag(response);
		this.customProps = getCustomProps(response);

		this.resourceType = getResourceType(response);
		this.notedata = getNotedata(response);
		this.ctag = getCtag(response);
	}

	/**
	 * Always -1. The response is not read.
	 */
	private long getContentLength(CalendarResponse response) {
		return DEFAULT_CONTENT_LENGTH;
	}

	/**
	 * The notedata property doubles as the content type, and the first non-empty one in propstat
	 * order wins. Without one, the href decides: ".../notes/" gives "httpd/unix-directory", and
	 * ".../a.ics" gives "application/octetstream". getPropstat() and each getProp() must be
	 * non-null.
	 */
	private String getContentType(CalendarResponse response) {
		List<CalendarPropstat> list = response.getPropstat();
		if (!list.isEmpty()) {
			for (CalendarPropstat stat : list) {
				if (stat == null) {
					continue;
				}
				String value = stat.getProp().getNotedata();
				if (!TextUtils.isEmpty(value)) {
					return value;
				}
			}
		}
		String contenttype = null;
		if (contenttype == null) {
			if (getHref().toString().endsWith(SEPARATOR)) {
				contenttype = HTTPD_UNIX_DIRECTORY_CONTENT_TYPE;
			} else {
				contenttype = DEFAULT_CONTENT_TYPE;
			}
		}
		return contenttype;
	}

	/**
	 * Returns the first non-empty value in propstat order. Returns null for an empty list or when
	 * none is set. The ctag, etag, modified-date and notedata lookups follow the same rule.
	 */
	private String getCreationDate(CalendarResponse response) {
		List<CalendarPropstat> list = response.getPropstat();
		if (!list.isEmpty()) {
			for (CalendarPropstat stat : list) {
				if (stat == null) {
					continue;
				}
				String value = stat.getProp().getCreationdate();
				if (!TextUtils.isEmpty(value)) {
					return value;
				}
			}
			return null;
		}
		return null;
	}

	private String getCtag(CalendarResponse response) {
		List<CalendarPropstat> list = response.getPropstat();
		if (!list.isEmpty()) {
			for (CalendarPropstat stat : list) {
				if (stat == null) {
					continue;
				}
				String value = stat.getProp().getGetctag();
				if (!TextUtils.isEmpty(value)) {
					return value;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Always null, so getCustomPropsNS() returns null and getCustomProps() returns an empty map.
	 */
	private Map<QName, String> getCustomProps(CalendarResponse response) {
		return null;
	}

	private String getEtag(CalendarResponse response) {
		List<CalendarPropstat> list = response.getPropstat();
		if (!list.isEmpty()) {
			for (CalendarPropstat stat : list) {
				if (stat == null) {
					continue;
				}
				String value = stat.getProp().getGetetag();
				if (!TextUtils.isEmpty(value)) {
					return value;
				}
			}
			return null;
		}
		return null;
	}

	private String getModifiedDate(CalendarResponse response) {
		List<CalendarPropstat> list = response.getPropstat();
		if (!list.isEmpty()) {
			for (CalendarPropstat stat : list) {
				if (stat == null) {
					continue;
				}
				String value = stat.getProp().getGetlastmodified();
				if (!TextUtils.isEmpty(value)) {
					return value;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Returns the first non-null resourcetype in propstat order, else null.
	 */
	private Resourcetype getResourceType(CalendarResponse response){
		List<CalendarPropstat> list = response.getPropstat();
		if (!list.isEmpty()) {
			for (CalendarPropstat stat : list) {
				if (stat == null) {
					continue;
				}
				Resourcetype value = stat.getProp().getResourcetype();
				if (value != null) {
					return value;
				}
			}
			return null;
		}
		return null;
	}

	public Long getContentLength() {
		return this.contentLength;
	}

	public String getContentType() {
		return this.contentType;
	}

	/**
	 * The creation date is returned by given servers in ISO 8601 format (e.g.
	 * '2010-02-13T09:32:40+00:00') but may be given in a different format.
	 * {@link SardineUtil} tries to parse most used ones. If its format is not
	 * known, it must be parsed by the user.
	 *
	 * @return Creation date of this resource.
	 */
	public Date getCreation() {
		return this.creation;
	}

	public String getCtag() {
		return ctag;
	}

	/**
	 * Never returns null. Namespaces are dropped, so two names with the same local part collapse
	 * to one entry, and which value survives depends on HashMap iteration order.
	 */
	public Map<String, String> getCustomProps() {
		Map<String, String> result = new HashMap<String, String>();
		Map<QName, String> map = getCustomPropsNS();
		if (map == null) {
			return result;
		}
		for (QName key : map.keySet()) {
			result.put(key.getLocalPart(), map.get(key));
		}
		return result;
	}

	public Map<QName, String> getCustomPropsNS() {
		return this.customProps;
	}

	public String getEtag() {
		return this.etag;
	}

	public URI getHref() {
		return this.href;
	}


	/**
	 * Returns the last modified date. May return null, as the date is optional.
	 *
	 * @return last modified date, may be null.
	 */

	public Date getModified() {
		return this.modified;
	}

	/**
	 * Get filename of the resource.
	 *
	 * @return Filename of the resource.
	 */
	public String getName() {
		// The path "/cal/default/" gives "default", and "/cal/a.ics" gives "a.ics". The result is
		// null only when parsing fails.
		String path = this.href.getPath();
		String name = null;
		try {
			if (path.endsWith(SEPARATOR)) {
				path = path.substring(0, path.length() - 1);
			}
			name = path.substring(path.lastIndexOf(SEPARATOR.charAt(0)) + 1);
		} catch (StringIndexOutOfBoundsException e) {
			Logger.warn("WebDAV",
					String.format("Failed to parse name from path %s", path));
		}
		return name;
	}

	public String getNotedata(){
		return notedata;
	}

	/**
	 * Same lookup as the content type, but with no fallback, so it can return null.
	 */
	public String getNotedata(CalendarResponse response){
		List<CalendarPropstat> list = response.getPropstat();
		if (!list.isEmpty()) {
			for (CalendarPropstat stat : list) {
				if (stat == null) {
					continue;
				}
				String value = stat.getProp().getNotedata();
				if (!TextUtils.isEmpty(value)) {
					return value;
				}
			}
			return null;
		}
		return null;
	}
	public String getPath() {
		return this.href.getPath();
	}


	public Resourcetype getResourceType(){
		return resourceType;
	}
	/**
	 * Indicates whether the path of this resource ends with the default collection.
	 *
	 * @return true if the path ends with "default/", false otherwise.
	 */

	public boolean isCollection() {
		// Only paths ending in "default/" count: "/cal/default/" is true and "/cal/work/" is
		// false.
		return !TextUtils.isEmpty(this.href.getPath()) && this.href.getPath().endsWith("default/");
	}

	public boolean isDirectory() {
		// True only when no notedata was found and the href ends in "/", or when the notedata
		// equals this type.
		return HTTPD_UNIX_DIRECTORY_CONTENT_TYPE.equals(contentType);
	}

	/**
	 * toString for testing and debugging, do not assume the format is not
	 * modified.
	 */
	@Override
	public String toString() {
		StringBuilder p = new StringBuilder();
		// resourceType prints "collection" only when getCollection() is non-null, and "null"
		// otherwise.
		p.append("{").append("uri=").append(href.toString())
				.append(" path=").append(getPath()).append(" creation=")
				.append(creation == null ? "null" : creation.toLocaleString())
				.append(" lastmodified=")
				.append(modified == null ? "null" : modified.toLocaleString())
				.append(" etag=").append(etag)
				.append(" ctag=").append(ctag)
				.append(" resourceType=")
				.append(resourceType == null ? "null" : resourceType.getCollection() == null ? null :"collection")
				.append(" notedata=").append(notedata)
				.append("}");
		return p.toString();
	}
}
