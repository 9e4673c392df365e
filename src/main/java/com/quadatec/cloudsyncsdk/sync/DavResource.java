/*
 * Turns one WebDAV multistatus response into fixed values: the href is parsed as a URI, and the
 * etag, ctag, notedata and resource type come from a single pass over the propstats. getName takes
 * the last segment of the href path. isCollection checks whether the resource type found has a
 * collection element.
 */
package com.quadatec.cloudsyncsdk.sync;

import android.text.TextUtils;

import de.ralrenor.sardine.model.Prop;
import de.ralrenor.sardine.model.Propstat;
import de.ralrenor.sardine.model.Resourcetype;
import de.ralrenor.sardine.model.Response;
import de.ralrenor.sardine.util.Logger;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A WebDAV resource of the sync collection: a contact (named by its source id) or the collection
 * itself. Each property is the first non-empty one in propstat order.
 */
public class DavResource {

	private static final String SEPARATOR = "/";

	private final URI href;
	private final String etag;
	private final String ctag;
	private final String notedata;
	private final Resourcetype resourceType;

	/**
	 * Throws if the response href is not a valid URI.
	 */
	public DavResource(Response response) throws URISyntaxException {
		this.href = new URI(response.getHref());
		String etag = null;
		String ctag = null;
		String notedata = null;
		Resourcetype resourceType = null;
		for (Propstat stat : response.getPropstat()) {
			// Null propstats and propstats without a prop are skipped.
			Prop prop = stat == null ? null : stat.getProp();
			if (prop == null) {
				continue;
			}
			// TextUtils.isEmpty treats null and "" alike, so an empty value from an earlier
			// propstat is replaced by a later one. Example: etags "" and then "x" give "x".
			if (TextUtils.isEmpty(etag)) {
				etag = prop.getGetetag();
			}
			if (TextUtils.isEmpty(ctag)) {
				ctag = prop.getGetctag();
			}
			if (TextUtils.isEmpty(notedata)) {
				notedata = prop.getNotedata();
			}
			// Only null is checked here, so the first non-null resource type is kept.
			if (resourceType == null) {
				resourceType = prop.getResourcetype();
			}
		}
		this.etag = etag;
		this.ctag = ctag;
		this.notedata = notedata;
		this.resourceType = resourceType;
	}

	public String getCtag() {
		return ctag;
	}

	public String getEtag() {
		return etag;
	}

	/**
	 * The last path segment: "/sync/chatcontacts/ab12" gives "ab12", "/sync/chatcontacts/" gives
	 * "chatcontacts".
	 */
	public String getName() {
		String path = this.href.getPath();
		String name = null;
		try {
			// Removing one trailing slash lets a collection href yield its own name instead of "".
			if (path.endsWith(SEPARATOR)) {
				path = path.substring(0, path.length() - 1);
			}
			// With no slash, lastIndexOf gives -1 and the whole path is returned. A path of "/"
			// becomes "" and gives "".
			name = path.substring(path.lastIndexOf(SEPARATOR.charAt(0)) + 1);
		} catch (StringIndexOutOfBoundsException e) {
			// On this path the name stays null.
			Logger.warn("WebDAV", String.format("Failed to parse name from path %s", path));
		}
		return name;
	}

	public String getNotedata() {
		return notedata;
	}

	public boolean isCollection() {
		return resourceType != null && resourceType.getCollection() != null;
	}

	@Override
	public String toString() {
		StringBuilder p = new StringBuilder();
		p.append("{").append("uri=").append(href.toString())
				.append(" etag=").append(etag)
				.append(" ctag=").append(ctag)
				.append(" resourceType=").append(isCollection() ? "collection" : "null")
				.append(" notedata=").append(notedata)
				.append("}");
		return p.toString();
	}
}
