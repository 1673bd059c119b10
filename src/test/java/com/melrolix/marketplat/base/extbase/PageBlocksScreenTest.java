/*
 * Drives three screens through one shared round trip. addEditViewDelete derives every action path
 * and JSP folder from the entity name: YxAcCustomClob gives /yxaccustomclob/addYxAcCustomClob.do
 * and /WEB-INF/jsp/yxaccustomclob/. Results are read from request attributes and from the table.
 */
package com.melrolix.marketplat.base.extbase;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.Test;

import com.melrolix.marketplat.test.ScreenTestBase;

/** Content styles, custom HTML blocks and custom display areas: add, list, edit, view, delete. */
public class PageBlocksScreenTest extends ScreenTestBase {

	/**
	 * On the screen of entity (folder: its lower-case name) of table: adds two rows, edits the first one's
	 * field to value, views it, then deletes both; an edit page without an id is refused.
	 */
	private void addEditViewDelete(String entity, String table, String field, String value, String... fields)
			throws Exception {
		// Emptying the table first makes the list hold exactly the two rows added.
		jdbc.update("delete from " + table);
		String jsp = "/WEB-INF/jsp/" + entity.toLowerCase() + "/";
		String screen = "/" + entity.toLowerCase() + "/";
		assertEquals(COMMON, post(screen + "add" + entity + ".do", fields));
		assertEquals(COMMON, post(screen + "add" + entity + ".do", fields));
		assertEquals(jsp + "list.jsp", post(screen + "query" + entity + ".do"));
		List<String> ids = new ArrayList<String>();
		// Ids are read through PropertyUtils because each screen's list holds a different model
		// type.
		for (Object m : (List<?>) attr("list")) {
			ids.add((String) PropertyUtils.getProperty(m, "id"));
		}
		assertEquals(2, ids.size());

		assertEquals(jsp + "edit.jsp", post(screen + "beforeEdit" + entity + ".do", "id", ids.get(0)));
		// Only the changed field is posted; the detail view that follows is expected to show the
		// new value on the first row.
		post(screen + "edit" + entity + ".do", field, value);
		assertEquals(jsp + "view.jsp", post(screen + "detail" + entity + ".do", "id", ids.get(0)));
		assertEquals(value, PropertyUtils.getProperty(attr("m"), field));
		// beforeEdit without an id is expected to return ERROR.
		assertEquals(ERROR, post(screen + "beforeEdit" + entity + ".do"));

		assertEquals(jsp + "deleteConfirm.jsp", post(screen + "beforeDelete" + entity + ".do", "ids", ids.get(0) + "," + ids.get(1)));
		assertEquals(2, ((List<?>) attr("list")).size());
		// The delete posts no ids after the confirmation step, and the table is then expected to
		// be empty.
		assertEquals(COMMON, post(screen + "delete" + entity + ".do"));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from " + table, Integer.class));
	}

	@Test
	public void addListEditViewAndDeleteEachBlock() throws Exception {
		addEditViewDelete("YxAcContentStyle", "YX_AC_CONTENT_STYLE", "styleValue", "color:#f00;",
				"acId", "A1", "dataId", "P1", "dataType", "d_acproduct", "contentType", "t_native", "contentCode", "acProductName",
				"styleValue", "color:#000;", "htmlHead", "<b>", "htmlEnd", "</b>");
		addEditViewDelete("YxAcCustomClob", "YX_AC_CUSTOM_CLOB", "clobValue", "<p>new</p>", "clobValue", "<p>old</p>");
		addEditViewDelete("YxAcCustomDisplay", "YX_AC_CUSTOM_DISPLAY", "dataContent", "#fff",
				"dataId", "A1", "templateType", "productlist", "tagId", "bg", "dataType", "d_bg", "dataContent", "#000");
	}
}
