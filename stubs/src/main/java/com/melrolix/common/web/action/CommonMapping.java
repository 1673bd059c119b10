/* Stand-in for the maker's framework class com.melrolix.common.web.action.CommonMapping (not available). */
package com.melrolix.common.web.action;

/**
 * What the shared "commonMapping" page does: show a message and go on to a url, or run a script.
 */
public class CommonMapping {

	private String message;
	private String url;
	private String type;
	private String script;

	public CommonMapping(String message, String url, String type) {
		this.message = message;
		this.url = url;
		this.type = type;
	}

	public CommonMapping(String script) {
		this.script = script;
	}

	public String getMessage() {
		return message;
	}

	public String getUrl() {
		return url;
	}

	public String getType() {
		return type;
	}

	public String getScript() {
		return script;
	}
}
