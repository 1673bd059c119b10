package com.melrolix.deploypage;

import javax.servlet.http.HttpServletRequest;

import org.apache.tapestry.event.PageEvent;

/**
 * Tapestry page of the deploy pages (DeployPageService): gives the page the servlet request it is
 * rendered for, and an empty end of rendering for the pages that listen to the start only.
 */
public abstract class BasePage extends org.apache.tapestry.html.BasePage {

	public HttpServletRequest getRequest() {
		return getRequestCycle().getRequestContext().getRequest();
	}

	public void pageEndRender(PageEvent event) {
	}
}
